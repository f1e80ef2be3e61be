/*
 * Resets static singletons in two ways. Where a class has a reset or release method, it is called.
 * The engine's remaining managers and factories have their static "instance" field set to null by
 * reflection, and the cocos classes their "shared" field. BookRun calls all() before building
 * anything, so each book creates its managers afresh.
 */
package com.gi.touchybooksmotor;

import com.gi.touchybooksmotor.actors.PagedScene;
import com.gi.touchybooksmotor.data.UserData;
import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.facade.GameManager;
import com.gi.touchybooksmotor.factory.ActionFactory;
import com.gi.touchybooksmotor.factory.ActorFactory;
import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.factory.SceneFactory;
import com.gi.touchybooksmotor.managers.ActorManager;
import com.gi.touchybooksmotor.managers.PathManager;
import com.gi.touchybooksmotor.managers.SceneManager;
import com.gi.touchybooksmotor.managers.cocos.DirectorManager;

import java.lang.reflect.Field;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.CCScheduler;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

/**
 * Drops the engine's and the cocos stand-in's singletons, which outlive a test in Robolectric's
 * shared class loader.
 */
public class EngineReset {
	public static void all() throws Exception {
		SceneManager.reset();
		DirectorManager.release();
		SceneFactory.resetInstance();
		NodeFactory.resetInstance();
		PagedScene.clearButtonImages();
		CCSpriteFrameCache.purgeSharedSpriteFrameCache();
		// This static field is assigned directly, without reflection or a reset method.
		GameState.sceneManager = null;
		for (Class<?> c : new Class<?>[] { GameManager.class, GameState.class, ActorManager.class, PathManager.class, UserData.class,
				ActionFactory.class, ActorFactory.class }) {
			// If a listed class has no field of that exact name, getDeclaredField throws
			// NoSuchFieldException, and all() passes it on.
			clear(c, "instance");
		}
		for (Class<?> c : new Class<?>[] { CCDirector.class, CCScheduler.class, CCActionManager.class, CCTextureCache.class }) {
			clear(c, "shared");
		}
	}

	/**
	 * Null is passed as the receiver because the field is static; setAccessible lets private
	 * fields be written.
	 */
	static void clear(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, null);
	}
}
