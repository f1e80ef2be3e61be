/*
 * Fills a horizontal scroll with one icon per game name from UserData. Each icon is built from a
 * shared template and set to play its touch animation, then push that game's menu scene. onEnter
 * lays out the icons and sizes the scroll from them, and only then schedules update. update shows
 * the scroll's left and right indicators every frame until dispose unschedules it.
 */
package com.gi.touchybooksmotor.menus;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.actors.ScrollActor;
import com.gi.touchybooksmotor.actors.TextLabelActor;
import com.gi.touchybooksmotor.actions.GIActionPushScene;
import com.gi.touchybooksmotor.actions.GIActionSequence;
import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.data.UserData;
import com.gi.touchybooksmotor.managers.PathManager;
import com.gi.touchybooksmotor.factory.ActorFactory;
import com.gi.touchybooksmotor.managers.ActorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class GameIconsScene extends MusicHighlightActor {

	/**
	 * Gap factor between icons as a share of screen width; at zero, icons sit edge to edge.
	 */
	private static final Float ZERO=0.0f;
	
	private ScrollActor gamesScroll;
	private Actor leftIndicator;
	private Actor rightIndicator;
	/**
	 * Read once at construction; onEnter places icons in the set's iteration order.
	 */
	private Set<String> gameNames;
	private HashMap<String, Object> iconTemplate;
	private Boolean interactive;
	private Boolean paused;
	
	public GameIconsScene(String name, HashMap<String, Object> properties){
		super(name, properties);
		this.gameNames = UserData.getInstance().getGameNames();
		this.iconTemplate = (HashMap<String, Object>) properties.get("gameIconTemplate");
		this.interactive = false;
		this.paused = false;
		this.ignoreAutoplay = true;
	}
	
	@Override
	public void dispose() {
		CCScheduler.sharedScheduler().unscheduleUpdate(this);

		super.dispose();
	}
	
	/** Called by the scheduler each frame: the indicators show where more lies. */
	public void update(float dt) {
		this.gamesScroll.showIndicators(this.leftIndicator, this.rightIndicator);
	}

	@Override
	public void onEnter() {
		
		this.gamesScroll = (ScrollActor) this.findActor( "games_scroll" );
		this.leftIndicator = this.findActor( "modes_scroll_left_indicator" );
		this.rightIndicator = this.findActor( "modes_scroll_right_indicator" );
		
		Float gap = PathManager.getScreenSize().width * GameIconsScene.ZERO;
		CGSize size = null;

		int i = 0;
		for ( String gameName : this.gameNames ) {
			String name = String.format("gameIcon_%s",gameName);
			// Each icon gets its own copy of the template, so setting its image leaves the
			// template shared by the others unchanged.
			HashMap<String, Object> properties = new HashMap<String, Object>(this.iconTemplate);

			// The image name is the template image with the game name appended, so icon_ and
			// puzzle give icon_puzzle.
			properties.put( "image", (String) this.iconTemplate.get( "image" ) + gameName );
			
			Actor actor = ActorFactory.getInstance().createActor(name, properties);
            
            size = actor.getNode().getBoundingBox().size;
			
			actor.setTouchable(true);
			actor.getNode().setVisible(true);
			// x is the icon's own width times its index, plus the gap; a width of 100 gives 0,
			// 100, 200.
			actor.getNode().setPosition(CGPoint.make(size.width * i + gap * i, 0));
			this.gamesScroll.addChild(actor);
			
			ActorManager.getInstance().loadAnimations((HashMap<String, Object>) this.iconTemplate.get( "animations" ), actor);

			GIActionWrapper[] actions = (GIActionWrapper[])actor.getProperties().get("touch");
			
			GIActionWrapper touchAction = null;
			
			if (actions != null) {
				touchAction = actions[0];
			}
			// Touching the icon pushes the scene menu__games__ followed by the game name.
			String scene = String.format("menu__games__%s", gameName);
			HashMap<String, Object> params = new HashMap<String, Object>();
			List<String> paramsList = new ArrayList<String>();
			paramsList.add(scene);
			params.put("parameters", paramsList);
			GIActionPushScene pushGameAction = new GIActionPushScene("push_game", params, actor);

			// With a touch animation, the push waits until it finishes; without one, the push runs
			// alone.
			actor.addActions(new GIActionWrapper[] {touchAction != null ? new GIActionSequence("touch", this, touchAction, pushGameAction) : pushGameAction},"touch");
            
			i++;
		}
		
		// The scroll limit spans all icons but one and is taken from the last icon's size: three
		// icons of width 100 give a width of -200, with a height of 2.
		CGRect scrollRect = CGRect.make(this.gamesScroll.getNode().getPosition().x, this.gamesScroll.getNode().getPosition().y, -(size.width * (this.gameNames.size() - 1) + gap * this.gameNames.size()) , 2);
		this.gamesScroll.setScrollRect(scrollRect);
		this.gamesScroll.setContentSize(CGSize.make(size.width, 0));
		// The scroll node is then moved left by one icon width.
		this.gamesScroll.getNode().setPosition(CGPoint.make(this.gamesScroll.getNode().getPosition().x - size.width,this.gamesScroll.getNode().getPosition().y));
		
		TextLabelActor ebookName = (TextLabelActor)findActor("ebookName");
        if (ebookName != null) {
            String edok = UserData.getInstance().getEbookName();
            ebookName.setText(edok);
        }
		super.onEnter();
		
		// Scheduled last, so update never runs before the scroll and indicators are found.
		CCScheduler.sharedScheduler().scheduleUpdate(this, 0, false);
	}
}
