/*
 * Hosts a RecyclerView and a sliding footer inside a LinearLayout and runs page-by-page "load
 * more" loading. The PullLoadMoreScrollListener attached in init reads the flags
 * pushRefreshEnable, isRefresh, hasMore and isLoadMore. Near the end of the list it calls
 * setIsLoadMore(true) and then triggerLoadMore, which slides the footer in and calls the
 * listener's onLoadMore. The caller must call finishLoadMore when a load ends; that clears the
 * flags and slides the footer away, and no further load starts until it runs. A layout manager
 * comes from one of the layout methods, and without one the scroll listener does nothing.
 */
package com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kwai.sun.hisense.R;

public class PullLoadMoreRecyclerView extends LinearLayout {
    private RecyclerView recyclerView;
    private Context context;
    private TextView footerText;
    private PullLoadMoreListener loadMoreListener;
    private IInterceptTouchEventListener interceptTouchEventListener;
    private View footerView;
    private LinearLayout footerLayout;

    /**
     * Loading state shared with PullLoadMoreScrollListener: isLoadMore blocks a second trigger
     * while a page is loading, and hasMore false stops all further triggers.
     */
    private boolean hasMore = true;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private boolean pushRefreshEnable = true;
    /**
     * When false, the footer is never made visible, because only the load-more animation's start
     * callback shows it.
     */
    private boolean loadMoreAnimEnable = true;

    public PullLoadMoreRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated without attaching, then added as the single child at the end of init, after all
        // lookups on it are done.
        View wrapper = LayoutInflater.from(context).inflate(R.layout.loadmore_layout, this, false);
        recyclerView = wrapper.findViewById(com.kwai.hisense.R.id.recycler_view);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The listener keeps a reference to this view and reads its flags on every scroll event.
        recyclerView.addOnScrollListener(new PullLoadMoreScrollListener(this));
        footerView = wrapper.findViewById(R.id.footerView);
        footerLayout = (LinearLayout) wrapper.findViewById(R.id.loadMoreLayout);
        footerText = (TextView) wrapper.findViewById(R.id.loadMoreText);
        // Hidden until the first load-more animation starts.
        footerView.setVisibility(GONE);
        addView(wrapper);
    }

    public void initLinearLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * A grid here is handled by the scroll listener's grid branch, which uses the last completely
     * visible position.
     */
    public void setGridLayout(int spanCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, spanCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setStaggeredGridLayout(int spanCount) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        recyclerView.setItemAnimator(itemAnimator);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * A null adapter is ignored, and the previous adapter stays in place.
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void setLoadMoreAnimEnable(boolean loadMoreAnimEnable) {
        this.loadMoreAnimEnable = loadMoreAnimEnable;
    }

    public boolean getPushRefreshEnable() {
        return pushRefreshEnable;
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    public LinearLayout getFooterViewLayout() {
        return footerLayout;
    }

    /**
     * colorId is a color resource id resolved through ContextCompat, not a packed color value; the
     * same holds for the text color setter.
     */
    public void setFooterViewBackgroundColor(int colorId) {
        footerLayout.setBackgroundColor(ContextCompat.getColor(context, colorId));
    }

    public void setFooterViewText(CharSequence text) {
        footerText.setText(text);
    }

    public void setFooterViewText(int resId) {
        footerText.setText(resId);
    }

    public void setFooterViewTextColor(int colorId) {
        footerText.setTextColor(ContextCompat.getColor(context, colorId));
    }

    /**
     * Only forwards to onRefresh; the isRefresh flag is changed solely through setIsRefresh and
     * finishLoadMore.
     */
    public void triggerRefresh() {
        if (loadMoreListener != null) {
            loadMoreListener.onRefresh();
        }
    }

    public void triggerLoadMore() {
        // Does nothing without a listener or once hasMore is false.
        if (loadMoreListener != null && hasMore) {
            if (loadMoreAnimEnable) {
                // Slides the footer back from the offset left by finishLoadMore, and shows it at
                // the start of the slide.
                footerView.animate()
                        .translationY(0)
                        .setDuration(300)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                footerView.setVisibility(View.VISIBLE);
                            }
                        })
                        .start();
            }
            invalidate();
            // onLoadMore is called whether or not the footer animates.
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Both flags are cleared, so the next scroll near the end can start another load; the footer
     * moves down by its own height but keeps its visibility.
     */
    public void finishLoadMore() {
        isRefresh = false;
        isLoadMore = false;
        if (loadMoreAnimEnable) {
            footerView.animate()
                    .translationY(footerView.getHeight())
                    .setDuration(300)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        }
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    /**
     * The scroll listener sets this to true just before triggerLoadMore, so the scroll events that
     * follow do not trigger again.
     */
    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setInterceptTouchEventListener(IInterceptTouchEventListener listener) {
        interceptTouchEventListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the listener returns true, this layout takes the gesture and the RecyclerView stops
        // receiving it.
        if (interceptTouchEventListener != null && interceptTouchEventListener.onInterceptTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface PullLoadMoreListener {
        void onLoadMore();
        void onRefresh();
    }

    public interface IInterceptTouchEventListener {
        boolean onInterceptTouchEvent(MotionEvent ev);
    }
}
