/*
 * Fills the user row holder's six view fields from the inflated row, casting each to its declared
 * type. The container and the follow label found here are the two views UserHolder listens to for
 * clicks, and the badge view is shown or hidden on each bind. All ids here come from one resource
 * class. unbind nulls the fields after clearing the target, so calling it twice throws rather than
 * passing silently.
 */
package com.kwai.sun.hisense.ui.feed.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class SearchResultAdapter$UserHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.UserHolder target;

  public SearchResultAdapter$UserHolder_ViewBinding(SearchResultAdapter.UserHolder target,
      View source) {
    this.target = target;

    target.clContainer = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'clContainer'", ConstraintLayout.class);
    target.userIv = Utils.findRequiredViewAsType(source, R.id.user_image_iv, "field 'userIv'", ImageView.class);
    target.mvpIv = Utils.findRequiredViewAsType(source, R.id.icon_mvp, "field 'mvpIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.introduction_tv, "field 'introTv'", TextView.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.tv_follow_status, "field 'followTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clContainer = null;
    target.userIv = null;
    target.mvpIv = null;
    target.nameTv = null;
    target.introTv = null;
    target.followTv = null;
  }
}
