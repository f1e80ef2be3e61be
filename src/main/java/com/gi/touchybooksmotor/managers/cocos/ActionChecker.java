/*
 * Reports whether an action is currently registered for a node in cocos2d's shared action manager.
 */
package com.gi.touchybooksmotor.managers.cocos;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class ActionChecker {
	public static boolean isActionRunning(CCAction action, CCNode node){
	  CCActionManager am = CCActionManager.sharedManager();
	  // Reads the manager's targets map directly; a node with no entry has no actions, so the
	  // answer is false.
	  CCActionManager.HashElement currentTarget = am.targets.get(node);
	  if(currentTarget != null){
		  return currentTarget.actions.contains(action);		  
	  }
	  return false;
	}
}
