/*
 * Callback through which a MenuButton actor reports an event to its listener.
 */
package com.gi.touchybooksmotor.actorlisteners;

import com.gi.touchybooksmotor.actors.MenuButton;

public interface ActorEventListener {
	public void onActorEvent(MenuButton actor);
}
