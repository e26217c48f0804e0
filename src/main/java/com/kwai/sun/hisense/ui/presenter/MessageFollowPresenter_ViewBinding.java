/*
 * Connects MessageFollowPresenter to its layout. The constructor finds the follow icon, stores it
 * in mFollowStatus and attaches a debounced listener that calls follow(). unbind undoes all of
 * this and may run only once per binding.
 */
package com.kwai.sun.hisense.ui.presenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class MessageFollowPresenter_ViewBinding implements Unbinder {
  private MessageFollowPresenter target;

  private View followStatusView;

  public MessageFollowPresenter_ViewBinding(final MessageFollowPresenter target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and the method when the layout has no
    // view with this id.
    view = Utils.findRequiredView(source,R.id.follow_status_iv,"field 'mFollowStatus' and method 'follow'");
    target.mFollowStatus = Utils.castView(view,R.id.follow_status_iv,"field 'mFollowStatus'",ImageView.class);
    followStatusView = view;
    view.setOnClickListener(new MessageFollowClickListener(this,target));
  }

  @Override
  public void unbind() {
    MessageFollowPresenter target = this.target;
    if (target != null) {
      // Clearing target first makes a second unbind throw IllegalStateException instead of
      // touching fields that are already cleared.
      this.target = null;
      target.mFollowStatus = null;
      followStatusView.setOnClickListener(null);
      followStatusView = null;
    } else throw new IllegalStateException("Bindings already cleared.");
  }
}
