/*
 * Tab title view for a filter strip. It inflates layout_barrage_filter_title into itself, keeps
 * the inner tv_text label, and lets callers set the label text and switch its colour between the
 * selected and unselected states.
 */
package com.kwai.sun.hisense.ui.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import com.kwai.sun.hisense.R;

public class BarrageFilterView extends RelativeLayout {
  public TextView titleView;
  public int mIndex;

  public BarrageFilterView(Context context) {
    this(context, null);
  }

  public BarrageFilterView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Both shorter constructors chain here, so initView runs on every construction path.
   */
  public BarrageFilterView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * Must run before setTabSelected or setText, since both dereference titleView, which is assigned
   * only here.
   */
  public final void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.layout_barrage_filter_title, this);
    titleView = findViewById(R.id.tv_text);
  }

  /**
   * Selected uses hs_text_main and unselected uses hs_text_hint, each resolved through
   * ContextCompat against this view's context.
   */
  public void setTabSelected(boolean selected) {
    titleView.setTextColor(ContextCompat
        .getColor(getContext(), selected ? R.color.hs_text_main : R.color.hs_text_hint));
  }

  public void setText(String title) {
    titleView.setText(title);
  }
}
