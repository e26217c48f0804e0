/*
 * Clips everything the layout draws to a circle centred on the stored touch point, with a radius
 * that grows with progress. setTouchPoint stores the centre, and setProgress stores the fraction
 * and schedules a redraw. draw then rebuilds the clip path through updateClipPath before letting
 * LinearLayout paint inside it.
 */
package com.zalmevik.features.produce.workshop.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

import display.ScreenUtils;

public class RippleLayout extends LinearLayout {
    public final String TAG = getClass().getSimpleName();

    public int width;
    public int height;
    /**
     * 画圆的圆心
     */
    public int centerX;
    public int centerY;

    /**
     * 触摸点，蓬勃波纹的中心点
     */
    public int touchX;
    public int touchY;
    /**
     * Starts at 1, so with no setProgress call the radius equals the full diagonal and nothing
     * inside the view is clipped.
     */
    public float progress = 1.0F;
    public float lastProgress;

    /**
     * 圆半径
     */
    public int cornerRadius;
    public Path clipPath;

    public RippleLayout(Context context) {
        super(context);
        init();
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        if (PatchProxy.applyVoid(null, this, RippleLayout.class, "1")) {
            return;
        }

        // In the layout editor the path is never created; draw checks edit mode too, so it never
        // clips with a null path.
        if (isInEditMode()) {
            return;
        }

        if (this.getBackground() == null) {
            this.setBackgroundColor(Color.TRANSPARENT);
        }
        clipPath = new Path();
        clipPath.setFillType(Path.FillType.EVEN_ODD);
        setCornerRadius(ScreenUtils.dpToPx(4.0F));
    }


    public void setTouchPoint(int touchX, int touchY) {
        this.touchX = touchX;
        this.touchY = touchY;
    }

    public void setCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
    }



    @Override
    public void draw(@NonNull Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, RippleLayout.class, "5")) {
            return;
        }

        if (isInEditMode()) {
            super.draw(canvas);
            return;
        }
        //保存画布状态
        int clipState = canvas.save();
        updateClipPath();
        // The save/restore pair keeps the circular clip from affecting any drawing that comes
        // after this view.
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(clipState);
    }

    public final void updateClipPath() {
        if (PatchProxy.applyVoid(null, this, RippleLayout.class, "4")) {
            return;
        }
        // The path is rebuilt only when progress changes or the view is resized.
        if (progress == lastProgress && width == getWidth() && height == getHeight()) {
            return;
        }
        lastProgress = progress;
        width = getWidth();
        height = getHeight();

        setCenter(touchX, touchY);
        // The radius is the view diagonal scaled by progress and truncated twice. A 300 by 400
        // view has a diagonal of 500, so progress 0.5 gives 250.
        cornerRadius = (int) ((int) Math.hypot(width, height) * progress);
        clipPath.reset();
        clipPath.addCircle(centerX, centerY, cornerRadius, Path.Direction.CW);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * @param progress 扩散半径，滑动的比例
     */
    public void setProgress(float progress) {
        if (PatchProxy.isSupport(RippleLayout.class)
                && PatchProxy.applyVoidOneRefs(progress, this, RippleLayout.class, "3")) {
            return;
        }
        this.progress = progress;
        // postInvalidate schedules the redraw, so progress can be set from a thread other than the
        // UI thread.
        postInvalidate();
    }
}
