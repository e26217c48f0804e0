/*
 * Badge text view whose background is a rounded GradientDrawable, rebuilt whenever a color, stroke
 * or radius field changes and on every layout pass. XML attributes set the initial style, and
 * setTips restyles the badge from a TabLayoutExt.Tips. A container can size it with measureWidth
 * and measureHeight, then place it with layoutInRect. Width is clamped between 18dp and 26dp, and
 * when tips.l is set the measured height equals the width.
 */
package com.elraria.ui.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.kwai.sun.hisense.R;

/**
 * Badge-style text view that shows a {@link TabLayoutExt.Tips}.
 */
public class TipsMsgView extends AppCompatTextView {
    /**
     * The dp values are converted to pixels with the display density in the constructor.
     * DEFAULT_TEXT_SIZE is passed to setTextSize(float), which reads it as sp.
     */
    public static final int DEFAULT_PADDING_DP = 2;
    public static final int MIN_WIDTH_DP = 18;
    public static final int MAX_WIDTH_DP = 26;
    public static final int DEFAULT_TEXT_SIZE = 10;

    public Context context;
    @ColorInt
    public int backgroundColor;
    public int cornerRadius;
    public int strokeWidth;
    public int strokeColor;
    public boolean radiusHalfHeight;
    public boolean widthHeightEqual;

    /**
     * One shape reused by every updateBackground call; only its color, radius and stroke change.
     */
    public GradientDrawable backgroundDrawable = new GradientDrawable();

    public float density;
    public int padding;
    public int minWidth;
    public int maxWidth;

    public TipsMsgView(Context context) {
        this(context, null);
    }

    public TipsMsgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Attributes are read first, and padding and the width limits come from density alone. At
        // density 2, padding is 4px and the width range is 36 to 52px.
        readAttributes(context, attrs);
        density = getResources().getDisplayMetrics().density;
        padding = (int) (DEFAULT_PADDING_DP * density);
        setPadding(padding, padding, padding, padding);

        setMaxLines(1);

