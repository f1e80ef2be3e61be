package com.gi.touchybooksmotor.drawing;

import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.d.game.GameResult;
import com.gi.touchybooksmotor.nodes.Node;

import java.util.HashMap;

/**
 * A BrushItem is a button that allows the player to select a brush type (or the rubber).\n
 * After selecting a BrushItem, the user can draw a brush stroke or reveal something.\n\n
 * Owner: CanvasController
 */
public class BrushItem extends GameResult {

	/** Name of the brush handed to the canvas when this item is selected.\n
	Read from the "brushName" property. */
	private String brushName;

	public String getBrushName() {return brushName;}
	
	/** Handed to the canvas together with the brush when this item is selected.\n
	Read from the "drawOnDragging" property; YES unless set. */
	private Boolean drawOnDragging;

	public Boolean getDrawOnDragging() {return drawOnDragging;}

	private CanvasController canvas;

	@Override
	public Node createNode(HashMap<String,Object> plist) {
		return NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeSprite, plist);
	}

	@SuppressWarnings("unchecked")
	public BrushItem(String inName, HashMap<String, Object> inProperties) {
		super(inName, inProperties);
		interactive = true;
		drawOnDragging = true;
		// The property must hold a Boolean object; a string value fails the cast. An absent key
		// keeps the default of true.
		Object aux = inProperties.get("drawOnDragging");
		if (aux != null)
			drawOnDragging = (Boolean)aux;
		aux = inProperties.get("brushName");
		if (aux != null)
			brushName = (String)aux;
	}


	@Override
	public void runAction(String expression) {
		if (expression.equalsIgnoreCase("touch")) {
			// Touch makes this the selected brush through the controller, which may also switch
			// mode and color.
			canvas.selectBrush(this);
		}
		else
			super.runAction(expression);
	}

	@Override
	public void setScene(MusicHighlightActor inScene) {
		super.setScene(inScene);
		// The scene must be a CanvasController. Registering lets the controller pick the default
		// and rubber brushes.
		canvas = (CanvasController)inScene;
		canvas.registerItem(this);
	}
}
