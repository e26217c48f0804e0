/*
 * Serves as a tab title for a magicindicator pager navigator, built from an inflated layout with
 * an item container, an icon, a text label and a split line. onSelected and onDeselected switch
 * the label's size, colour and bold state, and show or hide the icon and split line. onEnter and
 * onLeave only blend the text colour during a swipe. The getContent* methods report where the text
 * sits so the navigator can place its indicator. Colours default to 0 and sizes to -1 until the
 * setters run.
 */
package com.kwai.sun.hisense.ui.imp.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ImportCategoryView extends ConstraintLayout implements IMeasurablePagerTitleView {
    protected int selectedColor;
    protected int normalColor;
    protected boolean fakeBold;
    /**
     * Sizes are in pixels. The default -1 fails the > 0 checks in onSelected and onDeselected, so
     * the label keeps its layout size until a positive value is set.
     */
    protected float selectedSize = -1;
    protected float normalSize = -1;
    private View itemView;
    private ImageView iconView;
    private TextView textView;
    private View splitView;

    public ImportCategoryView(Context context) {
        this(context, null);
    }

    public ImportCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImportCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.import_home_title, this);
        itemView = findViewById(R.id.vw_item);
        iconView = findViewById(R.id.iv_icon);
        textView = findViewById(R.id.tv_text);
        splitView = findViewById(R.id.view_split);

    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (selectedSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);
        }
        textView.setTextColor(selectedColor);
        // When fakeBold is false, selection turns the paint's fake bold on and deselection turns
        // it off. When fakeBold is true, neither callback touches it.
        if (!fakeBold) {
            textView.getPaint().setFakeBoldText(true);
        }
        iconView.setVisibility(VISIBLE);
        splitView.setVisibility(VISIBLE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (normalSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
        }
        textView.setTextColor(normalColor);
        if (!fakeBold) {
            textView.getPaint().setFakeBoldText(false);
        }
        // The icon becomes INVISIBLE and keeps its space, while the split line becomes GONE and
        // drops out of the layout.
        iconView.setVisibility(INVISIBLE);
        splitView.setVisibility(GONE);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The colour moves from selectedColor toward normalColor as the tab is left: 0 gives
        // selectedColor and 1 gives normalColor. onEnter blends the other way.
        int color = ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor);
        textView.setTextColor(color);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        int color = ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor);
        textView.setTextColor(color);
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        textView.getPaint().getTextBounds(textView.getText().toString(), 0, textView.getText().length(), bound);
        int w = bound.width();
        // Centres the text's ink width on this view in parent coordinates: left 100, width 200 and
        // text width 60 give 100 + 100 - 30 = 170.
        return getLeft() + getWidth() / 2 - w / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
        float h = metrics.bottom - metrics.top;
        // Uses the font's full top-to-bottom height, not the text bounds, and is not offset by
        // getTop. A height of 120 and a font height of 40 give 60 - 20 = 40.
        return (int) (getHeight() / 2 - h / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        textView.getPaint().getTextBounds(textView.getText().toString(), 0, textView.getText().length(), bound);
        int w = bound.width();
        // Mirrors getContentLeft but adds 50dp on the right. With the numbers above it returns 230
        // plus 50dp in pixels, so the span extends past the text on the right side only.
        return getLeft() + getWidth() / 2 + w / 2 + UIUtil.dip2px(getContext(), 50);
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
        float h = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + h / 2);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setText(String s) {
        textView.setText(s);
    }

    /**
     * Takes a width in dp and converts it to pixels. It returns quietly if the container was not
     * found, and it expects the container's layout params to be ConstraintLayout params.
     */
    public void setItemWidth(int ps) {
        if (itemView == null) {
            return;
        }

        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) itemView
                        .getLayoutParams();
        lp.width = ScreenUtils.dp2px(ps);
        itemView.requestLayout();
    }

    public void setOnItemClickListener(OnClickListener onClickListener) {
        textView.setOnClickListener(onClickListener);
    }
}
