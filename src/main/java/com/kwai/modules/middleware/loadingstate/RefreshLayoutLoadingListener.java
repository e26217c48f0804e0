package com.kwai.modules.middleware.loadingstate;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Shows a list's loading through its pull-to-refresh spinner rather than a view of its own.
 */
public class RefreshLayoutLoadingListener implements LoadingState {

    private final SwipeRefreshLayout mRefreshLayout;

    public RefreshLayoutLoadingListener(SwipeRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
    }

    @Override
    public void setLoading(boolean shown) {
        mRefreshLayout.setRefreshing(shown);
    }

    @Override
    public void setLoadingStyle(int style) {
    }

    @NonNull
    @Override
    public View getView() {
        return mRefreshLayout;
    }

    /** The spinner is the refresh layout's own: nothing is added to the loading view. */
    @Override
    public boolean shouldAddView() {
        return false;
    }
}
