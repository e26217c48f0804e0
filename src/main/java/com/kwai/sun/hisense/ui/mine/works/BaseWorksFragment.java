/*
 * Abstract base for a paged list of a user's feed items, or of local drafts when draftMode is set.
 * Subclasses supply the adapter through initAdapter and the page request through createObservable.
 * The lazily created view binds its views, builds the list and hooks pull-to-refresh and
 * load-more. Refresh requests the first page with an empty cursor and replaces the data, while
 * load-more passes the stored cursor and appends. Every result goes through handleWorksPage, which
 * advances the cursor, toggles load-more, updates the empty view and restarts exposure logging.
 * While the view exists, EventBus subscribers patch matching items in the adapter's list in place,
 * for example for likes, privacy, deletes, barrage counts and pinning.
 */
package com.kwai.sun.hisense.ui.mine.works;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util6.CollectionUtils2;

import com.zalmevik.components.feed.common.event.CollectEvent;
import com.zalmevik.components.feed.common.event.CommentDeleteEvent;
import com.zalmevik.components.feed.common.event.DeleteEvent;
import com.zalmevik.components.feed.common.event.VideoFavorEvent;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.event.VideoPrivacyEvent;
import com.zalmevik.components.feed.common.event.VideoUploadFinishEvent;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.zalmevik.feed.main.detail.event.VideoPinTopEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import draft.model.DraftSummary;

import app.network3.ErrorManager;

import analytics.events.EventLogger;

import com.kwai.hisense.features.usercenter.works.TopPinWorksAdapter;
import com.kwai.hisense.features.usercenter.works.TopicWorksAdapter;
import com.kwai.hisense.features.usercenter.works.WorkListAdapter;

import app.feed.report.FeedReporter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import com.kwai.modules.middleware.loadingstate.LoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.feed.adapter.FeedListAdapter;

