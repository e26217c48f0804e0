/*
 * ButterKnife binding for HomeListPicTextFragment: the constructor finds six views under the given
 * root by id and assigns them to the fragment's fields, and unbind nulls the same six fields.
 * Lookups fail fast on a missing id or a wrong view type, and unbind may run only once.
 */
package com.kwai.sun.hisense.ui.feed.picfeed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeListPicTextFragment_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and nulled by unbind; null marks a cleared binding.
   */
  public HomeListPicTextFragment fragment;

  @UiThread
  public HomeListPicTextFragment_ViewBinding(HomeListPicTextFragment feed, View source) {
    this.fragment = feed;
    feed.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'",
        SmartRefreshLayout.class);
    feed.feedRv = Utils.findRequiredViewAsType(source, R.id.feed_rv, "field 'feedRv'",
        PullLoadMoreRecyclerView.class);
    // Untyped lookup, so this id can hold any kind of view.
    feed.feed_rv_p = Utils.findRequiredView(source, R.id.feed_rv_p, "field 'feed_rv_p'");
    feed.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'",
        GlobalEmptyView.class);
    feed.mFavorAnim = Utils.findRequiredViewAsType(source, R.id.favor_anim, "field 'mFavorAnim'",
        LottieAnimationView.class);
    feed.ll_rv_line = Utils.findRequiredView(source, R.id.ll_rv_line, "field 'll_rv_line'");
  }

  /**
   * Overrides of unbind must call this version so the fields still get cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    HomeListPicTextFragment feed = this.fragment;
    if (feed == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    feed.refreshSrl = null;
    feed.feedRv = null;
    feed.feed_rv_p = null;
    feed.mEmptyView = null;
    feed.mFavorAnim = null;
    feed.ll_rv_line = null;
  }
}
