/*
 * Each test opens the small book through a fresh BookRun in @Before and checks one engine job. It
 * drives page calls, touches and looper time, then reads back scene names, actor positions,
 * opacities, rendered pixels, media-player states and the host action log. The helpers forward to
 * that BookRun so test bodies stay short. Expected positions and colours come from the layout and
 * actions that the book's resource files define.
 */
package com.gi.touchybooksmotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.galnovik.tbook.Screens;
import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.actors.PagedScene;
import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.facade.GameManager;
import com.gi.touchybooksmotor.managers.GISoundManager;
import com.gi.touchybooksmotor.managers.SceneManager;
import com.gi.touchybooksmotor.managers.cocos.DirectorManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The engine's jobs, each run from the small book in src/test/resources/book through the engine's
 * own classes, with the reader's part (activity, book folder, custom actions) played here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h800dp-mdpi")
public class EngineJobsTest {
	/**
	 * Absolute path with a trailing slash, in the same form as the background music paths that
	 * job5 reads from the sound manager.
	 */
	static final String BOOK = new File("src/test/resources/book").getAbsolutePath() + "/";

	BookRun book;
	Activity activity;
	SceneManager pages;
	List<String> hostActions;

	@Before
	public void openBook() throws Exception {
		book = new BookRun("book");
		activity = book.activity;
		pages = book.pages;
		hostActions = book.hostActions;
	}

	void run(float seconds) {
		book.run(seconds);
	}

	Actor actor(String name) {
		return book.actor(name);
	}

	View view() {
		return CCDirector.sharedDirector().getOpenGLView();
	}

	void touch(int action, float x, float y) {
		book.touch(action, x, y);
	}

	void tap(float x, float y) {
		book.tap(x, y);
	}

	int pixel(float x, float y) {
		return book.pixel(x, y);
	}

	/**
	 * Half a point of tolerance absorbs float rounding from actions and from the touch coordinate
	 * conversion.
	 */
	void assertAt(String actor, float x, float y) {
		CGPoint p = actor(actor).getNode().getPosition();
		assertEquals(actor + " x", x, p.x, 0.5f);
		assertEquals(actor + " y", y, p.y, 0.5f);
	}

	/**
	 * Returns the oldest player made for the file, or null when none was made; later players for
	 * the same file are not looked at.
	 */
	ShadowMediaPlayer player(String file) {
		List<ShadowMediaPlayer> found = book.players(file);
		return found.isEmpty() ? null : found.get(0);
	}

	@Test
	public void job1_theBookOpensOnItsFirstPageWithItsActorsPlaced() throws Exception {
		// The three page names come back in a fixed order, and the book opens on the first one.
		assertEquals(Arrays.asList("page01", "page02", "page03"), GameManager.getInstance().getSceneNames());
		assertEquals("page01", GameManager.getInstance().getCurrentScene());
		assertAt("read_for_me", 512, 520);
		// The view fits the 1024 x 768 design; each button shows where the book puts it.
		assertEquals(Math.round(768 * view().getWidth() / 1024f), view().getHeight(), 1);
		// The point 400,520 lies inside the read_for_me button, which is centred at 512,520.
		assertEquals(0x5E35B1, pixel(400, 520));
		assertEquals(0xBFE3F5, pixel(100, 700));
		Screens.capture(activity, "engine-page01");
	}

	@Test
	public void job2_pagesTurnWithATransitionAndGameScenesOpenAndClose() throws Exception {
		// next returns true while a following page exists; the fade transition is still running at
		// 0.2 s and has ended by 0.7 s.
		assertTrue(pages.next(null, -1f));
		run(0.2f);
		assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof CCFadeTransition);
		run(0.5f);
		assertFalse(CCDirector.sharedDirector().getRunningScene() instanceof CCFadeTransition);
		assertEquals("page02", pages.getSceneName());
		Screens.capture(activity, "engine-page02");

		// The page's own next button, at the lower right corner, turns the page.
		tap(1000, 30);
		run(1f);
		assertEquals("page03", pages.getSceneName());
		// On the last page next returns false and leaves the scene where it was.
		assertFalse(pages.next(null, -1f));
		assertEquals("page03", pages.getSceneName());
		// goToIndex with a zero duration jumps to the first page, where previous has no page to
		// return to.
		pages.goToIndex(0, null, 0f);
		assertFalse(pages.previous(null, -1f));
		pages.goTo("page02", null, 0f);
		run(0.1f);

		// The door opens the game room; its back actor returns to the page.
		tap(950, 700);
		run(0.1f);
		assertEquals("game_room", pages.getSceneName());
		tap(100, 700);
		run(0.1f);
		assertEquals("page02", pages.getSceneName());

