/*
 * Starts StandInServer over the bookstore test folder, then captures standard output while
 * Robolectric sets up the TouchyBooksWS activity. It echoes the captured text and checks that it
 * holds the Spanish language JSON, the book titles with their info lines, and the subscription
 * answer.
 */
package com.gi.touchyBooks.ws;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

/**
 * The web-service smoke screen runs its calls against the stand-in server and prints what they give.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchyBooksWSTest {

	@Test
	public void theSmokeScreenRunsItsCalls() throws Exception {
		StandInServer.start(new File("src/test/resources/bookstore"));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Robolectric.buildActivity(TouchyBooksWS.class).setup();
		} finally {
			// Restoring System.out in finally keeps a failing setup from leaving later tests
			// printing into the buffer.
			System.setOut(out);
		}
		// Decoding as UTF-8 matches the PrintStream's encoding, so the ñ in the expected text
		// compares equal.
		String lines = printed.toString(StandardCharsets.UTF_8);
		out.print(lines);
		assertTrue(lines, lines.contains("{\"iso_code\":\"es\",\"name\":\"Español\"}\nThe pirate's map\nInfo -> The pirate's map\n"
				+ "Info -> Soy el rey del bosque\n"));
		assertTrue(lines, lines.contains("Suscrito? => false\n"));
	}
}
