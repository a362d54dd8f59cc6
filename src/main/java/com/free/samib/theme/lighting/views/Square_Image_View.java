/*
 * An image view that always measures itself as a square whose side is the width it is offered.
 */
package com.free.samib.theme.lighting.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class Square_Image_View extends AppCompatImageView {
    public Square_Image_View(Context context) {
        super(context);
    }

    public Square_Image_View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Square_Image_View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The height spec is ignored, so in a slot 300 pixels wide the view measures 300 by 300 even
     * when less height is offered.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width;
        setMeasuredDimension(width, height);
    }
}
