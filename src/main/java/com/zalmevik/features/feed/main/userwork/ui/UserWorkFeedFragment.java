/*
 * Shows a vertically paged video feed that snaps one item per page, fed by an activity-scoped
 * UserWorkFeedViewModel whose LiveData streams supply list pages, errors, the starting index and
 * the has-more flag. Views and helpers must be set up in a fixed order. onCreateView gets the view
 * model and registers for EventBus. bindViews builds the barrage models, derives feedType from the
 * scene and then builds the adapter. onViewCreated then observes the feed and creates the
 * FeedItemMenu presenter. The adapter's selected position and the RecyclerAutoPlayer are the
 * shared state that playback, barrage binding and the EventBus count updates all read.
 * onDestroyView undoes the registrations.
 */
package com.zalmevik.features.feed.main.userwork.ui;

import tab.TabRefreshable;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.kwai.sun.hisense.ui.base.ActivityStack;
import app.analytics.KanasReporter;
import app.bridge6.AppFeatureApi;
import kotlin.Unit;
import feed.chains2.SingChainsHelper;
import app.util6.ClickThrottle;
import com.kwai.sun.hisense.ui.view.LoadingDialog;
import display.ScreenUtils;
import app.editor.api.EditorNavigator;
import app.feed.barrage.FeedBarrageListener;
import feed.model.FeedListResponse;
import app.pellelio.ClickEventReporter;
import app.feed.state.ForegroundTracker;
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager;
import app.logging2.Logger2;
import app.navigation.Navigator;
import app.network3.ErrorManager;
import app.fragments.PermissionRequester;
import player.listener.PlayerEventListener;
import player.WhalePlayer;
import app.prefs2.AppPreferences;
import service.ServiceLocator;
import feed.singchains.SingChainsViewModel;
import app.util8.ThreadUtils2;
import app.tracking.EventKeys;
import feed.userwork.UserWorkFeedViewModel;
import app.barrage6.TextBarrageViewModel;
import app.barrage6.VoiceBarrageViewModel2;
import app.ui.constants.WebUrls;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.feed.common.event.ScreenRecorderShareEvent;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.view.funheadview.FunHeadListLayout;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.ViewActionEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment;
import com.kwai.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment;
import com.kwai.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.zalmevik.features.feed.main.chains.veiwmodel.SingChainsPrepareHelper;
import com.zalmevik.features.feed.main.comment.event.CommentUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.GiftCountUpdateEvent;
import com.zalmevik.features.feed.main.common.track.FeedLogHelper;
import com.zalmevik.features.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.features.feed.main.feed.FeedShiftFragment;
import com.zalmevik.features.feed.main.feed.HomeListAdapter;
import com.kwai.sun.hisense.ui.feed.SpeedScrollLinearLayoutManager;
import com.zalmevik.features.feed.main.feed.FeedItemMenu;
import com.zalmevik.features.feed.main.feed.RecyclerAutoPlayer;
import com.zalmevik.feed.main.chains.event.RefreshSingChainsEvent;
import com.zalmevik.framework.common.model.event.InviteTeamSendEvent;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.kwai.sun.hisense.util.util.CollectionUtils;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalmevik.framework.page.ui.feed.BaseNetFragment;
import com.kwai.kanas.Kanas;
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velbeno.utility.Log;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as FeedItemMenu's view (share progress, like state, removal), as the pull-to-refresh
 * listener, and as a tab that can be scrolled to top or refreshed.
 */
public class UserWorkFeedFragment  extends BaseNetFragment implements FeedItemMenu.FeedItemView, OnRefreshListener, TabRefreshable {
    public static final String TAG = "HomeListFragment";
    /**
     * Taken from the activity's ViewModelProvider in onCreateView, so the host activity and this
     * fragment share one instance. It must exist before bindViews, which reads its scene.
     */
    public UserWorkFeedViewModel feedViewModel;
    public SmartRefreshLayout refreshLayout;
    public PullLoadMoreRecyclerView feedListView;
    public GlobalEmptyView emptyView;
    /**
     * Derived from the scene in bindViews before setupRecyclerView reads it. Type 3 (the default)
     * gets a snap and header offset. Type 8 gets the recruit page name and no pull refresh. Types
     * 9 and 11 get score listeners and skip barrage binding on mix start. Type 10 gets report
     * checks.
     */
    public int feedType;
    public LottieAnimationView favorAnimView;
    public HomeListAdapter feedAdapter;
    /**
     * Created in setupRecyclerView and released and set to null in onDestroyView, which is why
     * callbacks check it for null. Its pausedFeedId remembers the item the user paused, so that
     * becoming visible does not restart it.
     */
    public RecyclerAutoPlayer autoPlayHelper;
    /**
     * Set when the record overlay is added and cleared by fragmentLifecycleCallbacks when any
     * FeedShiftFragment is destroyed. Touch states are forwarded only while it is non-null.
     */
    public FeedShiftFragment feedShiftFragment;

    public FeedItemMenu feedPresenter;

    public BarrageViewModel barrageViewModel;
    public VoiceBarrageViewModel2 barrageRecordViewModel;
    public TextBarrageViewModel barrageController;

    public BarrageView barrageView;

    /**
     * Created by the first showProgress call; later calls update it. onShareMakeEnd dismisses it
     * and sets it to null, so the next share shows a fresh dialog.
     */
    public LoadingDialog savePopup;
    public SingChainsViewModel feedStateViewModel;

    /**
     * Handed to FeedItemMenu, so the presenter's subscriptions are cleared with this fragment's
     * view in onDestroyView.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Becomes true through lockScrollRunnable about 2 s after a video index arrives. Nothing in
     * this class sets it back to false, so scrollAndAlign stops moving the list from then on.
     */
    public boolean scrollLocked = false;

    // Once set, later selected-position updates no longer scroll the list
    public final Runnable lockScrollRunnable = this::lockScroll;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    private void lockScroll() {
        scrollLocked = true;
    }

