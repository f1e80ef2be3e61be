package com.gi.touchybooksmotor.drawing;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.actors.CanvasActor;
import com.gi.touchybooksmotor.d.game.GameScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
	CanvasController is the scene that implements a drawing tool.\n
	The user can paint on the Canvas using brushes.\n
	Depending on which DrawingMode is selected, the user can reveal a hidden image,
	draw a brush stroke, or do a "fill" operation.\n\n
	The selectable items are DrawingModeItem, BrushItem, BrushColorItem, and BrushScaleItem.\n
*/
public class CanvasController extends GameScene {

	/** Name of the BrushItem selected by default, read from the "defaultBrush" property.\n
	If not set, the first BrushItem is used. */
	private String defaultBrush;
	
	/** Name of the BrushScaleItem selected by default, read from the "defaultBrushScale" property.\n
	If not set, the first BrushScaleItem is used. */
	private String defaultBrushScale;
	
	/**
	 * The default, rubber and white items are filled by registerItem as items register; the
	 * selected items track the current choice.
	 */
	private DrawingModeItem selectedModeItem, defaultModeItem;
	private BrushItem selectedBrushItem, defaultBrushItem, rubberItem;
	private BrushColorItem selectedColorItem, defaultColorItem, whiteColorItem;
	private BrushScaleItem selectedScaleItem, defaultScaleItem;


	/** Name of the BrushColorItem selected by default, read from the "defaultColor" property.\n
	If not set, the first BrushColorItem is used. */
	private String defaultColor;
	
	/** Name of the DrawingModeItem selected by default, read from the "defaultDrawingMode" property.\n
	If not set, the first DrawingModeItem is used. */
	private String defaultDrawingMode;
	
	/**
	 * Set in prepare; every select method and selectBrush call it.
	 */
	private CanvasActor canvas = null;
	private List<DrawingModeItem> drawingModes = new ArrayList<DrawingModeItem>();

	
	@SuppressWarnings("unchecked")
	public CanvasController(String inName, HashMap<String, Object> inProperties) {
		super(inName, inProperties);
		defaultBrush = (String)inProperties.get("defaultBrush");
		defaultBrushScale = (String)inProperties.get("defaultBrushScale");
		defaultColor = (String)inProperties.get("defaultColor");
		defaultDrawingMode = (String)inProperties.get("defaultDrawingMode");
	}

	@Override
	public Boolean checkPreconditions() {
		Boolean rv = super.checkPreconditions();
		rv &= findActor("canvas") != null;
		return rv;
	}

	@Override
	public void prepare() {
		canvas = (CanvasActor)findActor("canvas");
	}

	/**
	 * Needs a registered DrawingModeItem, since selectDrawingMode reads the item's mode name
	 * before any null check. Selecting the mode also applies brush and color.
	 */
	@Override
	public void onEnter() {
		super.onEnter();
		selectDrawingMode(defaultModeItem);
		selectScale(defaultScaleItem);
	}
	
	@Override
	public void dispose() {
		canvas = null;
		selectedColorItem = defaultColorItem = whiteColorItem = null;
		selectedBrushItem = defaultBrushItem = rubberItem = null;
		selectedModeItem = defaultModeItem = null;
		selectedScaleItem = defaultScaleItem = null;
		if (drawingModes != null) {
			drawingModes.clear();
			drawingModes = null;
		}
		super.dispose();
	}

	/**
	 * For each kind, the first registered item whose name matches the configured default (ignoring
	 * case) becomes the default. With no default configured, the first item does. A configured
	 * name that matches nothing leaves the default null.
	 */
	public void registerItem(Actor item) {
		if (item instanceof BrushItem) {
			if (defaultBrushItem == null)
				if ((defaultBrush == null) || (defaultBrush.equalsIgnoreCase(item.getName())))
					defaultBrushItem = (BrushItem)item;
			if (rubberItem == null)
				if (item . getName().equalsIgnoreCase("rubber"))
					rubberItem = (BrushItem)item;
		}
		else if (item instanceof BrushColorItem) {
			BrushColorItem bc = (BrushColorItem)item;
			if (defaultColorItem == null) {
				if ((defaultColor == null) || (defaultColor.equalsIgnoreCase(item . getName())))
					defaultColorItem = bc;
			}
			if (whiteColorItem == null)
				if ((bc.getDrawingColor() != null) && (bc.getDrawingColor().equalsIgnoreCase("255,255,255")))
					whiteColorItem = bc;
		}
		
		else if (item instanceof DrawingModeItem) {
			if (defaultModeItem == null) {
				if ((defaultDrawingMode == null) || (defaultDrawingMode.equalsIgnoreCase(item.getName())))
					defaultModeItem = (DrawingModeItem)item;
			}
			drawingModes.add((DrawingModeItem)item);
		} 
		else if (item instanceof BrushScaleItem) {
			if (defaultScaleItem == null)
				if ((defaultBrushScale == null) || (defaultBrushScale.equalsIgnoreCase(item.getName())))
					defaultScaleItem = (BrushScaleItem)item;
		}
	}
	
	/**
	 * The first item whose name parses to the requested mode wins. With no match, the default mode
	 * item is returned.
	 */
	public DrawingModeItem findDrawingModeItem(CanvasActor.DrawingMode inDrawMode) {
		DrawingModeItem rv = defaultModeItem;
		for (DrawingModeItem d : drawingModes)
			if (inDrawMode == CanvasActor.parseDrawingMode(d.getDrawingModeName())) {
				rv = d;
				break;
			}
		return rv;
	}
	
