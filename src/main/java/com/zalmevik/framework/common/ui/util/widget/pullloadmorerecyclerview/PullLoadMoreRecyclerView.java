/*
 * Wraps a RecyclerView and a footer, inflated from one layout, in a LinearLayout and forwards
 * adapter, layout manager, decoration and animator calls to that RecyclerView. It keeps three
 * flags, hasMore, isRefresh and isLoadMore, that callers and the scroll listener read and set.
 * loadMore slides the footer into place and asks the PullLoadMoreListener for the next page, and
 * resetFooter (also reached through finishLoadMore) clears both busy flags and slides the footer
 * back out. Refresh and load-more requests reach the caller only through the listener set by
 * setOnPullLoadMoreListener.
 */
package com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import ui.loadmore.LoadMoreListener;

public class PullLoadMoreRecyclerView extends LinearLayout {

    public Context context;
    public RecyclerView recyclerView;

    public PullLoadMoreListener listener;

    public View footerView;
    public TextView loadMoreText;
    public LinearLayout footerViewLayout;

    /**
     * Within this class isRefresh and isLoadMore only become true through their setters, and
     * resetFooter sets both back to false; hasMore gates loadMore.
     */
    public boolean hasMore = true;
    public boolean isRefresh = false;
    public boolean isLoadMore = false;

    public boolean pushRefreshEnable = true;

    /**
     * When false, loadMore and resetFooter neither move nor show the footer, but the listener is
     * still called.
     */
    public boolean loadMoreAnimEnable = true;

    public PullLoadMoreRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Field initialisers run right after super() returns and before the constructor calls
     * initView, so this listener already exists when initView registers it on the RecyclerView.
     */
    public RecyclerView.OnScrollListener scrollListener = new LoadMoreListener(this);

    public interface PullLoadMoreListener {

        void onRefresh();

        void onLoadMore();
    }

    /**
     * Decorations go to the inner RecyclerView, not to this wrapper.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        if (PatchProxy.applyVoidOneRefs(decor, this, PullLoadMoreRecyclerView.class, "9")) {
            return;
        }
        recyclerView.addItemDecoration(decor);
    }

    /**
     * The layout is inflated with attachToRoot false and then added here with addView; the footer
     * starts INVISIBLE and is first shown by the loadMore animation.
     */
    public final void initView(Context context) {

        if (PatchProxy.applyVoidOneRefs(context, this, PullLoadMoreRecyclerView.class, "1")) {
            return;
        }
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.loadmore_layout, this, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(scrollListener);
        footerView = view.findViewById(R.id.footerView);
        footerViewLayout = view.findViewById(R.id.loadMoreLayout);
        loadMoreText = view.findViewById(R.id.loadMoreText);

        footerView.setVisibility(View.INVISIBLE);

        addView(view);
    }


    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public LinearLayout getFooterViewLayout() {
        return footerViewLayout;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        // PatchProxy.apply returns PatchProxyResult.class when it does not handle the call; any
        // other value is used as the result.
        Object apply = PatchProxy.apply(null, this, PullLoadMoreRecyclerView.class, "6");
        if (apply != PatchProxyResult.class) {
            return (RecyclerView.LayoutManager) apply;
        }
        return recyclerView.getLayoutManager();
    }

    public boolean getPushRefreshEnable() {
        return pushRefreshEnable;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void initLayoutManager() {
        if (PatchProxy.applyVoid(null, this, PullLoadMoreRecyclerView.class, "2")) {
            return;
        }
        // Switches to a vertical SafeLinearLayoutManager and turns off change animations on a
        // DefaultItemAnimator, so notifyItemChanged rebinds in place without a cross-fade; an
        // animator of another type set through setItemAnimator is left alone.
        LinearLayoutManager layoutManager = new SafeLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    public boolean isAdapterEmpty() {
        Object apply = PatchProxy.apply(null, this, PullLoadMoreRecyclerView.class, "12");
        if (apply != PatchProxyResult.class) {
            return (boolean) apply;
        }
        // A missing RecyclerView, a missing adapter or zero items all count as empty.
        if (recyclerView == null
                || recyclerView.getAdapter() == null
                || recyclerView.getAdapter().getItemCount() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void loadMore() {
        if (PatchProxy.applyVoid(null, this, PullLoadMoreRecyclerView.class, "18")) {
            return;
        }
        // Runs only with a listener set and hasMore true.
        if (listener != null && hasMore) {
            if (loadMoreAnimEnable) {
                // The footer animates to translationY 0 over 300 ms and becomes VISIBLE when the
                // animation starts; onLoadMore is called straight away, without waiting for the
                // animation.
                footerView.animate().translationY(0).setDuration(300)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                                    return;
                                }
                                footerView.setVisibility(VISIBLE);
                            }
                        }).start();
            }
            listener.onLoadMore();
        }
    }

