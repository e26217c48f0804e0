/*
 * Connects the quick-controls layout to BottomQuickControlsView: each required view is found by
 * id, cast and stored in the target's fields, and taps on the avatar, the sing icon and the close
 * area call toUser, clickSingIv and close. unbind() reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.kwai.sun.hisense.ui.main.audio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.kwai.sun.hisense.R;

public class BottomQuickControlsView_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind(), which makes a second unbind call fail.
   */
  private BottomQuickControlsView target;

  /**
   * Views that carry click listeners, held so unbind can detach them.
   */
  private View avatarImage;
  private View singIv;
  private View closeLayout;

  @UiThread
  public BottomQuickControlsView_ViewBinding(BottomQuickControlsView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing from source, so a
    // layout lacking any of these views fails at bind time.
    view = Utils
        .findRequiredView(source, R.id.avatar_image, "field 'mAvatarView' and method 'toUser'");
    target.mAvatarView = Utils.castView(view, R.id.avatar_image, "field 'mAvatarView'",
        ImageView.class);
    avatarImage = view;
    // DebouncingOnClickListener filters repeated clicks before doClick runs; toUser adds its own
    // ClickDebouncer check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUser();
      }
    });
    target.mPlayControlLayout = Utils.findRequiredViewAsType(source, R.id.play_control_layout,
        "field 'mPlayControlLayout'", FrameLayout.class);
    target.mPlayProgress = Utils
        .findRequiredViewAsType(source, R.id.play_progress, "field 'mPlayProgress'",
            DonutProgress.class);
    target.mStatusImage = Utils
        .findRequiredViewAsType(source, R.id.play_status_image, "field 'mStatusImage'",
            ImageView.class);
    target.mTitle = Utils
        .findRequiredViewAsType(source, R.id.song_name, "field 'mTitle'", TextView.class);
    target.mAuthorName = Utils
        .findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sing_iv, "field 'mSingIv' and method 'clickSingIv'");
    target.mSingIv = Utils.castView(view, R.id.sing_iv, "field 'mSingIv'", ImageView.class);
    singIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSingIv();
      }
    });
    // The close area is looked up only for its listener; no field of the target refers to it.
    view = Utils.findRequiredView(source, R.id.close_layout, "method 'close'");
    closeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomQuickControlsView target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // cleared views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mAvatarView = null;
    target.mPlayControlLayout = null;
    target.mPlayProgress = null;
    target.mStatusImage = null;
    target.mTitle = null;
    target.mAuthorName = null;
    target.mSingIv = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into the target.
    avatarImage.setOnClickListener(null);
    avatarImage = null;
    singIv.setOnClickListener(null);
    singIv = null;
    closeLayout.setOnClickListener(null);
    closeLayout = null;
  }
}
