package com.gi.androidutilities.gui;

import android.view.View;

import com.gi.androidutilities.utils.log.Logger;

/**
 * SingleClickListener permite impedir el multiclick sobre un View.
 * <p>
 * No es necesario crear una rutina ya que el evento onClick de esta clase
 * realiza el control de los clics, y llama al método onClicked si no es otro
 * evento.
 * <p>
 * Para permitir nuevos clics, llamar al metodo reset().
 */
public abstract class SingleClickListener implements View.OnClickListener, Resettable {

	/**
	 * At 0 the next click runs; any higher value blocks clicks until reset().
	 */
	private int clickCount = 0;

	@Override
	public synchronized void onClick(View v) {
		// The method is synchronized, so only the first of several clicks dispatches.
		clickCount++;
		if (clickCount == 1) {
			dispatchClick();
		} else {
			// Later clicks are only logged with their running count.
			Logger.warn("AndroidUtilities", "OnHellCleeperListener", "Evento no permitido -> " + clickCount);
		}
	}

	public void dispatchClick() {
		onClicked();
	}

	/**
	 * Sets the count to 1, so the next click is ignored until reset().
	 */
	public void enableClicks() {
		clickCount = 1;
	}

	@Override
	public void reset() {
		clickCount = 0;
	}

	public abstract void onClicked();
}
