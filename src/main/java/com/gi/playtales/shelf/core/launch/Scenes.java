/*
 * Supplies the scenes tab with scene names and the current scene index from GameManager, plus
 * screenshot files read from the book's screenshots directory. The directory is found through the
 * static externalStoragePath kept by BaseOptionsMenuTabs. Bitmaps are loaded on request, scaled to
 * the given bounds.
 */
package com.gi.playtales.shelf.core.launch;

import android.graphics.Bitmap;

import com.gi.androidutilities.utils.bitmap.BitmapLoader;
import com.gi.touchyBooks.core.TouchyBooksCore;
import com.gi.touchyBooks.menu.BaseOptionsMenuTabs;
import com.gi.touchyBooks.menu.BaseScenes;
import com.gi.touchyBooks.menu.exceptions.MenuException;
import com.gi.touchybooksmotor.facade.GameManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class Scenes extends BaseScenes {

	@Override
	protected List<String> getSceneNames() {
		return GameManager.getInstance().getSceneNames();
	}

	@Override
	protected int getCurrentSceneIndex() {
		return GameManager.getInstance().getCurrentSceneIndex();
	}

	@Override
	protected HashMap<String, String> loadSceneFiles() throws MenuException {
		// MenuException from getScreenshotsDir propagates to the caller. A directory that does not
		// exist yields an empty map.
		File dir = this.getScreenshotsDir();
		HashMap<String, String> scenes = new HashMap<String, String>();
		if (dir != null) {
			if (dir.exists()) {
				// Each plain file is keyed by its bare name and mapped to its full path.
				// Subdirectories are skipped, and a later duplicate name would overwrite an
				// earlier one.
				for (File f : dir.listFiles()) {
					if (!f.isDirectory()) {
						scenes.put(f.getName(), f.toString());
					}
				}
			}
		}
		return scenes;
	}

	@Override
	protected Bitmap loadScreenshot(String fileName, int maxWidth, int maxHeight) {
		return BitmapLoader.loadBitmap(context, fileName, maxWidth, maxHeight);
	}

	public File getScreenshotsDir() throws MenuException {
		// Both a null and an empty storage path are rejected, since either would resolve to a
		// screenshots folder directly under ".BTbook/".
		if (BaseOptionsMenuTabs.externalStoragePath == null || BaseOptionsMenuTabs.externalStoragePath.equals("")) {
			throw new MenuException();
		}
		final String dirPath = TouchyBooksCore.sdcardPath + ".BTbook/" + BaseOptionsMenuTabs.externalStoragePath
				+ "screenshots";
		return new File(dirPath);
	}

}
