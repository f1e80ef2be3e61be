/*
 * Tests whether the point lies within the rectangle, through CGRect.containsPoint.
 */
package com.gi.cocos2dgenera.geometry;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class RectHitArea {
	public static Boolean containsPoint(CGRect rect, CGPoint point) {
		return CGRect.containsPoint(rect, point);
	}
}
