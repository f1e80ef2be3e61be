package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.utils.ActionFactory;
import com.gi.touchybooksmotor.managers.PathManager;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;

/**
 * Action to perform a bezier path motion (CCBezierTo or CCBezierBy).
 * Each parameter is a point written as "x, y"; the points are taken in
 * groups of three as end position, first control point and second control point.
 */
public class GIActionBezier extends GIActionWrapper {

	public GIActionBezier(String name, Actor owner) {
		super(name, owner);
	}

	public GIActionBezier(String name, HashMap<String, Object> actionParams, Actor action) {
		super(name, actionParams, action);
	}

	/**
	 * Later triples overwrite earlier ones, so only the last group of points counts.
	 */
	@Override
	public void configureActionNode() {
		assert actionType.startsWith("CCBezier") : "Action must be BezierTo or BezierBy";
		CCBezierConfig config = new CCBezierConfig();
		for (int i = 0; i < actionParameters.size(); i++) {
			String pointStr = (String) actionParameters.get(i);
			String[] components = pointStr.split(",");
			// Each parameter needs at least "x,y". Float.parseFloat ignores surrounding spaces, so
			// "10, 20" also parses.
			CGPoint point = CGPoint.make( Float.parseFloat(components[0]), Float.parseFloat(components[1]) );
			if ( actionAutomaticPosition ) {
				point = PathManager.getInstance().adjustPosition(point);
			}
			// Redistribute the parameters in different control points
			switch (i % 3) {
			case 0:
				config.endPosition = point;
				break;
			case 1:
				config.controlPoint_1 = point;
				// no break: control point 2 also takes this point until a later one overrides it
			case 2:
				config.controlPoint_2 = point;
			}
			
		}
		Object[] params = new Object[] { actionDuration, config };
        cc2dAction = (CCAction) ActionFactory.createAction(actionType, params);
	}

}
