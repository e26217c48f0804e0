/*
 * Drives a paged, pull-to-refresh list of feed items. Subclasses supply the list setup and a
 * cursor-based Observable; this base class runs each request on an IO thread, applies the result
 * on the main thread, and keeps the adapter in step with app-wide EventBus events. A refresh
 * passes an empty cursor so the results replace the list, while load-more passes nextCursor so the
 * results are appended, and each success stores the server's next cursor. The view is built in
 * createLazyView, which runs initViews and then setupList before the refresh listeners are
 * attached. onLazyViewCreated registers for events and onLazyDestroyView unregisters. Exposure
 * logging is switched on in onLazyResume and off in onInVisible.
 */
package com.zalmevik.features.feed.main.topic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapter.FeedListAdapter;
import app.pellelio.ClickEventReporter;
import app.network3.ErrorManager;
import app.refresh.RefreshListener;

import com.zalmevik.components.feed.common.event.CollectEvent;
import com.zalmevik.components.feed.common.event.CommentDeleteEvent;
import com.zalmevik.components.feed.common.event.DeleteEvent;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.zalmevik.features.feed.main.topic.adapter.TopicWorksAdapter;
import com.zalmevik.feed.main.detail.event.VideoPinTopEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Many methods first ask PatchProxy for a replacement. When it supplies one, its value is
 * returned, or the void method returns, and the body below is skipped.
 */
