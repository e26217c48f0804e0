/*
 * Binds five views of the podcast feed fragment's layout to fields on the fragment, and clears
 * them again on unbind. The constructor looks up each view by id in the given root and casts it to
 * the field's type, and unbind nulls the same fields. The two calls must run in that order, and
 * unbind may run only once per binding.
 */
package com.kwai.sun.hisense.ui.podcast.home.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.gold.view.GoldTipView;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PodcastFeedFragment_ViewBinding implements Unbinder {
  public PodcastFeedFragment target;

  @UiThread
  public PodcastFeedFragment_ViewBinding(PodcastFeedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so a layout change surfaces here at bind time.
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.feedRv = Utils.findRequiredViewAsType(source, R.id.feed_rv, "field 'feedRv'", PullLoadMoreRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", GlobalEmptyView.class);
    target.mFavorAnim = Utils.findRequiredViewAsType(source, R.id.favor_anim, "field 'mFavorAnim'", LottieAnimationView.class);
    target.vwGold = Utils.findRequiredViewAsType(source, R.id.vw_gold, "field 'vwGold'", GoldTipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodcastFeedFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshSrl = null;
    target.feedRv = null;
    target.mEmptyView = null;
    target.mFavorAnim = null;
    target.vwGold = null;
  }
}
