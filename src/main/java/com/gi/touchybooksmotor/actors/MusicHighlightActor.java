/*
 * Scene-level actor that is its own scene and keeps the actions added to it by name. It reads book
 * settings for autoplay, background music, highlighting and multiple touch from its properties. On
 * entering, it either starts normally and schedules the periodic highlight of interactive actors
 * or, in autoplay read mode, runs its autoplay action; in both cases it sets the background music
 * when a path was resolved. Touches are dropped in autoplay mode unless ignoreAutoplay is set, and
 * dispose stops sounds and the highlight schedule before Actor's own disposal.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.engine.ActionUtils;
import com.gi.touchybooksmotor.util.compatibility.CompatibilityFlag;
import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.events.TouchEvent;
import com.gi.touchybooksmotor.facade.Facade.ReadMode;
import com.gi.touchybooksmotor.facade.Facade.ResourceType;
import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.managers.GISoundManager;
import com.gi.touchybooksmotor.managers.cocos.DirectorManager;
import com.gi.touchybooksmotor.nodes.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.CCScheduler;

public class MusicHighlightActor extends Actor {

	private String bgMusicPath;
	private int bgMusicFadeDuration;
	
	//flag to check if highlighting is allowed for this scene
	private boolean interactionHighlightEnabled;
	
	public MusicHighlightActor(String id, HashMap<String, Object> properties)
	{
		super(id, properties);
		
		// This actor's scene is the actor itself.
		this.scene = this;
		this.actionsByName = new HashMap<String, Object>();
		
		this.ignoreAutoplay = false;
		this.bgMusicFadeDuration = ActionUtils.defaultDuration;
		
		// Defaults to the global highlight setting; the interactionHighlightEnabled property
		// overrides it below.
		this.interactionHighlightEnabled = GameState.getInstance().isHighlightEnabled();
		
		if (properties != null)
		{
			Object ignoreAutoplay = properties.get("ignoreAutoplay");
			if (ignoreAutoplay != null)
			{
				this.ignoreAutoplay = (Boolean)ignoreAutoplay;
			}
			
			Object loadOnDemand = properties.get("loadActionsOnDemand");
			if (loadOnDemand != null)
			{
				this.enabled = (Boolean)loadOnDemand;
			}
			
			Object bgMusicName = properties.get("bgMusic");
			if (bgMusicName != null) {
				GameState gs = GameState.getInstance();
				String bgMusicFileName = gs.buildFileName((String)bgMusicName, "mp3");
				// The bgMusic name gets the mp3 extension and is resolved among sound resources;
				// onEnter plays it only when this path is not null.
				bgMusicPath = gs.resolvePath(bgMusicFileName, ResourceType.TBMFacadeResourceTypeSound);
			}
			
			Object interactionHighlight = properties.get("interactionHighlightEnabled");
			if (interactionHighlight != null) {
				this.interactionHighlightEnabled = (Boolean)interactionHighlight;
			}
			
			Object fadeDuration = properties.get("bgMusicFadeDuration");
			if (fadeDuration != null) {
				// Given as text and cut to whole units, so "2.7" becomes 2.
				this.bgMusicFadeDuration = Double.valueOf(((String)fadeDuration)).intValue();
			}
			
			//handle "multipleTouchEnabled" xml book level property
			Boolean multipleTouchEnabled;
			Object multipleTouchProperty = properties.get("multipleTouchEnabled");
			if (multipleTouchProperty != null)
			{
				multipleTouchEnabled = (Boolean)multipleTouchProperty;
			}
			else
			{
				//default value
				multipleTouchEnabled = true;
			}
			
			// multipleTouchEnabled is true when the property is absent.
			DirectorManager.getInstance().setAnimationEnabled(multipleTouchEnabled);
		}
	}

	@Override
	public Node createNode(HashMap<String, Object> properties) {
		return NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeScene, properties);
	}
	
	@Override
	public boolean isInteractive()
	{
		//returns true if both compatibility mode and xml file allow for highlighting
		return
			GameState.getInstance().isCompatibilityEnabled(CompatibilityFlag.TBMCompatibilityCheckShowHighlight) &&
			this.interactionHighlightEnabled;
	}
	
	public Actor getActionByName(String name)
	{
		return (Actor)this.actionsByName.get(name);
	}

	public Actor addAction(Actor action, Integer z) 
	{
		// Registering under the action's name replaces any earlier map entry of that name, though
		// both actions stay children.
		this.actionsByName.put(action.name, action);
		
		return this.addChildAt(action, z);
	}
	
	@Override
	public void onEnter() 
	{
		ReadMode readMode = GameState.getInstance().getReadMode();
		// In autoplay read mode without ignoreAutoplay, Actor.onEnter is not called and no
		// highlight is scheduled; the autoplay action runs instead.
		if (readMode != ReadMode.TBMFacadeReadModeAutoplay || this.ignoreAutoplay)
		{
			super.onEnter();
			
			if (isInteractive())
			{
				// Repeats until dispose unschedules "highlight".
				CCScheduler.sharedScheduler().schedule("highlight", this, ActionUtils.highlightDelay, false);
			}
		}
		else 
		{
			if (readMode == ReadMode.TBMFacadeReadModeAutoplay)
			{
				this.runAction("autoplay");
			}
		}
		
		if (bgMusicPath!=null) {
			GISoundManager.sharedSoundManager().setBgMusic(this.bgMusicPath, this.bgMusicFadeDuration);
		}
	}

	/**
	 * Called by the scheduler every highlightDelay seconds while the scene shows: each actor that
	 * answers touches runs its "highlight" actions, to show the reader where to touch.
	 */
	public void highlight(float dt)
	{
		// A copy that grows while it is walked: each actor's children are appended, so every
		// descendant is visited breadth first while this.children stays unchanged.
		List<Actor> actors = new ArrayList<Actor>(this.children);
		for (int i = 0; i < actors.size(); i++)
		{
			Actor actor = actors.get(i);
			actors.addAll(actor.getChildren());
			// Nested scene actors are walked but never highlighted.
			if (actor.isInteractive() && !(actor instanceof MusicHighlightActor))
			{
				actor.runAction("highlight");
			}
		}
	}

	@Override
	public void handleTouchEvent(TouchEvent event) 
	{
		ReadMode readMode = GameState.getInstance().getReadMode();
		// In autoplay mode without ignoreAutoplay, touches are dropped here and reach no actor
		// below.
		if (readMode != ReadMode.TBMFacadeReadModeAutoplay || this.ignoreAutoplay)
		{
			super.handleTouchEvent(event);
		}
	}
	
	@Override
	public void dispose() 
	{
		// Deactivates the node and silences all sounds before unscheduling highlight and running
		// Actor's disposal.
		this.node.setActive(false);
		GISoundManager.sharedSoundManager().stopAllSounds();
		
		CCScheduler.sharedScheduler().unschedule("highlight", this);
		
		super.dispose();
	}

	private HashMap<String, Object> actionsByName;
	protected boolean ignoreAutoplay;
}
