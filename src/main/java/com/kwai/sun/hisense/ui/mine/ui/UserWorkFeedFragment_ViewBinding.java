/*
 * Binds four required views of UserWorkFeedFragment by id into its fields: the refresh layout, the
 * load-more recycler, the empty view and a Lottie animation. unbind clears them again. No
 * listeners are attached here, so unbind only nulls fields.
 */
package com.kwai.sun.hisense.ui.mine.ui;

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
  public UserWorkFeedFragment target;

  @UiThread
  public UserWorkFeedFragment_ViewBinding(UserWorkFeedFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is absent or its view is not the stated class, and
    // the error names the field.
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.feedRv = Utils.findRequiredViewAsType(source, R.id.feed_rv, "field 'feedRv'", PullLoadMoreRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", GlobalEmptyView.class);
    target.mFavorAnim = Utils.findRequiredViewAsType(source, R.id.favor_anim, "field 'mFavorAnim'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWorkFeedFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshSrl = null;
    target.feedRv = null;
    target.mEmptyView = null;
    target.mFavorAnim = null;
  }
}
