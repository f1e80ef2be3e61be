package com.galnovik.tbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.galnovik.app.BtAPP;
import com.galnovik.tbook.pad.PadMainActivity;
import com.galnovik.tbook.phone.PhoneMainActivity;
import com.galnovik.tbook.phone.lead.LeadActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The book-store app's start, on a phone and on a pad, against the stand-in server: the splash,
 * the guide on the first run, then the home screen with the store's first page. The README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookStoreStartTest {

	/** Idles the main looper until the condition holds, as the app's HTTP replies arrive. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Drops the app's singletons, which outlive a test in Robolectric's shared class loader. */
	public static void resetSingletons() throws Exception {
		for (String[] f : new String[][] { { "com.galnovik.localinfo.LocalInfo", "info" },
				{ "com.galnovik.download.GalnovikDownLoadManager", "galnovikDownLoadManager" } }) {
			java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().visible().get();
	}

	Activity start(int splash, Class<? extends Activity> home, int type, String device) throws Exception {
		resetSingletons();
		StandInServer.start(new File("target/bookstore-files"));
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
		assertTrue(BtAPP.getInstance() != null && ImageLoader.getInstance().isInited());
		ImageView image = (ImageView) activity.findViewById(R.id.splash_img);
		assertEquals(splash, shadowOf(image.getDrawable()).getCreatedFromResId());
		Screens.capture(activity, "bookstore-" + device + "-splash");

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SHOW_MS));
		Intent guideIntent = shadowOf(activity).peekNextStartedActivity();
		assertEquals(type, guideIntent.getIntExtra(LeadActivity.TAG_TYPE, -1));
		LeadActivity guide = next(activity, LeadActivity.class);
		Screens.capture(guide, "bookstore-" + device + "-guide");

		guide.findViewById(R.id.phone_lead_start_btn).performClick();
		return next(guide, home);
	}

	/** Stops the image loads that the home screen leaves running: the carousel's would land in the next test. */
	@After
	public void stopImageLoads() {
		ImageLoader.getInstance().stop();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void phoneStartsOnItsSplashThenGuideThenHome() throws Exception {
		PhoneMainActivity home = (PhoneMainActivity) start(R.drawable.bt_splash, PhoneMainActivity.class, 1, "phone");
		waitFor(() -> home.bookStoreView.adapter.arrayList.size() == 10);
		ListView list = (ListView) home.findViewById(R.id.phone_book_store_list);
		assertTrue(list.getAdapter().getCount() > 10);
		Screens.capture(home, "bookstore-phone-home");
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
	public void padStartsOnItsSplashThenGuideThenHome() throws Exception {
		PadMainActivity home = (PadMainActivity) start(R.drawable.pad_splash, PadMainActivity.class, 2, "pad");
		waitFor(() -> home.bookStoreView.adapter.arrayList.size() == 10);
		Screens.capture(home, "bookstore-pad-home");
	}
}
