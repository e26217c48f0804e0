/*
 * Binds the nine views of a liked-work grid cell into LikedWorkPickAdapter.ViewHolder fields and
 * nulls them on unbind. Every lookup is typed and required. An item layout missing one of these
 * ids, or holding a view of another class there, makes construction throw with the quoted field
 * name in the message.
 */
package com.kwai.sun.hisense.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class LikedWorkPickAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikedWorkPickAdapter.ViewHolder target;

  public LikedWorkPickAdapter$ViewHolder_ViewBinding(LikedWorkPickAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.videoImageIv = Utils.findRequiredViewAsType(source, R.id.video_image_iv, "field 'videoImageIv'", ImageView.class);
    target.playCountTv = Utils.findRequiredViewAsType(source, R.id.play_count_tv, "field 'playCountTv'", TextView.class);
    target.videoNameTv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'videoNameTv'", TextView.class);
    target.likeCntTv = Utils.findRequiredViewAsType(source, R.id.like_cnt_tv, "field 'likeCntTv'", TextView.class);
    target.commentCntTv = Utils.findRequiredViewAsType(source, R.id.comment_cnt_tv, "field 'commentCntTv'", TextView.class);
    // The adapter's bind hides pintopIv, draftTv, privateIv and uploadingTv, so these must exist
    // in the item layout even though this grid never shows them.
    target.pintopIv = Utils.findRequiredViewAsType(source, R.id.pintop_iv, "field 'pintopIv'", ImageView.class);
    target.draftTv = Utils.findRequiredViewAsType(source, R.id.draft_tv, "field 'draftTv'", TextView.class);
    target.privateIv = Utils.findRequiredViewAsType(source, R.id.private_iv, "field 'privateIv'", ImageView.class);
    target.uploadingTv = Utils.findRequiredViewAsType(source, R.id.uploading_tv, "field 'uploadingTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LikedWorkPickAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImageIv = null;
    target.playCountTv = null;
    target.videoNameTv = null;
    target.likeCntTv = null;
    target.commentCntTv = null;
    target.pintopIv = null;
    target.draftTv = null;
    target.privateIv = null;
    target.uploadingTv = null;
  }
}
