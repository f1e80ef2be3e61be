/*
 * Custom-node actor whose node the shared NodeFactory builds as a bitmap label, from the
 * properties map that is passed to createNode.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.nodes.Node;

import java.util.HashMap;

public class BitmapLabelActor extends CustomNodeActor 
{
	public BitmapLabelActor(String id, HashMap<String, Object> properties)
	{
		super(id, properties);
	}

	@Override
	public Node createNode(HashMap<String, Object> properties) 
	{
		return NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeBitMapLabel, properties);
	}
}