	public void selectDrawingMode(DrawingModeItem item){
		CanvasActor.DrawingMode canvasDrawingMode = CanvasActor.parseDrawingMode(item.getDrawingModeName());
		// Reselecting the current item does nothing.
		if ((selectedModeItem != item) && (item != null)) {
			if (selectedModeItem != null)
				selectedModeItem .runAction("deselect");
			// Assigned before the switch so the brush and color calls below read the new mode.
			selectedModeItem = item;
			selectedModeItem.runAction("select");
			switch (canvasDrawingMode) {
				case TBMActorCanvasDrawingModeBrush:
					// reactivate previously selected brush and color or default settings
					selectBrush(selectedBrushItem != null? selectedBrushItem : defaultBrushItem);
					selectColor(selectedColorItem != null? selectedColorItem : defaultColorItem);
					break;
				
				case TBMActorCanvasDrawingModeNone:
					// turn off brush and color
					selectBrush((BrushItem)null);
					selectColor((BrushColorItem)null);
					break;
				
				case TBMActorCanvasDrawingModeFill:
					// reactivate previous color or default, turn off brush
					selectBrush((BrushItem)null);
					selectColor(selectedColorItem != null? selectedColorItem : defaultColorItem);
					break;
				
				case TBMActorCanvasDrawingModeReveal:
					// reactivate previous brush or default, turn off color
					selectBrush(selectedBrushItem != null? selectedBrushItem : defaultBrushItem);
					selectColor((BrushColorItem)null);
					break;
			}
			if (item != null) {
				ArrayList<String> aux = new ArrayList<String>();
				aux.add(item.getDrawingModeName());
				canvas.setDefaultDrawingMode(aux);
			}
		}
	}
	
	/**
	 * Requires a selected mode. Passing null deselects the current color without notifying the
	 * canvas.
	 */
	public void selectColor(BrushColorItem item){
		CanvasActor.DrawingMode canvasDrawingMode = CanvasActor.parseDrawingMode(selectedModeItem.getDrawingModeName());
		if (selectedColorItem != item) {
			if (selectedColorItem != null)
				selectedColorItem.runAction("deselect");
			// Assigned before any mode switch: the nested selectDrawingMode calls selectColor with
			// this same item, which then returns at once.
			selectedColorItem = item;
			if (selectedColorItem != null) {
				selectedColorItem.runAction("select");
				ArrayList<String> strColor = new ArrayList<String>();
				strColor.add(selectedColorItem.getDrawingColor());
				canvas.setDefaultColor(strColor);
				
				// if we are in a mode other than brush or fill, switch to brush mode
				if ((CanvasActor.DrawingMode.TBMActorCanvasDrawingModeBrush != canvasDrawingMode) && (CanvasActor.DrawingMode.TBMActorCanvasDrawingModeFill != canvasDrawingMode))
					selectDrawingMode(findDrawingModeItem(CanvasActor.DrawingMode.TBMActorCanvasDrawingModeBrush));
				// if a non-white color is picked while the rubber is active, go back to the default brush
				if ((selectedColorItem != whiteColorItem) && (rubberItem != null) && (selectedBrushItem == rubberItem))
					selectBrush(defaultBrushItem);
			}
		}
	}
	
	/**
	 * Selects the brush. Requires a selected mode; null deselects without notifying the canvas.
	 */
	public void selectBrush(BrushItem item) {
		CanvasActor.DrawingMode canvasDrawingMode = CanvasActor.parseDrawingMode(selectedModeItem.getDrawingModeName());
		if (selectedBrushItem != item) {
			if (selectedBrushItem != null)
				selectedBrushItem.runAction("deselect");
			BrushItem lastSelectedBrushItem = selectedBrushItem;
			// Assigned before the mode switch so the nested selectBrush call sees this brush and
			// returns at once.
			selectedBrushItem = item;
			if (selectedBrushItem != null) {
				selectedBrushItem.runAction("select");
				ArrayList<String> strBrush = new ArrayList<String>();
				strBrush.add(selectedBrushItem.getBrushName());
				canvas.setDefaultBrush(strBrush);
				canvas.setFillEnabled(selectedBrushItem.getDrawOnDragging());
				
				// if we are in a mode other than brush or reveal, switch to brush mode
				if ((CanvasActor.DrawingMode.TBMActorCanvasDrawingModeBrush != canvasDrawingMode) && (CanvasActor.DrawingMode.TBMActorCanvasDrawingModeReveal != canvasDrawingMode))
					selectDrawingMode(findDrawingModeItem(CanvasActor.DrawingMode.TBMActorCanvasDrawingModeBrush));
				// if we are using the rubber brush, switch to white
				if (selectedBrushItem == rubberItem) {
					// With no white item registered, whiteColorItem is null and choosing the
					// rubber clears the color.
					if (selectedColorItem != whiteColorItem)
						selectColor(whiteColorItem);
				}
				else if ((rubberItem != null) && (lastSelectedBrushItem == rubberItem) && (selectedColorItem == whiteColorItem))
					selectColor(defaultColorItem);
			}
		}
	}

	/**
	 * Reselecting does nothing; null deselects without changing the canvas brush size.
	 */
	public void selectScale(BrushScaleItem item) {
		if (selectedScaleItem != item) {
			if (selectedScaleItem != null)
				selectedScaleItem.runAction("deselect");
			selectedScaleItem = item;
			if (selectedScaleItem != null) {
				selectedScaleItem.runAction("select");
				canvas.setBrushSize(item.getBrushScale());
			}
		}
	}
}
