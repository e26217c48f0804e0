/*
 * Logs each RecyclerView item as exposed once scrolling settles. Each idle pass runs only while
 * the screen is marked visible. It walks the positions from the first to the last visible item and
 * skips children whose on-screen area has zero height or starts below the list's bottom edge. It
 * reads each remaining item from an adapter implementing DataListProvider and hands it to the
 * callback. The callback's key for each logged item goes into a set, so the item is not logged
 * again until reset. setVisibleToUser, onScrollStateChanged() and loadFirstTime re-run the pass
 * only after setRecyclerView has supplied the list.
 */
package com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import android.util.Log;

import java.util.HashSet;
import java.util.List;

public class AutoLogLinearLayoutOnScrollListener<Data> extends RecyclerView.OnScrollListener {
    /**
     * Keys already logged, kept across all passes and emptied only by reset or loadFirstTime.
     */
    private final HashSet<String> mRecordedSet = new HashSet<>();
    /**
     * Bound to the main looper, so the delayed pass from loadFirstTime runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AutoLogCallback<Data> autoLogAdapter;
    /**
     * 用于主动触发埋点的RecyclerView
     */
    private RecyclerView recyclerView;
    /**
     * Screen-global y of the list's bottom edge, refreshed on every pass and compared with each
     * child's global top.
     */
    private int recyclerBottom = 0;
    /**
     * 界面是否可见
     */
    private boolean isVisibleToUser = false;


