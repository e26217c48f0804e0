/*
 * Hosts the home tab: a two-page ViewPager with a hand-picked page and a focus page, two text tabs
 * that switch between them, and an icon that opens the discovery screen. Views are bound in
 * onCreateView, the pager and its adapter are built in onViewCreated, and the bindings are
 * released in onDestroyView, so the view fields are usable only between those calls. The fragment
 * listens to its own pager: each page change logs a page view and enlarges the selected tab's
 * text. getPageName reports the name of the child page currently shown, so page logging follows
 * whichever page is visible.
 */
package com.kwai.sun.hisense.ui.feed;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.ui.feed.discovery.DiscoveryActivity;
import com.kwai.sun.hisense.ui.feed.focus.FocusFragment;
import com.kwai.sun.hisense.ui.feed.handpicked.HandPickedFragment;
import com.kwai.sun.hisense.ui.main.FeedPagerAdapter;
import app.util6.ClickThrottle;
import com.kwai.sun.hisense.util.log.StatLogger;
import com.kwai.sun.hisense.util.log.newlog.EventLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页tab
 */
public class FeedFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
  @BindView(R.id.handpicked_tv)
  TextView handpickedTv;
  @BindView(R.id.focus_tv)
  TextView focusTv;
  @BindView(R.id.discovery_iv)
  ImageView discoveryIv;
  @BindView(R.id.nav_cl)
  ConstraintLayout navCl;
  @BindView(R.id.feed_vp)
  ViewPager feedVp;

  /**
   * Unbinder returned by ButterKnife.bind; unbind in onDestroyView nulls every bound view field.
   */
  private Unbinder unbinder;
  /**
   * Kept so getPageName can look up the child fragment at the pager's current position.
   */
  private FeedPagerAdapter pagerAdapter;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_feed, container, false);
    // Binding has to happen here, before initViews runs from onViewCreated, because initViews uses
    // handpickedTv, focusTv and feedVp.
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initViews();
  }

  private void initViews() {
    pageTitle = "首页";

    handpickedTv.getPaint().setFakeBoldText(true);
    focusTv.getPaint().setFakeBoldText(true);

    // Order matters: index 0 is the hand-picked page and index 1 the focus page, matching the
    // positions used by clickHandPicked, clickFocus and onPageSelected.
    List<Fragment> fragmentList = new ArrayList<>(2);
    fragmentList.add(new HandPickedFragment());
    fragmentList.add(new FocusFragment());

    // The child fragment manager nests the two pages inside this fragment rather than the hosting
    // activity.
    pagerAdapter = new FeedPagerAdapter(getChildFragmentManager(), fragmentList);
    feedVp.setAdapter(pagerAdapter);
    feedVp.addOnPageChangeListener(this);
    // Logs the page shown first; later switches are logged from onPageSelected.
    EventLogger.logPage(getPageName(), getPageParam());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After unbind, feedVp and the other view fields are null, which is why selectPage and
    // getPageName check feedVp before using it.
    unbinder.unbind();
  }

  @OnClick(R.id.discovery_iv)
  protected void clickDiscovery() {
    // Drops rapid repeated taps so one burst of taps does not log the event or open the discovery
    // screen more than once.
    if (ClickThrottle.isFastClick()) {
      return;
    }

    StatLogger.logEvent("DISCOVER_GROUND");
    DiscoveryActivity.start(getContext());
  }

  @OnClick(R.id.handpicked_tv)
  protected void clickHandPicked() {
    feedVp.setCurrentItem(0);
  }

  @OnClick(R.id.focus_tv)
  protected void clickFocus() { feedVp.setCurrentItem(1); }

  /**
   * Lets other code switch pages; the call is ignored when the view is not bound and feedVp is
   * null.
   */
  public void selectPage(int position) {
    if (feedVp != null) {
      feedVp.setCurrentItem(position);
    }
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {
  }

  @Override
  public void onPageSelected(int i) {
    int selectedMarginBottom = getResources().getDimensionPixelSize(R.dimen.feed_nav_selected_margin_bottom);
    int normalMarginBottom = getResources().getDimensionPixelSize(R.dimen.feed_nav_normal_margin_bottom);
    int selectedFontSize = getResources().getDimensionPixelSize(R.dimen.fontsize_27px);
    int normalFontSize = getResources().getDimensionPixelSize(R.dimen.fontsize_14px);
    EventLogger.logPage(getPageName(), getPageParam());

    // Position 0 selects the hand-picked tab; any other position, which here can only be 1,
    // selects focus. Only the hand-picked tab's bottom margin is changed, while both tabs get
    // their font size swapped between the selected and normal sizes.
    if (i == 0) {
      setBottomMargin(handpickedTv, selectedMarginBottom);
      handpickedTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedFontSize);
      focusTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalFontSize);
    }
    else {
      setBottomMargin(handpickedTv, normalMarginBottom);
      handpickedTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalFontSize);
      focusTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedFontSize);
    }
  }

  /**
   * Requires the view's layout params to be MarginLayoutParams, otherwise the cast throws; setting
   * the params again makes the new margin take effect.
   */
  private void setBottomMargin(View v, int bottomMargin) {
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
    layoutParams.bottomMargin = bottomMargin;
    v.setLayoutParams(layoutParams);
  }

  @Override
  public void onPageScrollStateChanged(int i) {
  }

  @Override
  public String getPageName() {
    // Falls back to the base name when either the adapter or the bound pager is missing. The cast
    // requires every page to be a BaseFragment; for example, with current item 1 the name comes
    // from the FocusFragment.
    if (pagerAdapter != null && feedVp != null) {
      BaseFragment fragment = (BaseFragment)(pagerAdapter.getItem(feedVp.getCurrentItem()));
      return fragment.getPageName();
    }

    return super.getPageName();
  }
}
