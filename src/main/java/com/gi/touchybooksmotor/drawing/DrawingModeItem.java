package com.gi.touchybooksmotor.drawing;

import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.d.game.GameResult;
import com.gi.touchybooksmotor.nodes.Node;

import java.util.HashMap;

/** 
	DrawingModeItem is a button that selects a drawing mode when touched.\n
	Owner: CanvasController
*/
public class DrawingModeItem extends GameResult {
	
	/** This string represents one of the drawing modes parsed by CanvasActor.\n
	It is read from the "drawingModeName" property. */
	private String drawingModeName;

	public String getDrawingModeName() {return drawingModeName;}
	
	private CanvasController canvas;

	@Override
	public Node createNode(HashMap<String,Object> plist) {
		return NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeSprite, plist);
	}
	
	@SuppressWarnings("unchecked")
	public DrawingModeItem(String inName, HashMap<String,Object> inProperties) {
		super(inName, inProperties);
		// Stays null when absent. The controller passes this name to CanvasActor.parseDrawingMode
		// when selecting or searching modes.
		drawingModeName = (String)(inProperties.get("drawingModeName"));
		interactive = true;
	}

	@Override
	public void runAction(String expression) {
		// Touch makes this the selected mode.
		if (expression.equalsIgnoreCase("touch"))
			canvas.selectDrawingMode(this);
		else
			super.runAction(expression);
	}

	@Override
	public void setScene(MusicHighlightActor inScene) {
		super.setScene(inScene);
		// Registration adds this item to the controller's mode list and may make it the default.
		canvas = (CanvasController)inScene;
		canvas.registerItem(this);
	}
}
