package com.gi.touchybooksmotor.differences;

import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.d.game.GameResult;
import com.gi.touchybooksmotor.nodes.Node;

import java.util.HashMap;

/**
 * Single difference between two illustrations.\n
 * When the user touches a difference, the item stops being touchable and the counter is incremented or decremented.\n
 * When all differences have been found, the scene declares a win.\n
 * Owner: DifferenceCounter 
 */
public class DifferenceItem extends GameResult {

	private DifferenceCounter counter;
	
 
	public DifferenceItem(String inName, HashMap<String,Object> inProperties) {
		super(inName, inProperties);
		interactive = true;
	}

	@Override
	public Node createNode(HashMap<String,Object> plist) {
		return NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeSprite, plist);
	}


	@Override
	public void runAction(String expression) {
		if (expression.equalsIgnoreCase("touch")){
			// Cleared before counting. MirrorCounter skips succeed() for a mirror whose flag is
			// already off, so no instance succeeds twice.
			touchable = false;
			succeed();
			counter.itemFound(this);
		}
		else
			super.runAction(expression);
	}

	@Override
	public void setScene(MusicHighlightActor inScene) {
		super.setScene(inScene);
		// The scene must be a DifferenceCounter. The registered items set the counter's range in
		// prepare.
		counter = (DifferenceCounter)inScene;
		counter.addItem(this);
	}
}
