/*
 * Declares the analytics calls the app makes for sessions, screens, events, actions, errors and
 * book open, close and timing. The static accessor returns the no-op implementation, so code going
 * through it records nothing.
 */
package com.gi.touchyBooks.analytics;

import android.content.Context;
import android.content.Intent;

public interface AnalyticsTracker {
    /**
     * Callers get the shared no-op tracker through this accessor instead of constructing one.
     */
    static AnalyticsTracker getInstance() { return NoOpAnalyticsTracker.getInstance(); }

    void startSession();

    void startSession(Context context);

    void startSessionWithCode(Context context, int placeholder);

    void trackBookOpened(Long bookId);

    void trackBookOpened(Long bookId, String value);

    void trackEvent(String event);

    void trackIntent(String event, Intent intent);

    void trackEventForBook(String event, Long bookId);

    void trackEventForBook(String event, Long bookId, String value);

    void trackBookClosed(Long bookId);

    void trackBookClosed(Long bookId, String pageName);

    void trackScreen(String event);

    void trackScreenForBook(String event, Long bookId);

    void trackScreenForBook(String event, Long bookId, String text);

    void trackBookAction(Long bookId, String event);

    void trackAction(String event);

    void trackActionForBook(String event, Long bookId);

    void trackError(String event);

    void trackErrorForBook(String event, Long bookId);

    void trackTiming(String event, Long bookId);
}
