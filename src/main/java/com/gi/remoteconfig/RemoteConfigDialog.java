/*
 * Activity whose only work is to show the RemoteConfigIds.Layout.main layout.
 */
package com.gi.remoteconfig;

import android.app.Activity;
import android.os.Bundle;

public class RemoteConfigDialog extends Activity {

	
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(RemoteConfigIds.Layout.main);
	  }
	  
}
