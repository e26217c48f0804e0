/*
 * Keeps a FrameLayout at a fixed aspect ratio by deriving one measure spec from the other before
 * the normal FrameLayout measurement. XML attributes choose the ratio, whether the ratio is
 * applied at all, and which side drives the other.
 */
package com.zalmevik.framework.common.ui.component.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

public class ResizeFrameLayout extends FrameLayout {

    public static final float DEFAULT_RATIO = 1.0f;
    /**
     * Width divided by height; 1.0 gives a square.
     */
    public float ratio = DEFAULT_RATIO;
    /**
     * When false, onMeasure passes the incoming specs through unchanged.
     */
    public boolean fixSize = true;
    /**
     * False means width drives height; true means height drives width.
     */
    public boolean measureWithHeight = false;

    public ResizeFrameLayout(Context context) {
        super(context);
    }

    public ResizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ReSizeFrameLayout, 0, 0);
        fixSize = array.getBoolean(R.styleable.ReSizeFrameLayout_fixSize, true);
        measureWithHeight = array.getBoolean(R.styleable.ReSizeFrameLayout_measureWithHeight, false);
        ratio = array.getFloat(R.styleable.ReSizeFrameLayout_ratio, ratio);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(ResizeFrameLayout.class) && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, ResizeFrameLayout.class, "1")) {
            return;
        }
        // Derive one dimension from the other to keep the width/height ratio
        if (fixSize) {
            if (!measureWithHeight) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // Only the size of the incoming spec is used, not its mode. For example, a width
                // of 600 with ratio 1.5 gives an EXACTLY height of 400.
                int measureHeight = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
                heightMeasureSpec = measureHeight;
            } else {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                // For example, a height of 400 with ratio 1.5 gives an EXACTLY width of 600.
                int measureWidth = MeasureSpec.makeMeasureSpec((int) (height * ratio), MeasureSpec.EXACTLY);
                widthMeasureSpec = measureWidth;
            }

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
