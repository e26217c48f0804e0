/*
 * Shows a banner pager that appears to loop forever by giving its ViewPager loopCount pages and
 * mapping each page position modulo the data size. setViewData installs a fresh adapter, slows
 * short page animations, starts near the middle on a page that maps to item 0, and starts auto
 * scroll. Auto scroll is a self-reposting runnable on the view's handler. It starts on window
 * attach and on finger-up, and stops on touch, on detach or when disabled. Subclasses supply the
 * item views through createItemView and bindItem. onPageSelected keeps the indicator dots, if
 * built by refreshIndicators, in step with the current item.
 */
package com.kwai.sun.hisense.ui.view.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.kwai.sun.hisense.R;

import com.velbeno.utility.ScreenUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.util6.ClickThrottle;

import r1.BasePagerAdapter;

public abstract class LoopViewPager<T> extends RelativeLayout implements ViewPager.OnPageChangeListener {
  /**
   * This is the adapter's page count, not the number of data items. Positions are reduced modulo
   * the data size.
   */
  public int loopCount = 10000;
  /**
   * Milliseconds between automatic page advances.
   */
  public long interval = 3000L;
  public Context context;
  public List<T> dataList;

  public ViewPager viewPager;
  /**
   * The runnable checks this flag, so a run that is already queued exits without advancing.
   */
  public boolean stopped = false;
  public OnItemClickListener<T> onItemClickListener;
  public OnPageSelectedListener<T> onPageSelectedListener;
  public boolean autoScroll = true;
  /**
   * While a one-item list is shown, autoScroll and loopCount are forced off and to 1. The saved
   * fields keep the earlier values so a longer list can bring them back.
   */
  private boolean singleItemMode = false;
  private boolean savedAutoScroll = true;
  private int savedLoopCount = 10000;
  public LinearLayout indicatorLayout;
  public Runnable autoScrollRunnable = new Runnable() {
    @Override
    public void run() {
      if (stopped) {
        return;
      }
      // Advances one raw page. Since ViewPager clamps at its last page, auto scroll from the
      // middle of 10000 pages every 3000 ms reaches the end after about 5000 steps, roughly four
      // hours.
      viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
      // The runnable reposts itself only while a handler exists, which is while the view is
      // attached.
      if (getHandler() != null) {
        getHandler().postDelayed(this, interval);
      }
    }
  };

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

  public abstract void bindItem(final T data, @NonNull View itemView);

  public int getCurrentIndex() {
    return viewPager.getCurrentItem();
  }

  public List<T> getDataList() {
    return dataList;
  }

  public int getDataSize() {
    return dataList == null ? 0 : dataList.size();
  }

  public ViewPager getViewPager() {
    return viewPager;
  }

  @SuppressLint("ClickableViewAccessibility")
  public final void init(Context context) {
    this.context = context;
    viewPager = new ViewPager(context);
    addView(viewPager);
    // The pager matches the parent's width and wraps its content's height.
    LayoutParams params = new LayoutParams(-1, -2);
    params.setMargins(0, 0, 0, 0);
    viewPager.setLayoutParams(params);
    // Touches pass through handleTouch first, to pause auto scroll during a drag.
    viewPager.setOnTouchListener(this::handleTouch);
    viewPager.addOnPageChangeListener(this);
  }

  public abstract View createItemView(ViewGroup container);

  public final void dispatchItemClick(int position, T data) {
    // A click that ClickThrottle.isFastClick reports as fast is dropped before it reaches the
    // listener.
    if (ClickThrottle.isFastClick()) {
      return;
    }
    if (onItemClickListener != null) {
      onItemClickListener.onItemClick(position, data);
    }
  }

