/*
 * Assigns the six view fields of a friend row holder from the views found by id under a source
 * view, and sets them back to null on unbind. Utils.findRequiredViewAsType fails on a missing view
 * or a wrong type, and names the field in its message. The ids match the @BindView annotations on
 * FriendAdapter$ViewHolder.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class FriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear this holder's fields. It becomes null after the first unbind.
   */
  private FriendAdapter$ViewHolder holder;

  public FriendAdapter$ViewHolder_ViewBinding(FriendAdapter$ViewHolder holder, View source) {
    this.holder = holder;

    holder.userImageIv = Utils.findRequiredViewAsType(source, R.id.user_image_iv, "field 'userImageIv'", ImageView.class);
    holder.mvpIv = Utils.findRequiredViewAsType(source, R.id.icon_mvp, "field 'mvpIv'", ImageView.class);
    holder.followStatusIv = Utils.findRequiredViewAsType(source, R.id.follow_status_iv, "field 'followStatusIv'", ImageView.class);
    holder.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    holder.introductionTv = Utils.findRequiredViewAsType(source, R.id.introduction_tv, "field 'introductionTv'", TextView.class);
    holder.contentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'contentCl'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FriendAdapter$ViewHolder holder = this.holder;
    // Unbinding twice throws, because holder is already null after the first call.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.userImageIv = null;
    holder.mvpIv = null;
    holder.followStatusIv = null;
    holder.nameTv = null;
    holder.introductionTv = null;
    holder.contentCl = null;
  }
}
