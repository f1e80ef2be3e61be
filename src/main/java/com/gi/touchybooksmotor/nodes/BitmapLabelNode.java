package com.gi.touchybooksmotor.nodes;

import java.util.HashMap;

/**
 * A label of a bitmap font; it is drawn as a text label with the same keys.
 */
public class BitmapLabelNode extends TextLabelNode {
	public BitmapLabelNode(HashMap<String, Object> data) {
		super(data);
	}
}
