/*
 * Shows one user's works in a pull-to-refresh list, filled either with cursor-paged feeds from the
 * server or with local drafts, and keeps the rows in step with app-wide events. Subclasses supply
 * the feed request and the adapter; createLazyView binds the views and builds the list, then
 * onLazyViewCreated registers for EventBus and may start the first refresh. Refresh and load-more
 * both go through requestData, which picks the network path (subscribeFeeds, then
 * handleFeedResult) or the draft path (loadDraftList). Both paths end in finishRefreshing and
 * updateEmptyState, which may fetch a guide card when the list is empty. Event handlers edit the
 * adapter's list in place and send it the matching change notifications.
 */
package com.kwai.hisense.features.usercenter.works;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.KanasReporter;
import app.bridge6.UserProfileProvider;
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
import com.kwai.hisense.features.usercenter.data.UserCenterApiService;
import com.kwai.hisense.features.usercenter.works.model.GuideSingInfo;
import com.kwai.hisense.features.usercenter.works.model.NewGuideSingInfo;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import draft.model.DraftSummary;

import app.network3.ErrorManager;

import app.feed.adapter.FeedListAdapter;

import app.feed.report.FeedReporter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.usercenter.UserProfileCache;

import app.refresh.RefreshListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import service.ServiceLocator;

/**
 * Subclasses must return the page request from createFeedObservable and must assign adapter in
 * initAdapter. The other hooks are empty or return false unless a subclass overrides them.
 */
