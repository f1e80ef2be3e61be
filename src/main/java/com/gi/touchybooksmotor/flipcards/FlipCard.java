/*
 * A card in a memory game: it starts hidden and face down, and keeps a front and a back image
 * taken from its properties. A touch, while the scene's FlipCardManager allows selection, reports
 * the card to that manager and then plays "flipFront". On "fail" or "success" it plays the first
 * action stored under that key, followed by a call that reopens selection on the manager. The
 * manager may swap images while shuffling, and a changed face is refreshed only while it is the
 * one showing.
 */
package com.gi.touchybooksmotor.flipcards;

import com.gi.touchybooksmotor.actions.GIActionSequence;
import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.factory.ActionFactory;
import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.d.game.GameResult;
import com.gi.touchybooksmotor.nodes.Node;
import com.gi.touchybooksmotor.managers.ActorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlipCard extends GameResult {
	private FlipCardManager manager;
	private String backImage;
	private String frontImage;
	private Boolean flipped;

	public FlipCard(String namep, HashMap<String, Object> propertiesp) {
		super(namep, propertiesp);
		this.backImage = (String) propertiesp.get("backImage");
		this.frontImage = (String) propertiesp.get("image");
		this.hidden = true;
		this.flipped = false;
	}
		
	@Override
	public Node createNode(HashMap<String, Object> properties) {
		return NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeSprite, properties);
	}
	
	@Override	
	public void runAction(String action) {
		if (action.equals("touch")) {
			// manager is set only in setScene, so setScene must have run with a non-null scene
			// before any touch.
			if (manager.getCanSelect()) {			
				// The manager is told before the flip plays, so it judges a pair as soon as the
				// second card is touched.
				manager.cardFlipped(this);
				this.flipFront();
			}
		} else if (action.equals("flipFront")) {
			this.flipped = true;
			this.touchable = true;
			super.runAction(action);
		} else if (action.equals("flipBack")) {
			this.flipped = false;
			this.touchable = true;
			super.runAction(action);
		}else if ("fail".equals(action) || "success".equals(action)){
			HashMap<String, Object> callParams = new HashMap<String, Object>();
			callParams.put("type", "CCCallFunc");
			Boolean value = new Boolean(true);
			List<Object> parameters = new ArrayList<Object>();
			// The call names the scene, the method setCanSelectMoreCards and its argument true, so
			// the manager reopens selection once the outcome action has finished.
			parameters.add(scene.getName());
			parameters.add("setCanSelectMoreCards");
			parameters.add(value);
			callParams.put("parameters", parameters);
			GIActionWrapper callAction = ActionFactory.getInstance().createAction("canSelectCallback", callParams, this);
			// These actions were loaded under the action's name in setScene. Only the first one is
			// played, and a missing key or an empty array throws.
			GIActionWrapper[] gameAction = (GIActionWrapper[])this.properties.get(action);
			this.addAction(new GIActionSequence(action+"-"+callAction.getName(), this, gameAction[0], callAction));
		} else {
			super.runAction(action);
		}
	}
	
	@Override
	public void stopAction(String action) {
		if (action.equals("backImage")){
			// stopAction takes the face names and swaps in the current image path for that face.
			action = backImage;
		}else if (action.equals("frontImage")){
			action = frontImage;
		}

		super.stopAction(action);
	}
	
	@Override 
	public void setScene(MusicHighlightActor actor){		
		super.setScene(actor);
		// The cast throws unless the scene is a FlipCardManager. A null scene passes the cast and
		// skips registration.
		this.manager = (FlipCardManager)actor;
		if(actor!=null){
			manager.addCard(this);
			ActorManager.getInstance().loadActions("fail", this.scene, this);
			ActorManager.getInstance().loadActions("success", this.scene, this);
		}
	}
	
	void setFrontImage(String imagePath) {		
		// Only a real change takes effect, and a null imagePath throws here.
		if (!imagePath.equals(frontImage)) {
			this.frontImage = imagePath;
			if (flipped) {
				this.stopAction("frontImage");
			}
		}
	}

	void setBackImage(String imagePath, boolean force) {	
		// force lets prepare re-apply a back image even when it is unchanged.
		if (!imagePath.equals(backImage) || force) {
			this.backImage = imagePath;
			if (!flipped) {
				this.stopAction("backImage");
			}
		}
	}

	boolean matches(FlipCard flipCard) {	
		// The card never matches itself, so touching the first card again counts as a mismatch.
		return flipCard != this && flipCard.getFrontImage().equals(this.getFrontImage());
	}

	void flipFront() {
		this.runAction("flipFront");
	}

	public String getBackImage() {
		return backImage;
	}
	
	public String getFrontImage() {
		return frontImage;
	}
}
