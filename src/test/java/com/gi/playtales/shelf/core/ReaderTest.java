/*
 * Opens the reader activities under Robolectric on a book copied, before each test, into the
 * .BTbook/unzip/42/ folder of external storage. The tests check the page the scene manager shows,
 * the options and scene picker, the exits and the download broadcasts. putBookOnSdcard resets the
 * engine's shared singletons, copies src/test/resources/book into place and writes three small
 * JPEG screenshots where the scene picker looks. book adds the intent extras that point a reader
 * at that folder, and open runs an activity through setup and one idle pass. SceneManager,
 * GameManager and BaseOptionsMenuTabs hold static state, so tests reset it or set it before use.
 */
package com.gi.playtales.shelf.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.widget.GridView;

import com.galnovik.tbook.BtBookViewActivity;
import com.galnovik.tbook.Screens;
import com.galnovik.tbook.tools.PlayerAgent;
import com.gi.androidutilities.cache.Cacheable;
import com.gi.playtales.shelf.core.launch.OptionsTabs;
import com.gi.playtales.shelf.core.launch.Scenes;
import com.gi.touchyBooks.core.TouchyBooksCore;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.menu.AppResources;
import com.gi.touchyBooks.menu.BaseOptionsMenuTabs;
import com.gi.touchyBooks.menu.Help;
import com.gi.touchybooksmotor.facade.GameManager;
import com.gi.playtales.shelf.core.launch.OptionsTabs;
import com.gi.playtales.shelf.core.launch.Scenes;
import com.gi.touchyBooks.menu.AppResources;
import com.gi.touchybooksmotor.EngineReset;
import com.gi.touchybooksmotor.managers.SceneManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.stream.Stream;

