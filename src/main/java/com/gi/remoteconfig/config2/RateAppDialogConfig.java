/*
 * Holds one shared RateAppConfig built from a JSON object: getInstance lazily creates the single
 * holder, parse replaces its settings, and getSettings returns them, null before the first parse.
 */
package com.gi.remoteconfig.config2;

import com.gi.remoteconfig.config.RateAppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class RateAppDialogConfig {
    private static RateAppDialogConfig instance;
    private RateAppConfig settings;

    private RateAppDialogConfig() {
    }

    public static RateAppDialogConfig getInstance() {
        if (instance == null) {
            instance = new RateAppDialogConfig();
        }

        return instance;
    }

    /**
     * Like SplashDialogConfig.parse: every call starts from fresh settings, and a value of the
     * wrong JSON type throws JSONException.
     */
    public void parse(JSONObject item) throws JSONException {
        // A missing key keeps RateAppConfig's defaults, false for enabled and null for the rest;
        // the launch count kept in preferences is not touched here.
        settings = new RateAppConfig();
        if (item.has("enabled")) {
            settings.setEnabled(item.getBoolean("enabled"));
        }
        if (item.has("storeUrl")) {
            settings.setStoreUrl(item.getString("storeUrl"));
        }
        if (item.has("launchInterval")) {
            // getInt truncates a fraction, so 2.7 becomes 2, and also reads a numeric string such
            // as "5" as 5.
            settings.setLaunchInterval(item.getInt("launchInterval"));
        }
        if (item.has("repeating")) {
            settings.setRepeating(item.getBoolean("repeating"));
        }
    }

    public RateAppConfig getSettings() {
        return settings;
    }
}
