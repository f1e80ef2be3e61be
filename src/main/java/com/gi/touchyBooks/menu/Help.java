/*
 * Shows the help layout, revealing the games section when show_games_help is true and hiding the
 * rate section when show_rate_help is false.
 */
package com.gi.touchyBooks.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Help extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.Layout.help);

		// Read parameters
		boolean showGames = false;
		// Missing extras keep games hidden and rate shown. The options menu only sets
		// show_rate_help if a subclass adds it through addHelpExtras.
		boolean showRate = true;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("show_games_help")) {
				showGames = extras.getBoolean("show_games_help");
			}
			if(extras.containsKey("show_rate_help")){
				showRate = extras.getBoolean("show_rate_help");
			}
		}
		
		if (showGames) {
			findViewById(AppResources.Id.linearLayoutGames).setVisibility(View.VISIBLE);
		}
		if(!showRate){
			findViewById(AppResources.Id.LinearLayoutRate).setVisibility(View.GONE);
		}
	}
}
