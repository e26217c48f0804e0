/*
 * Adapts a ViewPager2 to the Pager interface that PagerIndicator draws from. setViewPager stores
 * the pager and hands the base class an anonymous Pager that reads page count and current item
 * from it. Each indicator listener gets its own ViewPager2 callback, kept in listenerMap so it can
 * be unregistered later. setViewPager must run before the indicator uses the Pager, because every
 * method except isValid dereferences viewPager.
 */
package com.zalmevik.features.feed.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

import com.kwai.library.widget.pageindicator.PagerIndicator;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class ViewPager2Indicator extends PagerIndicator {
  public ViewPager2 viewPager;
  /**
   * Maps each indicator listener to the callback made for it; adding the same listener twice keeps
   * only the second callback in the map.
   */
  public final Map<OnPageChangeListener, ViewPager2.OnPageChangeCallback> listenerMap =
    new HashMap<>();

  public ViewPager2Indicator(Context context) {
    super(context);
  }

  public ViewPager2Indicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ViewPager2Indicator(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setViewPager(ViewPager2 pager) {
    if(PatchProxy.applyVoidOneRefs(pager, this, ViewPager2Indicator.class, "1")) return;
    this.viewPager = pager;

    super.setPager(new Pager() {
      @Override
      public boolean isValid() {
        Object result = PatchProxy.apply(null, this, getClass(), "6");
        if (result != PatchProxyResult.class) return (Boolean) result;
        // isValid is the only method that checks viewPager for null; the others rely on it.
        return viewPager != null;
      }

      @Override
      public int getPageCount() {
        Object result = PatchProxy.apply(null, this, getClass(), "1");
        if (result != PatchProxyResult.class) return ((Number) result).intValue();
        // With no adapter the count is 0; otherwise it is the adapter's getItemCount.
        return viewPager.getAdapter() == null
          ? 0 : viewPager.getAdapter().getItemCount();
      }

      @Override
      public void setCurrentPage(int position) {
        if(PatchProxy.isSupport(getClass())
          && PatchProxy.applyVoidOneRefs(position, this, getClass(), "3")) return;
        // true makes ViewPager2 scroll smoothly to the page instead of jumping.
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
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
          @Override
          public void onPageScrollStateChanged(int state) {

          }

          // Scroll progress is reported to the indicator as a page selection
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if(PatchProxy.isSupport(getClass())
              && PatchProxy.applyVoidThreeRefs(position, positionOffset, positionOffsetPixels, this, getClass(), "1")) return;
            // position is the first page currently showing: dragging from page 2 toward 3 keeps
            // reporting 2 until page 3 fully arrives, while dragging from 3 back toward 2 reports
            // 2 as soon as the scroll starts.
            listener.onPageSelected(position);
          }

          @Override
          public void onPageSelected(int position) {
          }
        };
        // The callback is stored before registering so removeOnPageChangeListener can look it up.
        listenerMap.put(listener, callback);
        viewPager.registerOnPageChangeCallback(callback);
      }

      @Override
      public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if(PatchProxy.applyVoidOneRefs(listener, this, getClass(), "4")) return;
        ViewPager2.OnPageChangeCallback callback = listenerMap.get(listener);
        // An unknown listener is ignored; after unregistering, the map entry is left in place.
        if (callback != null) {
          viewPager.unregisterOnPageChangeCallback(callback);
        }
      }
    });
  }
}
