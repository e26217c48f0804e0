/*
 * A list fragment that acts as the view for a ListPresenter. In onViewCreated it takes the
 * presenter from the subclass and builds the footer state and a full-size loading overlay; in
 * onActivityCreated it subscribes the presenter (unless turned off) and routes overlay clicks to a
 * refresh. Both setup steps are skipped when isOldView() is true. Scrolling asks the presenter to
 * load more near the end, and showDatas, showEmptyView and showLoadingErrorView turn presenter
 * results into adapter updates and overlay states. The presenter is unsubscribed in onDestroy.
 */
package com.kwai.modules.middleware.fragment.mvp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import camera3.Preconditions;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.modules.middleware.R;
import com.kwai.modules.middleware.activity.BActivity;
import com.kwai.modules.middleware.fragment.BaseListFragment;
import com.kwai.modules.middleware.loadingstate.DefaultFooterLoadingView;
import com.kwai.modules.middleware.loadingstate.FooterLoadingState;
import com.kwai.modules.middleware.loadingstate.LoadingView;
import com.kwai.modules.middleware.loadingstate.RefreshLayoutLoadingListener;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import java.util.List;

public abstract class MvpListFragment extends BaseListFragment implements ListMvp.ListView2 {
    private ListMvp.ListPresenter mPresenter;
    protected FooterLoadingState mFooterLoadingView;

    /**
     * 距离底部的item数量,当还有几个item到底部的时候就开始加载更多
     */
    private int mLastPosition = 1;

    /**
     * 标记是否开启加载更多功能
     */
    private boolean mLoadMoreEnable = true;

    /**
     * Created in onViewCreated; setLoadingIndicator, the show and hide methods and
     * setLoadingErrorViewEnable use it without a null check, so they must only run after the view
     * exists.
     */
    protected LoadingView mLoadingStateView = null;
    private boolean mErrorViewEnable = true;

