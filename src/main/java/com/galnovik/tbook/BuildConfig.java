package com.galnovik.tbook;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
