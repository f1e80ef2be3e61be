package com.gi.remoteconfig.config2;

import org.json.JSONObject;

/**
 * Keeps the "moreApps" section of the remote config, as the last fetch gave it.
 */
public class MoreAppsConfig {
    private static MoreAppsConfig instance;
    private JSONObject settings;

    private MoreAppsConfig() {
    }

    public static MoreAppsConfig getInstance() {
        if (instance == null) {
            instance = new MoreAppsConfig();
        }

        return instance;
    }

    public void parse(JSONObject item) {
        settings = item;
    }
}