  /**
   * Down and move events stop auto scrolling, and ACTION_UP or ACTION_CANCEL restarts it.
   * Returning false lets the ViewPager still handle the swipe.
   */
  private boolean handleTouch(View view, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP
        || event.getAction() == MotionEvent.ACTION_CANCEL) {
      //手指离开的时候启动自动滚动
      startAutoScroll();
    } else {
      stopAutoScroll();
    }
    return false;
  }

  /**
   * 设置是否自动滚动
   */
  public void setAutoScroll(boolean autoScroll, int maxLoopTimes) {
    // When auto scroll is off, maxLoopTimes becomes the page count. For example, (false, 30) with
    // three items gives 30 pages. The adapter is notified because getCount reads loopCount
    // directly.
    this.autoScroll = autoScroll;
    // Clearing this means a later multi-item setViewData keeps these settings instead of restoring
    // values saved in single-item mode.
    singleItemMode = false;
    if (!autoScroll) {
      stopAutoScroll();
    }
    if (this.autoScroll) {
      loopCount = 10000;
    } else {
      loopCount = maxLoopTimes;
    }
    if (viewPager.getAdapter() != null) {
      viewPager.getAdapter().notifyDataSetChanged();
    }
  }

  /**
   * Creates the dot row on the first call and rebuilds it on later calls. When the data becomes
   * empty, it removes the row. Nothing is built until dataList is set.
   */
  public void refreshIndicators() {
    if (indicatorLayout == null) {
      if (dataList == null) {
        return;
      }
      indicatorLayout = new LinearLayout(context);
      LayoutParams params = new LayoutParams(-2, -2);
      params.setMargins(0, 0, 0, ScreenUtil.dpToPx(3.0F));
      params.addRule(CENTER_HORIZONTAL);
      params.addRule(ALIGN_PARENT_BOTTOM);
      addView(indicatorLayout, params);
    } else {
      indicatorLayout.removeAllViews();
      if (dataList == null || dataList.size() <= 0) {
        removeView(indicatorLayout);
        indicatorLayout = null;
        return;
      }
    }
    // A single item gets no dots, but the empty row stays attached.
    if (dataList.size() == 1) {
      return;
    }

    for (int i = 0; i < dataList.size(); i++) {
      ImageView imageView = new ImageView(context);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
      // Dots are spaced 5dp apart, with no gap after the last one.
      if (i < dataList.size() - 1) {
        params.setMargins(0, 0, ScreenUtil.dpToPx(5.0F), 0);
      }
      imageView.setLayoutParams(params);
      // The first dot starts selected, which matches setViewData's starting page, since that page
      // maps to item 0.
      if (i == 0) {
        imageView.setImageResource(R.drawable.feed_ad_banner_dots_selected_bg);
      } else {
        imageView.setImageResource(R.drawable.feed_ad_banner_dots_normal_bg);
      }
      indicatorLayout.addView(imageView);
    }
  }

  public final void replaceScroller() {
    try {
      // Both fields are private to ViewPager and reached by reflection. If either lookup fails,
      // the exception is ignored and the default scroller stays.
      Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
      mScrollerField.setAccessible(true);
      Field sInterpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
      sInterpolatorField.setAccessible(true);
      Interpolator interpolator = (Interpolator) sInterpolatorField.get(null);
      Scroller scroller = new Scroller(getContext(), interpolator) {
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
          // Scrolls shorter than 500 ms take four times as long, so 200 ms becomes 800 ms and 600
          // ms stays 600 ms.
          super.startScroll(startX, startY, dx, dy, duration < 500 ? duration * 4 : duration);
        }
      };
      mScrollerField.set(viewPager, scroller);
    } catch (NoSuchFieldException ignored) {
    } catch (IllegalAccessException ignored) {
    }
  }

  /**
   * Callbacks are removed before posting, so repeated starts, such as every finger-up, never queue
   * two chains. This does nothing while autoScroll is off.
   */
  public final void startAutoScroll() {
    if (!autoScroll) {
      return;
    }
    stopped = false;
    if (getHandler() != null) {
      getHandler().removeCallbacks(autoScrollRunnable);
      getHandler().postDelayed(autoScrollRunnable, interval);
    }
  }

  public final void stopAutoScroll() {
    stopped = true;
    if (getHandler() != null) {
      getHandler().removeCallbacks(autoScrollRunnable);
    }
  }

  @Override
  public void onAttachedToWindow() {
    // Posting needs getHandler() to return a handler. While the view is detached it returns null,
    // and startAutoScroll posts nothing.
    startAutoScroll();
    super.onAttachedToWindow();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopAutoScroll();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    //no need to do anything
  }

  @Override
  public void onPageSelected(int position) {
    if (dataList == null) {
      return;
    }
    // selectedPos is the data index used for the dots, while the listener gets the raw pager
    // position along with the item at that index.
    int selectedPos = position % dataList.size();
    if (onPageSelectedListener != null) {
      onPageSelectedListener.onPageSelected(position, dataList.get(position % dataList.size()));
    }
    if (indicatorLayout == null) {
      return;
    }
    // Dot i stands for data item i, because refreshIndicators adds one dot per item in list order.
    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
      View child = indicatorLayout.getChildAt(i);
      if (child instanceof ImageView) {
        ImageView imageView = (ImageView) child;
        if (i == selectedPos) {
          imageView.setImageResource(R.drawable.feed_ad_banner_dots_selected_bg);
        } else {
          imageView.setImageResource(R.drawable.feed_ad_banner_dots_normal_bg);
        }
      }
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    //no need to do anything
  }

  public void setOnItemClickListener(OnItemClickListener<T> listener) {
    this.onItemClickListener = listener;
  }

  public void setOnPageSelectedListener(OnPageSelectedListener<T> listener) {
    this.onPageSelectedListener = listener;
  }

  /**
   * set data list, show the view.
   */
  public void setViewData(List<T> mViewList) {
    // A null or empty list is ignored, so the previous data and adapter stay on screen.
    if (mViewList == null || mViewList.isEmpty()) {
      return;
    }
    this.dataList = mViewList;
    // One item means one page, and auto scroll is turned off until setAutoScroll(true) is called
    // or a longer list restores the earlier settings.
    if (mViewList.size() == 1) {
      // Values are saved only when entering single-item mode, so a second one-item list does not
      // overwrite them with the forced values.
      if (!singleItemMode) {
        savedAutoScroll = this.autoScroll;
        savedLoopCount = loopCount;
        singleItemMode = true;
      }
      loopCount = mViewList.size();
      this.autoScroll = false;
    } else if (singleItemMode) {
      loopCount = savedLoopCount;
      this.autoScroll = savedAutoScroll;
      singleItemMode = false;
    }
    // Each call builds a new adapter and installs a new scroller, so the pager starts over instead
    // of updating in place.
    LoopPagerAdapter loopPagerAdapter = new LoopPagerAdapter(mViewList);
    replaceScroller();
    viewPager.setAdapter(loopPagerAdapter);
    viewPager.setOffscreenPageLimit(1);

    if (mViewList.size() > 1) {
      // This is the middle page rounded down to a multiple of the data size. With 10000 pages and
      // 3 items: 5000 - 5000 % 3 = 4998, and 4998 % 3 = 0, which is item 0.
      int firstPageIndex = loopCount / 2 - (loopCount / 2 % mViewList.size());
      viewPager.setCurrentItem(firstPageIndex);
    }
    // This does nothing when autoScroll was forced off by a single item or turned off by
    // setAutoScroll.
    startAutoScroll();
  }

  public interface OnItemClickListener<T> {
    void onItemClick(int position, T data);
  }

  public interface OnPageSelectedListener<T> {
    void onPageSelected(int position, T tag);
  }

  public class LoopPagerAdapter extends BasePagerAdapter {
    public List<T> items;

    public LoopPagerAdapter(final List<T> items) {
      this.items = items;
      new ArrayList<>();
    }

    @Override
    public int getCount() {
      // This reads the outer loopCount, so setAutoScroll and setViewData change the page count
      // through this method.
      return loopCount;
    }

    private void handleItemClick(int pos, Object data, View view) {
      // The position passed on is the raw pager position, not the data index.
      dispatchItemClick(pos, (T) data);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
      // Each page gets a fresh view from createItemView, bound to the item at position modulo the
      // list size.
      T item = items.get(position % items.size());
      View rootView = createItemView(container);
      bindItem(item, rootView);
      rootView.setOnClickListener(v -> handleItemClick(position, item, v));
      container.addView(rootView);
      return rootView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
      return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      // Removes the page view from the container when ViewPager destroys that page.
      container.removeView((View) object);
    }
  }
}
