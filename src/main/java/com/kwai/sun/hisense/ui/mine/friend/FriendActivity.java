/*
 * Shows a paged list of users for one user id. It lets the signed-in user follow or unfollow each
 * listed user. Subclasses supply the request in loadPage, the empty text and the title. onCreate
 * reads the extras and builds the views, and onResume requests the first page. onRefresh and
 * onLoadMore call loadPage with an empty cursor or with the stored one. The results come back
 * through onDataLoaded or onLoadError, which update the adapter, the cursor and the refresh
 * layout. Follow actions go through FollowHelper, and follow and unfollow change an AuthorInfo's
 * status code.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.callback.FollowHelper;
import com.kwai.sun.hisense.ui.login.LoginHelper;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.ui.mine.model.UserInfoList;
import com.kwai.sun.hisense.ui.view.CustomToolBar;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.util.GeneralUtil;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.userinfo.UserInfoStore;
import com.kwai.sun.hisense.util.util.AppGlobals;
import com.kwai.sun.hisense.util.util.DialogItem;
import com.kwai.sun.hisense.util.util.ListAlertDialogBuilder;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.util.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.d.b_2;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

public abstract class FriendActivity extends BaseActivity implements b_2, d {

  /**
   * Collects the subscriptions made by the subclasses' loadPage and by FollowHelper. onDestroy
   * makes a single call on it after super.onDestroy().
   */
  protected final io.reactivex.disposables.a_2 disposables = new io.reactivex.disposables.a_2();
  @BindView(R.id.tool_bar)
  CustomToolBar toolBar;
  @BindView(R.id.title_tv)
  TextView titleTv;
  @BindView(R.id.user_rv)
  RecyclerView userRv;
  @BindView(R.id.refresh_srl)
  SmartRefreshLayout refreshSrl;
  @BindView(R.id.empty_view)
  GlobalEmptyView mEmptyView;
  /**
   * Holds the cursor for the next page, where empty means the first page. Each successful load
   * replaces it with the server's next cursor.
   */
  private String mNextCursor = "";
  FriendAdapter adapter;
  /**
   * Filled from the "userId" extra. readIntent calls finish() when it is empty.
   */
  private String userId = "";
  protected String userName = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_friend);
    ButterKnife.bind(this);
    StatusBarUtils.setStatusBar(this, Color.WHITE, true);
    // readIntent must come before dismissProgressInternal, because the titles and isSelf read
    // userName and userId.
    readIntent();
    adjustTopHead();
    dismissProgressInternal();
  }

  private void adjustTopHead() {
    final View topHead = findViewById(R.id.top_head);
    // In a full-screen layout, top_head becomes a spacer as wide as the screen and as tall as the
    // status bar. Otherwise it is hidden.
    if (StatusBarUtils.isFullScreenLayout(this)) {
      android.support.constraint.c layoutParams = new android.support.constraint.c(
        ScreenUtils.getScreenWidth(this),
        AppGlobals.getStatusBarHeight(this));
      topHead.setLayoutParams(layoutParams);
      topHead.setVisibility(View.VISIBLE);
    } else {
      topHead.setVisibility(View.GONE);
    }
  }

  private void readIntent() {
    Intent intent = getIntent();
    if (intent != null) {
      userId = intent.getStringExtra("userId");
      userName = intent.getStringExtra("userName");
    }
    if (TextUtils.isEmpty(userId)) {
      finish();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The first page is fetched again every time the screen resumes, for example after a row has
    // opened UserCenterActivity.
    onRefresh(refreshSrl);
  }

  /**
   * Builds the screen once from onCreate. It sets the toolbar back action and a bold title from
   * getTitle(), creates a FriendAdapter without ids, and hands this activity to refreshSrl.
   * Subclasses set the title first and then call this.
   */
  protected void dismissProgressInternal() {
    toolBar.setTitleText(getBackStr());
    toolBar.setLeftClickListener(v -> finish());
    titleTv.getPaint().setFakeBoldText(true);
    titleTv.setText(getTitle());
    adapter = new FriendAdapter(this, false);
    userRv.setLayoutManager(new LinearLayoutManager(this));
    userRv.setAdapter(adapter);
    refreshSrl.a((d) this);
    refreshSrl.a((b_2) this);
    adapter.setListener(new AuthorSelectListener() {
      @Override
      public void onAuthorSelected(AuthorInfo info) {
        // toggleFollow runs here only when tryLogin returns true. Otherwise the same action is
        // handed to tryLogin as a callback.
        if (LoginHelper.getInstance().tryLogin(FriendActivity.this, () -> toggleFollow(info))) {
          toggleFollow(info);
        }
      }
    });
  }

  private void toggleFollow(final AuthorInfo info) {
    // Statuses 1000 and 0 follow at once with no confirmation. Any other status (1, 3 or unknown)
    // first asks for confirmation and then unfollows.
    if (info.getFollowStatus() == 1000 || info.getFollowStatus() == 0) {
      FollowHelper.subscribeFollow(disposables, info.getId(),
        new FollowCallback(this, info));
    } else {
      List<DialogItem> items = new ArrayList<>();
      items.add(new DialogItem(R.string.sure));
      ListAlertDialogBuilder builder = new ListAlertDialogBuilder(this);
      builder.addItems(items);
      builder.setTitle(R.string.cancel_follow);
      builder.setOnItemClickListener((dialog, itemId) -> {
          // Only the single "sure" item starts the unfollow.
          if (itemId == R.string.sure) {
            FollowHelper.subscribeUnfollow(disposables, info.getId(),
              new UnfollowCallback(this, info));
          }
        }).show();
    }
  }

  @Override
  public void onRefresh(com.scwang.smartrefresh.layout.a.i refreshLayout) {
    // An empty cursor requests the first page, which makes onDataLoaded clear the list before it
    // fills it.
    loadPage(userId, "");
  }

  protected abstract void loadPage(String userId, String mNextCursor);

  @Override
  public void onLoadMore(com.scwang.smartrefresh.layout.a.i refreshLayout) {
    loadPage(userId, mNextCursor);
  }

  /**
   * The mNextCursor parameter is the cursor the page was requested with, and it shadows the field.
   * Example: a refresh requests "", so the list is cleared and refilled and the field takes the
   * next cursor from the response, say "c1". A load-more then requests "c1" and its items are
   * appended. The empty view changes only on first pages.
   */
  protected void onDataLoaded(UserInfoList userInfoList, String mNextCursor) {
    if (TextUtils.isEmpty(mNextCursor)) {
      refreshSrl.h();
      adapter.clear();
      if (GeneralUtil.isListEmpty(userInfoList.getUserInfos())) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.showTipWithIcon(getEmptyText(), R.drawable.image_placeholder_follow);
      } else {
        mEmptyView.setVisibility(View.GONE);
      }
    } else {
      refreshSrl.i();
    }
    // Load-more stays enabled only while the response reports more pages.
    refreshSrl.setEnableLoadMore(userInfoList.isHasMore());
    if (!GeneralUtil.isListEmpty(userInfoList.getUserInfos())) {
      adapter.addItems(userInfoList.getUserInfos());
    }
    this.mNextCursor = userInfoList.getNextCursor();
    adapter.notifyDataSetChanged();
  }

  /**
   * Makes the same call on refreshSrl that onDataLoaded makes for the same kind of page, then
   * passes the error to ErrorHandler. The list and the cursor are left as they were.
   */
  protected void onLoadError(Throwable throwable, String mNextCursor) {
    if (TextUtils.isEmpty(mNextCursor)) {
      refreshSrl.h();
    } else {
      refreshSrl.i();
    }
    ErrorHandler.handleError(throwable);
  }

  protected abstract String getEmptyText();

  protected boolean isSelf() {
    // Returns false when userId is null. Otherwise it compares userId with the id UserInfoStore
    // holds for the current user.
    return userId != null && userId.equals(UserInfoStore.getInstance().getNewUserId());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    disposables.a();
  }

  // 1000 (not followed back) becomes mutual (3), 0 (no relation) becomes followed (1)
  final void follow(final AuthorInfo info) {
    if (info.getFollowStatus() == 1000) {
      info.setFollowStatus(3);
    } else if (info.getFollowStatus() == 0) {
      info.setFollowStatus(1);
    }
  }

  /**
   * Reverses follow: 3 goes back to 1000 and 1 back to 0. Any other status is left unchanged.
   */
  final void unfollow(final AuthorInfo info) {
    if (info.getFollowStatus() == 3) {
      info.setFollowStatus(1000);
    } else if (info.getFollowStatus() == 1) {
      info.setFollowStatus(0);
    }
  }
}
