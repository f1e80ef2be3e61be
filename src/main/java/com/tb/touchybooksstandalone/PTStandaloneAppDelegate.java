/*
 * Hosts the book engine in an Activity whose book is read from the APK's assets. onCreate sets the
 * store, audio focus and engine settings, then waits for the first layout pass with a nonzero size
 * before attaching the director, adding border bands for the design size and loading the scene
 * configuration. Resume and pause go through setActive, which keeps the director and audio focus
 * in step. Back and menu open StandaloneOptionsMenu for a result that either finishes the activity
 * or jumps to a page.
 */
package com.tb.touchybooksstandalone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.facade.GameManager;
import com.gi.touchybooksmotor.managers.ActorManager;
import com.gi.touchybooksmotor.managers.PathManager;
import com.gi.touchybooksmotor.managers.SceneManager;
import com.gi.touchybooksmotor.managers.cocos.DirectorManager;
import com.tb.touchybooksstandalone.audio.AudioFocusHelper;
import com.tb.touchybooksstandalone.layout.BorderLayouts;
import com.tb.touchybooksstandalone.locale.LanguageAssets;
import com.tb.touchybooksstandalone.menu.StandaloneOptionsMenu;
import com.tb.touchybooksstandalone.stores.manager.StoreManager;
import com.tb.touchybooksstandalone.stores.manager.StoreManager.StoreType;

import java.util.List;

/**
 * The standalone book's host: it shows the one book that lies in the APK's assets, in the
 * language folder that matches the device, with letterbox bands around the page. Back or menu
 * opens the options; their result 2 exits, and RESULT_OK with goToSceneIndex shows that page.
 */
public abstract class PTStandaloneAppDelegate extends Activity {
	/**
	 * Result code from the options screen that makes this activity finish; it is checked in
	 * onActivityResult.
	 */
	static final int RESULT_EXIT = 2;

	protected FrameLayout layout;
	AudioFocusHelper audioFocus;
	/**
	 * The last state setActive applied. It starts false, so the first onResume does the full
	 * resume work.
	 */
	boolean active;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Goes through an overridable hook, so a subclass can pick another store by overriding
		// getStore.
		setupStore(this);
		audioFocus = new AudioFocusHelper(this);
		GameManager gameManager = GameManager.getInstance();
		gameManager.setActivity(this);
		gameManager.setResourceLocation(Facade.ResourceLocation.In_assets);
		gameManager.setRootPath("");
		gameManager.setActionRunner(new GameManager.ActionRunner() {
			@Override
			public void performAction(String key, List<Object> arguments) {
				// Only the "exit" action is handled here; any other key from the book is ignored.
				if ("exit".equals(key)) {
					finish();
				}
			}
		});
		LanguageAssets.loadLanguageAssets(getAssets());
		layout = new FrameLayout(this);
		setContentView(layout);
		layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener fires on every layout pass. Returning early while either side is 0
				// keeps it registered until the view has a real size, and removing it next means
				// the director is attached and the scene loaded only once.
				if (layout.getWidth() == 0 || layout.getHeight() == 0) {
					return;
				}
				layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				DirectorManager.getInstance().attachTo(layout);
				BorderLayouts.addBorderBands(PTStandaloneAppDelegate.this, layout,
						PathManager.getInstance().getDesignSize());
				SceneManager.getInstance().load(ActorManager.getInstance().getConfig());
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		setActive(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		deactivate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** Runs the book and its sound while the screen is active; pauses both otherwise. */
	public void setActive(boolean active) {
		// A repeated call with the same state does nothing, so this class never resumes or pauses
		// the director twice in a row.
		if (active == this.active) {
			return;
		}
		this.active = active;
		// Focus is requested before the director resumes, and the director pauses before focus is
		// given up.
		if (active) {
			audioFocus.requestFocus();
			DirectorManager.getInstance().resume();
		} else {
			DirectorManager.getInstance().pause();
			audioFocus.abandonFocus();
		}
	}

	public void deactivate() {
		setActive(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			// Returning true consumes the key, so the default back handling does not run.
			startActivityForResult(new Intent(this, StandaloneOptionsMenu.class).putExtra("is_demo", false), 0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_EXIT) {
			finish();
		} else if (resultCode == RESULT_OK && data != null && data.hasExtra("goToSceneIndex")) {
			// The hasExtra check guarantees the index is present, so the fallback 0 is not used
			// here.
			SceneManager.getInstance().goToIndex(data.getIntExtra("goToSceneIndex", 0), null, -1f);
		}
	}

	/** The store the book is sold through. */
	protected StoreType getStore() {
		// The default store; subclasses change it by overriding this method.
		return StoreType.GOOGLE;
	}

	/** Tells the store manager which store the book is sold through. */
	protected void setupStore(Activity activity) {
		StoreManager.getInstance().setStoreType(getStore());
	}
}
