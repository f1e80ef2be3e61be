/*
 * Exercises DownloadManager, DownloadService and DownloadCoverService under Robolectric. Each test
 * uses files written into StandInServer's folder, the DatabaseManager for the app, and storage
 * stats that give room on external storage. A typical test inserts a publication row and calls
 * DownloadManager.startDownload. It then takes the intent that was started, hands it to a
 * Robolectric-built service, and polls broadcasts until a finish or error action appears, before
 * checking the row's status and the saved zip. The service has to be registered for binding before
 * DownloadList is built, because the list binds it. The covers test instead drives
 * DownloadCoverService with its own intents.
 */
package com.gi.touchyBooks.core.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.net.Uri;
import android.os.Looper;
import android.os.StatFs;

import org.robolectric.RuntimeEnvironment;

import com.galnovik.download.BookDownloadTest;
import com.galnovik.tbook.Screens;
import com.gi.touchyBooks.core.AppResources;
import com.gi.touchyBooks.core.TouchyBooks;
import com.gi.touchyBooks.core.TouchyBooksCore;
import com.gi.touchyBooks.core.download.DownloadList;
import com.gi.touchyBooks.core.download.DownloadManager;
import com.gi.touchyBooks.core.download.DownloadProgessBar;
import com.gi.touchyBooks.core.errors.DiskFullException;
import com.gi.touchyBooks.database.DatabaseManager;
import com.gi.touchyBooks.database2.PublicationTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import standin.StandInServer;

