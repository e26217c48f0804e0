/*
 * Looks up each required child view of an inflated feed card by its resource id, checks that it
 * has the expected type, and stores it in the matching field of a FeedAdapter.ViewHolder. All
 * lookups happen in the constructor, so a missing or wrongly typed view fails right when the
 * holder is built. unbind() nulls the same fields and may run only once.
 */
package com.kwai.sun.hisense.ui.feed.focus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.SquareConstraintLayout;

public class FeedAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until the first unbind(); null afterwards marks the bindings as
   * cleared.
   */
  private FeedAdapter.ViewHolder target;

  public FeedAdapter$ViewHolder_ViewBinding(FeedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.videoNameTv = Utils
        .findRequiredViewAsType(source, R.id.video_name_tv, "field 'videoNameTv'",
            TextView.class);
    target.authorImageIv = Utils
        .findRequiredViewAsType(source, R.id.author_image_iv, "field 'authorImageIv'",
            ImageView.class);
    target.mvpIv = Utils.findRequiredViewAsType(source, R.id.icon_mvp, "field 'mvpIv'",
        ImageView.class);
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.icon_like, "field 'likeIv'",
        ImageView.class);
    target.likeCountTv = Utils
        .findRequiredViewAsType(source, R.id.like_count_tv, "field 'likeCountTv'", TextView.class);
    target.authorNameTv = Utils
        .findRequiredViewAsType(source, R.id.author_name_tv, "field 'authorNameTv'",
            TextView.class);
    target.bottomCl = Utils
        .findRequiredViewAsType(source, R.id.bottom_cl, "field 'bottomCl'",
            ConstraintLayout.class);
    target.videoImageIv = Utils
        .findRequiredViewAsType(source, R.id.video_image_iv, "field 'videoImageIv'",
            ImageView.class);

    // contentScl is the view that FeedAdapter attaches the tap-to-open-detail handling to.
    target.contentScl = Utils
        .findRequiredViewAsType(source, R.id.content_scl, "field 'contentScl'",
            SquareConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first, so the holder's fields can still be nulled after the field has been
    // cleared to block a second unbind().
    FeedAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.videoNameTv = null;
    target.authorImageIv = null;
    target.mvpIv = null;
    target.likeIv = null;
    target.likeCountTv = null;
    target.authorNameTv = null;
    target.bottomCl = null;
    target.videoImageIv = null;
    target.contentScl = null;
  }
}
