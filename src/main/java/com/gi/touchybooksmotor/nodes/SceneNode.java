/*
 * Gives a scene's cocos node the director's window size as its content size, so hit tests and
 * bounds cover the whole screen.
 */
package com.gi.touchybooksmotor.nodes;

import com.gi.touchybooksmotor.managers.cocos.DirectorManager;

import java.util.HashMap;

import org.cocos2d.nodes.CCNode;

/**
 * A scene's node: it covers the director's screen.
 */
public class SceneNode extends Node {
	public SceneNode(HashMap<String, Object> data) {
		super(data);
	}

	@Override
	protected CCNode createCocosNode(HashMap<String, Object> data) {
		CCNode node = super.createCocosNode(data);
		node.setContentSize(DirectorManager.getInstance().getWinSize());
		return node;
	}
}
