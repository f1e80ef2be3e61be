/*
 * Adds no fields or methods to AbstractEntity.
 */
package com.gi.touchyBooks.ws.v3.dto;

import com.gi.webservicelibrary.model.AbstractEntity;

public class RedeemPromoCode extends AbstractEntity {
}
