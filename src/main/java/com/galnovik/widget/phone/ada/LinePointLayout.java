/*
 * Draws a row of dot images that mirrors the current page of ImageContainer. init builds one dot
 * per page with the first drawn as selected, and setIndex redraws them so only the given position
 * uses the selected drawable.
 */
package com.galnovik.widget.phone.ada;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovik.tbook.R;

import java.util.ArrayList;

public class LinePointLayout extends LinearLayout {
    ArrayList<ImageView> arrayList;
    Context context;

    public LinePointLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public LinePointLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LinePointLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Sets up a centred horizontal row with 5 px side and 10 px top and bottom padding; each dot
     * wraps its drawable, is centred vertically and has a 10 px left margin. A num of 0 leaves the
     * row empty.
     */
    public void init(int num) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(5, 10, 5, 10);
        arrayList = new ArrayList<ImageView>();
        for (int i = 0; i < num; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (i == 0) {
                imageView.setImageResource(R.drawable.ada_select);
            } else {
                imageView.setImageResource(R.drawable.ada_normal);
            }

            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.leftMargin = 10;
            addView(imageView, layoutParams);
            arrayList.add(imageView);
        }
    }

    public void setIndex(int index) {
        // Does nothing before init; an index outside 0..size-1, e.g. 5 with three dots, leaves
        // every dot drawn as normal.
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (i == index) {
                    arrayList.get(i).setImageResource(R.drawable.ada_select);
                } else {
                    arrayList.get(i).setImageResource(R.drawable.ada_normal);
                }

            }
        }
    }
}