    /**
     * 获取界面是否可见
     *
     * @return 是否可见
     */
    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }


    /**
     * 设置界面是否可见并且埋点
     *
     * @param visibleToUser 是否可见
     */
    public void setVisibleToUser(boolean visibleToUser) {
        // Setting true logs what is on screen now; setting false also runs a pass, but it stops at
        // the visibility check and logs nothing.
        isVisibleToUser = visibleToUser;
        if (recyclerView != null) {
            onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    public void onScrollStateChanged() {
        if (recyclerView != null) {
            onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        }
    }


    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void reset() {
        mRecordedSet.clear();
    }

    public void loadFirstTime() {
        reset();
        if (recyclerView != null) {
            // The pass runs 333 ms later and reads the recyclerView field only when it runs, so
            // the key set is empty before anything is logged.
            mainHandler.postDelayed(() -> onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE), 333);
        }
    }

    public AutoLogLinearLayoutOnScrollListener(AutoLogCallback<Data> autoLogAdapter) {
        this.autoLogAdapter = autoLogAdapter;
    }

    /**
     * Smallest non-negative entry, so RecyclerView.NO_POSITION (-1) is ignored: {-1, 4, 2} gives
     * 2. If every entry is negative it gives Integer.MAX_VALUE, which makes the position loop
     * below run zero times.
     */
    public int findMin(int[] array) {
        int min = Integer.MAX_VALUE;
        for (int i : array) {
            if (i >= 0 && i < min) {
                min = i;
            }
        }
        return min;
    }

    /**
     * Largest non-negative entry, starting from 0: {-1, 3, 7} gives 7, and an all-negative array
     * gives 0.
     */
    public int findMax(int[] array) {
        int max = 0;
        for (int i : array) {
            if (i >= 0 && i > max) {
                max = i;
            }
        }
        return max;
    }

    /**
     * 针对竖向、横向滚动列表埋点
     * 如果View没有进入到RecyclerView可见区域则不会计入曝光，已经计入的不会重复
     *
     * @param recyclerView 被滚动的控件
     * @param newState     滚动状态
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state starts a pass, so nothing is logged while dragging or flinging.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        // 如果恢复了，需要再调一次onScrollStateChanged才会去处理埋点EXPOSE事件
        if (!isVisibleToUser) {
            return;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Item data is read by position from the adapter, so adapters without DataListProvider are
        // never logged.
        if (!(adapter instanceof DataListProvider)) {
            return;
        }

        if (adapter.getItemCount() == 0) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstVisibleItemPosition;
        int lastVisibleItemPosition;
        int orientation;
        // A staggered layout reports first and last positions per span, so the smallest first and
        // the largest last cover every span.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager newLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            firstVisibleItemPosition = findMin(newLayoutManager.findFirstVisibleItemPositions(null));
            lastVisibleItemPosition = findMax(newLayoutManager.findLastVisibleItemPositions(null));
            orientation = newLayoutManager.getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager newLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibleItemPosition = newLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItemPosition = newLayoutManager.findLastVisibleItemPosition();
            orientation = newLayoutManager.getOrientation();
        } else {
            // GridLayoutManager extends LinearLayoutManager and takes the branch above; any other
            // layout manager logs nothing.
            return;
        }

        Rect rv = new Rect();
        recyclerView.getGlobalVisibleRect(rv);

        recyclerBottom = rv.bottom;

        Rect bounds = new Rect();

        for (int position = firstVisibleItemPosition; position <= lastVisibleItemPosition; position++) {
            View child = layoutManager.findViewByPosition(position);
            if (child == null) {
                continue;
            }
            bounds.setEmpty();

            // 根据是竖向还是横向，计算child或recyclerView长度
            int childLengthValue = orientation == LinearLayoutManager.VERTICAL ? child.getHeight() : child.getWidth();
            Log.d("ExposeManager", "viewHeight = " + childLengthValue);
            int recyclerViewLengthValue = orientation == LinearLayoutManager.VERTICAL ? recyclerView.getHeight() : recyclerView.getWidth();
            Log.d("ExposeManager", "recyclerViewHeight = " + recyclerViewLengthValue);
            // A list with zero length along its orientation has not been laid out, so its children
            // are not counted.
            if (recyclerViewLengthValue == 0) {
                continue;
            }

            // These edges feed only the debug log below.
            int childTopValue = orientation == LinearLayoutManager.VERTICAL ? child.getTop() : child.getLeft();
            int childBottomValue = orientation == LinearLayoutManager.VERTICAL ? child.getBottom() : child.getRight();

            // 跳过可见区域高度为0或位于RecyclerView底部以下的item
            child.getGlobalVisibleRect(bounds);
            // bounds was emptied before the call, so equal top and bottom mean no visible height;
            // only the vertical extent is tested, even for a horizontal list.
            if (bounds.bottom == bounds.top) {
                continue;
            } else if (bounds.top > recyclerBottom) {
                continue;
            }

            @SuppressWarnings("unchecked") List<Data> dataList = ((DataListProvider<Data>) adapter).getList();
            if (dataList == null) {
                // These returns end the whole pass, not just this position: if the list holds 10
                // items and positions 8 to 11 are visible, 8 and 9 are logged and the pass stops
                // at 10.
                return;
            }
            if (position >= dataList.size()) {
                return;
            }

            Data data = dataList.get(position);
            if (data == null) {
                return;
            }

            String adKey = autoLogAdapter.getLogKey(data);
            // An item with an empty key is never recorded, so every later pass checks it again.
            if (TextUtils.isEmpty(adKey)) {
                continue;
            }
            if (mRecordedSet.contains(adKey)) {
                continue;
            }

            autoLogAdapter.logExpose(data, position);
            // The key is added only after logExpose returns, so an exception thrown by the
            // callback leaves the item unrecorded.
            mRecordedSet.add(adKey);
            Log.d("ExposeManager", "viewTop = " + childTopValue);
            Log.d("ExposeManager", "viewBottom = " + childBottomValue);
            Log.d("ExposeManager", "exposePosition = " + position + " in " + recyclerView.toString());
        }
        Log.d("ExposeManager", "firstVisibleItemPosition = " + firstVisibleItemPosition);
        Log.d("ExposeManager", "findLastVisibleItemPosition = " + lastVisibleItemPosition);
    }

    /**
     * Supplies the adapter's items, indexed by the same positions the layout manager reports.
     */
    public interface DataListProvider<T> {
        List<T> getList();
    }

    /**
     * getLogKey gives the key that prevents duplicate logs; logExpose receives the item and its
     * adapter position.
     */
    public interface AutoLogCallback<Data> {
        String getLogKey(Data data);
        void logExpose(Data data, int position);
    }
}
