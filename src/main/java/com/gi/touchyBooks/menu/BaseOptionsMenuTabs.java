/*
 * Hosts the options menu as a tab activity. onCreate reads the publication id, storage path and
 * demo/rate flags from the launching intent, lets the subclass prepare through setupTabs and
 * loadContent, then adds the tabs in this order: scenes, sound, help, optional rate, exit and
 * back. The static fields are shared with the tab content activities, notably activeScenes, which
 * scene screens join and which releaseScenes empties in onStop. currentTab and tabIndexes map tab
 * tags to content-child positions, so TabChangeListener can slide the new content in from below
 * and the old one out. Exit goes through a non-cancelable dialog that finishes with result code 2.
 */
package com.gi.touchyBooks.menu;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.gi.androidutilities.cache.Cacheable;
import com.gi.androidutilities.utils.log.Logger;

import java.util.HashMap;
import java.util.LinkedList;

public abstract class BaseOptionsMenuTabs extends TabActivity {
	
	// Shared data
    public static String externalStoragePath;
	/**
	 * Null when the intent carries no non-negative publicationId extra.
	 */
	public static Long publicationId;
	/**
	 * Created fresh in each onCreate; scene activities add themselves here, so they can only be
	 * created after this menu's onCreate has run.
	 */
	public static LinkedList<Cacheable> activeScenes;

	protected boolean isDemo;
	/**
	 * When false, no rate tab is added.
	 */
	protected boolean hasRate;

	// Instance data
	private Context context;

	protected TabHost tabHost;
	/**
	 * Index of the tab whose content is shown; -1 until the first addTab call sets it to 0.
	 */
	private int currentTab;
	/**
	 * Maps tab tags to indexes, handing out the next free index (0, 1, 2…) the first time a tag is
	 * asked for.
	 */
	private HashMap<String, Integer> tabIndexes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(AppResources.Layout.options);
		context = this;
		activeScenes = new LinkedList<Cacheable>();
		
		tabHost = getTabHost();
		currentTab = -1;

        // -1 is the fallback when the extra is absent, and any negative value is turned into null
        // below.
        publicationId = getIntent().getLongExtra("publicationId", -1);
        if (publicationId < 0) publicationId = null;

        externalStoragePath = getIntent().getStringExtra("externalStoragePath");
		
		// Both flags default to true when the launching intent omits them.
		isDemo = getIntent().getBooleanExtra("is_demo", true);
		hasRate = getIntent().getBooleanExtra("has_rate",true);

		// The subclass hooks run before any built-in tab is added, so any tab they add comes
		// before the built-in ones.
		setupTabs();
		loadContent();
		addScenesTab();
		addSoundTab();
		addHelpTab();
		if(hasRate) {
			addRateTab();
		}			
		addExitTab();
		addBackTab();
		
		tabHost.setOnTabChangedListener(new TabChangeListener());

		// Same check as addScenesTab: the escenas tag only exists when hasScenes is true.
		if (hasScenes()) {
			tabHost.setCurrentTabByTag("escenas");
		}

