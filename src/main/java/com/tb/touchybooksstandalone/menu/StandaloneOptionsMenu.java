/*
 * Options menu for the standalone app, built on the tabbed base menu. It supplies the scenes tab
 * class and reads and toggles the sound effects flag on the shared GameManager. It also adds two
 * tabs on which only the image is clickable. The rate tab opens a store listing chosen from the
 * StoreManager store type. The games tab, added only when UserData reports games, asks GameManager
 * for the games menu and closes this screen. Scenes are offered only when the screenshots asset
 * folder has entries, the same folder StandaloneScenes reads.
 */
package com.tb.touchybooksstandalone.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.gi.touchyBooks.menu.BaseOptionsMenuTabs;
import com.gi.touchyBooks.menu.NoTab;
import com.gi.touchybooksmotor.data.UserData;
import com.gi.touchybooksmotor.facade.GameManager;
import com.tb.touchybooksstandalone.R;
import com.tb.touchybooksstandalone.stores.manager.StoreManager;
import com.tb.touchybooksstandalone.stores.manager.StoreManager.StoreType;

import java.io.IOException;

public class StandaloneOptionsMenu extends BaseOptionsMenuTabs {
	
	@Override
	protected Class<?> getScenesTabClass() {
		return StandaloneScenes.class;
	}

	@Override
	protected void toggleSoundEffects() {
		// Reads the current value from GameManager and writes back its inverse, so each call flips
		// the setting once.
		GameManager.getInstance().setSoundEffectsOn(!GameManager.getInstance().isSoundEffectsOn());
	}

	@Override
	protected boolean hasScenes () {
		boolean result = false;
		try {
			// A null or empty listing, or an IOException while listing, all count as having no
			// scenes.
			String[] scenes = this.getAssets().list("screenshots");
			result = scenes != null && scenes.length > 0;
		} catch (IOException ex) {
			result = false;				
		}
		return result;
	}

	@Override
	protected boolean isSoundEffectsOn() {
		return GameManager.getInstance().isSoundEffectsOn();
	}

	@SuppressWarnings("ConstantConditions")
    @Override
	protected void addRateTab () {
		View rateTab = this.addTab("votar", R.string.menuRate, NoTab.class, R.drawable.options_tabs_ic_selector_rate);
		// The tab itself is made unclickable, so a tap is handled only by the listener on its
		// image and not by normal tab selection.
		rateTab.setClickable(false);
		((ImageView) rateTab.findViewById(R.id.tabsImage)).setClickable(true);
		((ImageView) rateTab.findViewById(R.id.tabsImage)).setOnClickListener(new View.OnClickListener() {
			
			/**
			 * {@inheritDoc}
			 */
			@Override
			public void onClick (View v) {
				String packageName = StandaloneOptionsMenu.this.getApplicationContext().getPackageName();
				String url = null;
				// The store type is read from the StoreManager singleton at tap time; if it is
				// still null, no URL is built and the tap does nothing.
				StoreType storeType = StoreManager.getInstance().getStoreType();
				if (storeType != null) {
					switch (storeType) {
						case AMAZON:
							url = String.format("http://www.amazon.com/gp/mas/dl/android?p=%s", packageName);
							break;
						case GOOGLE:
							url = String.format("https://play.google.com/store/apps/details?id=%s", packageName);
							break;
						// These store types leave url null, so tapping rate starts no activity for
						// them.
						case NOOK:
						case OTHERS:
						case SAMSUNG:
						default:
							break;
					}
				}
				if (url != null) {
					// Opens the store page with a generic view intent built from this app's
					// package name.
					Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					StandaloneOptionsMenu.this.startActivity(marketIntent);
				}
			}
		});
	}

    @SuppressWarnings("ConstantConditions")
    @Override
	protected boolean showGamesHelp () {
		return UserData.getInstance().hasGames();
	}

    @SuppressWarnings("ConstantConditions")
    @Override
	protected void loadContent () {
		if (this.showGamesHelp()) {
			View gamesTab = this.addTab("juegos", R.string.menuGames, NoTab.class, R.drawable.options_tabs_ic_selector_games);
			// Same pattern as the rate tab: only the image reacts to taps.
			gamesTab.setClickable(false);
			((ImageView) gamesTab.findViewById(R.id.tabsImage)).setClickable(true);
			((ImageView) gamesTab.findViewById(R.id.tabsImage)).setOnClickListener(new View.OnClickListener() {
				
				/**
				 * {@inheritDoc}
				 */
				@Override
				public void onClick (View v) {
					GameManager.getInstance().goTo("menu__games__main");
					// Finishes this activity right after requesting the games scene, so the menu
					// is not left open over it.
					StandaloneOptionsMenu.this.finish();
				}
			});
		}
	}


    @Override
    protected void setupTabs() {

    }
}