		// openScene stacks the scenes page02, game_room, page03; back pops one scene to game_room,
		// and backToStart returns to the bottom of the stack, page02.
		pages.openScene("game_room", null, 0f);
		pages.openScene("page03", null, 0f);
		pages.back(null, 0f);
		assertEquals("game_room", pages.getSceneName());
		pages.openScene("page03", null, 0f);
		pages.backToStart(null, 0f);
		assertEquals("page02", pages.getSceneName());
	}

	@Test
	public void job3_aTouchedActorRunsItsActionsAndADraggedOneDropsOnItsTarget() {
		pages.goTo("page02", null, 0f);
		run(0.1f);
		// The tap at 300,300 starts an action that brings the ball to 300,400 within 0.6 s.
		tap(300, 300);
		run(0.6f);
		assertAt("ball", 300, 400);

		// Dropped away from the basket, the scene range sends the cat back.
		touch(MotionEvent.ACTION_DOWN, 200, 600);
		touch(MotionEvent.ACTION_MOVE, 300, 500);
		touch(MotionEvent.ACTION_UP, 400, 500);
		// On release the cat still sits at the drop point; the return to 200,600 shows only after
		// looper time passes.
		assertAt("cat", 300, 500);
		run(0.1f);
		assertAt("cat", 200, 600);

		// Dropped on the basket, the actor range runs "caught", which fades it out.
		touch(MotionEvent.ACTION_DOWN, 200, 600);
		touch(MotionEvent.ACTION_MOVE, 500, 400);
		touch(MotionEvent.ACTION_MOVE, 800, 200);
		touch(MotionEvent.ACTION_UP, 800, 200);
		// The 0.3 s lets the fade run to zero opacity while the cat stays where it was dropped.
		run(0.3f);
		assertAt("cat", 800, 200);
		assertEquals(0, actor("cat").getNode().getCocosNode().getOpacity());
	}

	@Test
	public void job4_eachKindOfActionChangesItsActor() {
		pages.goTo("page03", null, 0f);
		run(0.1f);
		Actor toy = actor("toy");
		// Actions are run by name from the toy's properties, and each is checked after enough
		// looper time for it to end.
		toy.runAction("move");
		run(1.1f);
		assertAt("toy", 200, 100);
		toy.runAction("bezier");
		run(1.1f);
		assertAt("toy", 300, 300);
		for (String ease : new String[] { "ease", "elastic", "rate" }) {
			toy.runAction(ease);
			run(1.1f);
		}
		// Together, the three eased moves carry the toy from 300,300 to 600,300.
		assertAt("toy", 600, 300);
		toy.runAction("repeat");
		run(0.7f);
		// After 0.7 s of repeat, the toy stands 30 points further right.
		assertAt("toy", 630, 300);
		toy.runAction("sequence");
		run(0.3f);
		// At 0.3 s the sequence has not yet moved the toy; by 0.7 s it has reached 50,50.
		assertAt("toy", 630, 300);
		run(0.4f);
		assertAt("toy", 50, 50);
		toy.runAction("state");
		run(0.1f);
		assertAt("toy", 400, 400);

		toy.runAction("rotate");
		run(1.1f);
		assertEquals(90, toy.getNode().getRotation(), 0.5f);
		toy.runAction("forever");
		run(1.3f);
		// forever keeps turning past 130 degrees, and its wrapped actions, stored as a
		// GIActionWrapper array under "forever", never count as finished.
		assertTrue(toy.getNode().getRotation() > 130);
		assertFalse(toy.areActionsFinished((com.gi.touchybooksmotor.actions.GIActionWrapper[]) toy.getProperties().get("forever")));
		toy.runAction("fade");
		run(1.1f);
		assertEquals(0, toy.getNode().getCocosNode().getOpacity());

		toy.runAction("texture");
		run(0.1f);
		// After the texture action, pixel 2,2 of the sprite's own texture is the opaque
		// 0xFF1E88E5.
		assertEquals(0xFF1E88E5, ((CCSprite) toy.getNode().getCocosNode()).getTexture().getBitmap().getPixel(2, 2));
		toy.runAction("call");
		run(0.1f);
		assertFalse(toy.getTouchable());
		toy.runAction("custom");
		run(0.1f);
		// Exactly one entry shows that only the custom action reached the host runner, with its
		// arguments.
		assertEquals(Arrays.asList("exit [now]"), hostActions);

		toy.runAction("enable");
		run(0.1f);
		// enable and remove are run from the toy but act on another actor, ball2.
		assertFalse(actor("ball2").getEnabled());
		toy.runAction("remove");
		run(0.1f);
		assertNull(actor("ball2"));

		CCSprite bird = (CCSprite) actor("bird").getNode().getCocosNode();
		actor("bird").runAction("fly");
		run(0.3f);
		// After 0.3 s of fly, the bird shows a 64-point-wide frame whose texture rectangle starts
		// at x 64.
		assertEquals(64, bird.getTextureRect().origin.x, 0);
		assertEquals(64, bird.getContentSize().width, 0);
	}

	@Test
	public void job5_musicFollowsBookAndPageAndPausesWithTheEffects() {
		// The current background music is reported as an absolute path inside the book folder.
		assertEquals(BOOK + "theme.mp3", GISoundManager.sharedSoundManager().getCurrentBgMusic());
		assertEquals(ShadowMediaPlayer.State.STARTED, player("theme.mp3").getState());
		pages.goTo("page02", null, 0f);
		run(0.1f);
		assertEquals(BOOK + "page2.mp3", GISoundManager.sharedSoundManager().getCurrentBgMusic());
		assertEquals(ShadowMediaPlayer.State.STARTED, player("page2.mp3").getState());

		// The effect comes from the language folder first.
		tap(300, 300);
		// The effect's player is found under en/ because BookRun set "en" as the sound resource
		// folder.
		assertEquals(ShadowMediaPlayer.State.STARTED, player("en/pop.mp3").getState());
		// Pausing the director pauses the music and the effect together, and resuming restarts
		// both.
		DirectorManager.getInstance().pause();
		assertEquals(ShadowMediaPlayer.State.PAUSED, player("page2.mp3").getState());
		assertEquals(ShadowMediaPlayer.State.PAUSED, player("en/pop.mp3").getState());
		DirectorManager.getInstance().resume();
		assertEquals(ShadowMediaPlayer.State.STARTED, player("page2.mp3").getState());
		assertEquals(ShadowMediaPlayer.State.STARTED, player("en/pop.mp3").getState());
	}

	@Test
	public void job6_theMenuSetsTheReadMode() {
		// The book offers no "read by myself" and no games: those buttons are dimmed and dead.
		assertEquals(125, actor("read_by_myself").getNode().getCocosNode().getOpacity());
		assertEquals(125, actor("games").getNode().getCocosNode().getOpacity());
		assertEquals(255, actor("autoplay").getNode().getCocosNode().getOpacity());
		// The tap at 512,400 lands on a dimmed button and leaves the page unchanged.
		tap(512, 400);
		assertEquals("page01", pages.getSceneName());

		// The button at 512,280 sets autoplay, logs "autoplay" to the host and reaches page02
		// within 0.8 s.
		tap(512, 280);
		run(0.8f);
		assertEquals(Facade.ReadMode.TBMFacadeReadModeAutoplay, GameState.getInstance().getReadMode());
		assertEquals(Arrays.asList("autoplay"), hostActions);
		assertEquals("page02", pages.getSceneName());
		// Autoplay runs the page's own actions, hides its page buttons and ignores touches.
		assertAt("ball", 300, 400);
		assertNull(actor("nextPageButton"));
		touch(MotionEvent.ACTION_DOWN, 200, 600);
		touch(MotionEvent.ACTION_MOVE, 400, 400);
		touch(MotionEvent.ACTION_UP, 400, 400);
		// The cat stays at its starting point because touches are ignored in autoplay.
		assertAt("cat", 200, 600);

		pages.goTo("page01", null, 0f);
		run(0.1f);
		// 512,520 is the read_for_me button, which switches to read-for-me mode.
		tap(512, 520);
		run(0.8f);
		assertEquals(Facade.ReadMode.TBMFacadeReadModeForMe, GameState.getInstance().getReadMode());
		// In read-for-me mode the page has a next button again, as a MenuButton.
		assertTrue(actor("nextPageButton") instanceof com.gi.touchybooksmotor.actors.MenuButton);
	}

	@Test
	public void aStopActionEndsTheSongAnInstrumentPlaysByItsName() throws Exception {
		// playMode adds the song's repeating action to the instrument; "stop" removes it by name.
		BookRun song = new BookRun("games/instrument");
		// After playMode has run for 0.6 s, each note file has one player.
		song.tap("playMode");
		song.run(0.6f);
		assertEquals(1, song.players("c4.mp3").size());
		assertEquals(1, song.players("d4.mp3").size());
		song.tap("stop");
		song.run(4f);
		// The counts are unchanged after 4 s, so no new note players were made once the song
		// stopped.
		assertEquals(1, song.players("c4.mp3").size());
		assertEquals(1, song.players("d4.mp3").size());
	}

	@Test
	public void hidingAPageButtonTheBookHasNoImageForLeavesThePageAsItWas() throws Exception {
		// The book names no button images, so its pages show no buttons though they are not hidden.
		BookRun plain = new BookRun("pages");
		PagedScene page = (PagedScene) plain.pages.getScene();
		List<Actor> children = new ArrayList<Actor>(page.getChildren());
		page.setNextHidden(true);
		// setNextHidden leaves the page's child list exactly as it was, and the point 100,384
		// still shows 0xE53935.
		assertEquals(children, page.getChildren());
		assertEquals(0xE53935, plain.pixel(100, 384));
	}

	@Test
	public void inABookWithoutGamesGoingToAnUnknownSceneKeepsThePage() throws Exception {
		BookRun plain = new BookRun("pages");
		// An unknown scene name makes goTo keep page01.
		plain.pages.goTo("nowhere", null, 0f);
		plain.run(0.1f);
		assertEquals("page01", plain.pages.getSceneName());
	}
}
