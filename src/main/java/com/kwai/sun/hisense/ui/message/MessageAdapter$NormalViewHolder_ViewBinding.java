/*
 * Wires a normal message row: it finds six required views in the inflated item view and stores
 * them on NormalViewHolder. Clicks on the avatar, follow icon and video thumbnail go to gotoUser,
 * doFollow and gotoDetail. unbind reverses this once, nulling the holder's fields and detaching
 * the three click listeners.
 */
package com.kwai.sun.hisense.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class MessageAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.NormalViewHolder target;

  /**
   * These are kept apart from the holder fields so that unbind can still reach the clicked views
   * and remove their listeners after those fields are nulled.
   */
  private View userImageView;

  private View followStatusView;

  private View videoImageView;

  public MessageAdapter$NormalViewHolder_ViewBinding(MessageAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The view is found as a plain View first and then cast, so one reference serves both the
    // typed field and the click listener; either step throws if the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.user_image_iv, "field 'userImageIv' and method 'gotoUser'");
    target.userImageIv = Utils.castView(view, R.id.user_image_iv, "field 'userImageIv'", ImageView.class);
    userImageView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // gotoUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoUser();
      }
    });
    // This view has no click handler, so no extra View reference is kept for mvpIv.
    target.mvpIv = Utils.findRequiredViewAsType(source, R.id.icon_mvp, "field 'mvpIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.follow_status_iv, "field 'followStatusIv' and method 'doFollow'");
    target.followStatusIv = Utils.castView(view, R.id.follow_status_iv, "field 'followStatusIv'", ImageView.class);
    followStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_image_iv, "field 'videoImageIv' and method 'gotoDetail'");
    target.videoImageIv = Utils.castView(view, R.id.video_image_iv, "field 'videoImageIv'", ImageView.class);
    videoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoDetail();
      }
    });
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageIv = null;
    target.mvpIv = null;
    target.followStatusIv = null;
    target.videoImageIv = null;
    target.contentTv = null;
    target.timeTv = null;

    // Clearing the listeners stops these views from calling back into a holder whose fields have
    // already been nulled.
    userImageView.setOnClickListener(null);
    userImageView = null;
    followStatusView.setOnClickListener(null);
    followStatusView = null;
    videoImageView.setOnClickListener(null);
    videoImageView = null;
  }
}
