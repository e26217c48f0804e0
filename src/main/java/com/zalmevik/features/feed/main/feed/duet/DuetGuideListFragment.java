/*
 * Shows a vertical feed of duet cards that snaps one item at a time, with pull-to-refresh,
 * load-more, exposure logging and auto-play. fetchDuetFeed requests a page by cursor on the io
 * scheduler and handles the result on the main thread. An empty cursor means a first page: it
 * toggles the empty view, stops the session if the fragment is resumed, clears the selection and
 * schedules auto-play. A non-empty cursor appends to the list. On pause the fragment records the
 * time and disables the auto-player. On resume it refreshes when the pause was long, re-enables
 * auto-play and restarts the selected card by its guide type.
 */
package com.zalmevik.features.feed.main.feed.duet;

import app.analytics.KanasReporter;
import app.feed.state.ForegroundTracker;
import app.network3.ErrorManager;
import app.player.holder.VideoPlayerHolder;
import tab.TabRefreshable;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.feed.HomeListAdapter;
import com.zalmevik.features.feed.main.feed.RecyclerAutoPlayer;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import feed.duetguide.DuetGuideHolder;
import feed.duetguide.DuetGuideViewHolder;
import feed.duetguide.SimpleDuetGuideHolder;

import feed.model.FeedListResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class DuetGuideListFragment extends BaseLazyInitFragment implements OnRefreshListener, TabRefreshable {

    public static final String TAG = "DuetGuideListFragment";

    public SmartRefreshLayout refreshLayout;
    public PullLoadMoreRecyclerView loadMoreRecyclerView;
    public GlobalEmptyView emptyView;
    public HomeListAdapter adapter;
    public RecyclerAutoPlayer autoPlayer;

    /**
     * 20 × 60 × 1000 = 1,200,000 ms, which is 20 minutes.
     */
    public static final long REFRESH_INTERVAL_MS = 20 * 60 * 1000;

    /**
     * 0 means no pause has been recorded since the last refresh, and checkRefreshOnResume then
     * does nothing.
     */
    public long lastPauseTime = 0;

    /**
     * Cleared when the view is destroyed, so a late response does not reach the released views.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Only duet guide cards are reported on exposure. Other feed types pass through silently.
     */
    public final AutoLogLinearLayoutOnScrollListener<FeedInfo> logScrollListener =
            new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.ExposeCallback<FeedInfo>() {
                @Override
                public void onExpose(FeedInfo feedInfo, int position) {
                    if (feedInfo.isDuetGuideType()) {
                        // Report response card exposure with analytics
                        String cardType = feedInfo.isDuetMusicGuideType() ? "single"
                                : feedInfo.isDuetUserGuideType() ? "user" : "order";
                        // Empty item id, llsid or cid values are left out of the bundle instead of
                        // being sent as empty strings.
                        Bundle params = new Bundle();
                        params.putString("card_type", cardType);
                        if (!TextUtils.isEmpty(feedInfo.getItemId())) {
                            params.putString("item_id", feedInfo.getItemId());
                        }
                        if (!TextUtils.isEmpty(feedInfo.getLlsid())) {
                            params.putString("llsid", feedInfo.getLlsid());
                        }
                        if (!TextUtils.isEmpty(feedInfo.cid)) {
                            params.putString("cid", feedInfo.cid);
                        }
                        KanasReporter.reportElementShowWithBundle("CALL_RESPONSE_CARD", params);
                    }
                }

                @Override
                public String getExposeKey(FeedInfo feedInfo) {
                    // A guide card with a duet feed is identified by its card uuid. Every other
                    // item is identified by its item id.
                    if (feedInfo.isDuetGuideType() && feedInfo.duetFeed != null) {
                        return feedInfo.duetCardUuid;
                    }
                    return feedInfo.getItemId();
                }
            });

    /**
     * Cursor from the last response, passed to load-more. The empty initial value stands for the
     * first page.
     */
    public String nextCursor = "";

    @Nullable
    @Override
    public View createLazyView(@NonNull LayoutInflater inflater,
                                  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_list, container, false);
    }

    @Override
    public void onLazyViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onLazyViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onLazyDestroyView() {
        super.onLazyDestroyView();
        // The adapter is detached before disposables are cleared and the auto-player is released.
        loadMoreRecyclerView.getRecyclerView().setAdapter(null);
        disposables.clear();
        cancelAutoPlay();
        if (autoPlayer != null) {
            autoPlayer.release();
            autoPlayer = null;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both calls return early until the lazy view is initialized.
        scrollToTop();
        autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the shared VideoPlayerHolder instance when this fragment is destroyed.
        VideoPlayerHolder.getInstance().destroy();
    }

    @Override
    public void onLazyPause() {
        super.onLazyPause();
        loadMoreRecyclerView.getLayoutManager();
        // Save pause time for duet tab to enable auto-refresh
        lastPauseTime = System.currentTimeMillis();

        // Disabling stops scroll-triggered and scheduled plays while the page is hidden;
        // cancelAutoPlay removes any post still pending.
        if (autoPlayer != null) {
            autoPlayer.disable();
        }
        cancelAutoPlay();
        logScrollListener.setVisibleToUser(false);
    }

    @Override
    public Bundle getPageParam() {
        Bundle pageParam = new Bundle();
        pageParam.putString("tab", "duet");
        return pageParam;
    }

    @Override
    public void onLazyResume() {
        super.onLazyResume();

        // Check if we need to refresh data for duet tab
        checkRefreshOnResume();

        // The shared session is paused before auto-play is re-enabled, so only a card chosen below
        // starts playing.
        ForegroundTracker.getInstance().getSession().pause();

        if (autoPlayer != null) {
            autoPlayer.enable();
        }

        if (adapter != null) {
            // When a selected card is on screen, the holder class is chosen by its guide type and
            // its play is posted so it runs after the current layout pass. Any other type is
            // rebound and the session stays paused.
            int selectedPos = adapter.getSelectedPosition();
            if (selectedPos >= 0) {
                View selectedView = loadMoreRecyclerView.getRecyclerView().getLayoutManager().findViewByPosition(selectedPos);
                if (selectedView != null) {
                    FeedInfo feedInfo = adapter.getFeedAt(selectedPos);
                    if (feedInfo != null && feedInfo.isDuetMatchGuideType()) {
                        loadMoreRecyclerView.post(() -> playMatchGuideCard(selectedView));
                    } else if (feedInfo != null && feedInfo.isDuetMusicGuideType()) {
                        loadMoreRecyclerView.post(() -> playMusicGuideCard(selectedView));
                    } else if (feedInfo != null && feedInfo.isDuetUserGuideType()) {
                        loadMoreRecyclerView.post(() -> playUserGuideCard(selectedView));
                    } else {
                        adapter.notifyItemChanged(selectedPos);
                        ForegroundTracker.getInstance().getSession().pause();
                    }
                } else {
                    // A selection that is off screen gets an immediate auto-play. Having no
                    // selection waits for item animations first.
                    scheduleAutoPlay();
                }
            } else {
                scheduleAutoPlayDelayed();
            }
        }

        logScrollListener.setVisibleToUser(true);
    }

    @Override
    public boolean shouldLazyInit() {
        return true;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "GY_HOME_FEED";
    }

    @Override
    public boolean isPageShowOnCreated() {
        return false;
    }

    public void autoRefresh() {
        if (!isInitialized()) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void scrollToTop() {
        if (!isInitialized()) {
            return;
        }
        if (loadMoreRecyclerView != null) {
            loadMoreRecyclerView.scrollToTop();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull gesture is forwarded to the list's own refresh instead of fetching here.
        loadMoreRecyclerView.refresh();
    }

    @Override
    public void onRetry() {
        // An empty cursor makes handleFeedResult treat the response as a first page.
        fetchDuetFeed("");
    }

    /**
     * Only reorders the arguments for handleFeedResult.
     */
    private void onFeedFetched(String cursor, FeedInfoList result) throws Exception {
        handleFeedResult(result, cursor);
    }

    /**
     * Refresh and footer state are reset on any error. Network errors are not passed to
     * ErrorManager.handleError, while every other error is.
     */
    public final void onFeedError(Throwable throwable) {
        removeLoadingView();
        refreshLayout.finishRefresh();
        loadMoreRecyclerView.resetFooter();
        if (!ErrorManager.isNetworkException(throwable)) {
            ErrorManager.handleError(throwable);
        }
    }

    public final void handleFeedResult(FeedListResponse result, String cursor) {
        removeLoadingView();
        refreshLayout.finishRefresh();
        loadMoreRecyclerView.resetFooter();
        // An empty cursor marks a first page, and a non-empty one marks load-more.
        boolean isLoadMore = !TextUtils.isEmpty(cursor);

        if (!isLoadMore) {
            if (UiStringUtils.isListEmpty(result.getFeedList())) {
                emptyView.showTipIcon(
                        getString(R.string.list_empty_text), R.drawable.image_placeholder_empty);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

        // Replaced on every response, so load-more always continues from the latest page.
        nextCursor = result.getNextCursor();
        loadMoreRecyclerView.setHasMore(result.isHasMore());
        adapter.appendFeeds(result.getFeedList(), isLoadMore);

        if (!isLoadMore) {
            if (isResumed()) {
                // Playback is stopped only while the page is resumed, so a hidden tab does not
                // touch the shared session.
                ForegroundTracker.getInstance().getSession().stop();
            }
            adapter.setSelected(RecyclerView.NO_POSITION);
        }

        if (!isLoadMore) {
            // Exposure tracking restarts and auto-play is scheduled only for a first page, not
            // after appending.
            logScrollListener.loadFirstTime();
            scheduleAutoPlay();
        }
    }

    public final void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh_srl);
        loadMoreRecyclerView = view.findViewById(R.id.feed_rv);
        emptyView = view.findViewById(R.id.empty_view);

        refreshLayout.setOnRefreshListener(this);
        // Load-more on the refresh layout is off. Paging comes from the PullLoadMoreListener set
        // in initRecyclerView.
        refreshLayout.setEnableLoadMore(false);

        initRecyclerView();
        // Starts the first load. The empty view stays hidden until a first-page result decides
        // whether it shows.
        loadMoreRecyclerView.refresh();
        emptyView.setVisibility(View.GONE);
    }

    public final void initRecyclerView() {
        adapter = new HomeListAdapter(getActivity(), this, 1, "duet_feed");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        loadMoreRecyclerView.getRecyclerView().setLayoutManager(layoutManager);
        loadMoreRecyclerView.getRecyclerView().setClipToPadding(false);

        // Snapping settles one card per page, after which RecyclerAutoPlayer's idle callback picks
        // the most visible one.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(loadMoreRecyclerView.getRecyclerView());

        autoPlayer = new RecyclerAutoPlayer();
        autoPlayer.attach(loadMoreRecyclerView.getRecyclerView());

        logScrollListener.setRecyclerView(loadMoreRecyclerView.getRecyclerView());
        loadMoreRecyclerView.getRecyclerView().addOnScrollListener(logScrollListener);
        // Turning off change animations means notifyItemChanged rebinds a card without a
        // crossfade.
        if (loadMoreRecyclerView.getRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) loadMoreRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }

        loadMoreRecyclerView.setAdapter(adapter);
        loadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                onRetry();
            }

            @Override
            public void onLoadMore() {
                fetchDuetFeed(nextCursor);
            }
        });
    }

    public final void scheduleAutoPlay() {
        loadMoreRecyclerView.post(autoPlayRunnable);
    }

    public final void scheduleAutoPlayDelayed() {
        // Waits for remove and move animations plus 100 ms. With the DefaultItemAnimator defaults
        // of 120 ms and 250 ms, that is 470 ms.
        long delay = loadMoreRecyclerView.getRecyclerView().getItemAnimator().getRemoveDuration() + loadMoreRecyclerView.getRecyclerView().getItemAnimator().getMoveDuration() + 100L;
        loadMoreRecyclerView.postDelayed(autoPlayRunnable, delay);
    }

    public final void checkRefreshOnResume() {
        long currentTime = System.currentTimeMillis();
        // Example: a pause at time T followed by a resume at T + 1,300,000 ms exceeds 1,200,000,
        // so the list scrolls to the top and refreshes. lastPauseTime is then reset, so the next
        // resume does not refresh again.
        if (lastPauseTime > 0 && currentTime - lastPauseTime > REFRESH_INTERVAL_MS) {
            scrollToTop();
            autoRefresh();
            lastPauseTime = 0;
        }
    }

    /**
     * restartPlayback clears the last played position, so even the card played before is started
     * again.
     */
    public final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (autoPlayer != null) {
                autoPlayer.restartPlayback();
            }
        }
    };

    public final void cancelAutoPlay() {
        loadMoreRecyclerView.removeCallbacks(autoPlayRunnable);
    }

    /**
     * Each of these three helpers casts to a different holder class and calls onPlayClick(false).
     * They are reached only after onLazyResume has checked the matching guide type.
     */
    private void playUserGuideCard(View itemView) {
        SimpleDuetGuideHolder holder = (SimpleDuetGuideHolder) loadMoreRecyclerView.getRecyclerView().getChildViewHolder(itemView);
        holder.onPlayClick(false);
    }

    private void playMusicGuideCard(View itemView) {
        DuetGuideHolder holder = (DuetGuideHolder) loadMoreRecyclerView.getRecyclerView().getChildViewHolder(itemView);
        holder.onPlayClick(false);
    }

    private void playMatchGuideCard(View itemView) {
        DuetGuideViewHolder holder = (DuetGuideViewHolder) loadMoreRecyclerView.getRecyclerView().getChildViewHolder(itemView);
        holder.onPlayClick(false);
    }

    public final void fetchDuetFeed(String cursor) {
        // Subscribing on io and observing on the main thread lets onFeedFetched and onFeedError
        // update views directly.
        disposables.add(FeedDataClient.INSTANCE.getRxService().duetFeed(cursor, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feedListResponse -> {
                    this.onFeedFetched(cursor, feedListResponse);
                }, error -> {
                    this.onFeedError(error);
                }));
    }
}
