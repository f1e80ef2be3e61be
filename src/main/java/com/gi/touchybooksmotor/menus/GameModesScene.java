/*
 * Fills a horizontal scroll with one screenshot per book id that UserData lists for this scene's
 * mode. Each screenshot is built from a template and set to play its touch animation, then push a
 * scene for that book. The mode is the last underscore-separated part of the scene name. onEnter
 * lays out and sizes the scroll before scheduling update, which refreshes the scroll indicators
 * every frame until dispose unschedules it.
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

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class GameModesScene extends MusicHighlightActor {

	private static final Float ZERO=0.0f;
	
	private String modeName;
	private ScrollActor modesScroll;
	private Actor leftIndicator;
	private Actor rightIndicator;
	private List<String> bookIds;
	private HashMap<String, Object> gameModeTemplate;
	private Boolean interactive;
	private Boolean paused;
	
	public GameModesScene(String name, HashMap<String, Object> properties){
		super(name, properties);
		String[] components = name.split( "_" );
		// A scene named menu_games_memory has mode memory; a name without underscores is its own
		// mode.
		this.modeName = components[ components.length - 1 ];
		this.bookIds = UserData.getInstance().getBookIds(this.modeName);
		this.gameModeTemplate = (HashMap<String, Object>) properties.get("gameModeTemplate");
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
		this.modesScroll.showIndicators(this.leftIndicator, this.rightIndicator);
	}

	@Override
	public void onEnter() {
		this.modesScroll = (ScrollActor) this.findActor( "modes_scroll" );
		this.leftIndicator = this.findActor( "modes_scroll_left_indicator" );
		this.rightIndicator = this.findActor( "modes_scroll_right_indicator" );
		
		Float gap = PathManager.getScreenSize().width * GameModesScene.ZERO;
		CGSize size = null;
		int i = 0;
		for ( String bookId : this.bookIds ) {
			String name = String.format("game_screenshot_%s",bookId);
			// A copy per screenshot keeps the shared template's image unchanged.
			HashMap<String, Object> properties = new HashMap<String, Object>(this.gameModeTemplate);

			// The book id is appended to the template image, so shot_ and 12 give shot_12.
			properties.put( "image", (String) properties.get( "image" ) + bookId );
			
			Actor actor = ActorFactory.getInstance().createActor(name, properties);
            
            size = actor.getNode().getBoundingBox().size;
			
			actor.setTouchable(true);
			actor.getNode().setVisible(true);
			// Screenshots sit at width times index plus the gap, edge to edge since the gap is
			// zero.
			actor.getNode().setPosition(CGPoint.make(size.width * i + gap * i, 0));
			this.modesScroll.addChild(actor);
			
			ActorManager.getInstance().loadAnimations((HashMap<String, Object>) this.gameModeTemplate.get( "animations" ), actor);

			GIActionWrapper[] actions = (GIActionWrapper[])actor.getProperties().get("touch");
			
			GIActionWrapper touchAction = null;
			
			if (actions != null) {
				touchAction = actions[0];
			}
			List<String> message = new ArrayList<String>();
			message.add("push_game");
			HashMap<String, Object> params = new HashMap<String, Object>();
			List<Object> paramsList = new ArrayList<Object>();
			paramsList.add( bookId );
			params.put("parameters", paramsList);
			// The book id is the only parameter of the scene push.
			GIActionPushScene pushGameAction = new GIActionPushScene("push_game", params, actor);

			// The push follows the template touch animation when one was loaded; otherwise it runs
			// on its own.
			actor.addActions(new GIActionWrapper[] {touchAction != null ? new GIActionSequence("touch", this, touchAction, pushGameAction) : pushGameAction},"touch");
			
			i++;
		}
		
		// The scroll range covers all screenshots but one, using the last one's width: four of
		// width 200 give -600.
		CGRect scrollRect = CGRect.make(this.modesScroll.getNode().getPosition().x, this.modesScroll.getNode().getPosition().y, -(size.width * (this.bookIds.size() - 1) + gap * this.bookIds.size()) , 2);
		this.modesScroll.setScrollRect(scrollRect);
		// Content width is half a screenshot here, where the icon scene uses a whole one.
		this.modesScroll.setContentSize(CGSize.make(size.width / 2, 0));
		// The scroll node keeps its position, with no offset applied.
		this.modesScroll.getNode().setPosition(CGPoint.make(this.modesScroll.getNode().getPosition().x,this.modesScroll.getNode().getPosition().y));
		
		TextLabelActor ebookName = (TextLabelActor)findActor("ebookName");
        if (ebookName != null) {
            String edok = UserData.getInstance().getEbookName();
            ebookName.setText(edok);
        }
		super.onEnter();
		
		// Update starts only after the scroll and its indicators are set.
		CCScheduler.sharedScheduler().scheduleUpdate(this, 0, false);
	}
}
