/*
 * Pads grid cells of span size one by their column within each run of such cells, restarting the
 * count after any wider item, so three columns get 16dp outer edges. Every such cell also gets 4dp
 * above and 20dp below.
 */
package com.kwai.sun.hisense.ui.feed.search;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.HisenseApplication;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
    // Wider items and views with a negative adapter position get no offsets. The cast expects a
    // GridLayoutManager.
    if (position < 0 || layoutManager.getSpanSizeLookup().getSpanSize(position) != 1) {
      return;
    }

    int columnIndex = getColumnIndex(position, layoutManager);
    // With a full-width item at position 4, position 9 has column index 4, so col is 1 and it gets
    // 9.5dp on each side.
    int col = columnIndex % 3;
    int left, right;
    // Each column's left plus right is 19dp, which keeps cell widths equal.
    if (col == 0) {
      left = UIUtil.dip2px(HisenseApplication.getAppContext(), 16.0);
      right = UIUtil.dip2px(HisenseApplication.getAppContext(), 3.0);
    } else if (col == 1) {
      left = UIUtil.dip2px(HisenseApplication.getAppContext(), 9.5);
      right = UIUtil.dip2px(HisenseApplication.getAppContext(), 9.5);
    } else {
      left = UIUtil.dip2px(HisenseApplication.getAppContext(), 3.0);
      right = UIUtil.dip2px(HisenseApplication.getAppContext(), 16.0);
    }
    outRect.set(left, UIUtil.dip2px(HisenseApplication.getAppContext(), 4.0), right,
        UIUtil.dip2px(HisenseApplication.getAppContext(), 20.0));
  }

  // Position counted from the item following the last full-width item before it
  private int getColumnIndex(int position, GridLayoutManager layoutManager) {
    int sectionStart = 0;

    // Scans every earlier position on each call, so the cost grows with the position.
    for (int i = 0; i < position; i++) {
      if (layoutManager.getSpanSizeLookup().getSpanSize(i) > 1) {
        sectionStart = i + 1;
      }
    }
    return position - sectionStart;
  }
}
