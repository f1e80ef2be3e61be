package com.gi.ad.exception;

/**
 * Thrown by an ad-network adapter that cannot load an ad from the config, activity or container
 * it was given.
 */
public class AdException extends Exception {

	private static final long serialVersionUID = 1L;

}
