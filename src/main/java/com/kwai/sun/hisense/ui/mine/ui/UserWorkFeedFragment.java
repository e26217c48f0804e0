/*
 * Shows a vertical, auto-playing list of feed items and ties each row to the shared player, the
 * barrage (danmaku) overlay and the like, share, save and report actions. Feed pages arrive
 * through FeedViewModel LiveData. applyFeedPage hands them to HomeListAdapter and then posts
 * autoPlayRunnable, which asks FeedCardContract to play the current row. EventBus events and
 * FeedActionHandler callbacks change single FeedInfo objects in the adapter's list and refresh
 * only those rows. The player from dd.AccountManager and the activity-scoped view models are
 * shared with other screens, so every listener added here is removed again in onDestroyView. Setup
 * order matters: onCreateView must fetch feedViewModel before onViewCreated, because initUi reads
 * its source to pick feedType before it builds the list.
 */
package com.kwai.sun.hisense.ui.mine.ui;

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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.k_2;

import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import c30.ItemClickRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment;
import com.kwai.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.zalmevik.feed.main.comment.event.CommentUpdateEvent;
import com.zalmevik.feed.main.comment.event.GiftCountUpdateEvent;
import com.zalmevik.feed.main.common.track.FeedLogHelper;
import com.zalmevik.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.feed.main.detail.model.VideoInfoEvent;
import com.zalmevik.feed.main.feed.FeedActionHandler;
import com.zalmevik.feed.main.feed.FeedCardContract;
import com.zalmevik.feed.main.feed.FeedShiftFragment;
import com.zalmevik.feed.main.feed.HomeListAdapter;
import com.zalmevik.feed.main.feed.SpeedScrollLinearLayoutManager;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalmevik.framework.page.ui.feed.BaseNetFragment;
import com.kwai.kanas.Kanas;
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains.event.RefreshSingChainsEvent;
import com.kwai.sun.hisense.ui.chains.veiwmodel.SingChainsPrepareHelper;
import com.kwai.sun.hisense.ui.chains_produce.ChainsProduceActivity;
import com.kwai.sun.hisense.ui.recoder.model.ScreenRecorderShareEvent;
import com.kwai.sun.hisense.ui.view.funheadview.FunHeadListLayout;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import g70.ChainsNavigator;

import gd.ItemVisibilityDefaults;

import app.util6.ClickThrottle;
import gf.NumberFormatUtil;

import gg.FeedLoadListener;

import com.kwai.sun.hisense.ui.base.ActivityStack;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import jd.FeedPageResult;

import k90.StatLogger;

import kotlin.Pair;
import kotlin.Unit;

import lc.BarrageListViewModel;
import app.barrage6.TextBarrageViewModel;

import mg.SaveAlbumPopup;

import n50.FeedViewModel;

import oc.BarrageEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kds.network.util.StatsReporter;

import qg.PermissionHelper;

import com.velbeno.utility.ScreenUtil;

import app.audio4.KtvPlayer;

import wa.CommentInfoService;

import wg.H5Urls;

import app.network3.ErrorManager;

import player.listener.PlayerEventDefaults;
import y9.PlayerEventListener;

/**
 * Also acts as FeedActionHandler's action listener and as the refresh and feed-load listener, so
 * presenter and refresh-layout callbacks land in the override methods below.
 */
public class UserWorkFeedFragment extends BaseNetFragment implements FeedActionHandler.ActionListener, OnRefreshListener, FeedLoadListener {
    @BindView(R.id.feedrv)
    public PullLoadMoreRecyclerView feedRv;
    @BindView(R.id.favor_anim)
    public LottieAnimationView mFavorAnim;
    @BindView(R.id.no_data)
    public GlobalEmptyView mEmptyView;
    @BindView(R.id.refresh_srl)
    public SmartRefreshLayout refreshSrl;
    public HomeListAdapter adapter;
    public FeedCardContract autoPlayHelper;
    public CompositeDisposable disposables = new CompositeDisposable();
    public FeedActionHandler feedPresenter;
    public SaveAlbumPopup saveAlbumPopup;
    public BarrageView barrageView;
    public BarrageViewModel barrageViewModel;
    public BarrageListViewModel feedStateViewModel;
    public FeedViewModel feedViewModel;
    public PlayerViewModel playerViewModel;
    /**
     * Set to true by scrollLockRunnable two seconds after a selected index arrives. Once set,
     * scrollToPositionSafely returns early, and nothing in this class sets it back to false.
     */
    public boolean autoScrollLocked = false;
    /**
     * List layout type derived from the view model's source in initUi. It picks the adapter's page
     * tag and which extra listeners are installed, and types 3 and 8 also get the top offset used
     * in scrolling and the snap helper setup.
     */
    public int feedType;
    public TextBarrageViewModel barrageDataSource;

