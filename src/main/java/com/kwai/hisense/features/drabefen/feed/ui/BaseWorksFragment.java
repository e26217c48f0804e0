/*
 * Base class for paged feed lists. Subclasses supply createFeedObservable and setupAdapter, and
 * this class drives refresh, load-more and item updates. Each page is subscribed on the io
 * scheduler and observed on the main thread, then goes to applyFeedList, which replaces or appends
 * adapter data depending on whether the cursor is empty and keeps nextCursor for the next
 * load-more. A refresh with an empty userId clears the adapter instead of fetching. EventBus
 * subscribers, registered when the content view is created and unregistered when it is destroyed,
 * patch items in place on delete, follow, collect, like and comment-delete events.
 */
package com.kwai.hisense.features.drabefen.feed.ui;

import com.kwai.sun.hisense.ui.mine.works.WorksAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.components.feed.common.event.CollectEvent;
import com.zalmevik.components.feed.common.event.CommentDeleteEvent;
import com.zalmevik.components.feed.common.event.DeleteEvent;
import com.zalmevik.components.feed.common.event.VideoFavorEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import com.kwai.yoda.kernel.cookie.ErrorLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import feedevent.FeedEventHelper;

import com.kwai.sun.hisense.ui.feed.focus.FeedAdapter;

/**
 * @description: 各个版块通用的列表逻辑（支持loadmore）
 */

public abstract class BaseWorksFragment extends BaseLazyInitFragment implements OnRefreshListener, OnLoadMoreListener {

  /**
   * Cursor returned by the last page. An empty cursor means a first page, and applyFeedList uses
   * that emptiness to choose setData over addData.
   */
  public String nextCursor = "";
  /**
   * Saved and restored under the "user_id" key; when it is empty, a refresh clears the list
   * instead of fetching.
   */
  public String userId = "";

  public RecyclerView recyclerView;
  public SmartRefreshLayout refreshLayout;
  public GlobalEmptyView emptyView;

  public FeedAdapter<?> adapter;
  /**
   * When true, the next onPageVisible triggers a refresh; applyFeedList clears it after each page.
   */
  public boolean pendingRefresh = false;
  public boolean isLoaded = false;

  public String getNextCursor() {
    return nextCursor;
  }

  @SuppressLint("CheckResult")
  public void fetchFeed(String cursor, boolean isRefresh) {
    loadFeed(cursor, isRefresh);
  }

  /**
   * A null observable means no request is made. The subscription ends at DESTROY_VIEW, so results
   * that arrive after the view is destroyed do not reach the callbacks.
   */
  public void loadFeed(String cursor, boolean isRefresh) {
    Observable<FeedInfoList> feedObservable = createFeedObservable(cursor);
    if (feedObservable != null) {
      feedObservable
          .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(feedInfoList -> onFeedLoaded(cursor, feedInfoList),
              throwable -> onFeedLoadError(isRefresh, throwable));
    }
  }

  public abstract Observable<FeedInfoList> createFeedObservable(String cursor);

  private void onFeedLoaded(String cursor, FeedInfoList feedList) throws Exception {
    applyFeedList(feedList, cursor);
    finishLoading(true);
  }

  /**
   * Every error finishes refresh and load-more as failed, but only errors with isRefresh set are
   * passed to ErrorLogger.
   */
  private void onFeedLoadError(boolean isRefresh, Throwable throwable) throws Exception {
    finishLoading(false);
    if (isRefresh) {
      ErrorLogger.reportError(throwable);
    }
  }

  public void setupRecyclerView() {
    setupAdapter();
    autoLogScrollListener.setRecyclerView(recyclerView);
    recyclerView.addOnScrollListener(autoLogScrollListener);
  }

  public abstract void setupAdapter();

  private void invalidateDecorations() {
    recyclerView.invalidateItemDecorations();
  }

  public void refreshIfNeeded() {
    if (isViewReady()) {
      refresh(true);
    }
  }

  /**
   * With no userId the list is cleared and loading is finished as a success without any request;
   * otherwise the first page is fetched with an empty cursor.
   */
  public void refresh(boolean showLoading) {
    com.zalmevik.framework.common.tools.modules.base.log.Logger.tag("UserWorksFragment").log("onRefresh");
    if (TextUtils.isEmpty(userId)) {
      if (adapter != null) {
        adapter.setData(null);
      }
      finishLoading(true);
    } else {
      fetchFeed("", showLoading);
    }
  }

  /**
   * One path ends both gestures, so refresh and load-more are each finished with the same status.
   */
  public void finishLoading(boolean status) {
    dismissLoading();
    if (refreshLayout != null) {
      refreshLayout.finishRefresh(status);
      refreshLayout.finishLoadMore(status);
    }
  }

  /**
   * Load-more stays enabled only while the page reports hasMore. For example, cursor "" replaces
   * the list and restarts auto-logging through loadFirstTime, while a non-empty cursor appends the
   * page.
   */
  public void applyFeedList(FeedInfoList feedList, String cursor) {
    if (refreshLayout != null) {
      refreshLayout.setEnableLoadMore(feedList.isHasMore());
    }
    if (adapter != null) {
      if (TextUtils.isEmpty(cursor)) {
        adapter.setData(feedList.getFeedList());
      } else {
        adapter.addData(feedList.getFeedList());
      }
    }
    nextCursor = feedList.getNextCursor();
    if (TextUtils.isEmpty(cursor)) {
      autoLogScrollListener.loadFirstTime();
    }
    updateEmptyView();
    // The hook gets a delta of 0 after each page and -1 after a successful delete.
    onFeedCountChanged(0);
    pendingRefresh = false;
  }

