/*
 * Binds FollowPresenter's follow_status view and routes its clicks to follow(), then undoes both
 * in unbind. The lookup throws if the id is missing or the view is not a KwaiLottieAnimationView;
 * unbind can succeed only once and removes the listener so the view no longer refers to the
 * presenter.
 */
package com.zalmevik.features.feed.main.detail.presenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;

public class FollowPresenter_ViewBinding implements Unbinder {
  public FollowPresenter target;

  public View viewFollowStatus;

  @UiThread
  public FollowPresenter_ViewBinding(final FollowPresenter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.follow_status, "field 'mFollowStatus' and method 'follow'");
    target.mFollowStatus = Utils.castView(view, R.id.follow_status, "field 'mFollowStatus'", KwaiLottieAnimationView.class);
    viewFollowStatus = view;
    // This debounce comes on top of the ClickThrottle check inside follow(), so a click must pass
    // both to reach doFollow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFollowStatus = null;

    viewFollowStatus.setOnClickListener(null);
    viewFollowStatus = null;
  }
}
