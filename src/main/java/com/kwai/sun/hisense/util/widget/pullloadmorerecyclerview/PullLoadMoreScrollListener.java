/*
 * Starts a page load when scrolling brings the end of a PullLoadMoreRecyclerView into view. On
 * each scroll event it finds the last visible position for the current layout manager. It then
 * marks the owner as loading and calls triggerLoadMore when that position is the last or
 * third-from-last item, the scroll moved right or down, and the owner's flags allow it.
 */
package com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class PullLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private final PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    public PullLoadMoreScrollListener(PullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
        this.pullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = 0;
        // Grid is tested before linear because GridLayoutManager extends LinearLayoutManager. When
        // no item is completely visible, for example an item taller than the list, it falls back
        // to the last partly visible position.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            lastVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition == RecyclerView.NO_POSITION) {
                lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition == RecyclerView.NO_POSITION) {
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager){
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // One entry per span holds that span's last completely visible position, and the
            // largest is taken as the list's last.
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
            lastVisibleItemPosition = findMaxPosition(lastPositions);
            staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
        }
        //判断是否滑动到列表末尾附近，同时是向下或向右滑动
        boolean isBottom = (lastVisibleItemPosition == totalItemCount - 3 || lastVisibleItemPosition == totalItemCount - 1);
        if (pullLoadMoreRecyclerView.getPushRefreshEnable()
                && !pullLoadMoreRecyclerView.isRefresh()
                && pullLoadMoreRecyclerView.hasMore()
                && isBottom
                && !pullLoadMoreRecyclerView.isLoadMore()
                && (dx > 0 || dy > 0)) {
            // The flag is set before the trigger, so later scroll events skip the check until
            // finishLoadMore clears it.
            pullLoadMoreRecyclerView.setIsLoadMore(true);
            pullLoadMoreRecyclerView.triggerLoadMore();
        }
    }

    /**
     * Plain maximum with no filtering of negatives, so {-1, 5} gives 5 and {-1, -1} gives -1.
     */
    private int findMaxPosition(int[] positions) {
        int max = positions[0];
        for (int value : positions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
