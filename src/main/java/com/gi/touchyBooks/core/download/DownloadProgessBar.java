/*
 * Progress bar that draws its own centered percentage text in white. On every draw it registers
 * itself with its Download, so the polling task can update it.
 */
package com.gi.touchyBooks.core.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.gi.touchyBooks.core.AppResources;

public class DownloadProgessBar extends ProgressBar {
	
	private String text = "0%";
    private Paint paint = new Paint();
    /**
     * Must be set through setListener before the first draw, since onDraw calls it
     * unconditionally.
     */
    private Download listener;

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		listener.setProgressBar(this);
		super.onDraw(canvas);
		// The text follows the bar's current progress; a progress of 42 draws 42%.
		setText(getProgress() + "%");
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		paint.setTextSize(getResources().getDimension(AppResources.Dimen.download_progress_bar_text_size));
		// Centering subtracts the center of the text bounds: a width of 200 with a bounds centerX
		// of 15 gives x 85.
		int x = (getWidth() / 2) - bounds.centerX();
		int y = (getHeight() / 2) - bounds.centerY();
		canvas.drawText(text, x, y, paint);
	}
	
	public DownloadProgessBar(Context context) {
		super(context);
	    paint.setColor(Color.WHITE);
	}
	
	public DownloadProgessBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
	}
	
	public DownloadProgessBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setColor(Color.WHITE);
	}
	
	public void setListener(Download listener) {
		this.listener = listener;
	}
	
	public void setText(String text) {
		this.text = text;
	}
}
