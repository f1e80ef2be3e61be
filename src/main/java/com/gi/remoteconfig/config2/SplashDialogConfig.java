/*
 * Turns the splash dialog section of the remote config into a RemoteConfigState held by a lazily
 * created singleton. The flags, link and minimum version come from top-level keys. Message and
 * button texts come from the first localized entry matching the device language. getSettings
 * returns null until parse has run once.
 */
package com.gi.remoteconfig.config2;

import com.gi.androidutilities.utils.language.LanguageUtils;
import com.gi.remoteconfig.config.RemoteConfigState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashDialogConfig {
    private static SplashDialogConfig instance;
    private RemoteConfigState settings;

    private SplashDialogConfig() {
    }

    public static SplashDialogConfig getInstance() {
        if (instance == null) {
            instance = new SplashDialogConfig();
        }

        return instance;
    }

    public void parse(JSONObject item) throws JSONException {
        // A fresh state on every parse means keys missing from this item fall back to
        // RemoteConfigState defaults instead of keeping values from an earlier parse.
        settings = new RemoteConfigState();
        if (item.has("dialogEnable")) {
            boolean dialogEnable = item.getBoolean("dialogEnable");
            settings.setActive(dialogEnable);
        }
        if (item.has("dialogBloquing")) {
            // The "dialogBloquing" flag is stored as the dismissed state.
            boolean dialogDisabling = item.getBoolean("dialogBloquing");
            settings.setDismissed(dialogDisabling);
        }
        if (item.has("urlLink")) {
            String urlLink = item.getString("urlLink");
            settings.setUrl(urlLink);
        }
        if (item.has("versionName")) {
            String versionName = item.getString("versionName");
            settings.setMinVersion(versionName);
        }
        if (item.has("detailsDialog")) {
            JSONArray detailsDialog = item.getJSONArray("detailsDialog");

            // Only the entry whose language equals this value, ignoring case, is applied; with
            // entries for "en" then "es" and a language of "es", the first is skipped and the
            // second is used.
            String language = LanguageUtils.getLanguage();
            for (int i = 0; i < detailsDialog.length(); i++) {
                JSONObject detailDialogItem = detailsDialog.getJSONObject(i);
                // An entry without "language" is skipped, while a non-string "language" value
                // throws ClassCastException.
                if (!(detailDialogItem.has("language") && ((String) detailDialogItem.get("language")).equalsIgnoreCase(language))) {
                    continue;
                }
                if (detailDialogItem.has("message")) {
                    String message = detailDialogItem.getString("message");
                    settings.setMessage(message);
                }
                if (detailDialogItem.has("button_ok")) {
                    // The "button_ok" text is stored as the title.
                    String title = detailDialogItem.getString("button_ok");
                    settings.setTitle(title);
                }
                if (detailDialogItem.has("button_cancel")) {
                    String buttonText = detailDialogItem.getString("button_cancel");
                    settings.setButtonText(buttonText);
                }
                // Stopping at the first match means later entries for the same language are
                // ignored; if no entry matches, message, title and button text keep their
                // defaults.
                break;
            }
        }
    }

    public RemoteConfigState getSettings() {
        return settings;
    }
}
