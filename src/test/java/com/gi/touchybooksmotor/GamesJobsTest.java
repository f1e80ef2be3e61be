/*
 * Each test opens its own book with a fresh BookRun and plays one game or reading feature. It taps
 * actors by name or by point, drags and passes looper time, then reads back positions, opacities,
 * texture and canvas pixels, media players and the host action log. Where the game shuffles its
 * layout, the test finds cards, tiles and pieces by their image or position. Static helpers at the
 * end read sprite-texture and canvas pixels and compare positions, and the two scroll tests share
 * heldScroll to begin a held drag, waiting on the wall clock with Thread.sleep and Calendar.
 */
package com.gi.touchybooksmotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.flipcards.FlipCard;
import com.gi.touchybooksmotor.flipcards.FlipCardManager;
import com.gi.touchybooksmotor.nodes.CanvasNode;
import com.gi.touchybooksmotor.nodes.cc2d.GIRenderTexture;
import com.gi.touchybooksmotor.pairs.PairManager;
import com.gi.touchybooksmotor.pairs.PairTile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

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
		// The second tap on the same spot adds nothing to the log, so each item counts once.
		book.tap(200, 300);
		book.run(0.3f);
		assertEquals(0, book.actor("spot1").getNode().getCocosNode().getOpacity());
		assertEquals(Arrays.asList("count"), book.hostActions);
		book.tap(600, 300);
		// The spot at 600,300 is the second find and reaches the bound, so "win" follows "count".
		assertEquals(Arrays.asList("count", "win"), book.hostActions);

		// Mirrored: the twin counts for its original, which it retires.
		book.hostActions.clear();
		book.pages.goTo("b", null, 0f);
		book.run(0.1f);
		book.tap(712, 300);
		// Finding the twin makes spot1 untouchable, so the tap on spot1 itself at 200,300 adds no
		// count.
		book.tap(200, 300);
		assertFalse(book.actor("spot1").getTouchable());
		assertEquals(Arrays.asList("count"), book.hostActions);
		book.tap(200, 500);
		assertEquals(Arrays.asList("count", "win"), book.hostActions);
	}

	@Test
	public void job2_colouringPaintsStrokesFillsRegionsRubsAndReveals() throws Exception {
		BookRun book = new BookRun("games/colouring");
		// The canvas (200 x 200 points around 512,384) starts with its image; brush mode, the
		// first brush and the first colour are chosen.
		assertEquals(0xFFF0F0F0, canvasPixel(book, 150, 50));
		// The canvas's lower left corner is 412,284, so the tap at 462,334 is canvas point 50,50.
		book.tap(462, 334);
		assertEquals(0xFFFF0000, canvasPixel(book, 50, 50));
		// The stroke at y 434 runs along canvas y 150 from x 20 (432 - 412) to x 180; 100,150 is
		// on it, and 100,120 is below it.
		book.touch(MotionEvent.ACTION_DOWN, 432, 434);
		book.touch(MotionEvent.ACTION_MOVE, 512, 434);
		book.touch(MotionEvent.ACTION_MOVE, 592, 434);
		book.touch(MotionEvent.ACTION_UP, 592, 434);
		assertEquals(0xFFFF0000, canvasPixel(book, 100, 150));
		assertEquals(0xFFF0F0F0, canvasPixel(book, 100, 120));

		// Fill: the touched colour of the image names its region in the colours map.
		book.tap("fill");
		// 562,334 is canvas point 150,50; the region named there turns red at 80,20, while the
		// touched point keeps the image's colour.
		book.tap(562, 334);
		assertEquals(0xFFFF0000, canvasPixel(book, 80, 20));
		assertEquals(0xFFF0F0F0, canvasPixel(book, 150, 50));

		// The rubber paints white; reveal clears the canvas.
		book.tap("brush");
		book.tap("rubber");
		book.tap(462, 334);
		assertEquals(0xFFFFFFFF, canvasPixel(book, 50, 50));
		book.tap("reveal");
		// Unsigned shift by 24 keeps only the alpha byte, which must be 0 after reveal at canvas
		// point 150,150.
		book.tap(562, 434);
		assertEquals(0, canvasPixel(book, 150, 150) >>> 24);
	}

	@Test
	public void job3_puzzlePiecesShuffleOntoMarkersSnapNearTheirPlaceAndWin() throws Exception {
		BookRun book = new BookRun("games/puzzle");
		// The pieces are shuffled onto the two markers, so positions are compared as a set and
		// each piece's own marker is kept for the drags.
		CGPoint p1 = book.actor("p1").getNode().getPosition(), p2 = book.actor("p2").getNode().getPosition();
		assertEquals(new HashSet<String>(Arrays.asList("200.0,600.0", "800.0,600.0")), new HashSet<String>(Arrays.asList(p1.x + "," + p1.y, p2.x + "," + p2.y)));

		// Dropped away from its place, the piece fails and goes back to its marker.
		book.drag(p1.x, p1.y, 500, 100);
		assertPosition(book, "p1", p1.x, p1.y);
		assertTrue(book.actor("p1").getTouchable());
		// 330,270 is 30 points from the place at 300,300 on each axis, near enough to snap; a
		// placed piece becomes untouchable.
		book.drag(p1.x, p1.y, 330, 270);
		assertPosition(book, "p1", 300, 300);
		assertFalse(book.actor("p1").getTouchable());
		assertTrue(book.hostActions.isEmpty());
		// p2 snaps from 660,340 to 700,300, and with both pieces placed the host gets "win".
		book.drag(p2.x, p2.y, 660, 340);
		assertPosition(book, "p2", 700, 300);
		assertEquals(Arrays.asList("win"), book.hostActions);
	}

	@Test
	public void job4_flipCardsSucceedOrFailByPairsAndWinAtTheEnd() throws Exception {
		BookRun book = new BookRun("games/flipcards");
		FlipCardManager scene = (FlipCardManager) book.pages.getScene();
		List<FlipCard> cards = new ArrayList<FlipCard>();
		for (String name : new String[] { "c1", "c2", "c3", "c4" }) {
			cards.add((FlipCard) book.actor(name));
			// All four cards start showing their back colour, read at texture pixel 50,20.
			assertEquals(0xFF757575, shown(book, name));
		}
		FlipCard first = cards.remove(0), twin = null;
		// twin is the card sharing first's front image; removing it leaves in cards the other
		// pair.
		for (FlipCard card : cards) {
			if (card.getFrontImage().equals(first.getFrontImage())) {
				twin = card;
			}
		}
		cards.remove(twin);
		int front = first.getFrontImage().equals("a.png") ? 0xFFE53935 : 0xFF1E88E5;

		// A wrong pair shows its fronts, then turns back; no card can be chosen meanwhile.
		book.tap(first.getName());
		book.tap(cards.get(0).getName());
		book.run(0.1f);
		assertEquals(front, shown(book, first.getName()));
		assertFalse(scene.getCanSelect());
		// This tap comes while selection is blocked, so twin still shows its back after the wrong
		// pair turns.
		book.tap(twin.getName());
		book.run(0.5f);
		assertEquals(0xFF757575, shown(book, first.getName()));
		assertEquals(0xFF757575, shown(book, twin.getName()));
		assertTrue(scene.getCanSelect());

		book.tap(first.getName());
		book.tap(twin.getName());
		// A matching pair fades to zero, but one pair is left, so there is no win yet.
		book.run(0.5f);
		assertEquals(0, first.getNode().getCocosNode().getOpacity());
		assertEquals(0, twin.getNode().getCocosNode().getOpacity());
		assertTrue(book.hostActions.isEmpty());
		book.tap(cards.get(0).getName());
		// The last pair ends the game, and "win" is logged without passing looper time.
		book.tap(cards.get(1).getName());
		assertEquals(Arrays.asList("win"), book.hostActions);
	}

	@Test
	public void job5_matchAPairTakesATileForTheEmptySlotAndJudgesPicks() throws Exception {
		BookRun book = new BookRun("games/pairs");
		PairManager scene = (PairManager) book.pages.getScene();
		PairTile empty = (PairTile) book.actor("e"), right = null, wrong = null;
		Set<String> places = new HashSet<String>();
		for (String name : new String[] { "t1", "t2", "t3", "e" }) {
			PairTile tile = (PairTile) book.actor(name);
			CGPoint p = tile.getNode().getPosition();
			places.add(p.x + "," + p.y);
			// right is the tile sharing the empty slot's image; wrong is the last other tile seen
			// in the loop.
			if (tile != empty && tile.getImageName().equals(empty.getImageName())) {
				right = tile;
			} else if (tile != empty) {
				wrong = tile;
			}
		}
		// The four tiles occupy the four places on y 400 in some order.
		assertEquals(new HashSet<String>(Arrays.asList("200.0,400.0", "400.0,400.0", "600.0,400.0", "800.0,400.0")), places);
		assertTrue(right != null);

		book.tap(wrong.getName());
		book.tap("e");
		// At 0.22 s the wrong pick still blocks selection; by 0.72 s selection is back, and the
		// wrong tile is touchable and fully shown again.
		book.run(0.22f);
		assertFalse(scene.getCanSelectMore());
		book.run(0.5f);
		assertTrue(scene.getCanSelectMore());
		assertTrue(wrong.getTouchable());
		assertEquals(255, wrong.getNode().getCocosNode().getOpacity());
		assertTrue(book.hostActions.isEmpty());

		book.tap(right.getName());
		book.tap("e");
		book.run(0.5f);
		assertEquals(0, right.getNode().getCocosNode().getOpacity());
		assertEquals(0, empty.getNode().getCocosNode().getOpacity());
		assertEquals(Arrays.asList("win"), book.hostActions);
	}

	@Test
	public void job6_instrumentPlaysFreeGuidesThroughItsSongAndPlaysIt() throws Exception {
		BookRun book = new BookRun("games/instrument");
		book.tap("freeMode");
		// In free mode the key at 400,300 plays c4.mp3.
		book.tap(400, 300);
		assertEquals(1, book.players("c4.mp3").size());
		assertEquals(ShadowMediaPlayer.State.STARTED, book.players("c4.mp3").get(0).getState());

		// Guided: the song's next note lights up; only that key moves the guide on.
		book.tap("guidedMode");
		book.run(0.2f);
		// A highlight's opacity is 255 when lit and 0 when not.
		assertEquals(255, light(book, "C4"));
		assertEquals(0, light(book, "D4"));
		// The D4 key at 600,300 is not the note due, so the guide stays on C4.
		book.tap(600, 300);
		book.run(0.5f);
		assertEquals(255, light(book, "C4"));
		book.tap(400, 300);
		book.run(0.5f);
		assertEquals(0, light(book, "C4"));
		assertEquals(255, light(book, "D4"));

		// Play: the song's notes play at their times.
		book.tap("playMode");
		book.run(0.6f);
		// c4.mp3 players: one from free mode, one from the guided tap, and one from play, making
		// three; the guided D4 tap made d4's first player.
		assertEquals(3, book.players("c4.mp3").size());
		assertEquals(1, book.players("d4.mp3").size());
		book.run(0.5f);
		// Half a second later, play reaches its D4 note and makes the second d4.mp3 player.
		assertEquals(2, book.players("d4.mp3").size());
	}

	static int light(BookRun book, String note) {
		return book.actor("highlight_" + note).getNode().getCocosNode().getOpacity();
	}

	@Test
	public void job7_gamesMenusShowAnIconPerGameAndAShotPerBookAndOpenThem() throws Exception {
		BookRun book = new BookRun("games/menus");
		// The book has games but no autoplay.
		assertEquals(125, book.actor("autoplay").getNode().getCocosNode().getOpacity());
		assertEquals(255, book.actor("games").getNode().getCocosNode().getOpacity());
		book.tap("games");
		book.run(0.1f);
		assertEquals("menu__games__main", book.pages.getSceneName());
		assertEquals(new HashSet<String>(Arrays.asList("gameIcon_paint", "gameIcon_puzzle")), names(book.actor("games_scroll")));

		book.tap("gameIcon_puzzle");
		book.run(0.3f);
		assertEquals("menu__games__puzzle", book.pages.getSceneName());
		assertEquals(new HashSet<String>(Arrays.asList("game_screenshot_b1", "game_screenshot_b2")), names(book.actor("modes_scroll")));
		// Once the page has turned: the second shot lies beyond the right edge of the scroll's start.
		book.run(1f);
		// The first shot sits at the scroll's start and the second lies past the right edge, so x
		// 30 shows 0 and x 994 shows 0xFB8C00.
		assertEquals(0, book.pixel(30, 300));
		assertEquals(0xFB8C00, book.pixel(994, 300));
		book.tap("game_screenshot_b2");
		book.run(0.1f);
		assertEquals("b2", book.pages.getSceneName());
	}

	/**
	 * Collects child names into a set, so the assertions ignore the children's order.
	 */
	static Set<String> names(Actor parent) {
		Set<String> names = new HashSet<String>();
		for (Actor child : parent.getChildren()) {
			names.add(child.getName());
		}
		return names;
	}

	@Test
	public void job8_readAlongPiecesSubtitlesNarrationHighlightParticlesAndAutoplay() throws Exception {
		BookRun book = new BookRun("games/reading");
		// The book offers neither reading by oneself nor games.
		assertEquals(125, book.actor("read_by_myself").getNode().getCocosNode().getOpacity());
		assertEquals(125, book.actor("games").getNode().getCocosNode().getOpacity());
		assertEquals(255, book.actor("autoplay").getNode().getCocosNode().getOpacity());

		book.tap("read_for_me");
		book.run(0.1f);
		assertEquals("page02", book.pages.getSceneName());
		assertEquals(ShadowMediaPlayer.State.STARTED, book.players("voice2.mp3").get(0).getState());
		CCNode subtitle = book.actor("subs").getNode().getCocosNode(), text = book.actor("subs_text").getNode().getCocosNode();
		assertEquals(0, subtitle.getOpacity());
		// The subtitle is hidden at 0.1 s, shown by 0.7 s, hidden by 1.2 s and shown again by 1.7
		// s, with wider text the second time.
		book.run(0.6f);
		assertEquals(255, subtitle.getOpacity());
		float hi = text.getContentSize().width;
		assertTrue(hi > 0);
		book.run(0.5f);
		assertEquals(0, subtitle.getOpacity());
		book.run(0.5f);
		assertEquals(255, subtitle.getOpacity());
		assertTrue(text.getContentSize().width > hi);
		// The sparks fly up from their emitter, as large as the book sets them.
		assertTrue(book.pixel(808, 603) != 0);

		// After a while without touches, what answers touches shows itself.
		assertEquals(0, book.actor("ball").getNode().getRotation(), 0);
		book.run(4f);
		assertEquals(90, book.actor("ball").getNode().getRotation(), 0.5f);

		// Autoplay turns the pages by itself and narrates each one.
		book.pages.goTo("page01", null, 0f);
		book.run(0.1f);
		book.tap("autoplay");
		// Autoplay reaches page02 after 1 s and page03 after 3 s, and then stays on the last page.
		book.run(1f);
		assertEquals("page02", book.pages.getSceneName());
		book.run(2f);
		assertEquals("page03", book.pages.getSceneName());
		assertEquals(1, book.players("voice3.mp3").size());
		// Each sound lasts the 1000 ms that BookRun sets, so the voice may already have ended;
		// both playing and END are accepted.
		assertTrue(book.players("voice3.mp3").get(0).isReallyPlaying() || book.players("voice3.mp3").get(0).getState() == ShadowMediaPlayer.State.END);
		book.run(2f);
		assertEquals("page03", book.pages.getSceneName());
	}

	@Test
	public void aFlungScrollGlidesOnToTheEndOfItsRange() throws Exception {
		BookRun book = heldScroll();
		book.touch(MotionEvent.ACTION_MOVE, 350, 302);
		Thread.sleep(20);
		// With the 20 ms pause, the release ends a quick move, and the scroll stands at x 250 at
		// the moment of release.
		book.touch(MotionEvent.ACTION_UP, 300, 304);
		assertPosition(book, "modes_scroll", 250, 302);
		book.run(1f);
		// After one second of gliding the scroll rests at x 0, bringing the second shot to the
		// left edge.
		assertPosition(book, "modes_scroll", 0, 302);
		assertEquals(0xFB8C00, book.pixel(30, 300));
		assertEquals(0, book.pixel(994, 300));
	}

	@Test
	public void aReleaseInTheMillisecondOfTheLastMoveLeavesTheScrollInSight() throws Exception {
		BookRun book = heldScroll();
		// A drag in small steps; its last step and the release come in one millisecond.
		for (int x = 390; x > 350; x -= 2) {
			book.touch(MotionEvent.ACTION_MOVE, x, 300);
		}
		// Spinning until the clock ticks starts the last move at the beginning of a fresh
		// millisecond, so the release right after it most likely shares that millisecond.
		long ms = Calendar.getInstance().getTimeInMillis();
		while (Calendar.getInstance().getTimeInMillis() == ms) {
		}
		book.touch(MotionEvent.ACTION_MOVE, 350, 300);
		book.touch(MotionEvent.ACTION_UP, 300, 300);
		book.run(1f);
		// The scroll stays where the drag left it, at x 250, with the first shot still in sight.
		assertPosition(book, "modes_scroll", 250, 300);
		assertEquals(0x1E88E5, book.pixel(150, 300));
	}

	/** The games menu's modes, with a drag on them held longer than a tap, still down. */
	static BookRun heldScroll() throws Exception {
		BookRun book = new BookRun("games/menus");
		book.pages.goTo("menu__games__puzzle", null, 0f);
		// 1.2 s lets the page turn into the menu finish before the press.
		book.run(1.2f);
		book.touch(MotionEvent.ACTION_DOWN, 400, 300);
		// The 250 ms of wall time makes the press last longer than a tap.
		Thread.sleep(250);
		return book;
	}

	@Test
	public void loopedSubtitlesStartAgainAfterTheirDelay() throws Exception {
		BookRun book = new BookRun("games/reading");
		book.pages.goTo("page03", null, 0f);
		// By 0.7 s into page03, the first subtitle is showing.
		book.run(0.7f);
		CCNode subtitle = book.actor("subs").getNode().getCocosNode();
		assertEquals(255, subtitle.getOpacity());
		// The last one ends at 2 s; after half a second the first shows again.
		book.run(1.5f);
		assertEquals(0, subtitle.getOpacity());
		book.run(1f);
		assertEquals(255, subtitle.getOpacity());
	}

	@Test
	public void subtitlesWithoutTheirFileStayHiddenWhileThePageRuns() throws Exception {
		BookRun book = new BookRun("games/unsubtitled");
		book.run(1f);
		assertEquals("page01", book.pages.getSceneName());
		assertEquals(0, book.actor("subs").getNode().getCocosNode().getOpacity());
	}

	@Test
	public void soundAnimationAndOrderActionsStopAndReorderTheirTargets() throws Exception {
		BookRun book = new BookRun("games/reading");
		book.pages.goTo("page03", null, 0f);
		book.run(0.1f);
		assertEquals(ShadowMediaPlayer.State.STARTED, book.players("voice3.mp3").get(0).getState());
		// Tapping b stops the page's voice.
		book.tap("b");
		book.run(0.1f);
		assertNotEquals(ShadowMediaPlayer.State.STARTED, book.players("voice3.mp3").get(0).getState());

		// Going to page03 again starts voice3.mp3 on a second player, which tapping a stops as
		// well.
		book.pages.goTo("page03", null, 0f);
		book.run(0.1f);
		Actor a = book.actor("a");
		a.runAction("spin");
		book.run(0.3f);
		book.tap("a");
		book.run(0.1f);
		float angle = a.getNode().getRotation();
		book.run(0.5f);
		// Tapping a stops spin part way, so the angle is frozen between 0 and 90 degrees.
		assertEquals(angle, a.getNode().getRotation(), 0);
		assertTrue(angle > 0 && angle < 90);
		List<Actor> siblings = a.getParent().getChildren();
		// The order action moves a to the end of its parent's children.
		assertEquals(a, siblings.get(siblings.size() - 1));
		assertEquals(2, book.players("voice3.mp3").size());
		assertNotEquals(ShadowMediaPlayer.State.STARTED, book.players("voice3.mp3").get(1).getState());
	}

	@Test
	public void aVibrateActionVibratesTheDevice() throws Exception {
		BookRun book = new BookRun("games/reading");
		book.pages.goTo("page03", null, 0f);
		book.tap("b");
		// The shadow Vibrator reports vibrating right after the tap, with no looper time passed.
		assertTrue(shadowOf((Vibrator) book.activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void pageTurnsSlideTheNewPageInFromTheSideTheyTurnTo() throws Exception {
		BookRun book = new BookRun("pages");
		// Half way: forward, the next page covers the right half; back, the previous one the left.
		book.pages.next(null, -1f);
		// Half way through a forward turn, 100,384 still shows 0xE53935 and 924,384 shows
		// 0x1E88E5.
		book.run(0.5f);
		assertEquals(0xE53935, book.pixel(100, 384));
		assertEquals(0x1E88E5, book.pixel(924, 384));
		// After the forward turn has finished, the backward turn is checked at its own half way
		// point.
		book.run(1f);
		book.pages.previous(null, -1f);
		book.run(0.5f);
		assertEquals(0xE53935, book.pixel(100, 384));
		assertEquals(0x1E88E5, book.pixel(924, 384));
	}

	@Test
	public void aTextCounterShowsItsInitialCountOnItsFirstFrame() throws Exception {
		BookRun book = new BookRun("pages");
		// The private text field is read by reflection before any looper time passes, so it shows
		// what the first frame has.
		java.lang.reflect.Field text = com.gi.touchybooksmotor.nodes.TextLabelNode.class.getDeclaredField("text");
		text.setAccessible(true);
		assertEquals("3", text.get(book.actor("counter").getNode()));
	}

	@Test
	public void aTextDialogShowsItsTextOverItsOverlayAndHidesThemAgain() throws Exception {
		BookRun book = new BookRun("games/dialog");
		assertEquals(0xFF1E88E5, shown(book, "dialog__text"));
		Actor overlay = book.actor("dialog__overlay");
		book.actor("dialog").runAction("showDialog");
		book.run(0.2f);
		assertFalse(overlay.getHidden());
		assertEquals(255, overlay.getNode().getCocosNode().getOpacity());
		// The container is at 0,0 while shown and at 0,-800 once hidden.
		assertPosition(book, "dialog__container", 0, 0);
		book.actor("dialog").runAction("hideDialog");
		book.run(0.2f);
		assertTrue(overlay.getHidden());
		assertPosition(book, "dialog__container", 0, -800);
	}

	/**
	 * Reads pixel 50,20 of the sprite's own texture, not of the screen, so it reflects swapped
	 * images without a redraw.
	 */
	static int shown(BookRun book, String actor) {
		return ((CCSprite) book.actor(actor).getNode().getCocosNode()).getTexture().getBitmap().getPixel(50, 20);
	}

	@Test
	public void unmixedPiecesKeepTheirPlaceAndAFailedDropReturnsThere() throws Exception {
		BookRun book = new BookRun("games/puzzle");
		book.pages.goTo("r", null, 0f);
		book.run(0.1f);
		assertPosition(book, "p1", 300, 300);
		book.drag(300, 300, 600, 600);
		// The piece returns to where it started, and stays touchable, on a page that did not
		// shuffle its pieces.
		assertPosition(book, "p1", 300, 300);
		assertTrue(book.actor("p1").getTouchable());
	}

	@Test
	public void aMaskedPieceShowsTheBoardUnderItInItsOwnShape() throws Exception {
		BookRun book = new BookRun("games/puzzle");
		book.pages.goTo("q", null, 0f);
		book.run(0.1f);
		Bitmap piece = null;
		// Finds the GIRenderTexture child of pm's sprite; if there are several, the last one wins.
		for (CCNode child : book.actor("pm").getNode().getSprite().getChildren()) {
			if (child instanceof GIRenderTexture) {
				piece = ((GIRenderTexture) child).getBitmap();
			}
		}
		assertEquals(0xFF1E88E5, piece.getPixel(50, 50));
		// The corner pixel 2,2 lies outside the piece's shape and has zero alpha.
		assertEquals(0, piece.getPixel(2, 2) >>> 24);
	}

	static void assertPosition(BookRun book, String actor, float x, float y) {
		CGPoint p = book.actor(actor).getNode().getPosition();
		assertEquals(actor + " x", x, p.x, 0.5f);
		assertEquals(actor + " y", y, p.y, 0.5f);
	}

	/**
	 * Canvas y counts up from the bottom while bitmap rows count down from the top, so y 50 on a
	 * 200-row bitmap reads row 149.
	 */
	static int canvasPixel(BookRun book, int x, int y) {
		Bitmap canvas = ((CanvasNode) book.actor("canvas").getNode()).getCCNode().getBitmap();
		return canvas.getPixel(x, canvas.getHeight() - 1 - y);
	}
}
