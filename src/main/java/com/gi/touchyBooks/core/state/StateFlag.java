package com.gi.touchyBooks.core.state;

/**
 * Clase que contiene el estado genérico de un apartado de la aplicación
 * 
 */
public class StateFlag {


    // ############################# ATRIBUTOS ###################################

	private boolean enabled;
	
	
    // ############################# GETTERS & SETTERS ###################################

	/**
	 * @return the enabled
	 */
	public boolean getEnabled() {
		return enabled;
	}
	
}
