/*
 * Level meter that draws itemCount rounded vertical bars, centered on the view's vertical middle.
 * Each bar's height in pixels comes from the levels list. A new amplitude, given as a percentage
 * of maxLevel, is scaled and clamped to [minLevel, maxLevel]. appendLevel drops the first bar and
 * adds one at the end, and prependLevel does the reverse, so the bar count stays fixed. Level
 * updates and drawing share the view's monitor, and a redraw is requested from whatever thread
 * updates the levels.
 */
package com.kwai.barrage.module.feed.barrage.ui.produce;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.sun.hisense.R;

import java.util.Vector;

/**
 * 频谱View，输入声音振幅大小显示
 */
public class SpectrumView extends View {

    /**
     * Tallest bar height in pixels, also the scale for the percentage inputs.
     */
    private int maxLevel = 6;
    private Paint paint;
    /**
     * One pixel height per bar; the shift in appendLevel and prependLevel keeps its size at
     * itemCount.
     */
    private final Vector<Integer> levels = new Vector<>();

    private int barWidth = 10;

    private int spacing = 6;
    private int itemCount = 10;
    private int centerY = 0;
    private int minLevel = 1;
    private int barColor = Color.BLUE;
    private boolean isSpaced = false;

    public SpectrumView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SpectrumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Attributes are read only when present, but the paint and the initial levels are built in
     * every case. The size attributes arrive already converted to pixels.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpectrumView);
            if (a != null) {
                itemCount = a.getInteger(R.styleable.SpectrumView_itemCount, 10);

                maxLevel = a.getDimensionPixelSize(R.styleable.SpectrumView_maxLevelHeight, 6);

                minLevel = a.getDimensionPixelSize(R.styleable.SpectrumView_minLevelHeight, 1);

                spacing = a.getDimensionPixelSize(R.styleable.SpectrumView_spacing, 6);

                barWidth = a.getDimensionPixelOffset(R.styleable.SpectrumView_itemWidth2, 10);

                barColor = a.getColor(R.styleable.SpectrumView_itemColor, Color.BLUE);

                a.recycle();
            }
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(barColor);
        resetLevels();
    }

    /**
     * Adds itemCount entries at minLevel; setItemCount clears the list before calling this.
     */
    private void resetLevels() {
        for (int i = 0; i < itemCount; ++i) {
            this.levels.add(minLevel);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // centerY is set at the first layout and again whenever the bounds change.
        if (changed || centerY == 0) {
            centerY = (bottom - top) / 2;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        drawBars(canvas);
    }

    /**
     * Bars are barWidth wide with spacing between them, starting at x 0 or at spacing when
     * isSpaced is set. Each has a corner radius of half the width, so it looks like a pill. The
     * integer half-height rounds down, so a level of 5 draws a bar 4 pixels tall.
     */
    private synchronized void drawBars(Canvas canvas) {
        int left = isSpaced ? spacing : 0;
        for (Integer l : levels) {
            int h = l / 2;
            canvas.drawRoundRect(left, centerY - h, left + barWidth, centerY + h, barWidth / 2f, barWidth / 2f, paint);
            left += spacing + barWidth;
        }
    }

    public synchronized void prependLevel(int index) {
        // Scales the percentage to pixels before clamping: maxLevel 60 and index 50 give 30, while
        // index 1 gives 0, which is raised to minLevel.
        index = maxLevel * index / 100;
        int i = Math.max(minLevel, Math.min(maxLevel, index));
        // Removing the last entry before inserting at the front keeps exactly itemCount bars.
        this.levels.remove(itemCount - 1);
        this.levels.add(0, i);
        refreshView();
    }

    public synchronized void appendLevel(int index) {
        index = maxLevel * index / 100;
        int i = Math.max(minLevel, Math.min(maxLevel, index));
        this.levels.remove(0);
        this.levels.add(i);
        refreshView();
    }

    private void refreshView() {
        // invalidate is called only on the main thread; other threads schedule the redraw with
        // postInvalidate.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.invalidate();
        } else {
            this.postInvalidate();
        }
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        this.requestLayout();
    }


    /**
     * Refills every bar with minLevel, so the current levels are lost.
     */
    public void setItemCount(int count) {
        this.itemCount = count;
        this.levels.clear();
        resetLevels();
        this.requestLayout();
    }

    public void setMinLevel(int minLevel) {
        // Zero is allowed. Existing bars keep their heights, and only later inputs are clamped to
        // the new minimum.
        if (minLevel < 0) {
            throw new IllegalArgumentException("minLevel must be greater than 0");
        }
        this.minLevel = minLevel;
    }

    public void setMaxLevel(int maxLevel) {
        // Changes the scaling and clamping of later inputs only; existing bar heights stay as they
        // are.
        this.maxLevel = maxLevel;
        this.requestLayout();
    }

    public int getMinLevel() {
        return minLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getItemCount() {
        return itemCount;
    }


}
