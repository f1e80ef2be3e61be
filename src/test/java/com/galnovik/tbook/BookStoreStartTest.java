package com.galnovik.tbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.galnovik.app.BtAPP;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The book-store app's start, on a phone and on a pad: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookStoreStartTest {

	void startsOnSplash(int drawable, String screen) throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
		assertTrue(BtAPP.getInstance() != null && ImageLoader.getInstance().isInited());
		ImageView image = (ImageView) splash.findViewById(R.id.splash_img);
		assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
		Screens.capture(splash, screen);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void phoneStartsOnItsSplash() throws Exception {
		startsOnSplash(R.drawable.bt_splash, "bookstore-phone-splash");
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
	public void padStartsOnItsSplash() throws Exception {
		startsOnSplash(R.drawable.pad_splash, "bookstore-pad-splash");
	}
}
