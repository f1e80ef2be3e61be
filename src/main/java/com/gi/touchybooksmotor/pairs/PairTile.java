/*
 * A tile in a pairs game that starts hidden and keeps an image name. setScene registers it with
 * the PairManager and loads its fail, success and select actions. A touch selects it only while
 * the manager allows more selections. "select" makes the tile untouchable and chains its first
 * select action with a call to selectPair(this) on the scene. "success" and "fail" chain their
 * first action with setCanSelectMorePairs(true), and "deselect" makes the tile touchable again.
 */
package com.gi.touchybooksmotor.pairs;

import com.gi.touchybooksmotor.actions.GIActionSequence;
import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.factory.ActionFactory;
import com.gi.touchybooksmotor.d.game.GameResult;
import com.gi.touchybooksmotor.managers.ActorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PairTile extends GameResult {
	private String imageName;
	
	public PairTile(String name, HashMap<String, Object> p) {
		super(name, p);

		// Null when the properties have no "image"; PairManager.addTile reads a null image as
		// the empty pair.
		imageName = (String) p.get("image");	
		
		this.setHidden(true);
	}
	
	public void setImageName(String imagePath){
		// This compares references, not contents, so an equal string held in another object still
		// updates the node.
		if (imageName != imagePath) {
			imageName = imagePath;
			// node must already exist, so this cannot run before the node is created.
			this.node.setImage(imagePath);
		}
	}

	@Override
	public void setScene(MusicHighlightActor actor) {
		super.setScene(actor);
		((PairManager)actor).addTile(this);
		ActorManager.getInstance().loadActions("fail", this.scene, this);
		ActorManager.getInstance().loadActions("success", this.scene, this);
		ActorManager.getInstance().loadActions("select", this.scene, this);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void runAction(String action) {
		if("touch".equals(action)){
			// The scene must be a PairManager, or this cast throws.
			if (((PairManager)this.scene).getCanSelectMore()) {
				select();
			}	
		}else if("select".equals(action)){			
			// The tile stops taking touches while its select action plays, so it cannot be
			// reported twice.
			this.touchable = false;
			HashMap<String, Object> callParams = new HashMap<String, Object>();
			callParams.put("type", "CCCallFunc");

			List<Object> parameters = new ArrayList<Object>();
			parameters.add(scene.getName());
			parameters.add("selectPair");
			// The tile itself is the argument, so the manager can compare its image with the first
			// selected tile.
			parameters.add(this);
			callParams.put("parameters", parameters);
			
			GIActionWrapper callAction = ActionFactory.getInstance().createAction("selectCallback", callParams, this);
			// The property named by the action holds the actions to play; the first one plays before
			// the call. A missing key or empty list throws.
			GIActionWrapper[] gameAction = (GIActionWrapper[])this.getProperties().get(action);
			this.addAction(new GIActionSequence(action+"-"+callAction.getName(), this, gameAction[0], callAction));
		}else if("deselect".equals(action)){
			this.touchable = true;
			super.runAction(action);
		}else if("success".equals(action) || "fail".equals(action)){
			HashMap<String, Object> callParams = new HashMap<String, Object>();
			callParams.put("type", "CCCallFunc");

			List<Object> parameters = new ArrayList<Object>();
			parameters.add(scene.getName());
			parameters.add("setCanSelectMorePairs");
			// Selection reopens only after the outcome action has played.
			parameters.add(Boolean.valueOf(true));
			callParams.put("parameters", parameters);
			
			GIActionWrapper callAction = ActionFactory.getInstance().createAction("canSelectCallback", callParams, this);
			GIActionWrapper[] gameAction = (GIActionWrapper[])this.getProperties().get(action);
			this.addAction(new GIActionSequence(action+"-"+callAction.getName(), this, gameAction[0], callAction));
		}else{
			super.runAction(action);
		}
	}
	
	public void select(){
		this.runAction("select");
	}
	
	public String getImageName() {
		return imageName;
	}
	
}
