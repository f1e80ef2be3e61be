/*
 * Keeps an integer count held between a minimum and a maximum and shows it as text on the actor's
 * node, which is cast to LabelNode. The start, maximum and minimum values arrive as strings in the
 * data map. increment, decrement and reset all go through setCount, which clamps the value,
 * updates the label and then runs a named action that reports which case occurred.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.nodes.LabelNode;
import com.gi.touchybooksmotor.nodes.Node;

import java.util.HashMap;

public class Counter extends Actor {
	
	private Integer maxValue;
	private Integer minValue;
	private Integer initialValue;
	private Integer count;
	
	public Counter(String name, HashMap<String, Object> data) {
		super(name, data);
		
		if (data != null) {
			Object value = data.get("countInitialValue");
			if (value != null) {
				// The start value also becomes the reset target. The node must already be a
				// LabelNode here, or the cast throws ClassCastException.
				count = initialValue = Integer.valueOf((String) value);
				((LabelNode)node).setText(count.toString());
			}
			
			value = data.get("countMaxValue");
			if (value != null)
				maxValue = Integer.parseInt((String)value);
			
			value = data.get("countMinValue");
			if (value != null)
				minValue = Integer.parseInt((String)value);
		}
	}
	
	@Override
	public void runAction(String action) {
		// Names match case-insensitively, and any other name falls through to Actor. That includes
		// the countChanged, minCountReached and maxCountReached actions that setCount sends back
		// through this method.
		if ("increment".equalsIgnoreCase(action))
			increment();
		else if ("decrement".equalsIgnoreCase(action))
			decrement();
		else if ("reset".equalsIgnoreCase(action))
			reset();
		else
			super.runAction(action);
	}
	
	
	//----------
	// MARK: - Methods to override
	//----------

	@Override
	public Node createNode(HashMap<String, Object> data) {
		return null;
	}
			
	
	//----------
	// MARK: - Others
	//----------
		
	public void setCount(Integer newCount) {
		
		String increaseCountAction = null;
		
		// Both bounds must be set before this runs, since a null bound throws on unboxing. The <=
		// and >= checks make reaching a bound count as hitting it: with min 0 and max 5,
		// setCount(5) stores 5 and runs maxCountReached, and setCount(7) also stores 5. The
		// minimum is tested first, so it wins if min >= max.
		if (newCount <= minValue) {
			count = minValue;
			increaseCountAction = "minCountReached";
		} else if (newCount >= maxValue) {
			count = maxValue;
			increaseCountAction = "maxCountReached";
		} else {
			count = newCount;
			increaseCountAction = "countChanged";
		}
		
		((LabelNode)node).setText(count.toString());
		
		if (increaseCountAction != null)
			runAction(increaseCountAction);
	}
	
	public void increment() {
		setCount(count + 1);
	}
	
	public void decrement() {
		setCount(count - 1);
	}
	
	public void reset() {
		setCount(initialValue);
	}
	
	public boolean isMaxReached() {
		return count >= maxValue;
	}
	
	public boolean isMinReached() {
		return count <= minValue;
	}
	
	//----------
	// MARK: - Accessors
	//----------
	
	public void setMaxValue(Integer max) {
		maxValue = max;
	}
	
	public void setMinValue(Integer min) {
		minValue = min;
	}
	
	public void setInitialValue(Integer initialValue) {
		this.initialValue = initialValue;
	}

}
