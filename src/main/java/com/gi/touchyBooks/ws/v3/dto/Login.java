package com.gi.touchyBooks.ws.v3.dto;

import com.gi.touchyBooks.ws.api.model.Account;
import com.gi.webservicelibrary.model.AbstractEntity;

/**
 * Clase que representa un login en la API v3
 */
public class Login extends AbstractEntity implements Account
{
	// ATRIBUTOS
	/**
	 * El par usuario dispositivo
	 */
	private UserDevice user_device;

	/**
	 * El usuario
	 */
    private User user;

    /**
     * Indica si está subscrito
     */
    private Boolean subscribed;
    
    /**
     * Datos de la subscripción del usuario en el dispositivo
     */
    private SubscriptionData subscription_data;

	/**
	 * Construye un login con los parámetros indicados
	 * 
	 * @param user_device
	 * @param user
	 * @param subscribed
	 * @param subscription_data
	 */
	public Login(UserDevice user_device, User user, Boolean subscribed, SubscriptionData subscription_data)
	{
		// Gson does not call this constructor when parsing, because the class has no no-argument
		// constructor; it sets the fields straight from the JSON keys.
		super();
		
		this.user_device = user_device;
		this.user = user;
		this.subscribed = subscribed;
		this.subscription_data = subscription_data;
	}
	
	public UserDevice getUser_device()
	{
		return user_device;
	}
	
	public void setUser_device(UserDevice user_device)
	{
		this.user_device = user_device;
	}
	
	/**
	 * This is the Account member implemented here; it returns null when the JSON has no "user"
	 * key.
	 */
	@Override
	public User getUser()
	{
		return user;
	}
	
	public void setUser(User user)
	{
		this.user = user;
	}

	/**
	 * Boxed, so null when the response has no "subscribed" key.
	 */
	public Boolean getSubscribed()
	{
		return subscribed;
	}
	
	public void setSubscribed(Boolean subscribed)
	{
		this.subscribed = subscribed;
	}

	public SubscriptionData getSubscription_data()
	{
		return subscription_data;
	}
	
	public void setSubscription_data(SubscriptionData subscription_data)
	{
		this.subscription_data = subscription_data;
	}
}
