/*
 * Receives the CCCallFunc calls made by the action wrappers: each wrapper packs its data into
 * callbackData and names one of these methods, which cocos2d calls by name when the action runs.
 * Actor methods expect a List whose item 0 is an actor key and item 1 the argument. Scene methods
 * expect a HashMap keyed by the CALLBACK_DATA constants, and sound and read-mode methods expect a
 * plain String. Each method casts callbackData to its own shape, so the data given at construction
 * must match the method named. Scene navigation happens only when GameState.sceneManager is a
 * PageNavigator; otherwise those calls do nothing.
 */
package com.gi.touchybooksmotor.actions;

import android.content.Context;
import android.os.Vibrator;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.actors.ParticleActor;
import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.facade.GameManager;
import com.gi.touchybooksmotor.engine.ActionUtils;
import com.gi.touchybooksmotor.engine.ActorConstants;
import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.util.ActionParser;
import com.gi.touchybooksmotor.managers.GISoundManager;
import com.gi.touchybooksmotor.managers.PageNavigator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class GIActionCallback implements IGIActionCallback{

	/**
	 * Matched ignoring case in place of an actor name, to target the scene manager itself.
	 */
	public static final String SCENE_MANAGER_KEYWORD = "SceneManager";
	/**
	 * Matched ignoring case; it stands for the actor whose name is the current scene name.
	 */
	public static final String CURRENT_SCENE_KEYWORD = "CurrentScene";
	public static final String CALLBACK_DATA_SCENE_NAME = "sceneName";
	public static final String CALLBACK_DATA_SCENE_TRANSITION = "sceneTransition";
	public static final String CALLBACK_DATA_SCENE_TRANSITION_DURATION = "sceneTransitionDuration";
	/**
	 * Set once by the constructor and replaced only inside readModeChange.
	 */
	private Object callbackData;
	
	/**
	 * Leaves callbackData null; popScene is the only method that checks for null data.
	 */
	public GIActionCallback() {
	}
	
	public GIActionCallback(Object callbackData) {
		this.callbackData = callbackData;
	}
	
	@Override
	public void enableActor() {
		List<Object> callbackData = (List<Object>) this.callbackData;
		Actor actor = instanceFromCallbackData();
		// Item 1 goes through ActionParser.parseValue before reaching setEnabled.
		actor.setEnabled(ActionParser.parseValue(callbackData.get(1)));
	}

	@Override
	public void animateActor() {
		List<Object> callbackData = (List<Object>) this.callbackData;
		Actor actor = instanceFromCallbackData();
		// A null lookup result is skipped, so the action ends without effect.
		if ( actor != null ) {
			String actionName = (String) callbackData.get(1);
			actor.runAction(actionName);
		}
	}

	@Override
	public void stopActorAnimation() {
		Actor actor = instanceFromCallbackData();
		List<Object> callbackData = (List<Object>) this.callbackData;
		if ( actor != null ) {
			String animationName = (String) callbackData.get(1);
			actor.removeAction(animationName);
		}
	}

	@Override
	public void changeScene() {
		HashMap<String, Object> params = (HashMap<String, Object>) this.callbackData;
		String sceneName = (String) params.get(CALLBACK_DATA_SCENE_NAME);
		String transitionName = (String) params.get(CALLBACK_DATA_SCENE_TRANSITION);
		Float transitionDuration = (Float) params.get(CALLBACK_DATA_SCENE_TRANSITION_DURATION);
		// A missing duration is passed on to the navigator as -1.
		transitionDuration = (transitionDuration != null) ? transitionDuration : -1;
		if ( GameState.sceneManager instanceof PageNavigator) {
			((PageNavigator) GameState.sceneManager).goTo(sceneName, transitionName, transitionDuration);
		}
	}

	@Override
	public void nextScene() {
		// Unlike changeScene, no scene name is read; the navigator picks the next scene itself.
		HashMap<String, Object> params = (HashMap<String, Object>) this.callbackData;
		String transitionName = (String) params.get(CALLBACK_DATA_SCENE_TRANSITION);
		Float transitionDuration = (Float) params.get(CALLBACK_DATA_SCENE_TRANSITION_DURATION);
		transitionDuration = (transitionDuration != null) ? transitionDuration : -1;
		if ( GameState.sceneManager instanceof PageNavigator) {
			((PageNavigator) GameState.sceneManager).next(transitionName, transitionDuration);
		}
	}

	@Override
	public void prevScene() {
		HashMap<String, Object> params = (HashMap<String, Object>) this.callbackData;
		String transitionName = (String) params.get(CALLBACK_DATA_SCENE_TRANSITION);
		Float transitionDuration = (Float) params.get(CALLBACK_DATA_SCENE_TRANSITION_DURATION);
		transitionDuration = (transitionDuration != null) ? transitionDuration : -1;
		if ( GameState.sceneManager instanceof PageNavigator) {
			((PageNavigator) GameState.sceneManager).previous(transitionName, transitionDuration);
		}
	}

	@Override
	public void pushScene() {
		HashMap<String, Object> params = (HashMap<String, Object>) this.callbackData;
		String sceneName = (String) params.get(CALLBACK_DATA_SCENE_NAME);
		String transitionName = (String) params.get(CALLBACK_DATA_SCENE_TRANSITION);
		Float transitionDuration = (Float) params.get(CALLBACK_DATA_SCENE_TRANSITION_DURATION);
		transitionDuration = (transitionDuration != null) ? transitionDuration : -1;
		if ( GameState.sceneManager instanceof PageNavigator) {
			((PageNavigator) GameState.sceneManager).openScene(sceneName, transitionName, transitionDuration);
		}
	}

	@Override
	public void popScene() {
		String transitionName = null;
		float transitionDuration = -1.0f;
		HashMap<String, Object> params = (HashMap<String, Object>) this.callbackData;
		// With no data the navigator gets a null transition and -1 duration.
		if ( params != null ) {
			transitionName = (params.get(CALLBACK_DATA_SCENE_TRANSITION) != null) ? (String) params.get(CALLBACK_DATA_SCENE_TRANSITION) : null;
			transitionDuration = (params.get(CALLBACK_DATA_SCENE_TRANSITION_DURATION) != null) ? (Float) params.get(CALLBACK_DATA_SCENE_TRANSITION_DURATION) : -1.0f;
		}
		if ( GameState.sceneManager instanceof PageNavigator) {
			((PageNavigator) GameState.sceneManager).back(transitionName, transitionDuration);
		}
	}

	@Override
	public void popAllScenes() {
		HashMap<String, Object> params = (HashMap<String, Object>) this.callbackData;
		String transitionName = (String) params.get(CALLBACK_DATA_SCENE_TRANSITION);
		Float transitionDuration = (Float) params.get(CALLBACK_DATA_SCENE_TRANSITION_DURATION);
		transitionDuration = (transitionDuration != null) ? transitionDuration : -1;
		if ( GameState.sceneManager instanceof PageNavigator) {
			((PageNavigator) GameState.sceneManager).backToStart(transitionName, transitionDuration);
		}
	}

	@Override
	public void removeActor() {
		List<Object> callbackData = (List<Object>) this.callbackData;
		Actor actor = instanceFromCallbackData();
		Object recursiveFlag = callbackData.get(1);
		// Nothing is removed when item 1 is null; otherwise the Boolean is passed as the recursive
		// flag.
		if ( recursiveFlag != null ) {
			actor.removeFromParent((Boolean) recursiveFlag);
		}
	}

	@Override
	public void enableBGMusic() {
		List<Object> callbackData = (List<Object>) this.callbackData;
		// Item 0 is the on/off Boolean and the optional item 1 a Float fade duration, 0 when
		// absent.
		Boolean enable = (Boolean) callbackData.get(0);
		Float duration = 0f;
		if ( callbackData.size() > 1 ) {
			duration = (Float) callbackData.get(1);
		}
		if ( enable ) {
			GISoundManager.sharedSoundManager().restartBgMusicWithFadeInterval(duration);
		}
		else {
			// Switching off is done by setting the background music to null with the fade
			// duration.
			GISoundManager.sharedSoundManager().setBgMusic(null, duration);
		}
	}

	@Override
	public void changeBGMusic() {
		GameState gameState = GameState.getInstance();
		ArrayList<Object> callbackData = (ArrayList<Object>) this.callbackData;
		String newMusic = (String) callbackData.get(0);
		// The name is first resolved as a sound resource path, then given the mp3 extension
		// through resolveFile.
		newMusic = gameState.resolvePath(newMusic, Facade.ResourceType.TBMFacadeResourceTypeSound);
		newMusic = gameState.resolveFile(newMusic, "mp3");
		Float duration = 0f;
		if ( callbackData.size() > 1 ) {
			duration = (Float) callbackData.get(1);
		}
		GISoundManager.sharedSoundManager().setBgMusic(newMusic, duration);
	}

	@Override
	public void playSound() {
		String soundName = (String) this.callbackData;
		// The name goes through changeSoundsAac before path resolution; stopSound repeats the same
		// two steps so it resolves to the same key that playSound used.
		String resQualifiedName = GISoundManager.sharedSoundManager().changeSoundsAac(soundName);
		resQualifiedName = GameState.getInstance().resolvePath(resQualifiedName, Facade.ResourceType.TBMFacadeResourceTypeSound);
		GISoundManager.sharedSoundManager().playSound(resQualifiedName);
	}

	@Override
	public void stopSound() {
		String soundName = (String) this.callbackData;
		String resQualifiedName = GISoundManager.sharedSoundManager().changeSoundsAac(soundName);
		resQualifiedName = GameState.getInstance().resolvePath(resQualifiedName, Facade.ResourceType.TBMFacadeResourceTypeSound);
		GISoundManager.sharedSoundManager().stopSound(resQualifiedName);
	}
	
	@Override
	public void stopAllSounds() {
		GISoundManager.sharedSoundManager().stopAllSounds();
	}
	
	@Override
	public void particleChange() {
		List<Object> callbackData = (List<Object>) this.callbackData;
		Actor actor = instanceFromCallbackData();
		// Java asserts run only when enabled; otherwise a non-particle actor fails at the cast
		// below.
		assert actor instanceof ParticleActor : String.format("Actor %s is not particle kind", callbackData.get(0));
		((ParticleActor) actor).applyProperties((HashMap<String, Object>) callbackData.get(1));
	}

	@Override
	public void particleStop() {
		Actor actor = instanceFromCallbackData();
		List<Object> callbackData = (List<Object>) this.callbackData;
		assert actor instanceof ParticleActor : String.format("Actor %s is not particle kind", callbackData.get(0));
		((ParticleActor) actor).stop();
	}

	@Override
	public void particleStart() {
		Actor actor = instanceFromCallbackData();
		List<Object> callbackData = (List<Object>) this.callbackData;
		assert actor instanceof ParticleActor : String.format("Actor %s is not particle kind", callbackData.get(0));
		((ParticleActor) actor).start();
	}
	
	@Override
	public void dropEnd() {
		Actor actor = instanceFromCallbackData();
		// Item 1 holds the drop action data; highlight passes its data to the same handler tagged
		// "dragging" instead of "dropEnd".
		ArrayList<Object> dropActionsData = (ArrayList<Object>) ((List<Object>) callbackData).get(1);
		actor.handleDropActions((ArrayList) dropActionsData, "dropEnd");
	}
	
	@Override
	public void highlight() {
		Actor actor = instanceFromCallbackData();
		ArrayList<Object> highlightActionData = (ArrayList<Object>) ((List<Object>) callbackData).get(1);
		actor.handleDropActions((ArrayList) highlightActionData, "dragging");
	}

	@Override
	public void zIndexChange() {
		List<Object> callbackData = (List<Object>) this.callbackData;
		Actor actor = instanceFromCallbackData();
		String value = (String) callbackData.get(1);
		// The top keyword maps to Integer.MAX_VALUE to put the actor above every index; any other
		// value must parse, so "3" gives index 3 and a non-number throws NumberFormatException.
		if ( value.equals(ActorConstants.Z_INDEX_TOP) ) {
			actor.moveToIndex(Integer.MAX_VALUE);
		}
		else {
			actor.moveToIndex(Integer.parseInt(value));
		}
	}
	
	@Override
	public void changeState() {
		Actor actor;
		List<Object> callbackData = (List<Object>) this.callbackData;
		actor = instanceFromCallbackData();
		String newState = (String) callbackData.get(1);
		if ( actor != null ) {
			// applyState takes no argument, so the new state must be set first.
			actor.setState(newState);
			actor.applyState();
		}
	}
	
	@Override
	public void changeTexture() {
		List<Object> callbackData = (List<Object>) this.callbackData;
		String textureName;
		Actor actor = instanceFromCallbackData();
		int size = callbackData.size();
		// The texture is the last item, which for the two-item [actor, texture] list is item 1.
		textureName = (String) callbackData.get(size-1);
		actor.setTexture(textureName);
	}
	
	@Override
	public void readModeChange() {
		boolean allowed = true;
		String readMode = (String) this.callbackData;
		// The mode is compared ignoring case against the three ActionUtils read-mode constants.
		if ( readMode.equalsIgnoreCase(ActionUtils.READ_MODE_FOR_ME) ) {
			GameState.getInstance().setReadMode(Facade.ReadMode.TBMFacadeReadModeForMe);
		}
		else if ( readMode.equalsIgnoreCase(ActionUtils.READ_MODE_MYSELF) ) {
			GameState.getInstance().setReadMode(Facade.ReadMode.TBMFacadeReadModeMyself);
		}
		else if ( readMode.equalsIgnoreCase(ActionUtils.READ_MODE_AUTOPLAY) ) {
			GameState.getInstance().setReadMode(Facade.ReadMode.TBMFacadeReadModeAutoplay);
		}
		else {
			assert false : String.format("Read mode %s not valid", readMode);
			// With assertions off an unknown mode is dropped here and nothing is sent on.
			allowed = false;
		}
		if ( allowed ) {
			// Send to the model as custom callback
			List<Object> arg = new ArrayList<Object>();
			arg.add(readMode);
			// The one-item list makes performCustomAction send the read mode as the action key
			// with no arguments.
			callbackData = arg;
			performCustomAction();
		}
	}
	
	@Override
	public void performCustomAction() {
		String primaryKey = null;
		List<Object> dataCallback = (List<Object>) callbackData;
		Integer size = dataCallback.size();
		primaryKey = (String) dataCallback.get(0);
		// A one-item list yields null arguments; [key, a, b] yields the sublist view [a, b].
		List<Object> arguments = (size > 1) ? dataCallback.subList(1, size) : null;
		GameManager.getInstance().getActionRunner().performAction(primaryKey, arguments);
	}

	@Override
	public void performCallback() {
		List<Object> dataCallback = (List<Object>) this.callbackData;
		Integer size = dataCallback.size();
		assert size >= 2 : "GIActionCallFunc requires at least 2 parameters";
		String objKey = (String) dataCallback.get(0);
		String methodName = (String) dataCallback.get(1);
		// The scene manager is no actor, so it is taken as it is.
		Object actor = objKey.equalsIgnoreCase(SCENE_MANAGER_KEYWORD) ? GameState.sceneManager : instanceFromCallbackData();
		Class<?> aClass = actor.getClass();
		Method method;
		try {
			// Items after the method name become arguments, so a three-item list gives a
			// one-argument call.
			Class<?>[] parameterTypes = new Class<?>[size-2];
			Object[] parameters = new Object[size-2];
			if ( size > 2 ) {
				for (int i = 0; i < parameters.length; i++) {
					Object aParam = dataCallback.get(i+2);
					// Types come from each argument's runtime class, so getMethod finds only
					// public methods declared with exactly those classes, e.g. a Float argument
					// does not match a float parameter.
					parameterTypes[i] = aParam.getClass();
					parameters[i] = aParam;
				}
			}
			method = aClass.getMethod(methodName, parameterTypes);
			method.invoke(actor, parameters);
		}
		catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void vibrate() {
		// The action gives no length: a short buzz.
		((Vibrator) GameManager.getInstance().getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(400);
	}

	private Actor instanceFromCallbackData() {
		Actor actor;
		List<Object> callbackData = (List<Object>) this.callbackData;
		String objKey = (String) callbackData.get(0);
		String actorName = objKey;
		// The scene manager is cast to Actor here; any other key is looked up as an actor in the
		// current scene.
		if ( objKey.equalsIgnoreCase(SCENE_MANAGER_KEYWORD) ) {
			actor = (Actor) GameState.sceneManager;
		}
		else {
			if ( objKey.equalsIgnoreCase(CURRENT_SCENE_KEYWORD) ) {
				actorName = GameState.sceneManager.getSceneName();
			}
			actor = GameState.sceneManager.getScene().findActor(actorName);
		}
		return actor;
	}
}
