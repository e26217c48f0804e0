/*
 * Connects the five view fields of a recommended-user row holder to their views by id; any missing
 * or wrongly typed view makes the lookup throw, with the field name in the message. No click
 * handlers are bound here. unbind nulls all five fields and throws if called a second time, since
 * target is cleared on the first call.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class RecommendUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendUserAdapter.ViewHolder target;

  @UiThread
  public RecommendUserAdapter$ViewHolder_ViewBinding(RecommendUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userImageIv = Utils.findRequiredViewAsType(source, R.id.user_image_iv, "field 'userImageIv'", ImageView.class);
    // The field mvpIv is bound to the icon_mvp id, not to an id named after the field.
    target.mvpIv = Utils.findRequiredViewAsType(source, R.id.icon_mvp, "field 'mvpIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.contentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'contentCl'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    RecommendUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageIv = null;
    target.mvpIv = null;
    target.nameTv = null;
    target.descTv = null;
    target.contentCl = null;
  }
}
