/*
 * Draws a horizontal seek bar: a track, a filled progress segment, an optional marker dot, a thumb
 * and the whole-number value above the thumb. Touches go from onTouchEvent to handleTouch, which
 * turns the x position into a fraction of the padded width and passes it through applyFraction to
 * updateProgress. updateProgress clamps the fraction, truncates the value to a whole number,
 * notifies the listener and redraws. onDraw reads the shared progressFraction, snaps it to the
 * marker or the track centre, and recomputes progressValue. Most methods first call PatchProxy and
 * return early when it reports the call handled.
 */
package com.zalmevik.framework.common.ui.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.util8.ThreadUtils2;
import app.util4.AppEnvironment;
import app.util8.DimenUtils;
import app.process2.ResourcesHelper;
import display.ScreenUtils;

public class RSeekBar extends AutoFadeView {
    /**
     * Callback set through setOnSeekArcChangeListener; the view calls it from updateProgress,
     * onTrackingStart and onTrackingStop on the thread that delivers touches or calls setProgress.
     */
    public interface OnSeekArcChangeListener {
        void onProgressChanged(RSeekBar seekBar, float progress, boolean fromUser);

        void onStartTrackingTouch(RSeekBar seekBar);

        void onStopTrackingTouch(RSeekBar seekBar, boolean isFromUser);

        /**
         * Both report methods are read only in onTrackingStop, which stores a non-empty
         * getReportName result as a view tag.
         */
        boolean isNeedCheckReportName();
        String getReportName();
    }

    public static final String TAG2 = RSeekBar.class.getSimpleName();
    public static final float DEFAULT_STROKE_WIDTH = 3;
    public static final float DEFAULT_SHADOW_RADIUS = 3;
    /**
     * Delay before scheduleTextHide's runnable starts the 300 ms fade of the value text.
     */
    public static final int HIDE_TEXT_DELAY_MS = 2000;

    public int min = 0;
    public int max = 100;
    public int progressWidth = ScreenUtils.dpToPx(5);
    public int progressColor = 0xFFFFFFFF;
    public int totalStrokeWidth = ScreenUtils.dpToPx(DEFAULT_STROKE_WIDTH);
    public int totalColor = ResourcesHelper.getColor(R.color.color_E1E1E1);
    public int strokeWidth = ScreenUtils.dpToPx(DEFAULT_STROKE_WIDTH);
    public int strokeColor = ResourcesHelper.getColor(R.color.white);
    public int textSize = 13;
    public boolean showText;
    public boolean middle;
    public boolean shadowProgressText;
    public Drawable thumb;
    /**
     * Value in the range min..max. updateProgress truncates it to a whole number, and onDraw
     * recomputes it from progressFraction on every frame.
     */
    public float progressValue;
    /**
     * Position along the track, 0 to 1. updateProgress keeps it inside that range, and onDraw may
     * overwrite it with mostSuitableFraction when the two are close.
     */
    public float progressFraction;
    public boolean showProgressText;
    public int progressTextColor = ResourcesHelper.getColor(R.color.white);
    public int defaultSpacing = 2;
    public OnSeekArcChangeListener onSeekArcChangeListener;
    public float lastProgressValue;
    public boolean tracking;
    public Paint totalPaint;
    public Paint progressPaint;
    public Paint strokePaint;
    public LinearGradient progressGradient;
    public Paint textPaint;
    public int shadowColor = ResourcesHelper.getColor(R.color.color_4C000000);
    public int colorStart;
    public int colorMid;
    public int colorEnd;
    /**
     * Marker position as a fraction of the track, set by setMostSuitable from a value between min
     * and max.
     */
    public float mostSuitableFraction;
    /**
     * Snap distance as a fraction of the track: onDraw snaps to the marker when within this
     * fraction and to the centre when within this fraction times the track width in pixels.
     */
    public float mostSuitableInterval = 0.02f;

    public void setMostSuitableInterval(float mostSuitableInterval) {
        this.mostSuitableInterval = mostSuitableInterval;
    }

    public boolean dragging = false;
    public Rect textBounds = new Rect();
    public String progressText;
    public ValueAnimator fadeAnimator;

