/*
 * Draws a horizontal row of rounded vertical bars, one per step between a minimum and a maximum.
 * The bars grow taller from left to right, the bar at the selected value is drawn in a highlight
 * colour, and a down-arrow bitmap sits centred along the top. setValue sets the range and, once
 * the view has been laid out, spreads the bars across the padded width and makes the view visible.
 * setSelectorValue only moves the highlight, and onDraw reads the width cached by onSizeChanged.
 */
package com.kwai.sun.hisense.ui.record.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.util.ScreenUtils;

public class AdjustInnerRulerView extends View {
    private String logTag = "AdjustInnerRulerView@" + hashCode();

    private float lineWidth;
    private float lineGap;
    private float lineRadius;
    private float rulerHeight;
    private float lineOffset;

    private int normalColor;
    private int selectedColor;

    private float maxValue;
    private float minValue;
    private float stepValue;
    private int selectedIndex = -1;

    /**
     * Number of bars; it stays 0 until setValue runs, so onDraw draws only the arrow.
     */
    private int totalLine;

    private int viewWidth;
    private int viewHeight;

    private Bitmap arrowBitmap;

    private Paint rulerPaint;

    public AdjustInnerRulerView(Context context) {
        this(context, null);
    }

    public AdjustInnerRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustInnerRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        maxValue = 200f;
        minValue = 100f;
        stepValue = 1;

        lineGap = 5;
        lineWidth = ScreenUtils.dpToPx(2);
        lineRadius = lineWidth / 2;

        rulerHeight = 36;
        lineOffset = 17;

        normalColor = Color.parseColor("#E2E6EC");
        selectedColor = Color.parseColor("#8965FF");

        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {

        rulerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rulerPaint.setColor(normalColor);
        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_down);
    }

    public void setValue(float value, float min, float max, float steps) {
        maxValue = max;
        minValue = min;
        stepValue = steps;

        // Both ends count as bars: min 100, max 200 and step 1 give 101 bars.
        totalLine = (int) ((maxValue - minValue) / stepValue) + 1;
        updateSelectedIndex(value);

        Log.w(logTag, "0 width = " + getMeasuredWidth() + " height=" + getMeasuredHeight() + " screenWidth=" + ScreenUtils.getShortSide() + " mTotalLine=" + totalLine);

        // Posting to the message queue lets the measured size be read after layout; until then the
        // constructor's raw pixel defaults for gap, height and offset apply.
        post(new Runnable() {
            @Override
            public void run() {
                Log.w(logTag, "1 width = " + getMeasuredWidth() + " height=" + getMeasuredHeight() + " screenWidth=" + ScreenUtils.getShortSide() + " mTotalLine=" + totalLine + " paddingLeft=" + getPaddingLeft() + " paddingRight=" + getPaddingRight());

                // Gaps take the width the bars leave: 300px usable with 11 bars of 6px leaves
                // 234px, so each of the 10 gaps is 23.4px.
                lineGap = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - (lineWidth * totalLine)) / (totalLine - 1);
                // A view with no measured height falls back to 17dp.
                rulerHeight = getMeasuredHeight() == 0 ? ScreenUtils.dpToPx(17) : getMeasuredHeight();
                lineOffset = ScreenUtils.dpToPx(4);

                invalidate();

                setVisibility(View.VISIBLE);
            }
        });
    }

    public void setSelectorValue(float value) {
        Log.w(logTag, "setSelectorValue " + value);

        updateSelectedIndex(value);
        invalidate();
    }

    private void updateSelectedIndex(float value) {
        // Truncates toward zero: value 150.7 with min 100 and step 1 selects bar 50. A value
        // outside the range gives an index that matches no bar, so no bar is highlighted.
        selectedIndex = (int) ((value - minValue) / stepValue);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Zero sizes are ignored, so the last non-zero size stays cached.
        if (w > 0 && h > 0) {
            viewWidth = w;
            viewHeight = h;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float left;
        float top, bottom, right;
        float currentY;

        for (int i = 0; i < totalLine; i++) {
            left = i * (lineGap + lineWidth);
            if (left < 0 || left > viewWidth) {
                // out of screen
                continue;
            }

            // Heights rise linearly from lineOffset for the first bar to rulerHeight for the last:
            // with offset 17, height 36 and 11 bars, each bar is 1.9px taller.
            currentY = lineOffset + (rulerHeight - lineOffset) / (totalLine - 1) * i;
            top = currentY;
            bottom = rulerHeight;
            right = left + lineWidth;

            if (i == selectedIndex) {
                rulerPaint.setColor(selectedColor);
            } else {
                rulerPaint.setColor(normalColor);
            }

            // top holds a bar height, so each rect runs from rulerHeight minus that height down to
            // rulerHeight, which puts every bar on a common baseline.
            canvas.drawRoundRect(left, bottom - top, right, bottom, lineRadius, lineRadius, rulerPaint);
        }

        // The arrow's left edge is half its width left of the view's centre, which centres it at
        // the top.
        canvas.drawBitmap(arrowBitmap, viewWidth / 2 - arrowBitmap.getWidth() / 2, 0, rulerPaint);
    }

}
