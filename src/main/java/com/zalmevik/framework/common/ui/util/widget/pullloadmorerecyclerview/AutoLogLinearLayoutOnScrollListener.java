/*
 * Reports list items as exposed once they are on screen while the list is idle and marked visible
 * to the user. Each idle pass reads the data list from an adapter implementing DataListProvider,
 * takes the visible position range from the layout manager, checks each item's on-screen
 * rectangle, and calls ExposeCallback.onExpose for items whose key is not yet in mRecordedSet. The
 * manual triggers (loadFirstTime, onScrollStateChanged(), setVisibleToUser) only run a pass once
 * setRecyclerView has been called, and nothing is reported until setVisibleToUser(true), since
 * isVisibleToUser starts false.
 */
package com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalmevik.framework.common.ui.component.common.ui.layoutmanager.GalleryLayoutManager;
import com.kwai.robust.PatchProxy;

import java.util.HashSet;
import java.util.List;

public class AutoLogLinearLayoutOnScrollListener<Data> extends RecyclerView.OnScrollListener {
    /**
     * Keys already reported; a key found here is not reported again until reset() clears it, even
     * if it shows up at another position.
     */
    public final HashSet<String> mRecordedSet = new HashSet<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public RecyclerView recyclerView;
    public final ExposeCallback<Data> autoLogAdapter;

    /**
     * Global right and bottom edges of the RecyclerView, refreshed on each pass; items whose
     * visible rect starts past them are skipped.
     */
    public int recyclerEnd = 0;
    public int recyclerBottom = 0;
    public boolean isVisibleToUser = false;
    //是否由控件自动管理曝光Set
    public boolean autoManageExposeSet = true;

    public AutoLogLinearLayoutOnScrollListener(ExposeCallback<Data> autoLogAdapter) {
        this.autoLogAdapter = autoLogAdapter;
    }

    /**
     * Largest non-negative entry, used as the last visible position across staggered spans;
     * negative entries such as RecyclerView.NO_POSITION are ignored, and 0 comes back when none
     * remain. Example: {3, -1, 5} gives 5.
     */
    public int findMax(int[] lastPositions) {
        int max = 0;
        for (int value : lastPositions) {
            if (value >= 0 && value > max) {
                max = value;
            }
        }
        return max;
    }

    public int findMin(int[] lastPositions) {
        // (1 << 31) is Integer.MIN_VALUE, so subtracting 1 wraps to Integer.MAX_VALUE; if every
        // span reports a negative position the result stays at that value and the exposure loop in
        // onScrollStateChanged runs zero times.
        int min = (1 << 31) - 1;
        for (int value : lastPositions) {
            if (value >= 0 && value < min) {
                min = value;
            }
        }
        return min;
    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    /**
     * Starts a fresh round: with automatic management the recorded keys are cleared, then an idle
     * pass runs 333 ms later on the main thread, using whatever layout is in place by then.
     */
    public void loadFirstTime() {
        if (PatchProxy.applyVoid(null, this, AutoLogLinearLayoutOnScrollListener.class, "4")) {
            return;
        }
        if (autoManageExposeSet) {
            reset();
        }
        if (recyclerView != null) {
            mainHandler.postDelayed(() -> onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE), 333);
        }
    }

