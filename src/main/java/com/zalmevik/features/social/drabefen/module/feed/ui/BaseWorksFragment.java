/*
 * Abstract fragment that shows a paged feed list with pull-to-refresh and load-more. Subclasses
 * supply the adapter through createAdapter and the data source through fetchFeed. A refresh passes
 * through doRefresh, loadData and requestData, which fetches on the io scheduler and delivers to
 * the main thread. Results reach applyFeedList, which replaces or appends depending on the request
 * cursor and then saves the next cursor in the shared cursor field. EventBus subscriptions,
 * registered in onLazyViewCreated and removed in onLazyDestroyView, patch list items in place when
 * like, collect, comment-delete, delete or follow events arrive.
 */
package com.zalmevik.features.social.drabefen.module.feed.ui;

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
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.feed.adapter.FeedListAdapter;

import app.feed.report.FeedReporter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.network3.ErrorManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.drabefen.ui.TeamFeedAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class BaseWorksFragment extends BaseLazyInitFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Bundle key under which userId is saved and restored, so the fragment keeps its target user
     * across recreation.
     */
    public static final String KEY_USER_ID = "user_id";

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public FeedListAdapter<?> adapter;
    /**
     * Next-page token. An empty value means the next request is a first-page load that replaces
     * the list.
     */
    public String cursor = "";
    public GlobalEmptyView emptyView;
    public String userId = "";
    /**
     * When true, the next onLazyResume triggers a refresh. Only applyFeedList clears it, after a
     * page has loaded.
     */
    public boolean pendingRefresh = false;
    public boolean isLoading = false;

    /**
     * The requestCursor is captured when the request is made, so a late response is still treated
     * as a first page or an appended page according to its own request, not the current cursor
     * field.
     */
    private void onDataLoaded(String requestCursor, FeedInfoList result) throws Exception {
        applyFeedList(result, requestCursor);
        finishLoading(true);
    }

    /**
     * Stops the refresh and load-more indicators with a failure result. The error is shown to the
     * user only when the caller asked for it.
     */
    private void onLoadError(boolean needShowErrorMsg, Throwable throwable) throws Exception {
        finishLoading(false);
        if (needShowErrorMsg) {
            ErrorManager.handleError(throwable);
        }
    }

    @Nullable
    @Override
    public View createLazyView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All views must be found before setupList runs, because setupList attaches the scroll
        // listener to recyclerView.
        View layout = inflater.inflate(getLayoutId(), container, false);
        recyclerView = layout.findViewById(R.id.works_rv);
        refreshLayout = layout.findViewById(R.id.refresh_srl);
        emptyView = layout.findViewById(R.id.empty_view);

        if (savedInstanceState != null) {
            userId = savedInstanceState.getString(KEY_USER_ID, "");
        }
        setupList();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        return layout;
    }

    public final int getLayoutId() {
        return R.layout.st_fragment_works;
    }

    public String getCursor() {
        return cursor;
    }

    public abstract void createAdapter();

    @Override
    public void onLazyDestroyView() {
        super.onLazyDestroyView();
        // Registration happens only in onLazyViewCreated, so the check skips unregistering a
        // subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLazyResume() {
        super.onLazyResume();
        // Exposure reporting is active only while the fragment is visible, and onInVisible turns
        // it off again.
        scrollListener.setVisibleToUser(true);
        if (recyclerView != null) {
            // Posting defers the decoration recalculation until after the pending layout pass.
            recyclerView.post(this::refreshItemDecorations);
        }

        if(pendingRefresh){
            onRefresh();
        }


    }

    @Override
    public void onLazyViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onLazyViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // When shouldLazyInit returns true, the first page is requested as soon as the view
        // exists.
        if (shouldLazyInit()) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDeleteEvent(CommentDeleteEvent event) {
        // Ignores events with no item id and events flagged as comments. Otherwise it decrements
        // the count on the first item whose id matches.
        if (TextUtils.isEmpty(event.itemId) || event.isComment) {
            return;
        }
        if (adapter != null) {
            List<FeedInfo> dataList = adapter.getDataList();
            for (int i = 0; i < dataList.size(); i++) {
                if (TextUtils.equals(event.itemId, dataList.get(i).getItemId())) {
                    dataList.get(i).userDanmuCnt--;
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(DeleteEvent deleteEvent) {
        if (adapter != null) {
            boolean remove = adapter.removeItem(deleteEvent.videoId);
            // Reports -1 only when an item was actually removed. In this class notifyCountChanged
            // is an empty hook that subclasses can fill in.
            if (remove) {
                notifyCountChanged(-1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent followEvent) {
        if (TextUtils.isEmpty(followEvent.mTargetUserId)) {
            return;
        }
        if (adapter != null) {
            adapter.followAuthor(followEvent.mTargetUserId, followEvent.isFollowed);
        }
    }

    @Override
    public boolean isHandleMiniPlayerViewVisible() {
        return true;
    }

    @Override
    public void onInVisible(boolean isFirstResume) {
        super.onInVisible(isFirstResume);
        scrollListener.setVisibleToUser(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogManager.getTaggedLogger("UserWorksFragment").debug("onLoadMore");
        // Load-more reuses the cursor saved by the previous page and asks for errors to be shown.
        loadData(cursor, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_USER_ID, userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCollectEvent(CollectEvent videoCollectEvent) {
        if (adapter != null) {
            List<FeedInfo> dataList = adapter.getDataList();
            for (int i = 0; i < dataList.size(); i++) {
                // Matches items by id and copies the collected flag from the event's item. Only
                // the first match is updated.
                if (TextUtils.equals(videoCollectEvent.getFeedInfo().getItemId(), dataList.get(i).getItemId())) {
                    dataList.get(i).collected = videoCollectEvent.getFeedInfo().collected;
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFavorEvent(VideoFavorEvent videoFavorEvent) {
        if (adapter != null) {
            List<FeedInfo> dataList = adapter.getDataList();
            for (int i = 0; i < dataList.size(); i++) {
                if (TextUtils.equals(videoFavorEvent.feedInfo.getItemId(), dataList.get(i).getItemId())) {
                    dataList.get(i).setLiked(videoFavorEvent.isFavor);
                    break;
                }
            }
        }
    }

    private void refreshItemDecorations() {
        recyclerView.invalidateItemDecorations();
    }

    public void doRefresh(boolean userEvent) {
        LogManager.getTaggedLogger("UserWorksFragment").debug("onRefresh");
        // With no user id, no request is made. The list is cleared and the indicators finish as
        // successful.
        if (TextUtils.isEmpty(userId)) {
            if (adapter != null) {
                adapter.setData(null);
            }
            finishLoading(true);
            return;
        }
        // The empty cursor marks a first-page load, so applyFeedList will replace the data instead
        // of appending.
        loadData("", userEvent);
    }

    public void notifyCountChanged(int count) {
    }

    /**
     * Both finish calls are made because either a refresh or a load-more may be the one in
     * progress.
     */
    public void finishLoading(boolean success) {
        removeLoadingView();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(success);
            refreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Example: a request with cursor "" returns next cursor "c1", so the list is replaced and
     * cursor becomes "c1". Load-more then requests "c1" and appends that page. Load-more stays
     * enabled only while the result reports more pages.
     */
    public void applyFeedList(FeedInfoList result, String requestCursor) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(result.isHasMore());
        }
        if (adapter != null) {
            if (TextUtils.isEmpty(requestCursor)) {
                adapter.setData(result.getFeedList());
            } else {
                adapter.appendData(result.getFeedList());
            }
        }
        this.cursor = result.getNextCursor();
        if (TextUtils.isEmpty(requestCursor)) {
            // The exposure listener is notified only on first-page loads, not on appended pages.
            scrollListener.loadFirstTime();
        }
        updateEmptyView();
        // Runs after every successful page with a delta of 0, which lets subclasses recompute
        // their count.
        notifyCountChanged(0);
        pendingRefresh = false;
    }

    public final void updateEmptyView() {
        if (emptyView != null) {
            // The empty view follows the adapter's item count, so it also reflects items removed
            // by events.
            if (adapter.getItemCount() != 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Changes only the flag on the first item whose id matches. The adapter is not notified here.
     */
    public void setItemPinTop(String videoId, boolean pinTop) {
        if (adapter != null) {
            List<FeedInfo> dataList = adapter.getDataList();
            for (int i = 0; i < dataList.size(); i++) {
                FeedInfo feedInfo = dataList.get(i);
                if (TextUtils.equals(videoId, feedInfo.getItemId())) {
                    feedInfo.pinTop = pinTop;
                    break;
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadData(String cursor, boolean needShowErrorMsg) {
        requestData(cursor, needShowErrorMsg);
    }

    /**
     * Returns the source for one page at the given cursor, where an empty cursor means the first
     * page. A null return makes requestData skip the request.
     */
    public abstract Observable<FeedInfoList> fetchFeed(String cursor);

    public void requestData(String requestCursor, boolean needShowErrorMsg) {
        Observable<FeedInfoList> observable = fetchFeed(requestCursor);
        if (observable != null) {
            // bindUntilEvent ends the subscription when the view is destroyed, so late results
            // never reach released views. The fetch runs on the io scheduler and the callbacks run
            // on the main thread.
            observable.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onDataLoaded(requestCursor, result), throwable -> onLoadError(needShowErrorMsg, throwable));
        }
    }

    public void setupList() {
        // The adapter is created before the scroll listener is attached, and the listener is bound
        // to recyclerView, so this must run after the views are found.
        createAdapter();
        scrollListener.setRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void onRefresh() {
        // Returns early until isInitialized reports true. The user-facing refresh passes true, so
        // load errors are shown.
        if (!isInitialized()) {
            return;
        }
        doRefresh(true);
    }

    // Reports exposure of feed items as they scroll into view
    public final AutoLogLinearLayoutOnScrollListener<FeedInfo> scrollListener = new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.ExposeCallback<FeedInfo>() {
        @Override
        public String getExposeKey(FeedInfo dataItem) {
            // The item id serves as the exposure key, so repeated sightings of one item share a
            // key.
            return dataItem.getItemId();
        }

        @Override
        public void onExpose(FeedInfo data, int index) {
            // Only a TeamFeedAdapter supplies the tab key that the report needs, so other adapters
            // report nothing.
            if (adapter instanceof TeamFeedAdapter) {
                FeedReporter.reportItemCardExpose(((TeamFeedAdapter) adapter).getTabKey(), data);
            }
        }
    });
}
