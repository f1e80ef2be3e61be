/*
 * A view that paints a fixed green rectangle from its left edge across the share of its width set
 * by setPercent, and redraws on each change.
 */
package com.galnovik.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar filled to the page's load percentage.
 */
public class WebViewPrograssBar extends View {
	final Paint paint = new Paint();
	int percent;

	public WebViewPrograssBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0x43, 0xA0, 0x47));
	}

	public void setPercent(int percent) {
		this.percent = percent;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The width is scaled by percent over 100, e.g. 40 on a 300 px wide view fills 120 px.
		canvas.drawRect(0, 0, getWidth() * percent / 100f, getHeight(), paint);
	}
}
