/*
 * Abstract paged user-list screen: subclasses supply the data source, the row button behaviour,
 * the title and optionally the empty-state hint and image, while this class wires the views,
 * pull-to-refresh and load-more, and renders results. Every load goes through getUserListData with
 * a cursor. An empty cursor fetches the first page and replaces the list, while any other cursor
 * appends to it. The cursor for the next page is kept in mSplitId and is updated only after a
 * successful response.
 */
package com.kwai.hisense.features.social.im.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network3.ErrorManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.feature.api.social.im.model.ImUserInfoList;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseUserListActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener {

  public static final String EXTRA_RESULT_USER = "extra_user_info";

  public UserListAdapter mAdapter;
  public View ivBack;
  public TextView tvTitle;
  public SmartRefreshLayout refreshSrl;
  public PullLoadMoreRecyclerView rvList;
  public GlobalEmptyView mEmptyView;

  /**
   * Starts empty, so a load-more fired before any successful response requests the first page and
   * replaces the list.
   */
  public String mSplitId = "";

  public abstract Observable<ImUserInfoList> getUserList(String nextCursor);

  public abstract UserListAdapter.UserButtonListener getButtonCallback();

  public abstract String getTitleStr();

  public int getEmptyResId() {
    return R.drawable.image_placeholder_moment;
  }

  public String getEmptyHint() {
    return "赶快去添加好友吧";
  }

  @SuppressLint("CheckResult")
  public final void getUserListData(String nextCursor) {
    // The subscription is disposed when the activity is destroyed, so late responses never touch
    // released views; the request runs on the io scheduler and the result callbacks run on the
    // main thread.
    getUserList(nextCursor)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(imUserInfoList -> {
          onRequestSuccess(imUserInfoList, nextCursor);
        }, throwable -> {
          onRequestError(throwable, nextCursor);
        });
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_friend_list);
    tvTitle = findViewById(R.id.tv_title);
    ivBack = findViewById(R.id.iv_back);
    refreshSrl = findViewById(R.id.refresh_srl);
    rvList = findViewById(R.id.rv_list);
    mEmptyView = findViewById(R.id.empty_view);

    ImmersionBar.with(this)
        .transparentStatusBar()
        .statusBarDarkFont(true)
        .titleBar(tvTitle)
        .init();
    // Must follow the findViewById calls above, since initViews dereferences every view field.
    initViews();
  }


  public void initViews() {
    tvTitle.setText(getTitleStr());
    ivBack.setOnClickListener(view -> finish());

    mAdapter = new UserListAdapter();
    mAdapter.setButtonListener(getButtonCallback());

    rvList.initLayoutManager();
    rvList.setAdapter(mAdapter);
    // The recycler's own pull listener and the refresh layout's listeners both lead to
    // getUserListData, with an empty cursor for a refresh and mSplitId for a load-more.
    rvList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
      @Override
      public void onRefresh() {
        getUserListData("");
      }

      @Override
      public void onLoadMore() {
        getUserListData(mSplitId);
      }

    });

    refreshSrl.setOnRefreshListener(this);
    refreshSrl.setOnLoadMoreListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();

    // onResume also runs after onCreate, so this gives the first load and reloads the first page
    // each time the screen returns to the foreground.
    onRefresh(refreshSrl);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    getUserListData("");
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    getUserListData(mSplitId);
  }

  public void onRequestSuccess(ImUserInfoList imUserInfoList, String cursor) {
    // An empty cursor means the first page was requested, by a refresh or by a load-more.
    if (TextUtils.isEmpty(cursor)) {
      refreshSrl.finishRefresh();
      rvList.resetFooter();
      mAdapter.setData(imUserInfoList.getUserInfoList());
    } else {
      mAdapter.appendUsers(imUserInfoList.getUserInfoList());
      rvList.resetFooter();
    }
    rvList.setHasMore(imUserInfoList.isHasMore());
    // Stored without checks; whatever the server returns becomes the cursor for the next
    // load-more.
    mSplitId = imUserInfoList.getNextCursor();

    // The check uses the adapter's total count, so an empty appended page still keeps an already
    // filled list visible.
    if (mAdapter.getItemCount() == 0) {
      mEmptyView.setVisibility(View.VISIBLE);
      mEmptyView.showTipIcon(getEmptyHint(), getEmptyResId());
    } else {
      mEmptyView.setVisibility(View.GONE);
    }
  }

  public void onRequestError(Throwable throwable, String cursor) {
    // On failure mSplitId is left unchanged, so a retried load-more requests the same page again.
    if (TextUtils.isEmpty(cursor)) {
      refreshSrl.finishRefresh();
      rvList.resetFooter();
    } else {
      rvList.resetFooter();
    }

    ErrorManager.handleError(throwable);
  }

}
