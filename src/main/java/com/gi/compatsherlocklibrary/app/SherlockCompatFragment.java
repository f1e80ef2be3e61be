package com.gi.compatsherlocklibrary.app;

import com.gi.compatlibrary.app.ProgressFragment;

/**
 * The action-bar twin of ProgressFragment, and the same fragment: its own view is hidden while its
 * data loads, and the activity's progress shows meanwhile. A plain support fragment, so that the
 * action-bar screens and the TV list (no action bar) can both hold it.
 */
public class SherlockCompatFragment extends ProgressFragment {
}
