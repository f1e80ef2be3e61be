/*
 * A button actor that starts hidden with its node's own touch handling switched off, and reacts to
 * touches through dispatchTouch instead. For a type-3 touch inside its node while it is touchable,
 * it calls stopAction with its selected image name, tells its single listener and marks the event
 * consumed so later handlers skip it.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.actorlisteners.ActorEventListener;
import com.gi.touchybooksmotor.events.TouchEvent;

import java.util.HashMap;

public class MenuButton extends Actor {

	private String normalImage;
	private String selectedImage;
	private ActorEventListener listener;
	
	public MenuButton(String name, HashMap<String, Object> data) {
		super(name, data);
		
		node.setTouchEnabled(false);
		setHidden(true);
		
		if (data != null) {
			normalImage = (String) data.get("image");
			selectedImage = (String) data.get("selectedImage");
		}
		
	}

	public boolean isInteractive() {
		return false;
	}
	
	public void showSelected() {
		stopAction(selectedImage);
	}
	
	public void showNormal() {
		stopAction(normalImage);
	}
	
	public void dispatchTouch(TouchEvent ev) {
		
		if (ev.isConsumed())
			return;
		
		if (touchable && ev.getType() == 3 && node.containsPoint(ev.getLocation())) {
			showSelected();
			
			// setListener must have been called first, or this throws after the selected image has
			// already been applied.
			listener.onActorEvent(this);
			
			ev.setConsumed(true);
		}
			
	}
	
	//----------
	// MARK: - Setters
	//----------
	
	public void setListener(ActorEventListener l) {
		listener = l;
	}
}
