/*
 * Draws a circular progress indicator: a base circle in circleColor, then an arc in
 * circleProgressColor that sweeps clockwise from the top by progress over maxProgress. init reads
 * colors, sizes and the reverse flag from XML attributes when they are given, onMeasure reports a
 * square size, and onDraw derives center and radius from the view width. setProgress stores the
 * value, calls the optional listener and posts a redraw. init, onDraw, onMeasure and setProgress
 * each first offer the call to PatchProxy and return early when it reports the call handled.
 */
package com.zalmevik.framework.common.ui.ui.editor.lyrics.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import app.util8.DimenUtils;

@Keep
public class CircleProgressBar extends View {

    /**
     * Shared by both drawing passes in onDraw, which reset its color and style before each pass.
     */
    public Paint paint;

    /**
     * Set to 2dp in init whether or not attributes are given; onDraw also uses half of it to inset
     * the arc rectangle.
     */
    public int stokeWidth;
    /**
     * 默认色
     * 环形带颜色
     */
    public int circleColor;

    /**
     * 进度色
     * 总提进度色
     */
    public int circleProgressColor;

    /**
     * Side length reported by onMeasure; 0 means it is taken from the measure spec on the first
     * measure and then kept for later passes.
     */
    public int viewSize;
    /**
     * 圆环直径
     */
    public int circleWidth;

    /**
     * Denominator of the sweep fraction in onDraw; it is not checked against zero or against
     * progress.
     */
    public int maxProgress = 100;
    /**
     * 当前进度
     */
    public int progress;

    /**
     * Swaps the fill styles: normally an outlined circle with a filled pie wedge, when true a
     * filled circle with an open arc.
     */
    public boolean reverse;

    /**
     * Reset and reused on every onDraw, so drawing allocates no new rectangle.
     */
    public final RectF mRectF = new RectF();

    public OnProgressChangedListener onProgressChangedListener;

    /**
     * With null attrs both colors stay 0, which is fully transparent, while circleWidth and
     * viewSize stay 0 and fall back to the view width and measure spec.
     */
    public CircleProgressBar(Context context) {
        super(context);
        init(null, context);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);
        // Only this constructor calls setWillNotDraw(false); the other two rely on the View
        // default for whether onDraw runs.
        setWillNotDraw(false);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public final void init(AttributeSet attrs, Context context) {
        if (PatchProxy.applyVoidTwoRefs(attrs, context, this, CircleProgressBar.class, "1")) {
            return;
        }

        // 抗锯齿画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        stokeWidth = DimenUtils.dpToPxInContext(context, 2f);

        if (attrs != null) {
            // Without these attributes both colors come from the same color resource, the size
            // defaults to 14dp and the diameter to 12dp.
            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
            circleColor = ta.getColor(R.styleable.CircleProgressBar_circleColor, context.getResources().getColor(R.color.color_59FFA4));
            circleProgressColor = ta.getColor(R.styleable.CircleProgressBar_circleProgressColor, context.getResources().getColor(R.color.color_59FFA4));
            viewSize = ta.getDimensionPixelSize(R.styleable.CircleProgressBar_viewSize, DimenUtils.dpToPxInContext(context, 14f));
            circleWidth = ta.getDimensionPixelSize(R.styleable.CircleProgressBar_circleWidth, DimenUtils.dpToPxInContext(context, 12f));
            reverse = ta.getBoolean(R.styleable.CircleProgressBar_reverse, reverse);

            // The TypedArray must be recycled after reading, and no further attribute reads may
            // use it.
            ta.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, CircleProgressBar.class, "3")) {
            return;
        }
        // A zero diameter is replaced by the current width and kept, so later size changes do not
        // update it.
        if (circleWidth == 0) {
            circleWidth = getWidth();
        }
        // The width's midpoint serves as both x and y of the center, which holds because onMeasure
        // reports a square size.
        int center = getWidth() / 2;
        int radius = circleWidth / 2;
        paint.setColor(circleColor);
        paint.setStrokeWidth(stokeWidth);
        if (reverse) {
            paint.setStyle(Paint.Style.FILL); // 实心
        } else {
            paint.setStyle(Paint.Style.STROKE); // 空心
        }
        canvas.drawCircle(center, center, radius, paint);

        paint.setColor(circleProgressColor);
        if (reverse) {
            paint.setStyle(Paint.Style.STROKE); // 空心
        } else {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);// 实心
        }
        // Insetting by half the stroke keeps the arc inside the circle: with circleWidth 36, width
        // 36 and stroke 6, center 18 and radius 18 give a rectangle from 3 to 33.
        mRectF.set(center - radius + stokeWidth / 2f, center - radius + stokeWidth / 2f, center + radius - stokeWidth / 2f, center + radius - stokeWidth / 2f);
        // Example: progress 25 with maxProgress 100 gives 360 * 0.25 = 90 degrees.
        float sweep = 360f * ((float) progress / (float) maxProgress);
        // Starting at -90 degrees places the arc start at 12 o'clock; useCenter is !reverse, so
        // normal mode draws a pie wedge and reverse mode an open stroked arc.
        canvas.drawArc(mRectF, -90, sweep, !reverse, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The body runs when patching is unsupported or the patch did not handle the call;
        // otherwise this method does not set the measured size itself.
        if (!PatchProxy.isSupport(CircleProgressBar.class) || !PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, CircleProgressBar.class, "2")) {
            if (viewSize == 0) {
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                // When the two sizes differ the larger one wins, so a 40 by 30 spec gives a 40 by
                // 40 view.
                if (widthSize != heightSize) {
                    viewSize = Math.max(widthSize, heightSize);
                } else {
                    viewSize = widthSize;
                }
            }
            setMeasuredDimension(viewSize, viewSize);
        }
    }

    /**
     * Does not redraw; the new maximum takes effect on the next invalidation, such as from
     * setProgress.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.onProgressChangedListener = onProgressChangedListener;
    }

    public void setProgress(int progress) {
        if (PatchProxy.isSupport(CircleProgressBar.class)
                && PatchProxy.applyVoidOneRefs(progress, this, CircleProgressBar.class, "4")) {
            return;
        }
        // The value is stored without clamping, and the listener is called synchronously before
        // the redraw is posted.
        this.progress = progress;
        if (null != onProgressChangedListener) {
            onProgressChangedListener.onProgressChanged(progress);
        }
        // postInvalidate queues the redraw on the UI thread, so setProgress may be called from
        // other threads.
        postInvalidate();
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int value);
    }
}