public abstract class BaseMusicWorksFragment extends BaseLazyInitFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * createLazyView and onSaveInstanceState write the same key as a literal rather than through
     * this constant, so all three must change together.
     */
    public static final String USER_ID_KEY = "user_id";

    public GlobalEmptyView emptyView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    /**
     * Cursor for the next page. An empty value means the first page, so a fetch with it replaces
     * the list instead of appending. applyFeedList overwrites it from each successful response.
     */
    public String nextCursor = "";
    /**
     * Saved in onSaveInstanceState and restored in createLazyView. When it is empty, refreshFeed
     * clears the list instead of sending a request.
     */
    public String userId = "";
    /**
     * Optional. When it is set, finishRefresh tells it that the request ended.
     */
    public RefreshListener refreshHelper;
    /**
     * Assigned by the subclass in setupList. The event handlers check it for null before use.
     */
    public FeedListAdapter<?> adapter;
    // set when a comment arrives for an item not in the list, so the next resume reloads
    public boolean pendingRefresh = false;


    /**
     * Identifies items by their item id for exposure tracking and reports an exposure only when
     * the adapter is a TopicWorksAdapter, using that adapter's tab name. applyFeedList calls
     * loadFirstTime after each first-page load.
     */
    public final AutoLogLinearLayoutOnScrollListener<FeedInfo> scrollListener = new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.ExposeCallback<FeedInfo>() {
        @Override
        public String getExposeKey(FeedInfo feedInfo) {
            Object result = PatchProxy.applyOneRefs(feedInfo, this, getClass(), "2");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            return feedInfo.getItemId();
        }

        @Override
        public void onExpose(FeedInfo feedInfo, int position) {
            if (PatchProxy.isSupport(getClass())
                    && PatchProxy.applyVoidTwoRefs(feedInfo, position, this, getClass(), "1")) {
                return;
            }
            // Adapters of any other type get no exposure report.
            if (adapter instanceof TopicWorksAdapter){
                ClickEventReporter.reportItemCard(((TopicWorksAdapter) adapter).getTabName(), feedInfo);
            }
        }
    });

    @Override
    @Nullable
    public View createLazyView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any value other than the PatchProxyResult class marker is used as the view, and nothing
        // below runs.
        Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this,
                BaseMusicWorksFragment.class, "1");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        // Inflated without attaching to the container, because the caller attaches the returned
        // view.
        View view = inflater.inflate(this.getLayoutResId(), container, false);
        // On recreation this restores the id saved by onSaveInstanceState. A missing key yields an
        // empty string, which makes refreshFeed clear the list rather than fetch.
        if (savedInstanceState != null) {
            this.userId = savedInstanceState.getString("user_id", "");
        }

        // initViews finds refreshLayout and runs setupList, so the next two calls need it to run
        // first.
        this.initViews(view);
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(this);
        return view;
    }

    @Override
    public void onLazyDestroyView() {
        if (PatchProxy.applyVoid(null, this, BaseMusicWorksFragment.class, "5")) {
            return;
        }
        super.onLazyDestroyView();
        // The check keeps unregister from running when the fragment was never registered by
        // onLazyViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLazyResume() {
        if (PatchProxy.applyVoid(null, this, BaseMusicWorksFragment.class, "6")) {
            return;
        }
        super.onLazyResume();
        // Turns exposure reporting back on; onInVisible turns it off.
        this.scrollListener.setVisibleToUser(true);
        if (this.recyclerView != null) {
            // Posted to the view's message queue, so the decorations are invalidated on a later
            // pass rather than during the resume call itself.
            this.recyclerView.post(() -> {
                refreshItemDecorations();
            });
        }

        // Set by onReceiveRecordComment when a published item was missing from the list.
        // applyFeedList clears it once new data has been applied.
        if (this.pendingRefresh) {
            this.onRefresh();
        }

    }

    @Override
    public void onLazyViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, BaseMusicWorksFragment.class, "2")) {
            return;
        }
        super.onLazyViewCreated(view, savedInstanceState);
        // Pairs with the unregister in onLazyDestroyView. EventBus throws if the same instance is
        // registered twice, so this must not run again without that unregister.
        EventBus.getDefault().register(this);
        // Both subclasses also call onRefresh from setupList, but onRefresh only requests once
        // isInitialized is true.
        if (this.shouldLazyInit()) {
            this.onRefresh();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onCommentDeleteEvent(CommentDeleteEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, BaseMusicWorksFragment.class, "25")) {
            return;
        }
        // Ignores an event with an empty id or with isComment set. Only the first list item with
        // the matching id loses one from userDanmuCnt, and ids not in the list are ignored.
        if (!TextUtils.isEmpty(event.itemId) && !event.isComment && this.adapter != null) {
            List<FeedInfo> smallVideoInfoList = this.adapter.getDataList();

            for (int i = 0; i < smallVideoInfoList.size(); ++i) {
                FeedInfo smallVideoInfo = smallVideoInfoList.get(i);
                if (TextUtils.equals(event.itemId, smallVideoInfo.getItemId())) {
                    --smallVideoInfo.userDanmuCnt;
                    return;
                }
            }

        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onDelete(DeleteEvent deleteEvent) {
        if (PatchProxy.applyVoidOneRefs(deleteEvent, this, BaseMusicWorksFragment.class, "21")) {
            return;
        }
        // removeItem reports whether an item was actually removed, so onItemCountChanged receives
        // -1 only for an item that was in the list.
        if (this.adapter != null && this.adapter.removeItem(deleteEvent.videoId)) {
            this.onItemCountChanged(-1);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onFollowEvent(FollowEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, BaseMusicWorksFragment.class, "20")) {
            return;
        }
        // Events with no target user are dropped. Otherwise the adapter updates the follow state
        // using the target user id and the isFollowed flag.
        if (TextUtils.isEmpty(event.mTargetUserId)) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.followAuthor(event.mTargetUserId, event.isFollowed);
        }

    }

    @Override
    public void onInVisible(boolean isFirstTimeInvisible) {
        if (PatchProxy.isSupport(BaseMusicWorksFragment.class)
                && PatchProxy.applyVoidOneRefs(isFirstTimeInvisible, this, BaseMusicWorksFragment.class, "7")) {
            return;
        }
        super.onInVisible(isFirstTimeInvisible);
        // Stops exposure reporting while the fragment is hidden.
        this.scrollListener.setVisibleToUser(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.applyVoidOneRefs(refreshLayout, this, BaseMusicWorksFragment.class, "11")) {
            return;
        }
        LogManager.getTaggedLogger("UserWorksFragment").debug("onLoadMore");
        // Continues from the cursor of the last loaded page. Because showLoading is true here, a
        // failure is also passed to ErrorManager.
        this.requestFeed(this.nextCursor, true);
    }

    /**
     * With priority 1, EventBus hands this event to this method before default-priority
     * subscribers of the same thread mode.
     */
    @Subscribe(
            priority = 1,
            threadMode = ThreadMode.MAIN
    )
    public void onReceiveRecordComment(WhaleCommentEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, BaseMusicWorksFragment.class, "24")) {
            return;
        }
        // Only the publish action counts. A match adds one to userDanmuCnt and returns. When no
        // item matches, pendingRefresh is set, so the next onLazyResume reloads the list.
        if (!TextUtils.isEmpty(event.getId()) && TextUtils.equals(event.getMAction(), "ACTION_ADD_VOICE_PUBLISH") && this.adapter != null) {
            List<FeedInfo> smallVideoInfoList = this.adapter.getDataList();

            for (int i = 0; i < smallVideoInfoList.size(); ++i) {
                FeedInfo smallVideoInfo = smallVideoInfoList.get(i);
                if (TextUtils.equals(event.getId(), smallVideoInfo.getItemId())) {
                    ++smallVideoInfo.userDanmuCnt;
                    return;
                }
            }

            this.pendingRefresh = true;
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.applyVoidOneRefs(refreshLayout, this, BaseMusicWorksFragment.class, "8")) {
            return;
        }
        // Pull-to-refresh takes the same path as a programmatic refresh, including the
        // isInitialized check.
        this.onRefresh();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (PatchProxy.applyVoidOneRefs(outState, this, BaseMusicWorksFragment.class, "4")) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Read back in createLazyView when the fragment is recreated.
        outState.putString("user_id", this.userId);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onVideoCollectEvent(CollectEvent collectEvent) {
        if (PatchProxy.applyVoidOneRefs(collectEvent, this, BaseMusicWorksFragment.class, "23")) {
            return;
        }
        if (this.adapter != null) {
            List<FeedInfo> smallVideoInfoList = this.adapter.getDataList();

            for (int i = 0; i < smallVideoInfoList.size(); ++i) {
                FeedInfo smallVideoInfo = smallVideoInfoList.get(i);
                // Copies only the collected flag, from the event's item to the first list item
                // with the same id. Other fields are left unchanged.
                if (TextUtils.equals(collectEvent.getFeedInfo().getItemId(), smallVideoInfo.getItemId())) {
                    smallVideoInfo.collected = collectEvent.getFeedInfo().collected;
                    return;
                }
            }

        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onVideoNotExistEvent(VideoInfoEvent.VideoNotExistEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, BaseMusicWorksFragment.class, "19")) {
            return;
        }
        // Empty ids are ignored. A successful removal reports -1 to onItemCountChanged, as
        // onDelete does.
        if (TextUtils.isEmpty(event.itemId)) {
            return;
        }
        if (this.adapter != null && this.adapter.removeItem(event.itemId)) {
            this.onItemCountChanged(-1);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onVideoPinTopEvent(VideoPinTopEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, BaseMusicWorksFragment.class, "22")) {
            return;
        }
        // Delegates to updatePinTop, which other callers can also use to set pin state directly.
        this.updatePinTop(event.itemId, event.isTop);
    }



    /**
     * Runs on the main thread because of observeOn in subscribeFeed. It applies the data before
     * ending the refresh or load-more indicator.
     */
    private void handleFeedSuccess(String cursor, UserFeedList userFeedList) throws Exception {
        this.applyFeedList(userFeedList, cursor);
        this.finishRefresh(true);
    }

    /**
     * isRefresh carries the showLoading flag from subscribeFeed, not whether the cursor was empty.
     * Refresh and load-more both pass true, so errors from either are passed to ErrorManager.
     */
    private void handleFeedError(boolean isRefresh, Throwable throwable) throws Exception {
        this.finishRefresh(false);
        if (isRefresh) {
            ErrorManager.handleError(throwable);
        }

    }

    /**
     * Finishes both the refresh and the load-more indicator, because both request kinds share this
     * method and it receives no cursor to tell them apart. Passing false lets the layout show a
     * failed state.
     */
    public void finishRefresh(boolean success) {
        if (PatchProxy.isSupport(BaseMusicWorksFragment.class)
                && PatchProxy.applyVoidOneRefs(success, this, BaseMusicWorksFragment.class, "14")) {
            return;
        }
        this.removeLoadingView();
        if (this.refreshHelper != null) {
            this.refreshHelper.refreshComplete();
        }

        if (this.refreshLayout != null) {
            this.refreshLayout.finishRefresh(success);
            this.refreshLayout.finishLoadMore(success);
        }

    }

    /**
     * An empty cursor marks the first page: the data replaces the list and exposure logging
     * restarts. Any other cursor appends. For example, refreshFeed sends "" so setData runs; a
     * later onLoadMore sends the stored nextCursor, say "c2", so appendData runs. Load-more stays
     * enabled only while the response reports more pages.
     */
    public void applyFeedList(UserFeedList userFeedList, String cursor) {
        if (PatchProxy.applyVoidTwoRefs(userFeedList, cursor, this, BaseMusicWorksFragment.class, "15")) {
            return;
        }
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnableLoadMore(userFeedList.isHasMore());
        }

        if (this.adapter != null) {
            if (TextUtils.isEmpty(cursor)) {
                this.adapter.setData(userFeedList.getFeedList());
            } else {
                this.adapter.appendData(userFeedList.getFeedList());
            }
        }

        this.nextCursor = userFeedList.getNextCursor();
        if (TextUtils.isEmpty(cursor)) {
            this.scrollListener.loadFirstTime();
        }
        this.updateEmptyView();
        // Passes 0 to signal a reload, as opposed to the -1 sent after a removal.
        this.onItemCountChanged(0);
        pendingRefresh = false;
    }

    /**
     * Sets pinTop on the first item with that id only. The list is not reordered or re-sorted
     * here.
     */
    public void updatePinTop(String itemId, boolean isTop) {
        if (PatchProxy.isSupport(BaseMusicWorksFragment.class)
                && PatchProxy.applyVoidTwoRefs(itemId, isTop, this, BaseMusicWorksFragment.class, "26")) {
            return;
        }
        if (this.adapter != null) {
            List<FeedInfo> smallVideoInfoList = this.adapter.getDataList();

            for (int i = 0; i < smallVideoInfoList.size(); ++i) {
                FeedInfo smallVideoInfo = smallVideoInfoList.get(i);
                if (TextUtils.equals(itemId, smallVideoInfo.getItemId())) {
                    smallVideoInfo.pinTop = isTop;
                    return;
                }
            }

        }
    }

    public void scrollToTop() {
        if (PatchProxy.applyVoid(null, this, BaseMusicWorksFragment.class, "17")) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }

    }

    /**
     * Only reached through the post in onLazyResume, which runs only when recyclerView is
     * non-null.
     */
    private void refreshItemDecorations() {
        this.recyclerView.invalidateItemDecorations();
    }

    /**
     * Shows the empty view only when the adapter has no items. It reads adapter directly, so
     * setupList must have assigned it.
     */
    public final void updateEmptyView() {
        if (PatchProxy.applyVoid(null, this, BaseMusicWorksFragment.class, "16")) {
            return;
        }
        if (this.emptyView != null) {
            if (this.adapter.getItemCount() != 0) {
                this.emptyView.setVisibility(View.GONE);
            } else {
                this.emptyView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Subclasses may return another layout, but it must still contain works_rv, refresh_srl and
     * empty_view for initViews.
     */
    public int getLayoutResId() {
        return R.layout.fragment_works;
    }

    /**
     * setupList runs after the three views are found, because subclasses configure them there. The
     * exposure listener is added after setupList, so any listener the subclass adds comes first.
     */
    public void initViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, BaseMusicWorksFragment.class, "3")) {
            return;
        }
        this.recyclerView = view.findViewById(R.id.works_rv);
        this.refreshLayout = view.findViewById(R.id.refresh_srl);
        this.emptyView = view.findViewById(R.id.empty_view);
        this.setupList();
        this.scrollListener.setRecyclerView(this.recyclerView);
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    @Override
    public boolean isHandleMiniPlayerViewVisible() {
        return true;
    }

    /**
     * With an empty userId the list is cleared and the refresh is finished as a success without
     * any request. Otherwise the first page is fetched with an empty cursor.
     */
    public void refreshFeed(boolean showLoading) {
        if (PatchProxy.isSupport(BaseMusicWorksFragment.class)
                && PatchProxy.applyVoidOneRefs(showLoading, this, BaseMusicWorksFragment.class, "10")) {
            return;
        }
        LogManager.getTaggedLogger("UserWorksFragment").debug("onRefresh");
        if (TextUtils.isEmpty(this.userId)) {
            if (this.adapter != null) {
                this.adapter.setData((List) null);
            }

            this.finishRefresh(true);
        } else {
            this.requestFeed("", showLoading);
        }

    }

    @SuppressLint("CheckResult")
    public void requestFeed(String cursor, boolean showLoading) {
        if (PatchProxy.isSupport(BaseMusicWorksFragment.class)
                && PatchProxy.applyVoidTwoRefs(cursor, showLoading, this, BaseMusicWorksFragment.class, "12")) {
            return;
        }
        this.subscribeFeed(cursor, showLoading);
    }

    /**
     * A null Observable from the subclass means no request is made, and the indicators are left as
     * they are. The fetch runs on the IO scheduler and results arrive on the main thread. Because
     * of bindUntilEvent, the subscription is disposed at DESTROY_VIEW, so no callback runs after
     * the view is gone.
     */
    public void subscribeFeed(String cursor, boolean showLoading) {
        if (PatchProxy.isSupport(BaseMusicWorksFragment.class)
                && PatchProxy.applyVoidTwoRefs(cursor, showLoading, this, BaseMusicWorksFragment.class, "13")) {
            return;
        }
        Observable<UserFeedList> observable = this.createFeedObservable(cursor);
        if (observable != null) {
            observable.compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((feedList) -> {
                this.handleFeedSuccess(cursor, feedList);
            }, (throwable) -> {
                this.handleFeedError(showLoading, throwable);
            });
        }
    }

    /**
     * Does nothing until the lazy fragment is initialized. Every refresh made through here shows
     * loading.
     */
    public void onRefresh() {
        if (PatchProxy.applyVoid(null, this, BaseMusicWorksFragment.class, "9")) {
            return;
        }
        if (this.isInitialized()) {
            this.refreshFeed(true);
        }

    }

    /**
     * Called from initViews once recyclerView, refreshLayout and emptyView are found. It must
     * assign adapter and attach it to the list.
     */
    public abstract void setupList();

    /**
     * Receives the page cursor, which is empty for the first page. Returning null skips the
     * request.
     */
    public abstract Observable<UserFeedList> createFeedObservable(String cursor);

    /**
     * Hook for list size changes. It receives -1 after a removal and 0 after new data is applied,
     * and does nothing by default.
     */
    public void onItemCountChanged(int event) {
    }

}
