/*
 * Looks up the three video row views by id, assigns them into the holder's fields, and clears
 * those fields again on unbind.
 */
package com.kwai.sun.hisense.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class UserCenterHandPickedVideoAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private UserCenterHandPickedVideoAdapter$NormalViewHolder target;

  public UserCenterHandPickedVideoAdapter$NormalViewHolder_ViewBinding(UserCenterHandPickedVideoAdapter$NormalViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing from the
    // layout or the view has the wrong type.
    target.videoImageIv = Utils.findRequiredViewAsType(source, R.id.video_image_iv, "field 'videoImageIv'", ImageView.class);
    target.videoNameTv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'videoNameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCenterHandPickedVideoAdapter$NormalViewHolder target = this.target;
    // A second unbind call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImageIv = null;
    target.videoNameTv = null;
    target.dateTv = null;
  }
}
