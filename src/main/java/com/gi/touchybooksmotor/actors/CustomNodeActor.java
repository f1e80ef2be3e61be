package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.nodes.Node;
import com.gi.touchybooksmotor.nodes.TextLabelNode;

import java.util.HashMap;

/**
 * Base for custom-node actors. Subclasses supply the node, and setText requires a
 * TextLabelNode.
 */
public class CustomNodeActor extends Actor 
{	
	public CustomNodeActor(String id, HashMap<String, Object> properties)
	{
		super(id, properties);
	}
	
	@Override
	public Node createNode(HashMap<String, Object> properties) 
	{
		return null;
	}
	
	public void setText(String text) 
	{
		((TextLabelNode)this.node).setText(text);
	}
}
