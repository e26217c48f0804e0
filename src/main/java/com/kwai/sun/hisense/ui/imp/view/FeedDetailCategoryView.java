/*
 * Category tab that adds a count label beside the title. It switches that label between medium and
 * regular Oswald faces as the tab is selected or deselected, on top of the base class's restyling.
 */
package com.kwai.sun.hisense.ui.imp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.kwai.sun.hisense.R;
import app.font2.FontManager;

public class FeedDetailCategoryView extends CategoryView {
  /**
   * Must stay without an initializer: initView runs inside the super constructor, and an
   * initializer would then reset the view found there.
   */
  private TextView numText;

  public FeedDetailCategoryView(Context context) {
    this(context, null);
  }

  public FeedDetailCategoryView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FeedDetailCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void initView(Context context) {
    super.initView(context);
    numText = findViewById(R.id.tv_num);
  }

  @Override
  public void onSelected(int index, int totalCount) {
    super.onSelected(index, totalCount);
    numText.setTypeface(FontManager.getOswaldMediumFor(getContext()));
  }

  @Override
  public void onDeselected(int index, int totalCount) {
    super.onDeselected(index, totalCount);
    numText.setTypeface(FontManager.getOswaldRegularFor(getContext()));
  }

  public void setNumText(String text) {
    numText.setText(text);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.feed_detail_indicator_title;
  }
}
