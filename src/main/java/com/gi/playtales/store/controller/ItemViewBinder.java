/*
 * Hook that replaces the tablet controller's default filling of one grid cell.
 */
package com.gi.playtales.store.controller;

public interface ItemViewBinder {

    public void bindItem(int position, PTSTabletPublicationController.TabletItemHolder holder);
}
