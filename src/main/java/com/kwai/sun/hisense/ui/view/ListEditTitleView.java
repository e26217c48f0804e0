/*
 * A pager tab title with an icon and a text inflated from a layout. Its background color follows
 * the indicator's state: selection and deselection set the selected or normal color outright,
 * while enter and leave blend between the two by the scroll fraction. It also reports the text's
 * bounds, taken as centered in the view, so that a measurable indicator can fit the content. Both
 * colors stay 0, which is fully transparent, until their setters are called.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwai.sun.hisense.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ListEditTitleView extends LinearLayout
        implements IMeasurablePagerTitleView {

  private View rootView;

  private ImageView iconView;
  private TextView titleView;

  protected int normalColor; // 未选中颜色.
  protected int selectedColor; // 选中颜色
  protected boolean highlightEnabled;

  public ListEditTitleView(Context context) {
    this(context, null);
  }

  public ListEditTitleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ListEditTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initViews(context);
  }

  private void initViews(Context context) {
    // With this view as the root, the inflated views are attached to this LinearLayout and the
    // call returns this view.
    rootView = LayoutInflater.from(context).inflate(R.layout.list_edit_title, this);
    iconView = rootView.findViewById(R.id.icon);
    titleView = rootView.findViewById(R.id.text);
  }

  @Override public void onDeselected(int index, int totalCount) {
    setBackgroundColor(normalColor);

    if (!highlightEnabled) {
    }
  }

  @Override public void onSelected(int index, int totalCount) {
    setBackgroundColor(selectedColor);
  }

  // 用于滚动过程中颜色变化
  @Override public void onEnter(int i, int i1, float v, boolean b) {
    // At fraction 0 this gives normalColor and at 1 selectedColor; 0.5 gives the halfway ARGB
    // blend.
    setBackgroundColor(ArgbEvaluatorHolder.eval(v, normalColor, selectedColor));
  }

  @Override public void onLeave(int i, int i1, float v, boolean b) {
    // Blends in the reverse direction, from selectedColor at 0 to normalColor at 1.
    setBackgroundColor(ArgbEvaluatorHolder.eval(v, selectedColor, normalColor));
  }

  @Override public int getContentLeft() {
    Rect bounds = new Rect();
    titleView.getPaint().
      getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), bounds);

    int textWidth = bounds.width();

    // The text's left edge, assuming it is centered: left 100, width 200 and text width 80 give
    // 100 + 100 - 40 = 160.
    return getLeft() + getWidth() / 2 - textWidth / 2;
  }

  @Override public int getContentTop() {
    Paint.FontMetrics fontMetrics = titleView.getPaint().getFontMetrics();
    float fontHeight = fontMetrics.bottom - fontMetrics.top;
    // Uses the font's full top-to-bottom height rather than the text's own bounds, so the result
    // does not depend on which characters are shown.
    return (int) (getHeight() / 2 - fontHeight / 2);
  }

  @Override public int getContentRight() {
    Rect bounds = new Rect();
    titleView.getPaint().
      getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), bounds);

    int textWidth = bounds.width();

    int xPos = getLeft() + getWidth() / 2;

    // Unlike getContentLeft, this adds 50 dp past the text's right edge, so the reported content
    // extends further on the right than on the left.
    return xPos + textWidth / 2 + UIUtil.dip2px(getContext(), 50.0);
  }

  @Override public int getContentBottom() {
    Paint.FontMetrics fontMetrics = titleView.getPaint().getFontMetrics();
    float fontHeight = fontMetrics.bottom - fontMetrics.top;
    // Mirrors getContentTop around the view's vertical center.
    return (int) (getHeight() / 2 + fontHeight / 2);
  }

  // 未选中颜色.
  public void setNormalColor(int normalColor) {
    this.normalColor = normalColor;
  }

  // 选中颜色
  public void setSelectedColor(int selectedColor) {
    this.selectedColor = selectedColor;
  }

  public void setIconAndTitle(int id, String text) {
    iconView.setImageResource(id);
    titleView.setText(text);
  }
}