    public void refresh() {
        if (PatchProxy.applyVoid(null, this, PullLoadMoreRecyclerView.class, "17")) {
            return;
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void triggerRefresh() { refresh(); }

    public void finishLoadMore() { resetFooter(); }

    public boolean hasMore() { return hasMore; }

    /**
     * Jumps to position 0 without a smooth scroll.
     */
    public void scrollToTop() {
        if (PatchProxy.applyVoid(null, this, PullLoadMoreRecyclerView.class, "10")) {
            return;
        }
        recyclerView.scrollToPosition(0);
    }

    public void resetFooter() {
        if (PatchProxy.applyVoid(null, this, PullLoadMoreRecyclerView.class, "19")) {
            return;
        }
        isRefresh = false;
        isLoadMore = false;
        if (loadMoreAnimEnable) {
            // Slides the footer down by its own height over 300 ms; its visibility stays VISIBLE,
            // so it is moved out of place rather than hidden.
            footerView.animate().translationY(footerView.getHeight()).setDuration(300)
                    .setInterpolator(new AccelerateDecelerateInterpolator()).start();
        }

    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (PatchProxy.applyVoidOneRefs(adapter, this, PullLoadMoreRecyclerView.class, "11")) {
            return;
        }
        // A null adapter is ignored, so this cannot detach the current adapter.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void setFooterViewBackgroundColor(int bgColor) {
        if (PatchProxy.isSupport(PullLoadMoreRecyclerView.class) && PatchProxy.applyVoidOneRefs(bgColor, this, PullLoadMoreRecyclerView.class, "13")) {
            return;
        }
        // bgColor is a color resource id resolved through ContextCompat.getColor, not a packed
        // ARGB value.
        footerViewLayout.setBackgroundColor(ContextCompat.getColor(context, bgColor));
    }

    public void setFooterViewText(CharSequence text) {
        if (PatchProxy.applyVoidOneRefs(text, this, PullLoadMoreRecyclerView.class, "14")) {
            return;
        }
        loadMoreText.setText(text);
    }

    public void setFooterViewText(int resId) {
        if (PatchProxy.isSupport(PullLoadMoreRecyclerView.class) && PatchProxy.applyVoidOneRefs(resId, this, PullLoadMoreRecyclerView.class, "15")) {
            return;
        }
        loadMoreText.setText(resId);
    }

    public void setFooterViewTextColor(int textColor) {
        if (PatchProxy.isSupport(PullLoadMoreRecyclerView.class) && PatchProxy.applyVoidOneRefs(textColor, this, PullLoadMoreRecyclerView.class, "16")) {
            return;
        }
        // textColor is likewise a color resource id.
        loadMoreText.setTextColor(ContextCompat.getColor(context, textColor));
    }

    public void setGridLayout(int spanCount) {
        if (PatchProxy.isSupport(PullLoadMoreRecyclerView.class) && PatchProxy.applyVoidOneRefs(spanCount, this, PullLoadMoreRecyclerView.class, "4")) {
            return;
        }
        // Replaces any current layout manager with a vertical grid of spanCount columns;
        // GridLayoutManager rejects a spanCount below 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * setHasMore(false) makes later loadMore calls do nothing until it is set true again.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * A new animator does not keep the disabled change animations set in initLayoutManager;
     * calling initLayoutManager again reapplies them only if the new animator is a
     * DefaultItemAnimator.
     */
    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        if (PatchProxy.applyVoidOneRefs(animator, this, PullLoadMoreRecyclerView.class, "7")) {
            return;
        }
        recyclerView.setItemAnimator(animator);
    }

    public void setLoadMoreAnimEnable(boolean enable) {
        this.loadMoreAnimEnable = enable;
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setPushRefreshEnable(boolean enable) {
        this.pushRefreshEnable = enable;
    }

    public void setStaggeredGridLayout(int spanCount) {
        if (PatchProxy.isSupport(PullLoadMoreRecyclerView.class) && PatchProxy.applyVoidOneRefs(spanCount, this, PullLoadMoreRecyclerView.class, "5")) {
            return;
        }
        // Replaces the layout manager with a vertical staggered grid; each span is a column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }
}
