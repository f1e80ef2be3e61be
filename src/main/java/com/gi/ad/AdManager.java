package com.gi.ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.gi.ad.config.PublicityManager;
import com.gi.ad.exception.AdException;
import com.gi.ad.model.PublisherConfig;
import com.gi.ad.networks.LeadBoltAdapter;
import com.gi.ad.networks.MobclixAdapter;
import com.gi.ad.networks.SmaatoAdapter;
import com.gi.ad.networks.SmartMadAdapter;
import com.gi.remoteconfig.RemoteConfigIds;

import java.lang.ref.WeakReference;

/**
 * Shows the ads of the publishers that PublicityManager picks for the device's country: a banner
 * in the container a screen gives, an interstitial over the screen, and a failed banner again
 * after its publisher's retry time. Each publisher goes to the adapter of the network named by
 * its config.
 */
public class AdManager {
	private static final String TAG = AdManager.class.getSimpleName();

	private static AdManager instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The screen and container of the last banner, where a retry shows its banner. They are held
	 * weakly, so a closed screen is let go, and a closing one gets no banner.
	 */
	private WeakReference<Activity> activity = new WeakReference<Activity>(null);
	private WeakReference<ViewGroup> container = new WeakReference<ViewGroup>(null);

	public static AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	/**
	 * Shows a banner of the country's publisher (the default list's with isDefault) in the
	 * container. A retry still pending for an earlier banner is dropped.
	 */
	public void loadBanner(Activity activity, ViewGroup container, boolean isDefault) {
		this.activity = new WeakReference<Activity>(activity);
		this.container = new WeakReference<ViewGroup>(container);
		handler.removeCallbacksAndMessages(null);
		showBanner(PublicityManager.getInstance().getPublisher(isDefault));
	}

	private void showBanner(PublisherConfig config) {
		Activity activity = this.activity.get();
		ViewGroup container = this.container.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (config == null) {
			Log.i(TAG, "No banner publisher");
			return;
		}
		String name = config.getName();
		try {
			if (MobclixAdapter.getInstance().getName().equals(name)) {
				MobclixAdapter.getInstance().loadBanner(config, activity, container);
			} else if (SmaatoAdapter.getInstance().getName().equals(name)) {
				SmaatoAdapter.getInstance().loadBanner(config, activity, container);
			} else if (SmartMadAdapter.getInstance().getName().equals(name)) {
				SmartMadAdapter.getInstance().loadBanner(config, activity, container);
			} else if (LeadBoltAdapter.getInstance().getName().equals(name)) {
				LeadBoltAdapter.getInstance().loadBanner(config, activity, container);
			} else {
				Log.w(TAG, "No network for banner publisher " + name);
			}
		} catch (AdException e) {
			Log.e(TAG, "Banner of " + name + " not loaded");
		}
	}

	/**
	 * Shows an interstitial of the country's interstitial publisher (the default list's with
	 * isDefault). Mobclix shows its own over the screen of its last banner; the others show in a
	 * full-screen dialog that the back key closes.
	 */
	public void loadInterstitial(Activity activity, boolean isDefault, boolean afterFailure) {
		PublisherConfig config = PublicityManager.getInstance().getInterstitialPublisher(isDefault);
		if (config == null) {
			Log.i(TAG, "No interstitial publisher" + (afterFailure ? " after a failure" : ""));
			return;
		}
		String name = config.getName();
		try {
			if (MobclixAdapter.getInstance().getInterstitialName().equals(name)) {
				MobclixAdapter.getInstance().showInterstitial();
			} else if (SmartMadAdapter.getInstance().getName().equals(name)) {
				Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				ViewGroup frame = (ViewGroup) LayoutInflater.from(activity).inflate(RemoteConfigIds.Layout.ads_container, null);
				dialog.setContentView(frame);
				SmartMadAdapter.getInstance().createInterstitial(activity, config, frame, retryMillis(config)).loadAd(config);
				dialog.show();
			} else {
				Log.w(TAG, "No network for interstitial publisher " + name);
			}
		} catch (AdException e) {
			Log.e(TAG, "Interstitial of " + name + " not loaded");
		}
	}

	/**
	 * Shows the publisher's banner again in the last banner's container after retryMillis. A
	 * publisher without a retry time (0) is not retried.
	 */
	public void scheduleRetry(final PublisherConfig config, long retryMillis) {
		if (retryMillis <= 0) {
			return;
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showBanner(config);
			}
		}, retryMillis);
	}

	private static long retryMillis(PublisherConfig config) {
		try {
			return Long.parseLong(config.getParameters().get("retry_time"));
		} catch (Exception e) {
			return 0;
		}
	}
}
