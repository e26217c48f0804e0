/*
 * Wraps a ViewPager2 with a footer view and asks a PullLoadMoreListener for more pages in two
 * ways: automatically when a page near the end is selected, or when the user drags left past the
 * last page and lets go beyond a threshold. The drag is tracked in dragState, which goes from idle
 * to pulling in onInterceptTouchEvent, then to released or back to idle in onTouchEvent, and back
 * to idle when setIsLoadMore(false) reports that the load ended. The pager and footer are always
 * moved together through one translation value.
 */
package com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.kwai.sun.hisense.R;

public class HorizontalLoadMoreViewPager2 extends RelativeLayout {
    /**
     * Furthest leftward offset, in pixels, that a pull can move the pager; longer drags are
     * clamped to it.
     */
    public static final int MIN_TRANSLATION_X = -195;
    /**
     * A pull released at or beyond this offset starts a load, and the pager then rests at this
     * offset until the load ends.
     */
    public static final int SNAP_THRESHOLD_X = -120;
    /**
     * Leftward movement in pixels that a touch on the last page must exceed before the gesture is
     * taken over as a pull.
     */
    public static final int SCROLL_SLOP = 6;

    public ViewPager2 viewPager;

    public RecyclerView recyclerView;

    public PullLoadMoreListener loadMoreListener;

    public IInterceptTouchEventListener interceptTouchEventListener;

    /**
     * When false, hasMore disables both the auto load and the pull gesture.
     */
    public boolean hasMore = true;
    /**
     * Only setIsLoadMore changes this flag; while it is true it blocks the auto load.
     */
    public boolean isLoadMore = false;

    // 是否自动触发加载更多
    public boolean autoLoadMore = true;

    public View footerView;

    public TextView loadMoreText;

    public View loadingMoreIcon;
    public ProgressBar loadMoreProgressBar;//使用转菊花来做加载动画

    public Context context;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_RELEASED = 2;

    /**
     * Holds one of STATE_IDLE, STATE_PULLING or STATE_RELEASED; the intercept and touch handlers
     * share it, and setIsLoadMore(false) resets it.
     */
    public int dragState = STATE_IDLE;
    /**
     * Set on ACTION_DOWN, and later moves measure their distance from it; startTranslationX keeps
     * the pager offset at that moment, so a drag in the released state continues from where the
     * pager rests.
     */
    public float touchDownX;
    public float startTranslationX;

    public HorizontalLoadMoreViewPager2(Context context) {
        super(context);
        init(context);
    }

