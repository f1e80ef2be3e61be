package com.gi.androidutilities.gui;

import java.util.LinkedList;
import java.util.List;

/**
 * Clase cuya función consiste en agrupar clases de tipo ClickListener.
 * 
 * Esta clase agrupa eventos ClickListener de presentación en una pestaña. Básicamente la
 * agrupación de los eventos sirve para poder desactivar todos los eventos de una vez.
 */

public class ListenerGroup {

	private List<TabMenuListener> listeners = new LinkedList<TabMenuListener>();

	protected ListenerGroup() {
	}

	/**
	 * Bloquea los clicks de todos los listener del grupo.
	 */
	public void enableAll() {
		// Each count becomes 1, so that listener's next click is ignored until reset.
		if (listeners != null && !listeners.isEmpty()) {
			for (TabMenuListener oc : listeners) {
				oc.enableClicks();
			}
		}
	}

	/**
	 * Resetea todos los listener para un grupo.
	 */
	public void resetAll() {
		// Counts return to 0, so each listener accepts one more click.
		if (listeners != null && !listeners.isEmpty()) {
			for (TabMenuListener oc : listeners) {
				oc.reset();
			}
		}
	}

	/**
	 * Called when the screen that uses the group comes back: every listener accepts a click again.
	 */
	public void resume() {
		resetAll();
	}

	public void refresh() {
		resume();
	}

}
