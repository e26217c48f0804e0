/*
 * Binds the comment row holder's fields to views in the row by their ids, and unbind sets those
 * fields back to null. unbind may run only once: a second call finds the target already cleared
 * and throws IllegalStateException.
 */
package com.kwai.sun.hisense.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class CommentDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentDetailAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType fails when an id is missing from the layout or names another view type.
   * Both the header and the reply layouts are bound through this class, so each must contain all
   * seven ids, tv_reply_count included.
   */
  public CommentDetailAdapter$ViewHolder_ViewBinding(CommentDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvContent'", TextView.class);
    target.tvMsgime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMsgime'", TextView.class);
    target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor, "field 'tvFavor'", TextView.class);
    target.ivFavor = Utils.findRequiredViewAsType(source, R.id.iv_favor, "field 'ivFavor'", ImageView.class);
    target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvMsgime = null;
    target.tvFavor = null;
    target.ivFavor = null;
    target.tvReplyCount = null;
  }
}
