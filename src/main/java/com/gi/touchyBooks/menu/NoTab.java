package com.gi.touchyBooks.menu;

import android.app.Activity;

/**
 * The empty content of the menu's tabs that act on touch (sound, exit, back) instead of showing a
 * page.
 */
public class NoTab extends Activity {
}
