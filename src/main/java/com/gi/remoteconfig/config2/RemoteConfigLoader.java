/*
 * Downloads a JSON document from a URL and passes each known top-level section to the singleton
 * that parses it: splash dialog, rate-app dialog, more apps, install info and ads. Sections are
 * handled in that fixed order. The root object is returned, or null when the download gives
 * nothing. The loader itself is a lazily created single instance.
 */
package com.gi.remoteconfig.config2;

import com.gi.ad.config.PublicityManager;
import com.gi.androidutilities.net.download.JsonDownloader;

import org.json.JSONObject;

public class RemoteConfigLoader {
    private static RemoteConfigLoader instance;

    public static RemoteConfigLoader getInstance() {
        if (instance == null) {
            instance = new RemoteConfigLoader();
        }

        return instance;
    }

    public JSONObject fetchConfig(String url) throws Exception {
        // The cast assumes the downloaded top level is an object; a top-level JSON array would
        // throw ClassCastException.
        JSONObject root = (JSONObject) JsonDownloader.fetchJson(url, "UTf-8", false);

        if (root == null) {
            return null;
        }

        // Each section is optional, so an absent key leaves that config's earlier state as it was;
        // a present key whose value is not an object throws JSONException, and the sections after
        // it are not parsed.
        if (root.has("SplashDialog")) {
            JSONObject item = root.getJSONObject("SplashDialog");
            SplashDialogConfig.getInstance().parse(item);
        }
        if (root.has("rateAppDialog")) {
            JSONObject item = root.getJSONObject("rateAppDialog");
            RateAppDialogConfig.getInstance().parse(item);
        }
        if (root.has("moreApps")) {
            JSONObject item = root.getJSONObject("moreApps");
            MoreAppsConfig.getInstance().parse(item);
        }
        if (root.has("TapJoyData")) {
            JSONObject item = root.getJSONObject("TapJoyData");
            InstallInfoProvider.getInstance().parse(item);
        }
        if (root.has("ads")) {
            JSONObject ads = root.getJSONObject("ads");
            PublicityManager.getInstance().parseConfig(ads);
        }

        return root;
    }
}
