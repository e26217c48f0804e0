/*
 * A TextureView whose detach from the window swallows any Throwable thrown by the platform
 * teardown, printing its stack trace instead of letting it propagate.
 */
package com.zalmevik.feed.main.player.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class SafeTextureView extends TextureView {
  public SafeTextureView(Context context) {
    super(context);
  }

  public SafeTextureView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SafeTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void onDetachedFromWindow() {
    // Catching Throwable also covers Errors, so detach never fails out of this override.
    try {
      super.onDetachedFromWindow();
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }
}
