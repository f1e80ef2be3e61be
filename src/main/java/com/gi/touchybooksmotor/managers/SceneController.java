/*
 * Contract for an owner of scenes: load a configuration map, report the current scene and its
 * name, and reload it.
 */
package com.gi.touchybooksmotor.managers;

import com.gi.touchybooksmotor.actors.MusicHighlightActor;

import java.util.HashMap;

public interface SceneController {

	void load(HashMap<String, Object> config);
	
	MusicHighlightActor getScene();
	
	String getSceneName();
	
	void reload();
	
}
