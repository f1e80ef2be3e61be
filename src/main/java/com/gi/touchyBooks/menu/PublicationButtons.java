/*
 * Adds an options button and, optionally, a remove-ads button to a given ViewGroup, and turns
 * their clicks into activity launches for one publication. The constructor chosen sets the
 * behaviour: only the eight-argument one installs the extras listener, without which
 * addRemoveAdsButton adds nothing, and sets directOpen, which makes a single click on the options
 * button open the publication. Otherwise a first click lights the button for three seconds, and
 * only a second click inside that window opens it. The shared animating flag links the animation
 * callbacks to the click listener. Both launches pass the publication ID and storage path as
 * Intent extras and need context to be an Activity.
 */
package com.gi.touchyBooks.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gi.androidutilities.gui.SingleClickListener;

public class PublicationButtons {

	/**
	 * True between the blink animation's start and end callbacks; BlinkClickListener reads it to
	 * tell a first click from a confirming one.
	 */
	private boolean animating;
	private Context context;
	private Class<?> activityClass;
	private Class<?> extrasActivityClass;
	/**
	 * Boxed Long, so putExtra resolves to its Serializable overload and the ID travels as a
	 * Serializable extra rather than a long.
	 */
	private Long publicationId;
	private String publicationName;
	private String externalStoragePath;
	private boolean isDemo;
	private boolean directOpen;
	private boolean hasRate;
	private ImageView optionsButton;
	private ImageView removeAdsButton;
	private boolean removeAdsAttached;
	private BlinkClickListener blinkListener;
	private SingleClickListener removeAdsListener;
	private StartClickListener startListener;
	
	public PublicationButtons(Context context, Class<?> theClass, Long publicationId, String externalStoragePath, boolean isDemo, boolean hasRate) {
		this.context = context;
		this.activityClass = theClass;
		this.publicationId = publicationId;
		this.externalStoragePath = externalStoragePath;
		this.isDemo = isDemo;
		blinkListener = new BlinkClickListener();
		startListener = new StartClickListener();
		// Null here, so addRemoveAdsButton adds nothing unless the eight-argument constructor
		// replaces this listener.
		removeAdsListener = null;
		directOpen = false; 
		this.hasRate = hasRate;
	}
	
	public PublicationButtons(Context context, Class<?> theClass, Long publicationId, String externalStoragePath, boolean isDemo) {
		// Defaults hasRate to true, which openPublication passes on as has_rate.
		this(context, theClass, publicationId, externalStoragePath, isDemo, true);
	}
	
	public PublicationButtons(Context context, Class<?> theClass, Class<?> extrasActivityClass, Long publicationId, String publicationName, 
		String externalStoragePath, boolean isDemo, boolean directOpen) {
		
		this(context, theClass, publicationId, externalStoragePath, isDemo);
		// The chained constructor set directOpen to false; it is overwritten below with the
		// caller's value.
		removeAdsListener = new ExtrasClickListener();
	
		this.extrasActivityClass = extrasActivityClass;
		this.directOpen = directOpen;
		this.publicationName = publicationName;
	}
	
	public void addOptionsButton(ViewGroup root, boolean smallScreen, int widthDisplacement, int heightDisplacement) {
		// Cleared on every call, even when the button already exists and nothing else happens.
		animating = false;
		
		// Only the first call creates and adds the button; later calls keep the first size and
		// listener.
		if(optionsButton == null) {
			optionsButton = new ImageView(context);
			optionsButton.setScaleType(ImageView.ScaleType.FIT_END);
			optionsButton.setClickable(true);
			
			int buttonSizeX;
			int buttonSizeY;
			
			if(smallScreen) {
				// Scales the root's current pixel size by a fixed ratio, multiplying before
				// dividing to keep precision in integer division. Example: a root 800 wide with
				// widthDisplacement 1280 on a large screen gives 800*158/1280 = 98. A root not yet
				// laid out gives size 0, and a zero displacement throws ArithmeticException.
				buttonSizeX = (root.getRight()-root.getLeft())*71/widthDisplacement;
				buttonSizeY = (root.getBottom()-root.getTop())*60/heightDisplacement;
			}
			else {
				buttonSizeX = (root.getRight()-root.getLeft())*158/widthDisplacement;
				buttonSizeY = (root.getBottom()-root.getTop())*133/heightDisplacement;
			}
			optionsButton.setImageResource(AppResources.Drawable2.options);
			// 0xFF0000 has a zero alpha byte, so the background is fully transparent.
			optionsButton.setBackgroundColor(0xFF0000);
			optionsButton.setLayoutParams(new FrameLayout.LayoutParams(buttonSizeX, buttonSizeY, Gravity.RIGHT));
			
			if(directOpen) {
				optionsButton.setOnClickListener(startListener);
			}
			else {
				optionsButton.setOnClickListener(blinkListener);
				// Half transparent (128 of 255) until a first click raises it to full for the
				// blink window.
				optionsButton.setAlpha(128);
			}
			
			root.addView(optionsButton);
		}
	}

