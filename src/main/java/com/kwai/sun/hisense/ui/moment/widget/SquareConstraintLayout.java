/*
 * ConstraintLayout that is always measured as a square whose side comes from the width constraint.
 */
package com.kwai.sun.hisense.ui.moment.widget;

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

    public SquareConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The height spec is ignored: given a width spec of EXACTLY 300px, both dimensions are
     * measured as EXACTLY 300px, and children are laid out in that square.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When PatchProxy reports the call as handled, the method returns without measuring.
        if (PatchProxy.isSupport(SquareConstraintLayout.class)
                && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, SquareConstraintLayout.class, "1")) {
            return;
        }
        // height follows the width to keep the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
