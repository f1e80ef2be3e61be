package com.tb.touchybooksstandalone;

import com.tb.touchybooksstandalone.stores.PTStandaloneSamsungFull;

/**
 * The standalone build's start: the book in the APK's assets.
 */
public class StandaloneBook extends PTStandaloneSamsungFull {
}
