/*
 * A Counter whose createNode asks the node factory for a bitmap-label node instead of returning
 * null as Counter does, so the count text has a label to show in.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.nodes.Node;

import java.util.HashMap;

public class BitmapLabelCounter extends Counter {

	public BitmapLabelCounter(String name, HashMap<String, Object> data) {
		super(name, data);
	}
	
	public Node createNode(HashMap<String, Object> data) {
		return NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeBitMapLabel, data);
	}
}
