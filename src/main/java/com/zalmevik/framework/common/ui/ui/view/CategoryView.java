/*
 * Abstract tab item that inflates the layout its subclass names and implements TabItem by
 * restyling its title. onSelected and onDeselected switch text size, colour, fake bold and
 * indicator visibility, while onEnter and onLeave blend the text colour by a fraction. The
 * getContent methods report the bounds of the title text. The setters only store values, which
 * take effect at the next selection callback.
 */
package com.zalmevik.framework.common.ui.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.sun.hisense.R;
import display.ScreenUtils;
import tab.TabItem;
import utils.ColorBlender;
import com.velbeno.utility.DensityUtil;

public abstract class CategoryView extends ConstraintLayout implements TabItem {

    public TextView titleView;
    public View viewItem;
    public View indicatorView;

    /**
     * 文字颜色，仅在小于 0 时生效
     */
    public int selectedColor = 0;
    /**
     * Both colours use the same test. An ARGB int whose alpha is 0x80 or more is negative in Java,
     * so such colours apply, while the default 0 and colours with lower alpha leave the text
     * colour unchanged.
     */
    public int normalColor = 0;

    /**
     * 字体大小，仅在大于 0 时生效
     */
    public float selectedSize = -1;
    /**
     * Sizes are in pixels and are applied with COMPLEX_UNIT_PX; the default -1 leaves the size
     * unchanged.
     */
    public float normalSize = -1;

    //标记是否禁用加粗
    public boolean boldDisabled;

    public CategoryView(Context context) {
        this(context, null);
    }

    public CategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Runs from the constructor before subclass field initialisers, so getLayoutId must not depend
     * on them. Overrides must call through so the layout is inflated and the views are found. The
     * layout needs vw_item and tv_text; the selection callbacks tolerate a missing view_indicator.
     */
    @CallSuper
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);

        viewItem = findViewById(R.id.vw_item);
        titleView = findViewById(R.id.tv_text);
        indicatorView = findViewById(R.id.view_indicator);
    }

    public abstract int getLayoutId();

    @Override
    public int getContentLeft() {
        // The text width is measured from the paint bounds and centred in this view, then offset
        // by getLeft() into parent coordinates. Left 100, width 200 and text 60 px wide give 170.
        Rect textBounds = new Rect();
        titleView.getPaint().getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), textBounds);
        int width = textBounds.width();
        return getLeft() + getWidth() / 2 - width / 2;
    }

    @Override
    public int getContentTop() {
        // Top and bottom centre the font's full height, from the top metric to the bottom metric,
        // within this view's own height, without adding getTop().
        Paint.FontMetrics fontMetrics = titleView.getPaint().getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        return (int) (getHeight() / 2f - textHeight / 2f);
    }

    @Override
    public int getContentRight() {
        Rect textBounds = new Rect();
        titleView.getPaint().getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), textBounds);
        int width = textBounds.width();
        // This is the same centred text edge as in getContentLeft plus 50 dp, so the figures above
        // give 230 px plus 50 dp.
        return getLeft() + getWidth() / 2 + width / 2 + DensityUtil.dpToPx(getContext(), 50.0);
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics fontMetrics = titleView.getPaint().getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        return (int) (getHeight() / 2f + textHeight / 2f);
    }

    @Override
    public void onSelected(int index, int totalTab) {
        if (selectedSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);
        }

        if (selectedColor < 0) {
            titleView.setTextColor(selectedColor);
        }

        if (!boldDisabled) {
            // Fake bold is set on the paint directly, which does not trigger a redraw by itself,
            // hence the invalidate.
            titleView.getPaint().setFakeBoldText(true);
            titleView.invalidate();
        }

        if (indicatorView != null) {
            indicatorView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDeselected(int index, int totalTab) {
        if (normalSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
        }

        if (normalColor < 0) {
            titleView.setTextColor(normalColor);
        }

        if (!boldDisabled) {
            titleView.getPaint().setFakeBoldText(false);
            titleView.invalidate();
        }

        if (indicatorView != null) {
            indicatorView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onEnter(int index, int totalTab, float percentFloat, boolean percent) {
        if (selectedColor < 0 && normalColor < 0) {
            // Blending needs both colours set. The arguments run normal to selected when entering
            // and selected to normal when leaving, with percentFloat as the fraction passed to
            // ColorBlender.blend.
            int argb = ColorBlender.blend(percentFloat, normalColor, selectedColor);
            titleView.setTextColor(argb);

        }
    }

    @Override
    public void onLeave(int index, int totalTab, float percentFloat, boolean percent) {
        if (selectedColor < 0 && normalColor < 0) {
            int argb = ColorBlender.blend(percentFloat, selectedColor, normalColor);

            titleView.setTextColor(argb);
        }
    }

    public View getViewItem() {
        return viewItem;
    }
    public TextView getTitleView() {
        return titleView;
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    /**
     * 设置选中字体大小
     */
    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    /**
     * 设置正常字体大小
     */
    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    /**
     * 设置item宽度，单位dp
     */
    public void setItemWidth(int width) {
        // The width is given in dp and converted with ScreenUtils.dpToPx. The cast requires
        // vw_item to carry ConstraintLayout params, that is, to sit directly inside a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = ((LayoutParams)viewItem.getLayoutParams());
        layoutParams.width = ScreenUtils.dpToPx(width);
        viewItem.requestLayout();
    }

    public void clearIndicatorBackground() {
        indicatorView.setBackground(null);
    }
}