	// The first click highlights the button for a while; a second click during that time opens the publication.
	private class BlinkClickListener extends SingleClickListener {

		/**
		 * Fades from 1 to 1, so nothing visible changes; it serves as a three-second timer whose
		 * start and end callbacks set animating and the button's alpha.
		 */
		private AlphaAnimation blinkAnimation = new AlphaAnimation(1, 1);
		
		public BlinkClickListener() {
			blinkAnimation.setDuration(3000);
			blinkAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					animating = true;
					optionsButton.setAlpha(255);
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					animating = false;
					optionsButton.setAlpha(128);
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}});
		}

		@Override
		public void onClicked() {
			// A click while the window is open confirms: the button is dimmed again and the
			// publication is launched.
			if(animating) {
				if(optionsButton != null) {
					optionsButton.setAlpha(128);
				}
				openPublication();
			}
			else {
				if(optionsButton != null) {
					optionsButton.startAnimation(blinkAnimation);
				}
				reset();
			}
		}
	};

	private class StartClickListener extends SingleClickListener {

		@Override
		public void onClicked() {		
			openPublication();
		}
	};
	
	public void openPublication()  {
		// The extra keys must match what the launched activity reads, and request code 99
		// identifies this launch when the result comes back. The cast throws ClassCastException if
		// context is not an Activity.
		Intent theIntent = new Intent(context, activityClass);
		theIntent.putExtra("publicationId", publicationId);
		theIntent.putExtra("externalStoragePath", externalStoragePath);
		theIntent.putExtra("is_demo", isDemo);
		theIntent.putExtra("has_rate", hasRate);
		((Activity)context).startActivityForResult(theIntent, 99);
	}
	
	public void addRemoveAdsButton(ViewGroup root, boolean smallScreen, int widthDisplacement, int heightDisplacement) {
		removeAdsAttached = false;
		
		if(removeAdsButton == null && removeAdsListener != null) {
			removeAdsButton = new ImageView(context);
			// Gives the button view ID 68, so findViewById(68) on root returns it as long as no
			// other view there uses 68.
			removeAdsButton.setId(68);
			removeAdsButton.setScaleType(ImageView.ScaleType.FIT_START);
			removeAdsButton.setClickable(true);
			
			int buttonSizeX;
			int buttonSizeY;
			
			if(smallScreen) {
				buttonSizeX = (root.getRight()-root.getLeft())*71/widthDisplacement;
				buttonSizeY = (root.getBottom()-root.getTop())*60/heightDisplacement;
			}
			else {
				buttonSizeX = (root.getRight()-root.getLeft())*158/widthDisplacement;
				buttonSizeY = (root.getBottom()-root.getTop())*133/heightDisplacement;
			}
			removeAdsButton.setImageResource(AppResources.Drawable2.remove_ads);
			removeAdsButton.setBackgroundColor(0xFF0000);
			// Gravity.LEFT and FIT_START place it on the opposite side from the options button,
			// which uses the same sizing rule.
			removeAdsButton.setLayoutParams(new FrameLayout.LayoutParams(buttonSizeX, buttonSizeY, Gravity.LEFT));
			
			removeAdsButton.setOnClickListener(removeAdsListener);
			
			root.addView(removeAdsButton);
		}
	}

	private class ExtrasClickListener extends SingleClickListener {

		@Override
		public void onClicked() {		
			startExtrasActivity();
		}
	};
	
	/**
	 * Resets each listener's SingleClickListener state; the buttons stay attached to their parent.
	 */
	public void release() {
		if(blinkListener != null) {
			blinkListener.reset();
		}
		if(startListener != null) {
			startListener.reset();
		}
		if(removeAdsListener != null) {
			removeAdsListener.reset();
		}
	}
	
	private void startExtrasActivity() {
		// Does nothing when the extras class is null, as it is unless the eight-argument
		// constructor received one.
		if(extrasActivityClass != null) {
			Intent intent = new Intent(context, extrasActivityClass);
			// Sends the publication ID twice, under publicationId and id, plus origin and name;
			// has_rate is not sent. Request code 999 separates this result from openPublication's
			// 99.
			intent.putExtra("publicationId", publicationId);
			intent.putExtra("externalStoragePath", externalStoragePath);
			intent.putExtra("is_demo", isDemo);
			intent.putExtra("origin", "publication");
			intent.putExtra("id", publicationId);
			intent.putExtra("name", publicationName);
			((Activity)context).startActivityForResult(intent, 999);
		}
	}
}
