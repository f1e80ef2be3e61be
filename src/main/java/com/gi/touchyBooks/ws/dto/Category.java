package com.gi.touchyBooks.ws.dto;

/**
 * A catalogue category. The searches take one, but nothing builds one yet: every caller passes
 * none, so it sends nothing.
 */
public class Category {
}
