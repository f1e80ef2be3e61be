package com.gi.touchybooksmotor.engine;

/**
 * Engine constants: read modes, sample size, timings and the z order of the page buttons.
 */
public class ActionUtils {
	public static final Integer BUTTON_Z_ORDER = 1000;
	public static final String DEFAULT_RESOURCE_PATH = "";
	public static final float DEFAULT_TRANSITION_DURATION = 1.0f;
	// Read modes as actions and the host name them; the book menu's buttons carry the same names.
	public static final String READ_MODE_FOR_ME = "read_for_me";
	public static final String READ_MODE_MYSELF = "read_by_myself";
	public static final String READ_MODE_AUTOPLAY = "autoplay";
	public static final String SAMPLE_END_SCENE = "sample_end";
	public static final int SAMPLE_SCENE_COUNT = 3;
	public static final int defaultDuration = 1;
	public static final float highlightDelay = 5f;
	public static final float originCoordinate = 0f;
	// Repeat count that stands for "forever" in a CCRepeat.
	public static final int repeatForever = 10000;

	/** Actions that an actor's resource path can specialise, as in touch{Agua}. */
	public static boolean isParameterizable(String action) {
		return "touch".equals(action);
	}
}
