package com.gi.touchybooksmotor.managers;

import com.gi.touchybooksmotor.actors.MusicHighlightActor;

import java.util.HashMap;

/**
 * Builds the scenes of a type that SceneFactory does not know; null when this one doesn't either.
 */
public interface SceneResolver {
	MusicHighlightActor createScene(String className, String baseName, HashMap<String, Object> attributes);
}
