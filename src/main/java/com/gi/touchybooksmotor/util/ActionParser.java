package com.gi.touchybooksmotor.util;

/**
 * Flags as actions give them: a Boolean, a number (not 0 is true) or text ("YES", "true", "1").
 */
public class ActionParser {
	public static Boolean parseValue(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof Number) {
			return ((Number) value).intValue() != 0;
		}
		String text = String.valueOf(value).trim();
		return text.equalsIgnoreCase("YES") || text.equalsIgnoreCase("true") || text.equals("1");
	}
}
