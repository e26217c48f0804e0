/*
 * Starts paged loading on a PullLoadMoreRecyclerView when the user scrolls near the end of the
 * list. Both scroll callbacks ask shouldLoadMore, which finds the last visible position for
 * linear, grid or staggered layouts and compares it with the item count. The callbacks then check
 * the view's enable, refresh, has-more and loading flags before calling loadMore. lastLoadTime,
 * shared by both callbacks, limits triggers to one per MIN_INTERVAL_MS. Each method first offers
 * the call to PatchProxy and returns early when that handles it.
 */
package ui.loadmore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class LoadMoreListener extends RecyclerView.OnScrollListener {
    public final PullLoadMoreRecyclerView loadMoreView;
    public static final int LOAD_THRESHOLD = 3;
    /**
     * Clock time of the last triggered load; the initial 0 lets the first load through at once.
     */
    public long lastLoadTime = 0;
    public static final long MIN_INTERVAL_MS = 1000;

    public LoadMoreListener(PullLoadMoreRecyclerView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    // True when the last visible item is near the end of the list and no load was triggered within MIN_INTERVAL_MS.
    public final boolean shouldLoadMore(long timestamp, RecyclerView recyclerView) {
        // A hook result other than the PatchProxyResult class marker replaces the computed answer.
        if (PatchProxy.isSupport(LoadMoreListener.class)) {
            Object result = PatchProxy.applyTwoRefs(timestamp, recyclerView, this, LoadMoreListener.class, "3");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null) return false;
        // Throttle check: with lastLoadTime at 5000, a check at 5600 returns false, while one at
        // 6000 goes on.
        if (System.currentTimeMillis() - lastLoadTime < MIN_INTERVAL_MS) return false;
        int lastVisible = 0;

        final int totalCount = lm.getItemCount();

        // GridLayoutManager extends LinearLayoutManager, so it is tested first; both branches take
        // the last fully visible position.
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            glm.findFirstVisibleItemPosition();
            lastVisible = glm.findLastCompletelyVisibleItemPosition();
            // -1 means no item is fully visible, for instance when an item is taller than the
            // view, so the partly visible last item is used instead.
            if (lastVisible == -1) {
                lastVisible = glm.findLastVisibleItemPosition();
            }
        } else if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            llm.findFirstVisibleItemPosition();
            lastVisible = llm.findLastCompletelyVisibleItemPosition();
            if (lastVisible == -1) {
                lastVisible = llm.findLastVisibleItemPosition();
            }
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) lm;
            // Staggered layouts report one last fully visible position per span; the largest one
            // stands for the list's last visible item.
            int[] lastVisiblePositions = new int[sglm.getSpanCount()];
            lastVisiblePositions = sglm.findLastCompletelyVisibleItemPositions(lastVisiblePositions);
            lastVisible = findMax(lastVisiblePositions);
            int[] firstVisiblePositions = sglm.findFirstVisibleItemPositions(lastVisiblePositions);
            int firstVisiblePosition = firstVisiblePositions[0];
        }
        // Only two exact positions match. With 20 items, a last visible index of 17 or 19 returns
        // true, while 18 returns false. With any other layout manager lastVisible stays 0, which
        // matches only when the list holds 1 or 3 items.
        return lastVisible == totalCount - LOAD_THRESHOLD ||
                lastVisible == totalCount - 1;
    }

    /**
     * Returns the largest entry; the array must hold at least one element, or arr[0] throws.
     */
    public final int findMax(int[] arr) {
        int max = arr[0];
        for (int v : arr) {
            if (v > max) max = v;
        }
        return max;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (PatchProxy.isSupport(LoadMoreListener.class) && PatchProxy.applyVoidTwoRefs(recyclerView, newState, this, LoadMoreListener.class, "2")) return;
        // Only the idle state is handled here, and unlike onScrolled no scroll direction is
        // required.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            long currentTime = System.currentTimeMillis();
            boolean shouldLoad = shouldLoadMore(currentTime, recyclerView);
            if (loadMoreView.getPushRefreshEnable() &&
                    !loadMoreView.isRefresh() &&
                    loadMoreView.isHasMore() &&
                    shouldLoad &&
                    !loadMoreView.isLoadMore()) {
                // The loading flag is set before loadMore, so further scroll events fail the
                // isLoadMore test while it stays set.
                loadMoreView.setIsLoadMore(true);
                loadMoreView.loadMore();
                lastLoadTime = currentTime;
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.isSupport(LoadMoreListener.class) && PatchProxy.applyVoidThreeRefs(recyclerView, dx, dy, this, LoadMoreListener.class, "1")) return;
        super.onScrolled(recyclerView, dx, dy);

        long currentTime = System.currentTimeMillis();
        boolean shouldLoad = shouldLoadMore(currentTime, recyclerView);

        // dx > 0 || dy > 0 limits triggering to scrolling right or down; scrolling up or left near
        // the end never loads from here.
        if (loadMoreView.getPushRefreshEnable() &&
                !loadMoreView.isRefresh() &&
                loadMoreView.isHasMore() &&
                shouldLoad &&
                !loadMoreView.isLoadMore() &&
                (dx > 0 || dy > 0)) {
            loadMoreView.setIsLoadMore(true);
            loadMoreView.loadMore();
            lastLoadTime = currentTime;
        }
    }

}
