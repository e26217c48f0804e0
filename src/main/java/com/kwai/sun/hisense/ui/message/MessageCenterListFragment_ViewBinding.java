package com.kwai.sun.hisense.ui.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.kwai.sun.hisense.R;
import com.zalmevik.framework.common.ui.ui.view.viewpager.NoScrollViewPager;

/**
 * Finds the tab layout and pager. A missing id or wrong type fails at bind time.
 */
public class MessageCenterListFragment_ViewBinding implements Unbinder {
  private MessageCenterListFragment target;

  public MessageCenterListFragment_ViewBinding(MessageCenterListFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_im_message_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_im_message_tab, "field 'mViewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MessageCenterListFragment target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