    /**
     * The arguments bundle stays empty; what the feed shows comes from the shared view model, not
     * from arguments.
     */
    public static UserWorkFeedFragment newInstance() {

        Bundle args = new Bundle();

        UserWorkFeedFragment fragment = new UserWorkFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Logs each item as it becomes exposed, keyed by item id through getExposeKey.
     * setupRecyclerView attaches it to the list, onVisible and onInVisible switch it on and off,
     * and handleFeedList calls loadFirstTime on each fresh list.
     */
    public final AutoLogLinearLayoutOnScrollListener<FeedInfo> autoLogScrollListener =
            new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.ExposeCallback<FeedInfo>() {
                @Override
                public void onExpose(FeedInfo model, int position) {
                    // A row that is not laid out returns null, and the whole exposure report for
                    // that item is skipped.
                    View itemView = feedListView.getLayoutManager().findViewByPosition(position);
                    if (itemView == null) {
                        return;
                    }

                    // The tag count comes from the description view, with 0 reported when the
                    // row's layout has no tv_desc.
                    EmojiTextView tvDesc = itemView.findViewById(R.id.tv_desc);
                    if (tvDesc != null) {
                        FeedLogHelper.reportItemCardShow("PROFILE_VIDEO_FEED", model, tvDesc.getTagCnt());
                    } else {
                        FeedLogHelper.reportItemCardShow("PROFILE_VIDEO_FEED", model, 0);
                    }

                    // Each rank entry gets its own report: music ranks under "song_portfolio_rank"
                    // and every other rank under "on_list_tag".
                    if (model.rankInfoList != null && !model.rankInfoList.isEmpty()) {
                        for (FeedInfo.RankInfo rankInfo : model.rankInfoList) {
                            if (rankInfo.isMusicRank()) {
                                FeedLogHelper.reportActivityEntryShowWithRank("song_portfolio_rank", model, rankInfo.rankInfo, rankInfo.rankType);
                            } else {
                                FeedLogHelper.reportActivityEntryShowWithRank("on_list_tag", model, rankInfo.rankInfo, rankInfo.rankType);
                            }
                        }
                    }

                    // The barrage pool entry is reported only when the feed carries a tip flagged
                    // to show.
                    FeedInfo.DanmuPoolTip tip = model.danmuPoolTip;
                    if (tip != null && tip.showTip) {
                        FeedLogHelper.reportActivityEntryShow("danmuku", model, tip.entryName);
                    }

                    FeedLogHelper.reportSingLevelIcon(model);

                    // The author head and like button are reported on every exposure, together
                    // with the analytics tracker's current page name and the viewer's relationship
                    // to the author.
                    ClickEventReporter.reportUserHeadOnly(model.getAuthorInfo().getId(),
                            Kanas.get().getCurrentPageName());
                    ClickEventReporter.reportVideoLikeAlt(
                            model.getAuthorInfo().getId(),
                            model.getItemId(),
                            model.isLiked(),
                            Kanas.get().getCurrentPageName(), model.getAuthorRelationship(), model);

                    ClickEventReporter.reportSongPortfolioEntranceAlt(model);
                    // The sing button is reported only for feeds with karaoke music info, using
                    // the label that getSingTitle picks.
                    if (model.karableMusicInfo != null) {
                        ClickEventReporter.reportSingThisButton(model, getSingTitle(model));
                    }
                }
                // Returns the activity's button text when that text is non-empty, or else a fixed
                // default label. It returns null only for a null feed.
                public final String getSingTitle(FeedInfo info) {
                    if (info == null) {
                        return null;
                    }

                    if (info.activityInfo != null && !TextUtils.isEmpty(info.activityInfo.buttonText)) {
                        return info.activityInfo.buttonText;
                    }

                    return "\u5531\u8fd9\u9996";
                }

                @Override
                public String getExposeKey(FeedInfo model) {
                    return model.getItemId();
                }
    });


    @Override
    public void scrollToTopAndRefresh() {
        refreshLayout.autoRefresh();

    }

    @Override
    public void scrollToTop() {
        feedListView.scrollToTop();
    }

    @Override
    public void removeFeed(FeedInfo feedInfo) {
        // The adapter removal happens only while the fragment is visible, but the load-more check
        // and the empty view update below run in every case. Example: 10 feeds with the last
        // visible position at 8 gives 10 − 8 = 2, which is below 3, so loadMore runs unless a load
        // is already in progress.
        if (isFragmentVisible()) {
            if (feedAdapter != null && feedInfo != null) {
                feedAdapter.removeFeed(feedInfo.getItemId());
                // Waits for the remove and move animations to finish so that auto-play picks the
                // row that settles into place.
                scheduleAutoPlayDelayed();
            }
        }
        int lastPosition = ((LinearLayoutManager) feedListView.getLayoutManager()).findLastVisibleItemPosition();
        // Load more when fewer than three items remain below the visible range
        if (feedAdapter.getFeeds().size() - lastPosition < 3 && !feedListView.isLoadMore()) {
            feedViewModel.loadMore();
        }
        updateEmptyView(feedAdapter.getFeeds());
    }

    /**
     * Returns "" when the feed or its author is missing. Otherwise it appends type=work, exposeId,
     * nickName and avatar to the web base URL's report page. Type 10's onReport opens this URL.
     */
    public final String buildReportUrl(FeedInfo feed) {
        if (feed == null || feed.getAuthorInfo() == null) {
            return "";
        }

        String baseUrl = WebUrls.getBaseUrl() + "app/report/index.html?";
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "work");
        params.put("exposeId", feed.exposeId);
        params.put("nickName", feed.getAuthorInfo().getNickname());
        params.put("avatar", feed.getAuthorInfo().getHeadUrl());

