/*
 * Draws a row of star bitmaps sized to the view's height. It redraws whenever setNum changes the
 * count.
 */
package com.galnovik.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galnovik.tbook.R;

/**
 * A row of stars, as many as the book's rating.
 */
public class GalnovikRatingBarView extends View {
	Bitmap star;
	int num;

	public GalnovikRatingBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		star = BitmapFactory.decodeResource(getResources(), R.drawable.star);
	}

	public void setNum(int num) {
		this.num = num;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each star is a square as tall as the view, and stars start 1.2 heights apart. With a
		// height of 20, the third star (i = 2) spans x 48 to 68.
		float size = getHeight();
		// A count of zero or less draws nothing, and so does a star bitmap that failed to decode.
		for (int i = 0; i < num && star != null; i++) {
			canvas.drawBitmap(star, null, new RectF(i * size * 1.2f, 0, i * size * 1.2f + size, size), null);
		}
	}
}
