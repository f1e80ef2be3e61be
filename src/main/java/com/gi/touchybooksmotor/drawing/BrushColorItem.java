package com.gi.touchybooksmotor.drawing;

import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.d.game.GameResult;
import com.gi.touchybooksmotor.nodes.Node;

import java.util.HashMap;

/** 
	BrushColorItem is a button that selects a paintbrush color when touched.\n
	Owner: CanvasController
*/
public class BrushColorItem extends GameResult {

	/** This string defines an RGB triplet that sets the color when using the paintbrush.\n
	It is read from the required "drawingColor" property:
		\code{.xml}
		<drawingColor>255,255,255</drawingColor>
		\endcode
	 */
	private String drawingColor;

	public String getDrawingColor() {return drawingColor;}
	
	private CanvasController canvas;

	@Override
	public Node createNode(HashMap<String,Object> plist) {
		return NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeSprite, plist);
	}
	
	@SuppressWarnings("unchecked")
	public BrushColorItem(String inName, HashMap<String, Object> inProperties) {
		super(inName, inProperties);
		// The controller treats exactly "255,255,255" (no spaces) as white, the color paired with
		// the rubber.
		String tmpColor = (String)inProperties.get("drawingColor");
		// With assertions disabled, a missing property leaves drawingColor null.
		assert tmpColor != null: "BrushColor can't be nil";
		drawingColor = tmpColor;
		interactive = true;
	}

	@Override
	public void runAction(String expression) {
		// Touch makes this the selected color.
		if (expression.equalsIgnoreCase("touch"))
			canvas.selectColor(this);
		else
			super.runAction(expression);
	}

	@Override
	public void setScene(MusicHighlightActor inScene) {
		super.setScene(inScene);
		// Registration lets the controller choose the default and white colors.
		canvas = (CanvasController)inScene;
		canvas.registerItem(this);
	}
}
