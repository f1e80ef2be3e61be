/*
 * Lets a listener allow or refuse entering and leaving a PagedScene, and be told of transitions.
 */
package com.gi.touchybooksmotor.actorlisteners;

import com.gi.touchybooksmotor.actors.PagedScene;

public interface ActorTransitionListener {
    public boolean canEnter(PagedScene scene);
    public boolean canLeave(PagedScene scene);
    public void onTransition(PagedScene scene);
}
