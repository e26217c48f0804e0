/*
 * Decides whether a touch at a point lands on a view that can scroll in a given direction, so an
 * outer gesture can leave it to that view. It recurses into children under the touch before
 * testing the view itself, and a view also counts as scrollable when it carries a forbid flag in
 * ParentInterceptFlags or a DirectionInterceptor accepts the swipe.
 */
package scroll;

import android.view.View;
import android.view.ViewGroup;

import app.util6.AppContextHolder;

import com.kwai.hisense.live.common.view.swipe.Direction;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ScrollUtils {

  public static final boolean ENABLED = AppContextHolder.isDebuggable();

  /**
   * Coordinates are relative to target; checkSelf false skips the tests on target itself, so only
   * its descendants can answer true.
   */
  public static boolean canInnerScroll(View target, boolean checkSelf,
      @Direction int direction, int touchX, int touchY) {
    if (PatchProxy.isSupport(ScrollUtils.class)) {
      Object r = PatchProxy.apply(new Object[]{target, checkSelf, direction, touchX, touchY}, null, ScrollUtils.class, "1");
      if (r != PatchProxyResult.class) {
        return (Boolean) r;
      }
    }
    if (target instanceof ViewGroup) {
      ViewGroup parent = (ViewGroup) target;
      int scrollX = target.getScrollX();
      int scrollY = target.getScrollY();

      // Walks children from last to first, so the one drawn on top is tested first; the first
      // match ends the search with true.
      for (int i = parent.getChildCount() - 1; i >= 0; i--) {
        View child = parent.getChildAt(i);
        int left = (int) child.getX();
        int top = (int) child.getY();
        int right = left + child.getWidth();
        int bottom = top + child.getHeight();

        // Adds the parent's scroll and subtracts the child's position to get child-local
        // coordinates: touchX 50, scrollX 100 and child left 120 give x 150 and 30 inside the
        // child.
        int x = touchX + scrollX;
        if (x >= left && x < right) {
          int y = touchY + scrollY;
          if (y >= top && y < bottom) {
            if (canInnerScroll(child, true, direction, x - left, y - top)) {
              return true;
            }
          }
        }
      }
    }
    if (!checkSelf) {
      return false;
    }
    // Direction 1 tests scrolling toward the start horizontally, 2 toward the end, 4 upward and 8
    // downward; any other value, including combined flags such as 3, throws.
    if (direction == 1) {
      if (target.canScrollHorizontally(-1)) {
        logScroll("canInnerScroll1 " + target.getClass().getName());
        return true;
      }
    } else if (direction == 2) {
      if (target.canScrollHorizontally(1)) {
        logScroll("canInnerScroll1 " + target.getClass().getName());
        return true;
      }
    } else if (direction == 4) {
      if (target.canScrollVertically(-1)) {
        logScroll("canInnerScroll1 " + target.getClass().getName());
        return true;
      }
    } else if (direction == 8) {
      if (target.canScrollVertically(1)) {
        logScroll("canInnerScroll1 " + target.getClass().getName());
        return true;
      }
    } else {
      throw new IllegalArgumentException("illegal direction " + direction);
    }

    // Reached only when the view cannot scroll that way; these two checks still let it claim the
    // gesture.
    if (ParentInterceptFlags.hasForbidFlag(target, direction)) {
      logScroll("canInnerScroll2 " + target.getClass().getName());
      return true;
    }

    if (target instanceof DirectionInterceptor &&
        ((DirectionInterceptor) target).onDirectionSwipe(direction, null)) {
      logScroll("canInnerScroll3 " + target.getClass().getName());
      return true;
    }

    return false;
  }

  public static void logScroll(String msg) {
    PatchProxy.applyVoidOneRefs(msg, null, ScrollUtils.class, "2");
  }
}
