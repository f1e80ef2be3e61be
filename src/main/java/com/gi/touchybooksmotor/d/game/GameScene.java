/*
 * Base scene for games: it skips autoplay, is never interactive, turns a "reset" action into
 * disposal of the shared GameState, and on entry checks preconditions and prepares before the
 * inherited entry runs.
 */
package com.gi.touchybooksmotor.d.game;

import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.engine.GameState;

import java.util.HashMap;

public class GameScene extends MusicHighlightActor {
		
	public GameScene(String baseName, HashMap<String, Object> _attributes) {
		super(baseName, _attributes);
		
		this.ignoreAutoplay=true;
		
	}
	
	@Override
	public void runAction(String action) {
		
		// Reset is consumed here and never reaches the parent's runAction.
		if ("reset".equalsIgnoreCase(action)) {
			this.resetGame();
		}
		else {
			super.runAction(action);
		}
	}
	
	
	@Override
	public void onEnter() {

		
		Boolean result = this.checkPreconditions();
		// The assert only stops entry when assertions are enabled; otherwise a false result is
		// ignored and prepare still runs.
		assert result : "Game preconditions not satisfied";
		
		this.prepare();
		
		super.onEnter();
				
	}
	
	@Override
	public boolean isInteractive() {
		return false;
	}
	
	public Boolean checkPreconditions() {
		return true;
	}
	
	public void prepare() {
	}
	
	public void declareWin() {
		this.runAction("win");
	}
	
	public void resetGame() {
		GameState.instance.dispose();
	}
}
