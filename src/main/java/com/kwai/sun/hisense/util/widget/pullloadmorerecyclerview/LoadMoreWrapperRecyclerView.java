/*
 * Wraps a vertical RecyclerView and asks a PullLoadMoreListener for more data when a forward
 * scroll brings the last visible item near the end of the list. The scroll listener sets
 * isLoadMore before the request, and finishLoadMore or setIsLoadMore(false) clears it; while it is
 * set, further scroll events do not ask again. hasMore set to false stops requests entirely.
 */
package com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.R;

public class LoadMoreWrapperRecyclerView extends FrameLayout {

    public RecyclerView recyclerView;

    public PullLoadMoreListener loadMoreListener;

    public boolean hasMore = true;
    public boolean isLoadMore = false;
    public Context context;

    public LoadMoreWrapperRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreWrapperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.layout_my_card_wrapper_recycler_view, this, true);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // With 20 items, a load fires once the last visible index reaches 17 or beyond.
            public static final int NEAR_END_OFFSET = 3;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int totalItemCount = layoutManager.getItemCount();
                // For other layout managers this stays 0, which matches only when the item count
                // is 3 or less.
                int lastVisibleItem = 0;

                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
                    // A completely visible item is preferred, so the load waits until that item is
                    // fully shown; NO_POSITION comes back when no item fits entirely, for example
                    // one taller than the list.
                    lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                    // Fall back to the last partly visible item when no item is fully visible
                    if (lastVisibleItem == RecyclerView.NO_POSITION) {
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    }
                }

                // Check if the last visible item is near the end
                boolean isNearEnd = lastVisibleItem >= totalItemCount - NEAR_END_OFFSET;

                // RecyclerView also calls onScrolled with dx and dy of 0 after layout changes, so
                // requiring a positive delta limits loads to scrolls toward the end; scrolling
                // back never triggers one.
                if (getHasMore() && isNearEnd && !getIsLoadMore() && (dx > 0 || dy > 0)) {
                    // The flag is set before the callback, so a listener that finishes
                    // synchronously can still clear it with finishLoadMore.
                    setIsLoadMore(true);
                    loadMore();
                }
            }
        });

        // The layout manager is installed after the listener is added; the listener reads it on
        // every scroll, so a replaced layout manager is picked up too.
        setupLayoutManager();
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public boolean getIsLoadMore() {
        return isLoadMore;
    }

    public void loadMore() {
        // Does nothing without a listener or once hasMore is false, and it leaves isLoadMore
        // unchanged.
        if (loadMoreListener != null && hasMore) {
            // Request load more data
            loadMoreListener.onLoadMore();
        }
    }

    public void setupLayoutManager() {
        // Built from the stored context and always vertical; it replaces any layout manager
        // already set.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 完成加载更多
     */
    public void finishLoadMore() {
        // Reset loading state.
        isLoadMore = false;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        // A null adapter is ignored and the current one stays.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    /**
     * 设置上拉加载更多监听器
     *
     * @param loadMoreListener 上拉加载更多监听器
     */
    public void setOnPullLoadMoreListener(PullLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface PullLoadMoreListener {
        /**
         * 加载更多时回调
         */
        void onLoadMore();
    }
}
