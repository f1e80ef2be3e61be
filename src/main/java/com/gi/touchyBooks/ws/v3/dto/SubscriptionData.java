package com.gi.touchyBooks.ws.v3.dto;

import com.gi.webservicelibrary.model.AbstractEntity;

/**
 * The data of a user's subscription on a device; nothing reads its fields yet.
 */
public class SubscriptionData extends AbstractEntity {
}
