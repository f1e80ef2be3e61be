package com.gi.webservicelibrary.model;

/**
 * The error object that the web service sends with a failed answer.
 */
public class Error extends AbstractEntity {
}
