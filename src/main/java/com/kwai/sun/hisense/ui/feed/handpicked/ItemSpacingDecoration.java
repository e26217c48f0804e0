package com.kwai.sun.hisense.ui.feed.handpicked;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View type 2 gets full-width rows with vertical gaps; every other type is laid out as one of
 * three columns.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
  private int sideSpacing;
  private int topSpacing;
  private int bottomSpacing;

  public ItemSpacingDecoration(int sideSpacing, int topSpacing, int bottomSpacing, int itemCount) {
    this.sideSpacing = sideSpacing;
    this.topSpacing = topSpacing;
    this.bottomSpacing = bottomSpacing;
  }

  /**
   * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
   * the number of pixels that the item view should be inset by, similar to padding or margin.
   * <p>
   * If you need to access Adapter for additional data, you can call
   * {@link RecyclerView#getChildAdapterPosition(View)} to get the adapter position of the
   * View.
   *
   * @param outRect Rect to receive the output.
   * @param view    The child view to decorate
   * @param parent  RecyclerView this ItemDecoration is decorating
   * @param state   The current state of RecyclerView.
   */
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    int viewType = parent.getChildViewHolder(view).getItemViewType();
    int spanIndex = 0;
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // With any other layout params, spanIndex stays 0 and the item is spaced as the first column.
    if (layoutParams instanceof GridLayoutManager.LayoutParams) {
      spanIndex = ((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
    }
    if (viewType == 2) {
      outRect.bottom = bottomSpacing;
      // Only the item at adapter position 0 gets no top gap.
      if (position != 0) {
        outRect.top = this.topSpacing;
      } else {
        outRect.top = 0;
      }
      outRect.right = 0;
      outRect.left = 0;
    } else {
	    // split the side spacing across three columns
	    outRect.bottom = sideSpacing;
	    outRect.top = 0;
	    // With sideSpacing 30, columns 0, 1 and 2 get left/right 0/20, 10/10 and 20/0, so each
	    // item gives up 20. Integer division can make this uneven: with 10 they give up 7, 7 and
	    // 6.
	    outRect.left = (sideSpacing * spanIndex / 3);
	    outRect.right = (sideSpacing - (spanIndex + 1) * sideSpacing / 3);
    }
  }
}
