/*
 * Adapts a classic ViewPager to the Pager interface that PagerIndicator reads. setViewPager keeps
 * the pager and passes the base class an anonymous Pager that answers page count and current page
 * from it. Each indicator listener is wrapped in a ViewPager.OnPageChangeListener, recorded in
 * listenerMap so the same wrapper can be removed later. setViewPager must come first, since every
 * method but isValid uses viewPager without a null check.
 */
package com.zalmevik.features.feed.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.kwai.library.widget.pageindicator.PagerIndicator;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class ViewPagerIndicator extends PagerIndicator {
  public ViewPager viewPager;
  /**
   * One wrapper per indicator listener; registering a listener again overwrites its entry with the
   * newer wrapper.
   */
  public Map<OnPageChangeListener, ViewPager.OnPageChangeListener> listenerMap =
    new HashMap<>();

  public ViewPagerIndicator(Context context) {
    super(context);
  }

  public ViewPagerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setViewPager(ViewPager pager) {
    if(PatchProxy.applyVoidOneRefs(pager, this, ViewPagerIndicator.class, "1")) return;
    this.viewPager = pager;

    super.setPager(new Pager() {
      @Override
      public boolean isValid() {
        Object result = PatchProxy.apply(null, this, getClass(), "6");
        if (result != PatchProxyResult.class) return (Boolean) result;
        // Only this method guards against a null pager.
        return viewPager != null;
      }

      @Override
      public int getPageCount() {
        Object result = PatchProxy.apply(null, this, getClass(), "1");
        if (result != PatchProxyResult.class) return ((Number) result).intValue();
        // A missing adapter counts as 0 pages; otherwise the adapter's getCount is used.
        return viewPager.getAdapter() == null
          ? 0 : viewPager.getAdapter().getCount();
      }

      @Override
      public void setCurrentPage(int position) {
        if(PatchProxy.isSupport(getClass())
          && PatchProxy.applyVoidOneRefs(position, this, getClass(), "3")) return;
        // The second argument requests a smooth scroll to the page.
        viewPager.setCurrentItem(position, true);
      }

      @Override
      public int getCurrentPage() {
        Object result = PatchProxy.apply(null, this, getClass(), "2");
        if (result != PatchProxyResult.class) return ((Number) result).intValue();
        return viewPager.getCurrentItem();
      }

      @Override
      public void addOnPageChangeListener(final OnPageChangeListener listener) {
        if(PatchProxy.applyVoidOneRefs(listener, this, getClass(), "5")) return;
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
          // Scroll progress is reported to the indicator as a page selection
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if(PatchProxy.isSupport(getClass())
              && PatchProxy.applyVoidThreeRefs(position, positionOffset, positionOffsetPixels, this, getClass(), "1")) return;
            // position is the leftmost visible page, so a drag from page 0 toward 1 reports 0
            // until page 1 settles, but a drag from 1 back toward 0 reports 0 right away.
            listener.onPageSelected(position);
          }

          @Override
          public void onPageSelected(int position) {
          }

          @Override
          public void onPageScrollStateChanged(int state) {
          }
        };
        // Recorded before adding, so removal can find the same wrapper object.
        listenerMap.put(listener, pageListener);
        viewPager.addOnPageChangeListener(pageListener);
      }

      @Override
      public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if(PatchProxy.applyVoidOneRefs(listener, this, getClass(), "4")) return;
        ViewPager.OnPageChangeListener pageListener = listenerMap.get(listener);
        // A listener never added is ignored; its map entry stays after the wrapper is removed from
        // the pager.
        if (pageListener != null) {
          viewPager.removeOnPageChangeListener(pageListener);
        }
      }
    });
  }
}
