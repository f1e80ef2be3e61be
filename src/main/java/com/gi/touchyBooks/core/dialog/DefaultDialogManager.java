/*
 * Provides one shared ListenerGroup, created on the first getInstance call and returned as the
 * base type; the protected constructor lets subclasses extend it.
 */
package com.gi.touchyBooks.core.dialog;

import com.gi.androidutilities.gui.ListenerGroup;

public class DefaultDialogManager extends ListenerGroup {
	

	protected static DefaultDialogManager instance = null;
	
	//Constructor protegido
	protected DefaultDialogManager(){

	}

	
	public static ListenerGroup getInstance() {
		
		if (instance == null){
			
			instance = new DefaultDialogManager();

		}		
		
		return instance;
		
	}
	
	
}
