package com.gi.actionbarsherlockcustom.app;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * The fragment base of the action-bar screens: a SherlockFragment, so that it adds its own items
 * to the host's action bar.
 */
public class CustomFragment extends SherlockFragment {
}
