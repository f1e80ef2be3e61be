/*
 * Adds non-interactive decorative bands to a parent layout, sized from the space a centered
 * drawing surface leaves free. If the parent is wider than the surface, it adds a left band, a
 * right band and a bottom-center piece. Otherwise it adds a top band and a bottom-center piece.
 * The parent must already be laid out, because its measured width and height drive every size.
 */
package com.tb.touchybooksstandalone.layout;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tb.touchybooksstandalone.R2;

import org.cocos2d.types.CGSize;

public class BorderLayouts {
	
	public static void addBorderBands(Activity context, ViewGroup parentLayout, CGSize mainSurfaceSize){
		boolean leftExists = true;
		int bandOrientation = Gravity.RIGHT;
		int vertResource = R2.drawable.fondo_bandas_center;
		int rightResource = R2.drawable.fondo_bandas_der;
		
		int bandHeight = parentLayout.getHeight();
		// This is half the horizontal leftover: a parent 1280 wide with a surface 1024 wide gives
		// 128 px per side.
		int bandWidth = (int)((parentLayout.getWidth() - mainSurfaceSize.getWidth()) / 2f);
		
		// By default the bottom-center piece is 20% of the parent's width and 10% of its height.
		int vertBandWidth = (int)(0.2f*parentLayout.getWidth());
		int vertBandHeight = (int)(0.1f*parentLayout.getHeight());
		
		// A surface that fills the parent exactly needs no bands. The int cast also turns a 1 px
		// horizontal leftover into 0.
		if (bandWidth == 0 && bandHeight - mainSurfaceSize.getHeight() == 0) {
			return;
		}
		
		// No room at the sides: the bands go above and below the surface
		if (bandWidth <= 0) {
			vertResource = R2.drawable.fondo_bandas_abajo; 
			bandOrientation = Gravity.TOP;
			rightResource = R2.drawable.fondo_bandas_arriba;
			leftExists = false;
			bandWidth = parentLayout.getWidth();
			vertBandWidth = parentLayout.getWidth();
			float heightDiff = parentLayout.getHeight() - mainSurfaceSize.getHeight();
			// The top band is 1.6 times the whole vertical leftover: a parent 800 tall with a
			// surface 600 tall gives 200, so the band is 320 px.
			bandHeight = Math.round(1.6f * heightDiff);
			// With the same numbers this gives (200 / 2) * 3.5 = 350 px for the bottom-center
			// piece.
			vertBandHeight = (int)((heightDiff / 2f) * 3.5);
		}
		
		if(leftExists){
			// Create the left border
			View leftImg = new View(context);
			leftImg.setBackgroundResource(R2.drawable.fondo_bandas_izq);
			leftImg.setLayoutParams(new FrameLayout.LayoutParams(bandWidth, bandHeight));
			// Because the band is neither clickable nor focusable, touches and focus go to the
			// views beneath it.
			leftImg.setClickable(false);
			leftImg.setFocusable(false);
			parentLayout.addView(leftImg);
		}
		
		// Create the right (or top) border
		LinearLayout rightLinearLayout = new LinearLayout(parentLayout.getContext());
		parentLayout.addView(rightLinearLayout);
		rightLinearLayout.setClickable(false);
		rightLinearLayout.setFocusable(false);
		// The wrapper fills the parent so that its gravity can push its single child to the right
		// edge, or to the top in the stacked case.
		rightLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, 
															FrameLayout.LayoutParams.FILL_PARENT));
		rightLinearLayout.setGravity(bandOrientation);
		
		View rightImg = new View(context);
		rightLinearLayout.addView(rightImg);
		rightImg.setBackgroundResource(rightResource);
		rightImg.setLayoutParams(new LinearLayout.LayoutParams(bandWidth, bandHeight));
		rightImg.setClickable(false);
		rightImg.setFocusable(false);
		
		// Create the center bottom border
		LinearLayout bottomCenterLayout = new LinearLayout(context);
		parentLayout.addView(bottomCenterLayout);
		bottomCenterLayout.setClickable(false);
		bottomCenterLayout.setFocusable(false);
		bottomCenterLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, 
				FrameLayout.LayoutParams.FILL_PARENT));
		// This anchors the center piece at the bottom middle in both arrangements.
		bottomCenterLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		
		View bottomCenterBgImg = new View(context);
		bottomCenterLayout.addView(bottomCenterBgImg);
		bottomCenterBgImg.setBackgroundResource(vertResource);
		bottomCenterBgImg.setLayoutParams(new LinearLayout.LayoutParams(vertBandWidth, vertBandHeight));
		bottomCenterBgImg.setClickable(false);
		bottomCenterBgImg.setFocusable(false);
	}
}
