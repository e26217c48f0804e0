/*
 * Adds a second click callback that runs after the normal click handling. The callback fires only
 * when performClick reports that a click listener handled the click.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PostClickFrameLayout extends FrameLayout {

  public OnPostClickListener onPostClickListener;

  public PostClickFrameLayout(@NonNull Context context) {
    super(context);
  }

  public PostClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public PostClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean performClick() {
    boolean r = super.performClick();
    // View.performClick returns true only when an OnClickListener ran, so a layout with no click
    // listener never calls this callback.
    if (r) {
      if (onPostClickListener != null) {
        onPostClickListener.performClick(this);
      }
    }
    return r;
  }

  public void setOnPostClickListener(OnPostClickListener listener) {
    onPostClickListener = listener;
  }

  public interface OnPostClickListener {

    /**
     * Called after the normal OnClickListener, with this layout as the view.
     */
    void performClick(View v);
  }

}
