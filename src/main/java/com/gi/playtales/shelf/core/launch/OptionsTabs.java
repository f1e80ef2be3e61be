/*
 * Options menu tab host for the running book. It plugs the Scenes tab class into
 * BaseOptionsMenuTabs, controls sound effects through GameManager, and leaves most tab setup hooks
 * empty.
 */
package com.gi.playtales.shelf.core.launch;

import com.gi.touchyBooks.core.TouchyBooksCore;
import com.gi.touchyBooks.menu.BaseOptionsMenuTabs;
import com.gi.touchybooksmotor.facade.GameManager;

import java.io.File;

public class OptionsTabs extends BaseOptionsMenuTabs {

	@Override
	protected void loadContent() {
	}

	@Override
	protected Class<?> getScenesTabClass() {
		return Scenes.class;
	}

	@Override
	protected void toggleSoundEffects() {
		// Reads the current sound-effects flag from GameManager and writes back its inverse.
		GameManager.getInstance().setSoundEffectsOn(Boolean.valueOf(!GameManager.getInstance().isSoundEffectsOn().booleanValue()));
	}

	@Override
	protected boolean hasScenes() {
		// The Scenes tab is offered only for a non-demo book whose screenshots directory exists
		// and contains at least one entry. A demo, a missing directory or an unreadable or empty
		// listing gives false.
		boolean hasScenes = !isDemo;
		if (hasScenes) {
			File dir = this.getScreenshotsDir();
			if (dir != null) {
				hasScenes = dir.exists();
				if (hasScenes) {
					File[] content = dir.listFiles();
					if (content != null) {
						hasScenes = content.length > 0;
					} else {
						hasScenes = false;
					}
				} else {
					return hasScenes;
				}
			} else {
				hasScenes = false;
			}
		}
		return hasScenes;
	}

	@Override
	protected boolean isSoundEffectsOn() {
		return GameManager.getInstance().isSoundEffectsOn();
	}

	private File getScreenshotsDir() {
		// Parts are joined without separators, so an externalStoragePath like "b1/" gives
		// ".BTbook/b1/screenshots", while "b1" gives ".BTbook/b1screenshots".
		final String dirPath = TouchyBooksCore.sdcardPath + ".BTbook/" + externalStoragePath
				+ "screenshots";
		return new File(dirPath);
	}

	@Override
	protected void setupTabs() {
	}

	@Override
	protected boolean showGamesHelp() {
		return false;
	}

	@Override
	protected void addRateTab() {
	}

}
