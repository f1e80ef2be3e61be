/*
 * Publication list screen that inherits all of its behaviour unchanged.
 */
package com.gi.playtales.loader;

public class LoaderCustomPublicationListDualPane extends LoaderCustomPublicationList {

}
