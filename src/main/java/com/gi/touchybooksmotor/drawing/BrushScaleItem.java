package com.gi.touchybooksmotor.drawing;

import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.d.game.GameResult;
import com.gi.touchybooksmotor.nodes.Node;

import java.util.HashMap;

/** 
	A BrushScaleItem is a button that allows the player to select a brush scale.\n
	After selecting a BrushScaleItem, the user can draw a brush stroke of a particular width.\n\n
	Owner: CanvasController
*/
public class BrushScaleItem extends GameResult {

	/** This float value represents the brush size used when drawing with the selected paintbrush.\n\n
	It is read from the required "brushScale" property:\n\n
		\code{.xml}
		<brushScale>1.0</brushScale>
		\endcode
	 */
	private Float brushScale;

	public Float getBrushScale() {return brushScale;}
	
	private CanvasController canvas;

	@Override
	public Node createNode(HashMap<String,Object> plist) {
		return NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeSprite, plist);
	}

	@SuppressWarnings("unchecked")
	public BrushScaleItem(String inName, HashMap<String, Object> inProperties) {
		super(inName, inProperties);
		// Java runs with assertions disabled by default; a missing property then reaches
		// Float.parseFloat(null), which throws NullPointerException.
		assert inProperties.get("brushScale") != null: String.format("Brush scale not fund for actor: %s", inName);
		// The value must be a numeric String, e.g. "1.0" gives 1.0f; other text throws
		// NumberFormatException.
		brushScale = Float.parseFloat((String)inProperties.get("brushScale"));
		interactive = true;
	}

	@Override
	public void runAction(String expression) {
		// Touch makes this the selected scale.
		if (expression.equalsIgnoreCase("touch"))
			canvas.selectScale(this);
		else
			super.runAction(expression);
	}

	@Override
	public void setScene(MusicHighlightActor inScene) {
		super.setScene(inScene);
		// Registration lets the controller choose the default scale.
		canvas = (CanvasController)inScene;
		canvas.registerItem(this);
	}
}
