/*
 * Lists the current user's liked works in a three-column grid with pull-to-refresh and cursor
 * paging, and returns the one the user picks. Refresh and load-more both go through requestFeeds.
 * Its cursor argument decides in the callbacks whether a page replaces the list or is appended,
 * and the cursor for the following page is kept in nextCursor. Tapping a work opens
 * WorkActionDialog; confirming there finishes with RESULT_OK, carrying the work and a message.
 */
package com.kwai.sun.hisense.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.chat.popup.WorkActionDialog;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.feed.model.UserFeedList;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.ui.view.recycvleview.GridSpaceDecoration;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LikedWorkPickActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

  private String tag = "LikedVideoSelectActivity";
  /**
   * Empty until the first page arrives; overwritten from each loaded page.
   */
  private String nextCursor = "";
  private LikedWorkPickAdapter adapter;
  @BindView(com.kwai.hisense.R.id.iv_back)
  View ivBack;
  @BindView(R.id.works_rv)
  RecyclerView worksRv;
  @BindView(R.id.refresh_srl)
  SmartRefreshLayout refreshSrl;
  @BindView(R.id.empty_view)
  GlobalEmptyView emptyView;
  /**
   * Created on the first tap and reused, so its confirm listener is set only once.
   */
  private WorkActionDialog actionDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_liked_video_pick);
    ButterKnife.bind(this);

    initViews();
  }

  private void onBackClicked(View v) {
    finish();
  }

  private void initViews() {
    ivBack.setOnClickListener(this::onBackClicked);

    adapter = new LikedWorkPickAdapter();
    adapter.setItemClickListener(this::showWorkActions);

    // Three columns, matching the span count given to GridSpaceDecoration so the spacing lines up.
    worksRv.setLayoutManager(new GridLayoutManager(this, 3));
    worksRv.addItemDecoration(new GridSpaceDecoration(3,
        getResources().getDimensionPixelSize(R.dimen.user_center_works_video_margin), false));
    worksRv.setAdapter(adapter);

    emptyView.setClickable(false);
    emptyView.showTipWithIcon("还没有喜欢的作品哦", R.drawable.image_placeholder_moment);
    refreshSrl.setOnRefreshListener((OnRefreshListener) this);
    refreshSrl.setOnLoadMoreListener((OnLoadMoreListener) this);
    // Fires onRefresh, so the first page loads as soon as the screen opens.
    refreshSrl.autoRefresh();
  }

  private void showWorkActions(FeedInfo feedInfo) {
    if (actionDialog == null) {
      actionDialog = new WorkActionDialog();
      actionDialog.setOnConfirmListener((f, message) -> finishWithResult(f, message));
    }
    actionDialog.show(feedInfo, findViewById(android.R.id.content));
  }

  private void finishWithResult(FeedInfo info, String message) {
    Intent intent = new Intent();
    // The caller gets the picked work under "feedInfo" and the dialog's text under "message".
    intent.putExtra("feedInfo", info);
    intent.putExtra("message", message);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // If nextCursor is still empty, the callbacks treat this request as a refresh: they finish the
    // refresh indicator and replace the list.
    requestFeeds(nextCursor);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Hidden before each reload so it only reappears if the new first page is empty.
    emptyView.setVisibility(View.GONE);
    refresh();
  }

  public void refresh() {
    requestFeeds("");
  }

  // An empty cursor loads the first page
  private void requestFeeds(String cursor) {
    // The response is mapped to a UserFeedList and bound until DESTROY, so no callback reaches a
    // destroyed activity. It is fetched on the io scheduler and delivered on the main thread,
    // where the views are touched.
    ApiClient.getInstance().apiService
        .getUserLikedFeeds(UserInfoStore.getInstance().getUserId(), 1, cursor)
        .flatMap(LikedWorkPickActivity::toFeedList)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(userFeedList -> onFeedsLoaded(cursor, userFeedList),
            e -> onFeedsLoadFailed(cursor, e));
  }

  /**
   * Copies the liked-feed list, llsid and next cursor from the profile response into a single-item
   * Observable.
   */
  private static Observable<UserFeedList> toFeedList(ProfileResponse response) throws Exception {
    UserFeedList userFeedList = new UserFeedList();
    userFeedList.feedInfos = response.getLikeFeedInfos();
    userFeedList.llsid = response.getLlsid();
    userFeedList.nextCursor = response.getNextCursor();
    return Observable.just(userFeedList);
  }

  private void onFeedsLoaded(String cursor, UserFeedList userFeedList) throws Exception {
    // Each request's own cursor is captured in the lambda. Whether it was empty picks which
    // indicator to stop and whether to replace or append.
    setLoadingFinished(TextUtils.isEmpty(cursor));
    bindFeeds(userFeedList, TextUtils.isEmpty(cursor));
  }

  private void onFeedsLoadFailed(String cursor, Throwable e) throws Exception {
    // On failure the indicator is stopped the same way, the list and nextCursor stay unchanged,
    // and the error is shown.
    setLoadingFinished(TextUtils.isEmpty(cursor));
    ErrorHandler.showError(e);
  }

  private void setLoadingFinished(boolean isRefresh) {
    if (isRefresh) {
      refreshSrl.finishRefresh();
    } else {
      refreshSrl.finishLoadMore();
    }
  }

  private void bindFeeds(UserFeedList userFeedList, boolean isRefresh) {
    if (refreshSrl != null) {
      // Load-more stays enabled only while the response reports more pages.
      refreshSrl.setEnableLoadMore(userFeedList.isHasMore());
    }
    if (isRefresh) {
      adapter.setFeeds(userFeedList.getFeedList());
      // The empty view appears only after a refresh that yields zero items; an empty appended page
      // leaves it hidden.
      if (adapter.getItemCount() == 0) {
        emptyView.setVisibility(View.VISIBLE);
      }
    } else {
      adapter.appendFeeds(userFeedList.getFeedList());
    }
    // Saved after binding, so the next onLoadMore continues from this page.
    this.nextCursor = userFeedList.getNextCursor();
  }
}
