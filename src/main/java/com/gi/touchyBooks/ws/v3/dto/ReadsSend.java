/*
 * Declares no members of its own; its state is whatever AbstractEntity holds.
 */
package com.gi.touchyBooks.ws.v3.dto;

import com.gi.webservicelibrary.model.AbstractEntity;

public class ReadsSend extends AbstractEntity {
}
