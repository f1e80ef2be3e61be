/*
 * Drives the whole standalone app under Robolectric in a fixed English, landscape, 1024x768 mdpi
 * configuration. Before each test the engine is reset, and a fresh StandaloneBook is built, made
 * visible and given a drained main looper. The tests then read the engine through its singletons,
 * SceneManager and GameManager, which outlive any one activity, so the reset has to come first.
 */
package com.tb.touchybooksstandalone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;

import com.galnovik.tbook.Screens;
import com.gi.androidutilities.cache.Cacheable;
import com.gi.touchyBooks.menu.AppResources;
import com.gi.touchyBooks.menu.BaseOptionsMenuTabs;
import com.gi.touchybooksmotor.EngineReset;
import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.facade.GameManager;
import com.gi.touchybooksmotor.managers.SceneManager;
import com.tb.touchybooksstandalone.locale.LanguageAssets;
import com.tb.touchybooksstandalone.menu.StandaloneOptionsMenu;
import com.tb.touchybooksstandalone.menu.StandaloneScenes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedList;

/**
 * The standalone build from its start: the book in the assets (the test book) opens on its first
 * page in the device's language folder; the scene picker lists the assets' screenshots; a language
 * switch reloads the page; the options' exit closes the book.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-w1024dp-h768dp-land-mdpi")
public class StandaloneBookTest {
	StandaloneBook book;

	@Before
	public void start() throws Exception {
		EngineReset.all();
		book = Robolectric.buildActivity(StandaloneBook.class).setup().visible().get();
		// This runs the work the activity posted to the main looper during setup, so the first
		// page has loaded before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theBookInTheAssetsOpensOnItsFirstPageInTheDevicesLanguage() throws Exception {
		assertEquals("page01", SceneManager.getInstance().getSceneName());
		// The first image folder follows the en qualifier set in @Config.
		assertEquals("en/", GameManager.getInstance().getResourceDirectories(Facade.ResourceType.TBMFacadeResourceTypeImage).get(0));
		Screens.capture(book, "standalone-page01");

		// activeScenes is static, so it gets a fresh empty list before StandaloneScenes is built
		// and nothing left from earlier carries in.
		BaseOptionsMenuTabs.activeScenes = new LinkedList<Cacheable>();
		StandaloneScenes scenes = Robolectric.buildActivity(StandaloneScenes.class).setup().visible().get();
		GridView grid = (GridView) scenes.findViewById(AppResources.Id.scenes_grid);
		// The grid's items are asset paths, and index 1 is the second screenshot.
		assertEquals("screenshots/page02.jpg", grid.getAdapter().getItem(1));
	}

	@Test
	public void aLanguageWithAFolderReloadsThePageAndOneWithoutChangesNothing() {
		MusicHighlightActor page = SceneManager.getInstance().getScene();
		LanguageAssets.setLanguage(book.getAssets(), "fr");
		// Each language switch is followed by draining the looper, so any reload it posts has run
		// before the scene is compared by identity.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(page, SceneManager.getInstance().getScene());
		LanguageAssets.setLanguage(book.getAssets(), "en");
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(page, SceneManager.getInstance().getScene());
		assertEquals("page01", SceneManager.getInstance().getSceneName());
	}

	@Test
	public void backOpensTheOptionsWhoseExitClosesTheBook() {
		book.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent options = shadowOf(book).getNextStartedActivityForResult().intent;
		assertEquals(StandaloneOptionsMenu.class.getName(), options.getComponent().getClassName());
		// Result code 2 is fed back as the options' answer, and the test expects it to close the
		// book.
		shadowOf(book).receiveResult(options, 2, null);
		assertTrue(book.isFinishing());
	}
}
