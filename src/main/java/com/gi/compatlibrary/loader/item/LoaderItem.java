/*
 * Empty base class for the items loaders produce and adapters display.
 */
package com.gi.compatlibrary.loader.item;

public class LoaderItem {}
