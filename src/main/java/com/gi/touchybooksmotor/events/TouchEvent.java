package com.gi.touchybooksmotor.events;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CGPoint;

/**
 * One touch gesture as the actors see it. Types: 1 shake start, 2 shake end, 3 down, 4 move,
 * 5 up. Points are in the director's space and gather every point of the gesture so far.
 */
public class TouchEvent {
	private int type;
	private boolean consumed;
	private CGPoint location;
	private final List<CGPoint> points = new ArrayList<CGPoint>();
	private Integer pointerId;
	private Actor draggedActor;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isConsumed() {
		return consumed;
	}

	public void setConsumed(boolean consumed) {
		this.consumed = consumed;
	}

	public CGPoint getLocation() {
		return location;
	}

	/** The new current point, which joins the gesture's points. */
	public void setLocation(CGPoint location) {
		this.location = location;
		points.add(location);
	}

	public List<CGPoint> getPoints() {
		return points;
	}

	public CGPoint getStartPoint() {
		return points.isEmpty() ? null : points.get(0);
	}

	public Integer getPointerId() {
		return pointerId;
	}

	public void setPointerId(Integer pointerId) {
		this.pointerId = pointerId;
	}

	public Actor getDraggedActor() {
		return draggedActor;
	}

	public void setDraggedActor(Actor actor) {
		draggedActor = actor;
	}
}
