/*
 * Stand-in for the Smaato (SOMA) ad SDK's banner view, which no registry serves and whose ad
 * service can't be had here. The SDK's obfuscated names stay as the app calls them: c() its ad
 * settings, d() its user settings, a(boolean) auto reload, a(d) its listener, a() a new banner.
 * A banner loads on the main thread when auto reload is turned on and on each a(): a plain
 * placeholder banner for a publisher and ad space (status g.a), or none without them (g.b).
 */
package com.smaato.soma;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import standin.AdPlaceholder;

public class BannerView extends TextView implements c {
	private final AdSettings adSettings = new AdSettings();
	private final UserSettings userSettings = new UserSettings();
	private d listener;

	public BannerView(Context context) {
		super(context);
	}

	public AdSettings c() {
		return adSettings;
	}

	public UserSettings d() {
		return userSettings;
	}

	public void a(boolean autoReload) {
		if (autoReload) {
			a();
		}
	}

	public void a(d listener) {
		this.listener = listener;
	}

	public void a() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				load();
			}
		});
	}

	void load() {
		g status = adSettings.publisherId > 0 && adSettings.adSpaceId > 0 ? g.a : g.b;
		if (status == g.a) {
			AdPlaceholder.show(this, "Smaato", Color.rgb(0x16, 0x65, 0x34));
		}
		if (listener != null) {
			listener.a(this, new i(status));
		}
	}
}
