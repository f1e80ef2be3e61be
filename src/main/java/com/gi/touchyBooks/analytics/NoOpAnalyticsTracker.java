/*
 * Implements every tracker method with an empty body, so all analytics calls are accepted and
 * dropped. It adds public map-based variants, which are also empty. Only two helpers do work:
 * bookIdToString converts an id to text and getPlaceholder returns an empty string.
 */
package com.gi.touchyBooks.analytics;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class NoOpAnalyticsTracker implements AnalyticsTracker {
    private static NoOpAnalyticsTracker instance;

    /**
     * The single instance is created on first call and returned as the interface type, so callers
     * must cast to reach public methods that are not on the interface, such as trackParams.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new NoOpAnalyticsTracker();
        }
        return instance;
    }

    @Override
    public void startSession() {
    }

    @Override
    public void startSession(Context context) {
    }

    @Override
    public void startSessionWithCode(Context context, int appCode) {
    }

    @Override
    public void trackBookOpened(Long bookId) {
    }

    @Override
    public void trackBookOpened(Long bookId, String label) {
    }

    @Override
    public void trackEvent(String key) {
    }

    @Override
    public void trackIntent(String key, Intent data) {
    }

    @Override
    public void trackEventForBook(String key, Long bookId) {
    }

    @Override
    public void trackEventForBook(String key, Long bookId, String label) {
    }

    /**
     * This map-based overload is not part of the interface and is reachable only through the
     * concrete type.
     */
    public void trackEventForBook(String key, Long bookId, HashMap<String, String> params) {
    }

    public void setTrackingEnabled(String className, boolean enabled) {
    }

    private void sendParams(HashMap<String, String> paramsMap) {
    }

    @Override
    public void trackBookClosed(Long bookId) {
    }

    @Override
    public void trackBookClosed(Long bookId, String label) {
    }

    @Override
    public void trackScreen(String pageName) {
    }

    @Override
    public void trackScreenForBook(String pageName, Long bookId) {
    }

    @Override
    public void trackScreenForBook(String pageName, Long bookId, String label) {
    }

    public void trackScreenParams(HashMap<String, String> params) {
    }

    /**
     * Gives the decimal text of the id, or null for a null id, without throwing; for example 42L
     * becomes "42".
     */
    public String bookIdToString(Long bookId) {
        String bookIdStr = null;

        if (bookId != null) {
            bookIdStr = String.valueOf(bookId);
        }

        return bookIdStr;
    }

    /**
     * Returns the empty string for any context and value.
     */
    public static String getPlaceholder(Context context, int placeholder) {
        return "";
    }

    @Override
    public void trackBookAction(Long bookId, String action) {
    }

    @Override
    public void trackAction(String action) {
    }

    @Override
    public void trackActionForBook(String action, Long bookId) {
    }

    public void trackActionParams(HashMap<String, String> params) {
    }

    @Override
    public void trackError(String error) {
    }

    @Override
    public void trackErrorForBook(String error, Long bookId) {
    }

    public void trackLegacyEvent(String message) {
    }

    public void trackParams(HashMap<String, String> values) {
    }

    /**
     * Both the name and the value are ignored.
     */
    @Override
    public void trackTiming(String name, Long duration) {
    }

}
