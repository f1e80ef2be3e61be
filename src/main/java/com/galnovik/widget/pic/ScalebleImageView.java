package com.galnovik.widget.pic;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

/**
 * ImageView whose picture is placed by a matrix: it starts fitted and centred (the smallest zoom),
 * can be zoomed up to three times that around a point, and panned at once or over a given time.
 * getScale is the matrix's scale, so getScale() * getImageWidth() is the shown width.
 */
public class ScalebleImageView extends ImageView {
	static final float MAX_ZOOM_TIMES = 3f;
	final Matrix matrix = new Matrix();
	final float[] values = new float[9];
	float miniZoom = 1f;

	public ScalebleImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			fit();
		}
	}

	void fit() {
		if (getImageWidth() <= 0 || getImageHeight() <= 0 || getWidth() <= 0 || getHeight() <= 0) {
			return;
		}
		miniZoom = Math.min(getWidth() / (float) getImageWidth(), getHeight() / (float) getImageHeight());
		matrix.setScale(miniZoom, miniZoom);
		matrix.postTranslate((getWidth() - getImageWidth() * miniZoom) / 2,
				(getHeight() - getImageHeight() * miniZoom) / 2);
		setImageMatrix(matrix);
	}

	public float getScale() {
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	public float getMiniZoom() {
		return miniZoom;
	}

	public float getMaxZoom() {
		return miniZoom * MAX_ZOOM_TIMES;
	}

	public int getImageWidth() {
		Drawable d = getDrawable();
		return d == null ? 0 : d.getIntrinsicWidth();
	}

	public int getImageHeight() {
		Drawable d = getDrawable();
		return d == null ? 0 : d.getIntrinsicHeight();
	}

	public void zoomTo(float scale) {
		zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
	}

	/**
	 * Zooms to the given scale, kept between the smallest and largest zoom, around (cx, cy).
	 */
	public void zoomTo(float scale, float cx, float cy) {
		scale = Math.max(getMiniZoom(), Math.min(getMaxZoom(), scale));
		float delta = scale / getScale();
		matrix.postScale(delta, delta, cx, cy);
		setImageMatrix(matrix);
	}

	public void postTranslate(float dx, float dy) {
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	public void postTranslateDur(float dy, float durationMs) {
		translateOver(0, dy, durationMs);
	}

	public void postTranslateXDur(float dx, float durationMs) {
		translateOver(dx, 0, durationMs);
	}

	/**
	 * Moves by (dx, dy) in even steps, one a frame, until durationMs has passed.
	 */
	void translateOver(final float dx, final float dy, final float durationMs) {
		final long start = SystemClock.uptimeMillis();
		post(new Runnable() {
			float doneX;
			float doneY;

			@Override
			public void run() {
				float part = Math.min(1f, (SystemClock.uptimeMillis() - start) / durationMs);
				postTranslate(dx * part - doneX, dy * part - doneY);
				doneX = dx * part;
				doneY = dy * part;
				if (part < 1f) {
					postDelayed(this, 16);
				}
			}
		});
	}
}
