/*
 * Draws a horizontal ruler slider for picking a multiplier: ticks from minValue to maxValue every
 * stepValue, "x"-suffixed labels under every major tick, a rectangular thumb, and the current
 * value above it. initAttributes reads XML attributes, builds the paints and derives tickCount and
 * labels; onMeasure then fixes the track ends, centerY and the real tick spacing, which onDraw and
 * the touch code rely on. A drag that starts on the thumb moves currentProgress, and on release or
 * cancel snaps it to the nearest tick and reports it to the listener. Most methods first let
 * PatchProxy handle the call and return early when it does.
 */
package com.kwai.sun.hisense.ui.new_editor.video_edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EditChangeSpeedRulerView extends View {

    public static String TAG = "EditChangeSpeedRulerView";

    /**
     * Left end of the track in pixels (left padding plus inset), set in onMeasure together with
     * endX.
     */
    public float startX;
    public float endX;
    /**
     * Thumb centre x; onDraw recomputes it from currentProgress, and isTouchingThumb hit-tests
     * against the last drawn value.
     */
    public float thumbX;

    public float textSize = 30;
    public float centerY;

    /**
     * Starts as an attribute value but onMeasure overwrites it so the ticks fill the track width.
     */
    public float lineSpacing = 5;
    public float lineWidth = 5;

    public float lineMaxHeight = 18;
    public float lineMidHeight = 6;
    public float lineMinHeight = 3;

    public float thumbWidth = 24;
    public float thumbHeight = 36;


    /**
     * Height added for each text row in onMeasure, and the gap between the ticks and the scale
     * labels in onDraw.
     */
    public float labelOffset = 40;


    public Rect textBounds = new Rect();
    /**
     * Number of ticks, (maxValue - minValue) / stepValue truncated, plus one; for example min 1,
     * max 3, step 0.5 gives 5.
     */
    public int tickCount;

    /**
     * These defaults are replaced in initAttributes, where missing selector, min and max
     * attributes become 0 and a missing step becomes 0.1.
     */
    public float selectorValue = 50;
    public float maxValue = 200;
    public float minValue = 100;
    public float stepValue = 1;
    /**
     * Every tick whose index is a multiple of this is drawn long and gets a label.
     */
    public int majorTickInterval = 10;

    public Paint scaleTextPaint, valueTextPaint, linePaint;

    public int lineColor = Color.GRAY;
    public int textColor = Color.BLACK;
    public int valueTextColor = Color.GRAY;

    /**
     * Thumb position as a fraction 0..1 of the track; currentValue is that fraction mapped into
     * minValue..maxValue.
     */
    public float currentProgress;
    public float currentValue;

    /**
     * Margin kept at both ends of the track and above and below the content.
     */
    public int inset = 20;

    public boolean hasScaleText = true;

    public boolean hasValueText = true;
    /**
     * Shows one decimal place, so 1.5 is drawn as "1.5x".
     */
    public DecimalFormat valueFormat = new DecimalFormat("#,#0.0");
    public String displayText;

    public List<String> scaleTexts;

    /**
     * True only between a down event that hit the thumb and the following up or cancel.
     */
    public boolean tracking;

    public OnSeekRulerChangeListener listener;

    public EditChangeSpeedRulerView(Context context) {
        this(context, null);
    }

    public EditChangeSpeedRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditChangeSpeedRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * The attributes are read before recycle, and the paints and labels are built after the size
     * and colour values are final. With no range attributes, min and max are 0, so tickCount is 1
     * and one "0.0x" label is built.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.applyVoidTwoRefs(context, attrs, this, EditChangeSpeedRulerView.class, "1")) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditChangeSppedRulerView);

        lineSpacing = typedArray.getDimension(R.styleable.EditChangeSppedRulerView_rulerlineSpaceWidth, lineSpacing);
        lineWidth = typedArray.getDimension(R.styleable.EditChangeSppedRulerView_rulerlineWidth, lineWidth);
        lineMaxHeight = typedArray.getDimension(R.styleable.EditChangeSppedRulerView_rulerlineMaxHeight, lineMaxHeight);
        lineMidHeight = typedArray.getDimension(R.styleable.EditChangeSppedRulerView_rulerlineMidHeight, lineMidHeight);
        lineMinHeight = typedArray.getDimension(R.styleable.EditChangeSppedRulerView_rulerlineMinHeight, lineMinHeight);
        lineColor = typedArray.getColor(R.styleable.EditChangeSppedRulerView_rulerlineColor, lineColor);
        textSize = typedArray.getDimension(R.styleable.EditChangeSppedRulerView_rulerTextSize, textSize);
        textColor = typedArray.getColor(R.styleable.EditChangeSppedRulerView_rulerTextColor, textColor);
        selectorValue = typedArray.getFloat(R.styleable.EditChangeSppedRulerView_rulerselectorValue, 0);
        minValue = typedArray.getFloat(R.styleable.EditChangeSppedRulerView_rulerminValue, 0);
        maxValue = typedArray.getFloat(R.styleable.EditChangeSppedRulerView_rulermaxValue, 0);
        stepValue = typedArray.getFloat(R.styleable.EditChangeSppedRulerView_rulerperValue, 0.1f);

        typedArray.recycle();

        scaleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleTextPaint.setTextSize(textSize);
        scaleTextPaint.setColor(textColor);

        valueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueTextPaint.setTextSize(textSize);
        valueTextPaint.setColor(valueTextColor);
        valueTextPaint.setTextAlign(Paint.Align.CENTER);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);


        tickCount = (int) ((maxValue - minValue) / stepValue) + 1;
        scaleTexts = new ArrayList<>();
        buildScaleTexts();
    }

    // Adds one label for every major tick.
    public final void buildScaleTexts() {
        if (PatchProxy.applyVoid(null, this, EditChangeSpeedRulerView.class, "2")) {
            return;
        }
        scaleTexts.clear();
        if (hasScaleText && tickCount > 0) {
            // One label per majorTickInterval ticks plus one for the first tick, so 21 ticks give
            // 21 / 10 + 1 = 3 labels at min, min + 10 steps and min + 20 steps.
            int count = tickCount / majorTickInterval + 1;
            float value = majorTickInterval * stepValue;
            for (int i = 0; i < count; i++) {
                scaleTexts.add(String.valueOf(minValue + value * i) + "x");
            }
        }
    }

    /**
     * A null list leaves the labels unchanged; no invalidate is called, so new labels show on the
     * next redraw, still placed one per major tick from startX.
     */
    public void setScaleText(List<String> texts) {
        if (PatchProxy.applyVoidOneRefs(texts, this, EditChangeSpeedRulerView.class, "6")) {
            return;
        }
        if (texts != null) {
            scaleTexts.clear();
            scaleTexts.addAll(texts);
        }
    }

    /**
     * Recomputes tickCount and labels, then requestLayout so onMeasure recalculates lineSpacing
     * for the new count, then invalidate to redraw.
     */
    public void setRange(float selectorValue, float minValue, float maxValue, float stepValue) {
        if (PatchProxy.isSupport(EditChangeSpeedRulerView.class) && PatchProxy.applyVoidFourRefs(Float.valueOf(selectorValue), Float.valueOf(minValue), Float.valueOf(maxValue), Float.valueOf(stepValue), this, EditChangeSpeedRulerView.class, "5")) {
            return;
        }
        this.selectorValue = selectorValue;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.stepValue = stepValue;
        this.tickCount = (int) ((maxValue - minValue) / stepValue) + 1;

        buildScaleTexts();

        requestLayout();
        invalidate();
    }

    /**
     * Height is 2 * inset plus vertical padding plus labelOffset for each enabled text row, and
     * width comes from resolveSize. With inset 20, no padding, both rows, labelOffset 40 and
     * thumbHeight 36, height is 120 and centerY is 20 + 40 + 18 = 78.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(EditChangeSpeedRulerView.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec), this, EditChangeSpeedRulerView.class, "4")) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidth = getSuggestedMinimumWidth();
        int measureHeight = inset * 2 + getPaddingTop() + getPaddingBottom();
        int offsetHeight = inset + getPaddingTop();

        if (hasScaleText || hasValueText) {
            scaleTextPaint.setTextSize(textSize);
            scaleTextPaint.getTextBounds("j", 0, 1, textBounds);

            float lineOffsetY = labelOffset;
            if (hasScaleText) {
                measureHeight += lineOffsetY;
            }
            if (hasValueText) {
                measureHeight += lineOffsetY;
                offsetHeight += lineOffsetY;
            }
        }

        centerY = offsetHeight + Math.max(lineMaxHeight, thumbHeight) / 2;

        int resolveWidth = resolveSize(measureWidth, widthMeasureSpec);
        int resolveHeight = measureHeight;

        setMeasuredDimension(resolveWidth, resolveHeight);


        startX = getPaddingLeft() + inset;
        endX = getMeasuredWidth() - getPaddingRight() - inset;
        thumbX = startX;

        // Spreads the ticks over the track; width 1040, no padding, inset 20 and 21 ticks give
        // startX 20, endX 1020 and spacing 1000 / 20 = 50.
        lineSpacing = (endX - thumbX) / (tickCount - 1);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(EditChangeSpeedRulerView.class) && PatchProxy.applyVoidFourRefs(Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh), this, EditChangeSpeedRulerView.class, "7")) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, EditChangeSpeedRulerView.class, "8")) {
            return;
        }
        super.onDraw(canvas);

        // Each tick is drawn as a vertical line centred on centerY, shifted left by half the
        // stroke width.
        float startX = this.startX;
        for (int i = 0; i < tickCount; i++) {
            if (i % majorTickInterval == 0) {
                canvas.drawLine(startX - lineWidth / 2, centerY - lineMaxHeight / 2, startX - lineWidth / 2, centerY + lineMaxHeight / 2, linePaint);
            } else {

                canvas.drawLine(startX - lineWidth / 2, centerY - lineMinHeight / 2, startX - lineWidth / 2, centerY + lineMinHeight / 2, linePaint);

            }
            startX += lineSpacing;
        }

        startX = this.startX;
        // Scale labels sit below the taller of the thumb and the short ticks, and each is centred
        // on its major tick by subtracting half its measured width.
        float textOffsetY = centerY + Math.max(lineMinHeight / 2, thumbHeight / 2) + labelOffset;
        for (int i = 0; i < scaleTexts.size(); i++) {
            float textOffsetX = scaleTextPaint.measureText(scaleTexts.get(i));
            canvas.drawText(scaleTexts.get(i), startX - textOffsetX / 2, textOffsetY, scaleTextPaint);
            startX += majorTickInterval * lineSpacing;
        }

        // With startX 20, endX 1020 and progress 0.5 the thumb is at 520, and with min 1 and max 3
        // the value above it reads "2.0x".
        thumbX = (endX - this.startX) * currentProgress + this.startX;
        thumbX = Math.min(thumbX, endX);

        canvas.drawRect(thumbX - thumbWidth / 2, centerY - thumbHeight / 2, thumbX + thumbWidth / 2, centerY + thumbHeight / 2, linePaint);

        currentValue = minValue + (maxValue - minValue) * currentProgress;

        displayText = valueFormat.format(currentValue) + "x";

        textOffsetY = getPaddingTop() + inset;
        canvas.drawText(displayText, thumbX, textOffsetY, valueTextPaint);
    }

    /**
     * The parent is asked not to intercept for the whole gesture and released on up or cancel.
     * Returning true keeps follow-up events coming even when the down missed the thumb, in which
     * case tracking stays false and moves are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object r = PatchProxy.applyOneRefs(event, this, EditChangeSpeedRulerView.class, "11");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                getParent().requestDisallowInterceptTouchEvent(true);
                tracking = isTouchingThumb(event);
                if (tracking) {
                    notifyStartTracking();
                    updateFromTouch(event);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (tracking) {
                    updateFromTouch(event);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                getParent().requestDisallowInterceptTouchEvent(false);
                if (tracking) {
                    updateFromTouch(event);
                    // The final touch position is applied first, then snapped and reported through
                    // onProgressChanged, and only then is the stop callback sent.
                    snapToTick();
                    notifyStopTracking();
                    setPressed(false);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                getParent().requestDisallowInterceptTouchEvent(false);
                if (tracking) {
                    updateFromTouch(event);
                    snapToTick();
                    notifyStopTracking();
                    setPressed(false);
                }
                break;
            }
        }

        return true;
    }

    // Moves the thumb to the nearest tick and reports the resulting progress.
    public final void snapToTick() {
        if (PatchProxy.applyVoid(null, this, EditChangeSpeedRulerView.class, "14")) {
            return;
        }
        // Here thumbX is an offset from startX, not an absolute x. With spacing 50 and offset 130,
        // count is 2 and the distances are 30 and 20, so the thumb snaps to offset 150; ties go to
        // the higher tick, and an exact tick leaves progress unchanged.
        thumbX = (endX - startX) * currentProgress;
        int count = (int) (thumbX / lineSpacing);
        if (thumbX - count * lineSpacing != 0) {
            if (Math.abs(count * lineSpacing - thumbX) < Math.abs((count + 1) * lineSpacing - thumbX)) {
                setProgressFraction(positionToProgress(startX + count * lineSpacing));
            } else {
                setProgressFraction(positionToProgress(startX + (count + 1) * lineSpacing));
            }
        }

        // The listener hears the progress even when snapping changed nothing.
        if (listener != null) {
            listener.onProgressChanged(this, currentProgress);
        }
    }

    /**
     * Hit-tests a circle of radius thumbWidth + inset (44 px by default) around the thumb centre
     * on centerY; a disabled view never starts tracking.
     */
    public final boolean isTouchingThumb(MotionEvent event) {
        Object r = PatchProxy.applyOneRefs(event, this, EditChangeSpeedRulerView.class, "12");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }
        if (!isEnabled()) return false;
        float touchRadius = thumbWidth + inset;
        return ((event.getX() - thumbX) * (event.getX() - thumbX) + (event.getY() - centerY) * (event.getY() - centerY)) <= touchRadius * touchRadius;
    }

    /**
     * Maps an x position to a track fraction over the width between startX and endX; positions
     * outside the track give values below 0 or above 1, which setProgressFraction clamps.
     */
    public final float positionToProgress(float x) {
        if (PatchProxy.isSupport(EditChangeSpeedRulerView.class)) {
            Object r = PatchProxy.applyOneRefs(Float.valueOf(x), this, EditChangeSpeedRulerView.class, "9");
            if (r != PatchProxyResult.class) {
                return ((Number) r).floatValue();
            }
        }
        return (x - startX) / (getMeasuredWidth() - startX - getPaddingRight() - inset * 1.0f);
    }

    public final void notifyStartTracking() {
        if (PatchProxy.applyVoid(null, this, EditChangeSpeedRulerView.class, "17")) {
            return;
        }
        if (listener != null) {
            listener.onStartTrackingTouch(this);
        }
    }

    public final void notifyStopTracking() {
        if (PatchProxy.applyVoid(null, this, EditChangeSpeedRulerView.class, "18")) {
            return;
        }
        if (listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }

    public final void updateFromTouch(MotionEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, EditChangeSpeedRulerView.class, "15")) {
            return;
        }
        setPressed(true);
        float progress = positionToProgress(event.getX());
        setProgressFraction(progress);
    }

    /**
     * Clamps to 0..1 before storing, so 1.3 becomes 1 and -0.2 becomes 0, then updates
     * currentValue and redraws.
     */
    public final void setProgressFraction(float fraction) {
        if (PatchProxy.isSupport(EditChangeSpeedRulerView.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(fraction), this, EditChangeSpeedRulerView.class, "16")) {
            return;
        }
        fraction = fraction > 1.0f ? 1.0f : fraction;
        fraction = fraction < 0f ? 0f : fraction;

        currentValue = minValue + (maxValue - minValue) * fraction;
        currentProgress = fraction;
        invalidate();
    }

    /**
     * Takes a value in minValue..maxValue rather than a fraction and does not clamp it: with min 1
     * and max 3, a value of 2.5 gives progress 0.75. currentValue is refreshed by the next onDraw.
     */
    public void setProgress(float progress) {
        if (PatchProxy.isSupport(EditChangeSpeedRulerView.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(progress), this, EditChangeSpeedRulerView.class, "10")) {
            return;
        }
        currentProgress = (progress - minValue) / (maxValue - minValue);
        invalidate();
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public void setOnSeekRulerChangeListener(OnSeekRulerChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Start and stop bracket a drag that began on the thumb; onProgressChanged fires only from
     * snapToTick on release or cancel, not during moves.
     */
    public interface OnSeekRulerChangeListener {
        void onProgressChanged(EditChangeSpeedRulerView rulerView, float progress);

        void onStartTrackingTouch(EditChangeSpeedRulerView rulerView);

        void onStopTrackingTouch(EditChangeSpeedRulerView rulerView);
    }
}
