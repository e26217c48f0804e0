/*
 * Looks up the three views of a MsgVideoPresenter by id in the source view, assigns them to its
 * fields, and nulls them again in unbind.
 */
package com.valtalix.im.message.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.module.component.im.R;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;

public class MsgVideoPresenter_ViewBinding implements Unbinder {
  private MsgVideoPresenter target;

  public MsgVideoPresenter_ViewBinding(MsgVideoPresenter target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout has to
    // contain all three.
    target.vVideoLayout = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'vVideoLayout'", ViewGroup.class);
    target.vCoverView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'vCoverView'", ImageView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", EmojiTextView.class);
  }

  @Override
  public void unbind() {
    MsgVideoPresenter target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vVideoLayout = null;
    target.vCoverView = null;
    target.messageView = null;
  }
}