    public void onScrollStateChanged() {
        if (PatchProxy.applyVoid(null, this, AutoLogLinearLayoutOnScrollListener.class, "2")) {
            return;
        }
        if (recyclerView != null) {
            onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    public void reset() {
        if (PatchProxy.applyVoid(null, this, AutoLogLinearLayoutOnScrollListener.class, "3")) {
            return;
        }
        mRecordedSet.clear();
    }

    public void setAutoManageExposeSet(boolean autoManageExposeSet) {
        this.autoManageExposeSet = autoManageExposeSet;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Setting true runs a pass at once; setting false only blocks later passes and keeps the keys
     * already recorded.
     */
    public void setVisibleToUser(boolean visibleToUser) {
        if (PatchProxy.isSupport(AutoLogLinearLayoutOnScrollListener.class) && PatchProxy.applyVoidOneRefs(visibleToUser, this, AutoLogLinearLayoutOnScrollListener.class, "1")) {
            return;
        }
        isVisibleToUser = visibleToUser;
        if (recyclerView != null) {
            onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (PatchProxy.isSupport(AutoLogLinearLayoutOnScrollListener.class) && PatchProxy.applyVoidTwoRefs(recyclerView, newState, this, AutoLogLinearLayoutOnScrollListener.class, "5")) {
            return;
        }
        // Only the idle state leads to a pass; dragging and settling return at once.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                break;
            default:
                return;
        }
        if (!isVisibleToUser) {
            return;
        }
        final List<Data> dataList;
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Positions are used as indexes into this list, so the adapter's data list must line up
        // with its adapter positions.
        if (adapter instanceof DataListProvider) {
            dataList = ((DataListProvider) adapter).getDataList();
        } else {
            dataList = null;
        }
        if (dataList == null) {
            return;
        }
        if (adapter.getItemCount() == 0) {
            return;
        }

        int firstVisibleItemPosition = -1;
        int lastVisibleItemPosition = -1;
        final int orientation;
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager and is handled by the linear branch; a
        // layout manager of any type not listed here ends the pass with nothing reported.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            firstVisibleItemPosition = findMin(staggeredGridLayoutManager.findFirstVisibleItemPositions(null));
            lastVisibleItemPosition = findMax(staggeredGridLayoutManager.findLastVisibleItemPositions(null));
            orientation = staggeredGridLayoutManager.getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            orientation = linearLayoutManager.getOrientation();
        } else if (layoutManager instanceof GalleryLayoutManager) {
            GalleryLayoutManager linearLayoutManager = (GalleryLayoutManager) layoutManager;
            firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            orientation = linearLayoutManager.getOrientation();
        } else {
            return;
        }

        Rect titleLogRect = new Rect();
        recyclerView.getGlobalVisibleRect(titleLogRect);
        recyclerEnd = titleLogRect.right;
        recyclerBottom = titleLogRect.bottom;

        Rect scrollRect = new Rect();
        for (int exposePosition = firstVisibleItemPosition; exposePosition <= lastVisibleItemPosition; exposePosition++) {
            View exposeView = layoutManager.findViewByPosition(exposePosition);
            if (exposeView == null) {
                continue;
            }
            scrollRect.setEmpty();
            // viewHeight and recyclerViewHeight measure along the scroll axis: heights for
            // vertical lists, widths for horizontal ones.
            int viewHeight = (orientation == OrientationHelper.VERTICAL) ? (exposeView.getHeight()) : (exposeView.getWidth());
            StringBuilder sb = new StringBuilder();
            sb.append("viewHeight = ").append(viewHeight);

            final int recyclerViewHeight = (orientation == OrientationHelper.VERTICAL) ? (recyclerView.getHeight()) : (recyclerView.getWidth());
            StringBuilder sb2 = new StringBuilder();
            sb2.append("recyclerViewHeight = ").append(recyclerViewHeight);
            // A RecyclerView with zero extent along that axis means every item in the range is
            // skipped.
            if (recyclerViewHeight != 0) {
                final int fixedTop = (orientation == OrientationHelper.VERTICAL) ? (exposeView.getTop()) : (exposeView.getLeft());
                final int fixedBottom = (orientation == OrientationHelper.VERTICAL) ? (exposeView.getBottom()) : (exposeView.getRight());
                exposeView.getGlobalVisibleRect(scrollRect);
                if (scrollRect.bottom == scrollRect.top || scrollRect.right == scrollRect.left) {
                    //item不可见
                    continue;
                }

                if (scrollRect.left > recyclerEnd) {
                    continue;
                }
                if (scrollRect.top > recyclerBottom) {
                    continue;
                }
                // A position past the end of the data list, or a null item, ends the whole pass
                // rather than just this item, so later positions in the range are not checked.
                if (exposePosition >= dataList.size()) {
                    return;
                }
                final Data data = dataList.get(exposePosition);
                if (data == null) {
                    return;
                }
                // Any exception from getExposeKey or onExpose is ignored; if onExpose throws, the
                // key is not recorded, so the item is offered again on the next pass.
                try {
                    String key = autoLogAdapter.getExposeKey(data);
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    if (mRecordedSet.contains(key)) {
                        continue;
                    }
                    autoLogAdapter.onExpose(data, exposePosition);
                    // With autoManageExposeSet false nothing is added here, so the caller must
                    // fill the public mRecordedSet itself, or each idle pass reports every visible
                    // item again.
                    if (autoManageExposeSet) {
                        mRecordedSet.add(key);
                    }

                } catch (Exception ignore) {
                }

                StringBuilder sb3 = new StringBuilder();
                sb3.append("viewTop = ").append(fixedTop);

                StringBuilder sb4 = new StringBuilder();
                sb4.append("viewBottom = ").append(fixedBottom);

                StringBuilder sb5 = new StringBuilder();
                sb5.append("exposePosition = ").append(exposePosition).append(" in ").append(recyclerView);

            }
        }

        StringBuilder sb6 = new StringBuilder();
        sb6.append("firstVisibleItemPosition = ").append(firstVisibleItemPosition);

        StringBuilder sb7 = new StringBuilder();
        sb7.append("findLastVisibleItemPosition = ").append(lastVisibleItemPosition);

    }


    /**
     * Implemented by the adapter to hand over its backing list; with an adapter that lacks it,
     * every pass returns early.
     */
    public interface DataListProvider<T> {
        List<T> getDataList();
    }

    /**
     * getExposeKey gives the identity used to avoid repeat reports; a null or empty key skips the
     * item without reporting it.
     */
    public interface ExposeCallback<Data> {
        String getExposeKey(Data data);

        void onExpose(Data data, int position);
    }
}
