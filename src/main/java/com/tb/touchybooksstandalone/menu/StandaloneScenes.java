/*
 * Supplies the base scenes menu with its data. Scene names and the current scene index come from
 * GameManager. Screenshot paths come from listing the screenshots asset folder, and each image is
 * decoded scaled to the given screen size. A listing failure raises MenuException, while a
 * screenshot that cannot be opened yields null.
 */
package com.tb.touchybooksstandalone.menu;

import android.graphics.Bitmap;

import com.gi.androidutilities.utils.bitmap.BitmapLoader;
import com.gi.touchyBooks.menu.BaseScenes;
import com.gi.touchyBooks.menu.exceptions.MenuException;
import com.gi.touchybooksmotor.facade.GameManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class StandaloneScenes extends BaseScenes {
	
	@Override
	protected List<String> getSceneNames () {
		return GameManager.getInstance().getSceneNames();
	}

	@Override
	protected HashMap<String, String> loadSceneFiles () throws MenuException {
		HashMap<String, String> sceneFiles = new HashMap<String, String>();
		try {
			String[] scenes = this.getAssets().list("screenshots");
			if (scenes != null && scenes.length > 0) {
				for (String sceneFile : scenes) {
					// Key is the bare asset name and value its path from the assets root; for
					// example "a.png" maps to "screenshots/a.png" on Android, where the separator
					// is a slash.
					sceneFiles.put(sceneFile, "screenshots" + File.separator +  sceneFile);
				}
			}
		} catch (IOException ex) {
			// Failure is reported as an exception rather than an empty map, so callers can tell it
			// apart from an empty folder.
			throw new MenuException();
		}
		return sceneFiles;
	}

	@Override
	protected Bitmap loadScreenshot (String uri, int screenWidth, int screenHeight) {
		Bitmap result = null;
		try {
			result = BitmapLoader.decodeScaledBitmap(this.getResources(), this.getAssets().open(uri), screenWidth, screenHeight);
		} catch (IOException ex) {
			// Callers must handle a null bitmap when the asset cannot be opened.
			result = null;
		}
		return result;
	}

    @SuppressWarnings("ConstantConditions")
    @Override
	protected int getCurrentSceneIndex() {
		return GameManager.getInstance().getCurrentSceneIndex();
	}

}
