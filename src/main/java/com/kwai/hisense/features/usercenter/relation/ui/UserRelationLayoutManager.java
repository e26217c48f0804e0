/*
 * A GridLayoutManager that passes all three constructors through unchanged and only alters one
 * behaviour: it turns off vertical scrolling.
 */
package com.kwai.hisense.features.usercenter.relation.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import org.jetbrains.annotations.Nullable;

public final class UserRelationLayoutManager extends GridLayoutManager {

  public UserRelationLayoutManager(@Nullable Context context, int spanCount,
      int orientation, boolean reverseLayout) {
    super(context, spanCount, orientation, reverseLayout);
  }

  public UserRelationLayoutManager(@Nullable Context context, int spanCount) {
    super(context, spanCount);
  }

  public UserRelationLayoutManager(@Nullable Context context,
      @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public boolean canScrollVertically() {
    // With false, the RecyclerView handles no vertical scroll itself; horizontal scrolling still
    // follows the superclass.
    return false;
  }
}
