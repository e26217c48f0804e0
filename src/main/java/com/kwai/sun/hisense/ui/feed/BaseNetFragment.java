package com.kwai.sun.hisense.ui.feed;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.zalmevik.framework.common.ui.ui.view.NetStateView;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.velbeno.utility.ScreenUtil;

/**
 * Subclass layouts must contain view_net_state, because the generated binding requires it.
 */
public abstract class BaseNetFragment extends BaseFragment {

    @BindView(R.id.view_net_state)
    NetStateView netStateView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // netStateView must already be bound at this point, since the retry listener is set on it.
        setupRetryListener();
    }

    private void onNetRetry(View view) {
        onRetry();
    }

    private void setupRetryListener() {
        netStateView.setRetryListener(this::onNetRetry);
    }

    /**
     * 网络错误页点击重试时回调，默认隐藏错误页
     */
    protected void onRetry() {
        // Overrides that skip super leave the error view visible after a retry tap.
        hideNetState();
    }

    protected boolean isNetError(Throwable throwable){
        return ErrorHandler.isNetworkError(throwable);
    }

    protected void showNetState() {
        ScreenUtil.setVisibility(netStateView, View.VISIBLE, false);
    }

    protected void hideNetState() {
        ScreenUtil.setVisibility(netStateView, View.GONE, false);
    }

    protected void showErrorView() {
        showNetState();
    }

    /**
     * A network error shows the error view and counts as handled; any other error is left to the
     * caller.
     */
    protected boolean handleError(Throwable throwable) {
        if (isNetError(throwable)) {
            showNetState();
            return true;
        }
        return false;
    }

    /**
     * Starts a (re)load: the error view is hidden. Subclasses call super and then request their
     * data.
     */
    protected void loadData() {
        hideNetState();
    }

    /**
     * The base runs no request of its own, so nothing is loading here; a subclass that tracks its
     * request overrides this.
     */
    protected boolean isLoading() {
        return false;
    }

    /**
     * Told each time the fragment becomes visible or invisible to the user.
     */
    protected void onUserVisibleChanged(boolean visibleToUser) {
    }

    @Override
    protected void dispatchVisible(boolean isInit) {
        super.dispatchVisible(isInit);
        onUserVisibleChanged(true);
    }

    @Override
    protected void dispatchInvisible(boolean isInit) {
        super.dispatchInvisible(isInit);
        onUserVisibleChanged(false);
    }
}
