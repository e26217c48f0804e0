/*
 * FrameLayout that keeps a fixed width-to-height ratio read from XML attributes. One side is taken
 * from the parent's measure spec, and the other side is derived from it and forced to EXACTLY
 * before normal FrameLayout measuring runs.
 */
package com.kwai.module.component.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ResizeFrameLayout extends FrameLayout {

    private static final float DEFAULT_SIZE_RATIO = 1.0f;

    /**
     * Width divided by height; for example, 1.5 gives a 300px-wide layout a height of 200px.
     */
    private float sizeRatio = 1.0f;
    private boolean fixSizeRatio = true;
    private boolean adjustWithHeight = false;

    public ResizeFrameLayout(Context context) {
        super(context);
    }

    public ResizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unless the XML overrides them, the ratio is enforced, width drives height, and the ratio
        // stays 1.0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ReSizeFrameLayout, 0, 0);
        fixSizeRatio = ta.getBoolean(R.styleable.ReSizeFrameLayout_fixSize, true);
        adjustWithHeight = ta.getBoolean(R.styleable.ReSizeFrameLayout_measureWithHeight, false);
        sizeRatio = ta.getFloat(R.styleable.ReSizeFrameLayout_ratio, sizeRatio);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixSizeRatio) {
            if (!adjustWithHeight) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // Width 300 with ratio 1.5 gives height 200; the int cast drops any fraction.
                int height = (int)(width / sizeRatio);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                // Height 200 with ratio 1.5 gives width 300.
                int width = (int)(height * sizeRatio);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
