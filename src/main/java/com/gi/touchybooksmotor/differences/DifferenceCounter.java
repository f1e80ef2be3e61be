package com.gi.touchybooksmotor.differences;

import com.gi.touchybooksmotor.actors.Counter;
import com.gi.touchybooksmotor.d.game.GameScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Scene that is used for games where the player finds differences between two illustrations.\n\n
 * When the player touches one of the DifferenceItems, the counter increments or decrements.\n
 * Optionally, one can use the MirrorCounter subclass, where each difference also has a mirror item.\n\n
 *  Contained actors: DifferenceItem\n
 *  Required actors: Counter
 */
public class DifferenceCounter extends GameScene {

	/** Decides whether the Counter must be decremented (if YES) or incremented (if NO).\n
	Typically, this field is simply accessed through the &#60;properties&#62; node:
		\code{.xml}
		<decrementCount>YES</decrementCount>
		\endcode
	Defaults to YES. */
	protected Boolean decrementCount;
	
	protected Counter counterNode = null;
	protected List<DifferenceItem> differenceItems = new ArrayList<DifferenceItem>();
	
	@SuppressWarnings("unchecked")
	public DifferenceCounter(String inName, HashMap<String,Object> inProperties) {
		super(inName, inProperties);
		decrementCount = true;
		// The property must be a Boolean object; an absent key keeps true.
		Object obj = inProperties.get("decrementCount");
		if (obj != null)
			decrementCount = (Boolean)obj;
	}

	@Override
	public Boolean checkPreconditions() {
		Boolean rv = super.checkPreconditions();
		rv &= (Counter)findActor("differencesCounter") != null;
		// Requires the "differencesCounter" actor and at least one registered item.
		rv &= differenceItems.size() > 0;
		return rv;
	}

	@Override
	public void prepare() {
		// With 5 items, decrementing runs from 5 down to 0 and incrementing from 0 up to 5; both
		// use the range 0..5.
		Integer numDifferences = differenceItems.size();
		counterNode = (Counter)findActor("differencesCounter");
		if (counterNode != null) {
			counterNode.setMinValue(0);
			if (decrementCount) {
				counterNode.setMinValue(0);
				counterNode.setMaxValue(numDifferences);
				counterNode.setInitialValue(numDifferences);
			}
			else {
				counterNode.setMaxValue(numDifferences);
				counterNode.setInitialValue(0);
			}
			counterNode.reset();
		}
	}

	public void addItem(DifferenceItem item) {
		differenceItems.add(item);
	}

	/**
	 * Relies on prepare having set counterNode. Each touch moves one step, and the win is declared
	 * when the counter reaches the far end of its range.
	 */
	public void itemFound(DifferenceItem item){
		Boolean b = false;
		if (decrementCount) {
			counterNode.decrement();
			b = counterNode.isMinReached();
		}
		else {
			counterNode.increment();
			b = counterNode.isMaxReached();
		}
		if (b)
			declareWin();
	}
}
