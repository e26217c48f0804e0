/*
 * Connects UserFollowPresenter to its layout. The constructor finds the follow text view, stores
 * it in followStatusTv and attaches a debounced listener that calls follow(). unbind undoes all of
 * this and may run only once per binding.
 */
package com.kwai.sun.hisense.ui.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class UserFollowPresenter_ViewBinding implements Unbinder {
  private UserFollowPresenter target;

  private View followStatusView;

  public UserFollowPresenter_ViewBinding(final UserFollowPresenter target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and the method when the layout has no
    // view with this id.
    view = Utils.findRequiredView(source,R.id.follow_status_tv,"field 'followStatusTv' and method 'follow'");
    target.followStatusTv = Utils.castView(view,R.id.follow_status_tv,"field 'followStatusTv'",TextView.class);
    followStatusView = view;
    view.setOnClickListener(new UserFollowClickListener(this,target));
  }

  @Override
  public void unbind() {
    UserFollowPresenter target = this.target;
    if (target != null) {
      // Clearing target first makes a second unbind throw IllegalStateException instead of
      // touching fields that are already cleared.
      this.target = null;
      target.followStatusTv = null;
      followStatusView.setOnClickListener(null);
      followStatusView = null;
    } else throw new IllegalStateException("Bindings already cleared.");
  }
}
