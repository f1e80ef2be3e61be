/*
 * Picks which language folders the game engine searches for images, sounds and data, and keeps the
 * chosen code in a static field. loadLanguageAssets prefers the folder for the device locale, and
 * otherwise takes every listed code that has a folder. setLanguage switches to one code and
 * reloads the current scene. Both end the directory list with an empty entry for assets that are
 * not localized. As a menu scene, onEnter sets the opacity and hidden flag of the "spanish" and
 * "english" actors from the stored code.
 */
package com.tb.touchybooksstandalone.locale;

import android.content.res.AssetManager;

import com.gi.androidutilities.utils.bitmap.BitmapLoader;
import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.facade.GameManager;
import com.gi.touchybooksmotor.menus.MenuScene;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class LanguageAssets extends MenuScene {
	
	private static final String[] languageCodes = {"en", "es", "fr", "de", "it", "ja", "zh", "pt"};
	
	/**
	 * This stays null until one of the static methods finds a folder, and all instances share it.
	 */
	private static String currentLanguage = null;
	
	@Override
	public void onEnter() {
		super.onEnter();
		Actor spanish = findActor("spanish");
		Actor english = findActor("english");

		// A null code, or any code other than es and en, leaves both actors unchanged.
		if (LanguageAssets.currentLanguage != null) {
			if(LanguageAssets.currentLanguage.equals("es")) {
				spanish.getNode().setOpacity(255f);
				spanish.setHidden(Boolean.TRUE);
	
				english.getNode().setOpacity(0f);
				english.setHidden(Boolean.FALSE);
			} else if(LanguageAssets.currentLanguage.equals("en")) {
				spanish.getNode().setOpacity(0f);
				spanish.setHidden(Boolean.FALSE);
	
				english.getNode().setOpacity(255f);
				english.setHidden(Boolean.TRUE);
			}
		}
	}
	
	public static void loadLanguageAssets(AssetManager assetManager) {
		List<String> directories = new LinkedList<String>();
		
		// This is the ISO language code of the default locale, for example fr.
		String currentLang = Locale.getDefault().getLanguage();
		// Folder checks look in the APK assets or elsewhere, depending on the engine's resource
		// location.
		final boolean fromAssets = GameManager.getInstance().getResourceLocation() == Facade.ResourceLocation.In_assets;
		
		if(BitmapLoader.exists(assetManager, currentLang, fromAssets)) {
			// Localize language resources using their locale code name
			directories.add(currentLang + "/");
			LanguageAssets.currentLanguage = currentLang;
		} else {
			// Otherwise every listed code with a folder is added in array order. currentLanguage
			// ends up as the first one found.
			for (String s : languageCodes) {
				if(BitmapLoader.exists(assetManager, s, fromAssets)) {
					directories.add(s + "/");
					// Example: with device locale ko and only fr and de folders present, the list
					// becomes fr/, de/, "" and currentLanguage becomes fr.
					if (directories.size() == 1) {
						LanguageAssets.currentLanguage = s;
					}
				}
			}
		}
		// The empty prefix goes last, after every language folder.
		directories.add(""); // Standard assets
		// The same list is set for all three resource types.
		GameManager.getInstance().setResourceDirectories(directories, Facade.ResourceType.TBMFacadeResourceTypeImage);
		GameManager.getInstance().setResourceDirectories(directories, Facade.ResourceType.TBMFacadeResourceTypeSound);
		GameManager.getInstance().setResourceDirectories(directories, Facade.ResourceType.TBMFacadeResourceTypeData);
	}
	
	public static final void setLanguage(AssetManager assetManager, String lang) {
		final boolean fromAssets = GameManager.getInstance().getResourceLocation() == Facade.ResourceLocation.In_assets;
		// A code without a folder changes nothing and triggers no reload.
		if(BitmapLoader.exists(assetManager, lang, fromAssets)) {
			LanguageAssets.currentLanguage = lang;
			List<String> directories = new LinkedList<String>();
			directories.add(lang+"/");
			directories.add(""); // Standard assets
			GameManager.getInstance().setResourceDirectories(directories, Facade.ResourceType.TBMFacadeResourceTypeImage);
			GameManager.getInstance().setResourceDirectories(directories, Facade.ResourceType.TBMFacadeResourceTypeSound);
			GameManager.getInstance().setResourceDirectories(directories, Facade.ResourceType.TBMFacadeResourceTypeData);
			
			// Reloads the current scene only after the new directories are set.
			GameManager.getInstance().loadScene(GameManager.getInstance().getCurrentScene());
		}
	}
	
	protected LanguageAssets() {
		super(null, null);
	}

}
