/*
 * Shows the discovery screen: a white status bar, an optional spacer sized to the status bar on
 * notched displays, a toolbar with back and add-friend actions, and a DiscoveryFragment in the
 * container. onCreate must set the content view and bind views before it adjusts the header and
 * sets up the toolbar. The fragment is created only when the fragment manager does not already
 * hold one, so a recreated activity reuses the restored fragment instead of adding a second one.
 */
package com.kwai.sun.hisense.ui.feed.discovery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.hisense.features.usercenter.friend.ui.SearchFriendActivity;
import com.kwai.sun.hisense.ui.base.activity.BaseFragmentActivity;
import com.kwai.sun.hisense.ui.view.CustomToolBar;
import app.account.AccountHolder;
import com.kwai.sun.hisense.util.util.DisplayUtils;
import com.kwai.sun.hisense.util.util.NotchUtils;
import com.kwai.sun.hisense.util.util.StatusBarUtils;

public class DiscoveryActivity extends BaseFragmentActivity {
  @BindView(R.id.tool_bar)
  CustomToolBar toolBar;
  @BindView(R.id.title_tv)
  TextView tvTitle;

  /**
   * Either the fragment restored by the fragment manager or the one created in initViews.
   */
  DiscoveryFragment discoveryFragment;

  /**
   * Launches with no extras; the fragment's user id is taken from AccountHolder when the fragment
   * is created.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, DiscoveryActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_discovery);

    ButterKnife.bind(this);
    StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
    adjustTopHeadPadding();
    initViews();
  }

  private void adjustTopHeadPadding() {
    View head = findViewById(R.id.top_head);

    // On notched screens top_head becomes a full-width spacer as tall as the status bar; otherwise
    // it is GONE and takes no space.
    if (NotchUtils.hasNotch(this)) {
      // The new params replace the layout params top_head had from the XML.
      ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(DisplayUtils.getScreenWidth(this), GlobalData.getStatusBarHeight(this));
      head.setLayoutParams(lp);
      head.setVisibility(View.VISIBLE);
    }
    else {
      head.setVisibility(View.GONE);
    }
  }

  private void initViews() {
    tvTitle.getPaint().setFakeBoldText(true);
    toolBar.setTitle(getBackStr());
    toolBar.setNavLeftClickListener(this::onBackClicked);
    toolBar.setNavRightResId(R.drawable.icon_user_center_add);
    toolBar.setNavRightClickListener(this::onSearchClicked);

    // After a configuration change the fragment manager restores the fragment into R.id.container,
    // so it is looked up before creating a new one.
    discoveryFragment = (DiscoveryFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    if (discoveryFragment == null) {
      discoveryFragment = new DiscoveryFragment();
      // userId is set before the add transaction is committed.
      discoveryFragment.userId = AccountHolder.getUserId();
      getSupportFragmentManager().beginTransaction().add(R.id.container, discoveryFragment).commit();
    }
  }

  private void onBackClicked(View view) {
    finish();
  }

  private void onSearchClicked(View view) {
    SearchFriendActivity.start(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  protected int getSwipeBackEdge() {
    return 0;
  }

  @Override
  public String getPageName() {
    // Fixed page name for this screen, independent of the hosted fragment.
    return "SQUARE";
  }
}