/**
 * Book downloads from the stand-in server's files: the test hub starts them and opens the download
 * list, which marks a finished book 3 and a failed one 7; a lost network fails the download, and
 * too little space refuses it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadJobsTest {
	/**
	 * setUp sets all three fields again before every test. library is the instance from
	 * DatabaseManager.getInstance, whose database the row helpers read and write.
	 */
	Application app;
	StandInServer server;
	DatabaseManager library;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = StandInServer.start(new File("src/test/resources/bookstore"));
		library = DatabaseManager.getInstance(app);
		// Registers 1,000,000 blocks with 500,000 free and available so the space check passes.
		// tooLittleSpaceRefusesTheDownload registers 100/10/10 instead, to make the check fail.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 500000, 500000);
	}

	byte[] serve(String path, int size) throws Exception {
		byte[] zip = new byte[size];
		// Seeding Random with the size makes the content repeatable: the same size always gives
		// the same bytes. The returned array is what the tests compare with the saved book.
		new Random(size).nextBytes(zip);
		File file = new File(server.files, path);
		// Creates folders such as books/, covers/ or TB_test/ under the served root before
		// writing.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), zip);
		return zip;
	}

	void addRow(long id) throws Exception {
		ContentValues row = new ContentValues();
		row.put("_id", id);
		row.put("marketId", "book." + id);
		row.put("name", "Book " + id);
		row.put("language", "en");
		// Rows start at status 1. The tests then expect 8 after startDownload, 3 after a finished
		// download, and 7 after an error or a refusal.
		row.put("status", 1);
		PublicationTable.insertValues(library.getDatabase(), row, null);
	}

	int status(long id) throws Exception {
		Cursor cursor = PublicationTable.queryPublication(library.getDatabase(), id);
		try {
			return cursor.getInt(cursor.getColumnIndexOrThrow("status"));
		} finally {
			cursor.close();
		}
	}

	/** The download service as the list binds it, bound to the list's connection. */
	ServiceController<DownloadService> bindableService() {
		// Creates the service and registers its binder for the DownloadService component, so
		// DownloadList's bind gets this same instance. It has to run before the list is built.
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.get().onBind(null));
		return service;
	}

	/** The download the app asked the service for (binding the list also records an intent). */
	Intent startedDownload() {
		// Drains the started-service queue in order and returns the first intent with a
		// download_id extra. The bind intent and any others are discarded along the way. It
		// returns null when the queue runs out, which tooLittleSpaceRefusesTheDownload relies on.
		for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
			if (started.hasExtra("download_id")) {
				return started;
			}
		}
		return null;
	}

	/** Hands the started intent to the service and waits for its last broadcast. */
	Intent runDownload(ServiceController<DownloadService> service, Intent started) throws Exception {
		// Counting broadcasts first lets awaitBroadcast skip the finish or error actions of
		// earlier downloads in the same test, as in the restart test.
		int before = shadowOf(app).getBroadcastIntents().size();
		// Passes flags 0 and start id 1. The caller learns the outcome only from the broadcast, so
		// the result is polled for rather than expected on return.
		service.withIntent(started).startCommand(0, 1);
		return awaitBroadcast(before, "Download_Finished", "Download_Error");
	}

	/** The first of these broadcasts sent after the first "before" ones, once delivered. */
	Intent awaitBroadcast(int before, String... actions) throws Exception {
		// Runs up to 200 rounds of idling and sleeping 50 ms, about 10 seconds in all, before
		// failing. Each round looks only at broadcasts at index before or later.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			List<Intent> sent = shadowOf(app).getBroadcastIntents();
			for (Intent intent : sent.subList(before, sent.size())) {
				if (Arrays.asList(actions).contains(intent.getAction())) {
					// Idles once more after a match so receivers of that broadcast, such as the
					// list's, have run before the caller asserts.
					shadowOf(Looper.getMainLooper()).idle();
					return intent;
				}
			}
			Thread.sleep(50);
		}
		fail("no broadcast " + Arrays.toString(actions));
		// fail throws, so this return only satisfies the method's declared result.
		return null;
	}

	@Test
	public void aBookDownloadsWithItsProgressAndIsMarkedDownloaded() throws Exception {
		byte[] zip = serve("books/core-301.zip", 60000);
		addRow(301);
		ServiceController<DownloadService> service = bindableService();
		ActivityController<DownloadList> list = Robolectric.buildActivity(DownloadList.class).setup().visible();

		// The version "3" passed here is the value later found under "301" in
		// Publication_Version_Preferences once the download finishes.
		DownloadManager.startDownload(list.get(), 301, "3", server.base() + "/files/books/core-301.zip", "Book 301", library);
		// The row is already at 8 right after startDownload, before the service has handled the
		// intent.
		assertEquals(8, status(301));
		Intent finished = runDownload(service, startedDownload());

		assertEquals("Download_Finished", finished.getAction());
		assertEquals(3, status(301));
		assertArrayEquals(zip, Files.readAllBytes(new File(TouchyBooksCore.bookDir + "301.zip").toPath()));
		assertEquals("3", app.getSharedPreferences("Publication_Version_Preferences", Context.MODE_PRIVATE).getString("301", null));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification with id 301 may be posted after the broadcast, so the test waits up to
		// 100 × 20 ms for it.
		for (int i = 0; i < 100 && shadowOf(notifications).getNotification(301) == null; i++) {
			Thread.sleep(20);
		}
		// The notification's content intent opens TouchyBooks, read from the saved intent inside
		// its PendingIntent.
		assertEquals(TouchyBooks.class.getName(), shadowOf(shadowOf(notifications).getNotification(301).contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue(Screens.capture(list.get(), "core-download-list").contains("Book 301"));
		// The test reads child 1 of progress_bars and expects it to show 100 after the finish.
		DownloadProgessBar bar = (DownloadProgessBar) ((android.view.ViewGroup) list.get().findViewById(AppResources.Id.progress_bars)).getChildAt(1);
		assertEquals(100, bar.getProgress());
	}

	@Test
	public void aLostNetworkMarksTheDownloadAnError() throws Exception {
		serve("books/core-302.zip", 1000);
		addRow(302);
		ServiceController<DownloadService> service = bindableService();
		Robolectric.buildActivity(DownloadList.class).setup();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Makes a disconnected Wi-Fi network the active one and sends the connectivity broadcast.
		// Idling the looper then lets receivers see the loss before the download starts.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();

		// Here the app itself is the context, not the list.
		DownloadManager.startDownload(app, 302, "1", server.base() + "/files/books/core-302.zip", "Book 302", library);
		Intent failed = runDownload(service, startedDownload());

		assertEquals("Download_Error", failed.getAction());
		assertEquals(7, status(302));
	}

	@Test
	public void aDownloadRestartedAfterAnErrorReplyGetsTheWholeFile() throws Exception {
		File served = new File(server.files, "books/core-304.zip");
		// With the file deleted, the first request gets an error reply. Serving 40,000 bytes
		// afterwards and starting again with the same id and URL must then yield exactly the new
		// bytes.
		served.delete();
		addRow(304);
		ServiceController<DownloadService> service = bindableService();
		String url = server.base() + "/files/books/core-304.zip";
		try {
			DownloadManager.startDownload(app, 304, "1", url, "Book 304", library);
			assertEquals("Download_Error", runDownload(service, startedDownload()).getAction());

			byte[] zip = serve("books/core-304.zip", 40000);
			DownloadManager.startDownload(app, 304, "1", url, "Book 304", library);
			assertEquals("Download_Finished", runDownload(service, startedDownload()).getAction());
			assertArrayEquals(zip, Files.readAllBytes(new File(TouchyBooksCore.bookDir + "304.zip").toPath()));
		} finally {
			// Removes the served file even if an assertion failed, so later tests don't find it.
			served.delete();
		}
	}

	/** A reply that closes before the size it announced is an error, not a finished book. */
	@Test
	public void aReplyCutShortOfItsSizeIsAnError() throws Exception {
		addRow(305);
		ServiceController<DownloadService> service = bindableService();
		// cutShortServer announces 40,000 bytes but sends only 20,000 and closes. The
		// try-with-resources closes the socket afterwards.
		try (ServerSocket cut = BookDownloadTest.cutShortServer(40000, new byte[20000])) {
			DownloadManager.startDownload(app, 305, "1", "http://127.0.0.1:" + cut.getLocalPort() + "/305.zip", "Book 305", library);
			assertEquals("Download_Error", runDownload(service, startedDownload()).getAction());
		}
	}

	@Test
	public void tooLittleSpaceRefusesTheDownload() throws Exception {
		addRow(303);
		// 100 blocks with 10 free leave too little room, so startDownload throws DiskFullException
		// instead of queuing the download.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 10, 10);
		try {
			DownloadManager.startDownload(app, 303, "1", server.base() + "/files/books/core-303.zip", "Book 303", library);
			fail("a download was started without room for it");
		} catch (DiskFullException expected) {
		}
		// After the refusal the row is marked 7, and no intent carrying download_id was started.
		assertEquals(7, status(303));
		assertNull(startedDownload());
	}

	@Test
	public void theTestHubStartsItsDownloadsAndOpensTheDownloadList() throws Exception {
		// The test expects the hub's descara_240 button to fetch TB_test/lol.zip and save it as
		// 240.zip, so this file is served first.
		byte[] zip = serve("TB_test/lol.zip", 30000);
		ServiceController<DownloadService> service = bindableService();
		TouchyBooksCore hub = Robolectric.buildActivity(TouchyBooksCore.class).setup().visible().get();
		// The hub's capture must hold at least five entries.
		assertTrue(Screens.capture(hub, "core-test-hub").size() >= 5);

		hub.findViewById(AppResources.Id.descara_240).performClick();
		Intent started = startedDownload();
		assertEquals(240L, started.getLongExtra("download_id", 0));
		assertEquals("Download_Finished", runDownload(service, started).getAction());
		assertArrayEquals(zip, Files.readAllBytes(new File(TouchyBooksCore.bookDir + "240.zip").toPath()));

		hub.findViewById(AppResources.Id.goto_dmanager_button).performClick();
		assertEquals(DownloadList.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(AppResources.Id.goto_tabs_button).performClick();
		assertEquals(TouchyBooks.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		// Builds TouchyBooks separately to check that its tab host exists after setup.
		assertTrue(Robolectric.buildActivity(TouchyBooks.class).setup().get().getTabHost() != null);
	}

	Intent downloadCover(ServiceController<DownloadCoverService> service, long id) throws Exception {
		// With coverUrl covers/71.png and extension _big, the served file that is fetched is
		// covers/71_big.png. The success and failure action names are passed in as extras, so
		// awaitBroadcast can wait for exactly those two.
		Intent cover = new Intent(app, DownloadCoverService.class);
		cover.putExtra("coverUrl", "covers/" + id + ".png");
		cover.putExtra("coverExtension", "_big");
		cover.putExtra("coverId", id);
		cover.putExtra("coverPath", "/covers/");
		cover.putExtra("coverName", String.valueOf(id));
		cover.putExtra("Cover_Downloaded", "Test_Cover_Downloaded");
		cover.putExtra("Cover_Not_Downloaded", "Test_Cover_Not_Downloaded");
		int before = shadowOf(app).getBroadcastIntents().size();
		// The cover id doubles as the start id.
		service.withIntent(cover).startCommand(0, (int) id);
		return awaitBroadcast(before, "Test_Cover_Downloaded", "Test_Cover_Not_Downloaded");
	}

	@Test
	public void aCoverGoesToTheSdcardOrToTheCacheAsTheStorageWatcherSays() throws Exception {
		byte[] image = serve("covers/71_big.png", 500);
		serve("covers/72_big.png", 600);
		// With media mounted, the cover is written under the external storage directory and the
		// broadcast reports location 0.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ServiceController<DownloadCoverService> service = Robolectric.buildService(DownloadCoverService.class).create();

		Intent onSdcard = downloadCover(service, 71);
		assertEquals("Test_Cover_Downloaded", onSdcard.getAction());
		assertEquals(0, onSdcard.getIntExtra("coverLocation", -1));
		assertEquals("_big.png", onSdcard.getStringExtra("coverExtension"));
		assertArrayEquals(image, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "covers/71_big.png").toPath()));

		// Setting the state and broadcasting ACTION_MEDIA_REMOVED reaches the service's storage
		// watcher. After idling, the next cover goes to the cache directory with location 1.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file:///sdcard")));
		shadowOf(Looper.getMainLooper()).idle();
		Intent inCache = downloadCover(service, 72);
		assertEquals(1, inCache.getIntExtra("coverLocation", -1));
		assertTrue(new File(app.getCacheDir(), "covers/72_big.png").exists());

		// Cover 73 is never served, so the failure action comes back.
		assertEquals("Test_Cover_Not_Downloaded", downloadCover(service, 73).getAction());
	}
}
