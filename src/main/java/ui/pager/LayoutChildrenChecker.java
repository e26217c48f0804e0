package ui.pager;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

public final class LayoutChildrenChecker {
  /**
   * Used for children whose layout params carry no margins, so those margins count as zero. This
   * one object is shared by every instance, so never change its margins.
   */
  public static final ViewGroup.MarginLayoutParams zeroMargins = new ViewGroup.MarginLayoutParams(-1, -1);

  static {
    zeroMargins.setMargins(0, 0, 0, 0);
  }

  public LinearLayoutManager layoutManager;

  public LayoutChildrenChecker(@NonNull LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  /**
   * True if this view or any descendant has a LayoutTransition that is changing layout. Views that
   * are not ViewGroups always return false.
   */
  public static boolean isViewLayoutChanging(View view) {
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      LayoutTransition transition = group.getLayoutTransition();
      if (transition != null && transition.isChangingLayout()) {
        return true;
      } else {
        int size = group.getChildCount();
        for (int i = 0; i < size; i++) {
          if (isViewLayoutChanging(group.getChildAt(i))) {
            return true;
          }
        }
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * True when children, widened by their margins, tile the scroll axis with no gap or overlap and
   * start at or before 0. No children counts as contiguous.
   */
  public final boolean isContiguous() {
    int childCount = layoutManager.getChildCount();
    if (childCount == 0) {
      return true;
    }

    boolean horizontal = layoutManager.getOrientation() == RecyclerView.HORIZONTAL;

    // Check that all given views abut each other
    int[][] ranges = new int[childCount][2];

    // Collect ranges of each child
    for (int i = 0; i < childCount; i++) {
      View view = layoutManager.getChildAt(i);
      if (view == null) {
        throw new IllegalStateException("null view contained in the view hierarchy");
      }

      ViewGroup.LayoutParams lp = view.getLayoutParams();
      ViewGroup.MarginLayoutParams params;
      if (lp instanceof ViewGroup.MarginLayoutParams) {
        params = (ViewGroup.MarginLayoutParams) lp;
      } else {
        params = zeroMargins;
      }

      // Example: left 10, leftMargin 4, right 110 and rightMargin 6 give the range [6, 116].
      ranges[i][0] = (horizontal ? view.getLeft() - params.leftMargin : view.getTop() - params.topMargin);
      ranges[i][1] = (horizontal ? view.getRight() + params.rightMargin : view.getBottom() + params.bottomMargin);
    }

    // Sort visible children by start bound
    Arrays.sort(ranges, new Comparator<int[]>() {
      @Override
      public int compare(int[] o1, int[] o2) {
        return o1[0] - o2[0];
      }
    });

    // Consecutive views must have the same end and start coords to report continuous ranges
    for (int i = 1; i < childCount; i++) {
      // Any gap or overlap fails. For example, [0,100] followed by [101,200] returns false.
      if (ranges[i - 1][1] != ranges[i][0]) {
        return false;
      }
    }

    // Verify that the children start at or before 0 and reach at least the size of the first child
    int total = ranges[0][1] - ranges[0][0];
    return ranges[0][0] <= 0 && ranges[childCount - 1][1] >= total;
  }

  public final boolean hasChildLayoutChanging() {
    final int childCount = layoutManager.getChildCount();
    for (int i = 0; i < childCount; i++) {
      if (isViewLayoutChanging(layoutManager.getChildAt(i))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Determine if a layout is blocked from snapping: a child's layout transition is running,
   * unless the children already form a contiguous run of more than one view.
   *
   * @return True when a snap should not occur, false otherwise.
   */
  public boolean isSnapBlocked() {
    // A contiguous run of two or more children never blocks a snap, even while a transition runs.
    if (isContiguous() && layoutManager.getChildCount() > 1) {
      return false;
    }

    return hasChildLayoutChanging();
  }
}
