/*
 * Data holder for the add-subscription response: a subscribed flag plus the subscription details,
 * filled by Gson in AddSubscriptionRequest.
 */
package com.gi.touchyBooks.ws.v3.dto;

import com.gi.webservicelibrary.model.AbstractEntity;

/**
 * Clase que representa la respuesta al añadir una subscripción
 */
public class AddSubscription extends AbstractEntity {
    private Boolean subscribed;
    /**
     * The snake-case name matches the JSON key, because Gson binds fields by name unchanged.
     */
    private SubscriptionData subscription_data;

    public Boolean getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
    }

    public SubscriptionData getSubscription_data() {
        return subscription_data;
    }

    public void setSubscription_data(SubscriptionData subscription_data) {
        this.subscription_data = subscription_data;
    }
}
