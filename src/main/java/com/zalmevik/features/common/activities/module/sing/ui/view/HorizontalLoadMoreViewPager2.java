/*
 * Wraps a ViewPager2 with a footer and asks for more pages in two ways: automatically when a page
 * within three of the end is selected, or when the user drags left on the last page past a trigger
 * distance. onInterceptTouchEvent decides when to take a drag, and onTouchEvent moves the pager
 * and footer together, then on release either calls loadMore or slides back. dragState, startX and
 * startTranslationX are shared by these two methods. The owner must call finishLoadMore after each
 * load to clear isLoadMore, restore the footer and return the content to rest.
 */
package com.zalmevik.features.common.activities.module.sing.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.kwai.sun.hisense.R;

public class HorizontalLoadMoreViewPager2 extends RelativeLayout {


  //---------------begin 拖动加载更多-----
  public static final int TRIGGER_TRANSLATION_X = -120;
  /**
   * Lower bound on the drag offset, so content never moves more than 195 px left.
   */
  public static final int MIN_TRANSLATION_X = -195;
  /**
   * A leftward move must exceed this many pixels before the drag is intercepted.
   */
  public static final int TOUCH_SLOP = 6;
  
  /**
   * IDLE means no drag, PULLING means the content follows the finger, and LOADING means a release
   * past the trigger asked for a load and the content is held near the trigger until
   * finishLoadMore.
   */
  public static final int STATE_IDLE = 0;
  public static final int STATE_PULLING = 1;
  public static final int STATE_LOADING = 2;

