/*
 * Binds the seven card views of a discovery grid item into DiscoveryAdapter.ViewHolder. Each
 * lookup is required, so a missing id or a view of another type fails at bind time with a message
 * naming the field. unbind nulls every field, letting go of the item's views, and can run only
 * once because the cleared target marks the binding as used.
 */
package com.kwai.sun.hisense.ui.feed.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class DiscoveryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard at the top of unbind relies on it.
   */
  private DiscoveryAdapter.ViewHolder target;

  @UiThread
  public DiscoveryAdapter$ViewHolder_ViewBinding(DiscoveryAdapter.ViewHolder target, View source) {
    this.target = target;

    // source is the item's root view, the one passed to the ViewHolder constructor, so every card
    // view is looked up inside a single item.
    target.videoImageIv = Utils.findRequiredViewAsType(source, R.id.video_image_iv, "field 'videoImageIv'", ImageView.class);
    target.videoIntroductionTv = Utils.findRequiredViewAsType(source, R.id.video_introduction_tv, "field 'videoIntroductionTv'", TextView.class);
    target.authorImageIv = Utils.findRequiredViewAsType(source, R.id.author_image_iv, "field 'authorImageIv'", ImageView.class);
    target.mvpIv = Utils.findRequiredViewAsType(source, R.id.icon_mvp, "field 'mvpIv'", ImageView.class);
    target.playCountTv = Utils.findRequiredViewAsType(source, R.id.play_count_tv, "field 'playCountTv'", TextView.class);
    target.authorNameTv = Utils.findRequiredViewAsType(source, R.id.author_name_tv, "field 'authorNameTv'", TextView.class);
    target.videoNameTv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'videoNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImageIv = null;
    target.videoIntroductionTv = null;
    target.authorImageIv = null;
    target.mvpIv = null;
    target.playCountTv = null;
    target.authorNameTv = null;
    target.videoNameTv = null;
  }
}
