/*
 * Binds the presenter's two views from a root view and routes clicks on the follow label to
 * follow(), then undoes all of it in unbind().
 */
package com.kwai.sun.hisense.ui.mine.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class UserFollowPresenter_ViewBinding implements Unbinder {
  private UserFollowPresenter target;
  private View followStatusView;

  public UserFollowPresenter_ViewBinding(final UserFollowPresenter target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.follow_status_tv, "field 'followStatusTv' and method 'follow'");
    target.followStatusTv = Utils.castView(view, R.id.follow_status_tv, "field 'followStatusTv'", TextView.class);
    followStatusView = view;
    // Clicks pass through ButterKnife's debouncing listener and then follow()'s own ClickDebouncer
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.follow();
      }
    });
    target.clImEntry = Utils.findRequiredViewAsType(source, R.id.cl_im_entry, "field 'clImEntry'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    UserFollowPresenter target = this.target;
    // A second unbind() throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followStatusTv = null;
    target.clImEntry = null;

    followStatusView.setOnClickListener(null);
    followStatusView = null;
  }
}
