package com.gi.touchybooksmotor.engine;

import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.facade.GameManager;
import com.gi.touchybooksmotor.managers.SceneController;
import com.gi.touchybooksmotor.managers.SceneResolver;
import com.gi.touchybooksmotor.util.compatibility.CompatibilityFlag;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The state of the book being read (read mode, highlight, compatibility flags) and the resolver of
 * its files: a resource is looked up in the folders GameManager gives for its kind (languages),
 * then in the book's root, in the book folder or in the APK's assets.
 */
public class GameState {
	public static GameState instance;
	public static SceneController sceneManager;
	public static List<SceneResolver> sceneResolvers = new ArrayList<SceneResolver>();
	public static boolean DEBUG = false;
	public static Boolean debugMode = false;

	private Facade.ReadMode readMode = Facade.ReadMode.TBMFacadeReadModeForMe;
	private boolean highlightEnabled = true;
	// Highlighting is on; books turn it off with "interactionHighlightEnabled".
	private final EnumSet<CompatibilityFlag> compatibility = EnumSet.of(CompatibilityFlag.TBMCompatibilityCheckShowHighlight);

	public static GameState getInstance() {
		if (instance == null) {
			instance = new GameState();
		}
		return instance;
	}

	/** Forgets the state; the next getInstance() starts afresh. */
	public void dispose() {
		instance = null;
	}

	public String getRootPath() {
		return GameManager.getInstance().getRootPath();
	}

	public boolean isHighlightEnabled() {
		return highlightEnabled;
	}

	public void setInteractionHighlightEnabled(Boolean enabled) {
		highlightEnabled = enabled;
	}

	public Facade.ReadMode getReadMode() {
		return readMode;
	}

	public void setReadMode(Facade.ReadMode mode) {
		readMode = mode;
	}

	public boolean isCompatibilityEnabled(CompatibilityFlag flag) {
		return compatibility.contains(flag);
	}

	/** The path of an existing file of this kind, or null. */
	public String resolvePath(String file, Facade.ResourceType type) {
		if (file == null) {
			return null;
		}
		if (file.startsWith("/")) {
			return new File(file).exists() ? file : null;
		}
		List<String> candidates = new ArrayList<String>();
		for (String directory : GameManager.getInstance().getResourceDirectories(type)) {
			candidates.add(getRootPath() + directory + "/" + file);
		}
		candidates.add(getRootPath() + file);
		for (String candidate : candidates) {
			if (exists(candidate)) {
				return candidate;
			}
		}
		return null;
	}

	/** "song" and "mp3" give "song.mp3"; a name that has the extension stays as it is. */
	public String buildFileName(String name, String extension) {
		return name.endsWith("." + extension) ? name : name + "." + extension;
	}

	/** The path as it is when it exists, else with the extension added when that exists, else null. */
	public String resolveFile(String path, String extension) {
		if (path == null || exists(path)) {
			return path;
		}
		String withExtension = buildFileName(path, extension);
		return exists(withExtension) ? withExtension : null;
	}

	/** The texture beside a sprite sheet: "a/walk.plist" and "png" give "a/walk.png". */
	public String resolveTexturePath(String plistPath, String extension) {
		int dot = plistPath.lastIndexOf('.');
		return (dot > plistPath.lastIndexOf('/') ? plistPath.substring(0, dot) : plistPath) + "." + extension;
	}

	private boolean exists(String path) {
		GameManager gm = GameManager.getInstance();
		if (gm.getResourceLocation() != Facade.ResourceLocation.In_assets) {
			return new File(path).isFile();
		}
		try {
			InputStream in = gm.getActivity().getAssets().open(path);
			in.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
