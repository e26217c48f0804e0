/*
 * Connects the fields of UserWorkAdapter.ViewHolder to views in an inflated item layout and later
 * clears those fields. The constructor finds each view by id under the source view, checks its
 * type, and stores it in the matching holder field. ButterKnife's findRequiredViewAsType throws if
 * a view is missing or has the wrong type.
 */
package com.kwai.sun.hisense.ui.mine.works;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class UserWorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserWorkAdapter.ViewHolder target;

  public UserWorkAdapter$ViewHolder_ViewBinding(UserWorkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.videoImageIv = Utils.findRequiredViewAsType(source, R.id.video_image_iv, "field 'videoImageIv'", ImageView.class);
    target.playCountTv = Utils.findRequiredViewAsType(source, R.id.play_count_tv, "field 'playCountTv'", TextView.class);
    target.videoNameTv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'videoNameTv'", TextView.class);
    target.draftTv = Utils.findRequiredViewAsType(source, R.id.draft_tv, "field 'draftTv'", TextView.class);
    target.privateIv = Utils.findRequiredViewAsType(source, R.id.private_iv, "field 'privateIv'", ImageView.class);
    target.uploadingTv = Utils.findRequiredViewAsType(source, R.id.uploading_tv, "field 'uploadingTv'", TextView.class);
    target.likeCntTv = Utils.findRequiredViewAsType(source, R.id.like_cnt_tv, "field 'likeCntTv'", TextView.class);
    target.commentCntTv = Utils.findRequiredViewAsType(source, R.id.comment_cnt_tv, "field 'commentCntTv'", TextView.class);
    target.pintopIv = Utils.findRequiredViewAsType(source, R.id.pintop_iv, "field 'pintopIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and cleared before the fields are nulled. A second call to
    // unbind therefore finds null and throws instead of silently doing nothing.
    UserWorkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImageIv = null;
    target.playCountTv = null;
    target.videoNameTv = null;
    target.draftTv = null;
    target.privateIv = null;
    target.uploadingTv = null;
    target.likeCntTv = null;
    target.commentCntTv = null;
    target.pintopIv = null;
  }
}
