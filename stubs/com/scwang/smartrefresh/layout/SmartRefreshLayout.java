// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by a registry here): a
// pull-to-refresh container. It is androidx's SwipeRefreshLayout under the library's names: a pull
// on the content tells the OnRefreshListener, finishRefresh hides the spinner, and
// setEnableRefresh turns pulling on or off; autoRefresh shows the spinner and tells the listener.
// Load-more: when the content is scrolled down to its end, the OnLoadMoreListener is told once,
// until finishLoadMore; setting a load-more listener turns load-more on unless setEnableLoadMore
// chose otherwise.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import android.view.ViewGroup;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean loadMoreSetManually;
    private boolean loadingMore;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(
            com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        super.setOnRefreshListener(listener == null ? null : () -> listener.onRefresh(this));
        return this;
    }

    /** Hands the one listener both jobs (setOnRefreshListener and setOnLoadMoreListener). */
    public RefreshLayout setOnRefreshLoadMoreListener(
            com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetManually) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    /** Ends the refresh; the stand-in shows no success or failure state, so both end alike. */
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }

    /** Ends the load-more; the stand-in shows no success or failure state, so both end alike. */
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetManually = true;
        enableLoadMore = enabled;
        return this;
    }

    /** With no more data the end of the content asks for no further page, until it is set back. */
    /** Here load-more comes only when the content is scrolled to its end, as a pull-up would bring it: nothing to turn off. */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public boolean autoRefresh() {
        if (isRefreshing() || !isEnabled()) {
            return false;
        }
        setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    onContentScrolled(recyclerView, dy);
                }
            });
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onContentScrolled(v, y - oldY));
        }
    }

    /** Content that holds its list inside another view (a list with a footer) can be pulled down only at the list's top. */
    @Override
    public boolean canChildScrollUp() {
        return super.canChildScrollUp() || listCanScrollUp(this);
    }

    private static boolean listCanScrollUp(View view) {
        if (view instanceof RecyclerView) {
            return view.canScrollVertically(-1);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (listCanScrollUp(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onContentScrolled(View content, int dy) {
        if (dy > 0 && enableLoadMore && !noMoreData && loadMoreListener != null && !loadingMore && !isRefreshing()
                && !content.canScrollVertically(1)) {
            loadingMore = true;
            loadMoreListener.onLoadMore(this);
        }
    }
}
