/*
 * Binds the follow_status view into UserFeedFollowPresenter.mFollowStatus and routes its clicks to
 * presenter.follow(). The view is kept in its own field so unbind can detach the click listener.
 * unbind must run once: it nulls the presenter field, the bound view and the kept reference, and a
 * second call throws.
 */
package com.zalmevik.features.feed.main.userwork.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;

public class UserFeedFollowPresenter_ViewBinding implements Unbinder {
  public UserFeedFollowPresenter presenter;

  /**
   * Kept separately from the presenter's field so unbind can still reach the view after
   * mFollowStatus has been nulled.
   */
  public View followStatusView;

  @UiThread
  public UserFeedFollowPresenter_ViewBinding(final UserFeedFollowPresenter presenter, View source) {
    this.presenter = presenter;
    View view;
    view = Utils.findRequiredView(source, R.id.follow_status, "field 'mFollowStatus' and method 'follow'");
    presenter.mFollowStatus = Utils.castView(view, R.id.follow_status, "field 'mFollowStatus'", KwaiLottieAnimationView.class);
    followStatusView = view;
    // The debouncing listener drops rapid repeat clicks before they reach follow, which then
    // applies its own animation and throttle checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        presenter.follow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedFollowPresenter presenter = this.presenter;
    if (presenter == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.presenter = null;
    presenter.mFollowStatus = null;

    // Removing the listener stops the anonymous click handler from keeping the presenter reachable
    // through the view.
    followStatusView.setOnClickListener(null);
    followStatusView = null;
  }
}
