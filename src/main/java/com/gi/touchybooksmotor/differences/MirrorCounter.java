package com.gi.touchybooksmotor.differences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A particular case of DifferenceCounter where the differences appear doubled.\n
 * One of the differences is the original, and the other has the same ID with a "_mirror" suffix.\n
 * Touching either of the two counts the difference once and retires both instances.\n\n
 * Required actors: DifferenceItem, Counter
 */
public class MirrorCounter extends DifferenceCounter {

	private List<DifferenceItem> mirrorItems = new ArrayList<DifferenceItem>();

	public MirrorCounter(String inName, HashMap<String,Object> inProperties) {
        super(inName, inProperties);
    }

	@Override
	public Boolean checkPreconditions(){
		Boolean rv = super.checkPreconditions();
		// Either there are no mirrors, or one per difference. Only the counts are compared, e.g. 4
		// originals need 0 or 4 mirrors.
		rv &= (mirrorItems.size() <= 0) || (mirrorItems.size() == differenceItems.size());
		return rv;
	}
	
	@Override
	public void addItem(DifferenceItem item) {
		// Mirrors are kept out of differenceItems so they don't widen the counter's range.
		if (isMirror(item))
			mirrorItems.add(item);
		else 
			super.addItem(item);
	}

	@Override
	public void itemFound(DifferenceItem item){
		if (!isMirror(item))
		{
			DifferenceItem mirrorItem = (DifferenceItem)findActor(item.getName()+"_mirror");
			// Touching the original retires its mirror without counting it again.
			if (mirrorItem != null && mirrorItem.getTouchable()) {
                mirrorItem.setTouchable(false);
                mirrorItem.succeed();
            }
			super.itemFound(item);
		}
		else
			((DifferenceItem)findActor(item.getName().replace("_mirror",""))).runAction("touch");
	}

	/** Tells whether the item is a mirror item, i.e. its name ends with "_mirror". */
	public Boolean isMirror(DifferenceItem item){
        Boolean rv = false;
        if (item != null)
            rv = (item.getName().endsWith("_mirror"));
        return rv;
	}	
}
