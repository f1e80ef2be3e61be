/*
 * Draws an image view as a card turned about its vertical axis and pushed back in depth, as one of
 * five slots in an Image3DViewGroup carousel. Whenever the picture changes, the view snapshots
 * itself into its drawing-cache bitmap. The parent passes in its scroll offset and the slot number
 * through setRotateData. onDraw then has calculateData turn these into an angle, a depth and a
 * pivot, and projects the bitmap through a Camera matrix.
 */
package com.galnovik.widget.phone.ada.img3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class Image3D extends ImageView {
	final String TAG = "Image3D";

	/**
	 * These are the angle about Y, the push away along Z, and the x of the vertical hinge line,
	 * all recomputed on every draw.
	 */
	private float mDeep, mDx, mRotateDegree;
	Bitmap bitmap;
	Camera camera;
	Matrix matrix;

	int nowScrollX;
	int translateZ;
	int nowIndex;

	/**
	 * Scrolling one slot width turns a card by 50 degrees, and depth grows by 150 across the space
	 * between the centre slot and the parent's edge.
	 */
	private final float BASE_DEGREE = 50f;
	private final float BASE_DEEP = 150f;

	public Image3D(Context context) {
		super(context);
		init();
	}

	public Image3D(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public Image3D(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	void init() {
		matrix = new Matrix();
		camera = new Camera();
	}

	public void recycleBitmap() {
		if (bitmap != null && !bitmap.isRecycled())
			bitmap.recycle();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// Dropping the old snapshot lets initImageViewBitmap capture the new picture; every image
		// setter does the same.
		bitmap = null;
		initImageViewBitmap();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		bitmap = null;
		initImageViewBitmap();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		bitmap = null;
		initImageViewBitmap();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		bitmap = null;
		initImageViewBitmap();
	}

	/**
	 * This captures a snapshot only when none is held, so the parent's repeated layout calls reuse
	 * it. It returns this.
	 */
	public Image3D initImageViewBitmap() {
		if (bitmap == null) {
			setDrawingCacheEnabled(true);
			buildDrawingCache();
			bitmap = getDrawingCache();
		}
		return this;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null && bitmap.isRecycled()) {
			// Leaving the window recycles the view's drawing cache: take the picture again.
			bitmap = null;
			initImageViewBitmap();
		}
		if (bitmap == null){
			super.onDraw(canvas);
		}
		else {
			if (isImageVisable()) {
				calculateData();
				camera.save();
				camera.translate(0, 0, mDeep);
				camera.rotateY(mRotateDegree);
				camera.getMatrix(matrix);
				camera.restore();

				// Shifting to (mDx, mid-height) before the camera matrix and back after it makes
				// the turn hinge on that line rather than on the view's corner.
				matrix.preTranslate(-mDx, -getHeight() / 2);
				matrix.postTranslate(mDx, getHeight() / 2);
				canvas.drawBitmap(bitmap, matrix, null);
			}
		}
	}

	/**
	 * The view counts as visible unless it lies wholly left of the parent's scroll offset, or
	 * starts beyond that offset plus the parent width. Both are measured in the parent's scrolled
	 * coordinates.
	 */
	boolean isImageVisable() {
		boolean isVisable = false;
		int startX = 0;
		int[] location = new int[2];
		getLocationOnScreen(location);
		// getX() is only available above API 10
		if (Integer.parseInt(Build.VERSION.SDK) > 10) {
			startX = (int) getX();
		}
		int endX = startX + getWidth();
		if ((startX < nowScrollX && endX < nowScrollX)) {
			if (nowIndex == 1) {
				Log.e("hello", "startX :" + startX + ";nowScrollX :"
						+ nowScrollX + ";endX :" + endX + ";nowScrollX :"
						+ nowScrollX);
			}
		} else {
			Image3DViewGroup viewGroup = (Image3DViewGroup) getParent();
			if (startX > nowScrollX + viewGroup.getWidth()) {
				if (nowIndex == 1) {
					Log.e("Hi", "startX :" + startX + "; data:"
							+ (nowScrollX + viewGroup.getWidth()));
				}
			} else {
				isVisable = true;
			}
		}
		return isVisable;
	}

	public void setRotateData(int nowScrollX, int nowIndex) {
		this.nowScrollX = nowScrollX;
		this.nowIndex = nowIndex;
	}

	/**
	 * 计算移动数据
	 */
	private void calculateData() {
		// The parent insets each child by 10 px per side, so adding 20 gives back the slot width
		// imgw. For a 1000 px parent with imgw 700, degreePerPix is 50/700 and deepPerPix is
		// 150/((1000-700)/2) = 1.
		int mWidth = getWidth() + 20;
		Image3DViewGroup viewGroup = (Image3DViewGroup) getParent();
		float degreePerPix = BASE_DEGREE / mWidth;
		float deepPerPix = BASE_DEEP / ((viewGroup.getWidth() - mWidth) / 2);
		// nowIndex is the slot counted from the left, with slot 2 centred. mDx -20 hinges the card
		// on the right edge of its left neighbour, and mWidth hinges it on the left edge of its
		// right neighbour. At scroll 0, slot 1 gets 310, slot 2 gets 0 and slot 3 gets 50.
		switch (nowIndex) {
		case 0: // 最左边图片
			mDx = mWidth;
			mRotateDegree = 360 - (mWidth * 2 + nowScrollX) * degreePerPix;
			if (nowScrollX < -mWidth) {
				mDeep = 0;
			} else {
				mDeep = (nowScrollX + mWidth) * deepPerPix;
			}
			break;
		case 1: // 左数第二张图片
			// 分三种情况: nowScrollX>0, nowScrollX<-mWidth, 其余
			if (nowScrollX > 0) {
				mDx = mWidth;
				mRotateDegree = 310 - (nowScrollX) * degreePerPix;
				mDeep = (nowScrollX) * deepPerPix;
			} else if (nowScrollX < -mWidth) {
				mDx = -20;
				mRotateDegree = (-nowScrollX - mWidth) * degreePerPix;
				mDeep = 0;
			} else {
				mDx = mWidth;
				mRotateDegree = 360 - (nowScrollX + mWidth) * degreePerPix;
				mDeep = 0;
			}
			break;
		case 2: // 中间图
			if (nowScrollX > 0) {
				mDx = mWidth;
				mRotateDegree = 360 - (nowScrollX) * degreePerPix;
				mDeep = 0;
				if (nowScrollX > mWidth) {
					mDeep = (nowScrollX - mWidth) * deepPerPix;
				}
			} else {
				mDx = -20;
				mRotateDegree = (-nowScrollX) * degreePerPix;
				mDeep = 0;
				if (nowScrollX < -mWidth) {
					mDeep = -(nowScrollX + mWidth) * deepPerPix;
				}
			}
			break;
		case 3: // 中间往右图片
			if (nowScrollX < 0) {
				mDx = -20;
				mRotateDegree = 50 - (nowScrollX) * degreePerPix;
				mDeep = -(nowScrollX) * deepPerPix;
			} else {
				if (nowScrollX > mWidth) {
					mDx = mWidth;
					mRotateDegree = 360 - (nowScrollX - mWidth) * degreePerPix;
				} else {
					mDx = -20;
					mRotateDegree = 50 - (nowScrollX) * degreePerPix;
				}

				mDeep = 0;
			}
			break;
		case 4: // 最右边图
			mDx = -20;
			mRotateDegree = (mWidth * 2 - nowScrollX) * degreePerPix;
			if (nowScrollX > mWidth) {
				mDeep = 0;
			} else {
				mDeep = (mWidth - nowScrollX) * deepPerPix;
			}
			break;
		}
	}

}
