/*
 * A RelativeLayout that shows a list of items in a wrapped NoScrollViewPager as a looping,
 * auto-advancing carousel, with an optional row of indicator dots. Looping works by reporting a
 * large page count to the adapter and mapping each page position to an item by position modulo the
 * list size. setViewData builds the adapter, installs a slower scroller and starts in the middle
 * of the range. Auto scroll is a Runnable that reposts itself on the view's Handler; touches and
 * detaching stop it, while lifting a finger and attaching start it again. Subclasses supply page
 * views through createItemView and bindItemView, and onPageSelected keeps the listener and dots in
 * step with the item index.
 */
package com.zalmevik.framework.common.ui.ui.view.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.util6.ClickThrottle;

public abstract class LoopViewPager<T> extends RelativeLayout implements ViewPager.OnPageChangeListener {
  /**
   * Page count used while looping; starting from its middle leaves about 5000 pages of room in
   * each direction.
   */
  public static final int MAX_PAGE_COUNT = 10000;
  public NoScrollViewPager viewPager;
  public LinearLayout dotsLayout;
  /**
   * Value returned by the adapter's getCount: 1 for a single item, maxLoopTimes after
   * setAutoScroll(false, ...), MAX_PAGE_COUNT otherwise.
   */
  public int pageCount = MAX_PAGE_COUNT;
  /**
   * Milliseconds between automatic advances, and also the delay before the first advance after
   * startAutoScroll.
   */
  public long autoScrollInterval = 3000;
  /**
   * Set by stopAutoScroll; a run of autoScrollTask that sees it true neither advances nor reposts
   * itself, which ends the chain.
   */
  public boolean paused = false;
  /**
   * Checked by startAutoScroll; cleared for a single-item list and while the user drags (see
   * handleScrollState).
   */
  public boolean autoScrollEnabled = true;
  public boolean loopEnabled = true;
  public List<T> dataList;
  public OnItemClickListener<T> onItemClickListener;
  public OnPageSelectedListener<T> onPageSelectedListener;
  public Context context;
  /**
   * Overrides autoScrollEnabled: while true, startAutoScroll does nothing.
   */
  public boolean closeAutoScroll = false;

  public LoopViewPager(Context context) {
    super(context);
    init(context);
  }

  public LoopViewPager(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public LoopViewPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Called from every constructor, so viewPager is never null after construction.
   */
  @SuppressLint("ClickableViewAccessibility")
  public final void init(Context context) {
    this.context = context;
    viewPager = new NoScrollViewPager(context);
    // NoScrollViewPager starts with swiping off, so it has to be cleared here for the user to
    // swipe.
    viewPager.setNoScroll(false);
    this.addView(viewPager);
    RelativeLayout.LayoutParams layoutParams =
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(0, 0, 0, 0);
    viewPager.setLayoutParams(layoutParams);

    // Any event other than ACTION_UP stops auto scroll, so a finger held on the pager keeps it
    // still, and lifting it restarts the timer from a full interval. Returning false leaves the
    // event for the ViewPager to handle as usual.
    viewPager.setOnTouchListener((v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          startAutoScroll();
        } else {
          stopAutoScroll();
        }
        return false;
    });

    // Registers this view so that onPageSelected updates the listener and the dots.
    viewPager.addOnPageChangeListener(this);
  }

  /**
   * Called once for each page that is instantiated. It must return a new view each time, because
   * the adapter adds the view to the container and removes it again in destroyItem.
   */
  public abstract View createItemView(ViewGroup container);

  /**
   * Receives the item at page position modulo the list size, together with the view returned by
   * createItemView.
   */
  public abstract void bindItemView(T data, @NonNull View parentView);

