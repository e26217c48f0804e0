/*
 * ConstraintLayout that draws its children with rounded corners through RoundCornerHelper, which
 * reads its settings from the view's attributes and receives every new size. Unless noRounding is
 * set, children are drawn into an offscreen layer, the helper's drawClip runs on that layer, and
 * restore composites the result onto the canvas.
 */
package com.kwai.hisense.features.social.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.robust.PatchProxy;

import im.menu.RoundCornerHelper;

public class RoundConstraintLayout extends ConstraintLayout {
    public RoundCornerHelper roundHelper;
    /**
     * When true, dispatchDraw skips both the layer and the helper and draws children directly.
     */
    public boolean noRounding;

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        roundHelper = new RoundCornerHelper();
        roundHelper.loadAttributes(context, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(RoundConstraintLayout.class) && PatchProxy.applyVoidFourRefs(w, h, oldw, oldh, this, RoundConstraintLayout.class, "1")) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The helper gets the new size here, before the next dispatchDraw uses it.
        roundHelper.onSizeChanged(this, w, h);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, RoundConstraintLayout.class, "2")) {
            return;
        }
        if (this.noRounding) {
            super.dispatchDraw(canvas);
            return;
        }
        // drawClip runs while the children are still in this separate layer, before restore draws
        // the layer onto the canvas.
        canvas.saveLayer(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), null);
        super.dispatchDraw(canvas);
        roundHelper.drawClip(canvas);
        canvas.restore();
    }
}