		// Animar
		animateTab(tabHost.getTabWidget(), false, true,
				android.R.anim.bounce_interpolator, 1000, 0);
		// The tab strip drops in from one own-height above (bottomToUp false and in true give y
		// from -1 to 0) over 1000 ms. The shown content rises from below over 500 ms after a 500
		// ms delay. currentTab is 0 here because addTab has run.
		animateTab(tabHost.getTabContentView().getChildAt(currentTab), true, true,
				android.R.anim.accelerate_decelerate_interpolator, 500, 500);
	}

	// Abstract methods
	protected abstract void setupTabs();

	protected abstract void loadContent();

	protected abstract void addRateTab();

	protected abstract boolean hasScenes();

	protected abstract Class<?> getScenesTabClass();

	protected abstract boolean isSoundEffectsOn();

	protected abstract void toggleSoundEffects();

	/**
	 * Its result is passed to the help tab as the show_games_help extra.
	 */
	protected abstract boolean showGamesHelp();
	// Overrides
	@Override
	public void onStop() {
		Logger.info("TouchyBooksMenu", "TouchyBooksPhone", "onStop de las pestañas");
		// Scene activities registered in activeScenes get release before the activity stops.
		releaseScenes();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		Logger.info("TouchyBooksMenu", "TouchyBooksPhone", "onDestroy de las pestañas");
		super.onDestroy();
	}

	// Dialog methods
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		// Id 0 is the exit confirmation, opened from the exit tab's image. It cannot be cancelled,
		// so only its yes and no layouts close it.
		case 0:
			dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setContentView(AppResources.Layout.dialog_exit);
			
			LinearLayout llExitYes = (LinearLayout) dialog.findViewById(AppResources.Id.LinearLayoutDialogExitYes);
			LinearLayout llExitNo = (LinearLayout) dialog.findViewById(AppResources.Id.LinearLayoutDialogExitNo);
			
			llExitYes.setOnClickListener(new ExitDialogListener());
			llExitNo.setOnClickListener(new ExitDialogListener());
			
			dialog.setCancelable(false);
			break;
		default:
			// Any other id falls through to the platform default.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * @param requestCode	The integer request code originally supplied to startActivityForResult(), 
	 * allowing you to identify who this result came from.
	 * @param resultCode	The integer result code returned by the child activity through its setResult().
	 * @param data			An Intent, which can return result data to the caller (various data can be 
	 * attached to Intent "extras").
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only delegates; no request code is handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Tab management
	private void addScenesTab() {
		if (hasScenes()) {
			// Its content activity class comes from the subclass.
			addTab("escenas", AppResources.Strings.menuScenes, getScenesTabClass(),
					AppResources.Drawable2.options_tabs_ic_selector_scenes);
		}
	}

	private void addSoundTab() {
		// NoTab is the content placeholder. The indicator is set non-clickable after being added,
		// and toggling is wired on its image instead.
		final View soundTab = addTab("fx", AppResources.Strings.menuEffectsON, NoTab.class,
				AppResources.Drawable2.options_tabs_ic_selector_sound_effects_on);
		soundTab.setClickable(false);
		// Sets icon and label from the current setting, since the tab was created with the "on"
		// resources.
		updateSoundTab(soundTab);

		// Sound effects
		ImageView sound = (ImageView) soundTab.findViewById(AppResources.Id.tabsImage);
		sound.setClickable(true);
		sound.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				toggleSoundEffects();
				// Redraws after toggling so icon and label follow the new state.
				updateSoundTab(soundTab);
			}
		});
	}

	private void addHelpTab() {
		Bundle args = new Bundle();
		args.putBoolean("show_games_help", showGamesHelp());
		// Runs after show_games_help is put, so a subclass can overwrite that key in args.
		addHelpExtras(args);
		addTab("ayuda", AppResources.Strings.menuHelp, Help.class,
				AppResources.Drawable2.options_tabs_ic_selector_help, args);
	}

	// Subclasses may add extra arguments for the help tab
	protected void addHelpExtras(Bundle args) {
	}

	private void addExitTab() {
		final View exitTab = addTab("salir", AppResources.Strings.menuExit, NoTab.class,
				AppResources.Drawable2.options_tabs_ic_selector_exit);
		exitTab.setClickable(false);

		// Exit
		ImageView exit = (ImageView) exitTab.findViewById(AppResources.Id.tabsImage);
		exit.setClickable(true);
		exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Opens dialog id 0, built in onCreateDialog.
				showDialog(0);
			}
		});
	}

	private void addBackTab() {
		final View backTab = addTab("volver", AppResources.Strings.back, NoTab.class,
				AppResources.Drawable2.options_tabs_ic_selector_back);
		backTab.setClickable(false);

		// Back
		ImageView back = (ImageView) backTab.findViewById(AppResources.Id.tabsImage);
		back.setClickable(true);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// On back then simply finish
				((Activity) context).finish();
			}
		});
	}

	// Tab creation
	protected View addTab(String tag, Integer text, Class<?> klass, Integer icon) {
		// Null args means the content intent carries no extras.
		return addTab(tag, text, klass, icon, null);
	}

	protected View addTab(String tag, Integer text, Class<?> klass, Integer icon, Bundle args) {
		// The first tab added initialises the index map and selects index 0. Later calls skip this
		// because currentTab is no longer negative.
		if (currentTab < 0) initTabIndex(tag);
		
		// The indicator is inflated with the TabHost's context, while the content intent is built
		// from the activity.
		View tab = createTabView(tabHost.getContext(), text, icon);
		Intent intent = new Intent(context, klass);
		if (args != null) intent.putExtras(args);
		TabHost.TabSpec spec = tabHost.newTabSpec(tag).setIndicator(tab).setContent(intent);
		tabHost.addTab(spec);

		return tab;
	}

	private void initTabIndex(String tag) {
		currentTab = 0;
		tabHost.setCurrentTab(currentTab);
		tabIndexes = new HashMap<String, Integer>();
		// Registers the first tag so it gets index 0; other tags get their index on first lookup
		// in getTabIndex.
		getTabIndex(tag);
	}

	private int getTabIndex(String tag) {
		Integer index = tabIndexes.get(tag);
		if (index == null) {
			// A new tag takes the current map size, e.g. the third distinct tag gets 2.
			index = tabIndexes.size();
			tabIndexes.put(tag, index);
		}
		return index;
	}

	private static View createTabView(Context context, Integer text, Integer icon) {
		View view;
		// Without an icon, a layout with a transparent background is used and no image is set.
		if (icon != null) {
			view = LayoutInflater.from(context).inflate(AppResources.Layout.options_tabs_item,null);
			ImageView img = (ImageView) view.findViewById(AppResources.Id.tabsImage);
			img.setImageResource(icon);
		} else {
			view = LayoutInflater.from(context).inflate(AppResources.Layout.options_tabs_trans_bg,null);
		}
		TextView text_tv = (TextView) view.findViewById(AppResources.Id.tabsText);
		// A null text resource leaves the label empty.
		if (text != null) {
			text_tv.setText(text.intValue());
		} else {
			text_tv.setText("");
		}
		return view;
	}

	/**
	 * Every entry gets release. Entries that report isReleased are collected and removed
	 * after the loop, because removing during the for-each would throw
	 * ConcurrentModificationException. A null list is a no-op.
	 */
	public void releaseScenes() {
		LinkedList<Cacheable> itemsToRemove = new LinkedList<Cacheable>();
		if (activeScenes != null) {
			if (!activeScenes.isEmpty()) {
				for (Cacheable c : activeScenes) {
					c.release();
					if (c.isReleased()) {
						itemsToRemove.add(c);
					}
				}
			}
			activeScenes.removeAll(itemsToRemove);
		}
	}

	// Tab animation
	private void animateTab(View view, boolean bottomToUp, boolean in, int interpolator, int duration, int delay) {
		// Offsets are fractions of the view's own height. bottomToUp true with in true runs y from
		// 1 to 0 (rising from below), and with in false from 0 to -1 (leaving upward). bottomToUp
		// false with in true runs from -1 to 0.
		int yFactor = 1;
		if (bottomToUp)
			yFactor = -1;

		int y0 = 0;
		int y1 = 0;
		if (in) {
			y0 = -yFactor;
		} else {
			y1 = yFactor;
		}

		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				y0, Animation.RELATIVE_TO_SELF, y1);
		a.setDuration(duration);
		a.setInterpolator(view.getContext(), interpolator);
		a.setStartOffset(delay);
		view.startAnimation(a);
	}

	// Sound tab update
	private void updateSoundTab(View tab) {
		if (isSoundEffectsOn()) {
			((ImageView) tab.findViewById(AppResources.Id.tabsImage))
					.setImageResource(AppResources.Drawable2.options_tabs_ic_selector_sound_effects_on);
			((TextView) tab.findViewById(AppResources.Id.tabsText))
					.setText(AppResources.Strings.menuEffectsON);
		} else {
			((ImageView) tab.findViewById(AppResources.Id.tabsImage))
					.setImageResource(AppResources.Drawable2.options_tabs_ic_selector_sound_effects_off);
			((TextView) tab.findViewById(AppResources.Id.tabsText))
					.setText(AppResources.Strings.menuEffectsOFF);
		}
	}
	
	
	// Dialog listener
	private class ExitDialogListener implements android.view.View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Yes dismisses the dialog, sets result code 2 on this activity and finishes it; any
			// throwable there is only printed. Any other view (the no layout) just dismisses.
			if (v.getId() == AppResources.Id.LinearLayoutDialogExitYes) {
				try {
		            dismissDialog(0);
		            ((Activity) context).setResult(2);
		            ((Activity) context).finish();
		        } catch ( Throwable t ) {
		            t.printStackTrace();
		        }
			} else {
				dismissDialog(0);
			}
		}
		
	}
	
	// Tab changing
	public class TabChangeListener implements TabHost.OnTabChangeListener {
		/**
		 * Interface definition for a callback to be invoked when the tab is
		 * changed.
		 * @param tabId The tab that was changed to.
		 */
		@Override
		public void onTabChanged(String tabId) {
			Logger.debug("TouchyBooksMenu", "TouchyBooksPhone", "TabChanged ->" + tabId);
			// Tags not seen before get the next free index here, in the order they are first
			// switched to.
			int tabIndex = getTabIndex(tabId);

			View toTab = tabHost.getTabContentView().getChildAt(tabIndex);
			// The null checks cover an index with no content child.
			if (toTab != null) {
				animateTab(toTab, true, true,
						android.R.anim.accelerate_decelerate_interpolator, 500,
						250);
			}

			// currentTab still holds the previous index; it is updated only after both animations
			// start.
			View fromTab = tabHost.getTabContentView().getChildAt(currentTab);
			if (fromTab != null) {
				animateTab(fromTab, true, false,
						android.R.anim.accelerate_decelerate_interpolator, 500,
						0);
			}

			currentTab = tabIndex;
		}
	}
	
	
}
