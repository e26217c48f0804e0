/*
 * Connects an image-selection screen to its layout. The constructor looks up the tab indicator,
 * pager, preview list, duration and tip labels, and containers by id, stores them on the activity,
 * and wires the back button to the activity's close method. unbind may run only once; it clears
 * every field and detaches the back button's listener.
 */
package com.kwai.sun.hisense.ui.photo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ImageSelectActivity_ViewBinding implements Unbinder {
  private ImageSelectActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the click listener after the
   * activity's references are nulled.
   */
  private View ivBackView;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public ImageSelectActivity_ViewBinding(final ImageSelectActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, com.kwai.hisense.R.id.iv_back, "field 'ivBack' and method 'clickClose'");
    target.ivBack = view;
    ivBackView = view;
    // The debouncing listener ignores repeat clicks until the previous one has been handled, so a
    // rapid double tap calls clickClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    target.popAnchor = Utils.findRequiredView(source, R.id.pop_anchor, "field 'popAnchor'");
    target.mPreviewRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_rv, "field 'mPreviewRecyclerView'", RecyclerView.class);
    target.tvMaxDuration = Utils.findRequiredViewAsType(source, R.id.tv_max_duration, "field 'tvMaxDuration'", TextView.class);
    target.tvSumDuration = Utils.findRequiredViewAsType(source, R.id.tv_sum_duration, "field 'tvSumDuration'", TextView.class);
    target.tvChooseTip = Utils.findRequiredViewAsType(source, R.id.tv_choose_tip, "field 'tvChooseTip'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_exceed_tips, "field 'tvTips'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.selectContainer = Utils.findRequiredView(source, R.id.select_container, "field 'selectContainer'");
  }

  @Override
  public void unbind() {
    ImageSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.ivBack = null;
    target.popAnchor = null;
    target.mPreviewRecyclerView = null;
    target.tvMaxDuration = null;
    target.tvSumDuration = null;
    target.tvChooseTip = null;
    target.tvTips = null;
    target.tvFinish = null;
    target.selectContainer = null;

    // Runs after the fields are cleared; without it the back button would keep a listener that
    // still refers to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
