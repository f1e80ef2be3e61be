/*
 * Robolectric tests of the phone store's download path, run against StandInServer serving zips
 * built from the test book. Two small local servers, built in this class, give a chunked reply and
 * a reply cut short. Before each test, openHome marks storage as mounted, resets singletons,
 * builds the zips, starts the server and waits until the store list holds 10 books; after each
 * test, stopImageLoads halts pending image loads. Assertions read the download manager's database
 * rows by book id through row, and store list cells through storeRow.
 */
package com.galnovik.download;

import static com.galnovik.tbook.BookStoreStartTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.galnovik.download.data.GalnovikDownLoadDbItem;
import com.galnovik.localinfo.LocalInfo;
import com.galnovik.tbook.BookStoreStartTest;
import com.galnovik.tbook.BtBookViewActivity;
import com.galnovik.tbook.R;
import com.galnovik.tbook.Screens;
import com.galnovik.tbook.phone.PhoneMainActivity;
import com.galnovik.tbook.phone.bookstore.PhoneBookItem;
import com.gi.touchybooksmotor.EngineReset;
import com.gi.touchybooksmotor.managers.SceneManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.StandInServer;

/**
 * Downloading a book from the phone's store, against the stand-in server: it lands on the rack,
 * opens in the reader, and goes after the delete is confirmed; a partial file resumes by Range, a
 * missing book fails, and the share gate stops the eleventh download until a share. From a
 * local server, a reply with no length completes and one cut short of its length fails; a rack
 * book whose row is gone only says it is not downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookDownloadTest {
	/**
	 * Folder served by StandInServer and also read by BookDetailsTest. Zips written here persist
	 * across tests and runs.
	 */
	static final File FILES = new File("target/bookstore-files");
	PhoneMainActivity home;

	/** The book zips the server hands out: the test book for books 1 to 4 (5 is missing). */
	static void zipBooks() throws Exception {
		File books = new File(FILES, "books");
		books.mkdirs();
		Path source = new File("src/test/resources/book").toPath();
		for (int id = 1; id <= 4; id++) {
			File zip = new File(books, id + ".zip");
			// Existing zips are reused, so a change under src/test/resources/book shows only after
			// target/bookstore-files/books is deleted.
			if (zip.exists()) continue;
			// Try-with-resources closes both streams; the stream from Files.walk must be closed to
			// release its directory handles.
			try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)); Stream<Path> files = Files.walk(source)) {
				for (Path f : (Iterable<Path>) files::iterator) {
					if (Files.isRegularFile(f)) {
						// Entry names are relative to the book folder, so
						// src/test/resources/book/x/y becomes x/y and the zip's root is the book's
						// root.
						out.putNextEntry(new ZipEntry(source.relativize(f).toString()));
						Files.copy(f, out);
						out.closeEntry();
					}
				}
			}
		}
	}

	/** Stops the image loads that the home screen leaves running: the carousel's would land in the next test. */
	@After
	public void stopImageLoads() {
		ImageLoader.getInstance().stop();
	}

	@Before
	public void openHome() throws Exception {
		// Set before the activity starts, so any check of the storage state sees it mounted from
		// the first call.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BookStoreStartTest.resetSingletons();
		zipBooks();
		StandInServer.start(FILES);
		home = Robolectric.buildActivity(PhoneMainActivity.class).setup().visible().get();
		// The list must hold all ten books, because the tests index positions 0 to 6 of it.
		waitFor(() -> home.bookStoreView.adapter.arrayList.size() == 10);
	}

	View storeRow(int position) {
		ListView list = (ListView) home.findViewById(R.id.phone_book_store_list);
		// getChildAt counts only visible children, headers included, so the adapter position is
		// shifted by the header count and the first visible position; with one header and first
		// visible 0, position 2 is child 3.
		return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	GalnovikDownLoadDbItem row(int id) throws Exception {
		// queryForId returns null when there is no row, which the tests use to show that a
		// download never started or that a delete removed it.
		return GalnovikDownLoadManager.getInstance().getDao(GalnovikDownLoadDbItem.class).queryForId(id);
	}

	@Test
	public void aDownloadedBookLandsOnTheRackOpensInTheReaderAndIsDeletedAfterTheConfirm() throws Exception {
		storeRow(0).findViewById(R.id.phone_book_store_item_download_btn).performClick();
		waitFor(() -> home.bookStoreView.adapter.arrayList.get(0).downLoadSate == GalnovikDownLoadState.DownLoadSuccess);
		assertEquals(GalnovikDownLoadState.DownLoadSuccess, row(1).state);
		assertEquals(1, home.bookRackView.adapter.arrayList.get(0).id);
		File zip = new File(row(1).savePath, "1.zip");
		// The saved file must match the server's zip byte for byte.
		assertArrayEquals(Files.readAllBytes(new File(FILES, "books/1.zip").toPath()), Files.readAllBytes(zip.toPath()));

		home.clickNoAnim(PhoneMainActivity.PHONE_RACK);
		shadowOf(Looper.getMainLooper()).idle();
		ListView rack = (ListView) home.findViewById(R.id.phone_book_rack_list);
		// The first child after the headers is the only book on the rack.
		View cell = rack.getChildAt(rack.getHeaderViewsCount());
		Screens.capture(home, "bookstore-phone-rack");
		cell.findViewById(R.id.phone_book_rack_item_img).performClick();
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent open = shadowOf(home).getNextStartedActivity();
		// The reader is handed a relative path for book 1.
		assertEquals(".Tbook/1/", open.getStringExtra("externalStoragePath"));
		// Resets the engine's shared state before the reader activity builds on it.
		EngineReset.all();
		BtBookViewActivity reader = Robolectric.buildActivity(BtBookViewActivity.class, open).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("page01", SceneManager.getInstance().getSceneName());
		Screens.capture(reader, "bookstore-phone-reader");

		home.findViewById(R.id.phone_book_rack_edit).performClick();
		cell = rack.getChildAt(rack.getHeaderViewsCount());
		cell.findViewById(R.id.phone_book_rack_item_delete).performClick();
		// The delete proceeds only after the dialog's OK button is clicked.
		ShadowDialog.getLatestDialog().findViewById(R.id.sign_out_dialog_ok).performClick();
		waitFor(() -> home.bookRackView.adapter.arrayList.isEmpty());
		assertNull(row(1));
		assertFalse(zip.exists());
		// The unpacked folder .Tbook/1 lies beside the zip's save folder, in that folder's parent,
		// and must be gone too.
		assertFalse(new File(zip.getParentFile().getParentFile(), ".Tbook/1").exists());
	}

	@Test
	public void aPartialFileResumesByRangeAndAMissingBookFails() throws Exception {
		GalnovikDownLoadManager manager = GalnovikDownLoadManager.getInstance();
		byte[] whole = Files.readAllBytes(new File(FILES, "books/2.zip").toPath());
		PhoneBookItem book = home.bookStoreView.adapter.arrayList.get(1);
		// The row claims 1000 bytes done out of the whole size, and exactly those first 1000 bytes
		// are written to disk; the final file must equal the whole zip, so the remaining bytes
		// must follow the first 1000 in place.
		book.downLoadSavePath = manager.getGalnovikDownLoadConfig().downLoadSavePath;
		new File(book.downLoadSavePath).mkdirs();
		GalnovikDownLoadDbItem partial = new GalnovikDownLoadDbItem();
		partial.id = 2;
		partial.fileName = "2.zip";
		partial.savePath = book.downLoadSavePath;
		partial.downLoadUrl = book.downLoadUrl;
		partial.fileSize = whole.length;
		partial.compeleteSize = 1000;
		manager.getDao(GalnovikDownLoadDbItem.class).create(partial);
		try (FileOutputStream out = new FileOutputStream(new File(book.downLoadSavePath, "2.zip"))) {
			out.write(whole, 0, 1000);
		}
		manager.startDownLoad(book);
		waitFor(() -> book.downLoadSate == GalnovikDownLoadState.DownLoadSuccess);
		assertArrayEquals(whole, Files.readAllBytes(new File(book.downLoadSavePath, "2.zip").toPath()));

		// Position 4 is book 5, which zipBooks never writes, so the server has no file for it;
		// row(5) below confirms the id.
		PhoneBookItem missing = home.bookStoreView.adapter.arrayList.get(4);
		manager.startDownLoad(missing);
		waitFor(() -> missing.downLoadSate == GalnovikDownLoadState.DownLoadFail);
		assertEquals(GalnovikDownLoadState.DownLoadFail, row(5).state);
	}

	/** Serves the zip at any path with no content length: the reply comes chunked. */
	static HttpServer serveChunked(byte[] zip) throws IOException {
		// Port 0 takes any free port, which the test reads back through getAddress().getPort().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A length of 0 in sendResponseHeaders makes HttpServer send the reply chunked, with
			// no Content-Length.
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(zip);
			}
		});
		server.start();
		return server;
	}

	/** Starts the store book at this position downloading from the given path of the local server. */
	PhoneBookItem downloadFrom(int port, String path, int position) {
		PhoneBookItem book = home.bookStoreView.adapter.arrayList.get(position);
		// Points the book at the local server; the saved file is named from the path, as the 6.zip
		// check below shows.
		book.downLoadUrl = "http://127.0.0.1:" + port + path;
		GalnovikDownLoadManager.getInstance().startDownLoad(book);
		return book;
	}

	/** The reply has no content length: the bytes received are the book. */
	@Test
	public void aReplyWithoutALengthEndsInSuccessWithTheSizeReceived() throws Exception {
		byte[] zip = Files.readAllBytes(new File(FILES, "books/1.zip").toPath());
		HttpServer server = serveChunked(zip);
		try {
			PhoneBookItem book = downloadFrom(server.getAddress().getPort(), "/6.zip", 5);
			waitFor(() -> book.downLoadSate == GalnovikDownLoadState.DownLoadSuccess);
			assertEquals(GalnovikDownLoadState.DownLoadSuccess, row(6).state);
			// With no announced length, both the size and the completed size stored are the bytes
			// that arrived.
			assertEquals(zip.length, row(6).fileSize);
			assertEquals(zip.length, row(6).compeleteSize);
			assertArrayEquals(zip, Files.readAllBytes(new File(row(6).savePath, "6.zip").toPath()));
		} finally {
			server.stop(0);
		}
	}

	/** A server on 127.0.0.1 for one request, whose reply announces a length and closes after the bytes sent. */
	public static ServerSocket cutShortServer(int announced, byte[] sent) throws IOException {
		// Backlog 1 and a single accept: only the first connection is served.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			try (Socket client = server.accept()) {
				BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
				// Reads the request headers up to the blank line and discards them, so the reply
				// comes after the client has sent its request.
				for (String line = request.readLine(); line != null && !line.isEmpty(); line = request.readLine()) {
				}
				OutputStream out = client.getOutputStream();
				// Announces one length, then sends fewer bytes; leaving the try closes the socket,
				// so the client sees the stream end early.
				out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + announced + "\r\n\r\n").getBytes());
				out.write(sent);
			} catch (IOException e) {
				// This runs on the server thread, so a failure here does not fail the test
				// directly.
				throw new RuntimeException(e);
			}
		}).start();
		return server;
	}

	/** The reply announces the whole zip but the connection closes after half of it. */
	@Test
	public void aReplyCutShortOfItsLengthEndsInFailure() throws Exception {
		byte[] zip = Files.readAllBytes(new File(FILES, "books/1.zip").toPath());
		// The full length is announced but only half is sent; a 10000-byte zip sends 5000.
		try (ServerSocket server = cutShortServer(zip.length, Arrays.copyOf(zip, zip.length / 2))) {
			PhoneBookItem book = downloadFrom(server.getLocalPort(), "/7.zip", 6);
			waitFor(() -> book.downLoadSate == GalnovikDownLoadState.DownLoadFail);
			assertEquals(GalnovikDownLoadState.DownLoadFail, row(7).state);
		}
	}

	@Test
	public void tappingARackBookWhoseRowIsGoneSaysItIsNotDownloaded() throws Exception {
		storeRow(0).findViewById(R.id.phone_book_store_item_download_btn).performClick();
		waitFor(() -> home.bookStoreView.adapter.arrayList.get(0).downLoadSate == GalnovikDownLoadState.DownLoadSuccess);
		// Removes book 1's row while its file and rack entry stay, so the rack shows a book with
		// no record.
		GalnovikDownLoadManager.getInstance().getDao(GalnovikDownLoadDbItem.class).deleteById(1);
		home.clickNoAnim(PhoneMainActivity.PHONE_RACK);
		shadowOf(Looper.getMainLooper()).idle();
		ListView rack = (ListView) home.findViewById(R.id.phone_book_rack_list);
		rack.getChildAt(rack.getHeaderViewsCount()).findViewById(R.id.phone_book_rack_item_img).performClick();
		// Only the toast appears, and no reader activity starts.
		assertEquals("书籍尚未下载完成", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).peekNextStartedActivity());
	}

	@Test
	public void theEleventhDownloadWaitsForAShare() throws Exception {
		// Ten books are already counted, so the click below is the eleventh download.
		LocalInfo.getinstance().setNowDownLoadBookNum(10);
		storeRow(2).findViewById(R.id.phone_book_store_item_download_btn).performClick();
		assertTrue(home.dialogShare.isShowing());
		// The share dialog stops the download before any row for book 3 is created.
		assertNull(row(3));

		((ListView) home.dialogShare.findViewById(R.id.dialog_list)).performItemClick(null, 0, 0);
		assertEquals(20, LocalInfo.getinstance().getMaxNumBook());
		storeRow(2).findViewById(R.id.phone_book_store_item_download_btn).performClick();
		waitFor(() -> home.bookStoreView.adapter.arrayList.get(2).downLoadSate == GalnovikDownLoadState.DownLoadSuccess);
		assertEquals(11, LocalInfo.getinstance().getNowDownLoadBookNum());
	}
}
