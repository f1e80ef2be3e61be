/*
 * Base screen that ties the activity's active state to window focus through a FocusHelper. The
 * helper is created in onCreate and receives every window focus change and key-up. It calls
 * setActive(true) when focus is gained and deactivate when focus is lost. It is released in
 * onDestroy before the parent's teardown.
 */
package com.tb.touchybooksstandalone.stores.screen;

import android.os.Bundle;
import android.view.KeyEvent;

import com.gi.androidutilities.ui.focus.FocusHelper;
import com.tb.touchybooksstandalone.PTStandaloneAppDelegate;

public abstract class PTStandaloneScreenState extends PTStandaloneAppDelegate {

    private FocusHelper focusHelper;
    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created before any focus or key callback, because those methods use the field
        // without a null check.
        this.focusHelper = new FocusHelper() {
            @Override
            protected void onFocusGained() {
                PTStandaloneScreenState.this.setActive(true);
            }

            @Override
            protected void onFocusLost() {
                PTStandaloneScreenState.this.deactivate();
            }
        };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.focusHelper.onWindowFocusChanged(hasFocus, this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up is reported to the helper first; the parent's result is then returned unchanged.
        this.focusHelper.onKeyUp();
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        this.focusHelper.release(this);
        super.onDestroy();
    }

}
