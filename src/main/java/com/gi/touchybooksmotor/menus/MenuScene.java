/*
 * Looks up the main menu buttons after the base scene enters, then dims and disables those whose
 * feature UserData reports absent.
 */
package com.gi.touchybooksmotor.menus;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.data.UserData;

import java.util.HashMap;

public class MenuScene extends MusicHighlightActor{
	private Actor readForMeButton;
	private Actor readByMyselfButton;
	private Actor autoplayButton;
	private Actor gamesButton;
	
	public MenuScene(String name, HashMap<String, Object> properties){
		super(name, properties);
		this.ignoreAutoplay = true;
	}
	
	@Override
	public void dispose() {
		// Button references are cleared before the base dispose runs.
		this.readForMeButton = null;
		this.readByMyselfButton = null;
		this.autoplayButton = null;
		this.gamesButton = null;
		
		super.dispose();
	}
	
	@Override
	public void onEnter() {
		
		super.onEnter();
		
		this.readForMeButton = findActor("read_for_me");
		this.readByMyselfButton = findActor("read_by_myself");
		this.autoplayButton = findActor("autoplay");
		this.gamesButton = findActor("games");
		
		// Names and buttons pair by index; read_for_me is never checked, so it stays enabled.
		String[] buttonNames = { "hasAutoplay" , "hasReadByMyself", "hasGames" };
		Actor[] buttons = { this.autoplayButton, this.readByMyselfButton, this.gamesButton };
		
		Integer c = buttonNames.length;
        
        UserData user = UserData.getInstance();
		
		// Dim and disable the buttons whose feature the book does not offer
		for (int i = 0; i < c; i++) {
			String buttonName = buttonNames[i];
			Actor button = buttons[i];

			// A missing button is skipped. A present one whose flag is false is set to opacity 125
			// of 255 and stops taking touches.
			if ((button != null)  &&
				((buttonName.equalsIgnoreCase("hasAutoplay") && !user.hasAutoplay()) ||
				 (buttonName.equalsIgnoreCase("hasReadByMyself") && !user.hasReadByMyself()) ||
				 (buttonName.equalsIgnoreCase("hasGames") && !user.hasGames())) ) {
				
				button.getNode().setOpacity( 125 );
				button.setTouchable(false);
			}
		}
	}
}
