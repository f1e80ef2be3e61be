package com.gi.touchybooksmotor.managers;

import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.actors.PagedScene;
import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.factory.ActionFactory;
import com.gi.touchybooksmotor.factory.ActorFactory;
import com.gi.touchybooksmotor.factory.SceneFactory;
import com.gi.touchybooksmotor.facade.GameManager;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.cocos2d.utils.PlistParser;

/**
 * The book loader. A book folder holds book.plist, a plist whose YES and NO strings are read as
 * booleans. Its root dict is the book's config (SceneManager.load): "scenes" maps each page name
 * to its scene and "games" each scene opened outside the page order, beside keys such as
 * "startScene", "bgMusic", "transition", "prevPageImage". A scene is a dict of its attributes
 * ("sceneType", "bgMusic", ...), its "animations" and its "actors": an array of actor dicts, each
 * with a "name", its attributes ("actorType", "image", "position", "touchable", ...), its own
 * "animations" and child "actors". "animations" maps an action list's name ("enter", "touch",
 * "drop", ...) to an array of actions: dicts of "type", "parameters" and "duration". An actor's
 * place in its array is its z order. Lists other than "enter" are built when first run, unless
 * the actor's "loadActionsOnDemand" is NO.
 */
public class ActorManager {
	public static final String BOOK_FILE = "book.plist";
	private static ActorManager instance;

	private HashMap<String, Object> config;
	private String configRoot;
	private MusicHighlightActor currentScene;
	private final Map<Actor, HashMap<String, Object>> actorData = new WeakHashMap<Actor, HashMap<String, Object>>();

	public static ActorManager getInstance() {
		if (instance == null) {
			instance = new ActorManager();
		}
		return instance;
	}

	/** The description of the book under GameManager's root, read once. */
	@SuppressWarnings("unchecked")
	public HashMap<String, Object> getConfig() {
		String root = GameManager.getInstance().getRootPath();
		if (config == null || !root.equals(configRoot)) {
			String path = GameState.getInstance().resolvePath(BOOK_FILE, Facade.ResourceType.TBMFacadeResourceTypeData);
			if (path == null) {
				throw new IllegalStateException("No " + BOOK_FILE + " in " + root);
			}
			try (InputStream in = GameManager.getInstance().getResourceLocation() == Facade.ResourceLocation.In_assets
					? GameManager.getInstance().getActivity().getAssets().open(path) : new FileInputStream(path)) {
				config = (HashMap<String, Object>) readFlags(PlistParser.parse(in));
				configRoot = root;
			} catch (IOException e) {
				throw new IllegalStateException("Can't read " + path, e);
			}
		}
		return config;
	}

	@SuppressWarnings("unchecked")
	private static Object readFlags(Object value) {
		if ("YES".equals(value) || "NO".equals(value)) {
			return "YES".equals(value);
		} else if (value instanceof Map) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
				entry.setValue(readFlags(entry.getValue()));
			}
		} else if (value instanceof List) {
			List<Object> list = (List<Object>) value;
			for (int i = 0; i < list.size(); i++) {
				list.set(i, readFlags(list.get(i)));
			}
		}
		return value;
	}

	/** A new scene with its actors and actions; null when the book has no such scene. */
	@SuppressWarnings("unchecked")
	public MusicHighlightActor getScene(String name) {
		HashMap<String, Object> data = null;
		for (String group : new String[] { "scenes", "games" }) {
			HashMap<String, Object> scenes = (HashMap<String, Object>) getConfig().get(group);
			if (data == null && scenes != null) {
				data = (HashMap<String, Object>) scenes.get(name);
			}
		}
		if (data == null) {
			Log.e(ActorManager.class.getSimpleName(), "The book has no scene " + name);
			return null;
		}
		MusicHighlightActor scene = SceneFactory.getInstance().createScene(name, data);
		if (scene == null) {
			return null;
		}
		actorData.put(scene, data);
		if (scene instanceof PagedScene) {
			// The paged scene's content and actions live in its base actor.
			actorData.put(scene.findActor(name + "_base"), data);
		}
		loadFirstActions(scene);
		addActors(scene, scene, (List<HashMap<String, Object>>) data.get("actors"));
		return scene;
	}

	@SuppressWarnings("unchecked")
	private void addActors(Actor parent, MusicHighlightActor scene, List<HashMap<String, Object>> actors) {
		if (actors == null) {
			return;
		}
		for (int z = 0; z < actors.size(); z++) {
			HashMap<String, Object> data = actors.get(z);
			Actor actor = ActorFactory.getInstance().createActor((String) data.get("name"), data);
			actorData.put(actor, data);
			if (parent == scene) {
				scene.addAction(actor, z);
			} else {
				parent.addChildAt(actor, z);
			}
			loadFirstActions(actor);
			addActors(actor, scene, (List<HashMap<String, Object>>) data.get("actors"));
		}
	}

	@SuppressWarnings("unchecked")
	private void loadFirstActions(Actor actor) {
		HashMap<String, Object> animations = (HashMap<String, Object>) actorData.get(actor).get("animations");
		if (animations != null) {
			for (String action : animations.keySet()) {
				if (action.equals("enter") || !actor.getEnabled()) {
					loadActions(action, actor.getScene(), actor);
				}
			}
		}
	}

	/** Builds the actor's list of this name from the book into its properties. */
	@SuppressWarnings("unchecked")
	public void loadActions(String action, MusicHighlightActor scene, Actor actor) {
		HashMap<String, Object> data = actorData.get(actor);
		HashMap<String, Object> animations = data == null ? null : (HashMap<String, Object>) data.get("animations");
		if (animations != null && animations.get(action) != null) {
			actor.addActions(build(action, (List<HashMap<String, Object>>) animations.get(action), actor), action);
		}
	}

	/** Builds every list of an {action: [action map...]} dict into the actor. */
	@SuppressWarnings("unchecked")
	public void loadAnimations(HashMap<String, Object> animations, Actor actor) {
		if (animations != null) {
			for (String action : animations.keySet()) {
				actor.addActions(build(action, (List<HashMap<String, Object>>) animations.get(action), actor), action);
			}
		}
	}

	private static GIActionWrapper[] build(String action, List<HashMap<String, Object>> maps, Actor actor) {
		GIActionWrapper[] actions = new GIActionWrapper[maps.size()];
		for (int i = 0; i < actions.length; i++) {
			actions[i] = ActionFactory.getInstance().createAction(action, maps.get(i), actor);
		}
		return actions;
	}

	public void setCurrentScene(MusicHighlightActor scene) {
		currentScene = scene;
	}
}