    public HorizontalLoadMoreViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.loadmore_viewpager2, this, true);

        viewPager = findViewById(R.id.view_pager2);
        // ViewPager2 keeps its pages in an internal RecyclerView that is its first child;
        // setItemAnimator and getRecyclerView work on it directly.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Each page change re-checks all four conditions; the pull gesture reaches
                // startLoading separately and ignores autoLoadMore.
                if (autoLoadMore && !isLoadMore && hasMore && isNearEnd(position)) {
                    startLoading();
                }
            }

            // 剩余不足 4 页时视为接近末尾
            public final boolean isNearEnd(int position) {
                // With 10 items, positions 7, 8 and 9 leave 3, 2 and 1 and count as near the end,
                // while position 6 leaves 4 and does not; a missing adapter never counts.
                if (viewPager.getAdapter() != null
                    && viewPager.getAdapter().getItemCount() - position < 4) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        footerView = findViewById(R.id.footerView);
        loadingMoreIcon = findViewById(R.id.loadingMoreIcon);
        loadMoreText = findViewById(R.id.loadMoreText);
        loadMoreProgressBar = findViewById(R.id.loadMoreProgressBar);

        // 默认隐藏，加载更多时才出现
        loadMoreProgressBar.setVisibility(GONE);
    }

    public final void startLoading() {
        // Does nothing without a listener or when hasMore is false; otherwise it swaps the footer
        // icon and text for the spinner, which setIsLoadMore(false) swaps back.
        if (loadMoreListener != null && hasMore) {
            loadingMoreIcon.setVisibility(View.INVISIBLE);
            loadMoreText.setVisibility(View.INVISIBLE);
            loadMoreProgressBar.setVisibility(View.VISIBLE);
            // Request load more data
            loadMoreListener.onLoadMore();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    /**
     * Both animations share the duration and interpolator, so the footer offset stays in step with
     * the pager while snapping.
     */
    public final void animateTranslation(float targetTranslation, int duration) {
        viewPager.animate()
                .translationX(targetTranslation)
                .setDuration(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
        footerView.animate()
                .translationX(getFooterTranslationX(targetTranslation))
                .setDuration(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    public final void applyTranslation(float translationX) {
        viewPager.setTranslationX(translationX);
        footerView.setTranslationX(getFooterTranslationX(translationX));
    }

    /**
     * The footer is offset right by its own width relative to the pager: at pager offset 0 it sits
     * one full width to the right, and at -120 it has moved 120 pixels left of that.
     */
    public final float getFooterTranslationX(float translationX) {
        return translationX + footerView.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // An external listener can claim any event first, which takes the gesture away from both
        // the pager and the pull logic.
        if (interceptTouchEventListener != null && interceptTouchEventListener.onInterceptTouchEvent(event)) {
            return true;
        }
        // A pull is possible only when more data exists and the pager shows its last item;
        // otherwise the pager scrolls normally.
        if (!hasMore || viewPager.getAdapter() == null
                || viewPager.getCurrentItem() != viewPager.getAdapter().getItemCount() - 1) {
            return super.onInterceptTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded on every down on the last page, including the released state, so the
                // next drag is measured from this touch.
                touchDownX = event.getX();
                startTranslationX = viewPager.getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - touchDownX;
                // A leftward move beyond SCROLL_SLOP from idle starts a pull: a move from x 300 to
                // 290 gives dx -10 and is taken, while 300 to 296 gives -4 and stays with the
                // pager.
                if (dx < -SCROLL_SLOP && dragState == STATE_IDLE) {
                    dragState = STATE_PULLING;
                    return true;
                }
                if (dragState == STATE_PULLING) {
                    return true;
                }
                // While the pager rests at its loading offset, moves are taken so the user can
                // drag it back toward 0.
                if (dragState == STATE_RELEASED && viewPager.getTranslationX() < 0) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel is kept only while a pull or a released drag is in progress.
                return dragState != STATE_IDLE;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragState == STATE_PULLING) {
            // The offset follows the finger but is clamped to -195..0: a drag of -250 gives -195,
            // and a rightward drag of 40 gives 0.
            float secondDx = Math.max(MIN_TRANSLATION_X, event.getX() - touchDownX);
            float newTranslation = secondDx;
            if (newTranslation > 0) {
                newTranslation = 0;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    applyTranslation(newTranslation);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releasing at -150 passes the -120 threshold, starts the load and settles at
                    // -120 in 100 ms; releasing at -80 returns to 0 in 150 ms with no load.
                    if (newTranslation <= SNAP_THRESHOLD_X) {
                        dragState = STATE_RELEASED;
                        startLoading();
                        animateTranslation(SNAP_THRESHOLD_X, 100);
                    } else {
                        dragState = STATE_IDLE;
                        animateTranslation(0, 150);
                    }
                    return true;
            }
            return true;
        }
        if (dragState == STATE_RELEASED) {
            float secondDx = Math.max(MIN_TRANSLATION_X, event.getX() - touchDownX);
            // In the released state the pager moves only right of its resting offset, up to 0:
            // starting at -120, a drag of +50 gives -70, and a drag of -30 gives -150, which is
            // raised back to -120.
            float newTranslation = Math.max(Math.min(0, startTranslationX + secondDx), startTranslationX);
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL:
                    applyTranslation(newTranslation);
                    // Only lifting at offset 0 ends the released state; lifting earlier leaves the
                    // pager at that offset, still released.
                    if (event.getAction() != MotionEvent.ACTION_MOVE && newTranslation >= 0) {
                        dragState = STATE_IDLE;
                    }
                    break;
            }
            return true;
        }
        // In the idle state the event is not consumed, so it goes back up to the parent.
        return false;
    }

    // - 与外部交互接口

    /**
     * 设置适配器
     *
     * @param adapter 适配器
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        // A null adapter is ignored and the current one stays.
        if (adapter != null) {
            viewPager.setAdapter(adapter);
        }
    }

    /**
     * 是否开启自动加载，true：到底后自动加载跟多 false：需要上拉触发加载更多
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * 设置调出视图的背景色
     */
    public void setFooterViewBackgroundColor(int color) {
        footerView.setBackgroundColor(ContextCompat.getColor(context, color));
    }

    /**
     * 设置调出底部内容
     *
     * @param charSequence 文本内容
     */
    public void setFooterViewText(CharSequence charSequence) {
        loadMoreText.setText(charSequence);
    }

    /**
     * 设置底部文本内容
     *
     * @param resId 文本内容
     */
    public void setFooterViewText(int resId) {
        loadMoreText.setText(resId);
    }

    /**
     * 设置底部文本颜色
     *
     * @param color 颜色id
     */
    public void setFooterViewTextColor(int color) {
        loadMoreText.setTextColor(ContextCompat.getColor(context, color));
    }

    /**
     * 设置 item view animator
     */
    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        recyclerView.setItemAnimator(itemAnimator);
    }

    /**
     * 设置上拉加载更多监听器
     *
     * @param loadMoreListener 上拉加载更多监听器
     */
    public void setOnPullLoadMoreListener(PullLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 设置是否还有更多
     *
     * @param hasMore 是否还有更多
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * 设置是否正在加载更多
     *
     * @param isLoadMore 是否正在加载更多
     */
    public void setIsLoadMore(boolean isLoadMore) {
        // Ending a load restores the footer icon and text, and a pager resting at the loading
        // offset animates back to 0 and returns to idle; passing true only records the flag.
        this.isLoadMore = isLoadMore;
        if (!isLoadMore) {
            loadMoreProgressBar.setVisibility(GONE);
            loadingMoreIcon.setVisibility(View.VISIBLE);
            loadMoreText.setVisibility(View.VISIBLE);
            if (dragState == STATE_RELEASED) {
                dragState = STATE_IDLE;
                animateTranslation(0, 150);
            }
        }
    }

    /**
     * 设置touch event滑动监听器
     *
     * @param interceptTouchEventListener 拦截监听器
     */
    public void setInterceptTouchEventListener(IInterceptTouchEventListener interceptTouchEventListener) {
        this.interceptTouchEventListener = interceptTouchEventListener;
    }

    public interface PullLoadMoreListener {
        /**
         * 加载更多时回调
         */
        void onLoadMore();
    }

    /**
     * 设置滑动监听器
     */
    public interface IInterceptTouchEventListener {
        boolean onInterceptTouchEvent(MotionEvent ev);
    }
}
