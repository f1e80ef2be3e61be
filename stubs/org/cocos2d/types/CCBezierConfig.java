/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.types;

public class CCBezierConfig {
	public CGPoint endPosition;
	public CGPoint controlPoint_1;
	public CGPoint controlPoint_2;
}