public abstract class BaseWorksFragment extends BaseLazyInitFragment implements
    OnRefreshListener, OnLoadMoreListener {
    /**
     * This is the next-page cursor from the last response, and an empty value means the first
     * page.
     */
    public String cursor = "";
    /**
     * An empty id makes refresh clear the list without a request; the id is saved and restored
     * under "user_id".
     */
    public String userId = "";

    @BindView(R.id.works_rv)
    public RecyclerView worksRv;
    @BindView(R.id.refresh_srl)
    public SmartRefreshLayout refreshSrl;
    @BindView(R.id.empty_view)
    public GlobalEmptyView emptyView;

    @Nullable
    public LoadingView loadingHelper;

    /**
     * Created by initAdapter in the subclass. updateEmptyView and the draft success path
     * dereference it directly, so it must exist before any load completes.
     */
    public FeedListAdapter<?> adapter;

    /**
     * When true, loadWorks reads drafts from the DraftService cache with load-more disabled. The
     * privacy handler then skips redraws and updatePinTop skips reordering.
     */
    public boolean draftMode = false;
    /**
     * The host page (MineFragment sets itself); told when a load ends so it can stop its own
     * refresh.
     */
    public WorksRefreshListener mineFragment;

    /**
     * These static accessors are used from the anonymous draft listener in loadDrafts.
     */
    public static void refreshEmptyView(BaseWorksFragment fragment) {
        fragment.updateEmptyView();
    }

    public static AutoLogLinearLayoutOnScrollListener getScrollListener(BaseWorksFragment fragment) {
        return fragment.scrollListener;
    }

    /**
     * The empty view is shown exactly when the adapter has zero items.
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

    /**
     * Reports each item once it becomes visible, keyed by item id. For WorkListAdapter with work
     * type 1 or 3, items with an author report as "draft" or "portfolio", or as a draft-entrance
     * show when a draft version exists, and otherwise report as "like". Work type 2 reports as
     * "barrage". Topic adapters report under their topic id.
     */
    public final AutoLogLinearLayoutOnScrollListener<FeedInfo> scrollListener = new AutoLogLinearLayoutOnScrollListener<>(
        new AutoLogLinearLayoutOnScrollListener.ExposeCallback<FeedInfo>() {
            @Override
            public String getExposeKey(FeedInfo data) {
                return data.getItemId();
            }

            @Override
            public void onExpose(FeedInfo data, int position) {
                if (adapter instanceof WorkListAdapter) {
                    if (((WorkListAdapter) adapter).getWorkType() == 1 || ((WorkListAdapter)
                        adapter).getWorkType() == 3) {
                        if (adapter.authorInfo != null) {
                            if (((WorkListAdapter) adapter).hasDraftVersion(data)) {
                                EventLogger.logShow("DRAFT_ENTRANCE_CARD");
                            } else {
                                FeedReporter.reportItemCardClick(data.isDraft() ? "draft" : "portfolio", data);
                            }
                        } else {
                            FeedReporter.reportItemCardClick("like", data);
                        }
                    }
                    if (((WorkListAdapter) adapter).getWorkType() == 2) {
                        FeedReporter.reportItemCardClick("barrage", data);
                    }
                }
                if (adapter instanceof TopPinWorksAdapter) {
                    FeedReporter.reportItemCardClick(((TopPinWorksAdapter) adapter).getTopicId(), data);
                } else if (adapter instanceof TopicWorksAdapter) {
                    FeedReporter.reportItemCardClick(((TopicWorksAdapter) adapter).getTopicId(), data);
                }
            }
        }
    );

    public final int getLayoutId() {
        return R.layout.fragment_works;
    }

    public String getCursor() {
        return cursor;
    }

    @Override
    public boolean isHandleMiniPlayerViewVisible() {
        return true;
    }

    public abstract void initAdapter();

    /**
     * May return null, in which case requestWorks sends nothing.
     */
    public abstract Observable<UserFeedList> createObservable(String pCursor);

    @Override
    @Nullable
    public View createLazyView(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        final View root = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before initList and the listener setup, which use worksRv and
        // refreshSrl.
        ButterKnife.bind(this, root);
        if (savedInstanceState != null) {
            // A restored id replaces the field's current value.
            userId = savedInstanceState.getString("user_id", "");
        }
        initList();
        refreshSrl.setOnRefreshListener(this);
        refreshSrl.setOnLoadMoreListener(this);
        return root;
    }

    @Override
    public void onLazyDestroyView() {
        super.onLazyDestroyView();
        // The guard matches the registration in onLazyViewCreated and covers a view destroyed
        // before it registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLazyResume() {
        super.onLazyResume();
        // Exposure is counted only while the page is visible.
        scrollListener.setVisibleToUser(true);
        if (worksRv != null) {
            // The post defers the decoration refresh until after the pending layout pass.
            worksRv.post(this::invalidateDecorations);
        }
    }

    @Override
    public void onInVisible(boolean isVisibleToUser) {
        super.onInVisible(isVisibleToUser);
        scrollListener.setVisibleToUser(false);
    }

    @Override
    public void onLazyViewCreated(
        @NonNull View view, @Nullable Bundle savedInstanceState
    ) {
        super.onLazyViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        if (shouldLazyInit()) {
            tryRefresh();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("user_id", userId);
    }

    private void invalidateDecorations() {
        worksRv.invalidateItemDecorations();
    }

    /**
     * A null or empty input gives an empty list, and null entries are skipped. Each draft becomes
     * a FeedInfo flagged as a draft, with its id taken from the draft id or, if reading that
     * throws, from the last-modify time.
     */
    public List<FeedInfo> convertDrafts(List<DraftSummary> drafts) {
        List<FeedInfo> feedInfoList = new ArrayList<>();
        if (!CollectionUtils2.isListEmpty(drafts)) {
            for (DraftSummary draftInfo : drafts) {
                if (draftInfo != null) {
                    FeedInfo feedInfo = new FeedInfo();
                    try {
                        feedInfo.setItemId(String.valueOf(draftInfo.getDraftId()));
                    } catch (Exception e) {
                        feedInfo.setItemId(String.valueOf(draftInfo.lastModifyTime()));
                    }
                    feedInfo.setDraft(true);
                    feedInfo.setCaption(draftInfo.getTitle());
                    feedInfo.setDraftInfo(draftInfo);
                    feedInfoList.add(feedInfo);
                }
            }
        }
        return feedInfoList;
    }

    @SuppressLint("CheckResult")
    public void loadWorks(String pCursor, boolean forceReload) {
        if (draftMode) {
            loadDrafts();
        } else {
            requestWorks(pCursor, forceReload);
        }
    }

    public void requestWorks(String pCursor, boolean forceReload) {
        final String keepCursor = pCursor;
        // keepCursor is captured so the result handler knows whether this was the first page.
        Observable<UserFeedList> observable = createObservable(pCursor);
        if (observable != null) {
            observable
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    feedList -> BaseWorksFragment.this
                        .onWorksLoaded(keepCursor, feedList), thr -> BaseWorksFragment.this
                        .onWorksError(forceReload, thr)
                );
        }
    }

    private void onWorksLoaded(String pCursor, UserFeedList feedList) throws Exception {
        // The page is applied before the indicators stop.
        handleWorksPage(feedList, pCursor);
        finishRefreshing(true);
    }

    private void onWorksError(boolean forceReload, Throwable thr) throws Exception {
        finishRefreshing(false);
        // Errors are shown to the user only for forced loads, but the indicators stop in every
        // case.
        if (forceReload) {
            ErrorManager.handleError(thr);
        }
    }

    public void initList() {
        // The adapter is created first so the scroll listener and later loads find it.
        initAdapter();
        scrollListener.setRecyclerView(worksRv);
        worksRv.addOnScrollListener(scrollListener);
    }

    public void tryRefresh() {
        // Does nothing until the lazy fragment is initialized.
        if (isInitialized()) {
            refresh(true);
        }
    }

    public void refresh(boolean forceReload) {
        LogManager.getTaggedLogger("UserWorksFragment").debug("onRefresh");
        // Without a user id the list is cleared and refreshing ends as a success with no request.
        if (TextUtils.isEmpty(userId)) {
            if (adapter != null) {
                adapter.setData(null);
            }
            finishRefreshing(true);
            return;
        }
        loadWorks("", forceReload);
    }

    /**
     * Runs after success and failure alike, and stops every loading indicator, including the host
     * page's own refresh.
     */
    public void finishRefreshing(boolean success) {
        removeLoadingView();
        if (mineFragment != null) {
            mineFragment.stopRefresh();
        }
        if (loadingHelper != null) {
            loadingHelper.hideLoading();
        }
        if (refreshSrl != null) {
            refreshSrl.finishRefresh();
            refreshSrl.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        tryRefresh();
    }

    public void handleWorksPage(UserFeedList feedList, String tempCursor) {
        if (refreshSrl != null) {
            // Load-more stays enabled only while the server reports more pages.
            refreshSrl.setEnableLoadMore(feedList.isHasMore());
        }
        if (adapter != null) {
            // An empty cursor means a first page, which replaces the list and restarts exposure
            // logging; any other cursor appends.
            if (TextUtils.isEmpty(tempCursor)) {
                adapter.setData(feedList.getFeedList());
            } else {
                adapter.appendData(feedList.getFeedList());
            }
        }
        cursor = feedList.getNextCursor();
        if (TextUtils.isEmpty(tempCursor)) {
            scrollListener.loadFirstTime();
        }
        updateEmptyView();
        // A delta of 0 asks subclasses to recount after a full reload.
        updateCount(0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogManager.getTaggedLogger("UserWorksFragment").debug("onLoadMore");
        // Uses the cursor saved by the last handleWorksPage call.
        loadWorks(cursor, true);
    }

    /**
     * Hook for subclasses to adjust a shown count by a delta (-1 on removal, +1 on a new voice
     * comment, 0 after a reload); the base version does nothing.
     */
    public void updateCount(int i) {
    }

    /**
     * Copies the collected flag onto the first matching item without a redraw, so the change shows
     * on the item's next bind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCollectEvent(CollectEvent event) {
        if (adapter != null) {
            List<FeedInfo> feedInfoList = adapter.getDataList();
            for (int i = 0; i < feedInfoList.size(); i++) {
                if (TextUtils.equals(event.getFeedInfo().getItemId(), feedInfoList.get(i)
                    .getItemId())) {
                    feedInfoList.get(i).collected = event.getFeedInfo().collected;
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFavorEvent(VideoFavorEvent event) {
        if (adapter != null) {
            List<FeedInfo> feedInfoList = adapter.getDataList();
            for (int i = 0; i < feedInfoList.size(); i++) {
                if (TextUtils.equals(event.feedInfo.getItemId(), feedInfoList.get(i).getItemId())) {
                    feedInfoList.get(i).setLiked(event.isFavor);
                    // On the liked-works page, an unliked item is removed from the list at once.
                    if (this instanceof UserLikeWorksFragment && !event.isFavor) {
                        feedInfoList.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                    break;
                }
            }
            if (event.isFavor) {
                final boolean isLikeWorks = this instanceof UserLikeWorksFragment;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPrivacyEvent(VideoPrivacyEvent event) {
        if (adapter != null) {
            List<FeedInfo> feedInfoList = adapter.getDataList();
            for (int i = 0; i < feedInfoList.size(); i++) {
                if (TextUtils.equals(event.itemId, feedInfoList.get(i).getItemId())) {
                    // Public maps to flag 1 and private to 0. The row is redrawn only for
                    // WorkListAdapter outside draft mode.
                    feedInfoList.get(i).setPublicFlag(event.isPublic ? 1 : 0);
                    if (adapter instanceof WorkListAdapter && !draftMode) {
                        adapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoUploadFinishEvent(final VideoUploadFinishEvent event) {
        final boolean isUserWork = this instanceof UserWorksFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(DeleteEvent event) {
        // removeItem reports whether a matching item was found, so the count drops only for a real
        // removal.
        if (adapter != null && adapter.removeItem(event.videoId)) {
            updateCount(-1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoNotExistEvent(VideoInfoEvent.VideoNotExistEvent event) {
        if (TextUtils.isEmpty(event.itemId)) {
            return;
        }
        if (adapter != null) {
            if (adapter.removeItem(event.itemId)) {
                updateCount(-1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        if (TextUtils.isEmpty(event.mTargetUserId)) {
            return;
        }
        if (adapter != null) {
            adapter.followAuthor(event.mTargetUserId, event.isFollowed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDeleteEvent(CommentDeleteEvent event) {
        // Only deletions whose isComment is false are counted, and only for a non-empty item id.
        if (!TextUtils.isEmpty(event.itemId) && !event.isComment) {
            if (adapter != null) {
                List<FeedInfo> feedInfoList = adapter.getDataList();
                for (int i = 0; i < feedInfoList.size(); i++) {
                    if (TextUtils.equals(event.itemId, feedInfoList.get(i).getItemId())) {
                        feedInfoList.get(i).userDanmuCnt -= 1;
                        if (this instanceof UserBarrageWorksFragment) {
                            updateCount(-1);
                            // On the barrage page, an item whose count falls to zero is removed;
                            // for example, a count of 1 drops to 0 and the row goes away.
                            if (feedInfoList.get(i).userDanmuCnt <= 0) {
                                feedInfoList.remove(i);
                                adapter.notifyItemRemoved(i);
                            } else {
                                adapter.notifyItemChanged(i);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Priority 1 delivers this event here before default-priority main-thread subscribers. Only
     * the voice-publish action increments the item's count.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onReceiveRecordComment(WhaleCommentEvent event) {
        if (!TextUtils.isEmpty(event.getId()) && TextUtils.equals(event.getMAction(), "ACTION_ADD_VOICE_PUBLISH")) {
            if (adapter != null) {
                List<FeedInfo> feedInfoList = adapter.getDataList();
                for (int i = 0; i < feedInfoList.size(); i++) {
                    if (TextUtils.equals(event.getId(), feedInfoList.get(i).getItemId())) {
                        feedInfoList.get(i).userDanmuCnt += 1;
                        if (this instanceof UserBarrageWorksFragment) {
                            adapter.notifyItemChanged(i);
                            updateCount(1);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPinTopEvent(VideoPinTopEvent event) {
        updatePinTop(event.itemId, event.isTop);
    }

    /**
     * Only the user-works page outside draft mode reorders the list; elsewhere only the flag
     * changes. Pinning moves the item to index 0, redraws it and scrolls to the top.
     */
    public void updatePinTop(String itemId, boolean isTop) {
        if (adapter != null) {
            List<FeedInfo> feedInfoList = adapter.getDataList();
            for (int i = 0; i < feedInfoList.size(); i++) {
                FeedInfo feedInfo = feedInfoList.get(i);
                if (TextUtils.equals(itemId, feedInfo.getItemId())) {
                    feedInfo.pinTop = isTop;
                    if (this instanceof UserWorksFragment && !draftMode) {
                        // 需要移动位置
                        if (isTop) {
                            // 移动到最前面
                            feedInfoList.remove(i);
                            feedInfoList.add(0, feedInfo);
                            adapter.notifyItemMoved(i, 0);
                            adapter.notifyItemChanged(0);
                            worksRv.scrollToPosition(0);
                        } else {
                            // 移动到后面最后一个置顶项的位置
                            adapter.notifyItemChanged(i);
                            // Unpinning example: for [A (being unpinned, i=0), B pinned, C
                            // unpinned], the scan stops at C with next=2, steps back to 1, and
                            // gives [B, A, C]. If every item through index 5 (or the list end) is
                            // still pinned, A stays where it is.
                            int next = i + 1;
                            for (; next < Math.min(6, feedInfoList.size()); next++) {
                                FeedInfo check = feedInfoList.get(next);
                                if (!check.pinTop) {
                                    next -= 1;
                                    if (next >= 0) {
                                        feedInfoList.remove(i);
                                        feedInfoList.add(next, feedInfo);
                                        adapter.notifyItemMoved(i, next);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    public void scrollToTop() {
        // worksRv is null before the view is bound and after it is unbound.
        if (worksRv != null) {
            worksRv.scrollToPosition(0);
        }
    }

    public void loadDrafts() {
        // Drafts come from the draft cache rather than the network and arrive as a single page, so
        // load-more is disabled on both success and failure.
        DraftService.getInstance().getDraftListFromCache(new DraftService.ILoadListener() {
            @Override
            public void onFailed() {
                finishRefreshing(false);
                ToastUtil.showToast("读取草稿信息失败");
                if (refreshSrl != null) {
                    refreshSrl.setEnableLoadMore(false);
                }
            }

            @Override
            public void onSucceed(List<DraftSummary> drafts) {
                finishRefreshing(true);
                List<FeedInfo> feedInfoList = convertDrafts(drafts);
                adapter.setData(feedInfoList);
                refreshEmptyView(BaseWorksFragment.this);
                updateCount(0);
                getScrollListener(BaseWorksFragment.this).loadFirstTime();
                if (refreshSrl != null) {
                    refreshSrl.setEnableLoadMore(false);
                }
            }
        });
    }
}
