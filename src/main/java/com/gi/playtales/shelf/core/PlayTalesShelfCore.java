/*
 * An empty Activity subclass that adds no behaviour of its own.
 */
package com.gi.playtales.shelf.core;

import android.app.Activity;

public class PlayTalesShelfCore extends Activity {
}
