/*
 * Category tab view whose background and text colours are blended by a ratio between a normal and
 * a selected palette. initView inflates the layout and caches the first child as the background
 * and the text view, then applies ratio 0. setSelected drives updateColors to either end of the
 * ratio and toggles fake bold text.
 */
package com.zalmevik.feed.main.barrage_library.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;

import util.ColorEvaluators;

public class BarrageLibraryCategoryView extends RelativeLayout {

  public View bgView;

  public TextView titleView;


  public int selectedBgColor = Color.parseColor("#8965FF");

  public int normalBgColor = Color.parseColor("#FFFFFF");

  public int selectedTextColor = Color.parseColor("#FFFFFF");

  public int normalTextColor = Color.parseColor("#93A4BB");

  public BarrageLibraryCategoryView(Context context) {
    this(context, null);
  }

  public BarrageLibraryCategoryView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BarrageLibraryCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * The first child's background must be a GradientDrawable, or the casts here and in updateColors
   * fail. mutate() gives this view its own drawable state, so setColor does not recolour other
   * views sharing that resource.
   */
  public final void initView(final Context context) {
    LayoutInflater.from(context).inflate(R.layout.layout_im_message_title, this);
    bgView = getChildAt(0);
    GradientDrawable bgDrawable = (GradientDrawable) bgView.getBackground();
    bgView.setBackground(bgDrawable.mutate());
    titleView = findViewById(R.id.tv_text);
    updateColors(0);
  }

  public void updateColors(float ratio) {
    int color = ColorEvaluators.getEvaluator().evaluate(ratio, normalBgColor, selectedBgColor);
    GradientDrawable bgDrawable = (GradientDrawable) bgView.getBackground();
    bgDrawable.setColor(color);

    color = ColorEvaluators.getEvaluator().evaluate(ratio, normalTextColor, selectedTextColor);
    titleView.setTextColor(color);
  }

  /**
   * super runs first so that isSelected() already reports the new state. invalidate is needed
   * because changing the paint alone does not redraw the text.
   */
  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    titleView.getPaint().setFakeBoldText(selected);
    titleView.invalidate();
    updateColors(isSelected() ? 1 : 0);
  }

  public void setText(String text) {
    titleView.setText(text);
  }
}