    public int mostSuitableDotSize = DimenUtils.dpToPxInContext(AppEnvironment.appContext, 3);
    public int progressTextOffset = DimenUtils.dpToPxInContext(AppEnvironment.appContext, 15);
    /**
     * Opacity of the value text, 0 to 1. Only onDraw's branch where showText is false applies it,
     * and it starts at 0, so the text is transparent until cancelTextHide sets it to 1.
     */
    public float textAlpha = 0f;
    /**
     * Set by cancelFadeAnimation and cleared by startFadeAnimation, so onFadeUpdate ignores any
     * update that arrives after a cancel.
     */
    public boolean animationCancelled;
    public int textPadding = DimenUtils.dpToPxInContext(AppEnvironment.appContext, 3);
    public boolean drawMostSuitable;
    public final Rect drawnTextBounds = new Rect();
    /**
     * Posted with a delay by scheduleTextHide and removed by cancelTextHide, so pressing again
     * within HIDE_TEXT_DELAY_MS stops the fade from starting.
     */
    public Runnable hideTextRunnable = this::restartFadeAnimation;

    /**
     * Cancels first so only one fade animator is alive and fadeAnimator always refers to the
     * running one.
     */
    private void restartFadeAnimation() {
        cancelFadeAnimation();
        startFadeAnimation();
    }

    /**
     * Copies the animator's 1-to-0 value into textAlpha. It clears the text shadow once the text
     * starts to fade, because onDraw sets the alpha but does not clear the shadow, and
     * applyTextShadow restores it only at full opacity.
     */
    private void onFadeUpdate(ValueAnimator animation) {
        if (animationCancelled) return;

        textAlpha = (float) animation.getAnimatedValue();
        if (textAlpha < 1f) {
            textPaint.clearShadowLayer();
        }

        invalidate();
    }

    /**
     * This constructor skips initAttributes, so showText, shadowProgressText and showProgressText
     * keep their field defaults of false, and the value text follows textAlpha.
     */
    public RSeekBar(Context context) {
        super(context);
        // The thumb must be set before initPaints, which sets its bounds.
        thumb = ResourcesHelper.getDrawable(R.drawable.seekbar_thumb);
        initPaints();
    }

