package com.gi.compatsherlocklibrary.tv;

import com.gi.compatlibrary.app.ProgressFragment;

/**
 * The fragment base of the TV screens, which have no action bar: a plain support fragment whose
 * content is hidden while its data loads.
 */
public class BaseTvFragment extends ProgressFragment {
}
