package com.gi.touchybooksmotor.engine;

/**
 * Keys of the book description and values of actions that name actors' properties.
 */
public class ActorConstants {
	public static final String TEXTURE_FORMAT_KEY = "textureFormat";
	public static final String ALPHA_TEXTURE_FORMAT_KEY = "alphaTextureFormat";
	public static final String Z_INDEX_TOP = "top";
}