        return com.velbeno.utility.TextUtils.appendQueryParams(baseUrl, params);
    }

    public FeedInfo getCurrentFeed() {
        // The adapter's selected item, which may be null before any selection (the selected
        // position is set to -1 on each fresh list).
        return feedAdapter.getSelectedFeed();
    }

    public final HomeListAdapter.HomeItemHolder getCurrentViewHolder() {
        // Null when the selected row has no bound holder, for example when it is off screen or
        // nothing is selected.
        return getViewHolderAt(feedAdapter.getSelectedPosition());
    }

    public final HomeListAdapter.HomeItemHolder getViewHolderAt(int position) {
        RecyclerView.ViewHolder viewHolder =
                feedListView.getRecyclerView().findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition gives null for positions that are not currently laid
        // out; the cast relies on the adapter binding only HomeItemHolder rows.
        return viewHolder != null ? (HomeListAdapter.HomeItemHolder) viewHolder : null;
    }

    public final void initBarrage() {
        // Must run before setupRecyclerView, which passes these models and barrageView to the
        // adapter. The main model is tied to the detail playback player and starts inactive, and
        // the record and text models are added as its observers.
        barrageViewModel = this.createBarrageViewModel();
        barrageRecordViewModel = this.createBarrageRecordViewModel();
        barrageController = new TextBarrageViewModel();
        barrageViewModel.attachPlayer(DetailPlaybackManager.getInstance().getPlayer());
        barrageViewModel.setActive(false);
        barrageViewModel.addObserver(barrageRecordViewModel);
        barrageViewModel.addObserver(barrageController);
        barrageView = new BarrageView(barrageViewModel, barrageRecordViewModel, barrageController, requireActivity(), getLifecycle());
        barrageView.setShowBarrageOperationPanelOnClick(true);
    }

    public BarrageViewModel createBarrageViewModel() {
        // Activity-scoped, so other fragments of the same activity receive the same barrage state.
        return new ViewModelProvider(getActivity()).get(BarrageViewModel.class);
    }

    public VoiceBarrageViewModel2 createBarrageRecordViewModel() {
        return new ViewModelProvider(getActivity()).get(VoiceBarrageViewModel2.class);
    }

    public final void observeFeedLiveData() {
        // Bound to the view lifecycle, so these observers stop with onDestroyView. A list page
        // arrives as a pair of the response and its load-more flag.
        feedViewModel.getFeedListLiveData().observe(getViewLifecycleOwner(), this::onDataPairChanged);
        feedViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::handleFeedError);
        feedViewModel.getVideoIndexLiveData().observe(getViewLifecycleOwner(), this::onPageSelected);
        feedViewModel.getHasMoreLiveData().observe(getViewLifecycleOwner(), this::onHasMoreChanged);

        try {
            // A failure while registering the author observer is printed and does not stop the
            // feed screen; each emitted author goes to reportFollowState.
            feedViewModel.getAuthorInfoLiveData().observe(getViewLifecycleOwner(),
                    UserWorkFeedFragment::reportFollowState);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void observeBarrageLiveData() {

        // View actions 1 and 2 start and stop the voice barrage overlay (isPlaying follows them).
        barrageRecordViewModel.getViewActions().observe(getViewLifecycleOwner(), action -> updateLoadingState(barrageRecordViewModel.isPlaying()));
        // Any change in matched voice barrages redraws the selected row.
        barrageRecordViewModel.getMatchedVoiceBarrages().observe(getViewLifecycleOwner(), matched -> onItemChanged(matched.size()));
        barrageRecordViewModel.getAllVoiceBarrages().observe(getViewLifecycleOwner(), this::onEmptyData);
        barrageRecordViewModel.getBarrageSwitch().observe(getViewLifecycleOwner(), this::onBarrageVisible);
        // A non-zero barrage count tells the presenter that the current feed has barrages.
        barrageViewModel.getBarrageCountLiveData().observe(getViewLifecycleOwner(), this::onPlayStatusChanged);
    }

    public final void setupRecyclerView() {
        // Reads feedType, barrageView, feedStateViewModel, feedListView and refreshLayout, so
        // bindViews must have set all of them first. Type 8 logs under "RECRUIT_NEWER_FEED" and
        // every other type under "PROFILE_VIDEO_FEED".
        feedAdapter = new HomeListAdapter(
                getActivity(),
                feedType,
                feedType == 8 ?
                        "RECRUIT_NEWER_FEED" : "PROFILE_VIDEO_FEED",
                feedViewModel.getDataId()
        );
        // Type 9 submits a plain user score and type 11 submits an audit score; each
        // optimistically updates the row and rolls it back on failure.
        if (feedType == 9) {
            feedAdapter.setUserScoreClickListener(this::submitScore);
        }
        if (feedType == 11) {
            feedAdapter.setUserScoreClickListener(this::submitAuditScore);
        }
        if (feedType == 10) {
            feedAdapter.setReportCheckClickListener(new HomeListAdapter.OnReportCheckClickListener() {

                @Override
                public void onAccept(FeedInfo feed, int position) {
                    // A tap that ClickThrottle reports as too soon after the previous one is
                    // dropped, so a double tap does not send two requests.
                    if (ClickThrottle.isShortInterval()) {
                        return;
                    }
                    // Accepting reports the expose id with an empty second argument, and the
                    // callback's result is discarded.
                    feedViewModel.reportExpose(feed.exposeId, "", this::ignoreResult);
                }

                @Override
                public void onReport(FeedInfo feed, int position) {
                    if (ClickThrottle.isShortInterval()) {
                        return;
                    }
                    // Opens the report page from buildReportUrl in the common web view route.
                    ServiceLocator.INSTANCE.route("hisense://common/webview")
                            .withString("web_view_url", buildReportUrl(feed))
                            .navigate(requireActivity());
                }

                @Override
                public void onOpenCommentInfo(FeedInfo feed, int position) {
                    if (ClickThrottle.isShortInterval()) {
                        return;
                    }
                    // Opens the comment info page for the feed's expose id through the Navigator
                    // service.
                    ServiceLocator.INSTANCE.get(Navigator.class).navigate(requireActivity(), feed.exposeId);
                }

                private Unit ignoreResult(Boolean result) {
                    return null;
                }
            });
        }
        feedAdapter.setMusicListener(feedItemListener);
        feedAdapter.setBarrageView(barrageView);
        feedAdapter.setBarrageViewModel(barrageViewModel);
        feedAdapter.setInteractionHandler(barrageRecordViewModel);
        feedAdapter.setPopupProvider(feedStateViewModel);
        feedAdapter.setPositionChangeListener(new HomeListAdapter.OnPositionChangeListener() {
            @Override
            public void onPositionChange(FeedInfo mCurrentFeedInfo, int position) {
                FragmentActivity activity = requireActivity();
                // Only type 8 pages hosted in UserWorkFeedActivity refresh the title bar as the
                // selected item changes.
                if (feedType == 8 && activity instanceof UserWorkFeedActivity) {
                    UserWorkFeedActivity userWorkFeedActivity = (UserWorkFeedActivity) activity;
                    userWorkFeedActivity.refreshInviteTeamFeedTitle(mCurrentFeedInfo);
                }
            }
        });
        bindAdapterListeners();
        // Registered on the shared foreground session; onDestroyView removes it, and the two calls
        // must stay paired or the session keeps a reference to this fragment.
        ForegroundTracker.getInstance().getSession().addPlayerListener(playerListener);
        SpeedScrollLinearLayoutManager layoutManager =
                new SpeedScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        feedListView.getRecyclerView().setLayoutManager(layoutManager);
        // Turning off padding clipping lets rows draw into the list's padding while they scroll.
        feedListView.getRecyclerView().setClipToPadding(false);
        autoPlayHelper = new RecyclerAutoPlayer();

        autoPlayHelper.attach(feedListView.getRecyclerView());


        // Type 3 pages snap 44 dp higher, where scrollToPosition aligns them under the title bar.
        final int snapOffset = feedType == 3 ? ScreenUtils.dpToPx(44.0F) : 0;
        // A pager snap settles one item per fling. The override adds snapOffset to the vertical
        // distance. Example: type 3 at a 3× density gives 44 dp = 132 px, so a base distance of 0
        // becomes 132 and the item rests 132 px higher; other types add 0.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
            @Override
            public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
                int[] distance = super.calculateDistanceToFinalSnap(layoutManager, targetView);
                if (distance != null) {
                    distance[1] += snapOffset;
                }
                return distance;
            }
        };

        pagerSnapHelper.attachToRecyclerView(feedListView.getRecyclerView());

        // The listener is given the RecyclerView before being added so that it can look up rows
        // when it reports exposures.
        autoLogScrollListener.setRecyclerView(feedListView.getRecyclerView());
        feedListView.getRecyclerView().addOnScrollListener(autoLogScrollListener);

        // Turning off change animations makes notifyItemChanged rebind the row in place rather
        // than cross-fade it; the many count updates below rely on this.
        if (feedListView.getRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) feedListView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }

        feedListView.setAdapter(feedAdapter);

        // Load-more pulls page the view model forward, and pulls from the list itself go through
        // onRetry, just like the retry button.
        feedListView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                feedViewModel.loadMore();
            }

            @Override
            public void onRefresh() {
                onRetry();
            }
        });

        feedAdapter.setItemClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void onPauseClick(String itemId) {
                if (autoPlayHelper != null) {
                    autoPlayHelper.pausedFeedId = itemId;
                }
            }

            @Override
            public void onPlayClick(boolean isUserInvoke) {
                if (autoPlayHelper != null) {
                    autoPlayHelper.pausedFeedId = null;
                }
            }

            @Override
            public void onShare(FeedInfo currentFeedInfo) {
                feedPresenter.shareFeed(currentFeedInfo);
            }

            @Override
            public void onMore(FeedInfo currentFeedInfo) {
                feedPresenter.showShareSheetAfterLogin(currentFeedInfo, true);
            }

            @Override
            public void onFollow(FeedInfo currentFeedInfo, KwaiLottieAnimationView lottieAnimationView) {
                feedPresenter.followAuthor(currentFeedInfo, lottieAnimationView);
            }

            @Override
            public void onFavor(FeedInfo currentFeedInfo, Point pos) {
                feedPresenter.onLikeClick(currentFeedInfo, pos);
            }

            @Override
            public void onSpecialFollow(FeedInfo currentFeedInfo) {
            }

            @Override
            public void onLongPress(FeedInfo currentFeedInfo) {
            }

            @Override
            public void onInviteToTeam(FeedInfo feedInfo) {
                if (ClickThrottle.isShortInterval()) {
                    return;
                }

                // Analytics parameters for the invite button; a null llsid is sent as "" and the
                // data type as its decimal text.
                Bundle params = new Bundle();
                params.putString("item_id", feedInfo.getItemId());
                params.putString("llsid", feedInfo.getLlsid() != null ? feedInfo.getLlsid() : "");
                params.putString("cid", feedInfo.cid);
                params.putString("data_type", String.valueOf(feedInfo.getDataType()));
                KanasReporter.reportOperationTaskWithParams("INVITE_JOIN_OBVEREX_BUTTON", params);

                // The first tag is the view model's data id, and the second comes from the
                // activity intent's band name extra; either can be null.
                String firstTag = feedViewModel != null ? feedViewModel.getDataId() : null;
                String secondTag = requireActivity().getIntent().getStringExtra(UserWorkFeedActivity.FEED_BAND_NAME);

                ServiceLocator.INSTANCE.get(AppFeatureApi.class).showMoreDialog(
                        requireActivity().getSupportFragmentManager(),
                        firstTag,
                        secondTag,
                        feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : null,
                        feedInfo.getItemId(),
                        feedInfo.getLlsid() != null ? feedInfo.getLlsid() : "",
                        feedInfo.cid,
                        String.valueOf(feedInfo.getDataType())
                );
            }

            @Override
            public boolean isVisible() {
                return isFragmentVisible();
            }
        });
        // Type 8 pages cannot be pulled to refresh.
        if (feedType == 8) {
            refreshLayout.setEnableRefresh(false);
        }
    }

    public final void initFeedStateViewModel() {

        feedStateViewModel = new ViewModelProvider(requireActivity()).get(SingChainsViewModel.class);
        // The view model registers for its events when it is made; taking it resets its voice
        // downloader, as the detail page does with the same shared view model.
        feedStateViewModel.resetDownloader();
    }
    @Override
    public void onRetry() {
        super.onRetry();
        feedViewModel.refresh();
    }

    public final void bindViews(View rootView) {
        // The order is required: barrage models and the sing-chains model come before
        // setupRecyclerView, and feedType is derived before it too. Scene mapping: 3 and 10 give
        // 6, 5 gives 7, 7 gives 8, 8 gives 9, 9 gives 10, 11 gives 11, and anything else gives 3.
        // Example: scene 7 becomes type 8, which is the recruit feed name with pull refresh off.
        refreshLayout = rootView.findViewById(R.id.refresh_srl);
        feedListView = rootView.findViewById(R.id.feed_rv);
        emptyView = rootView.findViewById(R.id.empty_view);
        favorAnimView = rootView.findViewById(R.id.favor_anim);

        refreshLayout.setOnRefreshListener(this);
        initBarrage();
        initFeedStateViewModel();
        observeBarrageLiveData();

        int scene = feedViewModel.getScene();
        switch (scene) {
            case 3:
                feedType = 6;
                break;
            case 5:
                feedType = 7;
                break;
            case 7:
                feedType = 8;
                break;
            case 8:
                feedType = 9;
                break;
            case 9:
                feedType = 10;
                break;
            case 10:
                feedType = 6;
                break;
            case 11:
                feedType = 11;
                break;
            default:
                feedType = 3;
                break;
        }
        setupRecyclerView();
    }

    @Override
    public void showProgress(double current, String total, String format) {
        if (savePopup != null) {
            savePopup.setProgress((int) current);
            savePopup.setCancelable(false);
            savePopup.setTip(total);
        } else {
            HisenseActivityManager.INSTANCE.addForegroundStateListener(foregroundListener);
            KanasReporter.reportElementShow("VIDEO_SAVE_ALBUM_POPUP");
            savePopup = LoadingDialog.show(getActivity(), total, false);
            savePopup.setOnCloseClickListener(this::onAlbumClick);
        }
    }

    @Override
    public void onShareMakeEnd(FeedInfo feedInfo, String currentMusicPlayPath) {
        HisenseActivityManager.INSTANCE.removeForegroundStateListener(foregroundListener);
        if (savePopup != null) {
            savePopup.dismiss();
            savePopup = null;
        }

        if (feedInfo != null && !TextUtils.isEmpty(currentMusicPlayPath)) {
            if (getActivity() != null && Objects.equals(ActivityStack.getInstance().getTopActivity(), getActivity())) {
                // The share maker hands the made video back for saving (FeedItemMenu's save mode).
                ServiceLocator.INSTANCE.get(AppFeatureApi.class)
                        .saveToAlbum(getActivity(), new ArrayList<>(Collections.singletonList(currentMusicPlayPath)), "PROFILE_VIDEO_FEED");
            }
        }

    }

    /**
     * Its parity alternates the local like animation between folders 0 and 1 on successive likes.
     */
    public long doubleClickCount = 0;

    @Override
    public void updateLikeState(FeedInfo currentFeedInfo, Point pos) {
        // The row is redrawn first; a null tap point means no animation is shown. The animation is
        // a square whose side is the screen's short side, centred on the tap and raised by 44 dp
        // plus the status bar. Example: side 1080, tap (540, 1200), 132 px and 72 px give x = 0
        // and y = 1200 − 540 − 132 − 72 = 456.
        int index = feedAdapter.getFeeds().indexOf(currentFeedInfo);
        if ((index >= 0) && (index < feedAdapter.getItemCount())) {
            feedAdapter.notifyItemChanged(index);
        }

        if (pos == null) {
            return;
        }


        // Cancelling a running animation lets rapid repeated likes restart it from the new tap
        // point.
        if (favorAnimView.isAnimating()) {
            favorAnimView.cancelAnimation();
        }

        int width = ScreenUtils.getScreenShortSide();
        int height = ScreenUtils.getScreenShortSide();

        favorAnimView.setX(pos.x - (width >> 1));
        favorAnimView.setY(pos.y - (height >> 1) - ScreenUtils.dpToPx(44.0F) - ScreenUtils.getStatusBarHeight());

        favorAnimView.getLayoutParams().width = width;
        favorAnimView.getLayoutParams().height = height;

        long index0 = doubleClickCount % 2;
        // A remote effect is used only when the feed's like style has a URL and no earlier load
        // has failed; the failure listener in bindAdapterListeners clears useRemoteLikeEffect.
        if (currentFeedInfo != null &&
                currentFeedInfo.likeStyle != null &&
                !TextUtils.isEmpty(currentFeedInfo.likeStyle.doubleClickEffect) && useRemoteLikeEffect) {
            favorAnimView.setAnimationFromUrl(currentFeedInfo.likeStyle.doubleClickEffect);
        } else {
            favorAnimView.setAnimation(String.format(Locale.CHINA, "lottie/double_click_favor/%d/data.json", index0));
            favorAnimView.setImageAssetsFolder(String.format(Locale.CHINA, "lottie/double_click_favor/%d/images", index0));
        }
        doubleClickCount++;
        // Old listeners are removed first so that each like leaves exactly one listener to hide
        // the view when it ends.
        favorAnimView.removeAllAnimatorListeners();
        favorAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                favorAnimView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                favorAnimView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        favorAnimView.setVisibility(View.VISIBLE);
        favorAnimView.playAnimation();

    }

    /**
     * Passed to the adapter as its music listener. Clicking an item asks SingChainsPrepareHelper
     * to grab it with source "item_button", and results come back to robListener.
     */
    public final FeedBarrageListener feedItemListener = new FeedBarrageListener() {

        @Override
        public void onFeedClick(FeedInfo feedInfo) {
            SingChainsPrepareHelper.INSTANCE.requestGrab(getActivity(), feedInfo.getItemId(), "item_button", robListener);
        }

        @Override
        public void onViewAction(@NotNull ViewActionEvent<Object> event) {
        }

        @Override
        public void onBarrageStateChanged(@NotNull FeedInfo feedInfo, int state, boolean isSingEntry) {
        }

        @Override
        public void onVoiceBarrageChanged(@Nullable VoiceBarrage curBarrage) {
        }

        @Override
        @SuppressLint("CheckResult")
        public boolean onInterceptTouch(@NotNull FeedInfo feed, View view) {
            // Without microphone permission, this asks for it and, once the dialog answers either
            // way, seeks to 3 s before the current position, clamped at 0 (2000 ms gives 0). With
            // permission, it opens the record overlay. The returned flag re-checks permission, so
            // it is false while the dialog is up.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    long pos = Math.max(0L, ForegroundTracker.getInstance().getSession().getCurrentPosition() - 3000L);
                    PermissionRequester.INSTANCE.showFragmentPermissionDialog(new String[]{Manifest.permission.RECORD_AUDIO}, UserWorkFeedFragment.this, it -> {
                        if (it) {
                            ToastUtil.showToast("\u5feb\u6765\u6f14\u5531\u5427");
                        }
                        ForegroundTracker.getInstance().getSession().seekTo(pos);
                        return Unit.INSTANCE;
                    });
                } else {
                    showFeedShiftForRecord(feed, view);
                }
                return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            }
            return false;
        }

        @Override
        public void onTouchStatus(int state) {
            // Touch states reach the overlay only while one is open.
            if (feedShiftFragment != null) {
                feedShiftFragment.onRecordTouchStatus(state);
            }
        }

        @Override
        public void onPanelVisibilityChanged(boolean cancelFavor) {
        }

        @Override
        public void onCommentRecordEnable(boolean enable) {

        }

    };
    /**
     * Given to each record overlay. Showing its preview makes the barrage model ignore input until
     * the preview hides. Volume reads, writes and level detection all go to the shared foreground
     * session.
     */
    public final FeedShiftFragment.RecordCallback shiftListener = new FeedShiftFragment.RecordCallback() {
        @Override
        public void onPreviewShow() {
            barrageViewModel.ignore(true);
        }

        @Override
        public void onPreviewHide() {
            barrageViewModel.ignore(false);

        }

        @Override
        public float getPlayerVolume() {
            return ForegroundTracker.getInstance().getSession().getPlayerVolume();
        }

        @Override
        public void setPlayerVolume(float target) {
            ForegroundTracker.getInstance().getSession().setPlayerVolume(target);
        }

        @Override
        public void onStartVolume() {
            ForegroundTracker.getInstance().getSession().startDetectAudioVolume();
        }

        @Override
        public float onStopVolume() {
            return ForegroundTracker.getInstance().getSession().stopDetectAudioVolume();
        }

        @Override
        public void onRecordComplete() {

        }
    };

    public PlayerEventListener playerListener = new PlayerEventListener() {
        // Only the first frame of the selected item, matched by its id, updates the sing-chains
        // model; frames from other items are ignored.
        @Override
        public void onFirstFrameRendered(String s) {
            FeedInfo feedInfo = feedAdapter.getFeedAt(feedAdapter.getSelectedPosition());
            if (feedInfo != null && TextUtils.equals(feedInfo.getItemId(), s)) {
                feedStateViewModel.updateFeed(feedInfo);
            }
        }

        @Override
        public void onStopped(String itemId) {
            // Any stop marks the barrage operate state as off for this activity.
            BarrageBaseOperateFragment.Companion.updateOperateState(UserWorkFeedFragment.this.getActivity(), false);
        }
    };
    /**
     * Shows a progress dialog once permission is granted and dismisses it on either outcome. A
     * success hands the feed to the editor's share flow only when handleGrabResult accepts it.
     */
    public SingChainsPrepareHelper.IRobMakListener robListener = new SingChainsPrepareHelper.IRobMakListener() {
            @Override
            public void onPermissionSuccess() {
                showProgressDialog("\u62a2\u9ea6\u4e2d", false);
            }

            @Override
            public void onSuccess(FeedInfo result) {
                dismissProgressDialog();
                if (SingChainsPrepareHelper.INSTANCE.handleGrabResult(result)) {
                    ServiceLocator.INSTANCE.get(EditorNavigator.class).shareFeed(getActivity(), result);
                }
            }

            @Override
            public void onFail(FeedInfo result) {
                dismissProgressDialog();
            }
    };
    public boolean hasAutoPlayed = false;
    /**
     * Cleared for good by the like animation's failure listener.
     */
    public boolean useRemoteLikeEffect = true;
    /**
     * Posted on feedListView so that cancelAutoPlay can remove a pending run. It restarts playback
     * through the auto player, which is null after onDestroyView.
     */
    public final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            if (autoPlayHelper != null) {
                autoPlayHelper.restartPlayback();
            }
        }
    };

    @Override
    public void onViewCreated(View rootView, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // bindViews needs feedViewModel from onCreateView. The presenter is created after it, and
        // the callbacks are registered non-recursively, which is enough because the record overlay
        // is added directly to the activity's fragment manager.
        super.onViewCreated(rootView, savedInstanceState);

        bindViews(rootView);
        observeFeedLiveData();
        feedPresenter = new FeedItemMenu(this,disposables,"PROFILE_VIDEO_FEED");
        requireActivity().getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false);
    }
    /**
     * Clears the reference to the record overlay when it is destroyed so that touch forwarding
     * stops.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            if (f instanceof FeedShiftFragment) {
                feedShiftFragment = null;
            }
        }
    };

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // EventBus registration lives with the view: it is registered here and unregistered in
        // onDestroyView, so events arriving outside that span are not delivered.
        View rootView = inflater.inflate(R.layout.fragment_home_list, container, false);
        EventBus.getDefault().register(this);
        feedViewModel = new ViewModelProvider(requireActivity()).get(UserWorkFeedViewModel.class);
        return rootView;
    }

    public final void cancelAutoPlay() {
        // Removes a pending playRunnable, whether it was posted directly or with a delay.
        feedListView.removeCallbacks(playRunnable);
    }

    public final void scheduleAutoPlay() {
        // Cancels first so that at most one run is pending, then posts to run after the current
        // layout pass, when the selected row's holder exists.
        cancelAutoPlay();
         feedListView.post(playRunnable);
    }

    public final void scheduleAutoPlayDelayed() {
        cancelAutoPlay();
        // Waits for the removal and the following moves plus 100 ms. With DefaultItemAnimator's
        // 120 ms remove and 250 ms move, that is 470 ms.
        long delay = feedListView.getRecyclerView().getItemAnimator().getRemoveDuration()
                + feedListView.getRecyclerView().getItemAnimator().getMoveDuration() + 100L;
        feedListView.postDelayed(playRunnable, delay);
    }

    public final void handleFeedList(FeedListResponse response, boolean isLoadMore) {
        // Both fresh loads and load-more pages end the refresh and footer spinners and pass the
        // load-more flag to the adapter.
        FeedTracker.onFeedCoverRequestSuccess(false);
        refreshLayout.finishRefresh();
        feedListView.resetFooter();
        feedAdapter.appendFeeds(response.getFeedList(), isLoadMore);
        updateEmptyView(feedAdapter.getFeeds());

        // On a fresh list, the shared player is stopped if this page is showing, and the selection
        // is cleared to -1 so that auto-play and the start index choose a new item.
        if (!isLoadMore) {
            if(isFragmentVisible()){
                ForegroundTracker.getInstance().getSession().stop();
            }
            feedAdapter.setSelected(-1);
        }

        if (!isLoadMore) {
            // Exposure logging restarts for the fresh list, and auto-play is queued to play the
            // first item that settles.
            autoLogScrollListener.loadFirstTime();
            scheduleAutoPlay();

        }
    }

    public final void updateEmptyView(List<FeedInfo> feedList) {
        // The empty tip shows for a null or empty list and hides as soon as one item exists.
        if (CollectionUtils.isEmpty(feedList)) {
            emptyView.showTipIcon(getString(R.string.list_empty_text), R.drawable.image_placeholder_empty);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void onDataPairChanged(Pair<FeedListResponse, Boolean> data) {
        handleFeedList(data.getFirst(), data.getSecond());
    }

    private void onPageSelected(Integer integer) {
        // The adapter keeps the position as pending while the list scrolls to it. Each call posts
        // another lock 2 s later, so indexes arriving within 2 s of the first still move the list.
        feedAdapter.setPendingPosition(integer);
        scrollAndAlign(integer);
        ThreadUtils2.postDelayed(lockScrollRunnable, 2000L);
    }

    private void onHasMoreChanged(Boolean hasMore) {
        // The has-more flag also switches the adapter's bottom spacing on or off.
        feedListView.setHasMore(hasMore);
        feedAdapter.setBottomSpaceEnabled(hasMore);
    }

    public final void handleFeedError(Throwable error) {
        // Ends both spinners and passes the error on. The network state page appears only when
        // nothing is loaded, so a failed load-more keeps the current list.
        FeedTracker.onFeedCoverRequestFailed(false, error);
        refreshLayout.finishRefresh();
        feedListView.resetFooter();
        ErrorManager.handleError(error);
        if (feedAdapter.getItemCount() == 0) {
            showNetState();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull on the refresh layout is handed to the list's own refresh.
        feedListView.refresh();
    }

    /**
     * Scrolls, then checks after the next layout and repeats until the item is first visible. A
     * lock set in the meantime ends the retries.
     */
    public final void scrollAndAlign(int position) {

        if (scrollLocked) return;

       scrollToPosition(position);

        if (feedListView.getRecyclerView().getLayoutManager() instanceof LinearLayoutManager) {
            feedListView.getRecyclerView().post(() -> ensurePosition(position));
        }
    }

    public final void scrollToPosition(int position) {
        LinearLayoutManager lm = (LinearLayoutManager) feedListView.getRecyclerView().getLayoutManager();
        // Type 3 scrolls the item up by the activity's header height; the others align its top
        // with the list's top.
        if (feedType == 3) {
            lm.scrollToPositionWithOffset(position, -UserWorkFeedActivity.Companion.getITEM_HEADER_HEIGHT());
        } else {
            lm.scrollToPositionWithOffset(position, 0);
        }
    }

    private void ensurePosition(int position) {
        LinearLayoutManager lm = (LinearLayoutManager) feedListView.getRecyclerView().getLayoutManager();
        // When layout left another row first, the scroll is repeated.
        int firstPosition = lm.findFirstVisibleItemPosition();
        if (firstPosition != position) {
            scrollAndAlign(position);
        }
    }

    private void onItemChanged(Integer integer) {
        feedAdapter.notifyItemChanged(feedAdapter.getSelectedPosition());
    }

    private void onEmptyData(List objects) {
        // When no valid voice barrage remains, the selected row's overlay stops and the barrage
        // offset panel is hidden.
        if (barrageViewModel.getValidVoiceBarrage() == null) {
            HomeListAdapter.HomeItemHolder holder = getCurrentViewHolder();
            if (holder != null) {
                holder.setOverlayPlaying(false);
            }
            BarrageOffsetFragment.Companion.hidePanel(getActivity());
        }
    }

    private void onBarrageVisible(Boolean visible) {
        // Any barrage switch change turns the operate state on.
        BarrageBaseOperateFragment.Companion.updateOperateState(getActivity(), true);
    }

    private void onPlayStatusChanged(Integer integer) {
        // A zero count clears the presenter's barrage flag, and any other count sets it.
        feedPresenter.setHasBarrage(integer.intValue() != 0);
    }

    private void updateLoadingState(Boolean integer) {

        // The selected row's overlay follows the record model's playing state; if the row is not
        // attached, nothing changes.
        HomeListAdapter.HomeItemHolder holder = getCurrentViewHolder();

        if (holder != null) {
            holder.setOverlayPlaying(integer);

        }
    }

    private void onVisibleAutoPlay() {
        // Enables the auto player. While visible with a selected row on screen, it plays that row.
        // If the row was user-paused, it instead rebinds the row and resumes the shared session.
        // An off-screen row waits for layout, and no selection waits for the animations.
        if (autoPlayHelper != null) {
            autoPlayHelper.enable();
        }

        if (isFragmentVisible()) {
            if (feedAdapter != null) {
                feedAdapter.setAutoPlay(true);
                int position = feedAdapter.getSelectedPosition();
                if (position >= 0) {
                    View itemView = feedListView.getLayoutManager().findViewByPosition(position);

                    if (itemView != null) {
                        BaseFeedInfo selectedBaseFeed = feedAdapter.getFeedAt(position);
                        // Play again unless the user paused this very item
                        if (selectedBaseFeed != null && !TextUtils.equals(autoPlayHelper.pausedFeedId, selectedBaseFeed.getItemId())) {
                            autoPlayHelper.pausedFeedId = null;
                            ((HomeListAdapter.HomeItemHolder) feedListView.getRecyclerView().getChildViewHolder(itemView)).playVideo(true);
                        } else {
                            feedAdapter.notifyItemChanged(position);
                            ForegroundTracker.getInstance().getSession().play();
                        }
                    } else {
                        scheduleAutoPlay();
                    }
                } else {
                    scheduleAutoPlayDelayed();
                }
            }
        }
        hasAutoPlayed = true;
    }

    @Override
    public void onVisible(boolean inFloatingMode) {
        // Auto-play is posted to the UI thread. Exposure logging resumes, and the shared label is
        // set to "feed".
        super.onVisible(inFloatingMode);
        ThreadUtils2.runOnUiThread(this::onVisibleAutoPlay);
        autoLogScrollListener.setVisibleToUser(true);
        EventKeys.emptyLabel = "feed";

    }

    @Override
    public void onInVisible(boolean inFloatingMode) {
        // Disables auto-play and stops exposure logging. The adapter's auto-play flag is cleared
        // only if the base class now reports this page as not visible.
        super.onInVisible(inFloatingMode);
        RecyclerAutoPlayer autoPlayHelper = this.autoPlayHelper;
        if (autoPlayHelper != null) {
            autoPlayHelper.disable();
        }

        if (!isFragmentVisible()) {
            if (feedAdapter != null) {
                feedAdapter.setAutoPlay(false);
            }
        }
        cancelAutoPlay();
        autoLogScrollListener.setVisibleToUser(false);
    }

    @Override
    public void onDestroyView() {
        // Undoes every registration made while the view existed: the EventBus subscriber, the
        // presenter's subscriptions, the adapter, the player listener, pending plays, the auto
        // player, the barrage view and the fragment callbacks.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        disposables.clear();
        feedListView.getRecyclerView().setAdapter(null);
        ForegroundTracker.getInstance().getSession().removePlayerListener(playerListener);
        cancelAutoPlay();
        if (autoPlayHelper != null) {
            autoPlayHelper.release();
            autoPlayHelper = null;
        }
        if (barrageView != null) {
            barrageView.release();
        }
        requireActivity().getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
    }

    private Unit onScoreResult(FeedInfo info, int oldScore, int position, Boolean result) {
        // A success shows a toast; a failure puts back the score from before the tap and redraws
        // that row.
        if (result) {
            ToastUtil.showToast("\u63d0\u4ea4\u6210\u529f");
        } else {
            info.userScore = oldScore;
            feedAdapter.notifyItemChanged(position);
        }
        return null;
    }

    private void submitScore(FeedInfo info, int position, int oldScore, int selectedScore) {
        // Updates the row optimistically before the request. Example: changing from 3 to 5 shows 5
        // at once and returns to 3 if the request fails; choosing the same score sends nothing.
        if (oldScore == selectedScore) {
            return;
        }
        info.userScore = selectedScore;
        feedAdapter.notifyItemChanged(position);
        feedViewModel.updateUserScore2(info, selectedScore, result -> onScoreResult(info, oldScore, position, result));
    }

    private Unit onAuditScoreResult(FeedInfo info, int oldScore, int position, Boolean result) {
        if (result) {
            ToastUtil.showToast("\u63d0\u4ea4\u6210\u529f");
        } else {
            info.userScore = oldScore;
            feedAdapter.notifyItemChanged(position);
        }
        return null;
    }

    private void submitAuditScore(FeedInfo info, int position, int oldScore, int selectedScore) {
        // Audit scoring is refused with a toast when the feed is not open for audit, before any
        // optimistic update.
        if (!info.enableAudit) {
            ToastUtil.showToast("\u8bf7\u5728\u6b64\u7528\u6237\u7b2c3\u4e2a\u4f5c\u54c1\u4e0a\u8bc4\u7ea7");
            return;
        }
        if (oldScore == selectedScore) {
            return;
        }
        info.userScore = selectedScore;
        feedAdapter.notifyItemChanged(position);
        feedViewModel.updateBpoScore(info, selectedScore, result -> onAuditScoreResult(info, oldScore, position, result));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteTeamSendEvent(InviteTeamSendEvent event) {

        if (event == null) {
            return;
        }

        if (TextUtils.isEmpty(event.userId)) {
            return;
        }

        if (feedAdapter != null) {
            List<FeedInfo> feeds = feedAdapter.getDataList();
            for (int i = 0; i < feeds.size(); i++) {
                FeedInfo feedInfo = feeds.get(i);
                if (feedInfo != null
                        && feedInfo.getAuthorInfo() != null
                        && feedInfo.getAuthorInfo().getId().equals(event.userId)) {
                    feedAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onReceiveRecordComment(WhaleCommentEvent event) {
        if (event == null) {
            return;
        }
        List<FeedInfo> feeds = feedAdapter.getFeeds();
        if (feeds == null || feeds.isEmpty()) {
            return;
        }

        if (TextUtils.isEmpty(event.getId())) {
            return;
        }
        try {
            if ("ACTION_ADD_VOICE_PUBLISH".equals(event.getMAction())) {
                int targetIndex = -1;
                for (int index = 0; index < feeds.size(); index++) {
                    FeedInfo current = feeds.get(index);
                    if (TextUtils.equals(current.getItemId(), event.getId())) {
                        if (current != event.getHasConsumedFeedInfo()) {
                            current.setTotalReplyCnt(current.getTotalReplyCnt() + 1);
                            targetIndex = index;
                        }
                        break;
                    }
                }
                if (targetIndex < 0) {
                    return;
                }
                feedAdapter.notifyItemChanged(targetIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoNotExistEvent(VideoInfoEvent.VideoNotExistEvent event) {
        if (event == null) {
            return;
        }

        if (TextUtils.isEmpty(event.itemId)) {
            return;
        }

        if (feedAdapter != null) {
            boolean removed = feedAdapter.removeFeed(event.itemId);
            if (removed && isFragmentVisible()) {
                scheduleAutoPlayDelayed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FeedDetailEvent.FavorStateUpdateEvent event) {
        if (feedAdapter != null) {
            feedAdapter.onFavorStateUpdate(event);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenRecorderShareEvent(ScreenRecorderShareEvent event) {
        if (event == null) {
            return;
        }
        List<FeedInfo> feeds = feedAdapter.getFeeds();
        if (feeds == null || feeds.isEmpty()) {
            return;
        }
        int targetIndex = -1;
        for (int index = 0; index < feeds.size(); index++) {
            FeedInfo current = feeds.get(index);
            if (TextUtils.equals(current.getItemId(), event.getFeedInfo().getItemId())) {
                current.shareCnt = event.getFeedInfo().shareCnt;
                new StringBuilder().append("list:  mFeed.shareCnt  ").append(current.shareCnt);
                targetIndex = index;
                break;
            }
        }
        if (targetIndex < 0) {
            return;
        }
        feedAdapter.notifyItemChanged(targetIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        if (event == null || TextUtils.isEmpty(event.mTargetUserId)) {
            return;
        }

        if (feedAdapter != null) {
            feedAdapter.updateFollow(event.mTargetUserId, event.isFollowed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleProductionCommentEvent event) {

        boolean keepVoicePlaying = AppPreferences.getInstance().getBoolean("barrage_play_on_recording", false);

        switch (event.getAction()) {
            case "WHALE_PRODUCTION_COMMENT_CLOSE":
                if (!keepVoicePlaying) {
                    barrageViewModel.setBarragePlayStatus(BarrageState.BarragePlayStatus.PLAY);
                }
                HomeListAdapter.HomeItemHolder holder = getCurrentViewHolder();
                if (holder != null) {
                    holder.resetBarrage();
                }
                break;
            case "WHALE_PRODUCTION_COMMENT_OPEN":
                if (!keepVoicePlaying) {
                    barrageViewModel.setBarragePlayStatus(BarrageState.BarragePlayStatus.STOP);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleMixPlayEvent event) {

        String eventId = event.getId();
        FeedInfo selectedFeed = feedAdapter.getSelectedFeed();
        boolean isCurrentItem = selectedFeed != null && TextUtils.equals(eventId, selectedFeed.getItemId());
        if (!isCurrentItem) {
            return;
        }

        switch (event.getMAction()) {
            case "WHALE_MIX_START_PLAY":
                onMixPlayStart();
                break;
            case "WHALE_MIX_COMPLETE_PLAY":
                barrageViewModel.getPlayerEventListener().onCompletion(eventId);
                break;
            default:
        }
    }

    public final void onMixPlayStart() {
        // Types 9 and 11 skip binding barrages to the feed and its video duration. Every type
        // marks the feed as having barrages, clears the record properties and applies the feed's
        // layout.
        int selectedPosition = feedAdapter.getSelectedPosition();
        FeedInfo feedInfo = feedAdapter.getFeedAt(selectedPosition);

        if (feedType != 9 && feedType != 11) {
            barrageViewModel.bindFeed(feedInfo, feedInfo.getVideoInfo().duration);
            feedStateViewModel.updateFeed(feedInfo);
        }
        feedPresenter.setHasBarrage(true);

        barrageRecordViewModel.setBarrageProperties(new HashMap<>());
        barrageViewModel.setLayout(feedInfo.layout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveCommentUpdate(GiftCountUpdateEvent event) {
        List<FeedInfo> feeds = feedAdapter.getFeeds();
        if (feeds == null || feeds.isEmpty()) {
            return;
        }
        int targetIndex = -1;
        for (int index = 0; index < feeds.size(); index++) {
            FeedInfo current = feeds.get(index);
            if (TextUtils.equals(current.getItemId(), event.videoId)) {
                if (event.giftCount >= 0) {
                    current.setTotalGifts(event.giftCount);
                }
                targetIndex = index;
                break;
            }
        }
        if (targetIndex < 0) {
            return;
        }
        feedAdapter.notifyItemChanged(targetIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveCommentUpdate(CommentUpdateEvent event) {
        List<FeedInfo> feeds = feedAdapter.getFeeds();
        if (feeds == null || feeds.isEmpty()) {
            return;
        }
        int targetIndex = -1;
        for (int index = 0; index < feeds.size(); index++) {
            FeedInfo current = feeds.get(index);
            if (TextUtils.equals(current.getItemId(), event.videoId)) {
                if (event.totalCount >= 0) {
                    current.setTotalReplyCnt(event.totalCount);
                }
                targetIndex = index;
                break;
            }
        }
        if (targetIndex < 0) {
            return;
        }
        feedAdapter.notifyItemChanged(targetIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedSingChainsUpdate(RefreshSingChainsEvent event) {
        SingChainsPrepareHelper.INSTANCE.refreshAdapterItem(feedAdapter, event);
    }

    public final void showFeedShiftForRecord(FeedInfo feedInfo, View view) {
        // Resumes playback if needed, reads the screen positions of the row's shift container and
        // record button, and adds one overlay over the activity content. An overlay that already
        // has the "FEED_SHIFT" tag stops a second one. Commit allows state loss, and the callback
        // is set before recording starts.
        if (getActivity() != null && !getActivity().isFinishing()) {
            WhalePlayer player = ForegroundTracker.getInstance().getSession();
            if (!player.isPlaying()) {
                player.play();
            }
            // The feed's play length, which the record takes as its longest span (as
            // HomeListPicTextFragment reads it).
            int playState = player.getPlayProgressMs();
            FragmentActivity context = (AppCompatActivity) getContext();
            ConstraintLayout shiftContainer = view.findViewById(R.id.shift_container);
            FrameLayout recordButton = (CommentRecordButton) view.findViewById(R.id.feed_bottom_button);
            if (shiftContainer != null && context != null) {
                // getLocationOnScreen fills each array with absolute x and y, which the overlay
                // uses as its target, preview and return points.
                int[] containerLocation = new int[2];
                shiftContainer.getLocationOnScreen(containerLocation);
                int[] buttonLocation = new int[2];
                recordButton.getLocationOnScreen(buttonLocation);
                if (context.getSupportFragmentManager().findFragmentByTag("FEED_SHIFT") != null) {
                    return;
                }
                feedShiftFragment = new FeedShiftFragment();
                feedShiftFragment.setTargetLocation(containerLocation);
                feedShiftFragment.bindContentLayout(shiftContainer);
                feedShiftFragment.setPreviewLocation(buttonLocation);
                feedShiftFragment.setTurnBackPosition(buttonLocation[0], buttonLocation[1]);
                context.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feedShiftFragment, "FEED_SHIFT").commitAllowingStateLoss();
                feedShiftFragment.setCallback(shiftListener);
                feedShiftFragment.startRecording(feedInfo, playState, player.getCurrentPosition(), System.currentTimeMillis(),
                        new HashMap<>(), feedInfo.isPressedInEmpty);
            }
        }
    }

    public static void reportFollowState(AuthorInfo info) {
        // Follow button exposure is reported only for authors the viewer does not follow yet.
        if (!info.hasFollowed()) {
            ClickEventReporter.reportFollowButtonWithRelation(
                    info.getId(), info.hasFollowed(),
                    Kanas.get().getCurrentPageName(), info.getFollowStatus(), "");
        }
    }
    /**
     * Binds the queue-head click listener and the like-animation failure listener.
     */
    public final void bindAdapterListeners() {
        // The sing-chain helper gets the first chance at a queue-head click. Otherwise a FeedInfo
        // entry is grabbed with source "item_queue".
        feedAdapter.setHeadItemClickListener(new FunHeadListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object itemPageSource) {
                if (SingChainsHelper.INSTANCE.handleSliceClick(itemPageSource, requireActivity(),
                        FeedLogHelper.PosType.ITEM_FEED)) {
                    return;
                }
                if (data instanceof FeedInfo) {
                    SingChainsPrepareHelper.INSTANCE.requestGrab(getActivity(), ((FeedInfo) data).getItemId(), "item_queue", robListener);
                }
            }
        });
        ((LottieAnimationView) favorAnimView).setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                useRemoteLikeEffect = false;
                Logger2.ImLogger.error("UserWorkFeedFragment", "play error " + Log.c(result));
            }
        });
    }
    /**
     * Reports the save popup as closed by going to the background whenever the app leaves the
     * foreground while the listener is registered.
     */
    public static void handleForegroundChange(boolean isForeground) {
        if (!isForeground) {
            Bundle params = new Bundle();
            params.putString("click_area", "background");
            KanasReporter.reportOperationTaskWithParams("VIDEO_SAVE_ALBUM_POPUP", params);
        }
    }
    /**
     * Registered when the save popup first opens and removed in onShareMakeEnd.
     */
    public HisenseActivityManager.ForegroundStateChangeListener foregroundListener = UserWorkFeedFragment::handleForegroundChange;
    private void onAlbumClick(View v){
        // Closes the popup without saving, then tells the presenter to stop making the share.
        onShareMakeEnd(null,null);
        feedPresenter.closeShareMaker();
    }
}
