package com.gi.touchyBooks.core;

import android.app.TabActivity;
import android.os.Bundle;

public class TouchyBooks extends TabActivity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        setContentView(AppResources.Layout.tabs);
        
    }

}
