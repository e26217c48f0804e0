/*
 * Binds the home feed fragment's refresh layout, recycler list, empty-state view and favor
 * animation from its inflated layout, and releases them in unbind. The constructor must finish
 * before the fragment uses these fields. unbind may run only once, and a second call throws.
 */
package com.zalmevik.feed.main.feed;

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

public class HomeListFragment_ViewBinding implements Unbinder {
    public HomeListFragment fragment;

    /**
     * Each lookup throws an IllegalStateException naming the field if its id is missing or its
     * view has another class.
     */
    @UiThread
    public HomeListFragment_ViewBinding(HomeListFragment fragment, View source) {
        this.fragment = fragment;

        fragment.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
        fragment.feedRv = Utils.findRequiredViewAsType(source, R.id.feed_rv, "field 'feedRv'", PullLoadMoreRecyclerView.class);
        fragment.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", GlobalEmptyView.class);
        fragment.mFavorAnim = Utils.findRequiredViewAsType(source, R.id.favor_anim, "field 'mFavorAnim'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeListFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the null check above rejects a repeated unbind.
        this.fragment = null;

        fragment.refreshSrl = null;
        fragment.feedRv = null;
        fragment.mEmptyView = null;
        fragment.mFavorAnim = null;
    }
}
