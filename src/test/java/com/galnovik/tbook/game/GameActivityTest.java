/*
 * Builds GameActivity in landscape for each test. The options test checks that a first tap only
 * brightens the button to alpha 1 without opening the dialog. A second tap opens optionsDialog and
 * dims the button to 0.2. The Back test calls onKeyDown directly three times: the first shows the
 * prompt layout, the second hides it without finishing, and the third shows it again so its Yes
 * button can finish the activity.
 */
package com.galnovik.tbook.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.galnovik.tbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The web game screen: the options button opens the options on its second tap, and Back toggles
 * the exit prompt, whose Yes closes the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class GameActivityTest {

	@Test
	public void optionsButtonBrightensThenOpensTheOptions() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		View options = game.findViewById(R.id.tbook_game_webview_options);
		options.performClick();
		// A delta of 0 makes the alpha comparisons exact.
		assertEquals(1f, options.getAlpha(), 0f);
		assertFalse(game.optionsDialog.isShowing());
		options.performClick();
		assertTrue(game.optionsDialog.isShowing());
		assertEquals(0.2f, options.getAlpha(), 0f);
	}

	@Test
	public void backAsksBeforeTheGameCloses() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		View prompt = game.findViewById(R.id.galnovik_LinearLayoutLibro);
		// onKeyDown is called directly rather than through dispatchKeyEvent, so only the
		// activity's own key handling is exercised.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, prompt.getVisibility());
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, prompt.getVisibility());
		assertFalse(game.isFinishing());
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The Yes button is looked up inside the prompt view, which is showing again after the
		// third Back.
		prompt.findViewById(R.id.galnovik_LinearLayoutDialogExitYes).performClick();
		assertTrue(game.isFinishing());
	}
}
