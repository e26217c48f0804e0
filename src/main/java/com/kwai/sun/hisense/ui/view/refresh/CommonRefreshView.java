/*
 * A pull-to-refresh indicator that inflates a layout holding one image and drives it through the
 * RefreshView callbacks. The constructor inflates and then binds the image through ButterKnife,
 * and sets the enabled flag that show, hide, reset and showLoading check before touching the
 * image. During a drag, onPull fades the image in over the second half of the pull progress.
 * onPull itself ignores the flag.
 */
package com.kwai.sun.hisense.ui.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;

public class CommonRefreshView extends RelativeLayout implements RefreshView {
  @BindView(R.id.img_pull_loading_static)
  ImageView loadingStaticView;

  /**
   * Gates the visibility methods; the constructor sets it true.
   */
  private boolean enabled;

  public CommonRefreshView(Context context) {
    this(context, null);
  }

  public CommonRefreshView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommonRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Must come before binding, since binding looks up img_pull_loading_static among the inflated
    // children and fails if it is not yet there.
    inflate(context, R.layout.circle_refresh_layout, this);
    ButterKnife.bind(this, this);
    enabled = true;
  }

  @Override
  public void show() {
    if (enabled) {
      // Restores full opacity, since onPull may have left the image partly or fully transparent.
      loadingStaticView.setVisibility(VISIBLE);
      loadingStaticView.setAlpha(1f);
    }
  }

  @Override
  public void hide() {
    if (enabled) {
      // GONE removes the image from layout as well as hiding it.
      loadingStaticView.setVisibility(GONE);
    }
  }

  @Override
  public void reset() {
    if (enabled) {
      loadingStaticView.setVisibility(VISIBLE);
      loadingStaticView.setAlpha(1f);
    }
  }

  @Override
  public void showLoading() {
    if (enabled) {
      // Unlike show and reset, this leaves the alpha as onPull last set it.
      loadingStaticView.setVisibility(VISIBLE);
    }
  }

  @Override
  public void onPull(float pullDistance, float pullProgress) {
    Log.d("CommonRefreshView",
        "pullDistance " + pullDistance + " pullProgress " + pullProgress);
    // Maps progress 0.5..1 onto alpha 0..1, so the image stays invisible for the first half of the
    // pull; for example 0.75 gives (0.75 - 0.5) * 2 = 0.5.
    float alpha = (pullProgress - 0.5F) * 2;
    // Progress below 0.5 would give a negative alpha, so it is clamped to 0.
    if (alpha < 0.0F) {
      alpha = 0.0F;
    }
    // Progress past 1, as in an overpull, is clamped to full opacity.
    if (alpha > 1.0F) {
      alpha = 1.0F;
    }
    loadingStaticView.setAlpha(alpha);
  }

  @Override
  public void onComplete() {

  }
}
