/*
 * Looks up the mFavorStatus, mFavorCount and mFavorAnim views for FavorPresenter and stores them
 * in its fields, throwing if an id is missing or its view has the wrong type. No click listener is
 * set here, since FavorPresenter attaches its own in onBind. unbind nulls the three fields and
 * throws if called a second time.
 */
package com.zalmevik.features.feed.main.detail.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;

public class FavorPresenter_ViewBinding implements Unbinder {
  public FavorPresenter target;

  @UiThread
  public FavorPresenter_ViewBinding(FavorPresenter target, View source) {
    this.target = target;

    target.mFavorStatus = Utils.findRequiredViewAsType(source, R.id.iv_favor, "field 'mFavorStatus'", KwaiLottieAnimationView.class);
    target.mFavorCount = Utils.findRequiredViewAsType(source, R.id.tv_favor_count, "field 'mFavorCount'", TextView.class);
    target.mFavorAnim = Utils.findRequiredViewAsType(source, R.id.favor_anim, "field 'mFavorAnim'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavorPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFavorStatus = null;
    target.mFavorCount = null;
    target.mFavorAnim = null;
  }
}