    public RSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initPaints();
    }

    public RSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initPaints();
    }

    /**
     * Rounds by adding 0.5 before the int cast, which truncates toward zero. For example, with
     * density 2.75, 5 dp gives 13.75 + 0.5 = 14.25, so 14 px, while -5 dp gives -13.25, so -13 px.
     */
    public static int dpToPx(Context context, float dp) {
        if (PatchProxy.isSupport(RSeekBar.class)) {
            Object result =PatchProxy.applyTwoRefs(context, dp, null, RSeekBar.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Passes view states such as the pressed state set in handleTouch to a stateful thumb
     * drawable, then redraws so the new thumb look shows.
     */
    @Override
    public void drawableStateChanged() {
        if (PatchProxy.applyVoid(null, this, RSeekBar.class, "10")) {
            return;
        }

        super.drawableStateChanged();
        if (thumb != null && thumb.isStateful()) {
            thumb.setState(getDrawableState());
        }
        invalidate();
    }

    /**
     * Sets animationCancelled even when no animator exists, so onFadeUpdate stays inert until
     * startFadeAnimation runs.
     */
    public final void cancelFadeAnimation() {
        if (PatchProxy.applyVoid(null, this, RSeekBar.class, "27")) {
            return;
        }

        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        animationCancelled = true;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public float getProgressValue() {
        return progressValue;
    }

    public int getProgressWidth() {
        return progressWidth;
    }

    /**
     * Reads the styled attributes. showText defaults to true here, unlike the field default. The
     * thumb falls back to the default drawable when the attribute is absent, so initPaints can set
     * its bounds.
     */
    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        if (PatchProxy.applyVoidTwoRefs(context, attrs, this, RSeekBar.class, "3")) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RSeekBar);
        showText = a.getBoolean(R.styleable.RSeekBar_show_text, true);
        shadowProgressText = a.getBoolean(R.styleable.RSeekBar_shadow_progress_text, false);
        showProgressText = a.getBoolean(R.styleable.RSeekBar_show_progress_text, false);
        colorStart = a.getColor(R.styleable.RSeekBar_colorStart, context.getResources().getColor(R.color.color_29FFFFFF));
        colorMid = a.getColor(R.styleable.RSeekBar_colorMid, context.getResources().getColor(R.color.color_59FFA4_30));
        colorEnd = a.getColor(R.styleable.RSeekBar_colorEnd, context.getResources().getColor(R.color.color_59FFA4_30));
        strokeColor = a.getColor(R.styleable.RSeekBar_colorStroke, context.getResources().getColor(R.color.white));
        totalColor = a.getColor(R.styleable.RSeekBar_colorTotal, context.getResources().getColor(R.color.color_E1E1E1));
        progressTextColor = a.getColor(R.styleable.RSeekBar_progressTextColor, context.getResources().getColor(R.color.white));
        thumb = a.getDrawable(R.styleable.RSeekBar_m2u_thumb);
        if (thumb == null) {
            thumb = ResourcesHelper.getDrawable(R.drawable.seekbar_thumb);
        }
        setAutoFadeEnable(a.getBoolean(R.styleable.RSeekBar_auto_fade, false));
        // The TypedArray is recycled only after every attribute has been read.
        a.recycle();
    }

    /**
     * Maps a touch x to a fraction of the padded width; y is not used. For example, with width 220
     * and 20 px padding on each side, x = 110 gives (110 - 20) / 180 = 0.5. Touches in the padding
     * give values below 0 or above 1, which updateProgress clamps.
     */
    public final float touchToFraction(float x, float y) {
        if (PatchProxy.isSupport(RSeekBar.class)) {
            Object result =PatchProxy.applyTwoRefs(x, y, this, RSeekBar.class, "14");
            if (result != PatchProxyResult.class) {
                return ((Number)result).floatValue();
            }
        }
        return (x-getPaddingLeft()) / (getMeasuredWidth() - getPaddingRight() - getPaddingLeft());
    }

    /**
     * Overrides the field initializers for the three widths: the stroke is 1 dp wider than the
     * track and the progress line. It sizes the thumb at 5 dp around the origin, because onDraw
     * translates the canvas to the thumb position before drawing it.
     */
    public final void initPaints() {
        if (PatchProxy.applyVoid(null, this, RSeekBar.class, "5")) {
            return;
        }

        totalStrokeWidth = DimenUtils.dpToPxInContext(AppEnvironment.appContext, DEFAULT_STROKE_WIDTH);
        strokeWidth = DimenUtils.dpToPxInContext(AppEnvironment.appContext, DEFAULT_STROKE_WIDTH + 1);
        progressWidth = DimenUtils.dpToPxInContext(AppEnvironment.appContext, DEFAULT_STROKE_WIDTH);
        thumb.setBounds(dpToPx(getContext(), -5), dpToPx(getContext(), -5), dpToPx(getContext(), 5), dpToPx(getContext(), 5));

        totalPaint = new Paint();
        totalPaint.setColor(totalColor);
        totalPaint.setAntiAlias(true);
        totalPaint.setStyle(Paint.Style.FILL);
        totalPaint.setStrokeWidth(totalStrokeWidth);
        totalPaint.setStrokeCap(Paint.Cap.ROUND);

        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new TextPaint();
        textPaint.setColor(progressTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // textSize is treated as dp and converted here, so changing the field later has no effect
        // on this paint.
        textPaint.setTextSize(dpToPx(getContext(), textSize));
        textPaint.setTypeface(Typeface.SANS_SERIF);

        applyTextShadow();
    }

    /**
     * Adds the shadow only when shadowProgressText is true. It never removes a shadow;
     * onFadeUpdate does that with clearShadowLayer.
     */
    public final void applyTextShadow() {
        if (PatchProxy.applyVoid(null, this, RSeekBar.class, "6")) {
            return;
        }
        if (shadowProgressText) {
            textPaint.setShadowLayer(4f, 0f, 3f, shadowColor);
        }
    }

    /**
     * Touch input reaches updateProgress through this method, while setProgress calls
     * updateProgress directly.
     */
    public final void applyFraction(float fraction, boolean fromUser) {
        if (PatchProxy.isSupport(RSeekBar.class) && PatchProxy.applyVoidTwoRefs(fraction, fromUser, this, RSeekBar.class, "15")) {
            return;
        }
        updateProgress(fraction, fromUser);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, RSeekBar.class, "7")) {
            return;
        }

        // The track runs between the left and right padding. The same width, totalWidth here and
        // totalProgressWidth below, maps fractions to x positions.
        int leftX = this.getPaddingLeft();
        int rightX = getMeasuredWidth() - getPaddingRight();
        int totalWidth = rightX - leftX;

        int startX;
        float startY;
        // With value text shown, the track sits 15 dp above the bottom edge to leave room for the
        // text above the thumb; otherwise it is centred vertically. getHeight() / 2 is integer
        // division, so an odd height loses half a pixel.
        if (showProgressText) {
            startX = this.getPaddingLeft();
            startY = this.getHeight();
            startY = startY - progressTextOffset;
            startY = startY - totalStrokeWidth / 2.0f;
        } else {
            startX = this.getPaddingLeft();
            startY = this.getHeight() / 2;
            startY = startY - totalStrokeWidth / 2.0f;
        }

        int totalProgressWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        // Centre of the track, where the progress segment starts when middle is true, so the fill
        // grows both ways from the centre.
        float currentX = totalProgressWidth * 1.0f / 2 + startX;

        canvas.drawLine(startX, startY, rightX, startY, totalPaint);

        if (drawMostSuitable) {
            strokePaint.setColor(strokeColor);
            canvas.drawCircle(mostSuitableFraction * totalWidth + startX, startY, mostSuitableDotSize / 2, strokePaint);
        }

        // This step writes the snapped value back into progressFraction, so progressValue below
        // reports the marker value. For example, with the marker at 0.5 and interval 0.02, a
        // fraction of 0.515 snaps to 0.5.
        if (Math.abs(mostSuitableFraction - progressFraction) <= mostSuitableInterval) {
            progressFraction = mostSuitableFraction;
        }
        float currentPosition = progressFraction * totalWidth + startX;
        // Snap the thumb to the centre of the track when it is close enough
        float t = startX + totalProgressWidth / 2.0f;
        // The centre snap moves only the drawn position, not progressFraction. With a track 200 px
        // wide and interval 0.02, the thumb snaps to the centre within 4 px.
        if (Math.abs(currentPosition - t) < mostSuitableInterval * totalWidth) {
            currentPosition = t;
        }

        if (!middle) {
            canvas.drawLine(startX, startY, currentPosition, startY, progressPaint);
        } else {
            canvas.drawLine(currentX, startY, currentPosition, startY, progressPaint);
        }
        // Recomputed from the possibly snapped fraction, so reading getProgressValue after a draw
        // can differ from the value updateProgress set.
        progressValue = progressFraction * (max - min) + min;

        String text = String.valueOf((int) progressValue);
        progressText = text;
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        textPaint.setColor(progressTextColor);

        // With showText the text is always opaque. Otherwise textAlpha decides: below 1 the alpha
        // is applied, and at 1 the paint keeps its current alpha and gets its shadow back.
        if (showText) {
            applyTextShadow();
        } else {
            float currentAlpha = textAlpha;
            if (currentAlpha < 1f) {
                int textAlphaValue = (int) (currentAlpha * 255);
                textPaint.setAlpha(textAlphaValue);
            } else {
                applyTextShadow();
            }
        }

        // After this translate, the origin is the thumb centre on the track line. The thumb bounds
        // are centred on it, and the text baseline sits the text height plus textPadding above it.
        canvas.translate(currentPosition, startY);
        thumb.draw(canvas);
        text = String.valueOf((int) progressValue);
        textPaint.getTextBounds(text, 0, text.length(), drawnTextBounds);
        canvas.drawText(text, 0, -drawnTextBounds.height() - textPadding, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(RSeekBar.class) && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, RSeekBar.class, "8")) {
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns true for every action so the view keeps receiving the whole gesture. The parent is
     * barred from intercepting until UP or CANCEL lets it go.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, RSeekBar.class, "9");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press stops any pending or running fade and shows the text at full opacity
                // before tracking starts.
                cancelTextHide();
                onTrackingStart();
                handleTouch(event);
                break;

            case MotionEvent.ACTION_MOVE:
                handleTouch(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is applied before onTrackingStop, so the listener's stop
                // callback sees the value at release.
                handleTouch(event);
                onTrackingStop();
                setPressed(false);
                scheduleTextHide();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    /**
     * Saves the value before the drag in lastProgressValue and enlarges the thumb from 5 dp to 6
     * dp while dragging.
     */
    public final void onTrackingStart() {
        if (PatchProxy.applyVoid(null, this, RSeekBar.class, "11")) {
            return;
        }

        lastProgressValue = getProgressValue();
        dragging = true;
        thumb.setBounds(dpToPx(getContext(), -6), dpToPx(getContext(), -6), dpToPx(getContext(), 6), dpToPx(getContext(), 6));
        invalidate();
        if (onSeekArcChangeListener != null) {
            onSeekArcChangeListener.onStartTrackingTouch(this);
        }
    }

    /**
     * Shrinks the thumb back to the 5 dp bounds initPaints set, then notifies the listener with
     * isFromUser always false.
     */
    public final void onTrackingStop() {
        if (PatchProxy.applyVoid(null, this, RSeekBar.class, "12")) {
            return;
        }

        tracking = false;
        dragging = false;
        thumb.setBounds(dpToPx(getContext(), -5), dpToPx(getContext(), -5), dpToPx(getContext(), 5), dpToPx(getContext(), 5));
        invalidate();
        if (onSeekArcChangeListener != null) {
            onSeekArcChangeListener.onStopTrackingTouch(this,false);
            // The tag is written only when getReportName returns a non-empty name.
            if (onSeekArcChangeListener.isNeedCheckReportName() && TextUtils.isEmpty(onSeekArcChangeListener.getReportName())) {
            } else {
                String reportName = onSeekArcChangeListener.getReportName();
                if (!TextUtils.isEmpty(reportName)) {
                    setTag(R.id.report_seekbar_name, reportName);
                }
            }
        }
    }

    /**
     * Does nothing unless showProgressText is set. Removing the runnable first means repeated
     * releases keep only one pending hide, timed from the latest release.
     */
    public final void scheduleTextHide() {
        if (PatchProxy.applyVoid(null, this, RSeekBar.class, "24")) {
            return;
        }
        if (showProgressText) {
            cancelFadeAnimation();
            ThreadUtils2.removeCallbacks(hideTextRunnable);
            ThreadUtils2.postDelayed(hideTextRunnable, HIDE_TEXT_DELAY_MS);
        }
    }

    public final void cancelTextHide() {
        if (PatchProxy.applyVoid(null, this, RSeekBar.class, "25")) {
            return;
        }

        // Does nothing unless showProgressText is set. postInvalidate lets this run off the UI
        // thread.
        if (showProgressText) {
            cancelFadeAnimation();

            ThreadUtils2.removeCallbacks(hideTextRunnable);
            textAlpha = 1f;
            postInvalidate();
        }
    }

    public void setDrawMostSuitable(boolean drawMostSuitable) {
        if (PatchProxy.isSupport(RSeekBar.class) && PatchProxy.applyVoidOneRefs(drawMostSuitable, this, RSeekBar.class, "30")) {
            return;
        }

        this.drawMostSuitable = drawMostSuitable;
        postInvalidate();
    }

    /**
     * setMax and setMin do not change progressFraction, so the thumb stays where it is and only
     * the displayed value changes. Fraction math elsewhere needs max to differ from min.
     */
    public void setMax(int value) {
        if (PatchProxy.isSupport(RSeekBar.class) && PatchProxy.applyVoidOneRefs(value, this, RSeekBar.class, "21")) {
            return;
        }

        max = value;
        postInvalidate();
    }

    public void setMiddle(boolean middle) {
        if (PatchProxy.isSupport(RSeekBar.class) && PatchProxy.applyVoidOneRefs(middle, this, RSeekBar.class, "23")) {
            return;
        }
        this.middle = middle;
        postInvalidate();
    }

    public void setMin(int value) {
        if (PatchProxy.isSupport(RSeekBar.class) && PatchProxy.applyVoidOneRefs(value, this, RSeekBar.class, "22")) {
            return;
        }

        min = value;
        postInvalidate();
    }

    /**
     * Converts a value into a fraction of the range. For example, with min 0 and max 200, a value
     * of 50 gives 0.25. The value is not clamped, so values outside min..max put the marker off
     * the track.
     */
    public void setMostSuitable(float value) {
        if (PatchProxy.isSupport(RSeekBar.class) && PatchProxy.applyVoidOneRefs(value, this, RSeekBar.class, "29")) {
            return;
        }

        mostSuitableFraction = (value - min) / (max - min);
        postInvalidate();
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.onSeekArcChangeListener = listener;
    }

    /**
     * Sets progressFraction before updateProgress, so the fractions compare equal there and only
     * the fromUser == false branch fires the listener. restartFade comes from the parent view.
     */
    public void setProgress(float value) {
        if (PatchProxy.isSupport(RSeekBar.class) && PatchProxy.applyVoidOneRefs(value, this, RSeekBar.class, "28")) {
            return;
        }

        LogManager.getTaggedLogger("Rseekbar").info("setProgress->" + value);

        lastProgressValue = getProgressValue();

        progressFraction = (value - min) / (max - min) * 1.0f;
        updateProgress(progressFraction, false);

        restartFade();
    }

    public void setProgressColor(@ColorInt int color) {
        if (PatchProxy.isSupport(RSeekBar.class) && PatchProxy.applyVoidOneRefs(color, this, RSeekBar.class, "20")) {
            return;
        }

        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressTextColor(int progressTextColor) {
        if (PatchProxy.isSupport(RSeekBar.class) && PatchProxy.applyVoidOneRefs(progressTextColor, this, RSeekBar.class, "31")) {
            return;
        }

        this.progressTextColor = progressTextColor;
        textPaint.setColor(progressColor);
        postInvalidate();
    }

    public void setProgressTextShadowColor(int shadowColor) {
        this.shadowProgressText = true;
        this.shadowColor = shadowColor;
    }

    /**
     * Changes the paint only; initPaints resets the width if it runs again.
     */
    public void setProgressWidth(int progressWidth) {
        if (PatchProxy.isSupport(RSeekBar.class) && PatchProxy.applyVoidOneRefs(progressWidth, this, RSeekBar.class, "19")) {
            return;
        }

        this.progressWidth = progressWidth;
        progressPaint.setStrokeWidth(progressWidth);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through ResourcesHelper.
     */
    public void setStokerColor(int color) {
        if (PatchProxy.isSupport(RSeekBar.class) && PatchProxy.applyVoidOneRefs(color, this, RSeekBar.class, "17")) {
            return;
        }

        this.strokeColor = ResourcesHelper.getColor(color);
        strokePaint.setColor(this.strokeColor);
    }

    /**
     * Uses the 6 dp dragging size rather than the 5 dp resting size. The drawable must not be
     * null, since its bounds are set right away.
     */
    public void setThumb(Drawable drawable) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, RSeekBar.class, "4")) {
            return;
        }

        this.thumb = drawable;
        thumb.setBounds(
            dpToPx(getContext(), -6),
            dpToPx(getContext(), -6),
            dpToPx(getContext(), 6),
            dpToPx(getContext(), 6)
        );
        invalidate();
    }

    public void setTotalColor(int totalColor) {
        if (PatchProxy.isSupport(RSeekBar.class) && PatchProxy.applyVoidOneRefs(totalColor, this, RSeekBar.class, "32")) {
            return;
        }

        this.totalColor = totalColor;
        totalPaint.setColor(totalColor);
        postInvalidate();
    }

    public void setTrackGradientColor(int gradientColor) {
        if (PatchProxy.isSupport(RSeekBar.class) && PatchProxy.applyVoidOneRefs(gradientColor, this, RSeekBar.class, "33")) {
            return;
        }

        colorStart = gradientColor;
        colorMid = gradientColor;
        colorEnd = gradientColor;
        postInvalidate();
    }

    /**
     * Runs a 300 ms animation from opaque to transparent. Callers cancel first, because this
     * replaces fadeAnimator without stopping the previous one.
     */
    public final void startFadeAnimation() {
        if (PatchProxy.applyVoid(null, this, RSeekBar.class, "26")) {
            return;
        }

        animationCancelled = false;
        fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeAnimator.addUpdateListener(this::onFadeUpdate);
        fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeAnimator.setDuration(300);
        fadeAnimator.start();
    }

    public final void handleTouch(MotionEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, RSeekBar.class, "13")) {
            return;
        }

        // tracking is cleared only by onTrackingStop, so it stays true from the first touch until
        // release.
        tracking = true;
        setPressed(true);
        float fraction = touchToFraction(event.getX(), event.getY());
        applyFraction(fraction, true);
    }

    /**
     * Clamps the fraction to 0..1 and truncates the value to a whole number. For example, with
     * range 0..100, 0.537 gives 53.7, so 53, and progressFraction becomes 0.53. The listener fires
     * when the incoming fraction differs from the stored one or whenever the call is not from the
     * user.
     */
    public final void updateProgress(float fraction, boolean fromUser) {
        if (PatchProxy.isSupport(RSeekBar.class) && PatchProxy.applyVoidTwoRefs(fraction, fromUser, this, RSeekBar.class, "16")) {
            return;
        }

        if (fraction > 1.0f) {
            fraction = 1.0f;
        }
        if (fraction < 0.0f) {
            fraction = 0.0f;
        }
        progressValue = fraction * (max - min) + min;
        progressValue = (int) progressValue;
        if (onSeekArcChangeListener != null) {
            // progressFraction still holds the previous, rounded fraction at this point; it is
            // replaced just below.
            if (progressFraction != fraction || (progressFraction == fraction && !fromUser)) {
                onSeekArcChangeListener.onProgressChanged(this, progressValue, fromUser);
            }
        }
        // Stores the fraction that matches the whole-number value, so the thumb lands exactly on
        // whole values.
        progressFraction = (progressValue - min) / (max - min) * 1.0f;
        invalidate();
    }
}
