/*
 * Binds UserFeedFollowPresenter to its view. The constructor finds the required follow_status
 * view, casts it into mFollowStatus and routes its clicks to follow(), and unbind undoes both
 * steps.
 */
package com.kwai.sun.hisense.ui.mine.presenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;

public class UserFeedFollowPresenter_ViewBinding implements Unbinder {
  public UserFeedFollowPresenter target;

  public View followStatusView;

  @UiThread
  public UserFeedFollowPresenter_ViewBinding(final UserFeedFollowPresenter target, View source) {
    this.target = target;

    // Fails at bind time with the quoted description if follow_status is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.follow_status, "field 'mFollowStatus' and method 'follow'");
    target.mFollowStatus = Utils.castView(view, R.id.follow_status, "field 'mFollowStatus'", KwaiLottieAnimationView.class);
    followStatusView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, on top of the
    // presenter's own ClickThrottle check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.follow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedFollowPresenter target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFollowStatus = null;

    followStatusView.setOnClickListener(null);
    followStatusView = null;
  }
}
