/*
 * Builds a fresh engine for one test book. It resets the engine's singletons, makes an activity
 * holding a FrameLayout, and gives GameManager the root path, the "en" sound folder and a runner
 * that logs custom actions. It then attaches the director's view to the layout and loads the
 * scenes from ActorManager's config. Tests drive the engine through touch, tap and drag, which
 * convert director coordinates to view coordinates before dispatching, and through run, which
 * advances the main looper's clock. A media-player listener records every player the engine
 * creates, so players(file) can find them by data source.
 */
package com.gi.touchybooksmotor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.facade.GameManager;
import com.gi.touchybooksmotor.managers.ActorManager;
import com.gi.touchybooksmotor.managers.SceneManager;
import com.gi.touchybooksmotor.managers.cocos.DirectorManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A book of the test data opened as a host opens it (activity, book folder, language folder,
 * custom actions), with touches on the engine's view and time passed on the main looper.
 */
class BookRun {
	final String root;
	final Activity activity;
	final SceneManager pages;
	final List<String> hostActions = new ArrayList<String>();
	final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	BookRun(String folder) throws Exception {
		EngineReset.all();
		// The trailing slash matters because the root is joined directly to relative names such as
		// "en/pop.mp3", both by the host and by players(file).
		root = new File("src/test/resources/" + folder).getAbsolutePath() + "/";
		// Every media source reports a 1000 ms duration and no preparation delay, so players
		// prepare at once and a sound ends one second after it starts.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
		FrameLayout layout = new FrameLayout(activity);
		activity.setContentView(layout);
		// Lets main-looper work left from activity setup run before the engine is configured.
		run(0);
		GameManager host = GameManager.getInstance();
		host.setActivity(activity);
		host.setRootPath(root);
		host.setResourceDirectories(Arrays.asList("en"), Facade.ResourceType.TBMFacadeResourceTypeSound);
		// Each custom action is logged as its key alone, or as key, a space and its arguments,
		// giving entries like "exit [now]".
		host.setActionRunner((key, arguments) -> hostActions.add(arguments == null ? key : key + " " + arguments));
		DirectorManager.getInstance().attachTo(layout);
		pages = SceneManager.getInstance();
		pages.load(ActorManager.getInstance().getConfig());
		// The tenth of a second lets the first scene start and run its entry actions before a test
		// looks at it.
		run(0.1f);
	}

	void run(float seconds) {
		// Seconds become milliseconds by truncating the product, so 0.6 s idles the looper for 600
		// ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	Actor actor(String name) {
		return pages.getScene().findActor(name);
	}

	void touch(int action, float x, float y) {
		// convertToUI turns the director's bottom-up y into the view's top-down y before the
		// MotionEvent is built.
		CGPoint ui = CCDirector.sharedDirector().convertToUI(CGPoint.make(x, y));
		CCDirector.sharedDirector().getOpenGLView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ui.x, ui.y, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void tap(String actor) {
		// Taps the centre of the actor: half its content size in node space, converted to world
		// space.
		CGPoint p = actor(actor).getNode().convertToWorldSpace(CGPoint.make(actor(actor).getNode().getContentSize().width / 2,
				actor(actor).getNode().getContentSize().height / 2));
		tap(p.x, p.y);
	}

	void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	/** The colour the engine's view shows at a point of the director's space. */
	int pixel(float x, float y) {
		View view = CCDirector.sharedDirector().getOpenGLView();
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		CGPoint ui = CCDirector.sharedDirector().convertToUI(CGPoint.make(x, y));
		// Masking off alpha leaves plain RGB, which is how tests write expected colours such as
		// 0x5E35B1.
		return screen.getPixel((int) ui.x, (int) ui.y) & 0xFFFFFF;
	}

	/** Players made for the file, oldest first. */
	List<ShadowMediaPlayer> players(String file) {
		List<ShadowMediaPlayer> found = new ArrayList<ShadowMediaPlayer>();
		for (ShadowMediaPlayer p : players) {
			// The expected source is built from root + file, so file is given relative to the book
			// folder.
			if (p.getDataSource().equals(DataSource.toDataSource(root + file))) {
				found.add(p);
			}
		}
		return found;
	}
}
