/*
 * Actor that reports a game's outcome by running its "success" or "fail" action through the
 * inherited runAction.
 */
package com.gi.touchybooksmotor.d.game;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

public class GameResult extends Actor {
	
	public GameResult(String baseName, HashMap<String, Object> _attributes) {
		super(baseName, _attributes);
	}
	
	public void succeed() {
		this.runAction("success");
	}
	
	public void fail() {
		this.runAction("fail");
	}
	
	
}
