package com.gi.compatlibrary.app;

import android.support.v4.app.ListFragment;

/**
 * Base of the library's list fragments: a support ListFragment, so the list screens can set their
 * adapter and show the list once it is loaded.
 */
public abstract class BaseFragment extends ListFragment {
}