  public RecyclerView recyclerView;
  public ViewPager2 viewPager;
  public ProgressBar loadMoreProgressBar;
  /**
   * Blocks repeat loadMore calls; set by loadMore and cleared by finishLoadMore or setIsLoadMore.
   */
  public boolean isLoadMore = false;
  public PullLoadMoreListener loadMoreListener;
  public TextView loadMoreText;
  public boolean hasMore = true;
  public IInterceptTouchEventListener interceptTouchEventListener;
  public boolean autoLoadMore = true;
  public View footerView;
  public View loadingMoreIcon;
  /**
   * Both start values are captured on ACTION_DOWN in onInterceptTouchEvent and read by
   * onTouchEvent.
   */
  public float startX;
  public float startTranslationX;
  public int dragState = STATE_IDLE;
  public Context context;

  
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
    LayoutInflater.from(context).inflate(R.layout.acti_view_loadmore_viewpager2, this, true);
    viewPager = findViewById(R.id.view_pager2);
    // Takes the pager's first child as its RecyclerView; setItemAnimator and getRecyclerView
    // depend on this.
    recyclerView = (RecyclerView) viewPager.getChildAt(0);
    recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);

    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        // With 10 items, positions 7, 8 and 9 give 10 - position < 4, so selecting any of them
        // calls loadMore.
        if (autoLoadMore && !isLoadMore && hasMore && isNearLastItem(position))  {
          loadMore();
        }
      }

      public final boolean isNearLastItem(int position) {
        return viewPager.getAdapter() != null
                && viewPager.getAdapter().getItemCount() - position < 4;
      }
    });

    footerView = findViewById(R.id.footerView);
    loadingMoreIcon = findViewById(R.id.loadingMoreIcon);
    loadMoreText = findViewById(R.id.loadMoreText);
    loadMoreProgressBar = findViewById(R.id.loadMoreProgressBar);
    // Starts hidden; after a load, finishLoadMore hides it with INVISIBLE instead.
    loadMoreProgressBar.setVisibility(GONE);
  }

  public interface PullLoadMoreListener {
    void onLoadMore();
  }

  //是否预加载更多 默认预加载,不需要预加载则设置false
  public void setAutoLoadMore(boolean autoLoadMore) {
    this.autoLoadMore = autoLoadMore;
  }

  public void finishLoadMore() {
    // Until this runs, isLoadMore stays true and both load paths stay blocked.
    isLoadMore = false;
    loadingMoreIcon.setVisibility(View.VISIBLE);
    loadMoreText.setVisibility(View.VISIBLE);
    loadMoreProgressBar.setVisibility(INVISIBLE);
    dragState = STATE_IDLE;
    animateTranslation(0, 150);
  }

  public void setFooterViewBackgroundColor(@ColorRes int colorRes) {
    footerView.setBackgroundColor(ContextCompat.getColor(context, colorRes));
  }

  public void setFooterViewText(CharSequence text) {
    loadMoreText.setText(text);
  }

  public void setFooterViewText(@StringRes int strRes) {
    loadMoreText.setText(strRes);
  }

  public void setFooterViewTextColor(@ColorRes int colorRes) {
    loadMoreText.setTextColor(ContextCompat.getColor(context, colorRes));
  }

  public void setHasMore(boolean hasMore) {
    this.hasMore = hasMore;
  }

  public void setInterceptTouchEventListener(IInterceptTouchEventListener listener) {
    this.interceptTouchEventListener = listener;
  }

  public void setIsLoadMore(boolean isLoadMore) {
    this.isLoadMore = isLoadMore;
  }

  public void setItemAnimator(RecyclerView.ItemAnimator animator) {
    recyclerView.setItemAnimator(animator);
  }

  public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
    loadMoreListener = listener;
  }

  /**
   * Keeps the footer one footer width to the right of the pager; with a 195 px footer and the
   * pager at -120, the footer sits at 75.
   */
  public final float footerTranslationFor(float childTranslationX) {
    return childTranslationX + footerView.getWidth();
  }

  /**
   * Animated form used on release and on finish; applyTranslation moves both views at once during
   * a drag.
   */
  public final void animateTranslation(float translation, int durationMs) {
    viewPager.animate()
        .translationX(translation)
        .setDuration(durationMs)
        .setInterpolator(new AccelerateDecelerateInterpolator())
        .start();
    footerView.animate()
        .translationX(footerTranslationFor(translation))
        .setDuration(durationMs)
        .setInterpolator(new AccelerateDecelerateInterpolator())
        .start();
  }

  public final void applyTranslation(float translation) {
    viewPager.setTranslationX(translation);
    footerView.setTranslationX(footerTranslationFor(translation));
  }

  /**
   * Does nothing without a listener, when hasMore is false, or while a load is running. The
   * progress bar replaces the icon and text before the listener is called.
   */
  public final void loadMore() {
    if (loadMoreListener != null && hasMore && !isLoadMore) {
      isLoadMore = true;
      // Icon and text become invisible but keep their layout space while the progress bar shows.
      loadingMoreIcon.setVisibility(4);
      loadMoreText.setVisibility(4);
      loadMoreProgressBar.setVisibility(View.VISIBLE);
      loadMoreListener.onLoadMore();
    }
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  public ViewPager2 getViewPager() {
    return viewPager;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // The external listener is asked first, and a true answer takes the event whatever page is
    // shown.
    if(interceptTouchEventListener != null && interceptTouchEventListener.onInterceptTouchEvent(event)){
      return true;
    }
    // Drag handling applies only on the last page while more data is expected; otherwise default
    // interception is used.
    if (!hasMore || viewPager.getAdapter() == null || viewPager.getCurrentItem()
            != viewPager.getAdapter().getItemCount() - 1) {
      return super.onInterceptTouchEvent(event);
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        startX = event.getX();
        // This is non-zero when a touch starts while the content is held at the loading position.
        startTranslationX = viewPager.getTranslationX();
        break;
      case MotionEvent.ACTION_MOVE:
        float offset = event.getX() - startX;
        // 内容项已经在往左拖动，需要拦截事件
        if (offset < -TOUCH_SLOP && dragState == STATE_IDLE) {
          dragState = STATE_PULLING;
          return true;
        } else if (dragState == STATE_PULLING) {
          return true;
        } else if (dragState == STATE_LOADING && viewPager.getTranslationX() < 0) {
          return true;
        }
        break;
      case MotionEvent.ACTION_UP:
        // Any active drag takes the release so onTouchEvent can settle the position.
        return dragState != STATE_IDLE;
      case MotionEvent.ACTION_CANCEL:
        return dragState != STATE_IDLE;
    }
    return super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (dragState == STATE_PULLING) {
      // 触摸事件由自身处理，需要对内容项做平移处理
      float offset = Math.max(MIN_TRANSLATION_X, event.getX() - startX);
      float translation;
      if (offset > 0) {
        // 只允许向左拖动列表项
        translation = 0;
      } else {
        translation = offset;
      }
      switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
          applyTranslation(translation);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          // Release at -150 passes -120, so loading starts and the content animates to -120 in 100
          // ms; release at -80 returns it to 0 in 150 ms.
          if (translation <= TRIGGER_TRANSLATION_X) {
            dragState = STATE_LOADING;
            loadMore();
            animateTranslation(TRIGGER_TRANSLATION_X, 100);
          } else {
            dragState = STATE_IDLE;
            animateTranslation(0, 150);
          }
      }
      return true;
    }
    // 在加载更多状态，只允许界面和底部项往回滑动直至开始加载时的位置
    if (dragState == STATE_LOADING) {
      float offset = Math.max(MIN_TRANSLATION_X, event.getX() - startX);
      // With a start of -120, moving the finger 50 px right gives -70, and moving it 50 px left
      // gives -170, which is raised back to -120; the content moves only between its start and 0.
      float translation = Math.max(
              Math.min(0, startTranslationX + offset),
              startTranslationX);
      switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          applyTranslation(translation);
          break;
      }
      return true;
    }
    // Returning false leaves touches unconsumed when no drag is in progress.
    return false;
  }

  public void setAdapter(@Nullable final RecyclerView.Adapter<?> adapter) {
    // A null adapter is ignored, so the current one stays set.
    if (adapter != null) {
      viewPager.setAdapter(adapter);
    }
  }

  /**
   * Lets the owner take touch events before the pull logic runs.
   */
  public interface IInterceptTouchEventListener {
    boolean onInterceptTouchEvent (MotionEvent event);
  }
  
  //---------------end 拖动加载更多-----
}
