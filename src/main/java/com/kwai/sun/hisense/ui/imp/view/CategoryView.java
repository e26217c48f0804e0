/*
 * Base tab title for a MagicIndicator navigator. A subclass supplies a layout, which is inflated
 * into this ConstraintLayout during construction. The pager callbacks then restyle it: onSelected
 * and onDeselected switch text size, color, fake bold and indicator visibility, and onEnter and
 * onLeave blend colors during swipes. The getContent methods report the text box the navigator
 * uses to place its indicator.
 */
package com.kwai.sun.hisense.ui.imp.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.util.ScreenUtils;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public abstract class CategoryView extends ConstraintLayout
    implements IMeasurablePagerTitleView {
  protected TextView titleView;
  private View itemView;
  private View indicatorView;
  /**
   * Colors stay 0 until set and are applied only while negative, which holds when the ARGB alpha
   * byte is 0x80 or above, so the default keeps the layout's color.
   */
  protected int selectedColor = 0;
  protected int normalColor = 0;
  /**
   * When false, which is the default, selection toggles the title paint's fake-bold flag; when
   * true the weight is left alone.
   */
  protected boolean fakeBold;
  /**
   * Pixel text sizes; -1 or any non-positive value keeps the layout's size.
   */
  private float selectedSize = -1;
  private float normalSize = -1;

  public CategoryView(Context context) {
    this(context, null);
  }

  public CategoryView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  protected void initView(Context context) {
    // The layout must contain vw_item, tv_text and view_indicator, or the matching field stays
    // null and later calls on it throw.
    LayoutInflater.from(context).inflate(getLayoutId(), this);
    itemView = findViewById(R.id.vw_item);
    titleView = findViewById(R.id.tv_text);
    indicatorView = findViewById(R.id.view_indicator);
  }

  @Override
  public void onSelected(int index, int totalCount) {
    if (selectedSize > 0) {
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);
    }
    if (selectedColor < 0) {
      titleView.setTextColor(selectedColor);
    }
    if (!fakeBold) {
      titleView.getPaint().setFakeBoldText(true);
      titleView.invalidate();
    }
    indicatorView.setVisibility(View.VISIBLE);
  }

  public TextView getTitleView() {
    return titleView;
  }

  @Override
  public void onDeselected(int index, int totalCount) {
    if (normalSize > 0) {
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
    }
    if (normalColor < 0) {
      titleView.setTextColor(normalColor);
    }
    if (!fakeBold) {
      titleView.getPaint().setFakeBoldText(false);
      titleView.invalidate();
    }
    indicatorView.setVisibility(INVISIBLE);
  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    // Blends only when both colors are set; leavePercent 0 gives selectedColor and 1 gives
    // normalColor, so the title fades as the page is left.
    if (selectedColor < 0 && normalColor < 0) {
      int color = ArgbEvaluatorHolder.eval(
          leavePercent, selectedColor, normalColor);
      titleView.setTextColor(color);
    }
  }

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    // Mirror of onLeave: enterPercent 0 gives normalColor and 1 gives selectedColor.
    if (selectedColor < 0 && normalColor < 0) {
      int color = ArgbEvaluatorHolder.eval(
          enterPercent, normalColor, selectedColor);
      titleView.setTextColor(color);
    }
  }

  @Override
  public int getContentLeft() {
    Rect bound = new Rect();
    titleView.getPaint().getTextBounds(titleView.getText().toString(), 0,
        titleView.getText().length(), bound);
    int width = bound.width();
    // Centres the measured text width in this view in parent coordinates: left 100, width 200 and
    // text 60 give 100 + 100 - 30 = 170.
    return getLeft() + getWidth() / 2 - width / 2;
  }

  @Override
  public int getContentTop() {
    // Height comes from font metrics rather than the actual glyphs, so it is the same for any text
    // at one size, measured from this view's own top.
    Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();
    float contentHeight = metrics.bottom - metrics.top;
    return (int) (getHeight() / 2 - contentHeight / 2);
  }

  @Override
  public int getContentRight() {
    Rect bound = new Rect();
    titleView.getPaint().getTextBounds(titleView.getText().toString(), 0,
        titleView.getText().length(), bound);
    int width = bound.width();
    // The right edge is pushed 50 dp past the text, unlike the left edge.
    return getLeft() + getWidth() / 2 + width / 2
        + UIUtil.dip2px(getContext(), 50);
  }

  @Override
  public int getContentBottom() {
    Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();
    float contentHeight = metrics.bottom - metrics.top;
    return (int) (getHeight() / 2 + contentHeight / 2);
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

  public void setText(String text) {
    titleView.setText(text);
  }

  public void setItemWidth(int width) {
    // Casts to ConstraintLayout params, so vw_item's parent must be a ConstraintLayout; the width
    // argument is in dp.
    LayoutParams params = (LayoutParams) itemView.getLayoutParams();
    params.width = ScreenUtils.dpToPx(width);
    itemView.requestLayout();
  }

  protected abstract int getLayoutId();
}
