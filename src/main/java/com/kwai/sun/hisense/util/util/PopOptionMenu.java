/*
 * Shows a small popup centered above an anchor view, offering Copy and, unless the item is the
 * user's own, Complain. The constructor inflates and measures the menu once, and show uses that
 * size to place it. While the popup is open, a global layout listener dismisses it if the anchor
 * moves vertically; the dismiss listener then unregisters that listener and drops the anchor.
 * showForComment wires Copy to the clipboard and Complain to a callback from the caller.
 */
package com.kwai.sun.hisense.util.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.velbeno.utility.ViewUtils;

public class PopOptionMenu {

  private TextView copyMenu;
  private TextView complainMenu;
  private PopupWindow popupWindow;
  private int menuWidth;
  private int menuHeight;

  private PopOptionMenuClickListener clickListener;
  private View anchorView;
  private int anchorTop;

  /**
   * Each callback runs before the popup dismisses itself.
   */
  public interface PopOptionMenuClickListener {
    void onClickCopyMenu();

    void onClickComplain();
  }

  public void setClickListener(PopOptionMenuClickListener listener) {
    clickListener = listener;
  }

  /**
   * With isMine true, the complain item and divider are hidden and a single-item background is
   * used. The window is 44dp tall and sized to its content's width.
   */
  public PopOptionMenu(Context context, boolean isMine) {
    View menuView = LayoutInflater.from(context).inflate(R.layout.pop_option_menu, null);
    copyMenu = menuView.findViewById(R.id.copy_menu);
    complainMenu = menuView.findViewById(R.id.complain_menu);
    View menuLine = menuView.findViewById(R.id.menu_line);
    if (isMine) {
      ViewUtils.setVisibility(complainMenu, View.GONE, false);
      ViewUtils.setVisibility(menuLine, View.GONE, false);
      menuView.setBackgroundResource(R.drawable.pop_one);
    }
    popupWindow = new PopupWindow(menuView,
            ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(44.0F), true);
    // A background drawable together with outside-touchable makes a touch outside the popup
    // dismiss it.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setOutsideTouchable(true);

    // Measured with no constraints so menuWidth and menuHeight hold the menu's natural size before
    // it is ever shown; show depends on them for placement.
    menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    menuWidth = menuView.getMeasuredWidth();
    menuHeight = menuView.getMeasuredHeight();

    setTextIfNotEmpty(copyMenu, context.getResources().getString(R.string.menu_copy));
    setTextIfNotEmpty(complainMenu, context.getResources().getString(R.string.menu_complain));
  }

  /**
   * A null anchor is ignored, and the anchor's context must be an Activity because of the cast
   * below. Example: an anchor at x=100 with width 200 and a menu 80 wide gives x = 100 + 100 - 40
   * = 160. y is the anchor's top minus the menu height minus the top of the decor view.
   */
  public void show(View view) {
    if (view == null) {
      return;
    }

    anchorView = view;

    bindClickListeners();
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    // The anchor's starting screen y, kept for dismissIfAnchorMoved to compare against.
    anchorTop = location[1];
    anchorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    popupWindow.setOnDismissListener(this::onDismissed);
    View rootView = ((Activity) view.getContext()).getWindow().getDecorView();
    int rootLocation[] = new int[2];
    rootView.getLocationOnScreen(rootLocation);
    // Subtracting the decor view's screen top turns the position into one relative to the window.
    int offsetTop = location[1] - menuHeight - rootLocation[1];
    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - menuWidth / 2, offsetTop);
  }


  /**
   * Unregisters the same listener instance that show added; without this, it would keep firing for
   * the old anchor.
   */
  private void onDismissed() {
    anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    anchorView = null;
  }

  private void setTextIfNotEmpty(TextView textView, String text) {
    if (!TextUtils.isEmpty(text) && textView != null) {
      textView.setText(text);
    }
  }

  /**
   * Listeners are set again on every show. Each one notifies clickListener, if any, and then
   * dismisses the popup.
   */
  private void bindClickListeners() {
    copyMenu.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onClickCopyMenu();
        }
        popupWindow.dismiss();
      }
    });
    complainMenu.setOnClickListener(this::onComplainClicked);
  }

  private void onComplainClicked(View v) {
    if (clickListener != null) {
      clickListener.onClickComplain();
    }
    popupWindow.dismiss();
  }

  /**
   * Held in a field so that add and remove receive the same object, which removal needs in order
   * to match.
   */
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> dismissIfAnchorMoved();

  /**
   * Any change in the anchor's screen y, for example from scrolling, dismisses the menu.
   * Horizontal movement is ignored.
   */
  private void dismissIfAnchorMoved() {
    if (anchorView != null) {
      int[] location = new int[2];
      anchorView.getLocationOnScreen(location);
      if ((popupWindow != null) && (anchorTop != location[1])) {
        popupWindow.dismiss();
      }
    }
  }

  /**
   * The menu counts as "mine" when comment.userId equals the current user id, so userId must be
   * non-null. Copy puts comment.content on the clipboard with the app name as its label, and
   * Complain passes the anchor to the given listener.
   */
  public static void showForComment(CommentItem comment, View anchor, View.OnClickListener onComplainClick) {
    if (anchor == null || anchor.getContext() == null) {
      return;
    }
    PopOptionMenu popOptionMenu = new PopOptionMenu(anchor.getContext(),
            comment.userId.equals(UserInfoStore.getInstance().getUserId()));
    popOptionMenu.setClickListener(new PopOptionMenuClickListener() {
      @Override
      public void onClickCopyMenu() {
        ClipboardManager clipboard =
                (ClipboardManager) anchor.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(anchor.getContext().getString(R.string.app_name), comment.content);
        clipboard.setPrimaryClip(clip);
      }

      @Override
      public void onClickComplain() {
        if (onComplainClick != null) {
          onComplainClick.onClick(anchor);
        }
      }
    });
    popOptionMenu.show(anchor);
  }
}
