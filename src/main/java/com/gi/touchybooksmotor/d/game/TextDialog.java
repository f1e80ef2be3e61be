/*
 * Modal text dialog built from three child actors that it looks up when entered. A static field
 * tracks the one dialog currently shown, so a "showDialog" action is ignored while another dialog
 * is open, and only the open dialog can hide itself. onEnter must run before any show or hide
 * action, because the child fields stay null until then.
 */
package com.gi.touchybooksmotor.d.game;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.managers.cocos.DirectorManager;

import java.util.HashMap;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class TextDialog extends Actor{
	/**
	 * Shared by all instances; null means no dialog is showing.
	 */
	private static TextDialog activeDialog=null;
	private String textImage;
	private Actor textNode;
	private Actor overlayNode;
	private Actor containerNode;
	
	public TextDialog(String baseName,HashMap<String,Object> _attributes) {
		super(baseName, _attributes);
		textImage = (String)_attributes.get("textImage");
		assert textImage != null : "Need a text image";
	}
	
	@Override
	public void onEnter() {
		
		// Conecta los nodos hijos
		this.textNode=this.findActor("dialog__text");
		assert this.textNode != null : "No se encuentra el hijo: text";
		
		this.overlayNode=this.findActor("dialog__overlay");
		assert this.overlayNode != null : "No se encuentra el hijo: overlay";
		
		this.containerNode=this.findActor("dialog__container");
		assert this.containerNode != null : "No se encuentra el hijo: container";
		
		// Sitúa el contenedor por debajo de la pantalla
		CGSize wins=DirectorManager.getInstance().getWinSize();
		// Offsets the container by the full window height, so a window 768 high puts it at y =
		// -768, just out of view below the screen.
		this.containerNode.getNode().setPosition(CGPoint.make(0, -wins.height));
		
		// Pasa la imagen de texto al nodo de texto
		this.textNode.stopAction(this.textImage);
		
		this.overlayNode.getNode().setOpacity(0);
		
		super.onEnter();
				
	}
	
	@Override
	public void dispose() {
		// Clearing the slot here lets another dialog open after this one is disposed while still
		// shown.
		if (activeDialog==this) {
			activeDialog=null;
		}
		super.dispose();
	}
	
	@Override
	public void runAction(String action) {
		
		if ("showDialog".equalsIgnoreCase(action) && activeDialog==null) {
			activeDialog=this;
			this.overlayNode.setHidden(false);
			this.overlayNode.runAction("show");
			this.containerNode.runAction("show");
		}
		else if ("hideDialog".equalsIgnoreCase(action) && activeDialog==this) {
			activeDialog=null;
			this.overlayNode.setHidden(true);
			this.overlayNode.runAction("hide");
			this.containerNode.runAction("hide");
		}
		
		// Every action, including show and hide and ones ignored above, is still passed to the
		// parent.
		super.runAction(action);
	}

}
