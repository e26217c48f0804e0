/*
 * Custom view that draws a row of vertical rounded bars centred on the view's middle line, one bar
 * per entry in levels. Each constructor sets the same defaults and then calls init. init lets XML
 * attributes override those defaults, builds the fill paint and fills levels with itemCount copies
 * of the minimum height. onLayout fixes the vertical centre, and onDraw passes the canvas to
 * drawLevels, which walks levels from left to right.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import java.util.Vector;

public class SpectrumView extends View {
    /**
     * The constructors and init repeat these numbers as literals instead of reading these
     * constants, so a new default must be written there as well.
     */
    public static final int DEFAULT_ITEM_COUNT = 10;
    public static final int DEFAULT_ITEM_WIDTH = 10;
    public static final int DEFAULT_MAX_LEVEL_HEIGHT = 6;
    public static final int DEFAULT_MIN_LEVEL_HEIGHT = 1;
    public static final int DEFAULT_SPACING = 6;
    /**
     * Vertical middle in pixels used by drawLevels. It stays 0 until the first onLayout, so an
     * earlier draw would centre the bars on the top edge.
     */
    public int centerY;
    public int itemColor;
    public int itemCount;
    public int itemWidth;
    public boolean leadingSpacingEnabled;
    public final Vector<Integer> levels;
    public int maxLevelHeight;
    public int minLevelHeight;
    public Paint paint;
    public int spacing;

    public SpectrumView(Context context) {
        super(context);
        this.maxLevelHeight = 6;
        this.levels = new Vector<>();
        this.itemWidth = 10;
        this.spacing = 6;
        this.itemCount = 10;
        this.centerY = 0;
        this.minLevelHeight = 1;
        this.itemColor = -16776961;
        this.leadingSpacingEnabled = false;
        init(context, (AttributeSet) null);
    }

    /**
     * Draws each level as a rounded bar, stepping right by itemWidth plus spacing, and holds this
     * view's lock while it walks levels.
     */
    public final synchronized void drawLevels(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, SpectrumView.class, "5")) {
            return;
        }
        int left;
        if (this.leadingSpacingEnabled) {
            left = this.spacing;
        } else {
            left = 0;
        }
        for (Integer num : this.levels) {
            // With the defaults (width 10, spacing 6, no leading space), bar i spans x from 16*i
            // to 16*i + 10. A level of 5 with centerY 50 gives top 48 and bottom 52, because 5 / 2
            // is 2 in int division, so odd heights draw one pixel short. A corner radius of half
            // the width rounds the bar ends.
            canvas.drawRoundRect((float) left, (float) (this.centerY - (num.intValue() / 2)), (float) (left + this.itemWidth), (float) (this.centerY + (num.intValue() / 2)), this.itemWidth / 2.0F, this.itemWidth / 2.0F, this.paint);
            left += this.spacing + this.itemWidth;
        }
    }

    /**
     * Attributes are read only when an AttributeSet is given, and the one-argument constructor
     * passes null and keeps its defaults. The paint and levels are set up after the attributes, so
     * both use the final color and itemCount.
     */
    public final void init(Context context, AttributeSet attributeSet) {
        if (PatchProxy.applyVoidTwoRefs(context, attributeSet, this, SpectrumView.class, "1")) {
            return;
        }
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SpectrumView);
            if (obtainStyledAttributes != null) {
                this.itemCount = obtainStyledAttributes.getInteger(R.styleable.SpectrumView_itemCount, 10);
                this.maxLevelHeight = obtainStyledAttributes.getDimensionPixelSize(R.styleable.SpectrumView_maxLevelHeight, 6);
                this.minLevelHeight = obtainStyledAttributes.getDimensionPixelSize(R.styleable.SpectrumView_minLevelHeight, 1);
                this.spacing = obtainStyledAttributes.getDimensionPixelSize(R.styleable.SpectrumView_spacing, 6);
                // Read with getDimensionPixelOffset, which truncates, while the other sizes use
                // getDimensionPixelSize, which rounds.
                this.itemWidth = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.SpectrumView_itemWidth2, 10);
                this.itemColor = obtainStyledAttributes.getColor(R.styleable.SpectrumView_itemColor, -16776961);
                obtainStyledAttributes.recycle();
            }
        }
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded bar edges.
        Paint newPaint = new Paint(1);
        this.paint = newPaint;
        newPaint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.itemColor);
        resetLevels();
    }

    /**
     * Replaces every level with minLevelHeight and makes the list exactly itemCount long. With
     * itemCount 0 or below, the list stays empty and nothing is drawn.
     */
    public final void resetLevels() {
        if (PatchProxy.applyVoid(null, this, SpectrumView.class, "2")) {
            return;
        }
        this.levels.clear();
        for (int index = 0; index < this.itemCount; index++) {
            this.levels.add(Integer.valueOf(this.minLevelHeight));
        }
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public int getMaxLevel() {
        return this.maxLevelHeight;
    }

    public int getMinLevel() {
        return this.minLevelHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, SpectrumView.class, "4")) {
            return;
        }
        drawLevels(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The body runs when PatchProxy is unsupported or reports that no patch handled the call.
        // The setters below use the same guard.
        if (!PatchProxy.isSupport(SpectrumView.class) || !PatchProxy.applyVoid(new Object[]{Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, SpectrumView.class, "3")) {
            super.onLayout(changed, left, top, right, bottom);
            // Computed at the first layout and again whenever the bounds change. A height of 100
            // gives 50.
            if (changed || this.centerY == 0) {
                this.centerY = (bottom - top) / 2;
            }
        }
    }

    /**
     * Changing the count discards all current levels and refills the list with minimum-height bars
     * before asking for a new layout.
     */
    public void setItemCount(int itemCount) {
        if (!PatchProxy.isSupport(SpectrumView.class) || !PatchProxy.applyVoidOneRefs(itemCount, this, SpectrumView.class, "11")) {
            this.itemCount = itemCount;
            resetLevels();
            requestLayout();
        }
    }

    /**
     * Stores the value and requests layout, while existing levels keep their heights.
     */
    public void setMaxLevel(int maxLevel) {
        if (!PatchProxy.isSupport(SpectrumView.class) || !PatchProxy.applyVoidOneRefs(maxLevel, this, SpectrumView.class, "13")) {
            this.maxLevelHeight = maxLevel;
            requestLayout();
        }
    }

    /**
     * Zero is accepted and only negative values throw. Existing levels keep their old heights
     * until resetLevels runs, for example through setItemCount.
     */
    public void setMinLevel(int minLevel) {
        if (!PatchProxy.isSupport(SpectrumView.class) || !PatchProxy.applyVoidOneRefs(minLevel, this, SpectrumView.class, "12")) {
            if (minLevel >= 0) {
                this.minLevelHeight = minLevel;
                return;
            }
            throw new IllegalArgumentException("minLevel must be greater than 0");
        }
    }

    public void setSpacing(int spacing) {
        if (!PatchProxy.isSupport(SpectrumView.class) || !PatchProxy.applyVoidOneRefs(spacing, this, SpectrumView.class, "10")) {
            this.spacing = spacing;
            requestLayout();
        }
    }

    /**
     * Used when the view is inflated from XML, and its attributes override the defaults set just
     * before init.
     */
    public SpectrumView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.maxLevelHeight = 6;
        this.levels = new Vector<>();
        this.itemWidth = 10;
        this.spacing = 6;
        this.itemCount = 10;
        this.centerY = 0;
        this.minLevelHeight = 1;
        this.itemColor = -16776961;
        this.leadingSpacingEnabled = false;
        init(context, attributeSet);
    }

    public SpectrumView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.maxLevelHeight = 6;
        this.levels = new Vector<>();
        this.itemWidth = 10;
        this.spacing = 6;
        this.itemCount = 10;
        this.centerY = 0;
        this.minLevelHeight = 1;
        this.itemColor = -16776961;
        this.leadingSpacingEnabled = false;
        init(context, attributeSet);
    }
}
