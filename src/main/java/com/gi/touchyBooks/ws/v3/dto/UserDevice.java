package com.gi.touchyBooks.ws.v3.dto;

import com.gi.webservicelibrary.model.AbstractEntity;

/**
 * The user-device pair of a v3 login; nothing reads its fields yet.
 */
public class UserDevice extends AbstractEntity {
}