    /**
     * Logs exposure events for each item the scroll listener reports as shown, keyed by item id.
     * It only does so while setVisibleToUser(true) is in effect, which the page visible and
     * invisible callbacks toggle.
     */
    public final AutoLogLinearLayoutOnScrollListener<FeedInfo> autoLogScrollListener = new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.AutoLogCallback<FeedInfo>() {
        @Override
        public String getItemKey(FeedInfo item) {
            return item.getItemId();
        }

        @Override
        public void onItemShown(FeedInfo item, int index) {
            // The row may not be laid out yet at this index, and with no view nothing is logged
            // for this item.
            View view = feedRv.getLayoutManager().findViewByPosition(index);
            if (view == null) {
                return;
            }
            // Rows without a description view report a tag count of 0, so card-show logging still
            // happens for every layout.
            EmojiTextView tvDesc = view.findViewById(R.id.tv_desc);
            if (tvDesc != null) {
                FeedLogHelper.logItemCardShow("PROFILE_VIDEO_FEED", item, tvDesc.getTagCnt());
            } else {
                FeedLogHelper.logItemCardShow("PROFILE_VIDEO_FEED", item, 0);
            }

            // One entrance event is logged per rank entry: music ranks use the portfolio label and
            // every other rank uses the list-tag label.
            if (item.rankInfoList != null && !item.rankInfoList.isEmpty()) {
                for (FeedInfo.RankInfo rank : item.rankInfoList) {
                    if (rank.isMusicRank()) {
                        FeedLogHelper.logActivityEntranceButtonShow("song_portfolio_rank", item, rank.rankInfo);
                    } else {
                        FeedLogHelper.logActivityEntranceButtonShow("on_list_tag", item, rank.rankInfo);
                    }
                }
            }

            if (item.danmuPoolTip != null && item.danmuPoolTip.showTip) {
                FeedLogHelper.logActivityEntranceButtonShow("danmuku", item, item.danmuPoolTip.entryName);
            }

            StatLogger.logAuthorShow(item.getAuthorInfo().getId(), Kanas.get().getCurrentPageName());
            StatLogger.logLikeButtonShow(item.getAuthorInfo().getId(), item.getItemId(), item.isLiked(), Kanas.get().getCurrentPageName(),
                    item.getAuthorRelationship(), item);
            StatLogger.logFeedShow(item);
            // The sing button event is logged only for items that carry karaoke music info.
            if (item.karableMusicInfo != null) {
                StatLogger.logSingButtonShow(item, getButtonText(item));
            }
        }

        // Returns the default label unless the item's activity info has a non-empty button text,
        // which then replaces it; a null item gives null.
        private String getButtonText(FeedInfo feedInfo) {
            if (feedInfo == null) {
                return null;
            }
            String buttonText = "唱这首";
            if (feedInfo.activityInfo != null && !TextUtils.isEmpty(feedInfo.activityInfo.buttonText)) {
                buttonText = feedInfo.activityInfo.buttonText;
            }
            return buttonText;
        }
    });

    /**
     * Shared by the head-list click and the rob-mic button. A progress dialog is shown once
     * permission succeeds and is dismissed on either outcome.
     */
    public SingChainsPrepareHelper.IRobMakListener robMakListener = new SingChainsPrepareHelper.IRobMakListener() {
        @Override
        public void onPermissionSuccess() {
            showProgressDialog("抢麦中", false);
        }

        @Override
        public void onFail(FeedInfo recordSongInfo) {
            dismissProgressDialog();
        }

        @Override
        public void onSuccess(FeedInfo recordSongInfo) {
            dismissProgressDialog();
            // The production screen opens only when the grab result is accepted; otherwise the
            // dialog is just dismissed.
            if (SingChainsPrepareHelper.instance.handleGrabResult(recordSongInfo)) {
                ChainsProduceActivity.launch(getActivity(), recordSongInfo);
            }

        }
    };

    /**
     * Posted on feedRv by postAutoPlay and postAutoPlayDelayed and removed by cancelAutoPlay. The
     * null check covers a run after onDestroyView has released the helper.
     */
    public final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (autoPlayHelper != null) {
                autoPlayHelper.playCurrent();
            }
        }
    };

    /**
     * Posted two seconds after a selected index is handled, so only scrolls requested within that
     * window take effect.
     */
    public final Runnable scrollLockRunnable = () -> lockAutoScroll();

    /**
     * Registered on the shared player in setupList and removed in onDestroyView. Most events go to
     * PlayerEventDefaults, while stop and prepare have their own handling.
     */
    public PlayerEventListener playerEventListener = new PlayerEventListener() {
        @Override
        public void onCompleted(String itemId) {
            PlayerEventDefaults.onCompleted(this, itemId);
        }

        @Override
        public void onLoading(String itemId) {
            PlayerEventDefaults.onLoading(this, itemId);
        }

        @Override
        public void onError(String itemId, int status, String url) {
            PlayerEventDefaults.onError(this, itemId, status, url);
        }

        // When playback stops, the barrage operate state for the activity is set to false.
        @Override
        public void onStopped(String itemId) {
            BarrageBaseOperateFragment.Companion.updateOperateState(getActivity(), false);
        }

        @Override
        public void onPlaying(String itemId) {
            PlayerEventDefaults.onPlaying(this, itemId);
        }

        @Override
        public void onPaused(String itemId) {
            PlayerEventDefaults.onPaused(this, itemId);
        }

        @Override
        public void onResumed(String itemId) {
            PlayerEventDefaults.onResumed(this, itemId);
        }

        @Override
        public void onPrepared(String itemId) {
            // Loads the feed into playerViewModel only when the prepared item id matches the
            // adapter's current row. A late prepare for a row the user has scrolled past is
            // therefore ignored.
            FeedInfo info = adapter.getFeedItem(adapter.getCurrentPosition());
            if (info == null) {
                return;
            }
            if (TextUtils.equals(info.getItemId(), itemId)) {
                playerViewModel.loadFeed(info);
            }
        }
    };

    /**
     * Clears the stored FeedShiftFragment when the fragment manager reports callback n for one.
     * After that, barrageListener stops forwarding touch status to it.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallback = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void n(@NonNull FragmentManager fm, @NonNull Fragment f) {
            if (f instanceof FeedShiftFragment) {
                feedShiftFragment = null;
            }
        }
    };
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts favor animations; its parity picks the asset folder (0 or 1), so consecutive
     * double-taps alternate between two animations.
     */
    public long favorAnimIndex = 0;
    /**
     * Set by showFeedShift, cleared by fragmentLifecycleCallback; null whenever no shift panel is
     * attached.
     */
    public FeedShiftFragment feedShiftFragment;


    /**
     * Attaches an empty argument bundle; every setting comes from the activity-scoped
     * FeedViewModel instead.
     */
    public static UserWorkFeedFragment newInstance() {
        UserWorkFeedFragment fragment = new UserWorkFeedFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the ButterKnife views before anything touches feedRv or refreshSrl. It also makes
        // the EventBus call that onDestroyView pairs with its own EventBus call.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_home_list, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().u(this);
        // Activity-scoped, so this fragment shares the feed list, source and selected index with
        // its host activity.
        feedViewModel = ViewModelProviders.of(getActivity()).get(FeedViewModel.class);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Tears down in the reverse of setup. Detaching the adapter and removing the player
        // listener stops callbacks into views that no longer exist.
        super.onDestroyView();
        EventBus.getDefault().y(this);
        disposables.clear();
        // Setting a null adapter lets the RecyclerView drop the adapter's view holders along with
        // this view.
        feedRv.getRecyclerView().setAdapter(null);
        // The shared player outlives this fragment, so the listener added in setupList must be
        // removed here or it would keep firing into a dead fragment.
        dd.AccountManager.getInstance().getPlayer().removePlayerListener(playerEventListener);
        cancelAutoPlay();
        // The helper is nulled after release, so any autoPlayRunnable or click callback that still
        // runs becomes a no-op.
        if (autoPlayHelper != null) {
            autoPlayHelper.release();
            autoPlayHelper = null;
        }
        if (barrageView != null) {
            barrageView.releaseResources();
        }
        // Matches the registration in onViewCreated; the host fragment manager lives longer than
        // this view.
        requireActivity().getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallback);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initUi must run before observeFeedData, since the observers call into adapter and
        // feedRv, which setupList creates.
        super.onViewCreated(view, savedInstanceState);
        initUi(view);
        observeFeedData();
        feedPresenter = new FeedActionHandler(this, disposables, "PROFILE_VIDEO_FEED");
        // Registered with recursive false, so only fragments added directly to the activity's
        // manager, such as the FEED_SHIFT panel, are reported.
        requireActivity().getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallback, false);
    }

    /**
     * 初始化UI
     */
    public final void initUi(View view) {
        // initBarrageView must come first, because observeStateData reads feedStateViewModel and
        // barrageViewModel and setupList hands barrageView to the adapter.
        refreshSrl.setOnRefreshListener(this);
        initBarrageView();
        initPlayerViewModel();
        observeStateData();
        // 由数据来源决定列表类型
        switch (feedViewModel.getSource()) {
            // Worked mapping: source 5 gives type 7, sources 3 and 10 both give type 6, and any
            // unlisted source, for example 0, falls to type 3.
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
            default:
                feedType = 3;
                break;
        }
        // Runs last, because the adapter, the snap-helper setup and scrolling all depend on the
        // feedType chosen above.
        setupList();
    }

    @Override
    public void onPageInvisible(boolean show) {
        // Pausing comes first so the current row stops even when the fragment is still counted as
        // visible.
        super.onPageInvisible(show);

        if (autoPlayHelper != null) {
            autoPlayHelper.pause();
        }

        // Auto-play on the adapter is switched off only when the fragment is really hidden, which
        // keeps it on for partial invisibility signals.
        if (!isFragmentVisible()) {
            if (adapter != null) {
                adapter.setAutoPlay(false);
            }
        }

        // Drops any pending auto-play post so a hidden page does not start playback later.
        cancelAutoPlay();
        autoLogScrollListener.setVisibleToUser(false);
    }

    @Override
    public void onPageVisible(boolean show) {
        // Resuming is posted through nn.MainThreadPoster rather than called inline. The same call
        // re-enables exposure logging and sets the shared page source to "feed".
        super.onPageVisible(show);
        nn.MainThreadPoster.post(() -> resumeCurrentPlayback());
        autoLogScrollListener.setVisibleToUser(true);
        qh.ReportConstants.pageSource = "feed";
    }

    public final void initBarrageView() {
        // Both barrage view models are activity-scoped, so other fragments in the activity that
        // reach the same instances share their state.
        barrageViewModel = createBarrageViewModel();
        feedStateViewModel = createFeedStateViewModel();
        barrageDataSource = new TextBarrageViewModel();
        //绑定主要的控制播放
        barrageViewModel.attachPlayer(dd.AccountManager.getInstance().getPlayer());
        //关闭弹幕展示
        barrageViewModel.updateViewStatus(false);
        //将弹幕状态机传入到弹幕列表配置DataSource模块中
        barrageViewModel.addObserver(feedStateViewModel);
        //将弹幕状态机传入到弹幕列表DataSource模块中
        barrageViewModel.addObserver(barrageDataSource);
        // The BarrageView gets this fragment's lifecycle rather than the view lifecycle.
        barrageView = new BarrageView(barrageViewModel, feedStateViewModel, barrageDataSource, requireActivity(), getLifecycle());
        barrageView.setMIsShowBarrageLayoutOperationView(true);
    }

    /**
     * Public and non-final, so it can be overridden to supply a different instance.
     */
    public BarrageViewModel createBarrageViewModel() {
        return new ViewModelProvider(getActivity()).get(BarrageViewModel.class);
    }

    public BarrageListViewModel createFeedStateViewModel() {
        return new ViewModelProvider(getActivity()).get(BarrageListViewModel.class);
    }

    public final void initPlayerViewModel() {
        // Binds the activity-scoped PlayerViewModel to the same shared player that the barrage
        // model and the list use.
        playerViewModel = new ViewModelProvider(requireActivity()).get(PlayerViewModel.class);
        playerViewModel.bindPlayer(dd.AccountManager.getInstance().getPlayer());
    }

    public final void observeFeedData() {
        // All observers are tied to the view lifecycle, so they stop with onDestroyView and are
        // added again when the view is recreated.
        feedViewModel.getFeedPageData().observe(getViewLifecycleOwner(), pair -> onFeedPageResult(pair));
        feedViewModel.getErrorData().observe(getViewLifecycleOwner(), throwable -> onFeedError(throwable));
        feedViewModel.getSelectedIndexData().observe(getViewLifecycleOwner(), index -> handleSelectedIndex(index));
        feedViewModel.getHasMoreData().observe(getViewLifecycleOwner(), hasMore -> handleHasMore(hasMore));
        feedViewModel.getAuthorInfoData().observe(getViewLifecycleOwner(), info -> reportFollowState(info));
    }

    public final void observeStateData() {
        // These observers route barrage state back to the current row holder, the barrage panels
        // and the presenter's play-button flag.
        feedStateViewModel.getEditBarrageVisibleData().observe(getViewLifecycleOwner(), visible -> applyItemHolderState(visible));
        feedStateViewModel.getRefreshItemData().observe(getViewLifecycleOwner(), pos -> refreshCurrentItem(pos));
        feedStateViewModel.getBarrageListData().observe(getViewLifecycleOwner(), list -> handleBarrageOffsetHint(list));
        feedStateViewModel.getShowOperateData().observe(getViewLifecycleOwner(), visible -> showBarrageOperate(visible));
        barrageViewModel.getPlayButtonVisibilityData().observe(getViewLifecycleOwner(), visibility -> applyBarrageVisibility(visibility));
    }

    public final void setupList() {
        // Only type 8 uses the recruit page tag; every other type logs as the profile video feed.
        adapter = new HomeListAdapter(getActivity(),
                feedType, feedType == 8 ? "RECRUIT_NEWER_FEED" : "PROFILE_VIDEO_FEED", feedViewModel.getListParams());
        // Star scoring is only wired for type 9; the listener updates the row first and submits
        // afterwards.
        if (feedType == 9) {
            adapter.setUserScoreClickListener(((feed, position, oldScore, newScore) -> onUserScoreChanged(feed, position, oldScore, newScore)));
        }

        // The report accept, open-info and report actions are only installed for type 10 lists.
        if (feedType == 10) {
            adapter.setReportCheckClickListener(new HomeListAdapter.OnReportCheckClickListener() {
                @Override
                public void onAccept(FeedInfo feed, int position) {
                    // ClickThrottle drops rapid repeat taps on each report action.
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    // Accepts the report for the item's expose id with an empty second argument
                    // and a callback that ignores the result.
                    feedViewModel.acceptReport(feed.exposeId, "", result -> null);
                }

                @Override
                public void onOpenCommentInfo(FeedInfo feed, int position) {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }

                    oh.ServiceLocator.instance.getService(CommentInfoService.class).openCommentInfo(requireActivity(), feed.exposeId);
                }

                @Override
                public void onReport(FeedInfo feed, int position) {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }

                    // Opens the in-app web view on the report page built by buildReportUrl. A feed
                    // without author info gets an empty URL.
                    oh.ServiceLocator.instance.build("hisense://common/webview")
                            .withString("web_view_url", buildReportUrl(feed))
                            .navigate(requireActivity());
                }
            });
        }

        // Row-level barrage input goes to barrageListener, so record presses and touch states
        // reach this fragment.
        adapter.setVideoPlayer(barrageListener);
        adapter.setBarrageView(barrageView);
        adapter.setBarrageViewModel(barrageViewModel);
        adapter.setBarrageSetting(feedStateViewModel);
        adapter.setPageListener(playerViewModel);

        // Only type 8 pages hosted by UserWorkFeedActivity push the newly selected feed to the
        // activity; other hosts ignore position changes.
        adapter.setPositionChangeListener(new HomeListAdapter.OnPositionChangeListener() {
            @Override
            public void onPositionChange(FeedInfo feed, int position) {
                FragmentActivity activity = requireActivity();
                if (feedType == 8 && activity instanceof UserWorkFeedActivity) {
                    ((UserWorkFeedActivity) activity).bindFeedInfo(feed);
                }
            }
        });

        setupFunHeadClick();

        // Paired with removePlayerListener in onDestroyView.
        dd.AccountManager.getInstance().getPlayer().addPlayerListener(playerEventListener);

        SpeedScrollLinearLayoutManager layoutManager = new SpeedScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        feedRv.getRecyclerView().setLayoutManager(layoutManager);
        feedRv.getRecyclerView().setClipToPadding(false);

        // Attached to the RecyclerView before postAutoPlay can run, since autoPlayRunnable calls
        // playCurrent on it.
        autoPlayHelper = new FeedCardContract();
        autoPlayHelper.attach(feedRv.getRecyclerView());

        // Types 3 and 8 pass a 44dp value to the snap helper before it is attached, the same types
        // that scroll with a top offset.
        k_2 snapHelper = new k_2();
        if (feedType == 3 || feedType == 8) {
            snapHelper.s(ScreenUtil.dp2px(44.0F));
        }
        snapHelper.a(feedRv.getRecyclerView());

        autoLogScrollListener.setRecyclerView(feedRv.getRecyclerView());
        feedRv.getRecyclerView().addOnScrollListener(autoLogScrollListener);

        // Turning off change animations lets the many notifyItemChanged calls in this class rebind
        // rows in place without a cross-fade.
        if (feedRv.getRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) feedRv.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        feedRv.setAdapter(adapter);
        // Paging goes through feedViewModel.loadMore; a pull refresh goes through reload, which
        // also calls the base class.
        feedRv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                feedViewModel.loadMore();
            }

            @Override
            public void onRefresh() {
                reload();
            }
        });
        // Like, follow, share and more all go to feedPresenter, whose results come back through
        // onFavorDone, onSaveProgress and the other overrides.
        adapter.setItemClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void onMore(FeedInfo feedInfo) {
                feedPresenter.showMore(feedInfo, true);
            }

            @Override
            public void onFollow(FeedInfo feedInfo, KwaiLottieAnimationView view) {
                feedPresenter.follow(feedInfo, view);
            }

            @Override
            public void onShare(FeedInfo feedInfo) {
                feedPresenter.share(feedInfo);
            }

            @Override
            public void onFavor(FeedInfo feedInfo, Point point) {
                feedPresenter.favor(feedInfo, point);
            }

            // Records the item the user paused by hand; resumeCurrentPlayback compares against it
            // to decide how to resume.
            @Override
            public void onPauseClick(String itemId) {
                if (autoPlayHelper != null) {
                    autoPlayHelper.pausedItemId = itemId;
                }
            }

            // Any play click clears the manual pause, so the next resume plays the row normally.
            @Override
            public void onPlayClick(boolean auto) {
                if (autoPlayHelper != null) {
                    autoPlayHelper.pausedItemId = null;
                }
            }

            @Override
            public boolean isVisible() {
                return ItemVisibilityDefaults.isVisible(this);
            }
        });

        // For type 8, refreshSrl.h is called with false.
        if (feedType == 8) {
            refreshSrl.h(false);
        }
    }

    public final void setupFunHeadClick() {
        // ItemClickRouter gets the first chance at a click. Only when it returns false does a
        // FeedInfo item start the rob-mic flow with the "item_queue" source.
        adapter.setHeadItemClickListener(new FunHeadListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object view) {
                boolean b = ItemClickRouter.instance.handleClick(view, requireActivity(), FeedLogHelper.PosType.ITEM_FEED);
                if (b) {
                    return;
                }

                if (data instanceof FeedInfo) {
                    SingChainsPrepareHelper.instance.startRobMak(getActivity(), ((FeedInfo) data).getItemId(), "item_queue", robMakListener);
                }
            }
        });
    }

    /**
     * The pair carries the page as its first value and whether it was a load-more as its second.
     */
    private void onFeedPageResult(Pair result) {
        applyFeedPage((FeedPageResult) result.getFirst(), (Boolean) result.getSecond());
    }

    private void handleSelectedIndex(Integer index) {
        // The adapter is told the target first, then the list scrolls to it, and two seconds later
        // scrolling is locked.
        adapter.setPendingPosition(index);
        scrollToPositionSafely(index);
        // After this post fires, autoScrollLocked turns true and later selected indexes only
        // update the adapter's pending position.
        nn.MainThreadPoster.postDelayed(scrollLockRunnable, 2000L);
    }

    private void handleHasMore(Boolean hasMore) {
        // Keeps the list's paging flag and the adapter's trailing space in step.
        feedRv.setHasMore(hasMore);
        adapter.setSpaceEnabled(hasMore);
    }

    public final void onFeedError(Throwable throwable) {
        // Ends the refresh and load-more indicators on failure as well, so neither spinner stays
        // visible.
        FeedTracker.onFeedCoverRequestFailed(false, throwable);
        refreshSrl.f();
        feedRv.setPullLoadMoreCompleted();
        // ErrorHandler shows the error only when ErrorManager does not handle it.
        if (!ErrorManager.handleError(throwable)) {
            ErrorHandler.showError(throwable);
        }
        // The error view replaces the list only when nothing is shown; a failed load-more keeps
        // the current items.
        if (adapter.getItemCount() == 0) {
            showErrorView();
        }
    }

    /**
     * 关注状态埋点
     */
    public static void reportFollowState(AuthorInfo info) {
        // Logs only for authors not yet followed, so the hasFollowed argument passed here is
        // always false.
        if (!info.hasFollowed()) {
            StatLogger.logFollowButtonShow(info.getId(), info.hasFollowed(), Kanas.get().getCurrentPageName(), info.getFollowStatus(), "");
        }
    }

    private void refreshCurrentItem(Integer pos) {
        // The posted value is not used; the adapter's current row is always the one refreshed.
        adapter.notifyItemChanged(adapter.getCurrentPosition());
    }

    private void handleBarrageOffsetHint(List list) {
        // Runs on every barrage list update. When no valid voice barrage exists, the current row's
        // edit control and the offset panel are both hidden.
        if (barrageViewModel.getValidVoiceBarrage() == null) {
            HomeListAdapter.ItemHolder selectedHolder = getCurrentHolder();
            if (selectedHolder != null) {
                selectedHolder.setEditBarrageVisible(false);
            }

            BarrageOffsetFragment.Companion.hidePanel(getActivity());
        }
    }

    private void showBarrageOperate(Boolean visible) {
        // Passes true whatever value is delivered, so operate state is only turned off through the
        // player's onStopped.
        BarrageBaseOperateFragment.Companion.updateOperateState(getActivity(), true);
    }

    private void applyBarrageVisibility(Integer visibility) {
        // The play button is hidden for both INVISIBLE and GONE, and shown only for VISIBLE.
        feedPresenter.setPlayButtonHidden(visibility != View.VISIBLE);
    }

    private void applyItemHolderState(Boolean visible) {
        // No holder exists when the current row is off screen; the state change is then skipped.
        HomeListAdapter.ItemHolder holder = getCurrentHolder();
        if (holder != null) {
            holder.setEditBarrageVisible(visible);
        }
    }

    private Unit onScoreSubmitResult(FeedInfo feed, int oldScore, int position, Boolean success) {
        // Handles the submit result. On failure the optimistic score set in onUserScoreChanged is
        // put back, for example a row moved from 3 to 5 shows 3 again. Returns null to satisfy the
        // Unit-returning callback.
        if (success) {
            ToastUtil.showToast("提交成功");
        } else {
            feed.userScore = oldScore;
            adapter.notifyItemChanged(position);
        }
        return null;
    }

    private void onUserScoreChanged(FeedInfo feed, int position, int oldScore, int newScore) {
        // Tapping the same score again does nothing, so no request is sent.
        if (oldScore == newScore) {
            return;
        }
        // The new score is shown before the server answers; onScoreSubmitResult undoes it if the
        // submit fails.
        feed.userScore = newScore;
        adapter.notifyItemChanged(position);
        feedViewModel.submitScore(feed, newScore, result -> onScoreSubmitResult(feed, oldScore, position, result));
    }

    private void onSaveAlbumClosed(View view) {
        // Closing the popup goes through onSaveAlbumFinished with null info, so the popup is
        // dismissed but no navigation follows, and then the save is cancelled.
        onSaveAlbumFinished(null, null);
        feedPresenter.cancelSaveAlbum();
    }

    public final void updateEmptyView(List<FeedInfo> mFeeds) {
        // An empty list shows the placeholder text and image; any item hides the empty view.
        if (NumberFormatUtil.isEmpty(mFeeds)) {
            String content = getString(R.string.list_empty_text);
            int resId = R.drawable.image_placeholder_empty;
            mEmptyView.setEmptyContent(content, resId);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    public static void trackSaveAlbumDismiss(boolean foreground) {
        // Logs a background click only when the app leaves the foreground while the save popup
        // listener is registered.
        if (!foreground) {
            Bundle paramsMap = new Bundle();
            paramsMap.putString("click_area", "background");
            StatsReporter.logClick("VIDEO_SAVE_ALBUM_POPUP", paramsMap);
        }
    }

    private void lockAutoScroll() {
        // Set by scrollLockRunnable; see autoScrollLocked.
        autoScrollLocked = true;
    }

    private void resumeCurrentPlayback() {
        // Resuming the helper comes first. The rest runs only while the fragment is visible and
        // the adapter exists.
        if (autoPlayHelper != null) {
            autoPlayHelper.resume();
        }

        // Chooses how to restart playback from the current row: no current row yet posts a delayed
        // auto-play, a row not laid out posts an immediate one, and a laid-out row resumes or
        // starts directly.
        if (isFragmentVisible() && adapter != null) {
            adapter.setAutoPlay(true);
            int position = adapter.getCurrentPosition();
            if (position >= 0) {
                View view = feedRv.getRecyclerView().getLayoutManager().findViewByPosition(position);
                if (view != null) {
                    BaseFeedInfo feed = adapter.getFeedItem(position);
                    // If the feed is missing or matches the id the user paused by hand, the row is
                    // rebound and the shared player resumed. Any other feed has its pause marker
                    // cleared and its holder asked to play.
                    if (feed == null || TextUtils.equals(autoPlayHelper.pausedItemId, feed.getItemId())) {
                        adapter.notifyItemChanged(position);
                        dd.AccountManager.getInstance().getPlayer().resume();
                    } else {
                        autoPlayHelper.pausedItemId = null;
                        HomeListAdapter.ItemHolder holder = (HomeListAdapter.ItemHolder) feedRv.getRecyclerView().getChildViewHolder(view);
                        holder.playVideo(true);
                    }
                } else {
                    // The current row's view is not laid out yet, so the play waits for the next
                    // feedRv post.
                    postAutoPlay();
                }
            } else {
                // A negative position means nothing is selected yet; waiting out the item animator
                // gives the list time to settle before playing.
                postAutoPlayDelayed();
            }
        }
    }

    private void correctScrollPosition(int position) {
        // If the layout manager's l() no longer equals the target after layout, the scroll is
        // requested once more.
        if (((LinearLayoutManager) feedRv.getRecyclerView().getLayoutManager()).l() != position) {
            scrollToPositionSafely(position);
        }
    }

    public FeedInfo getCurrentFeed() {
        return adapter.getSelectedFeedInfo();
    }

    public final HomeListAdapter.ItemHolder getCurrentHolder() {
        return getItemHolder(adapter.getCurrentPosition());
    }

    public final HomeListAdapter.ItemHolder getItemHolder(int position) {
        // Returns null when the position is not bound to a visible holder; callers must check for
        // null.
        RecyclerView.ViewHolder viewHolder = feedRv.getRecyclerView().findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            return (HomeListAdapter.ItemHolder) viewHolder;
        }
        return null;
    }

    /**
     * Row-level barrage callbacks. Touch status is forwarded only while a shift panel is attached.
     */
    public final BarrageEventListener barrageListener = new BarrageEventListener() {
        @Override
        public void onBarrageAdded(@Nullable VoiceBarrage newBarrage) {
        }

        @Override
        public void onTouchStatus(int status) {
            // feedShiftFragment is null when no panel is open or after the lifecycle callback
            // cleared it.
            if (feedShiftFragment != null) {
                feedShiftFragment.onRecordStatusChanged(status);
            }
        }

        @Override
        public void onCommentRecordEnable(boolean enable) {
        }

        @Override
        public void onRobMakClick(FeedInfo feed) {
            // Same rob-mic flow as the head list, but with the "item_button" source.
            SingChainsPrepareHelper.instance.startRobMak(getActivity(), feed.getItemId(), "item_button", robMakListener);
        }

        @SuppressLint("CheckResult")
        @Override
        public boolean onRecordPressed(@NonNull FeedInfo feed, View view) {
            // Returns false when there is no activity. Otherwise the result is true only if the
            // second c0.b_2.a check returns PERMISSION_GRANTED after the branch below.
            FragmentActivity activity = getActivity();
            boolean permitted = false;

            if (activity != null) {
                // When RECORD_AUDIO is not granted, the shift panel is not opened and audio
                // permission is requested instead.
                if (c0.b_2.a(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // Rewind point three seconds before the current position, floored at zero:
                    // 10000 ms gives 7000, and 2000 ms gives 0.
                    long originTime = Math.max(0L, dd.AccountManager.getInstance().getPlayer().getCurrentPosition() - 3 * 1000L);
                    PermissionHelper.instance.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, UserWorkFeedFragment.this, granted -> {
                        if (granted) {
                            ToastUtil.showToast("快来演唱吧");
                        }
                        // Seeks to the saved point whether or not permission was granted; the
                        // toast appears only when it was.
                        dd.AccountManager.getInstance().getPlayer().seekTo(originTime);
                        return Unit.INSTANCE;
                    });
                } else {
                    showFeedShift(feed, view);
                }
                // Checked again rather than reusing the first result.
                if (c0.b_2.a(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    permitted = true;
                }
            }

            return permitted;
        }
    };

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onReceiveRecordComment(WhaleCommentEvent event) {
        // Only voice-publish actions with a non-empty id change a row, and then only when the list
        // has items.
        if (event == null) {
            return;
        }

        List<FeedInfo> feeds = adapter.getFeedList();
        if (feeds == null || feeds.isEmpty()) {
            return;
        }

        if (TextUtils.isEmpty(event.getId())) {
            return;
        }

        try {
            // The reply count is raised once, on the first item whose id matches.
            if ("ACTION_ADD_VOICE_PUBLISH".equals(event.getMAction())) {
                int position = -1;
                for (int i = 0; i < feeds.size(); i++) {
                    FeedInfo feedInfo = feeds.get(i);
                    if (TextUtils.equals(feedInfo.getItemId(), event.getId())) {
                        // Compares object identity. If the matching item is the same object the
                        // event already updated, position stays -1 and nothing is refreshed.
                        if (feedInfo != event.getHasConsumedFeedInfo()) {
                            feedInfo.setTotalReplyCnt(feedInfo.getTotalReplyCnt() + 1);
                            position = i;
                        }
                        break;
                    }
                }
                // No match, or an already updated item, leaves the adapter untouched.
                if (position < 0) {
                    return;
                }
                adapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedSingChainsUpdate(RefreshSingChainsEvent event) {
        // Voice updates for sing chains are applied to the adapter by the helper.
        SingChainsPrepareHelper.instance.updateAdapterVoice(adapter, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleProductionCommentEvent event) {
        // When the "barrage_play_on_recording" preference is true, recording leaves the barrage
        // play state alone; the default is false.
        boolean recordingPlayOpen = WhaleSharePreference.getInstance().getBoolean("barrage_play_on_recording", false);
        switch (event.getAction()) {
            case "WHALE_PRODUCTION_COMMENT_OPEN":
                // Opening the production comment panel stops barrage playback unless the
                // preference allows playing during recording.
                if (!recordingPlayOpen) {
                    barrageViewModel.setBarragePlayStatus(BarrageState.BarragePlayStatus.STOP);
                }
                break;
            case "WHALE_PRODUCTION_COMMENT_CLOSE":
                //结束弹幕录制 再次开启播放
                if (!recordingPlayOpen) {
                    barrageViewModel.setBarragePlayStatus(BarrageState.BarragePlayStatus.PLAY);
                }
                //暂停弹幕同步
                HomeListAdapter.ItemHolder holder = getCurrentHolder();
                // The current row's barrage is paused on close even when the preference kept
                // playback running.
                if (holder != null) {
                    holder.pauseBarrage();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleMixPlayEvent event) {
        // Mix events for any item other than the selected one are ignored; with no selection every
        // event is ignored.
        if (adapter.getSelectedFeedInfo() == null || !TextUtils.equals(event.getId(), adapter.getSelectedFeedInfo().getItemId())) {
            return;
        }

        switch (event.getMAction()) {
            case "WHALE_MIX_START_PLAY":
                onMixPlayStart();
                break;
            case "WHALE_MIX_COMPLETE_PLAY":
                // A completed mix only bumps the barrage refresh count.
                barrageViewModel.increaseRefreshCount();
                break;
            default:
        }
    }

    public final void onMixPlayStart() {
        // Uses the adapter's current row. feedInfo must be non-null here, since it is read without
        // a check.
        int position = adapter.getCurrentPosition();
        FeedInfo feedInfo = adapter.getFeedItem(position);
        // Type 9 lists skip binding the feed to the barrage model and the player view model; every
        // other type binds it with the video duration.
        if (feedType != 9) {
            barrageViewModel.bindFeed(feedInfo, feedInfo.getVideoInfo().duration);
            playerViewModel.loadFeed(feedInfo);
        }
        boolean hidePlayBtn = true;
        // In every type the play button is hidden, the state model's params are reset to an empty
        // map and the row's layout is applied.
        feedPresenter.setPlayButtonHidden(hidePlayBtn);
        feedStateViewModel.setParams(new HashMap<>());
        feedStateViewModel.setLayout(feedInfo.layout);
    }

    @Override
    public void onFavorDone(FeedInfo feed, Point position) {
        // The like state is redrawn first. The index is checked against the item count so a feed
        // no longer in the list is skipped.
        int pos = adapter.getFeedList().indexOf(feed);
        if (pos >= 0 && pos < adapter.getItemCount()) {
            adapter.notifyItemChanged(pos);
        }

        // With no touch point, for example a like from a button, only the row is refreshed and no
        // animation plays.
        if (position == null) {
            return;
        }
        if (mFavorAnim.u()) {
            mFavorAnim.m();
        }


        // The animation is a square the width of the screen, centred on the touch point. The top
        // offset subtracts a 44dp bar and the status bar height.
        int animWidth = ScreenUtil.getScreenWidth();
        int animHeight = ScreenUtil.getScreenWidth();
        mFavorAnim.setX(position.x - (animWidth >> 1));
        mFavorAnim.setY(position.y - (animHeight >> 1) - (ScreenUtil.dp2px(44.0F) + ScreenUtil.getStatusBarHeight()));
        mFavorAnim.getLayoutParams().width = animWidth;
        mFavorAnim.getLayoutParams().height = animHeight;

        // Worked example: on a 1080px-wide screen, a tap at x 540 gives an x of 540 minus 540,
        // which is 0. Indexes 0, 1, 2 pick folders 0, 1, 0.
        long index = favorAnimIndex % 2;
        mFavorAnim.setAnimation(String.format(Locale.CHINA, "lottie/double_click_favor/%d/data.json", index));
        mFavorAnim.setImageAssetsFolder(String.format(Locale.CHINA, "lottie/double_click_favor/%d/images", index));
        favorAnimIndex += 1;

        mFavorAnim.y();
        mFavorAnim.k(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Shown when the animation starts and hidden at its end, so the view only covers
                // rows while it plays.
                mFavorAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mFavorAnim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        // Also made visible before starting.
        mFavorAnim.setVisibility(View.VISIBLE);
        mFavorAnim.x();
    }

    @Override
    public void finishRefresh() {
        // Ends the pull refresh on the SmartRefreshLayout.
        refreshSrl.q();
    }

    public final String buildReportUrl(FeedInfo feed) {
        // Builds the report page URL from the base H5 address with the type, expose id, nickname
        // and avatar as query values. A null feed or author gives an empty string.
        if (feed != null && feed.getAuthorInfo() != null) {
            return new StringBuilder(H5Urls.getBaseUrl() + "app/report/index.html?")
                    .append("type=work")
                    .append("&exposeId=" + feed.exposeId)
                    .append("&nickName=" + feed.getAuthorInfo().getNickname())
                    .append("&avatar=" + feed.getAuthorInfo().getHeadUrl())
                    .toString();
        } else {
            return "";
        }
    }

    @Override
    public void finishLoadMore() {
        feedRv.finishLoadMore();
    }

    @Override
    public void onSaveProgress(double progress, String url, String exposeId) {
        // The first progress callback creates the popup; later callbacks only update progress,
        // completion and path on the same popup.
        if (saveAlbumPopup != null) {
            saveAlbumPopup.setProgress((int) progress);
            saveAlbumPopup.setCompleted(false);
            saveAlbumPopup.setFilePath(url);
        } else {
            // The foreground listener is added together with the popup and removed in
            // onSaveAlbumFinished.
            HisenseActivityManager.instance.addForegroundListener(foregroundListener);
            StatsReporter.logShow("VIDEO_SAVE_ALBUM_POPUP");
            saveAlbumPopup = SaveAlbumPopup.show(getActivity(), url, false);
            saveAlbumPopup.setOnCloseListener(v -> onSaveAlbumClosed(v));
        }
    }

    @Override
    public void onSaveAlbumFinished(FeedInfo info, String exposeId) {
        // Removes the foreground listener and dismisses the popup first, whether the save
        // succeeded or was closed.
        HisenseActivityManager.instance.removeForegroundListener(foregroundListener);
        if (saveAlbumPopup != null) {
            saveAlbumPopup.dismiss();
            saveAlbumPopup = null;
        }

        // Navigates only when both the item and expose id are present and this fragment's activity
        // is the top activity. A save that ends while another screen is on top just closes the
        // popup.
        if (info != null && !TextUtils.isEmpty(exposeId) && getActivity() != null) {
            if (!Objects.equals(ActivityStack.getInstance().getTopActivity(), getActivity())) {
                return;
            }
            ChainsNavigator.instance.open(getActivity(), info, exposeId);
        }
    }

    @Override
    public void onFeedRemoved(FeedInfo feedInfo) {
        // Removal and the re-posted auto-play happen only while visible, but the paging and
        // empty-view checks below always run.
        if (isFragmentVisible() && adapter != null && feedInfo != null) {
            adapter.removeFeedById(feedInfo.getItemId());
            postAutoPlayDelayed();
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) feedRv.getLayoutManager();
        int lastVisibleItemPos = layoutManager.p();
        // Requests more items when fewer than 3 remain past the layout manager's p() position and
        // no load is running. For example, 10 items with p() at 8 gives 2, so loadMore fires.
        if (adapter.getFeedList().size() - lastVisibleItemPos < 3 && !feedRv.isLoadingMore()) {
            feedViewModel.loadMore();
        }

        // Shows the empty view if removing this item left nothing.
        updateEmptyView(adapter.getFeedList());
    }

    public final void applyFeedPage(FeedPageResult result, boolean loadMore) {
        // Spinners are stopped before the data changes, for both refresh and load-more pages.
        FeedTracker.onFeedCoverRequestSuccess(false);
        refreshSrl.f();
        feedRv.setPullLoadMoreCompleted();

        // The loadMore flag tells the adapter whether to append the page or replace the list; the
        // empty view is then checked against the resulting list.
        adapter.setFeeds(result.getFeedList(), loadMore);
        updateEmptyView(adapter.getFeedList());

        // A fresh page stops the shared player, but only while visible, so a hidden page does not
        // cut off playback elsewhere.
        if (!loadMore) {
            if (isFragmentVisible()) {
                dd.AccountManager.getInstance().getPlayer().stop();
            }
            // Selection is reset to -1 so the next auto-play treats the first row as new.
            adapter.setSelected(-1);
        }

        if (!loadMore) {
            // Exposure logging restarts for the new first page.
            autoLogScrollListener.loadFirstTime();
            //第一次加载数据就进行处理
            postAutoPlay();
        }
    }

    /**
     * Callbacks from the feed shift panel. Volume calls are passed straight to the shared player,
     * and show and resume reset the barrage resume state.
     */
    public final FeedShiftFragment.ShiftCallback feedShiftListener = new FeedShiftFragment.ShiftCallback() {
        @Override
        public void onShow() {
            resumePlaying();
        }

        @Override
        public void onResume2() {
            resumePlaying();
        }

        // onShow and onResume2 both call onResumeState with false.
        private void resumePlaying() {
            barrageViewModel.onResumeState(false);
        }

        @Override
        public void onPause2() {
        }

        @Override
        public void onStartVolume() {
            // The panel drives the shared player volume through these four methods.
            dd.AccountManager.getInstance().getPlayer().startVolume();
        }

        @Override
        public float onStopVolume() {
            return dd.AccountManager.getInstance().getPlayer().stopVolume();
        }

        @Override
        public float getPlayerVolume() {
            return dd.AccountManager.getInstance().getPlayer().getVolume();
        }

        @Override
        public void setPlayerVolume(float volume) {
            dd.AccountManager.getInstance().getPlayer().setVolume(volume);
        }
    };

    public final void postAutoPlay() {
        // Posting runs the auto-play after the current layout pass, so the current row has been
        // bound.
        feedRv.post(autoPlayRunnable);
    }

    public final void postAutoPlayDelayed() {
        // Waits for the sum of the item animator's o() and n() values plus 100 ms, so removal
        // animations end before the next row plays.
        long delay = feedRv.getRecyclerView().getItemAnimator().o() + feedRv.getRecyclerView().getItemAnimator().n() + 100;
        feedRv.postDelayed(autoPlayRunnable, delay);
    }

    public final void showFeedShift(FeedInfo feedInfo, View view) {
        // No panel is opened for a missing or finishing activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        KtvPlayer player = dd.AccountManager.getInstance().getPlayer();
        // The player is prepared if needed, because the panel reads its play mode and current
        // position.
        if (!player.isPrepared()) {
            player.prepare();
        }

        int playMode = player.getPlayMode();
        // Assumes the context is an AppCompatActivity, since the panel is added through its
        // support fragment manager.
        AppCompatActivity activity = (AppCompatActivity) getContext();
        ConstraintLayout shiftLayout = view.findViewById(R.id.shift_container);
        FrameLayout anchor = (CommentRecordButton) view.findViewById(R.id.feed_bottom_button);
        // Rows without a shift container cannot host the panel, so nothing opens.
        if (shiftLayout == null || activity == null) {
            return;
        }

        int[] oRect = new int[2];
        shiftLayout.getLocationOnScreen(oRect);
        int[] tRect = new int[2];
        anchor.getLocationOnScreen(tRect);

        // Only one panel may exist at a time: an existing "FEED_SHIFT" fragment stops a second
        // press.
        Fragment tr = activity.getSupportFragmentManager().findFragmentByTag("FEED_SHIFT");
        if (tr != null) {
            return;
        }

        // The panel gets the screen positions of the shift container and the record button, and
        // the record button's position is also used as the avatar position.
        feedShiftFragment = new FeedShiftFragment();
        feedShiftFragment.setOriginalLocation(oRect);
        feedShiftFragment.setShiftLayout(shiftLayout);
        feedShiftFragment.setTargetLocation(tRect);
        feedShiftFragment.setAvatarPosition(tRect[0], tRect[1]);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.c(android.R.id.content, feedShiftFragment, "FEED_SHIFT");
        transaction.l();
        // The listener is set and recording opened after the transaction is started, using the
        // current play mode, player position and time.
        feedShiftFragment.setShiftListener(feedShiftListener);
        feedShiftFragment.openBarrageRecording(feedInfo, playMode, player.getCurrentPosition(), System.currentTimeMillis(), new HashMap<>(), feedInfo.isPressedInEmpty);
    }

    public final void cancelAutoPlay() {
        // Removes only the posted runnable; a play already started is not affected.
        feedRv.removeCallbacks(autoPlayRunnable);
    }

    public final void scrollToPosition(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) feedRv.getRecyclerView().getLayoutManager();
        // Types 3 and 8 scroll so the row sits above the top by the activity's top offset; other
        // types align the row to the top edge.
        if (feedType == 3 || feedType == 8) {
            layoutManager.scrollToPositionWithOffset(position, -UserWorkFeedActivity.companion.getTopOffset());
        } else {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    public final void scrollToPositionSafely(int position) {
        // After the lock no scroll happens; the adapter's pending position set by the caller still
        // applies.
        if (autoScrollLocked) {
            return;
        }

        scrollToPosition(position);
        // The correction pass below needs a LinearLayoutManager.
        if (!(feedRv.getRecyclerView().getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        // Posted so the check runs after the scroll has been laid out.
        feedRv.getRecyclerView().post(() -> correctScrollPosition(position));
    }

    /**
     * Registered only while the save popup is shown.
     */
    public HisenseActivityManager.ForegroundStateChangeListener foregroundListener = foreground -> trackSaveAlbumDismiss(foreground);


    @Override
    public void reload() {
        // The base reload runs before the view model refresh.
        super.reload();
        feedViewModel.refresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull on the SmartRefreshLayout is passed to feedRv's own refresh.
        feedRv.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveCommentUpdate(CommentUpdateEvent event) {
        // Updates the reply count of the first item with the event's video id. A negative count
        // leaves the stored count as it is but still refreshes the row.
        List<FeedInfo> feeds = adapter.getFeedList();
        if (feeds == null || feeds.isEmpty()) {
            return;
        }

        int position = -1;
        for (int i = 0; i < feeds.size(); ++i) {
            FeedInfo feedInfo = feeds.get(i);
            if (TextUtils.equals(feedInfo.getItemId(), event.videoId)) {
                if (event.totalCount >= 0) {
                    feedInfo.setTotalReplyCnt(event.totalCount);
                }
                position = i;
                break;
            }
        }

        if (position < 0) {
            return;
        }

        adapter.notifyItemChanged(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        // Events without a target user id are ignored; otherwise the adapter updates the follow
        // state for that user.
        if (event == null || TextUtils.isEmpty(event.mTargetUserId)) {
            return;
        }
        if (adapter != null) {
            adapter.updateFollowState(event.mTargetUserId, event.isFollowed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoNotExistEvent(VideoInfoEvent.VideoNotExistEvent event) {
        if (event == null || TextUtils.isEmpty(event.itemId)) {
            return;
        }

        // Auto-play is re-posted only when the adapter actually removed the item and the page is
        // visible.
        if (adapter != null && adapter.removeFeedById(event.itemId)) {
            if (isFragmentVisible()) {
                postAutoPlayDelayed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FeedDetailEvent.FavorStateUpdateEvent event) {
        // The adapter applies the favor state change itself.
        if (adapter != null) {
            adapter.onFavorStateUpdate(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveCommentUpdate(GiftCountUpdateEvent event) {
        // Same lookup as the comment update: the first item with the event's video id is changed
        // and refreshed.
        List<FeedInfo> mFeeds = adapter.getFeedList();
        if (mFeeds == null || mFeeds.isEmpty()) {
            return;
        }

        int position = -1;
        for (int i = 0; i < mFeeds.size(); ++i) {
            FeedInfo mFeed = mFeeds.get(i);
            if (TextUtils.equals(mFeed.getItemId(), event.videoId)) {
                // A negative gift count leaves the stored total unchanged, but the row is still
                // redrawn.
                if (event.giftCount >= 0) {
                    mFeed.setTotalGifts(event.giftCount);
                }
                position = i;
                break;
            }
        }

        if (position < 0) {
            return;
        }
        adapter.notifyItemChanged(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenRecorderShareEvent(ScreenRecorderShareEvent event) {
        // Copies the share count from the event's feed onto the first list item with the same id
        // and refreshes only that row.
        if (event == null) {
            return;
        }

        List<FeedInfo> mFeeds = adapter.getFeedList();
        if (mFeeds == null || mFeeds.isEmpty()) {
            return;
        }

        int position = -1;
        for (int i = 0; i < mFeeds.size(); i++) {
            FeedInfo feedInfo = mFeeds.get(i);
            // Assumes the event carries a non-null FeedInfo, since its id is read without a check.
            if (TextUtils.equals(feedInfo.getItemId(), event.getFeedInfo().getItemId())) {
                feedInfo.shareCnt = event.getFeedInfo().shareCnt;
                new StringBuilder().append("list:  mFeed.shareCnt  ").append(feedInfo.shareCnt);
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        adapter.notifyItemChanged(position);
    }
}
