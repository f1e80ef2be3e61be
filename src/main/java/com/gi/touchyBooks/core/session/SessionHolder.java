package com.gi.touchyBooks.core.session;

import com.gi.touchyBooks.core.state.SubscriptionInfo;

/**
 * Clase para tener disponible la auth/session state durante el ciclo de vida de la app
 * 
 * Singleton Pattern.
 */
public class SessionHolder { 

    // ############################# ATRIBUTOS ###################################

    private static SessionHolder instance;
    /**
     * Null until assigned, so callers of getSessionState must handle null.
     */
    private SubscriptionInfo sessionState;

    // ############################# CONSTRUCTORS ###################################

	/**
	 * Obtiene la instancia del contenedor de sesión
	 * @return La instancia del contenedor de sesión
	 */
	public static SessionHolder getInstance() {
        // Created on the first call, then reused for the rest of the process.
        if(instance == null)
        	instance = new SessionHolder();
        return instance;
    }

    // ############################# GETTER && SETTER ##############################

	/**
	 * @return the sessionState
	 */
	public SubscriptionInfo getSessionState() {
		return sessionState;
	}

	public void setSessionState(SubscriptionInfo sessionState) {
		this.sessionState = sessionState;
	}
}
