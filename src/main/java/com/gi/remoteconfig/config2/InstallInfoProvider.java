/*
 * Holds one shared InstallInfo built from a JSON object: getInstance lazily creates the single
 * provider, parse replaces its settings, and getSettings returns them, null until the first parse.
 */
package com.gi.remoteconfig.config2;

import com.gi.remoteconfig.config.InstallInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallInfoProvider {
    private static InstallInfoProvider instance;
    private InstallInfo settings;

    private InstallInfoProvider() {
    }

    public static InstallInfoProvider getInstance() {
        if (instance == null) {
            instance = new InstallInfoProvider();
        }

        return instance;
    }

    /**
     * Every call starts from fresh settings; a value of the wrong JSON type throws JSONException.
     */
    public void parse(JSONObject item) throws JSONException {
        // Replaced before any key is read, so a JSONException partway leaves these partly filled
        // settings in place; a missing key keeps InstallInfo's default of false or null.
        settings = new InstallInfo();
        if (item.has("trackingEnabled")) {
            settings.setTrackingEnabled(item.getBoolean("trackingEnabled"));
        }
        if (item.has("trackerId")) {
            settings.setTrackerId(item.getString("trackerId"));
        }
        if (item.has("trackerKey")) {
            settings.setTrackerKey(item.getString("trackerKey"));
        }
    }

    public InstallInfo getSettings() {
        return settings;
    }
}
