/*
 * Binds FavorPresenter's three favor views by id, casting each to its field type, and unbind nulls
 * them again. It sets no listeners, because FavorPresenter attaches its own click listeners in
 * onBind.
 */
package com.zalmevik.feed.main.detail.presenter;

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
  public FavorPresenter presenter;

  /**
   * Each id must exist under source with the stated type, or the lookup throws.
   */
  @UiThread
  public FavorPresenter_ViewBinding(FavorPresenter presenter, View source) {
    this.presenter = presenter;

    presenter.mFavorStatus = Utils.findRequiredViewAsType(source, R.id.iv_favor, "field 'mFavorStatus'", KwaiLottieAnimationView.class);
    presenter.mFavorCount = Utils.findRequiredViewAsType(source, R.id.tv_favor_count, "field 'mFavorCount'", TextView.class);
    presenter.mFavorAnim = Utils.findRequiredViewAsType(source, R.id.favor_anim, "field 'mFavorAnim'", LottieAnimationView.class);
  }

  /**
   * A second call throws, because presenter is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    FavorPresenter presenter = this.presenter;
    if (presenter == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.presenter = null;

    presenter.mFavorStatus = null;
    presenter.mFavorCount = null;
    presenter.mFavorAnim = null;
  }
}
