/*
 * An Actor whose createNode asks the node factory for a sprite-sheet node in place of the default
 * sprite node; everything else is unchanged.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.nodes.Node;

import java.util.HashMap;

public class SpriteSheetActor extends Actor {

	public SpriteSheetActor(String name, HashMap<String, Object> data) {
		super(name, data);
	}
	
	public Node createNode(HashMap<String, Object> data) {
		return NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeSpriteSheet, data);
	}
}
