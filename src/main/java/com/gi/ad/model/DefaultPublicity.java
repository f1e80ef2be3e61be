package com.gi.ad.model;

/**
 * The publishers for a country that the config does not list.
 */
public class DefaultPublicity extends CountryPublicity {
}