    protected abstract ListMvp.ListPresenter getPresenter();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isOldView()) {
            return;
        }

        // The scroll, refresh, click and destroy paths all call through mPresenter, so
        // getPresenter must hand back the presenter by this point.
        mPresenter = Preconditions.checkNotNull(getPresenter());
        mRecyclerView.setNestedScrollingEnabled(true);
        if (mRefreshLayout != null) {
            mRefreshLayout.setNestedScrollingEnabled(false);
        }

        // Default footer built on the recycler view; setFooterLoadingView can replace it
        // afterwards.
        mFooterLoadingView = DefaultFooterLoadingView.Companion.create(mRecyclerView);

        mLoadingStateView = createLoadingView((ViewGroup) view);
        // The overlay is added last and fills the root, so it is drawn above the list; the root
        // view must be a ViewGroup for these casts.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) view).addView(mLoadingStateView, lp);
        if (mRefreshLayout != null && mRefreshLayout.isEnabled()) {
            mLoadingStateView.setStates(new RefreshLayoutLoadingListener(mRefreshLayout), null, null);
        }
    }

    protected LoadingView createLoadingView(ViewGroup parentView) {
        return LoadingView.Companion.create(parentView);
    }

    protected void setFooterLoadingView(FooterLoadingState footerLoadingView) {
        mFooterLoadingView = footerLoadingView;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (isOldView()) {
            return;
        }

        // Nothing else in this class calls subscribe, so a subclass returning false from
        // isAutoSubscribe must start the presenter itself.
        if (isAutoSubscribe()) {
            mPresenter.subscribe();
        }

        if (mLoadingStateView != null) {
            mLoadingStateView.setLoadingListener(
                new LoadingView.LoadingClickAdapter() {
                    @Override
                    public void onViewClicked() {
                        // With BaseListPresenter's onRefresh this call comes back to this
                        // fragment's onRefresh, which clears the overlay and sets the footer to
                        // loading.
                        mPresenter.onRefresh();
                    }
                }
            );
        }
    }

    /**
     * 设置是否使用错误引导页面（默认使用）
     */
    protected void setLoadingErrorViewEnable(boolean enable) {
        mErrorViewEnable = enable;
        // Needs mLoadingStateView, so it can only be called after onViewCreated.
        mLoadingStateView.getErrorState().setStateEnable(enable);
        mLoadingStateView.getEmptyState().setStateEnable(enable);
    }

    protected boolean isErrorViewEnable() {
        return mErrorViewEnable;
    }

    /**
     * 如果listview不需要加载更多，调用这个方法传false进去
     */
    protected void setLoadMoreEnable(boolean enable) {
        // Before the footer exists the flag is left unchanged, so disabling load-more this early
        // has no effect.
        if (mFooterLoadingView == null) {
            return;
        }
        if (!enable) {
            mFooterLoadingView.showFinished();
        }
        mLoadMoreEnable = enable;
    }

    /**
     * 设置距离listview尾部几个Item的时候开始加载更多，默认是1，也就是距离底部1个Item的时候开始
     */
    protected void setLastPositionToLoadMore(int positionToLoad) {
        mLastPosition = positionToLoad;
    }

    @Override
    protected void onRecyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onRecyclerViewScrolled(recyclerView, dx, dy);
        // A finished footer stops load-more requests unless a subclass returns true from
        // onScrollWhenFooterEnd.
        if (mFooterLoadingView != null && mFooterLoadingView.isFinished() && !onScrollWhenFooterEnd()) {
            return;
        }
        // Scroll events arrive in bursts; skipping while a fetch runs keeps loadMore from being
        // requested again for the same page.
        if (mPresenter.isFetching()) {
            return;
        }
        int totalCount;
        int endPosition;

        // load more once the last visible item is mLastPosition items or fewer before the end
        switch (getLayoutManagerType()) {
            // Any layout manager type other than these three cases never triggers load-more.
            case 1:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mLayoutManager;
                endPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                totalCount = linearLayoutManager.getItemCount();
                // Fires at or past the threshold. With 20 items and mLastPosition 1 this happens
                // when position 19 is reported; with mLastPosition 3 it happens from position 17.
                if (endPosition >= totalCount - mLastPosition) {
                    mPresenter.loadMore();
                }
                break;
            case 2:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
                endPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                totalCount = gridLayoutManager.getItemCount();
                if (endPosition >= totalCount - mLastPosition) {
                    mPresenter.loadMore();
                }
                break;
            case 3:
                StaggeredGridLayoutManager sLayoutManager = (StaggeredGridLayoutManager) mLayoutManager;
                // A staggered grid reports one last position per span; passing null lets it
                // allocate the array, and the largest entry is used, e.g. spans reporting 17 and
                // 19 give 19.
                int[] endPositions = sLayoutManager.findLastCompletelyVisibleItemPositions(null);
                endPosition = getMax(endPositions);
                totalCount = sLayoutManager.getItemCount();
                if (endPosition >= totalCount - mLastPosition) {
                    mPresenter.loadMore();
                }
                break;
        }
    }

    private int getMax(int[] positions) {
        // Expects at least one entry; a single-span array returns its only value.
        int max = positions[0];
        for (int i = 1; i < positions.length; i++) {
            if (positions[i] > max)
                max = positions[i];
        }
        return max;
    }

    @Override
    public void setLoadingIndicator(final boolean active) {
        if (active) {
            mLoadingStateView.showLoading();
        } else {
            mLoadingStateView.hideLoading();
        }
    }

    @Override
    public void showDatas(List<IModel> datas, boolean addToHead, boolean isReset) {
        // The hook runs before the adapter changes, so a subclass still sees the old list here.
        onInflateData(datas, addToHead, isReset);

        // A reset replaces the list; an empty adapter is also replaced rather than appended to;
        // otherwise the items go to index 0 when addToHead is set, or to the end.
        if (isReset) {
            mContentAdapter.setData(datas);
        } else {
            List<IModel> list = mContentAdapter.getDataList();
            if (list == null || list.isEmpty()) {
                mContentAdapter.setData(datas);
            } else {
                if (addToHead) {
                    mContentAdapter.appendData(0, datas);
                } else {
                    mContentAdapter.appendData(datas);
                }
            }
        }

        // The footer is attached only while load-more is on and the footer is not finished.
        if (mLoadMoreEnable && mFooterLoadingView != null
                && !mFooterLoadingView.isFinished()) {
            mHeaderAdapter.addFooterView(mFooterLoadingView.getView());
        }
    }

    protected void onInflateData(List<IModel> datas, boolean addToHead, boolean isReset) {

    }

    @Override
    public void showEmptyView(boolean needRetry) {
        // The loading state is hidden even when error views are disabled, so the spinner never
        // outlives the request.
        mLoadingStateView.hideLoading();
        if (!isErrorViewEnable()) {
            return;
        }

        mLoadingStateView.showEmpty(needRetry);
        mLoadingStateView.bringToFront();
    }

    @Override
    public void showLoadingErrorView(boolean needRetry) {
        mLoadingStateView.hideLoading();
        if (!isErrorViewEnable()) {
            return;
        }

        // With data on screen a toast replaces the error page, and only while the fragment is
        // visible; an empty list gets the full error overlay brought to the front.
        if (dataHasExisted()) {
            if (!isHidden() && isFragmentShown()) {
                ToastUtil.showToast(R.string.network_error);
            }
        } else {
            mLoadingStateView.showError(needRetry);
            mLoadingStateView.bringToFront();
        }
    }

    @Override
    public void onRefresh() {
        // Clears every overlay state before the new request and shows the footer as loading.
        hideLoadingError();
        setFooterLoading(true);
    }

    @Override
    public void setFooterLoading(boolean isRefresh) {
        if (mFooterLoadingView == null) {
            return;
        }
        if (!mLoadMoreEnable) { //如果不支持加载更多，footerview设置为finished状态
            mFooterLoadingView.showFinished();
            return;
        }
        // true puts the footer into loading; false marks it finished, which also stops
        // scroll-triggered load-more.
        if (isRefresh) {
            mFooterLoadingView.showLoading();
        } else {
            mFooterLoadingView.showFinished();
        }
    }

    @Override
    public void onNetWorkError() {
        ToastUtil.showToast(getString(R.string.network_error), android.widget.Toast.LENGTH_LONG);
    }

    @Override
    public boolean dataHasExisted() {
        // A missing adapter counts as no data; ListObserver.onError uses this to choose the full
        // error view.
        return mContentAdapter != null && mContentAdapter.getItemCount() > 0;
    }

    @Override
    public BActivity getAttachedActivity() {
        // The host activity must be a BActivity for this cast; before attachment it returns null.
        return (BActivity) getActivity();
    }

    @Override
    protected void onTriggerRefresh() {
        // Sends the base fragment's refresh trigger to the presenter, the same route as an overlay
        // click.
        mPresenter.onRefresh();
    }

    protected void hideLoadingError() {
        mLoadingStateView.hideLoading();
        mLoadingStateView.hideError();
        mLoadingStateView.hideEmpty();
        mLoadingStateView.hideIfIdle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is null if onViewCreated never reached the assignment.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returning the fragment makes BaseListPresenter observe it, so the presenter's onDestroy
        // runs at the fragment's ON_DESTROY.
        return this;
    }

    /**
     * 控制当滑到底部之后继续反复滑动时，是否重新加载一遍请求
     */
    protected boolean onScrollWhenFooterEnd() {
        return false;
    }

    /**
     * 是否使用自动subscribe功能（默认使用）
     */
    protected boolean isAutoSubscribe() {
        return true;
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