/**
 * The reader, from its start: a book folder under the external storage's .BTbook opens on its
 * first page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class ReaderTest {
	/**
	 * Relative to the .BTbook folder; it is both where the book is copied and the
	 * externalStoragePath extra handed to the readers, so the two always agree.
	 */
	static final String PATH = "unzip/42/";

	@Before
	public void putBookOnSdcard() throws Exception {
		// Clears engine state left by an earlier test, since the scene and game managers are
		// singletons that outlive any one activity.
		EngineReset.all();
		Path book = new File(Environment.getExternalStorageDirectory(), ".BTbook/" + PATH).toPath();
		Path source = new File("src/test/resources/book").toPath();
		// Files.walk yields a directory before anything inside it, so each folder is created
		// before its files are copied; try-with-resources closes the stream.
		try (Stream<Path> files = Files.walk(source)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				// Relativizing against the source and resolving against the destination mirrors
				// the tree. The source root becomes an empty path, which resolves to the book
				// folder itself.
				Path to = book.resolve(source.relativize(f).toString());
				if (Files.isDirectory(f)) {
					Files.createDirectories(to);
				} else {
					Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		// The scene picker reads them where TouchyBooksCore puts the sdcard, which its class fixed
		// when first loaded (Robolectric gives each test another external storage).
		File screenshots = new File(TouchyBooksCore.sdcardPath + ".BTbook/" + PATH + "screenshots");
		// mkdirs also creates any missing parents under TouchyBooksCore.sdcardPath, which need not
		// be the storage the book was just copied into.
		screenshots.mkdirs();
		// One screenshot per page, named after the scenes page01 to page03; the scene picker
		// assertions expect exactly these three.
		for (String page : new String[] { "page01", "page02", "page03" }) {
			try (FileOutputStream out = new FileOutputStream(new File(screenshots, page + ".jpg"))) {
				// A blank 64 by 48 bitmap compressed at quality 80 is enough to give each page a
				// decodable JPEG.
				Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
			}
		}
	}

	static Intent book(Intent intent) {
		// The extras a shelf passes: book id 42, name Frog, not read from assets, PATH as the
		// folder under external storage, and not a demo.
		return intent.putExtra("publicationId", 42L).putExtra("publicationName", "Frog").putExtra("isInAsset", false)
				.putExtra("externalStoragePath", PATH).putExtra("is_demo", false);
	}

	static <T extends Activity> T open(Class<T> reader, Intent intent) {
		// setup runs create, start and resume; the extra idle then runs the tasks those callbacks
		// posted, before the caller inspects the activity.
		ActivityController<T> controller = Robolectric.buildActivity(reader, intent).setup().visible();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	@Test
	public void theLauncherOpensTheBookOnItsFirstPage() throws Exception {
		TouchyBooksLauncher reader = open(TouchyBooksLauncher.class, book(new Intent()));
		assertEquals("page01", SceneManager.getInstance().getSceneName());
		Screens.capture(reader, "reader-page01");
	}

	@Test
	public void theBookStoresReaderOpensTheFolderItIsHanded() throws Exception {
		Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
		// PlayerAgent starts BtBookViewActivity from the shelf activity. Robolectric records that
		// intent instead of launching it, so the test opens the recorded intent itself.
		PlayerAgent.OpenBooks(shelf, true, "Frog", PATH);
		BtBookViewActivity reader = open(BtBookViewActivity.class, shadowOf(shelf).getNextStartedActivity());
		assertEquals("page01", SceneManager.getInstance().getSceneName());
		Screens.capture(reader, "btbook-page01");
	}

	@Test
	public void theMenuKeyAsksForTheOptionsAndAPickedSceneShowsThatPage() throws Exception {
		TouchyBooksLauncher reader = open(TouchyBooksLauncher.class, book(new Intent()));
		// The menu key starts OptionsTabs for a result and passes the book's id, folder and demo
		// flag, as the assertions below show.
		reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Intent asked = shadowOf(reader).getNextStartedActivityForResult().intent;
		assertEquals(OptionsTabs.class.getName(), asked.getComponent().getClassName());
		assertEquals(42L, asked.getLongExtra("publicationId", -1));
		assertEquals(PATH, asked.getStringExtra("externalStoragePath"));
		assertFalse(asked.getBooleanExtra("is_demo", true));

		// The scenes tab, as the options menu hosts it: one screenshot per page.
		BaseOptionsMenuTabs.activeScenes = new LinkedList<Cacheable>();
		BaseOptionsMenuTabs.externalStoragePath = PATH;
		Scenes scenes = open(Scenes.class, new Intent());
		GridView grid = (GridView) scenes.findViewById(AppResources.Id.scenes_grid);
		// Item 2 is the third screenshot and item 3 is null, so the adapter holds exactly the
		// three pages written in setup.
		assertEquals("page03.jpg", new File((String) grid.getAdapter().getItem(2)).getName());
		assertEquals(null, grid.getAdapter().getItem(3));

		// Answers the options request with scene index 2, the zero-based position of page03, which
		// the reader must then show.
		shadowOf(reader).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("goToSceneIndex", 2));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("page03", SceneManager.getInstance().getSceneName());
	}

	@Test
	public void aScreenshotThatCannotBeDecodedLetsTheScenePickerPause() throws Exception {
		// Overwrites the second screenshot with bytes that are not a JPEG, so decoding that one
		// fails while the other two still decode.
		Files.write(new File(TouchyBooksCore.sdcardPath + ".BTbook/" + PATH + "screenshots/page02.jpg").toPath(), "not a jpeg".getBytes());
		open(TouchyBooksLauncher.class, book(new Intent()));
		BaseOptionsMenuTabs.activeScenes = new LinkedList<Cacheable>();
		BaseOptionsMenuTabs.externalStoragePath = PATH;
		ActivityController<Scenes> scenes = Robolectric.buildActivity(Scenes.class, new Intent()).setup().visible();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) scenes.get().findViewById(AppResources.Id.scenes_grid);
		// At least three grid children means the undecodable page still gets a cell.
		assertTrue(grid.getChildCount() >= 3);

		// Pausing recycles the screenshots it decoded; the undecodable one must not be among them.
		scenes.pause();
	}

	@Test
	public void theSoundEffectsToggleAndTheHelpSections() throws Exception {
		// Built without setup, since toggleSoundEffects is called directly by reflection and only
		// its effect on the GameManager singleton is checked.
		OptionsTabs options = Robolectric.buildActivity(OptionsTabs.class).get();
		boolean before = GameManager.getInstance().isSoundEffectsOn();
		java.lang.reflect.Method toggle = OptionsTabs.class.getDeclaredMethod("toggleSoundEffects");
		toggle.setAccessible(true);
		toggle.invoke(options);
		// Compared with the starting value rather than a fixed one, so the check holds whether
		// sound effects began on or off.
		assertEquals(!before, GameManager.getInstance().isSoundEffectsOn());

		// The two extras switch the games and rate sections independently: one is shown, the other
		// gone.
		Help help = open(Help.class, new Intent().putExtra("show_games_help", true).putExtra("show_rate_help", false));
		assertEquals(View.VISIBLE, help.findViewById(AppResources.Id.linearLayoutGames).getVisibility());
		assertEquals(View.GONE, help.findViewById(AppResources.Id.LinearLayoutRate).getVisibility());
	}

	@Test
	public void theReaderExitsFromTheMenuAndByTheBooksCommands() throws Exception {
		TouchyBooksLauncher reader = open(TouchyBooksLauncher.class, book(new Intent()));
		// Back starts a request for a result, and answering that request with result code 2 makes
		// the reader finish.
		reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(reader).receiveResult(shadowOf(reader).getNextStartedActivityForResult().intent, 2, null);
		assertTrue(reader.isFinishing());

		// Reset between the three reader runs, so each one opens on a clean engine instead of the
		// previous reader's scene and action runner.
		EngineReset.all();
		reader = open(TouchyBooksLauncher.class, book(new Intent()));
		// The book's exit command finishes the reader with RESULT_CANCELED and no publication id.
		GameManager.getInstance().getActionRunner().performAction("exit", new ArrayList<Object>());
		assertTrue(reader.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(reader).getResultCode());

		EngineReset.all();
		reader = open(TouchyBooksLauncher.class, book(new Intent()));
		// This command instead finishes with RESULT_OK and returns the publication id, so the
		// caller knows which book's description to show.
		GameManager.getInstance().getActionRunner().performAction("exit_and_show_description", new ArrayList<Object>());
		assertTrue(reader.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
		assertEquals(42L, shadowOf(reader).getResultIntent().getLongExtra("result_data_publication_id", -1));
	}

	@Test
	public void downloadBroadcastsWhileReadingSetTheBooksStatus() throws Exception {
		TouchyBooksLauncher reader = open(TouchyBooksLauncher.class, book(new Intent()));
		// DatabaseManager shares one database, so the row inserted here is the one the reader's
		// download handling updates.
		SQLiteDatabase db = DatabaseManager.getInstance(reader).getDatabase();
		ContentValues row = new ContentValues();
		// Book 42 starts at status 1, so each later value can only have come from a broadcast.
		row.put("_id", 42L);
		row.put("marketId", "frog");
		row.put("name", "Frog");
		row.put("language", "en");
		row.put("status", 1);
		db.insert("lol", null, row);

		// setPackage limits the broadcast to this app; after the idle, the reader's receiver has
		// run and set the status.
		reader.sendBroadcast(new Intent("Download_Finished").setPackage(reader.getPackageName()).putExtra("publicationId", 42L));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, status(db));
		// An error broadcast for the same id overwrites the status again, so the last broadcast
		// wins.
		reader.sendBroadcast(new Intent("Download_Error").setPackage(reader.getPackageName()).putExtra("publicationId", 42L));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, status(db));
	}

	static int status(SQLiteDatabase db) {
		// The id is bound as a string parameter, and try-with-resources closes the cursor.
		try (Cursor c = db.rawQuery("SELECT status FROM lol WHERE _id = ?", new String[] { "42" })) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}
}
