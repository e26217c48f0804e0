/*
 * A ConstraintLayout that measures itself as tall as it is wide.
 */
package com.zalmevik.features.produce.workshop.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.robust.PatchProxy;

public class SquareConstraintLayout extends ConstraintLayout {
    public SquareConstraintLayout(Context context) {
        super(context);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(SquareConstraintLayout.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec), this, SquareConstraintLayout.class, "1")) {
            return;
        }
        // Passing the width spec in place of the height spec makes the height follow the width's
        // mode and size. An exact 200px width therefore yields a 200px-tall layout, and the
        // parent's height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
