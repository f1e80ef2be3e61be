/*
 * Represents one key of an instrument, named instrument_note, whose highlight child plays an
 * animation on touch and then reports the note to the parent instrument's advanceGuide. onEnter
 * builds that touch sequence, and the instrument drives the highlight through setBlinking and
 * resetHighlight.
 */
package com.gi.touchybooksmotor.instrument;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.actions.GIActionSequence;
import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.factory.ActionFactory;
import com.gi.touchybooksmotor.managers.ActorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Note extends Actor
{
	private String note;
	private String highlightName;
	
	public Note(String name, HashMap<String, Object> properties)
	{
		super(name, properties);
		
		this.hidden = true;
		
		// The part after the underscore is the note id, so piano_C4 gives C4 and a highlight child
		// named highlight_C4; the assert requires exactly one underscore.
		String[] components = name.split("_");
		
		assert components.length == 2 : "The name of the key must be {instrument_name}_{note}";
		
		this.note = (String)components[1];
		this.highlightName = String.format("%s_%s", "highlight", this.note);
	}
	
	@Override
	public void onEnter() {
		ActorManager manager = ActorManager.getInstance();
		for (Actor actor : this.children) {
			if (actor.getName().equalsIgnoreCase(this.highlightName)) {
				manager.loadActions("touch", this.scene, actor);
				
				GIActionWrapper[] actions = (GIActionWrapper[])actor.getProperties().get("touch");
				
				// Only the first loaded touch action is used.
				GIActionWrapper touchAction = actions != null ? actions[0] : null;
				
				HashMap<String, Object> callAction = new HashMap<String, Object>();
				callAction.put("type", "CCCallFunc");
				List<Object> params = new ArrayList<Object>();
				// After the highlight animation, the parent instrument hears which note was played.
				params.add(this.parent.getName());
				params.add("advanceGuide");
				params.add(this.note);
				callAction.put("parameters", params);
				GIActionWrapper action = ActionFactory.getInstance().createAction(null, callAction, actor);
				
				// Replaces the highlight's touch actions with the animation followed by the
				// callback, so the instrument learns of the note only after the animation.
				actor.addActions(new GIActionWrapper[] {
						new GIActionSequence("labelSequence", actor, touchAction, action)
				},"touch");
			}
		}
	}
	
	@Override
	public void runAction(String message){
		// A touch is passed to every child, including the highlight, before the key's own
		// handling.
		if(message.equalsIgnoreCase("touch")){
			for(Actor child : this.children){
				child.runAction("touch");
			}
		}
		
		super.runAction(message);
	}
	
	public void setBlinking(Boolean highlight)
	{
		for (Actor actor : this.children) {
			if (actor.getName().equalsIgnoreCase(this.highlightName)) {
				// true plays blink, used when the guide note repeats; false plays guide.
				if (highlight) {
					actor.runAction("blink");
				} else {
					actor.runAction("guide");
				}
			}
		}
	}
	
	public void resetHighlight()
	{
		for (Actor actor : this.children) {
			if (actor.getName().equalsIgnoreCase(this.highlightName)) {
				// Alpha 0 hides the highlight by transparency.
				actor.getNode().setAlpha(0.0f);
			}
		}
	}
	
	public String getNote()
	{
		return this.note;
	}
}
