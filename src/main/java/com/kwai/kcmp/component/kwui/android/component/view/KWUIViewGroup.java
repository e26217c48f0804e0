/*
 * A ViewGroup whose measured size is taken from the computed layout of a BaseNode held in shadow.
 * The measure specs from the parent play no part in it. Layout passes hand off to layoutChildren
 * with zero offsets. Both overrides first give PatchProxy the chance to handle the call, and they
 * return early when it does.
 */
package com.kwai.kcmp.component.kwui.android.component.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.robust.PatchProxy;

import math.constants.d_2;

import kwui.props.BaseNode;

import org.jetbrains.annotations.NotNull;

@SuppressLint("ViewConstructor")
public final class KWUIViewGroup extends ViewGroup {

    /**
     * This must be assigned before the first measure pass, because onMeasure reads its layout
     * without a null check.
     */
    @NotNull
    public BaseNode shadow;

    protected KWUIViewGroup() {
        super(null);
    }

    @NotNull
    public final BaseNode getShadow() {
        return shadow;
    }

    @Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A patch that applies replaces the whole layout step, so layoutChildren is then skipped.
        if (PatchProxy.isSupport(KWUIViewGroup.class)
                && PatchProxy.applyVoid(new Object[]{Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, KWUIViewGroup.class, "2")) {
            return;
        }
        layoutChildren(this, 0, 0);
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(KWUIViewGroup.class)
                && PatchProxy.applyVoidTwoRefs(Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec), this, KWUIViewGroup.class, "1")) {
            return;
        }
        // Width and height each come from the shadow node's layout and pass through d_2.L0;
        // widthMeasureSpec and heightMeasureSpec are ignored.
        setMeasuredDimension(d_2.L0(shadow.getLayout().getWidth()),d_2.L0(shadow.getLayout().getHeight()));
    }

    public final void layoutChildren(View view, int offsetX, int offsetY) {
    }
}
