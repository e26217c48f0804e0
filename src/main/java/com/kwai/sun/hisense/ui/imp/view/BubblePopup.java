/*
 * Shows an inflated layout in a focusable PopupWindow just below a target view, centered on it
 * horizontally and shifted left when it would run past the screen's right edge. The constructor
 * inflates and measures the content once. showAnchoredTo positions the popup from that measured
 * width, so later size changes of the content are not picked up. The other methods pass through to
 * the PopupWindow behind null checks.
 */
package com.kwai.sun.hisense.ui.imp.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.velbeno.utility.ViewUtils;

public class BubblePopup {

  private PopupWindow popupWindow;
  private View contentView;
  private String tag = "PopUpBubble";

  public BubblePopup(Context context, int layoutRes) {
    contentView = LayoutInflater.from(context).inflate(layoutRes, null);
    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
    // PopupWindow needs a background together with outside-touchable to dismiss on outside taps on
    // older Android versions.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setOutsideTouchable(true);
    // A spec of 0 means UNSPECIFIED, so the content takes its natural size, which showAnchoredTo
    // reads before the window has ever been shown.
    contentView.measure(0, 0);
  }

  public void showAnchoredTo(View targetView) {
    int offsetX;
    int offsetY;
    final int[] anchorPosition = new int[2];
    targetView.getLocationOnScreen(anchorPosition);

    final int maxScreenWidth = ScreenUtils.getScreenWidth(targetView.getContext());
    int widthMeasured = contentView.getMeasuredWidth();

    int marginX = ViewUtils.dip2px(targetView.getContext(), 12f);
    // This is the popup's right edge plus a 12dp margin when it is centered on the target. For
    // example, anchor x 900, target width 100, popup width 300 and margin 36px give 1136; on a
    // 1080px screen the shift is 56, so offsetX is 744 and the right edge lands at 1044.
    int xOverflow =  anchorPosition[0] + (targetView.getWidth() / 2)
            + (widthMeasured / 2) + marginX;
    int xMovePercentage = 0;
    if (xOverflow > maxScreenWidth) {
      xMovePercentage = xOverflow - maxScreenWidth;
      if (xMovePercentage < 0) {
        xMovePercentage = 0;
      }
    }

    offsetX = anchorPosition[0] + (targetView.getWidth() / 2)
            - (widthMeasured / 2) - xMovePercentage;
    // If the centered popup would start at or before the screen's left edge, it is placed at half
    // the right-side shift instead, which is 0 when there was no overflow.
    if (offsetX <= 0) {
      offsetX = xMovePercentage / 2;
    }
    // The popup sits at the target's bottom edge, raised by 5 pixels so it slightly overlaps the
    // target.
    offsetY = anchorPosition[1]  + targetView.getHeight() - 5;

    // With NO_GRAVITY, offsetX and offsetY are the screen coordinates of the popup's top-left
    // corner.
    popupWindow.showAtLocation(targetView, Gravity.NO_GRAVITY, offsetX, offsetY);
  }

  public boolean isShowing() {
    return popupWindow != null ? popupWindow.isShowing() : false;
  }

  public void dismiss() {
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
  }

  public void setFocusable(boolean focusable) {
    if (popupWindow != null) {
      popupWindow.setFocusable(focusable);
    }
  }

  public void setOutsideTouchable(boolean outsideTouchable) {
    if (popupWindow != null) {
      popupWindow.setOutsideTouchable(outsideTouchable);
    }
  }

  public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
    if (popupWindow != null) {
      popupWindow.setOnDismissListener(listener);
    }
  }
}
