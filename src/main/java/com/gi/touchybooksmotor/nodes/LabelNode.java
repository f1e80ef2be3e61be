package com.gi.touchybooksmotor.nodes;

import java.util.HashMap;

/**
 * A node that shows a text.
 */
public abstract class LabelNode extends Node {
	public LabelNode(HashMap<String, Object> data) {
		super(data);
	}

	public abstract void setText(String text);
}
