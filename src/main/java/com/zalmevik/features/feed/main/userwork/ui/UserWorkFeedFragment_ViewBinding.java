/*
 * Binds the refresh layout, feed list, empty view and favour animation of a UserWorkFeedFragment
 * from its inflated layout, and clears them on unbind. All four lookups are required, so a layout
 * missing any of these ids, or holding one with a different view type, fails during construction
 * with IllegalStateException. After unbind the fragment holds no references to these views, and a
 * second unbind throws because the target has already been cleared.
 */
package com.zalmevik.features.feed.main.userwork.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserWorkFeedFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there relies on this field to detect a repeated call.
   */
  public UserWorkFeedFragment target;

  @UiThread
  public UserWorkFeedFragment_ViewBinding(UserWorkFeedFragment target, View source) {
    this.target = target;
    // The string names the field in the exception that is thrown when the view is missing or has
    // the wrong type.
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.feedRv = Utils.findRequiredViewAsType(source, R.id.feed_rv, "field 'feedRv'", PullLoadMoreRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", GlobalEmptyView.class);
    target.mFavorAnim = Utils.findRequiredViewAsType(source, R.id.favor_anim, "field 'mFavorAnim'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so the fields can still be
    // cleared through that local.
    UserWorkFeedFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.refreshSrl = null;
    target.feedRv = null;
    target.mEmptyView = null;
    target.mFavorAnim = null;
  }
}