public abstract class BaseWorksFragment extends BaseLazyInitFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Bundle key under which userId is saved in onSaveInstanceState and read back in
     * createLazyView.
     */
    public static final String USER_ID_KEY = "user_id";
    public RecyclerView recyclerView;
    /**
     * Empty means the first page: handleFeedResult replaces the list for an empty cursor and
     * appends for any other. Each successful page overwrites this value with the server's next
     * cursor.
     */
    public String nextCursor = "";
    public SmartRefreshLayout refreshLayout;
    public GlobalEmptyView emptyView;
    public FeedListAdapter<?> adapter;
    /**
     * While empty, refreshData clears the adapter instead of making a request.
     */
    public String userId = "";
    public RefreshListener loadMoreWrapper;
    /**
     * Set by event handlers when the shown list may be stale, such as a new like, a comment on an
     * item not in the list or a finished upload. Cleared only when a feed page is applied.
     */
    public boolean needsRefresh = false;
    /**
     * When true, requestData reads local drafts and ignores the cursor, so there is no paging.
     */
    public boolean draftMode = false;
    public boolean firstPageLoaded = false;
    public boolean draftsLoaded = false;
    /**
     * Sends one exposure report per item, keyed by getExposeKey. The report chosen depends on the
     * adapter's concrete type and, for WorkListAdapter, on its work type.
     */
    public final AutoLogLinearLayoutOnScrollListener<FeedInfo> autoLogScrollListener = new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.ExposeCallback<FeedInfo>() {
        @Override
        public void onExpose(FeedInfo feedInfo, int position) {
            // Work types 1 and 3 report either draft, portfolio or like cards, depending on
            // whether the adapter has author info. Work type 2 reports barrage cards.
            if (adapter instanceof WorkListAdapter) {
                if (((WorkListAdapter) adapter).getWorkType() == 1
                    || ((WorkListAdapter) adapter).getWorkType() == 3) {
                    if (adapter.authorInfo != null) {
                        // An item that has a draft version counts as the draft entrance card, not
                        // as an item card.
                        if (((WorkListAdapter) adapter).hasDraftVersion(feedInfo)) {
                            KanasReporter.reportElementShow("DRAFT_ENTRANCE_CARD");
                        } else {
                            FeedReporter.reportItemCardClick(feedInfo.isDraft() ? "draft" : "portfolio", feedInfo);
                        }
                    } else {
                        FeedReporter.reportItemCardClick("like", feedInfo);
                    }
                    // Only work type 1 also reports the sing level, in addition to the card report
                    // above.
                    if (((WorkListAdapter) adapter).getWorkType() == 1) {
                        FeedReporter.reportSingLevel(feedInfo);
                    }
                }
                if (((WorkListAdapter) adapter).getWorkType() == 2) {
                    FeedReporter.reportItemCardClick("barrage", feedInfo);
                }
            }
            // Because of the else-if, at most one topic report is sent per exposure, and the
            // pinned-topic adapter is checked first.
            if (adapter instanceof TopPinWorksAdapter) {
                FeedReporter.reportItemCardClick(((TopPinWorksAdapter) adapter).getTopicId(), feedInfo);
            }
            else if (adapter instanceof TopicWorksAdapter) {
                FeedReporter.reportItemCardClick(((TopicWorksAdapter) adapter).getTopicId(), feedInfo);
            }
        }

        @Override
        public String getExposeKey(FeedInfo feedInfo) {
            // Deduplicates exposures by item id, so draft rows use the id that convertDrafts gave
            // them.
            return feedInfo.getItemId();
        }
    });

    /**
     * Subclasses may override this, but the layout must still contain works_rv, refresh_srl and
     * empty_view, because createLazyView looks them up by id.
     */
    public int getLayoutId() {
        return R.layout.fragment_works;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    @SuppressLint("CheckResult")
    public void requestData(String cursor, boolean showError) {
        // Both refresh and load-more come here. In draft mode a load-more reloads the whole draft
        // list.
        if (draftMode) {
            loadDraftList();
        } else {
            subscribeFeeds(cursor, showError);
        }
    }

    public void subscribeFeeds(String cursor, boolean showError) {
        // A null observable makes no request at all.
        Observable<UserFeedList> observable = createFeedObservable(cursor);
        if (observable != null) {
            // The request is cut off when the view is destroyed, so the callbacks never touch
            // views after onLazyDestroyView. It runs on the io scheduler and delivers on the main
            // thread, where the adapter is updated.
            observable.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onFeedSuccess(cursor, result),
                            throwable -> onFeedError(showError, throwable));
        }
    }

    public abstract Observable<UserFeedList> createFeedObservable(String cursor);

    public abstract void initAdapter();

    public void setupRecyclerView() {
        // The adapter is created before the scroll listener is attached, so exposure callbacks
        // always see an assigned adapter.
        initAdapter();
        autoLogScrollListener.setRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(autoLogScrollListener);
    }


    public void refreshData(boolean showError) {
        LogManager.getTaggedLogger("UserWorksFragment").debug("onRefresh");
        // Both flags are reset before the reload and become true again only once the first page or
        // the drafts have been applied.
        firstPageLoaded = false;
        draftsLoaded = false;
        // With no user id there is nothing to fetch: the list is emptied and the spinner is
        // stopped.
        if (TextUtils.isEmpty(userId)) {
            if (adapter != null) {
                adapter.setData(null);
            }
            finishRefreshing(true);
            return;
        }
        requestData("", showError);
    }

    /**
     * Callers pass true after a successful load and false after an error. The same value goes to
     * both finishRefresh and finishLoadMore, so whichever gesture is active gets stopped.
     */
    public void finishRefreshing(boolean hasMore) {
        removeLoadingView();
        if (loadMoreWrapper != null) {
            loadMoreWrapper.refreshComplete();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(hasMore);
            refreshLayout.finishLoadMore(hasMore);
        }
    }

    public void handleFeedResult(UserFeedList userFeedList, String cursor) {
        if (refreshLayout != null) {
            // Load-more stays possible only while the server reports more pages. On the last page
            // the footer is turned off.
            refreshLayout.setEnableLoadMore(userFeedList.isHasMore());
        }
        if (adapter != null) {
            if (TextUtils.isEmpty(cursor)) {
                adapter.setData(userFeedList.getFeedList());
                firstPageLoaded = true;
            } else {
                adapter.appendData(userFeedList.getFeedList());
            }
        }
        nextCursor = userFeedList.getNextCursor();
        // After the first page, exposure logging starts over, so items already reported before the
        // refresh can be reported again.
        if (TextUtils.isEmpty(cursor)) {
            autoLogScrollListener.loadFirstTime();
        }
        updateEmptyState();
        // A delta of 0 signals that the list was rebuilt, not that a single item was added or
        // removed.
        onItemCountChanged(0);
        needsRefresh = false;
    }

    private void onFeedSuccess(String cursor, UserFeedList result) throws Exception {
        handleFeedResult(result, cursor);
        finishRefreshing(true);
    }

    private void onFeedError(boolean showError, Throwable throwable) throws Exception {
        // The spinner is stopped even when showError is false, so a failed load never leaves the
        // layout stuck refreshing.
        finishRefreshing(false);
        if (showError) {
            ErrorManager.handleError(throwable);
        }
    }

    /**
     * Only the first item with a matching id is changed. Other fragment types, and draft mode,
     * only store the flag and do not reorder or redraw the row.
     */
    public void updatePinTop(String itemId, boolean pinTop) {
        if (adapter == null) {
            return;
        }
        List<FeedInfo> data = adapter.getDataList();
        for (int i = 0; i < data.size(); i++) {
            FeedInfo feedInfo = data.get(i);
            if (TextUtils.equals(itemId, feedInfo.getItemId())) {
                feedInfo.pinTop = pinTop;
                if (!(this instanceof UserWorksFragment) || draftMode) {
                    return;
                }
                // Pinning moves the item to the top and scrolls there, so the newly pinned work is
                // visible.
                if (pinTop) {
                    data.remove(i);
                    data.add(0, feedInfo);
                    adapter.notifyItemMoved(i, 0);
                    adapter.notifyItemChanged(0);
                    recyclerView.scrollToPosition(0);
                } else {
                    adapter.notifyItemChanged(i);
                    // Unpinning moves the item below the pinned items that follow it, but only
                    // among the first six rows. Example: for [A(i=0), B pinned, C pinned, D], the
                    // loop stops at D (index 3), steps back to 2, and the list becomes [B, C, A,
                    // D].
                    for (int index = i + 1; index < Math.min(6, data.size()); index++) {
                        FeedInfo item = data.get(index);
                        if (item.pinTop) {
                            continue;
                        }
                        // Stepping back makes index the last pinned slot. If the very next row is
                        // unpinned, index equals i and the item stays where it is.
                        index--;
                        if (index >= 0) {
                            data.remove(i);
                            data.add(index, feedInfo);
                            adapter.notifyItemMoved(i, index);
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void loadDraftList() {
        // Drafts are read from the draft service's cache, not from the network, so the list holds
        // only local drafts.
        DraftService.getInstance().getDraftListFromCache(new DraftService.ILoadListener() {
            @Override
            public void onFailed() {
                finishRefreshing(false);
                ToastUtil.showToast("读取草稿信息失败");
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onSucceed(List<DraftSummary> draftSummaryList) {
                finishRefreshing(true);
                List<FeedInfo> feedInfos = convertDrafts(draftSummaryList);
                // Drafts always replace the whole list and load-more is turned off, because the
                // draft source has no cursor.
                adapter.setData(feedInfos);
                updateEmptyState();
                onItemCountChanged(0);
                autoLogScrollListener.loadFirstTime();
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadMore(false);
                }
                // draftsLoaded is set only if the fragment is still in draft mode when the
                // callback arrives.
                if (draftMode) {
                    draftsLoaded = true;
                }
            }
        });
    }

    /**
     * A null or empty input gives an empty list, and null entries are skipped. Each draft becomes
     * a FeedInfo flagged as a draft that carries the DraftSummary.
     */
    public List<FeedInfo> convertDrafts(List<DraftSummary> draftSummaryList) {
        List<FeedInfo> feedInfos = new ArrayList<>();
        if (CollectionUtils2.isListEmpty(draftSummaryList)) {
            return feedInfos;
        }
        for (DraftSummary draftSummary : draftSummaryList) {
            if (draftSummary != null) {
                FeedInfo feedInfo = new FeedInfo();
                try {
                    // If reading the draft id throws, the last-modify time is used as the item id
                    // instead. This id is what exposure logging and the event handlers match on.
                    feedInfo.setItemId(String.valueOf(draftSummary.getDraftId()));
                } catch (Exception e) {
                    feedInfo.setItemId(String.valueOf(draftSummary.lastModifyTime()));
                }
                feedInfo.setDraft(true);
                feedInfo.setCaption(draftSummary.getTitle());
                feedInfo.setDraftInfo(draftSummary);
                feedInfos.add(feedInfo);
            }
        }
        return feedInfos;
    }

    public final void loadGuideSing() {
        // The empty view is hidden while the recommendation loads. Only an error brings it back,
        // and a success leaves its visibility to showGuideSing.
        emptyView.setVisibility(View.GONE);
        UserCenterApiService.Companion.getApiService().recoForProfile("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((t) -> onGuideSingSuccess(t),
                        (t) -> onGuideSingError(t));
    }

    private void onGuideSingSuccess(GuideSingInfo t) throws Exception {
        showGuideSing(t);
    }

    private void onGuideSingError(Throwable t) throws Exception {
        showGuideSing(null);
        // Unlike the newer guide path, a failure here shows the empty view again after clearing
        // the guide.
        emptyView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    public final void loadNewGuideSing() {
        emptyView.setVisibility(View.GONE);
        // Same flow as loadGuideSing but with the newer recommendation model. On failure the guide
        // is cleared and the empty view stays hidden.
        UserCenterApiService.Companion.getApiService().recoForProfileNew("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((t) -> onNewGuideSingSuccess(t),
                        (t) -> onNewGuideSingError(t));
    }

    private void onNewGuideSingSuccess(NewGuideSingInfo t) throws Exception {
        showNewGuideSing(t);
    }

    private void onNewGuideSingError(Throwable t) throws Exception {
        showNewGuideSing(null);
    }

    public void showNewGuideSing(NewGuideSingInfo t) { }

    public void showGuideSing(GuideSingInfo t) { }

    /**
     * Needs adapter to be assigned. It decides between showing the items, the empty view, or a
     * guide card fetched from the server.
     */
    public final void updateEmptyState() {
        if (emptyView != null) {
            List<FeedInfo> feedInfos = adapter.getDataList();
            // A list whose only row is a profile banner counts as empty. The banner row is cleared
            // further down so the empty state can take over.
            boolean empty = feedInfos.size() == 1 && feedInfos.get(0).userPageBanner != null;
            boolean showDraftEntry = false;
            boolean hasDraft = false;
            for (FeedInfo feedInfo : feedInfos) {
                if (feedInfo.getDraftInfo() != null) {
                    hasDraft = true;
                    break;
                }
            }
            boolean hasBanner = false;
            boolean hasKaraTemplate = false;
            for (FeedInfo feedInfo : feedInfos) {
                if (feedInfo.userPageBanner != null) {
                    hasBanner = true;
                    break;
                }
            }
            // The debut-song card switch is a remote profile config that defaults to false. It
            // controls both the guide variant and the draft-only check below.
            if (ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getConfig("enableUserDebutSongCard", Boolean.FALSE)) {
                showDraftEntry = true;
            }
            // Example: with the switch on and outside draft mode, [draft] or [banner, draft]
            // counts as holding only a draft, so the guide still shows. [draft, work] does not.
            if (showDraftEntry && !draftMode && hasDraft
                && (feedInfos.size() == 1 || (feedInfos.size() == 2 && hasBanner))) {
                hasKaraTemplate = true;
            }

            if (empty) {
                adapter.getDataList().clear();
            }
            if (adapter.getItemCount() == 0 || empty || hasKaraTemplate) {
                // A subclass that needs the kara guide gets the plain empty view unless the
                // profile asks for the new guide card.
                if (!UserProfileCache.getInstance().getProfile().showNewKaraGuideCard && isKaraGuideNeeded()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(userId, UserProfileCache.getInstance().getUserId()) && (this instanceof UserWorksFragment)) {
                    if (showDraftEntry) {
                        loadNewGuideSing();
                    } else {
                        loadGuideSing();
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

            } else {
                emptyView.setVisibility(View.GONE);
                // Called only when real items remain after the checks above.
                onItemsReady();
            }
        }
    }

    public boolean isKaraGuideNeeded() {
        return false;
    }

    public void onItemsReady() {

    }

    /**
     * Receives the change in item count: +1 or -1 from single-item events, and 0 after a full
     * reload.
     */
    public void onItemCountChanged(int delta) {

    }

    public void onRefresh() {
        // Pull-to-refresh is ignored until the lazy fragment has finished initializing.
        if (isInitialized()) {
            refreshData(true);
        }
    }

    @Override
    public boolean isHandleMiniPlayerViewVisible() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogManager.getTaggedLogger("UserWorksFragment").debug("onLoadMore");
        // Uses the cursor saved from the last page. In draft mode requestData ignores it and
        // reloads the drafts.
        requestData(nextCursor, true);
    }

    @Nullable
    @Override
    public View createLazyView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        recyclerView = view.findViewById(R.id.works_rv);
        refreshLayout = view.findViewById(R.id.refresh_srl);
        emptyView = view.findViewById(R.id.empty_view);
        if (savedInstanceState != null) {
            // userId is restored before setupRecyclerView, so a subclass's initAdapter sees the
            // saved id after recreation.
            userId = savedInstanceState.getString(USER_ID_KEY, "");
        }
        setupRecyclerView();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(USER_ID_KEY, userId);
    }

    @Override
    public void onLazyDestroyView() {
        super.onLazyDestroyView();
        // The registered check makes this safe when the view was destroyed before
        // onLazyViewCreated registered the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLazyViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onLazyViewCreated(view, savedInstanceState);
        // Registration starts with the lazy view and ends in onLazyDestroyView, so the @Subscribe
        // handlers below run only while the views exist.
        EventBus.getDefault().register(this);
        if (shouldLazyInit()) {
            onRefresh();
        }
    }

    @Override
    public void onLazyResume() {
        super.onLazyResume();
        autoLogScrollListener.setVisibleToUser(true);

        // 主动invalidate触发itemdecoration重新绘制
        if (this.recyclerView != null) {
            // Posting runs the invalidation on a later pass of the main looper instead of during
            // the resume call.
            recyclerView.post(BaseWorksFragment.this::invalidateDecorations);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFavorEvent(VideoFavorEvent event) {

        if (adapter == null) {
            return;
        }
        List<FeedInfo> feedInfoList = adapter.getDataList();

        // Only the first row with the event's item id is updated.
        for (int i = 0; i < feedInfoList.size(); i++) {
            if (TextUtils.equals(event.feedInfo.getItemId(), feedInfoList.get(i).getItemId())) {
                feedInfoList.get(i).setLiked(event.isFavor);
                // On the likes tab, an unlike removes the row right away. A new like cannot be
                // inserted locally, so it marks the list for refresh instead.
                if ((this instanceof UserLikeWorksFragment) && !event.isFavor) {
                    feedInfoList.remove(i);
                    adapter.notifyItemRemoved(i);
                }
                break;
            }
        }
        if (event.isFavor && this instanceof UserLikeWorksFragment) {
            needsRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCollectEvent(CollectEvent event) {

        if (adapter == null) {
            return;
        }
        List<FeedInfo> feedInfoList = adapter.getDataList();

        for (int i = 0; i < feedInfoList.size(); i++) {
            if (TextUtils.equals(event.getFeedInfo().getItemId(), feedInfoList.get(i).getItemId())) {
                feedInfoList.get(i).collected = event.getFeedInfo().collected;
                break;
            }
        }
    }

    /**
     * Priority 1 lets this handler run before lower-priority main-thread subscribers to the same
     * event.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onReceiveRecordComment(WhaleCommentEvent event) {
        if (!TextUtils.isEmpty(event.getId())
                && TextUtils.equals(event.getMAction(), "ACTION_ADD_VOICE_PUBLISH")) {
            if (adapter == null) {
                return;
            }
            List<FeedInfo> feedInfoList = adapter.getDataList();
            for (int i = 0; i < feedInfoList.size(); i++) {
                if (TextUtils.equals(event.getId(), feedInfoList.get(i).getItemId())) {
                    // Every fragment updates the count, but only the barrage fragment redraws the
                    // row and reports +1.
                    feedInfoList.get(i).userDanmuCnt ++;
                    if ((this instanceof UserBarrageWorksFragment)) {
                        adapter.notifyItemChanged(i);
                        onItemCountChanged(1);
                    }
                    return;
                }
            }
            // The commented item is not in the list, so the list is marked for refresh instead.
            needsRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDeleteEvent(CommentDeleteEvent event) {
        // Only non-comment deletions lower the count here. Comment deletions are ignored.
        if (!TextUtils.isEmpty(event.itemId) && !event.isComment) {
            if (adapter == null) {
                return;
            }
            List<FeedInfo> feedInfoList = adapter.getDataList();
            for (int i = 0; i < feedInfoList.size(); i++) {
                if (TextUtils.equals(event.itemId, feedInfoList.get(i).getItemId())) {
                    feedInfoList.get(i).userDanmuCnt--;
                    if ((this instanceof UserBarrageWorksFragment)) {
                        onItemCountChanged(-1);
                        // On the barrage tab, the row is removed once the user has no entries left
                        // on it. Otherwise it is redrawn with the lower count.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPrivacyEvent(VideoPrivacyEvent event) {
        if (adapter == null) {
            return;
        }
        List<FeedInfo> feedInfoList = adapter.getDataList();
        for (int i = 0; i < feedInfoList.size(); i++) {
            if (TextUtils.equals(event.itemId, feedInfoList.get(i).getItemId())) {
                // The event's boolean is stored as public flag 1 or 0. The row is redrawn only for
                // the work list adapter outside draft mode.
                feedInfoList.get(i).setPublicFlag(event.isPublic ? 1 : 0);
                if (this.adapter instanceof WorkListAdapter && !draftMode) {
                    this.adapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        if (TextUtils.isEmpty(event.mTargetUserId)) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // The adapter applies the follow state to the matching author.
        adapter.followAuthor(event.mTargetUserId, event.isFollowed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPinTopEvent(VideoPinTopEvent event) {
        updatePinTop(event.itemId, event.isTop);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(DeleteEvent event) {
        if (adapter != null) {
            // removeItem reports whether anything was removed, so the count and empty state change
            // only on a real removal.
            if (adapter.removeItem(event.videoId)) {
                onItemCountChanged(-1);
                updateEmptyState();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoNotExistEvent(VideoInfoEvent.VideoNotExistEvent event) {
        if (TextUtils.isEmpty(event.itemId)) {
            return;
        }
        if (adapter != null) {
            // Unlike onDelete, a missing video lowers the count but does not recheck the empty
            // state.
            if (adapter.removeItem(event.itemId)) {
                onItemCountChanged(-1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoUploadFinishEvent(VideoUploadFinishEvent event) {
        // A finished upload only marks the own-works list as stale. Draft mode is left alone
        // because its list does not come from the server.
        if ((this instanceof UserWorksFragment) && !draftMode) {
            needsRefresh = true;
        }
    }

    @Override
    public void onInVisible(boolean first) {
        super.onInVisible(first);
        // Stops exposure reports while the fragment is hidden. onLazyResume turns them back on.
        autoLogScrollListener.setVisibleToUser(false);

    }

    private void invalidateDecorations() {
        recyclerView.invalidateItemDecorations();
    }


}
