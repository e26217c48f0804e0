/*
 * Shows the logged-in user's followed feed in a paged list with pull-to-refresh and load-more.
 * Pages are fetched on the io scheduler and handled on the main thread. An empty split requests
 * the first page, which replaces the list; the split returned with each page is used for the next
 * load-more. EventBus login and logout events switch between the feed and a login prompt, and
 * feed-update and video-not-exist events patch the adapter. onDestroyView unbinds views, clears
 * pending requests and ends the event subscription.
 */
package com.kwai.sun.hisense.ui.feed.focus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.detail.model.VideoInfoEvent;
import com.kwai.sun.hisense.ui.event.LoginEvent;
import com.kwai.sun.hisense.ui.event.LogoutEvent;
import com.kwai.sun.hisense.ui.feed.BaseNetFragment;
import com.kwai.sun.hisense.ui.feed.model.UserFeedList;
import com.kwai.sun.hisense.ui.login.LoginActivity;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.account.AccountManager;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FocusFragment extends BaseNetFragment implements OnLoadMoreListener, OnRefreshListener {

  @BindView(R.id.feed_rv)
  RecyclerView feedRv;
  @BindView(R.id.refresh_srl)
  SmartRefreshLayout refreshSrl;
  @BindView(R.id.empty_view)
  GlobalEmptyView mEmptyView;

  private Unbinder unbinder;
  /**
   * Holds in-flight feed requests; it is cleared in onDestroyView so that late responses are
   * dropped after the views are unbound.
   */
  private CompositeDisposable disposables = new CompositeDisposable();

  FeedAdapter feedAdapter;
  /**
   * Cursor from the last loaded page; an empty string means start from the first page.
   */
  private String nextSplit = "";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_focus, container, false);
    // The Unbinder is kept so onDestroyView can release the bound views.
    unbinder = ButterKnife.bind(this, view);
    EventBus.a().a(this);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
  }

  private void initView() {
    feedAdapter = new FeedAdapter(getActivity());
    feedAdapter.setShowOfficialCaption(false);
    feedRv.addItemDecoration(new FocusItemDecoration(this));
    feedRv.setLayoutManager(new LinearLayoutManager(getContext()));
    feedRv.setAdapter(feedAdapter);

    refreshSrl.setOnRefreshListener((OnRefreshListener) this);
    refreshSrl.setOnLoadMoreListener((OnLoadMoreListener) this);
    // Login state picks the initial UI: logged in hides the empty view, while logged out shows the
    // login prompt.
    if (AccountManager.getInstance().isLogin()) {
      refreshSrl.j();
      mEmptyView.setVisibility(View.GONE);
    } else {
      refreshSrl.c(false);
      refreshSrl.b(false);
      showLoginPrompt();
    }
    lazyLoad();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    disposables.clear();
    EventBus.a().c(this);
  }

  @Override
  protected void loadData() {
    loadFeeds("");
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    loadFeeds("");
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    loadFeeds(nextSplit);
  }

  private void loadFeeds(String split) {
    // With no user id no request is made, so a logged-out user triggers no loading.
    if (TextUtils.isEmpty(AccountManager.getInstance().getUserId())) {
      return;
    }

    // The request runs on the io scheduler and is observed on the main thread, so the handlers can
    // touch views.
    disposables.add(ApiClient.getInstance()
        .apiService
        .getUserFeedList(split)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response ->
                onFeedsLoaded(split, response),
            throwable ->
                onFeedsError(split, throwable)));
  }

  private void onFeedsLoaded(String split, UserFeedList feedList) throws Exception {
    handleFeedList(feedList, split);
  }

  private void onFeedsError(String split, Throwable throwable) throws Exception {
    handleFeedError(throwable, split);
  }

  /**
   * An empty split means a first page: the adapter is cleared and the "no follow" empty view
   * appears if the page has no items. Example: a refresh returning 0 items clears the list and
   * shows it, and a later load-more returning 5 appends them.
   */
  private void handleFeedList(UserFeedList feedList, String split) {
    isDataLoaded = true;
    if (TextUtils.isEmpty(split)) {
      refreshSrl.h();
      feedAdapter.clear();
      if (ToastUtils.isEmpty(feedList.getFeedList())) {
        mEmptyView.setEmptyInfo(getString(R.string.no_follow), R.drawable.image_placeholder_follow);
        mEmptyView.setVisibility(View.VISIBLE);
      } else {
        mEmptyView.setVisibility(View.GONE);
      }
    } else {
      refreshSrl.i();
    }

    refreshSrl.b(feedList.isHasMore());
    if (!ToastUtils.isEmpty(feedList.getFeedList())) {
      feedAdapter.addFeedInfos(feedList.getFeedList());
    }
    // Updated from every response, so the next load-more continues after this page.
    nextSplit = feedList.getSplit();
    // One notify covers both the clear and the append above.
    feedAdapter.notifyDataSetChanged();
  }

  private void handleFeedError(Throwable throwable, String split) {
    // The split picks the same refresh-layout call as handleFeedList, so the refresh or load-more
    // indicator started for this request is the one ended.
    if (TextUtils.isEmpty(split)) {
      refreshSrl.h();
    } else {
      refreshSrl.i();
    }

    // Errors the base class does not accept as handled go to ErrorHandler.
    if (!isErrorHandled(throwable)) {
      ErrorHandler.handleError(throwable);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogin(LoginEvent event) {
    if (event != null) {
      refreshSrl.c(true);
      refreshSrl.j();
      mEmptyView.setVisibility(View.GONE);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogout(LogoutEvent event) {
    // Logout empties and redraws the list and shows the login prompt.
    if (event != null) {
      refreshSrl.c(false);
      refreshSrl.b(false);
      feedAdapter.clear();
      feedAdapter.notifyDataSetChanged();
      showLoginPrompt();
    }
  }

  private void showLoginPrompt() {
    mEmptyView.setVisibility(View.VISIBLE);
    mEmptyView.setActionInfo(getString(R.string.no_login), getString(R.string.to_login));
    // Tapping the empty view's action opens the login screen.
    mEmptyView.setActionClickListener(this::onLoginClick);
  }

  private void onLoginClick(View view) {
    LoginActivity.show(getContext());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFeedListUpdate(VideoInfoEvent.FeedListUpdateEvent event) {
    // The event subscription starts in onCreateView, before initView creates the adapter, so the
    // adapter can still be null here.
    if (event != null && event.feedInfoMap != null && feedAdapter != null) {
      feedAdapter.updateFeedInfos(event.feedInfoMap);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoNotExistEvent(VideoInfoEvent.VideoNotExistEvent event) {
    if (event != null && !TextUtils.isEmpty(event.itemId) && feedAdapter != null) {
      feedAdapter.removeFeed(event.itemId);
    }
  }
}
