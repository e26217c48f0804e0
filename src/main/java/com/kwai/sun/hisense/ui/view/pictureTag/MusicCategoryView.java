/*
 * Tab title view for a MagicIndicator pager strip: it inflates a layout holding a title TextView
 * and a split view, restyles them when its tab is selected or deselected, blends the text color
 * while the pager swipes, and reports the text's bounds to the indicator. Colors and sizes live in
 * public fields read by the callbacks, so setters only affect the next callback. Every callback
 * except the plain getters and setters first offers the call to PatchProxy and skips its own body
 * when that call is handled.
 */
package com.kwai.sun.hisense.ui.view.pictureTag;


import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

public class MusicCategoryView extends RelativeLayout implements IMeasurablePagerTitleView {

    public int normalColor;
    public int selectedColor;

    /**
     * Sizes are in pixels; while left at 0, the select and deselect callbacks keep the TextView's
     * current size.
     */
    public float normalSize;
    public float selectedSize;

    public TextView titleView;
    public View splitView;

    public MusicCategoryView(Context context) {
        this(context, null);
    }

    public MusicCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default colors come from resources, and setSelectedColor and setNormalColor can replace
        // them afterwards.
        selectedColor = getResources().getColor(R.color.white);
        normalColor = getResources().getColor(R.color.white_80);
        initView(context);
    }

    /**
     * Runs from the constructor, so titleView and splitView are set before any callback
     * dereferences them.
     */
    public final void initView(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, MusicCategoryView.class, "1")) {
            return;
        }

        LayoutInflater.from(context).inflate(R.layout.music_category_title, this);
        titleView = (TextView) findViewById(R.id.tv_text);
        splitView = findViewById(R.id.view_split);
    }

    @Override
    public int getContentBottom() {
        // PatchProxyResult.class is the sentinel for "not handled"; any other result is unboxed
        // and returned instead of the computed bottom.
        Object apply = PatchProxy.apply(null, this, MusicCategoryView.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }

        // Uses the full font height from top to bottom, not the glyph bounds, so the value does
        // not change with the text. For example, height 100 with top -30 and bottom 8 gives 38,
        // and 50 + 19 = 69.
        Paint.FontMetrics fontMetrics = titleView.getPaint().getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        return (int) ((getHeight() / 2) + (fontTotalHeight / 2));
    }

    @Override
    public int getContentLeft() {
        Object apply = PatchProxy.apply(null, this, MusicCategoryView.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }

        // Measures the actual glyph width of the current text. For example, left 200, width 120
        // and text width 60 give 200 + 60 - 30 = 230, in the parent's coordinates.
        Rect rect = new Rect();
        titleView.getPaint().getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), rect);
        int textWidth = rect.width();
        return getLeft() + (getWidth() / 2) - (textWidth / 2);
    }

    @Override
    public int getContentRight() {
        Object apply = PatchProxy.apply(null, this, MusicCategoryView.class, "8");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }

        Rect rect = new Rect();
        titleView.getPaint().getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), rect);
        int textWidth = rect.width();
        // Same centred text edge as getContentLeft, plus 50 dp of extra width converted to pixels.
        return getLeft() + (getWidth() / 2) + (textWidth / 2) + UIUtil.dip2px(getContext(), 50.0);
    }

    @Override
    public int getContentTop() {
        Object apply = PatchProxy.apply(null, this, MusicCategoryView.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }

        Paint.FontMetrics fontMetrics = titleView.getPaint().getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        // Mirror of getContentBottom; getHeight() / 2 is integer division before the float
        // half-height is subtracted.
        return (int) ((getHeight() / 2) - (fontTotalHeight / 2));
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    public void onDeselected(int index, int totalCount) {

        if (PatchProxy.isSupport(MusicCategoryView.class)) {
            if (PatchProxy.applyVoidTwoRefs(Integer.valueOf(index), Integer.valueOf(totalCount), this, MusicCategoryView.class, "3")) {
                return;
            }
        }

        // A size of zero or below means no size was set, so only the color, bold flag and split
        // view change.
        if (normalSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
        }
        titleView.setTextColor(normalColor);
        titleView.getPaint().setFakeBoldText(false);

        // GONE removes the split view from layout, so the tab's measured width can change on
        // deselect.
        splitView.setVisibility(GONE);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

        if (PatchProxy.isSupport(MusicCategoryView.class)) {
            if (PatchProxy.applyVoidFourRefs(Integer.valueOf(index), Integer.valueOf(totalCount), Float.valueOf(enterPercent), Boolean.valueOf(leftToRight), this, MusicCategoryView.class, "5")) {
                return;
            }
        }

        // Fraction 0 gives normalColor and 1 gives selectedColor; only the color animates, while
        // size and bold wait for onSelected.
        int color = ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor);
        titleView.setTextColor(color);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

        if (PatchProxy.isSupport(MusicCategoryView.class)) {
            if (PatchProxy.applyVoidFourRefs(Integer.valueOf(index), Integer.valueOf(totalCount), Float.valueOf(leavePercent), Boolean.valueOf(leftToRight), this, MusicCategoryView.class, "4")) {
                return;
            }
        }

        // Runs the blend in reverse, from selectedColor at 0 toward normalColor at 1.
        int color = ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor);
        titleView.setTextColor(color);
    }

    @Override
    public void onSelected(int index, int totalCount) {

        if (PatchProxy.isSupport(MusicCategoryView.class)) {
            if (PatchProxy.applyVoidTwoRefs(Integer.valueOf(index), Integer.valueOf(totalCount), this, MusicCategoryView.class, "2")) {
                return;
            }
        }

        // Fake bold is set on the paint, not the typeface, so it also changes later getTextBounds
        // widths.
        if (selectedSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);
        }
        titleView.setTextColor(selectedColor);
        titleView.getPaint().setFakeBoldText(true);

        splitView.setVisibility(VISIBLE);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setText(String text) {

        // Changing the text changes the widths that getContentLeft and getContentRight return.
        if (PatchProxy.applyVoidOneRefs(text, this, MusicCategoryView.class, "10")) {
            return;
        }
        titleView.setText(text);
    }
}
