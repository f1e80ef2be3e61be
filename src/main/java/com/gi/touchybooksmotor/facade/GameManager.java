package com.gi.touchybooksmotor.facade;

import android.app.Activity;

import com.gi.touchybooksmotor.managers.SceneManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The host's entry to the engine. The host sets the activity, the sample flag, where the book
 * lies (its root ends with '/'), the language folders and the runner of custom actions; page
 * calls go to the SceneManager.
 */
public class GameManager {

	/** The host's side of the actions that the book hands on (GIActionCustom). */
	public interface ActionRunner {
		void performAction(String key, List<Object> arguments);
	}

	private static GameManager instance;

	private Activity activity;
	private boolean sample;
	private Facade.ResourceLocation resourceLocation = Facade.ResourceLocation.In_external_storage;
	private String rootPath = "";
	private final HashMap<Facade.ResourceType, List<String>> resourceDirectories = new HashMap<Facade.ResourceType, List<String>>();
	private Boolean soundEffectsOn = true;
	private ActionRunner actionRunner;

	public static GameManager getInstance() {
		if (instance == null) {
			instance = new GameManager();
		}
		return instance;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public boolean isSample() {
		return sample;
	}

	public void setSample(boolean sample) {
		this.sample = sample;
	}

	public Facade.ResourceLocation getResourceLocation() {
		return resourceLocation;
	}

	public void setResourceLocation(Facade.ResourceLocation location) {
		resourceLocation = location;
	}

	public String getRootPath() {
		return rootPath;
	}

	public void setRootPath(String path) {
		rootPath = path;
	}

	/** Folders (such as a language, "en") searched before the root for this kind of resource. */
	public void setResourceDirectories(List<String> directories, Facade.ResourceType type) {
		resourceDirectories.put(type, new ArrayList<String>(directories));
	}

	public List<String> getResourceDirectories(Facade.ResourceType type) {
		List<String> directories = resourceDirectories.get(type);
		return directories != null ? directories : new ArrayList<String>();
	}

	public Boolean isSoundEffectsOn() {
		return soundEffectsOn;
	}

	public void setSoundEffectsOn(Boolean on) {
		soundEffectsOn = on;
	}

	public ActionRunner getActionRunner() {
		return actionRunner;
	}

	public void setActionRunner(ActionRunner runner) {
		actionRunner = runner;
	}

	public List<String> getSceneNames() {
		return SceneManager.getInstance().getSceneNames();
	}

	public int getCurrentSceneIndex() {
		return SceneManager.getInstance().getCurrentIndex();
	}

	public String getCurrentScene() {
		return SceneManager.getInstance().getSceneName();
	}

	public void goTo(String scene) {
		SceneManager.getInstance().goTo(scene, null, -1f);
	}

	public void loadScene(String scene) {
		SceneManager.getInstance().goTo(scene, null, -1f);
	}
}