        minWidth = (int) (MIN_WIDTH_DP * density);
        maxWidth = (int) (MAX_WIDTH_DP * density);
    }

    public static TipsMsgView inflate2(@NonNull ViewGroup viewParent) {
        // The cast needs the root of R.layout.view_tips to be a TipsMsgView; the inflated view is
        // not attached to the parent.
        return (TipsMsgView) LayoutInflater.from(viewParent.getContext())
                .inflate(R.layout.view_tips, viewParent, false);
    }

    public int measureWidth(@NonNull TabLayoutExt.Tips tips) {
        final String text = tips.b;
        float textWidth = -1;
        // Single-line text takes its width from BoringLayout; otherwise the desired layout width
        // is rounded up.
        BoringLayout.Metrics metrics = BoringLayout.isBoring(text, getPaint());
        textWidth = metrics != null ? metrics.width : -1;

        if (textWidth < 0) {
            textWidth = (float) Math.ceil(Layout.getDesiredWidth(text, getPaint()));
        }

        float width = textWidth < 0 ? (getPaint().measureText(text)) : textWidth;
        width = width + (getCompoundPaddingLeft() + getCompoundPaddingRight());
        int height = getLineHeight() + (getCompoundPaddingTop() + getCompoundPaddingBottom());
        // Width is at least the single-line height, so short text gives a square, and the result
        // is then clamped. Example at density 2: text of 10px plus 8px compound padding is 18px,
        // height 24+8 is 32px, so width becomes 32, then is raised to the 36px minimum.
        width = Math.max(width, height);
        width = Math.max((float) minWidth, width);
        width = Math.min((float) maxWidth, width);

        return (int) width;
    }

    public int measureHeight(@NonNull TabLayoutExt.Tips tips) {
        int height = getLineHeight() + (getCompoundPaddingTop() + getCompoundPaddingBottom());
        // With tips.l set, the height mirrors measureWidth. Otherwise it is the line height plus
        // compound padding plus 2 * padding.
        return tips.l ? measureWidth(tips) : height + padding * 2;
    }

    public boolean isRadiusHalfHeight() {
        return this.radiusHalfHeight;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getCornerRadius() {
        return this.cornerRadius;
    }

    public int getStrokeColor() {
        return this.strokeColor;
    }

    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    public boolean isWidthHeightEqual() {
        return this.widthHeightEqual;
    }

    public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TipsMsgView);
        backgroundColor = a.getColor(R.styleable.TipsMsgView_tips_backgroundColor, Color.TRANSPARENT);
        cornerRadius = a.getDimensionPixelSize(R.styleable.TipsMsgView_tips_cornerRadius, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.TipsMsgView_tips_strokeWidth, 0);
        strokeColor = a.getColor(R.styleable.TipsMsgView_tips_strokeColor, Color.TRANSPARENT);
        radiusHalfHeight = a.getBoolean(R.styleable.TipsMsgView_tips_isRadiusHalfHeight, false);
        widthHeightEqual = a.getBoolean(R.styleable.TipsMsgView_tips_isWidthHeightEqual, false);
        a.recycle();
    }

    public void layoutInRect(Rect rect) {
        // Both specs are EXACTLY, so the view takes the rect's exact size and position whatever
        // its own measuring would give.
        int wps = MeasureSpec.makeMeasureSpec(rect.width(), MeasureSpec.EXACTLY);
        int hps = MeasureSpec.makeMeasureSpec(rect.height(), MeasureSpec.EXACTLY);
        measure(wps, hps);
        layout(rect.left, rect.top, rect.right, rect.bottom);
        setPadding(padding, padding, padding, padding);
    }

    public final void updateBackground() {
        // A new StateListDrawable wraps the shared shape under the not-pressed state only. While
        // pressed, no state matches and no background is drawn.
        StateListDrawable drawable = new StateListDrawable();
        applyShape(backgroundDrawable, this.backgroundColor, this.strokeColor);
        drawable.addState(new int[]{-android.R.attr.state_pressed}, backgroundDrawable);
        // setBackground exists from API 16; older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilding here makes the background follow size changes. With the half-height flag, a
        // view 36px tall gets radius 18, giving a pill or circle.
        if (isRadiusHalfHeight()) {
            setCornerRadius(getHeight() / 2);
        } else {
            updateBackground();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Applies only after a layout gave a nonzero size: a 30x40 view is then measured as
        // exactly 40x40. Before that, the parent's specs are used.
        if (isWidthHeightEqual() && getWidth() > 0 && getHeight() > 0) {
            int maxDiameter = Math.max(getWidth(), getHeight());
            int wps = MeasureSpec.makeMeasureSpec(maxDiameter, MeasureSpec.EXACTLY);
            super.onMeasure(wps, wps);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void applyShape(GradientDrawable shape, int bgColor, int strokeColor) {
        shape.setColor(bgColor);
        shape.setCornerRadius(this.cornerRadius);
        shape.setStroke(this.strokeWidth, strokeColor);
    }

    @Override
    public void setBackgroundColor(@ColorInt int bgColor) {
        // Each setter stores its value and rebuilds the whole background at once.
        this.backgroundColor = bgColor;
        this.updateBackground();
    }

    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        this.updateBackground();
    }

    public void setIsRadiusHalfHeight(boolean radiusHalfHeight) {
        this.radiusHalfHeight = radiusHalfHeight;
        this.updateBackground();
    }

    public void setIsWidthHeightEqual(boolean widthHeightEqual) {
        this.widthHeightEqual = widthHeightEqual;
        this.updateBackground();
    }

    public void setStrokeColor(@ColorInt int color) {
        this.strokeColor = color;
        this.updateBackground();
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        this.updateBackground();
    }

    public void setTips(TabLayoutExt.Tips tips) {
        // A null tips is ignored. Background and stroke colors change only when tips.a() or
        // tips.c() return true, so earlier values are kept otherwise. Text color falls back to
        // white and text size to DEFAULT_TEXT_SIZE.
        if (tips == null) {
            return;
        }
        final String text = tips.b;
        if (tips.a()) {
            setBackgroundColor(tips.d);
        }
        if (tips.b()) {
            setTextColor(tips.e);
        } else {
            setTextColor(Color.WHITE);
        }
        if (tips.i > 0) {
            setTextSize(tips.i);
        } else {
            setTextSize(DEFAULT_TEXT_SIZE);
        }
        setStrokeWidth(tips.j);
        if (tips.c()) {
            setStrokeColor(tips.k);
        }
        // getHeight() is read at call time, so the radius is 0 if the view has not been laid out
        // yet.
        if (tips.l) {
            setCornerRadius(getHeight() / 2);
        } else {
            setCornerRadius(tips.m);
        }

        setText(text);

        // If creating the sans-serif-medium typeface throws, fake bold text is used instead.
        try {
            Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            if (typeface != null) {
                getPaint().setTypeface(typeface);
            }
        } catch (Exception e) {
            getPaint().setFakeBoldText(true);
        }
        setGravity(Gravity.CENTER);
    }
}
