/*
 * Builds scene actors from attribute maps. The "sceneType" string is parsed into a SceneType, and
 * known types get a fixed MusicHighlightActor subclass. Unknown types are offered first to each
 * registered resolver in GameState.sceneResolvers, then to reflection, which treats the string as
 * a class name. The class is itself a SceneResolver, and its reflective createScene overload is
 * the last fallback. parseSceneType is static and treats names with a CC prefix as if they began
 * with TBM; getInstance and resetInstance manage one lazily created shared instance.
 */
package com.gi.touchybooksmotor.factory;

import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.actors.PagedScene;
import com.gi.touchybooksmotor.managers.SceneResolver;
import com.gi.touchybooksmotor.differences.DifferenceCounter;
import com.gi.touchybooksmotor.differences.MirrorCounter;
import com.gi.touchybooksmotor.drawing.CanvasController;
import com.gi.touchybooksmotor.flipcards.FlipCardManager;
import com.gi.touchybooksmotor.d.game.GameScene;
import com.gi.touchybooksmotor.menus.GameIconsScene;
import com.gi.touchybooksmotor.menus.GameModesScene;
import com.gi.touchybooksmotor.menus.MenuScene;
import com.gi.touchybooksmotor.pairs.PairManager;
import com.gi.touchybooksmotor.puzzle.PuzzleManager;
import com.gi.touchybooksmotor.engine.GameState;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class SceneFactory implements SceneResolver {
	/**
	 * Unknow is what parseSceneType returns for any non-null string it does not recognise.
	 */
	public enum SceneType {	
		TBMSceneFactorySceneTypeUnknow,
		TBMSceneFactorySceneTypeScene,
		TBMSceneFactorySceneTypeNavigableScene,
		TBMSceneFactorySceneTypeGame,
		TBMSceneFactorySceneTypeGameColoring,
		TBMSceneFactorySceneTypeGameDifferencesMirrored,
		TBMSceneFactorySceneTypeGameDifferences,
		TBMSceneFactorySceneTypeGamesMenuMain,
		TBMSceneFactorySceneTypeGamesMenuGame,
		TBMSceneFactorySceneTypeBookMenu,
		TBMSceneFactorySceneTypeGameMatchPair,
		TBMSceneFactorySceneTypeGamePairs,
		TBMSceneFactorySceneTypeGamePuzzle,
	}
	
	private static SceneFactory instance=null;
	
	public static SceneFactory getInstance() {
		if (instance==null) {
			instance = new SceneFactory();
		}
		return instance;
	}
	
	/**
	 * Returns null only when the unknown-type path ends in a failed reflective construction; a
	 * class name that cannot be loaded instead yields a plain MusicHighlightActor.
	 */
	public MusicHighlightActor createScene(String baseName, HashMap<String,Object> _attributes) {
		MusicHighlightActor result=null;
		
		// A missing key gives null, which parseSceneType maps to the navigable scene type.
		String sceneTypeString = (String)_attributes.get("sceneType");
		SceneType sceneType = parseSceneType(sceneTypeString);
		
		assert _attributes != null : "Scene data not found";
		
		// Crea la escena si está en esta factoría
		switch (sceneType) {
		case TBMSceneFactorySceneTypeUnknow: {

			// Dar la oportunidad de crear la clase específica a los resolvers externos
			for (SceneResolver resolver : GameState.sceneResolvers) {
				result = resolver.createScene(sceneTypeString, baseName, _attributes);
				if (result != null) {
					break;
				}
			}

			if (result == null) {
				// Si ningún resolver la crea, se crea por reflexión
				result = this.createScene(sceneTypeString, baseName, _attributes);
			}
			break;		
		}
		case TBMSceneFactorySceneTypeScene: {
			result = new MusicHighlightActor(baseName, _attributes);
			break;		
		}
		case TBMSceneFactorySceneTypeNavigableScene: {
			result = new PagedScene(baseName, _attributes);
			break;		
		}
		case TBMSceneFactorySceneTypeGame: {
			result = new GameScene(baseName, _attributes);
			break;		
		}
		case TBMSceneFactorySceneTypeGameColoring: {
			result = new CanvasController(baseName, _attributes);
			break;		
		}
		case TBMSceneFactorySceneTypeGameDifferencesMirrored: {
			result = new MirrorCounter(baseName, _attributes);
			break;		
		}
		case TBMSceneFactorySceneTypeGameDifferences: {
			result = new DifferenceCounter(baseName, _attributes);
			break;		
		}
		case TBMSceneFactorySceneTypeGamesMenuMain: {
			result = new GameIconsScene(baseName, _attributes);
			break;		
		}
		case TBMSceneFactorySceneTypeGamesMenuGame: {
			result = new GameModesScene(baseName, _attributes);
			break;		
		}
		case TBMSceneFactorySceneTypeBookMenu: {
			result = new MenuScene(baseName, _attributes);
			break;		
		}
		case TBMSceneFactorySceneTypeGameMatchPair: {
			result = new PairManager(baseName, _attributes);
			break;		
		}
		case TBMSceneFactorySceneTypeGamePairs: {
			result = new FlipCardManager(baseName, _attributes);
			break;		
		}
		case TBMSceneFactorySceneTypeGamePuzzle: {
			result = new PuzzleManager(baseName, _attributes);
			break;		
		}
		default: {

		}		
		}
		
		return result;
	}	
	
	@Override
	public MusicHighlightActor createScene(String className, String baseName, HashMap<String,Object> _attributes) {
		Class actorClass = null;
		MusicHighlightActor result = null;

		try {
			actorClass = Class.forName(className);
		}
		catch (Exception e) {
			e.printStackTrace();
			actorClass = null;
		}
		
		// An unloadable name falls back to a plain scene rather than null; the stack trace is
		// printed and construction carries on.
		if (actorClass == null) {
			result = new MusicHighlightActor(baseName, _attributes);
		}
		else {
			HashMap<String,Object> hash = new HashMap<String,Object>();
			Class[] paramString = new Class[2];
			paramString[0] = String.class;
			// The second parameter type is exactly HashMap, so getConstructor finds only a
			// constructor declared with HashMap, not one taking Map.
			paramString[1] = hash.getClass();
			Object [] parameters = {baseName,_attributes};
	        Constructor dataConstructor;
	        
			try {
				dataConstructor = actorClass.getConstructor(paramString);
		        // The cast fails, and is caught, when the loaded class is not a
		        // MusicHighlightActor; any failure in lookup, construction or cast returns null.
		        result = (MusicHighlightActor)dataConstructor.newInstance(parameters);
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
		}
	
        return result;
		
	}

	
	/**
	 * Matching is case-insensitive and compares whole strings; the first branch that matches
	 * decides the type.
	 */
	public static SceneType parseSceneType(String _type) {
		SceneType sceneType = SceneType.TBMSceneFactorySceneTypeUnknow;
		
		// Acepta nombres con prefijo CC en lugar de TBM
		if ((_type != null) && (_type.startsWith("CC"))) {
			// Only the first CC is replaced, so "CCSceneGame" becomes "TBMSceneGame" and then
			// matches the game type.
			_type = _type.replaceFirst("CC", "TBM");
		}	
		
		if ((_type != null) && (_type.equalsIgnoreCase("TBMScene"))) {
			sceneType = SceneType.TBMSceneFactorySceneTypeScene;
		}
		else if ((_type != null) && (_type.equalsIgnoreCase("TBMSceneGame"))) {
			sceneType = SceneType.TBMSceneFactorySceneTypeGame;
		}
		else if ((_type != null) && (_type.equalsIgnoreCase("TBMSceneGame"))) {
			sceneType = SceneType.TBMSceneFactorySceneTypeGame;
		}
		else if ((_type != null) && (_type.equalsIgnoreCase("TBMSceneGameColoring"))) {
			sceneType = SceneType.TBMSceneFactorySceneTypeGameColoring;
		}
		else if ((_type != null) && (_type.equalsIgnoreCase("TBMSceneGameDifferencesMirrored"))) {
			sceneType = SceneType.TBMSceneFactorySceneTypeGameDifferencesMirrored;
		}
		else if ((_type != null) && (_type.equalsIgnoreCase("TBMSceneGameDifferences"))) {
			sceneType = SceneType.TBMSceneFactorySceneTypeGameDifferences;
		}
		else if ((_type != null) && (_type.equalsIgnoreCase("TBMSceneGamesMenuMain"))) {
			sceneType = SceneType.TBMSceneFactorySceneTypeGamesMenuMain;
		}
		else if ((_type != null) && (_type.equalsIgnoreCase("TBMGamesMenuGame"))) {
			sceneType = SceneType.TBMSceneFactorySceneTypeGamesMenuGame;
		}
		else if ((_type != null) && (_type.equalsIgnoreCase("TBMSceneBookMenu"))) {
			sceneType = SceneType.TBMSceneFactorySceneTypeBookMenu;
		}
		else if ((_type != null) && (_type.equalsIgnoreCase("TBMSceneGameMatchPair"))) {
			sceneType = SceneType.TBMSceneFactorySceneTypeGameMatchPair;
		}
		else if ((_type != null) && (_type.equalsIgnoreCase("TBMSceneGamePairs"))) {
			sceneType = SceneType.TBMSceneFactorySceneTypeGamePairs;
		}
		else if ((_type != null) && (_type.equalsIgnoreCase("TBMSceneGamePuzzle"))) {
			sceneType = SceneType.TBMSceneFactorySceneTypeGamePuzzle;
		}
		else if ((_type == null) || (_type.equalsIgnoreCase("TBMNavigableScene"))) {
			sceneType = SceneType.TBMSceneFactorySceneTypeNavigableScene;
		}
		
		return sceneType;
	}
	
	public static void resetInstance() {
		// Only clears the static reference; the next getInstance call makes a new factory.
		instance = null;
	}

}
