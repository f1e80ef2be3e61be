package com.gi.touchybooksmotor.util.compatibility;

/**
 * Behaviours that older books need; GameState says which are on.
 */
public enum CompatibilityFlag {
	TBMCompatibilityCheckDispatchTouchByActorName,
	TBMCompatibilityCheckShowHighlight,
}
