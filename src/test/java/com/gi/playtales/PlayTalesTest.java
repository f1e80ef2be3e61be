/*
 * Starts the PlayTales activity and drives its shelf of owned books. setUp starts the server,
 * gives the package a version name and makes a bind to DownloadService return the binder of a
 * service created here. own writes a book straight into the shelf's table, and optionally its zip
 * into TouchyBooksCore.bookDir together with that file's md5. start then waits for the shelf or a
 * dialog, and click, position, status and dialogMessage tap grid cells and read back the table and
 * the open dialog. Books are inserted before start so the shelf finds them when it first queries
 * the table.
 */
package com.gi.playtales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.galnovik.tbook.Screens;
import com.gi.playtales.shelf.core.TouchyBooksLauncher;
import com.gi.playtales.store.ShelfFragment;
import com.gi.androidutilities.util.crypto.HashUtils;
import com.gi.androidutilities.utils.storage.StorageUtils;
import com.gi.touchyBooks.core.TouchyBooksCore;
import com.gi.touchyBooks.core.services.DownloadService;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.database2.PublicationTable;
import com.gi.touchyBooks.ws.dto.Publication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.StandInServer;

/**
 * The catalogue app from its start, PlayTales, against the stand-in server: the remote config,
 * then the shelf of owned books and what it does with them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class PlayTalesTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start(new File("target"));
		Context context = RuntimeEnvironment.getApplication();
		// Sets the version name the package manager reports for this app.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0.0";
		// Any bindService to DownloadService now connects with this binder; a test can undo that
		// with declareComponentUnbindable, as the download test does.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(context, DownloadService.class),
				Robolectric.buildService(DownloadService.class).create().get().onBind(null));
	}

	/** Starts PlayTales and waits for the remote config: the shelf it shows then, or null. */
	static ShelfFragment start(PlayTales[] started) throws Exception {
		// started[0] is set before waiting, so the caller has the activity even when null is
		// returned; the loop runs at most 200 rounds of 20 ms.
		PlayTales start = Robolectric.buildActivity(PlayTales.class).setup().visible().get();
		started[0] = start;
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Fragment shelf = start.getSupportFragmentManager().findFragmentById(android.R.id.content);
			// A dialog tagged "dialog" also ends the wait; then the content fragment may still be
			// null, and null is what comes back.
			if (shelf != null || start.getSupportFragmentManager().findFragmentByTag("dialog") != null) {
				return (ShelfFragment) shelf;
			}
			Thread.sleep(20);
		}
		return null;
	}

	/** A book the server sold, as the shelf's table keeps it, with the md5 of the given zip. */
	static void own(long id, int status, byte[] zip) throws Exception {
		// Books given no version get "1".
		own(id, status, zip, "1");
	}

	static void own(long id, int status, byte[] zip, String version) throws Exception {
		// The activity is built but not created; it serves only as the Context for the database
		// and the insert.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		Publication book = new Publication(new JSONObject().put("appleId", "").put("language", "en"));
		book.setId(id);
		book.setName("Book " + id);
		book.setVersion(version);
		book.setFree(true);
		book.setOrderType(0);
		book.setStatus(status);
		// With no zip, no file is written and no md5 is set, so the book has nothing on disk, like
		// book 21 below.
		if (zip != null) {
			File file = new File(TouchyBooksCore.bookDir, id + ".zip");
			file.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(zip);
			}
			// The md5 is taken from the written file, so overwriting the file afterwards, as is
			// done for book 22, makes it differ from the stored value.
			book.setMd5(HashUtils.md5OfFile(file.getPath()));
		}
		PublicationTable.insertPublication(DatabaseManager.getInstance(activity).getDatabase(), new Date(), new Date(), book, activity);
	}

	/**
	 * A zip with one entry, book.plist, holding an empty dict; the reader test looks for that
	 * entry where the book is unzipped.
	 */
	static byte[] zip() throws Exception {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("book.plist"));
			zip.write("<plist><dict/></plist>".getBytes("UTF-8"));
		}
		return bytes.toByteArray();
	}

	/** Taps the shelf's cell of a book. */
	static void click(ShelfFragment shelf, long id) throws Exception {
		// A cell is found through position, so the grid is taken to list books in the order of the
		// queryPending cursor.
		GridView grid = (GridView) shelf.getView().findViewById(com.gi.playtales.shelf.AppResources.Id.myGrid);
		int position = position(id);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		idle();
	}

	static void idle() throws Exception {
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String dialogMessage(PlayTales start) {
		// Null when no dialog is shown or its Dialog has not been created yet.
		DialogFragment dialog = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("dialog");
		return dialog == null || dialog.getDialog() == null ? null
				: shadowOf((AlertDialog) dialog.getDialog()).getMessage().toString();
	}

	@Test
	public void theStartLoadsTheRemoteConfigThenShowsTheShelf() throws Exception {
		own(11, 3, zip());
		PlayTales[] start = new PlayTales[1];
		ShelfFragment shelf = start(start);
		assertNotNull(shelf);
		shadowOf(Looper.getMainLooper()).idle();
		Screens.capture(start[0], "playtales-shelf");
		GridView grid = (GridView) shelf.getView().findViewById(com.gi.playtales.shelf.AppResources.Id.myGrid);
		int cover = com.gi.playtales.shelf.AppResources.Id.grid_cover;
		// The owned book's cell shows its cover; the grid's last cell, past the books, does not.
		assertEquals(View.VISIBLE, grid.getAdapter().getView(position(11), null, grid).findViewById(cover).getVisibility());
		assertTrue(grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(cover).getVisibility() != View.VISIBLE);
	}

	static int position(long id) throws Exception {
		Cursor c = PublicationTable.queryPending(DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDatabase());
		// Counts rows as the cursor moves, closing it on a match; an id that is not found raises
		// an AssertionError.
		for (int position = 0; !c.isAfterLast(); position++, c.moveToNext()) {
			if (c.getLong(0) == id) {
				c.close();
				return position;
			}
		}
		throw new AssertionError("not on the shelf: " + id);
	}

	static int status(long id) throws Exception {
		// Reads the status column by name from the book's row in the table.
		Cursor c = PublicationTable.queryPublication(DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDatabase(), id);
		int status = c.getInt(c.getColumnIndexOrThrow("status"));
		c.close();
		return status;
	}

	@Test
	public void aNewDownloadBeforeTheDownloadServiceConnectsLeavesTheShelfUp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The bind to DownloadService now fails, so the broadcast arrives while the shelf has no
		// service connection.
		shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(context, DownloadService.class));
		PlayTales[] start = new PlayTales[1];
		ShelfFragment shelf = start(start);
		start[0].sendBroadcast(new android.content.Intent("New_Download_Added"));
		idle();
		assertTrue(shelf.isResumed());
		assertTrue(!start[0].isFinishing());
	}

	@Test
	public void theShelfDownloadsOnlyWithALicenceChecksEachBookAndDeletesInEditMode() throws Exception {
		own(21, 7, null);
		own(22, 3, zip());
		own(23, 3, zip());
		// Book 22's zip is replaced after its md5 was stored from the original bytes.
		try (FileOutputStream out = new FileOutputStream(new File(TouchyBooksCore.bookDir, "22.zip"))) {
			out.write("not the book that was sold".getBytes("UTF-8"));
		}
		PlayTales[] start = new PlayTales[1];
		ShelfFragment shelf = start(start);

		// A failed book downloads again only with a licence, which the server always refuses.
		click(shelf, 21);
		// The tap leaves the status unchanged and writes no zip.
		assertEquals(7, status(21));
		assertTrue(!new File(TouchyBooksCore.bookDir, "21.zip").exists());

		// A zip that is not the one sold fails the integrity check.
		click(shelf, 22);
		assertEquals("The book's file is damaged. Download it again.", dialogMessage(start[0]));
		// No reader is started for the damaged zip.
		assertNull(shadowOf(start[0]).getNextStartedActivity());

		// The sold zip opens in the reader, unzipped, with room for it on the storage.
		ShadowStatFs.registerStats(StorageUtils.getStorageDirectory(), 1000, 1000, 1000);
		click(shelf, 23);
		android.content.Intent reader = shadowOf(start[0]).getNextStartedActivity();
		assertEquals(TouchyBooksLauncher.class.getName(), reader.getComponent().getClassName());
		assertEquals(23L, reader.getLongExtra("publicationId", 0));
		// The unzipped path is built from sdcardPath, ".BTbook/", unzipDir and the book's id.
		assertTrue(new File(TouchyBooksCore.sdcardPath + ".BTbook/" + TouchyBooksCore.unzipDir + "23/book.plist").exists());

		// In edit mode a book is deleted after the confirm: its zip goes, its row leaves the shelf.
		shelf.getView().findViewById(com.gi.playtales.shelf.AppResources.Id.edit_shelf).performClick();
		GridView grid = (GridView) shelf.getView().findViewById(com.gi.playtales.shelf.AppResources.Id.myGrid);
		// A fresh cell is bound after edit mode is on, so its delete button shows the edit state.
		View cell = grid.getAdapter().getView(position(23), null, grid);
		View delete = cell.findViewById(com.gi.playtales.shelf.AppResources.Id.delete_book_shelf);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		idle();
		assertEquals("Delete this book from the shelf?", dialogMessage(start[0]));
		DialogFragment dialog = (DialogFragment) start[0].getSupportFragmentManager().findFragmentByTag("dialog");
		((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The row stays in the table; its status becomes 1 and its zip is removed.
		assertEquals(1, status(23));
		assertTrue(!new File(TouchyBooksCore.bookDir, "23.zip").exists());
	}

	@Test
	public void aBookWhoseVersionEndsInASpaceOpensAgainAfterTheShelfStoredItsVersion() throws Exception {
		own(31, 3, zip(), "2 ");
		PlayTales[] start = new PlayTales[1];
		ShelfFragment shelf = start(start);
		// Space is registered before the loop so both openings pass the storage check.
		ShadowStatFs.registerStats(StorageUtils.getStorageDirectory(), 1000, 1000, 1000);
		// The first opening stores the version; the second compares the book's with it.
		for (int opening = 1; opening <= 2; opening++) {
			click(shelf, 31);
			android.content.Intent reader = shadowOf(start[0]).getNextStartedActivity();
			// A null intent is compared as null, so the message names which opening started no
			// reader.
			assertEquals("opening " + opening, TouchyBooksLauncher.class.getName(), reader == null ? null : reader.getComponent().getClassName());
		}
	}
}
