/*
 * Covers the parts of the view outside a centered band with opaque bars and animates the band's
 * height or width toward a target size. Both band sizes start at the screen dimensions.
 * startMaskAnimation picks which one moves, and each animation frame writes the new size and
 * redraws. Starting a new animation cancels the running one, so only one animator updates the band
 * at a time.
 */
package com.kwai.sun.hisense.ui.record.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.util.DisplayUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RecordAspectRatioAnimationMaskView extends View {
    private String tag = "RecordAspectRatioAnimationMaskView@" + hashCode();

    private Paint maskPaint;
    private int widthValue;
    private int heightValue;

    private int targetValue;

    private ValueAnimator maskAnimator;

    public static final int MODE_HEIGHT = 0;
    public static final int MODE_WIDTH = 1;

    /**
     * Source-only annotation so lint checks mode arguments against the two constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_HEIGHT, MODE_WIDTH})
    @interface ModeType {

    }

    private int mode = MODE_HEIGHT;

    public RecordAspectRatioAnimationMaskView(Context context) {
        super(context);
        initPaint();
    }


    public RecordAspectRatioAnimationMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RecordAspectRatioAnimationMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public RecordAspectRatioAnimationMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(getResources().getColor(R.color.black));

        // Starting at full screen size leaves no bars on a full-screen view until an animation
        // shrinks the band.
        heightValue = DisplayUtils.getScreenHeight();
        widthValue = DisplayUtils.getScreenWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Height mode centers the band vertically. With a 1920 px view and a 1080 px band,
        // interval is 420, giving bars over 0 to 420 and 1500 to 1920.
        if (mode == MODE_HEIGHT) {
            int of = DisplayUtils.getScreenWidth();
            float interval = (height - heightValue) / 2.0f;
            float left = interval;
            float top = interval;
            // a 16:9 target keeps the lower mask directly below the visible height
            if (targetValue * 1.0f / of == 1.7777778f) {
                left = 0;
                top = interval + 0;
            }
            canvas.drawRect(0, 0, width, top, maskPaint);
            canvas.drawRect(0, left + heightValue, width, height, maskPaint);
        } else {
            // Width mode centers the band horizontally; an 810 px band in a 1080 px view leaves
            // 135 px bars on each side.
            float left = (width - widthValue) / 2.0f;
            canvas.drawRect(0, getTop(), left, height, maskPaint);
            canvas.drawRect(left + widthValue, getTop(), width, height, maskPaint);
        }
    }


    /**
     * Animates from the current size of the chosen dimension, so a new call continues from
     * wherever an interrupted one stopped. Cancelling the previous animator also sends its end
     * callbacks to that call's listener.
     */
    public void startMaskAnimation(@ModeType int mode, int targetValue, Animator.AnimatorListener animatorListener) {
        if (maskAnimator != null) {
            maskAnimator.cancel();
        }
        this.mode = mode;
        this.targetValue = targetValue;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(this.mode == MODE_HEIGHT ? heightValue : widthValue, targetValue);
        valueAnimator.addUpdateListener(animation -> updateAnimatedValue(animation));
        valueAnimator.addListener(animatorListener);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(300);
        maskAnimator = valueAnimator;
        valueAnimator.start();
    }

    /**
     * Only the dimension selected by mode changes; invalidate makes onDraw pick up the new value.
     */
    private void updateAnimatedValue(ValueAnimator animation) {
        if (mode == MODE_HEIGHT) {
            heightValue = (int) animation.getAnimatedValue();
        } else {
            widthValue = (int) animation.getAnimatedValue();
        }
        invalidate();
    }

}
