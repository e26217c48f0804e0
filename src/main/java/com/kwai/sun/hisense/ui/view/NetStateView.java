/*
 * Shows a network-error state, made of an image, a message and a retry text, inflated into this
 * constraint layout. Setters change the image, the message and its color. The retry text passes
 * clicks to a caller's listener after hiding the whole view.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.sun.hisense.R;

public class NetStateView extends ConstraintLayout {
  protected ImageView errorImage;
  protected TextView errorText;
  protected TextView retryText;

  public NetStateView(@NonNull Context context) {
    this(context, null);
  }

  public NetStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NetStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.layout_net_state, this);
    initViews(context);
  }

  private void initViews(Context context) {
    errorImage = findViewById(R.id.iv_net_none);
    errorText = findViewById(R.id.tv_net_none);
    retryText = findViewById(R.id.tv_net_retry);
  }

  public void setRetryListener(final OnClickListener listener) {
    retryText.setOnClickListener((View v) -> handleRetryClick(listener, v));
  }

  private void handleRetryClick(OnClickListener listener, View v) {
    if (listener != null) {
      // INVISIBLE keeps the layout space, and the caller must show the view again if the retry
      // fails. With a null listener the click does nothing and the view stays.
      setVisibility(INVISIBLE);
      listener.onClick(v);
    }
  }

  public void setErrorImageRes(@DrawableRes int errorImageRes) {
    // Resource ids above 0 show the image, and 0 or below hides it with GONE so it takes no space.
    if (errorImageRes > 0) {
      errorImage.setImageResource(errorImageRes);
      errorImage.setVisibility(View.VISIBLE);
    } else {
      errorImage.setVisibility(View.GONE);
    }
  }

  public void setErrorMsg(String msg) {
    errorText.setText(msg);
  }

  public void setErrorMsgTextColor(@ColorInt int errorMsgTextColor) {
    errorText.setTextColor(errorMsgTextColor);
  }
}
