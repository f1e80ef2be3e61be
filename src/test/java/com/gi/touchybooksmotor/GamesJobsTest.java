package com.gi.touchybooksmotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The engine's games, each played from its small book in src/test/resources/games through the
 * engine's own classes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h800dp-mdpi")
public class GamesJobsTest {

	@Test
	public void job1_differencesCountEachFoundItemOnceAndWinAtTheBound() throws Exception {
		BookRun book = new BookRun("games/differences");
		book.tap(200, 300);
		book.tap(200, 300);
		book.run(0.3f);
		assertEquals(0, book.actor("spot1").getNode().getCocosNode().getOpacity());
		assertEquals(Arrays.asList("count"), book.hostActions);
		book.tap(600, 300);
		assertEquals(Arrays.asList("count", "win"), book.hostActions);

		// Mirrored: the twin counts for its original, which it retires.
		book.hostActions.clear();
		book.pages.goTo("b", null, 0f);
		book.run(0.1f);
		book.tap(712, 300);
		book.tap(200, 300);
		assertFalse(book.actor("spot1").getTouchable());
		assertEquals(Arrays.asList("count"), book.hostActions);
		book.tap(200, 500);
		assertEquals(Arrays.asList("count", "win"), book.hostActions);
	}
}
