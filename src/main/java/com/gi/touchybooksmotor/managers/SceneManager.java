/*
 * Drives page navigation for a book of scenes. load reads a configuration map, builds an ordered
 * list of page names and shows the start page; after that, next, previous, goTo and goToIndex move
 * between pages through switchTo. Names found only in the games map open as side scenes through
 * openScene, which keeps a stack in sceneHistory so that back and backToStart can return. Every
 * route ends in applyScene, which disposes of the old scene, records the new one in ActorManager
 * and hands it to DirectorManager for display. Registered page locks can veto next and previous.
 */
package com.gi.touchybooksmotor.managers;

import android.content.res.Configuration;
import android.util.Log;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.actors.PagedScene;
import com.gi.touchybooksmotor.actorlisteners.ActorTransitionListener;
import com.gi.touchybooksmotor.engine.ActionUtils;
import com.gi.touchybooksmotor.engine.ActorConstants;
import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.facade.GameManager;
import com.gi.touchybooksmotor.managers.cocos.DirectorManager;
import com.gi.touchybooksmotor.managers.locks.PageLock;
import com.gi.touchybooksmotor.managers.ActorManager;
import com.gi.touchybooksmotor.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public class SceneManager implements ActorTransitionListener, PageNavigator, SceneController {

	/**
	 * Created lazily by getInstance and dropped by reset.
	 */
	private static SceneManager instance = null;
	
	private HashMap<String,Object> scenes;
	
	/**
	 * Page order used by every index-based method: the keys of scenes in sorted order, cut to
	 * sample length in sample mode.
	 */
	private List<String> sceneNames;
	
	/**
	 * Set from the startScene config key; when it is absent, load falls back to the first page
	 * name.
	 */
	private String startScene;
	
	private String rootPath = GameState.getInstance().getRootPath();
	
	private Configuration configuration;
	
	private MusicHighlightActor currentScene;
	
	/**
	 * Side scenes reachable by name that are not pages; only the keys are consulted here.
	 */
	private HashMap<String,Object> games;
	
	/**
	 * A single lock whose canChangePage returns false blocks both next and previous.
	 */
	private List<PageLock> pageLocks;
	
	/**
	 * Stack of side-scene names with the newest at index 0 and the page they were opened from at
	 * the end; switchTo clears it whenever a page is shown.
	 */
	private List<String> sceneHistory;
	
	public static SceneManager getInstance(){
		if(instance == null){
			instance = new SceneManager();
		}
		return instance;
	}
	
	
	/**
	 * Registers itself as GameState.sceneManager, so GameState points to whichever instance was
	 * constructed last.
	 */
	public SceneManager(){
		super();
		startScene = null;
		configuration = new Configuration();
		configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;
		pageLocks = new ArrayList<PageLock>();
		sceneHistory = new ArrayList<String>();
		GameState.sceneManager = this;
	}
	
	@Override
	public void load(HashMap<String, Object> config){
		// applyConfig must run first, because it fills sceneNames and may set startScene, and both
		// are read on the next lines; a null class and -1f select DirectorManager's configured
		// defaults.
		applyConfig(config);
		if(startScene == null){
			startScene = sceneNames.get(0);
		}
		switchTo(startScene, null, -1f);
	}
	
	@Override
	public MusicHighlightActor getScene(){
		return currentScene;
	}
	
	@Override
	public String getSceneName(){
		return currentScene.getName();
	}
	
	@Override
	public void reload(){
		// For a page this goes through switchTo with the same name, which turns the transition
		// off; a game scene is reopened through openScene instead.
		goTo(currentScene.getName(), null, -1f);
	}
	
	@Override
	public List<String> getSceneNames(){
		return sceneNames;
	}
	
	@Override
	public Integer getCurrentIndex(){
		// Gives -1 while a game scene rather than a page is showing.
		return sceneNames.indexOf(currentScene.getName());
	}
	
	@Override
	public void goTo(String name, String transitionClass, Float transitionDuration){
		// Pages take priority, so a name present in both sceneNames and games is shown as a page;
		// unknown names are ignored.
		if(sceneNames.indexOf(name) != -1){
			switchTo(name, transitionClass, transitionDuration);
		}else if(games != null && games.containsKey(name)){
			openScene(name, transitionClass, transitionDuration);
		}
	}
	
	@Override
	public void goToIndex(Integer index, String transitionClass, Float transitionDuration){
		// Out-of-range indices are ignored, e.g. index 5 when there are five pages.
		if(index >= 0 && index < sceneNames.size()){
			switchTo(sceneNames.get(index), transitionClass, transitionDuration);
			}
	}
	
	@Override
	public boolean next(String transitionClass, Float transitionDuration){
		boolean locked = false;
		for(PageLock pl: pageLocks){
			// OR-ing the results means one refusing lock is enough, though every lock is still
			// asked.
			locked |= !pl.canChangePage();
		}
		if(locked){
			Logger.log(getClass().getSimpleName(),"Next page change locked");
		}else{
			Integer nextIndex = 0;
			if(currentScene != null){
				Integer currentIndex = sceneNames.indexOf(currentScene.getName());
				// When the current scene is not a page (index -1), the next page is the first
				// one. On the last page nothing is shown and the result is false.
				if(currentIndex != -1){
					nextIndex = currentIndex + 1;
				}
			}
			// Example: with pages p0..p4 and p4 showing, nextIndex is 5, equal to the size, so
			// false is returned without any switch.
			if(nextIndex >= sceneNames.size()){
				return false;
			}
			switchTo(sceneNames.get(nextIndex), transitionClass, transitionDuration);
		}
		// Reached only after a switch or when locked, so true means a page was shown.
		return !locked;
	}
	
	@Override
	public boolean previous(String transitionClass, Float transitionDuration){
		boolean locked = false;
		for(PageLock pl: pageLocks){
			locked |= !pl.canChangePage();
		}
		if(locked){
			Logger.log(getClass().getSimpleName(),"Prev page change locked");
		}else{
			// With no current scene yet, the first page is shown.
			Integer nextIndex = 0;
			if(currentScene != null){
				// On the first page this gives -1, and for a scene that is not a page it gives -2.
				// Either way nothing is shown and the result is false.
				nextIndex = sceneNames.indexOf(currentScene.getName()) - 1;
			}
			if(nextIndex < 0){
				return false;
			}
			switchTo(sceneNames.get(nextIndex), transitionClass, transitionDuration);
		}
		return !locked;
	}
	
	@Override
	public void openScene(String name, String transitionClass, Float transitionDuration){
		// An unknown name, for which ActorManager returns null, leaves everything unchanged.
		MusicHighlightActor mha = ActorManager.getInstance().getScene(name);
		if(mha != null){
			// When the first game is opened from a page, the page name is stored first so back has
			// somewhere to return to: [] becomes [page03], then showScene makes it [gameA,
			// page03].
			if(sceneHistory.size() == 0){
				sceneHistory.add(currentScene.getName());
			}
			showScene(mha, transitionClass, transitionDuration);
		}
	}
	
	public void showScene(MusicHighlightActor mha, String transitionClass, Float transitionDuration){
		// No push happens when the top entry already ends with this name, so reopening the top
		// scene does not stack a duplicate; opening gameB over [gameA, page03] gives [gameB,
		// gameA, page03].
		if(!sceneHistory.get(0).endsWith(mha.getName())){
			sceneHistory.add(0, mha.getName());
		}
		// Side scenes always use a transition, with forward passed as false.
		applyScene(mha, transitionClass, transitionDuration, true, false);
	}
	
	@Override
	public void back(String transitionClass, Float transitionDuration){
		Integer size = sceneHistory.size();
		// With one entry or none there is nothing to return to; otherwise [gameB, gameA, page03]
		// drops gameB and shows gameA with forward true.
		if(size > 1){
			sceneHistory.remove(0);
			String preScene = sceneHistory.get(0);
			MusicHighlightActor mha = ActorManager.getInstance().getScene(preScene);
			if(mha != null){
				applyScene(mha, transitionClass, transitionDuration, true, true);
			}
		}
	}
	
	@Override
	public void backToStart(String transitionClass, Float transitionDuration){
		Integer size = sceneHistory.size();
		if(size > 1){
			// The last entry is the page the first game was opened from.
			sceneHistory.subList(0, size - 1).clear();
			// Example: [gameB, gameA, page03] is cut to [page03], which is then shown; the entry
			// stays, so a later openScene does not store the page a second time.
			String preScene = sceneHistory.get(0);
			MusicHighlightActor mha = ActorManager.getInstance().getScene(preScene);
			if(mha != null){
				applyScene(mha, transitionClass, transitionDuration, true, true);
			}
		}
	}
	
	
	/**
	 * Every key is optional except scenes, whose map must be present; string values are parsed
	 * here, e.g. transitionTime "1.5" becomes a 1.5 second default duration.
	 */
	public void applyConfig(HashMap<String, Object> config){
		String background = (String) config.get("bgMusic");
		if(StringUtils.isValid(background)){
			// The configured name is resolved as a sound resource path before it is handed to the
			// sound manager.
			background = GameState.getInstance().resolvePath(background,Facade.ResourceType.TBMFacadeResourceTypeSound);
			GISoundManager.sharedSoundManager().setBgMusic(background, 0f);
		}
		
		String textureFormat = (String) config.get(ActorConstants.TEXTURE_FORMAT_KEY);
		if(StringUtils.isValid(textureFormat)){
			DirectorManager.getInstance().setTextureFormat(textureFormat);
		}
		textureFormat = (String) config.get(ActorConstants.ALPHA_TEXTURE_FORMAT_KEY);
		if(StringUtils.isValid(textureFormat)){
			DirectorManager.getInstance().setAlphaTextureFormat(textureFormat);
		}
		
		String prevPageImage = (String) config.get("prevPageImage");
		if(StringUtils.isValid(prevPageImage)){
			PagedScene.setPrevButtonImage(prevPageImage);
		}
		String nextPageImage = (String) config.get("nextPageImage");
		if(StringUtils.isValid(nextPageImage)){
			PagedScene.setNextButtonImage(nextPageImage);
		}
		String previousToStartPageImage = (String) config.get("rewindImage");
		if(StringUtils.isValid(previousToStartPageImage)){
			PagedScene.setRewindButtonImage(previousToStartPageImage);
		}
		
		
		String transition = (String) config.get("transitionTime");
		if(StringUtils.isValid(transition)){
			// The value must parse as a float; a malformed one throws NumberFormatException, and
			// the rest of the configuration is then not applied.
			DirectorManager.getInstance().setTransitionDuration(Float.parseFloat(transition));
		}
		transition = (String) config.get("transition");
		// Without a transition key the default is reset to CCFadeTransition rather than keeping
		// any earlier value.
		if(StringUtils.isValid(transition)){
			DirectorManager.getInstance().setTransitionClass(transition);
		}else{
			DirectorManager.getInstance().setTransitionClass("CCFadeTransition");
		}
		
		String startScene = (String) config.get("startScene");
		if(StringUtils.isValid(startScene)){
			this.startScene = startScene;
		}
		
		Boolean hgEnabled = (Boolean)config.get("interactionHighlightEnabled");
		if(hgEnabled != null){
			GameState.getInstance().setInteractionHighlightEnabled(hgEnabled);
		}
		
		Boolean debugMode = (Boolean)config.get("debugMode");
		if(debugMode != null){
			// debugMode is reset to false when absent, so loading a config without the key
			// switches it off.
			GameState.debugMode = debugMode;
		}else{
			GameState.debugMode = false;
		}
	
		
		scenes = (HashMap<String, Object>) config.get("scenes");
		// Page order is the natural String order of the scene keys: "p10" sorts before "p2", while
		// "p02" sorts before "p10".
		TreeSet orderedScenes = new TreeSet(scenes.keySet());
		
		if(GameManager.getInstance().isSample()){
			Log.w(SceneManager.class.getSimpleName(), "Running a SAMPLE");
			// Example: if the sample count were 3 and there were ten scenes, the first three names
			// are kept and the sample end scene is appended as a fourth page.
			Integer maxscenes = Math.min(ActionUtils.SAMPLE_SCENE_COUNT,orderedScenes.size());
			sceneNames = new ArrayList(orderedScenes);
			// subList is a view of the copied ArrayList, so the add on the next line extends that
			// backing list.
			sceneNames = sceneNames.subList(0, maxscenes);
			sceneNames.add(ActionUtils.SAMPLE_END_SCENE);
		}else{
			sceneNames = new ArrayList(orderedScenes);
		}
		
		
		// May be null, which goTo treats as having no games.
		games = (HashMap<String, Object>) config.get("games");
	}
	
	
	
	public void switchTo(String scene, String transitionClass, Float duration){
		Boolean newPage = false;
		Boolean forward = false;
		if(currentScene != null){
			// Direction comes from comparing names, not indices: going from "p03" to "p05" gives
			// forward true, and going back to "p01" gives false.
			forward = scene.compareTo(currentScene.getName()) > 0;
			// True only when the target is the scene already showing; it is passed negated, so
			// reloading the same page replaces it without a transition.
			newPage = scene.equals(currentScene.getName());
		}
		// Showing a page ends any side-scene trail, so back does nothing afterwards.
		sceneHistory.clear();
		applyScene(ActorManager.getInstance().getScene(scene), transitionClass, duration, !newPage, forward);
		
	}
	
	
	public void applyScene(MusicHighlightActor mha, String transitionClass, Float duration, Boolean useTransition, Boolean forward){
		if(currentScene != null){
			// The outgoing scene is disposed of before the new one is registered and handed to the
			// director.
			currentScene.dispose();
		}
		ActorManager am = ActorManager.getInstance();
		// Paged scenes get this manager as their navigator, which is how canEnter, canLeave and
		// onTransition reach it.
		if(mha instanceof PagedScene){
			((PagedScene)mha).setNavigator(this);
		}
		am.setCurrentScene(mha);
		currentScene = mha;
		DirectorManager.getInstance().replaceScene(mha, transitionClass, duration, useTransition, forward);
		
		
	}
	
	
	public void goHome(){
		// Always shows the first page in order, with the default transition; onTransition also
		// lands here.
		switchTo(sceneNames.get(0), null, -1f);
	}
	
	
	
	public void addPageLock(PageLock pl){
		// Locks are compared with equals, so adding the same lock twice keeps a single entry.
		if(pageLocks.indexOf(pl) == -1){
			pageLocks.add(pl);
		}
	}


	@Override
	public boolean canEnter(PagedScene s) {
		// Uses previous with the default transition and returns its result, so true means the
		// previous page was shown.
		return previous(null, -1f);
	}


	@Override
	public boolean canLeave(PagedScene s) {
		// Uses next with the default transition and returns its result, so true means the next
		// page was shown.
		return next(null, -1f);
	}


	@Override
	public void onTransition(PagedScene s) {
		goHome();
	}
	
	public static void reset(){
		// Empties the shared collections and removes the current scene's children, then drops the
		// instance so the next getInstance runs the constructor again.
		if(instance != null){
			if(instance.scenes!=null){
				instance.scenes.clear();
				instance.scenes = null;
			
			}
			if(instance.sceneNames != null){
				instance.sceneNames.clear();
				instance.sceneNames = null;
			}
			if(instance.currentScene != null){
				instance.currentScene.removeAllChildren();
				instance.currentScene = null;
			}
			if(instance.games != null){
				instance.games.clear();
				instance.games = null;
			}
			if(instance.sceneHistory != null){
				instance.sceneHistory.clear();
				instance.sceneHistory = null;
			}
			instance.pageLocks = null;
		
	    }
		instance = null;
	}
}
