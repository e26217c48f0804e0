package com.kwai.sun.hisense.ui.message.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwai.sun.hisense.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class MessageCategoryView extends RelativeLayout implements IMeasurablePagerTitleView {

    protected int selectedColor;
    protected int normalColor;
    protected boolean selected;

    protected float selectedSize = -1;
    protected float normalSize = -1;

    private TextView titleView;
    private TextView numView;
    private ImageView iconView;
    private View splitView;

    public MessageCategoryView(Context context) {
        this(context, null);
    }

    public MessageCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.message_center_title, this);
        titleView = findViewById(R.id.tv_text);
        numView = findViewById(R.id.tv_num);
        iconView = findViewById(R.id.iv_icon);
        splitView = findViewById(R.id.view_split);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (selectedSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);
        }
        titleView.setTextColor(selectedColor);
        if (selected) {
            iconView.setVisibility(VISIBLE);

        }
        splitView.setVisibility(VISIBLE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (normalSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
        }
        titleView.setTextColor(normalColor);
        iconView.setVisibility(GONE);
        splitView.setVisibility(GONE);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        int color = ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor);
        titleView.setTextColor(color);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        int color = ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor);
        titleView.setTextColor(color);
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        titleView.getPaint().getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), bound);
        int textWidth = bound.width();
        return getLeft() + getWidth() / 2 - textWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();

        float textHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - textHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        titleView.getPaint().getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), bound);

        int textWidth = bound.width();
        int iconWidth =  UIUtil.dip2px(getContext(), 50);
        return getLeft() + getWidth() / 2 + textWidth / 2+iconWidth;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + textHeight / 2);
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

    public void select() {
        this.selected = true;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setNum(Integer integer) {
        if (integer > 0) {
            numView.setVisibility(VISIBLE);
            numView.setText(integer > 99 ? "99+" : String.valueOf(integer));
        } else {
            numView.setVisibility(GONE);
        }

    }
}
