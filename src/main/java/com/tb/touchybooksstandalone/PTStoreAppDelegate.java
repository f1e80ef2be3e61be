package com.tb.touchybooksstandalone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.gi.touchybooksmotor.actors.PagedScene;
import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.facade.GameManager;
import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.factory.SceneFactory;
import com.gi.touchybooksmotor.managers.ActorManager;
import com.gi.touchybooksmotor.managers.SceneManager;
import com.gi.touchybooksmotor.managers.cocos.DirectorManager;
import com.tb.touchybooksstandalone.stores.manager.StoreManager;

import java.util.List;

/**
 * The reader's host: it opens the book folder that its subclass names, shows the book full screen
 * through the engine, and hands the book's custom commands back to the subclass. Back or menu opens
 * the subclass's options screen; its result 2 exits, and RESULT_OK with goToSceneIndex shows that
 * page.
 */
public abstract class PTStoreAppDelegate extends Activity {
	static final int REQUEST_OPTIONS = 0;
	static final int RESULT_EXIT = 2;
	static final int EXIT = 4;

	/** Set when the reader is on its way out. */
	protected boolean i;
	protected FrameLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		c();
		if (isFinishing()) {
			return;
		}
		StoreManager.getInstance().setStoreType(i());
		GameManager gameManager = GameManager.getInstance();
		gameManager.setActivity(this);
		gameManager.setSample(e());
		gameManager.setResourceLocation(g());
		gameManager.setRootPath(Environment.getExternalStorageDirectory().getPath() + "/.BTbook/" + d());
		gameManager.setActionRunner(new GameManager.ActionRunner() {
			@Override
			public void performAction(String key, List<Object> arguments) {
				a(key, arguments);
			}
		});
		layout = new FrameLayout(this);
		setContentView(layout);
		layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (layout.getWidth() == 0 || layout.getHeight() == 0) {
					return;
				}
				layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				DirectorManager.getInstance().attachTo(layout);
				SceneManager.getInstance().load(ActorManager.getInstance().getConfig());
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		DirectorManager.getInstance().resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		DirectorManager.getInstance().pause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			Intent options = new Intent(this, k());
			options.putExtra("publicationId", o().longValue());
			options.putExtra("externalStoragePath", q());
			options.putExtra("is_demo", e());
			startActivityForResult(options, REQUEST_OPTIONS);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_EXIT) {
			r();
		} else if (resultCode == RESULT_OK && data != null && data.hasExtra("goToSceneIndex")) {
			SceneManager.getInstance().goToIndex(data.getIntExtra("goToSceneIndex", 0), null, -1f);
		}
	}

	/**
	 * Releases the engine and the caches, then finishes; 4 is the exit path.
	 */
	protected void a(int reason) {
		b();
		DirectorManager.release();
		SceneManager.reset();
		NodeFactory.resetInstance();
		SceneFactory.resetInstance();
		PagedScene.clearButtonImages();
		finish();
	}

	/** The book's custom commands (GIActionCustom), handed on by the engine. */
	public abstract void a(String command, List<Object> arguments);

	/** Releases the caches. */
	protected abstract void b();

	/** Reads the book to open from the intent; finishes when there is none. */
	public abstract void c();

	/** The book folder under /sdcard/.BTbook/. */
	public abstract String d();

	/** Whether the book is a sample. */
	protected abstract boolean e();

	/** The store link of the app. */
	protected abstract String f();

	/** Where the book's resources lie. */
	protected abstract Facade.ResourceLocation g();

	protected abstract void h();

	/** The store the app is sold through. */
	protected abstract StoreManager.StoreType i();

	protected abstract boolean j();

	/** The options screen, opened for a result by back or menu. */
	protected abstract Class<?> k();

	protected abstract boolean l();

	/** The subscribe screen. */
	protected abstract Class<?> m();

	/** Whether the licence is valid. */
	protected abstract boolean n();

	/** The book's publication id. */
	protected abstract Long o();

	/** The book's name. */
	protected abstract String p();

	/** The book folder, as handed to the options screen. */
	protected abstract String q();

	/** The exit path. */
	protected abstract void r();

	protected abstract boolean s();

	protected abstract boolean t();

	protected abstract boolean u();

	protected abstract boolean v();

	/** Gravity for what the host lays over the book. */
	protected abstract int w();

	/** The device class the book's resources are made for. */
	public abstract String x();
}