  public void onFeedCountChanged(int delta) {
  }

  @Override
  public void onPageInvisible(boolean isVisibleToUser) {
    super.onPageInvisible(isVisibleToUser);
    autoLogScrollListener.setVisibleToUser(false);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCommentDeleteEvent(CommentDeleteEvent event) {
    // Only non-comment events with an item id are handled. The first feed with that id has
    // userDanmuCnt lowered by 1, and the loop stops there.
    if (TextUtils.isEmpty(event.itemId) || event.isComment || adapter == null) {
      return;
    }
    List<FeedInfo> feedList = adapter.getDataList();
    for (int index = 0; index < feedList.size(); index++) {
      if (TextUtils.equals(event.itemId, feedList.get(index).getItemId())) {
        feedList.get(index).userDanmuCnt -= 1;
        return;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDelete(DeleteEvent event) {
    if (adapter == null) {
      return;
    }
    // The count hook runs only when removeItem reports that an item was actually removed.
    if (adapter.removeItem(event.videoId)) {
      onFeedCountChanged(-1);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFollowEvent(FollowEvent followEvent) {
    if (TextUtils.isEmpty(followEvent.mTargetUserId)) {
      return;
    }
    if (adapter != null) {
      adapter.updateFollow(followEvent.mTargetUserId, followEvent.isFollowed);
    }
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    com.zalmevik.framework.common.tools.modules.base.log.Logger.tag("UserWorksFragment").log("onLoadMore");
    // Load-more passes true as isRefresh, so its errors are reported too.
    fetchFeed(nextCursor, true);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Pull-to-refresh goes through refreshIfNeeded, which fetches only while isViewReady holds.
    refreshIfNeeded();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("user_id", userId);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoCollectEvent(CollectEvent event) {
    if (adapter == null) {
      return;
    }
    List<FeedInfo> feedList = adapter.getDataList();
    for (int index = 0; index < feedList.size(); index++) {
      // Matched by item id; only the first match takes the collected flag from the event's
      // FeedInfo.
      if (TextUtils
          .equals(event.getFeedInfo().getItemId(), feedList.get(index).getItemId())) {
        feedList.get(index).collected = event.getFeedInfo().collected;
        return;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoFavorEvent(VideoFavorEvent event) {
    if (adapter == null) {
      return;
    }
    List<FeedInfo> feedList = adapter.getDataList();
    for (int index = 0; index < feedList.size(); index++) {
      if (TextUtils.equals(event.itemId, feedList.get(index).getItemId())) {
        feedList.get(index).setLiked(event.isFavor);
        return;
      }
    }
  }

  /**
   * Dereferences adapter whenever emptyView exists, so setupAdapter must have set adapter before
   * this runs.
   */
  public final void updateEmptyView() {
    if (emptyView != null) {
      if (adapter.getItemCount() != 0) {
        emptyView.setVisibility(View.GONE);
      } else {
        emptyView.setVisibility(View.VISIBLE);
      }
    }
  }

  public final int getLayoutResId() {
    return R.layout.st_fragment_works;
  }

  @Nullable
  @Override
  public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Views are looked up before setupRecyclerView, which needs recyclerView and calls the
    // subclass's setupAdapter.
    View view = inflater.inflate(getLayoutResId(), container, false);
    recyclerView = view.findViewById(R.id.works_rv);
    refreshLayout = view.findViewById(R.id.refresh_srl);
    emptyView = view.findViewById(R.id.empty_view);

    // userId is restored here, before onContentViewCreated can trigger the first refresh.
    if (savedInstanceState != null) {
      userId = savedInstanceState.getString("user_id", "");
    }

    setupRecyclerView();
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);

    return view;
  }

  @Override
  public void onDestroyContentView() {
    super.onDestroyContentView();
    if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
      org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void onPageVisible() {
    super.onPageVisible();
    autoLogScrollListener.setVisibleToUser(true);
    if (recyclerView != null) {
      // Item decorations are invalidated on the next main-thread pass after the page becomes
      // visible.
      recyclerView.post(this::invalidateDecorations);
    }
    if (pendingRefresh) {
      refreshIfNeeded();
    }
  }

  @Override
  public void onContentViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onContentViewCreated(view, savedInstanceState);
    // Registration here pairs with the isRegistered check in onDestroyContentView, so events are
    // delivered only while the content view exists.
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
    if (isPageVisible()) {
      refreshIfNeeded();
    }
  }

  @Override
  public boolean isHandleMiniPlayerViewVisible() {
    return true;
  }

  /**
   * Auto-logs items by item id as they scroll into view. Page visibility switches it on and off,
   * and loadFirstTime resets it after every first-page load.
   */
  public final AutoLogLinearLayoutOnScrollListener<FeedInfo> autoLogScrollListener = new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.LogCallback<FeedInfo>() {
    @Override
    public String getItemKey(FeedInfo feedInfo) {
      return feedInfo.getItemId();
    }

    @Override
    public void onItemAutoLog(FeedInfo feedInfo, int index) {
      // Only a WorksAdapter has its items updated with the logged feed; any other adapter type is
      // skipped.
      FeedAdapter<?> uncheckedAdapter = adapter;
      if (uncheckedAdapter instanceof WorksAdapter) {
        WorksAdapter workAdapter = (WorksAdapter) uncheckedAdapter;
        FeedEventHelper.updateItemInfo(workAdapter.getItems(), feedInfo);
      }
    }
  });
}
