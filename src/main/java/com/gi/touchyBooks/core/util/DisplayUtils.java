package com.gi.touchyBooks.core.util;

/**
 * The reader's name for ScreenLayoutUtils: isTabletDevice is the same rule.
 */
public class DisplayUtils extends ScreenLayoutUtils {
}
