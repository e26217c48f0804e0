/*
 * Binds an ImportFragment to its view. The constructor looks up three views into the fragment's
 * fields and attaches click listeners to the import and search views, which call importVideo and
 * clickSearch. unbind reverses this once, clearing the fields, the listeners and the fragment
 * reference.
 */
package com.kwai.sun.hisense.ui.imp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.ui.SingBannerViewPager;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ImportFragment_ViewBinding implements Unbinder {
  public ImportFragment target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  public View importView;

  public View searchView;

  @UiThread
  public ImportFragment_ViewBinding(final ImportFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails here, when the views are bound.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", MyScrollViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPagerBanner = Utils.findRequiredViewAsType(source, R.id.view_pager_banner, "field 'mViewPagerBanner'", SingBannerViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_import, "method 'importVideo'");
    importView = view;
    // The debouncing listener drops clicks that arrive in quick succession after one it has
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.importVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.vw_search, "method 'clickSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mMagicIndicator = null;
    target.mViewPagerBanner = null;

    importView.setOnClickListener(null);
    importView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
