/*
 * Plain category tab that only supplies the home layout; the base class inflates it and handles
 * all selection styling.
 */
package com.kwai.sun.hisense.ui.imp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.kwai.sun.hisense.R;

public class HomeCategoryView extends CategoryView {
  public HomeCategoryView(Context context) {
    this(context, null);
  }

  public HomeCategoryView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HomeCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.home_indicator_title;
  }
}
