/*
 * Binds FeedFragment's views from an inflated layout and routes taps on the two tabs and the
 * discovery icon to the fragment. The constructor fills the fragment's fields and keeps each
 * clickable view so unbind can detach its listener. unbind nulls every field and listener and can
 * succeed only once; a second call throws.
 */
package com.kwai.sun.hisense.ui.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class FeedFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to detect a repeated call.
   */
  private FeedFragment target;

  /**
   * Held only so unbind can remove the click listener from the hand-picked tab; the two fields
   * below serve the same purpose for the focus tab and the discovery icon.
   */
  private View handpickedView;

  private View focusView;

  private View discoveryView;

  public FeedFragment_ViewBinding(final FeedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.handpicked_tv, "field 'handpickedTv' and method 'clickHandPicked'");
    target.handpickedTv = Utils.castView(view, R.id.handpicked_tv, "field 'handpickedTv'", TextView.class);
    handpickedView = view;
    view.setOnClickListener(new HandPickedClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.focus_tv, "field 'focusTv' and method 'clickFocus'");
    target.focusTv = Utils.castView(view, R.id.focus_tv, "field 'focusTv'", TextView.class);
    focusView = view;
    view.setOnClickListener(new FocusClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.discovery_iv, "field 'discoveryIv' and method 'clickDiscovery'");
    target.discoveryIv = Utils.castView(view, R.id.discovery_iv, "field 'discoveryIv'", ImageView.class);
    discoveryView = view;
    view.setOnClickListener(new DiscoveryClickListener(this, target));
    // navCl and feedVp take no clicks, so they are only looked up and cast to their types.
    target.navCl = Utils.findRequiredViewAsType(source, R.id.nav_cl, "field 'navCl'", ConstraintLayout.class);
    target.feedVp = Utils.findRequiredViewAsType(source, R.id.feed_vp, "field 'feedVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handpickedTv = null;
    target.focusTv = null;
    target.discoveryIv = null;
    target.navCl = null;
    target.feedVp = null;

    // Removing the listeners drops their references to the fragment along with the views.
    handpickedView.setOnClickListener(null);
    handpickedView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    discoveryView.setOnClickListener(null);
    discoveryView = null;
  }
}
