/*
 * Parses comma-separated numbers into sizes and rects, returning null rather than throwing on text
 * it can't read.
 */
package com.gi.touchybooksmotor.utils;

import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Sizes and rects written as text: "w,h" and "x,y,w,h".
 */
public class GeometryUtils {
	public static CGSize parseSize(String text) {
		float[] v = parse(text, 2);
		return v == null ? null : CGSize.make(v[0], v[1]);
	}

	public static CGRect parseRect(String text) {
		float[] v = parse(text, 4);
		return v == null ? null : CGRect.make(v[0], v[1], v[2], v[3]);
	}

	private static float[] parse(String text, int count) {
		if (text == null) {
			return null;
		}
		// Braces and whitespace are stripped first, so "{{0, 0}, {5, 5}}" becomes "0,0,5,5".
		String[] parts = text.replaceAll("[{}\\s]", "").split(",");
		// Null text, the wrong number of parts or a bad number all give null.
		if (parts.length != count) {
			return null;
		}
		float[] values = new float[count];
		try {
			for (int i = 0; i < count; i++) {
				values[i] = Float.parseFloat(parts[i]);
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return values;
	}
}
