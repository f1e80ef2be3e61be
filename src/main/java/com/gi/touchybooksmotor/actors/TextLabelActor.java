package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.nodes.Node;

import java.util.HashMap;

/**
 * Custom-node actor whose text label node matches the TextLabelNode cast in setText.
 */
public class TextLabelActor extends CustomNodeActor
{
	public TextLabelActor(String id, HashMap<String, Object> properties)
	{
		super(id, properties);
	}

	@Override
	public Node createNode(HashMap<String, Object> properties) 
	{
		return NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeTextLabel, properties);
	}
}