  /**
   * 更新viewPager数据源
   */
  @CallSuper
  public void updateDataList(List<T> dataList) {
    // A null or empty list is ignored and the old data stays. Unlike setViewData, this method
    // leaves pageCount, the scroller and the current page unchanged.
    if (dataList == null || dataList.isEmpty()) {
      return;
    }
    this.dataList = dataList;

    PagerAdapter adapter = viewPager.getAdapter();
    if (adapter != null) {
      // setViewData is what installs a LoopViewPagerAdapter, so the cast holds once setViewData
      // has run.
      LoopViewPagerAdapter loopViewPagerAdapter = (LoopViewPagerAdapter) adapter;
      loopViewPagerAdapter.updateData(dataList);
      // Because getItemPosition returns POSITION_NONE, this destroys and recreates every live
      // page, so each page is bound again with the new list.
      loopViewPagerAdapter.notifyDataSetChanged();
    }
  }

  @CallSuper
  public void setViewData(List<T> dataList) {
    if (dataList == null || dataList.isEmpty()) {
      return;
    }

    this.dataList = dataList;

    // With a single item the pager has one page, so it neither loops nor auto scrolls.
    if (dataList.size() == 1) {
      pageCount = dataList.size();
      autoScrollEnabled = false;
    } else {
      pageCount = MAX_PAGE_COUNT;
    }

    LoopViewPagerAdapter adapter = new LoopViewPagerAdapter(dataList);

    replaceScroller();

    viewPager.setAdapter(adapter);

    // Keeps one page on each side of the current page built.
    viewPager.setOffscreenPageLimit(1);

    if (dataList.size() > 1) {
      // start in the middle, aligned to the first data item
      int centerPosition = pageCount / 2;
      // For example, with 3 items: 5000 % 3 = 2, so the pager starts at 4998, and 4998 % 3 = 0
      // shows item 0. This matches the first dot that updateDots marks as selected.
      int initialPosition = centerPosition - (centerPosition % dataList.size());
      viewPager.setCurrentItem(initialPosition);
    }

    // Before the view is attached, getHandler is null and nothing is posted; onAttachedToWindow
    // starts the timer later.
    startAutoScroll();
  }

