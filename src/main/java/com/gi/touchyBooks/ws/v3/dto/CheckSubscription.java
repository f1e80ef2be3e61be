/*
 * Data holder for the check-subscription response, with the same two fields as AddSubscription;
 * CheckSubscriptionRequest fills it through Gson.
 */
package com.gi.touchyBooks.ws.v3.dto;

import com.gi.webservicelibrary.model.AbstractEntity;

/**
 * Clase que representa la respuesta de la comprobación de una subscripción
 */
public class CheckSubscription extends AbstractEntity {
    /**
     * This is a boxed Boolean, so it stays null rather than false when the response omits the key.
     */
    private Boolean subscribed;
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