  /**
   * Swaps the ViewPager's scroller via reflection so short scrolls run four times slower.
   */
  public final void replaceScroller() {
    try {
      // This relies on ViewPager's private field names. If a lookup fails, the exception is
      // swallowed and the default scroller stays in place.
      Field field = ViewPager.class.getDeclaredField("mScroller");
      field.setAccessible(true);
      Field fieldInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
      fieldInterpolator.setAccessible(true);
      // Reuses ViewPager's own interpolator, so only the duration of the scroll changes.
      Scroller scroller = new Scroller(getContext(), (Interpolator) fieldInterpolator.get(null)) {
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
          // For example, a 200 ms scroll becomes 800 ms, while a scroll of 500 ms or more keeps
          // its duration.
          super.startScroll(startX, startY, dx, dy, duration < 500 ? duration * 4 : duration);
        }
      };
      field.set(viewPager, scroller);
    } catch (NoSuchFieldException | IllegalAccessException ignore) {
    }
  }

  /**
   * 是否固定ViewPager，固定后不能左右滑动
   */
  public void setNoScroll(boolean isNoScroll) {
    if (viewPager != null) {
      viewPager.setNoScroll(isNoScroll);
    }
  }

  /**
   * The inverse of setNoScroll. It needs no null check because init always creates viewPager.
   */
  public void setCanSlide(boolean canSlide) {
    viewPager.setNoScroll(!canSlide);
  }

  public ViewPager getViewPager() {
    return viewPager;
  }

  /**
   * Dragging turns auto scroll off. Any other state sets autoScrollEnabled to the loopEnabled
   * argument, but the method never restarts the timer, so startAutoScroll has to be called
   * afterwards.
   */
  public void handleScrollState(boolean loopEnabled, int state) {
    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
      autoScrollEnabled = false;
      stopAutoScroll();
    } else {
      autoScrollEnabled = loopEnabled;
      if (!loopEnabled) {
        stopAutoScroll();
      }
    }
  }

  /**
   * Advances one page and reposts itself, which forms a chain that runs until stopAutoScroll
   * removes it or sets paused.
   */
  public Runnable autoScrollTask = new Runnable() {
    @Override
    public void run() {
      if (!paused) {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        if (getHandler() != null) {
          // The task reposts only while a Handler exists, so the chain ends once no Handler is
          // available.
          getHandler().postDelayed(this, autoScrollInterval);
        }
      }
    }
  };

  /**
   * Turns auto scroll on or off. Off stops it now and limits the pages to maxLoopTimes, so the
   * pager no longer loops; on lets it loop over the full page count again.
   */
  public void setAutoScroll(boolean autoScroll, int maxLoopTimes) {
    autoScrollEnabled = autoScroll;
    if (autoScroll) {
      pageCount = MAX_PAGE_COUNT;
    } else {
      stopAutoScroll();
      // maxLoopTimes becomes the page count directly. For example, 3 items with maxLoopTimes 6
      // give pages 0 to 5, showing items 0, 1, 2, 0, 1, 2.
      pageCount = maxLoopTimes;
    }
    PagerAdapter adapter = viewPager.getAdapter();
    if (adapter != null) {
      // POSITION_NONE makes the adapter rebuild its pages using the new count.
      adapter.notifyDataSetChanged();
    }
  }

  public void startAutoScroll() {
    if (!autoScrollEnabled) {
      return;
    }

    if (closeAutoScroll) {
      return;
    }

    paused = false;
    if (getHandler() != null) {
      // Removing the task before posting it keeps repeated calls from stacking several chains,
      // which would advance pages faster than the interval.
      getHandler().removeCallbacks(autoScrollTask);
      getHandler().postDelayed(autoScrollTask, autoScrollInterval);
    }
  }

  public void stopAutoScroll() {
    paused = true;
    if (getHandler() != null) {
      getHandler().removeCallbacks(autoScrollTask);
    }
  }

  @Override
  public void onAttachedToWindow() {
    // The Handler is available here, so a timer that found no Handler earlier gets started now.
    startAutoScroll();
    super.onAttachedToWindow();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Drops the pending task so that it does not advance a detached pager.
    stopAutoScroll();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    if (dataList == null) {
      return;
    }

    // Converts the page position to an item index. For example, page 4999 with 3 items gives 4999
    // % 3 = 1.
    int dataPosition = position % dataList.size();

    if (onPageSelectedListener != null) {
      T item = dataList.get(position % dataList.size());
      onPageSelectedListener.onPageSelected(dataPosition, item);
    }

    if (dotsLayout != null) {
      // The dot index has to match the item index, as it does for the dots that updateDots builds;
      // any child that is not an ImageView is skipped.
      for (int i = 0; i < dotsLayout.getChildCount(); i++) {
        View view = dotsLayout.getChildAt(i);
        if (view instanceof ImageView) {
          ImageView dot = (ImageView) view;
          if (i == dataPosition) {
            dot.setImageResource(getSelectedResource());
          } else {
            dot.setImageResource(getNormalResource());
          }
        }
      }
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  public void hideDots() {
    if (dotsLayout != null) {
      dotsLayout.setVisibility(View.INVISIBLE);
    }
  }

  public void showDots() {
    if (dotsLayout != null) {
      dotsLayout.setVisibility(View.VISIBLE);
    }
  }

  public void setDotViewAlpha(float alpha) {
    if (dotsLayout != null) {
      dotsLayout.setAlpha(alpha);
    }
  }

  /**
   * Builds or rebuilds the dot row from the current dataList, so it should be called again after
   * the data changes.
   */
  public void updateDots() {
    if (dotsLayout == null) {
      // With no dot row yet and no data, nothing is created.
      if (dataList == null) {
        return;
      }
      dotsLayout = new LinearLayout(context);
      dotsLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
      dotsLayout.setPadding(ScreenUtils.dpToPx(16.0f), 0, ScreenUtils.dpToPx(16.0f), ScreenUtils.dpToPx(12.0f));
      final LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(60.0f));
      // A full-width bar 60dp high at the bottom; with bottom-center gravity and 12dp of bottom
      // padding, the dots sit centered 12dp above the bottom edge.
      layoutParams.addRule(ALIGN_PARENT_RIGHT);
      layoutParams.addRule(ALIGN_PARENT_BOTTOM);
      this.addView(dotsLayout, layoutParams);
    } else {
      dotsLayout.removeAllViews();
      // With no data the row is removed entirely, so the next call creates it again.
      if (dataList == null || dataList.size() <= 0) {
        this.removeView(dotsLayout);
        dotsLayout = null;
        return;
      }
    }
    // A single item gets an empty dot row, because there is nothing to page between.
    if (dataList.size() == 1) {
      return;
    }
    for (int i = 0; i < dataList.size(); i++) {
      ImageView dot = new ImageView(context);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Puts a 4dp gap after every dot except the last one.
      if (i < dataList.size() - 1) {
        params.setMargins(0, 0, ScreenUtils.dpToPx(4.0f), 0);
      }
      dot.setLayoutParams(params);

      if (i == 0) {
        dot.setImageResource(getSelectedResource());
      } else {
        dot.setImageResource(getNormalResource());
      }

      dotsLayout.addView(dot);
    }
  }

  /**
   * Override this to change the dot drawables; both updateDots and onPageSelected use it.
   */
  public int getNormalResource() {
    return R.drawable.feed_ad_banner_dots_normal_bg;
  }

  public int getSelectedResource() {
    return R.drawable.feed_ad_banner_dots_selected_bg;
  }

  public final void performItemClick(int position, T data) {
    // Clicks rejected by ClickThrottle.isShortInterval are dropped.
    if (ClickThrottle.isShortInterval()) {
      return;
    }

    if (onItemClickListener != null) {
      // position is the raw page position, not the item index. For example, page 4999 passes 4999,
      // so use position % getDataSize() to get the item index.
      onItemClickListener.onItemClick(position, data);
    }
  }

  public int getDataSize() {
    return dataList == null ? 0 : dataList.size();
  }

  /**
   * Returns the raw page position (for example 4998), not an index into dataList.
   */
  public int getCurrentIndex() {
    return viewPager.getCurrentItem();
  }

  public View getCurrentItemView() {
    // Works because instantiateItem tags each page view with its Integer position; findViewWithTag
    // compares with equals, so the autoboxed position matches.
    return viewPager.findViewWithTag(getCurrentIndex());
  }

  public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public void setOnPageSelectedListener(OnPageSelectedListener<T> onPageSelectedListener) {
    this.onPageSelectedListener = onPageSelectedListener;
  }

  public List<T> getDataList() {
    return dataList;
  }

  public void setCloseAutoScroll(boolean closeAutoScroll) {
    this.closeAutoScroll = closeAutoScroll;
  }

  /**
   * index is a raw page position. Passing a small item index such as 1 leaves only one page of
   * room to scroll backward.
   */
  public void setCurrentItem(int index) {
    viewPager.setCurrentItem(index);
  }

  public interface OnItemClickListener<T> {
    void onItemClick(int position, T data);
  }

  public interface OnPageSelectedListener<T> {
    void onPageSelected(int position, T data);
  }

  public class LoopViewPagerAdapter extends PagerAdapter {

    public ArrayList<View> views;
    public List<T> data;

    public LoopViewPagerAdapter(List<T> data) {
      this.data = data;
      views = new ArrayList<>();
    }

    public void updateData(List<T> dataList) {
      if (dataList == null || dataList.isEmpty()) {
        return;
      }

      this.data = dataList;
    }

    @Override
    public int getCount() {
      // Reads the outer pageCount, so setViewData and setAutoScroll change the count.
      return pageCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
      return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
      // Makes every notifyDataSetChanged destroy and rebuild all live pages.
      return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      // Wraps the page position around the list; for example, position 7 with 3 items uses item 1.
      final T t = data.get(position % data.size());

      View view = createItemView(container);

      // This tag is what getCurrentItemView searches for.
      view.setTag(position);
      bindItemView(t, view);

      // The listener captures the position and item at build time; pages rebuilt after a data
      // change capture the new values.
      view.setOnClickListener(v -> performItemClick(position, t));
      container.addView(view);

      return view;
    }
  }
}
