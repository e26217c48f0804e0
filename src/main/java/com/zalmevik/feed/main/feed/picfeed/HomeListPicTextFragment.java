/*
 * Shows the followed-users feed as a paged vertical list of picture, text and video cards, driving
 * one shared player, the barrage (comment overlay) view models and the exposure logging. A page is
 * fetched by loadFeeds with a cursor, and onFeedsLoaded applies it 350 ms later. An empty cursor
 * means the first page, which replaces the list; any other cursor appends. The setup has a fixed
 * order: onCreateContentView registers with EventBus and creates listViewModel, then
 * onContentViewCreated runs the init steps, and onDestroyContentView undoes them. The fields
 * nextCursor, hasMore, isPrefetching, hasLoaded and the presenter's pending feed are shared by
 * loading, removal and the EventBus handlers, all of which run on the main thread.
 */
package com.zalmevik.feed.main.feed.picfeed;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u_2;

import feed.singchains.SingChainsViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.feed.common.model.FeedCmtInfo;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.feature.apis.cynozo.event.RefreshCynoZoEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.BarrageView;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.zalmevik.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.zalmevik.feed.main.comment.event.CommentUpdateEvent;
import com.zalmevik.feed.main.comment.event.GiftCountUpdateEvent;
import com.zalmevik.feed.main.comment.event.ListCommentLikeUpdateEvent;
import com.zalmevik.feed.main.common.data.FeedDataClient;
import com.zalmevik.feed.main.common.track.FeedLogHelper;
import com.zalmevik.feed.main.detail.event.DeleteEvent;
import com.zalmevik.feed.main.detail.event.VideoFavorEvent;
import com.zalmevik.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.feed.main.detail.model.VideoInfoEvent;
import com.zalmevik.feed.main.feed.FeedActionHandler;
import com.zalmevik.feed.main.feed.FeedShiftFragment;
import com.zalmevik.feed.main.feed.HomeFragment;
import com.zalmevik.feed.main.feed.SpeedScrollLinearLayoutManager;
import com.zalmevik.feed.main.feed.event.TrendingDetailAddEvent;
import com.kwai.hisense.framework.model.feed.ActivityInfo;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.kanas.Kanas;
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains.event.RefreshSingChainsEvent;
import com.kwai.sun.hisense.ui.chains.veiwmodel.SingChainsPrepareHelper;
import com.kwai.sun.hisense.ui.chains_produce.ChainsProduceActivity;
import com.kwai.sun.hisense.ui.event.VideoUploadFinishEvent;
import com.kwai.sun.hisense.ui.login.LoginActivity;
import com.kwai.hisense.features.usercenter.detail.ui.UserPageFragment;
import com.kwai.sun.hisense.ui.recoder.model.ScreenRecorderShareEvent;
import com.kwai.sun.hisense.util.widget.VideoUploadingRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import playback.AccountManager;
import media.MediaBean;
import util.AppContext;
import util.CollectionUtil;
import app.util6.ClickThrottle;
import util.NumberFormatUtil;
import page.PageCallback;
import activitystack.ActivityStackManager;
import feedpage.FeedPageResult;
import followfeed.ListViewModel;
import feeditem.FeedItemListener;

import ij0.p_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import jj0.t_2;

import barragevm.BarrageListViewModel;
import app.barrage6.TextBarrageViewModel;

import feedlist.FeedItemHolder;
import feedlist.FeedPlayController;
import feedlist.PlayController;
import feedlist.VideoPlayHolder;

import savealbum.SaveAlbumPopup;
import progress.ProgressCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import service.ServiceLocator;
import app.analytics.KanasReporter;

import miniplayer.MiniPlayerManager;

import permission.PermissionHelper;
import report.PageSource;

import service.ImageService;
import service.UserService;

import publish.FeedWorkHelper;
import com.kwai.sun.hisense.util.util.DisplayUtils;

import ktv.KtvPlayer;

import analytics.AnalyticsLogger;
import errors.ErrorReporter;
import player.PlayerListener;
import player.PlayerListenerDefaults;
import share.SharePopupManager;
import jump.ItemJumpHelper;

/**
 * Acts as the presenter's action listener (favor animation, feed removal, refresh and load
 * completion), as the pull-to-refresh listener, as a page callback (name, params, visibility) and
 * as the progress callback for saving to the album. Subclasses can override isShowUploadingView,
 * isShowInUserPage and the barrage view-model factories, and UserPicTextFragment is singled out in
 * several places to skip recommendations and the go-to prompt.
 */
public class HomeListPicTextFragment extends BaseLazyInitFragment implements FeedActionHandler.ActionListener, OnRefreshListener, PageCallback,
        ProgressCallback {
    /**
     * Holds the feed-page subscriptions made in loadFeeds and is shared with feedPresenter, so
     * clearing it in onDestroyContentView also drops the presenter's work; the comment-like and
     * gift requests are bound to DESTROY_VIEW instead and are not added here.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Carries the 350 ms delayed page application and the 2 s delayed go-to prompt;
     * onDestroyContentView removes every callback on it so neither runs against a destroyed view.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public SmartRefreshLayout refreshLayout;
    public PullLoadMoreRecyclerView feedRecyclerView;
    /**
     * Built during field initialisation with this fragment and the same disposables; the
     * "followed_feed" tag is the same page tag given to the adapter and used as the default
     * exposure page name.
     */
    public FeedActionHandler feedPresenter = new FeedActionHandler(this, disposables, "followed_feed");
    public GlobalEmptyView emptyView;
    public BarrageViewModel barrageViewModel;
    public TextBarrageViewModel barrageListener;
    public BarrageListViewModel barrageProduceViewModel;
    public BarrageView barrageView;
    public FeedPlayController feedAdapter;
    public PlayController playController;
    /**
     * Becomes true once any page has been applied; until then a TrendingDetailAddEvent parks its
     * feed in the presenter, and the first non-load-more page inserts that parked feed.
     */
    public boolean hasLoaded = false;
    /*列表为空时三分钟后重试，否则拉取推荐*/
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (feedAdapter == null || feedAdapter.getItemCount() == 0) {
                refreshHandler.removeCallbacks(refreshTask);
                refreshHandler.postDelayed(refreshTask, 180000L);
            } else if (!(HomeListPicTextFragment.this instanceof UserPicTextFragment)) {
                // The result comes back through listViewModel's recommend list
                // (onRecommendListChanged), and its state comes back through the refresh state
                // (onRefreshStateChanged), which restarts the 3-minute timer.
                listViewModel.requestRecommend(50);
            }
        }
    };

    public View recyclerParentView;
    public View recyclerLineView;
    public VideoUploadingRecyclerView uploadRecyclerView;
    public FeedShiftFragment feedShiftFragment;
    public TextView goToCynoZoText;
    /**
     * Only refreshTask runs on this handler: onPageVisible posts it at once and onPageInvisible
     * removes it, so the periodic refresh follows page visibility.
     */
    public Handler refreshHandler = new Handler(Looper.getMainLooper());
    /*拢麦 抢麦成功后的处理*/
    public SingChainsPrepareHelper.IRobMakListener robListener = new SingChainsPrepareHelper.IRobMakListener() {
        @Override
        public void onFail(FeedInfo feedInfo) {
            dismissProgressDialog();
        }

        @Override
        public void onSuccess(FeedInfo feedInfo) {
            dismissProgressDialog();
            if (SingChainsPrepareHelper.Companion.handleGrabResult(feedInfo)) {
                // 跳转页面
                ChainsProduceActivity.start(getActivity(), feedInfo);
            }
        }


        @Override
        public void onPermissionSuccess() {
            showProgressDialog("抢麦中", false);
        }
    };
    /**
     * A scroll listener that reports each card's first exposure, keyed by item id; page visibility
     * toggles it through setVisibleToUser, and onFeedsLoaded calls loadFirstTime after each first
     * page.
     */
    public final AutoLogLinearLayoutOnScrollListener<FeedInfo> exposureLogListener = new AutoLogLinearLayoutOnScrollListener<>(
            new AutoLogLinearLayoutOnScrollListener.ExposureCallback<FeedInfo>() {
                @Override
                public String getItemKey(FeedInfo item) {
                    return item.getItemId();
                }

                @Override
                public void onExposure(FeedInfo feed, int position) {
                    // Cards that carry recommended users are not logged as feeds; their holder's
                    // recommended users are cleared and the method returns before any feed
                    // logging.
                    if (!CollectionUtil.isEmpty(feed.getRecoUsers())) {
                        final RecyclerView.ViewHolder vh = feedRecyclerView.getRecyclerView()
                                .findViewHolderForAdapterPosition(position);
                        if (vh instanceof ItemRecommendHolder) {
                            ((ItemRecommendHolder) vh).clearRecommendUsers();
                        }
                        return;
                    }
                    // Looks the exposed card's view up by adapter position so the description
                    // view's tag count can go into the exposure log.
                    View v = feedRecyclerView.getLayoutManager().findViewByPosition(position);
                    EmojiTextView tv_desc_view = v.findViewById(R.id.tv_desc);
                    logFeedExposure(feed, tv_desc_view);

                    if (!TextUtils.isEmpty(feed.recoReason)) {
                        FeedLogHelper.logRecoReason(feed);
                    }
                    if (feed.getSequencedVoiceVO() != null) {
                        FeedLogHelper.logEntryShow("solitaire", feed, "接龙");
                    }
                    final FeedInfo.DanmuPoolTip danmuPoolTip = feed.danmuPoolTip;
                    if (danmuPoolTip != null && danmuPoolTip.showTip) {
                        FeedLogHelper.logEntryShow("danmuku", feed, danmuPoolTip.entryName);
                    }
                    // Without author info the author, follow, like, feed-show and sing-button logs
                    // are skipped, but the feed exposure, recommend reason and entry logs above
                    // have already been sent.
                    if (feed.getAuthorInfo() == null) {
                        return;
                    }
                    FeedLogHelper.logAuthorShow(false, feed.getAuthorInfo(), Kanas.get().getCurrentPageName(), FeedLogHelper.PosType.ITEM_FEED);

                    // A follow-button exposure is logged only for authors the user does not follow
                    // yet.
                    if (!feed.getAuthorInfo().hasFollowed()) {
                        AnalyticsLogger.logFollowShow(feed.getAuthorInfo().getId(), feed.getAuthorInfo().hasFollowed(), Kanas.get().getCurrentPageName());
                    }
                    AnalyticsLogger.logLikeShow(feed.getAuthorInfo().getId(), feed.getItemId(), feed.isLiked(),
                            Kanas.get().getCurrentPageName(), feed.getAuthorRelationship(), feed);
                    AnalyticsLogger.logFeedShow(feed);
                    // The sing button is logged only for items with karableMusicInfo, and its
                    // label comes from getButtonText.
                    if (feed.karableMusicInfo != null) {
                        AnalyticsLogger.logSingButtonShow(feed, getButtonText(feed));
                    }
                }

                // Returns the fixed default label unless the feed's activityInfo has a non-empty
                // buttonText, which replaces it; a null feed gives null.
                public final String getButtonText(FeedInfo dataAdapter) {
                    if (dataAdapter == null) {
                        return null;
                    }
                    String text = "唱这首";
                    ActivityInfo activityInfo = dataAdapter.activityInfo;
                    if (activityInfo != null && !TextUtils.isEmpty(activityInfo.buttonText)) {
                        text = dataAdapter.activityInfo.buttonText;
                    }
                    return text;
                }
            });
    /**
     * Paging state: an empty cursor asks for the first page, and onFeedsLoaded stores the server's
     * next cursor and hasMore flag here. isPrefetching keeps removeFeed from starting a second
     * prefetch and is reset on both success and failure.
     */
    public String nextCursor = "";
    public boolean hasMore = false;
    private boolean isPrefetching = false;
    /**
     * Asks the play controller to re-check which visible card should play; the postExposureCheck
     * variants schedule it once the list has settled.
     */
    public final Runnable exposureCheckTask = new Runnable() {
        @Override
        public void run() {
            if (playController != null) {
                playController.checkPlay(true);
            }
        }
    };

    /**
     * Registered on the shared player in initView and removed in onDestroyContentView. A start is
     * forwarded to the view model only when the started item id equals the selected card's id, so
     * playback started elsewhere is ignored.
     */
    public final PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onStarted(String itemId) {
            FeedInfo feed = feedAdapter.getFeed(feedAdapter.getSelectedPosition());
            if (feed != null && TextUtils.equals(feed.getItemId(), itemId)) {
                feedViewModel.onItemStarted(feed);
            }
        }

        @Override
        public void onStopped(String id) {
            // Clears the barrage operate-panel showing flag whenever playback stops.
            BarrageBaseOperateFragment.Companion.setShowing(getActivity(), false);
        }

        @Override
        public void onPaused(String id) {
            // The remaining player callbacks keep the shared default behaviour from
            // PlayerListenerDefaults.
            PlayerListenerDefaults.onPaused(this, id);
        }

        @Override
        public void onResumed(String id) {
            PlayerListenerDefaults.onResumed(this, id);
        }

        @Override
        public void onError(String id, int code, String message) {
            PlayerListenerDefaults.onError(this, id, code, message);
        }

        @Override
        public void onCompleted(String id) {
            PlayerListenerDefaults.onCompleted(this, id);
        }

        @Override
        public void onPlaying(String id) {
            PlayerListenerDefaults.onPlaying(this, id);
        }

        @Override
        public void onBuffering(String id) {
            PlayerListenerDefaults.onBuffering(this, id);
        }
    };

    /**
     * Clears feedShiftFragment when the recording overlay detaches, so onTouchStatus stops
     * forwarding to a fragment that is gone.
     */
    public final FragmentManager.FragmentLifecycleCallbacks shiftFragmentCallback =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    if (f instanceof FeedShiftFragment) {
                        feedShiftFragment = null;
                    }
                }
            };
    public SingChainsViewModel feedViewModel;
    public LottieAnimationView favorAnim;
    /**
     * Counts played favor animations; its parity alternates between two animation asset folders.
     */
    public long favorAnimIndex = 0;
    public ListViewModel listViewModel;
    /**
     * Card callbacks handed to the adapter: touch status goes to the recording overlay, a record
     * press checks the microphone permission, and a grab click starts the grab flow.
     */
    public final FeedItemListener feedItemListener = new FeedItemListener() {
        @Override
        public void onCommentRecordEnable(boolean isEnable) {}

        @Override
        public void onBarrageClick(@Nullable VoiceBarrage voiceBarrage) {
        }

        @Override
        public void onTouchStatus(int status) {
            if (feedShiftFragment != null) {
                feedShiftFragment.onTouchStatus(status);
            }
        }

        @SuppressLint("CheckResult")
        @Override
        public boolean onRecordPressed(@NotNull FeedInfo feed, View view) {
            boolean result = false;
            FragmentActivity fgActivity = getActivity();
            if (fgActivity != null) {
                if (c0.b_2.a(fgActivity, Manifest.permission.RECORD_AUDIO) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // Rewinds 3 s and clamps at zero, for example 10000 ms becomes 7000 ms and
                    // 1200 ms becomes 0.
                    long now = Math.max(0, AccountManager.getInstance().getPlayer().getCurrentPosition() - 3000L);
                    PermissionHelper.INSTANCE.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                            HomeListPicTextFragment.this, isSucceed -> {
                                if (isSucceed) {
                                    ToastUtil.showToast("快来演唱吧");
                                }

                                AccountManager.getInstance().getPlayer().seekTo(now);
                                return p_2.a;
                            });
                } else {
                    showFeedShift(feed, view);
                }
                if (c0.b_2.a(fgActivity, Manifest.permission.RECORD_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED) {
                    result = true;
                }
            }
            return result;
        }

        @Override
        public void onRobMakClick(FeedInfo feed) {
            SingChainsPrepareHelper.Companion.startRobMak(getActivity(), feed.getItemId(),
                    "item_button", robListener);
        }
    };
    /**
     * Lets the recording overlay read and set the shared player's volume. While the overlay is
     * shown or resumed, barrage playback is turned off. showFeedShift attaches this callback after
     * adding the overlay.
     */
    public final FeedShiftFragment.ShiftCallback shiftCallback = new FeedShiftFragment.ShiftCallback() {
        @Override
        public void onStartVolume() {
            AccountManager.getInstance().getPlayer().startVolume();
        }

        @Override
        public float onStopVolume() {
            return AccountManager.getInstance().getPlayer().stopVolume();
        }

        @Override
        public void onShow() {
            barrageViewModel.setBarrageEnable(false);
        }

        @Override
        public void onResume2() {
            barrageViewModel.setBarrageEnable(false);
        }

        @Override
        public void onPause2() {
        }

        @Override
        public void setPlayerVolume(float volume) {
            AccountManager.getInstance().getPlayer().setVolume(volume);
        }

        @Override
        public float getPlayerVolume() {
            return AccountManager.getInstance().getPlayer().getVolume();
        }
    };

    @androidx.annotation.Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container,
                      @androidx.annotation.Nullable Bundle savedInstanceState) {
        // listViewModel is scoped to this fragment, while the chains and barrage view models are
        // scoped to the activity. Registering with EventBus here must stay paired with
        // unregistering in onDestroyContentView, because EventBus throws when the same subscriber
        // registers twice.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_home_list_with_dateline, container, false);
        refreshLayout = rootView.findViewById(R.id.refresh_srl);
        feedRecyclerView = rootView.findViewById(R.id.feed_rv);
        recyclerParentView = rootView.findViewById(R.id.feed_rv_p);
        emptyView = rootView.findViewById(R.id.empty_view);
        favorAnim = rootView.findViewById(R.id.favor_anim);
        recyclerLineView = rootView.findViewById(R.id.ll_rv_line);
        goToCynoZoText = rootView.findViewById(R.id.text_follow_list_go_to_pal_square);
        // The background is found by resource name in the app package at runtime; getIdentifier
        // returns 0 when no such drawable exists.
        goToCynoZoText.setBackgroundResource(getResources().getIdentifier("message_icon_go_to_pal_square", "drawable", AppContext.packageName));
        listViewModel = new ViewModelProvider(this).get(ListViewModel.class);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onContentViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // The order matters: feedViewModel and the barrage objects must exist before initView
        // hands them to the adapter. initDataObservers needs barrageProduceViewModel and
        // listViewModel, and initQueueClickListener needs the adapter that initView creates.
        super.onContentViewCreated(view, savedInstanceState);
        initViewModel();
        initBarrage();
        initView(view);
        initDataObservers();
        initQueueClickListener();
        requireActivity().getSupportFragmentManager().M0(shiftFragmentCallback, false);


    }

    @Override
    public void onRefresh(@androidx.annotation.Nullable wd0.i_2 layout) {
        if (feedRecyclerView != null) {
            feedRecyclerView.startRefresh();
        }
    }

    public final void initViewModel() {
        // Activity-scoped, so other fragments in the same activity see the same chains state, and
        // it is bound to the single shared player.
        feedViewModel = new ViewModelProvider(requireActivity()).get(SingChainsViewModel.class);
        feedViewModel.bindPlayer(AccountManager.getInstance().getPlayer());
    }

    /**
     * The barrage view model starts inactive and receives both the produce and list observers
     * before BarrageView is built around all three; the factories can be overridden by subclasses.
     */
    public final void initBarrage() {
        barrageViewModel = createBarrageViewModel();
        barrageProduceViewModel = createBarrageListViewModel();
        barrageListener = new TextBarrageViewModel();
        barrageViewModel.attachPlayer(AccountManager.getInstance().getPlayer());
        barrageViewModel.setActive(false);
        barrageViewModel.addObserver(barrageProduceViewModel);
        barrageViewModel.addObserver(barrageListener);
        barrageView = new BarrageView(barrageViewModel, barrageProduceViewModel, barrageListener, requireActivity(),
                getLifecycle());
    }

    /**
     * Builds the adapter, layout manager, play controller and scroll listeners, then the login
     * state decides whether to start a refresh or show the login empty view.
     */
    public final void initView(View rootView) {
        recyclerLineView.setVisibility(View.GONE);

        initPlayUploadRecyclerView(rootView);
        refreshLayout.K(this);
        goToCynoZoText.setOnClickListener(this::onGoToCynoZoClick);

        feedAdapter = new FeedPlayController(getActivity(), "followed_feed");
        feedAdapter.setShowInUserPage(isShowInUserPage());
        feedAdapter.setChainsViewModel(feedViewModel);
        feedAdapter.setFeedItemListener(feedItemListener);
        feedAdapter.setBarrageView(barrageView);
        feedAdapter.setBarrageViewModel(barrageViewModel);
        feedAdapter.setBarrageListViewModel(barrageProduceViewModel);
        AccountManager.getInstance().getPlayer().addListener(playerListener);

        SpeedScrollLinearLayoutManager layoutManager = new SpeedScrollLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        feedRecyclerView.getRecyclerView().setLayoutManager(layoutManager);

        feedRecyclerView.getRecyclerView().setClipToPadding(false);

        playController = new PlayController();
        playController.attach(feedRecyclerView.getRecyclerView());
        // On every scroll, a favor overlay that passes the u() check goes through m() and is set
        // GONE, so it never trails behind the moving list.
        feedRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (favorAnim != null && favorAnim.u()) {
                    favorAnim.m();
                    favorAnim.setVisibility(View.GONE);
                }
            }
        });
        exposureLogListener.setRecyclerView(feedRecyclerView.getRecyclerView());
        feedRecyclerView.getRecyclerView().addOnScrollListener(exposureLogListener);
        if (feedRecyclerView.getRecyclerView().getItemAnimator() != null) {
            ((u_2) feedRecyclerView.getRecyclerView().getItemAnimator()).S(false);
        }
        feedRecyclerView.setAdapter(feedAdapter);
        // Load more clears the error view and continues from nextCursor, while a pull refresh goes
        // through refresh() and its empty cursor.
        feedRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                hideErrorView();
                loadFeeds(nextCursor);
            }

            @Override
            public void onRefresh() {
                refresh();
            }
        });

        feedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onTopReplyLike(FeedInfo info) {
                toggleTopReplyLike(info);
            }

            @Override
            public void onShare(FeedInfo info) {
                feedPresenter.onShare(info);
            }

            @Override
            public void onFavor(FeedInfo feed, Point p) {
                feedPresenter.onFavor(feed, p);
            }

            @Override
            public void onFollow(FeedInfo feed, KwaiLottieAnimationView followBtn) {
                feedPresenter.onFollow(feed, followBtn);
            }

            @Override
            public void onMore(FeedInfo feed) {
                feedPresenter.onMore(feed, true);
            }

            // pausedItemId marks a card the user paused by hand. A play click clears it, a pause
            // click sets it, and onPageVisible compares it with the selected card so a user-paused
            // card is not restarted.
            @Override
            public void onPlayClick() {
                if (playController != null) {
                    playController.pausedItemId = null;
                }
            }

            @Override
            public void onPhotoClick(FeedInfo info) {
                // Shows the card's single cover URL in the full-screen photo preview.
                PhotoPreviewFragment.Companion.show(requireActivity(), t_2.e(new String[]{info.getCoverUrl()}));
            }

            @Override
            public void onPauseClick(String mediaId) {
                if (playController != null) {
                    playController.pausedItemId = mediaId;
                    playController.reset();
                }
            }

            @Override
            public void onBarragePkgClick(FeedInfo info) {
                acceptGift(info);
            }
        });


        // The login state alone picks the first screen: logged in starts a refresh, logged out
        // turns off load-more and shows the login prompt.
        if (ServiceLocator.INSTANCE.getService(UserService.class).isLogin()) {
            feedRecyclerView.startRefresh();
            showContentView();
        } else {
            feedRecyclerView.setHasMore(false);
            showLoginEmptyView();
        }
    }

    /**
     * Likes or unlikes the card's top comment on the server and updates the count only after
     * success: the count read before the request becomes likeCount + 1 or - 1, so 5 becomes 6 on
     * like. Failures are ignored and the card keeps its old state.
     */
    public final void updateCommentLike(FeedInfo info, boolean isLike) {
        final FeedCmtInfo.Info rootCmt = info.getCmtInfo().getRootCmt();
        int likeCount = rootCmt.getLikeCnt();
        final int contentType = rootCmt.getContentType();
        final int commentId = rootCmt.getCmtId();

        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("itemId", info.getItemId());
        requestBody.put("cmtId", String.valueOf(commentId));

        if (isLike) {
            // The like endpoint takes an extra empty map before the body, while the cancel
            // endpoint takes only the body; both carry itemId and cmtId.
            FeedDataClient.INSTANCE.getRxService().commentLike(new HashMap<>(), requestBody).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(none -> {
                                feedAdapter.updateCommentLike(new ListCommentLikeUpdateEvent(
                                        info.getItemId(),
                                        commentId,
                                        contentType,
                                        likeCount + 1,
                                        true
                                ));
                            },
                            throwable -> {

                            });
        } else {
            FeedDataClient.INSTANCE.getRxService().commentCancelLike(requestBody).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(none -> {
                                feedAdapter.updateCommentLike(new ListCommentLikeUpdateEvent(
                                        info.getItemId(),
                                        commentId,
                                        contentType,
                                        likeCount - 1,
                                        false
                                ));
                            },
                            throwable -> {

                            });

        }
    }

    /**
     * 刷新
     */
    public void refreshData() {
        refresh();
    }

    /**
     * 礼包接收
     */
    @SuppressLint("CheckResult")
    public final void acceptGift(FeedInfo i) {
        showProgressDialog("正在接收礼包", false);
        FeedDataClient.INSTANCE.getRxService().recoAndacceptPkgDanmus(i.getItemId())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressDialog();
                    ToastUtil.showToast("已收下～");
                    barrageViewModel.addBarrages(response.danmuInfo);
                    AccountManager.getInstance().getPlayer().seekTo(0L);
                    CommentUpdateEvent event = new CommentUpdateEvent(i.getTotalReplyCnt() + response.danmuInfo.size());
                    event.videoId = i.getItemId();
                    onRetrieveCommentUpdate(event);
                }, throwable -> {
                    dismissProgressDialog();
                    ToastUtil.showToast("礼包接收失败了，下次再试试吧");
                });
    }

    /**
     * All observers use the view lifecycle owner, so they stop when the content view is destroyed
     * and are registered again after a new view is created.
     */
    public final void initDataObservers() {
        barrageProduceViewModel.getInputVisible().observe(getViewLifecycleOwner(), this::onInputVisibleChanged);
        barrageProduceViewModel.getBarrageList().observe(getViewLifecycleOwner(), this::onBarrageListChanged);
        barrageProduceViewModel.getOperateShow().observe(getViewLifecycleOwner(), this::onOperateShow);
        barrageViewModel.getFavorState().observe(getViewLifecycleOwner(), this::onFavorStateChanged);
        listViewModel.getRecommendList().observe(getViewLifecycleOwner(), this::onRecommendListChanged);
        listViewModel.getRefreshState().observe(getViewLifecycleOwner(), this::onRefreshStateChanged);
    }

    /**
     * Any refresh state other than 2 while the fragment is visible restarts the 180000 ms timer,
     * replacing a pending run.
     */
    private void onRefreshStateChanged(Integer refreshTime) {
        if (refreshTime.intValue() != 2 && isVisible()) {
            refreshHandler.removeCallbacks(refreshTask);
            refreshHandler.postDelayed(refreshTask, 180000L);
        }
    }

    /**
     * The user-page subclass ignores recommendations. An empty result clears them from the
     * adapter; otherwise they are set and the first video card's play permission is checked again,
     * since insertion can move it.
     */
    private void onRecommendListChanged(List recData) {
        if (this instanceof UserPicTextFragment) {
            return;
        }
        if (CollectionUtil.isEmpty(recData)) {
            feedAdapter.clearRecommendUsers();
        } else {
            feedAdapter.setRecommendUsers(recData);
            updateFirstVideoState(feedRecyclerView.getRecyclerView(), RecyclerView.SCROLL_STATE_IDLE);
        }
    }


    /**
     * Repeated fast clicks are dropped. The prompt hides, the click is reported, a refresh event
     * is posted, and the router opens the feed tab's bottle page.
     */
    protected void onGoToCynoZoClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        goToCynoZoText.setVisibility(View.GONE);
        KanasReporter.reportOperationTask("GO_KUOLIE_SQUARE_BUTTON");
        EventBus.getDefault().post(new RefreshCynoZoEvent());
        ServiceLocator.INSTANCE.build("hisense://app/link").withParam("router_request_build_uri", "imv://tab/feed?tab=bottle").navigate(requireContext());
    }

    /**
     * Pauses playback, stops the periodic refresh, cancels the pending play check and turns off
     * exposure logging; the adapter is marked hidden only when the fragment itself is no longer
     * visible.
     */
    @Override
    public void onPageInvisible(boolean isSupportVisible) {
        super.onPageInvisible(isSupportVisible);
        if (playController != null) {
            playController.pause();
        }
        refreshHandler.removeCallbacks(refreshTask);
        if (!isFragmentVisible() && feedAdapter != null) {
            feedAdapter.setPageVisible(false);
        }
        removeExposureCheck();
        exposureLogListener.setVisibleToUser(false);
    }

    /**
     * Resumes the player and controller and runs refreshTask at once. When a card is selected and
     * laid out, a null feed or a card paused by the user is only rebound; any other card gets its
     * pause mark cleared and playback restarted. A selected card not laid out gets a check on the
     * next frame, and no selection waits for the remove animation.
     */
    @Override
    public void onPageVisible(boolean isSupportVisible) {
        super.onPageVisible(isSupportVisible);
        AccountManager.getInstance().getPlayer().resume();
        if (playController != null) {
            playController.resume();
        }
        refreshHandler.post(refreshTask);
        if (isFragmentVisible() && feedAdapter != null) {
            feedAdapter.setPageVisible(true);
            int index = feedAdapter.getSelectedPosition();
            if (index >= 0) {
                View itemView = feedRecyclerView.getRecyclerView().getLayoutManager().findViewByPosition(index);
                if (itemView == null) {
                    postExposureCheck();
                } else {
                    BaseFeedInfo data = feedAdapter.getFeed(index);
                    if (data == null
                            || TextUtils.equals(playController.pausedItemId, data.getItemId())) {
                        feedAdapter.notifyItemChanged(index);
                        AccountManager.getInstance().getPlayer().resume();
                    } else {
                        playController.pausedItemId = null;
                        RecyclerView.ViewHolder vh = feedRecyclerView.getRecyclerView().getChildViewHolder(itemView);
                        if (vh instanceof ItemHolder) {
                            ((ItemHolder) vh).startPlay(true);
                        }
                    }
                }
            } else {
                postExposureCheckAfterRemove();
            }
        }

        exposureLogListener.setVisibleToUser(true);

        PageSource.currentTab = "feed";
    }


    /**
     * The page name comes from a UserPageFragment parent when there is one; user pages always log
     * with a tag count of 0 and the "dynamic" type, and other pages log the description view's tag
     * count or 0 when it is missing.
     */
    public void logFeedExposure(FeedInfo info, EmojiTextView tv_desc_view) {
        String pageName = getParentFragment() instanceof UserPageFragment ?
                ((UserPageFragment) getParentFragment()).getPageName() : "followed_feed";

        boolean isUserPage = getParentFragment() instanceof UserPageFragment;
        if (!isUserPage) {
            if (tv_desc_view != null) {
                FeedLogHelper.logFeedShow(pageName, info, tv_desc_view.getTagCnt());
            } else {
                FeedLogHelper.logFeedShow(pageName, info, 0);
            }
        } else {
            FeedLogHelper.logUserFeedShow(pageName, info, 0, "dynamic");
        }
    }

    /**
     * Opens the recording overlay over the whole activity content, starting from the card's shift
     * container and moving to its bottom button. It returns early if the activity is finishing,
     * the container is missing or the context is null. The player is paused first, and its index
     * and position are captured for the recording.
     */
    public final void showFeedShift(FeedInfo feedInfo, View parentView) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        final KtvPlayer ktvPlayer = AccountManager.getInstance().getPlayer();
        if (!ktvPlayer.isPaused()) {
            ktvPlayer.pause();
        }
        int position = ktvPlayer.getCurrentIndex();
        AppCompatActivity fgActivity = (AppCompatActivity) getContext();
        ConstraintLayout cl = parentView.findViewById(R.id.shift_container);
        CommentRecordButton fl = parentView.findViewById(R.id.feed_bottom_button);
        if (cl == null || fgActivity == null) {
            return;
        }
        int[] cLocation = new int[2];
        cl.getLocationOnScreen(cLocation);
        int[] flLocation = new int[2];
        fl.getLocationOnScreen(flLocation);
        // A non-null result for the "FEED_SHIFT" tag stops here, so at most one overlay exists at
        // a time.
        if (fgActivity.getSupportFragmentManager().Y("FEED_SHIFT") != null) {
            return;
        }
        FeedShiftFragment feed = new FeedShiftFragment();
        // The field is set before the overlay is added so touch status from the card reaches it at
        // once; the detach callback clears it again.
        feedShiftFragment = feed;
        feedShiftFragment.setAnimationName("record_comment_pressed_friends_followed");
        feedShiftFragment.setOriginalLocation(cLocation);
        feedShiftFragment.setShiftLayout(cl);
        feedShiftFragment.setTargetLocation(flLocation);
        feedShiftFragment.setAvatarPosition(flLocation[0], flLocation[1]);
        fgActivity.getSupportFragmentManager().i().c(android.R.id.content, feed,
                "FEED_SHIFT").l();
        feedShiftFragment.setShiftListener(shiftCallback);
        feedShiftFragment.openBarrageRecording(feedInfo, position, ktvPlayer.getCurrentPosition(),
                System.currentTimeMillis(), new HashMap<>(),
                feedInfo.isPressedInEmpty);
    }

    /**
     * Each post removes any queued check first, so only one play check is ever pending.
     */
    public final void postExposureCheck() {
        removeExposureCheck();
        feedRecyclerView.post(exposureCheckTask);
    }

    /**
     * Waits for two durations read from the item animator plus 100 ms; if they were 120 and 250
     * ms, the check would run 470 ms after the insert.
     */
    public final void postExposureCheckAfterAdd() {
        removeExposureCheck();
        long delay = feedRecyclerView.getRecyclerView().getItemAnimator().l()
                + feedRecyclerView.getRecyclerView().getItemAnimator().n() + 100;
        feedRecyclerView.postDelayed(exposureCheckTask, delay);

    }

    /**
     * Same idea for removals, using the animator's removal-related durations plus 100 ms.
     */
    public final void postExposureCheckAfterRemove() {
        removeExposureCheck();
        long delay = feedRecyclerView.getRecyclerView().getItemAnimator().o()
                + feedRecyclerView.getRecyclerView().getItemAnimator().n()
                + 100;
        feedRecyclerView.postDelayed(exposureCheckTask, delay);
    }

    public final void removeExposureCheck() {
        feedRecyclerView.removeCallbacks(exposureCheckTask);
    }

    @Override
    public boolean shouldLazyInit() {
        return true;
    }

    /**
     * Always reloads from the first page by passing an empty cursor.
     */
    @Override
    public void refresh() {
        super.refresh();
        loadFeeds("");
    }

    /**
     * Does nothing without a current user id. The subscription is both bound to DESTROY_VIEW and
     * added to disposables, and the cursor is passed on so onFeedsLoaded can tell a first page
     * from a load-more.
     */
    public void loadFeeds(String cursor) {
        if (TextUtils.isEmpty(ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId())) {
            return;
        }

        FeedTracker.onFeedRequestStart(false);

        disposables.add(FeedDataClient.INSTANCE.getRxService().getTrendingInfoList(cursor)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feedInfoList -> onFeedsLoaded(feedInfoList, cursor),
                        this::onFeedLoadFailed));

    }

    /**
     * hideLoading runs at once, and the rest runs 350 ms later and is skipped if the fragment has
     * lost its context by then. An empty cursor clears the unread badge, updates the empty state
     * and replaces the list; any other cursor appends.
     */
    public void onFeedsLoaded(FeedPageResult result, String cursor) {
        hideLoading();
        mainHandler.postDelayed(() -> {
            if (getContext() == null) {
                return;
            }
            FeedTracker.onFeedCoverRequestSuccess(false);
            refreshLayout.f();
            feedRecyclerView.setRefreshCompleted();
            boolean isLoadMore = false;
            if (TextUtils.isEmpty(cursor)) {
                clearHomeUnreadCount();
                updateEmptyState(result.getFeedList());
            } else {
                isLoadMore = true;
            }
            isPrefetching = false;
            nextCursor = result.getNextCursor();
            hasMore = result.isHasMore();
            feedRecyclerView.setHasMore(result.isHasMore());
            feedAdapter.setFeeds(result.getFeedList(), isLoadMore);
            // Only the first non-load-more page before hasLoaded turns true places a parked feed;
            // when index 0 holds an item of type 27, that item keeps the top and the feed goes to
            // index 1.
            if (!isLoadMore && !hasLoaded) {
                if (feedPresenter.getPendingFeed() != null) {
                    int pos = 0;
                    final BaseFeedInfo firstItem;
                    if (feedAdapter.getItemCount() > 0
                            && (firstItem = feedAdapter.getItem(0)) != null
                            && firstItem.getItemType() == 27) {
                        pos = 1;
                    }
                    feedAdapter.addFeed(feedPresenter.getPendingFeed(), pos);
                    feedPresenter.setPendingFeed(null);
                }
            }

            // A first page resets the selection to -1 and stops the player only while the fragment
            // is visible, so a background refresh does not cut off playback owned by another page.
            if (!isLoadMore) {
                if (isFragmentVisible()) {
                    AccountManager.getInstance().getPlayer().stop();
                }

                feedAdapter.setSelected(-1);
            }
            hasLoaded = true;

            // After a first page: exposure logging restarts, the first video card is re-evaluated,
            // the controller resumes only if the fragment is resumed, and a play check is queued.
            if (!isLoadMore) {
                exposureLogListener.loadFirstTime();
                updateFirstVideoState(feedRecyclerView.getRecyclerView(), RecyclerView.SCROLL_STATE_IDLE);
                if (playController != null && isResumed()) {
                    playController.resume();
                }
                postExposureCheck();
            }
        }, 350L);
    }

    /**
     * Resets the prefetch guard and ends both refresh indicators. Non-silent errors are shown, and
     * the error view replaces the list only when the list is empty, so cards already loaded stay
     * on screen.
     */
    public void onFeedLoadFailed(Throwable error) {
        isPrefetching = false;
        hideLoading();
        FeedTracker.onFeedCoverRequestFailed(false, error);

        refreshLayout.f();
        feedRecyclerView.setRefreshCompleted();
        if (!ErrorReporter.isSilent(error)) {
            ErrorReporter.showError(error);
        }
        if (feedAdapter.getItemCount() == 0) {
            showErrorView();
        }
    }

    /**
     * The home unread badge is reset only when the parent is HomeFragment and this tab is visible.
     */
    public final void clearHomeUnreadCount() {
        final Fragment parentFight = getParentFragment();
        if (parentFight instanceof HomeFragment && isFragmentVisible()) {
            ((HomeFragment) parentFight).updateUnreadCount(0);
        }
    }

    @Override
    public void onRefreshComplete() {
        refreshLayout.q();
    }

    /**
     * Also called after a TrendingDetailAddEvent insert, so the newly placed card is scrolled into
     * view.
     */
    @Override
    public void onLoadComplete() {
        feedRecyclerView.scrollToTop();
    }

    /**
     * Rebinds the favored card if it is still in the list, then plays the overlay centred on the
     * touch point in a square as wide as the screen. It is raised by 44 dp plus the status bar.
     * With width 1080, point (540, 900), 44 dp as 132 px and a 72 px bar, x = 0 and y = 900 - 540
     * - 204 = 156. A null point skips the animation.
     */
    @Override
    public void showFavorAnimation(FeedInfo info, Point point) {
        int index = feedAdapter.getFeedList().indexOf(info);
        if (index >= 0 && index < feedAdapter.getItemCount()) {
            feedAdapter.notifyItemChanged(index);
        }
        if (point == null) {
            return;
        }
        if (favorAnim.u()) {
            favorAnim.m();
        }
        int width = DisplayUtils.getScreenWidth();
        int height = DisplayUtils.getScreenWidth();
        favorAnim.setX(point.x - (width >> 1));
        favorAnim.setY(point.y - (height >> 1) - (DisplayUtils.dpToPx(44.0F) + DisplayUtils.getStatusBarHeight()));
        favorAnim.getLayoutParams().width = width;
        favorAnim.getLayoutParams().height = height;
        // 两套点赞动画交替播放
        long animIndex = favorAnimIndex % 2L;
        favorAnim.setAnimation(String.format(Locale.CHINA, "lottie/double_click_favor/%d/data.json", Long.valueOf(animIndex)));
        favorAnim.setImageAssetsFolder(String.format(Locale.CHINA, "lottie/double_click_favor/%d/images", Long.valueOf(animIndex)));
        favorAnimIndex += 1L;
        favorAnim.y();
        // The listener shows the overlay when the animation starts and makes it INVISIBLE when it
        // ends.
        favorAnim.k(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                favorAnim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                favorAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        favorAnim.setVisibility(View.VISIBLE);
        favorAnim.x();
    }

    /**
     * Shows the no-follow empty view when the page data is empty and hides it otherwise; with no
     * context nothing changes.
     */
    public void updateEmptyState(List<FeedInfo> data) {
        if (getContext() == null) {
            return;
        }
        final boolean isFeedEmpty = NumberFormatUtil.isEmpty(data);
        if (isFeedEmpty) {
            // 空状态
            emptyView.showEmpty(getString(R.string.no_follow), R.drawable.image_placeholder_follow);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void addFeed(FeedInfo info) {
        addFeedAt(info, -1);
    }

    /**
     * A public user work (publicFlag 1) or a user dynamic shows the published tip while the
     * activity is alive. A negative position falls back to the index from the layout manager's
     * l(), clamped to 0, and position 0 moves to 1 when a type-27 item leads the list. The card is
     * inserted, the selection cleared, the controller reset, and a play check waits for the add
     * animation.
     */
    public void addFeedAt(FeedInfo feed, int position) {
        FragmentActivity activity;
        if ((activity = getActivity()) != null && !getActivity().isFinishing() && feed != null) {
            if (feed.isUserWorkType() && feed.getPublicFlag() == 1) {
                FeedWorkHelper.showPublishedTip(getActivity());
            } else if (feed.isUserDynamicType()) {
                FeedWorkHelper.showPublishedTip(getActivity());
            }
        }

        if (feed == null) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        hideErrorView();

        int newPos = ((LinearLayoutManager) feedRecyclerView.getLayoutManager()).l();

        if (newPos < 0) {
            newPos = 0;
        }
        if (position < 0) {
            position = newPos;
        }

        if (position == 0 && feedAdapter.getItemCount() > 0
                && feedAdapter.getItem(0).getItemType() == 27) {
            position = 1;
        }
        feedRecyclerView.getRecyclerView().scrollToPosition(position);

        feedAdapter.addFeed(feed, position);
        feedAdapter.setSelected(-1);

        playController.reset();

        postExposureCheckAfterAdd();
    }

    /**
     * After removing by id, a play check is queued only when the fragment is visible. A prefetch
     * starts when fewer than 3 items follow the layout manager's p() position and more pages
     * exist, nothing is loading and no prefetch is running; for example 20 items with p() at 18
     * leaves 2 and triggers a load.
     */
    @Override
    public void removeFeed(FeedInfo feedInfo) {
        if (feedAdapter != null && feedInfo != null) {
            feedAdapter.removeById(feedInfo.getItemId());

            if (isFragmentVisible()) {
                postExposureCheckAfterRemove();
            }
        }

        int newPos = ((LinearLayoutManager) feedRecyclerView.getLayoutManager()).p();

        if (feedAdapter.getFeedList().size() - newPos < 3 && hasMore && !feedRecyclerView.isLoadingMore()
                && !isPrefetching) {
            isPrefetching = true;
            loadFeeds(nextCursor);
        }
    }

    /**
     * Only a VideoPlayHolder at adapter position 0 is affected. It is disabled while scrolling or
     * without a linear layout manager, and when idle it may play only if l() reports index 0 and
     * the fragment is visible.
     */
    public final void updateFirstVideoState(RecyclerView recyclerView, int state) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder vh = findViewHolderAt(0);
        if (vh instanceof VideoPlayHolder) {
            if (state != RecyclerView.SCROLL_STATE_IDLE
                    || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                if (findViewHolderAt(0) instanceof VideoPlayHolder) {
                    ((VideoPlayHolder) vh).setPlayEnabled(false);
                }
                return;
            }

            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int index = lm.l();
            if (index == 0) {
                ((VideoPlayHolder) vh).setPlayEnabled(isFragmentVisible());
            } else {
                ((VideoPlayHolder) vh).setPlayEnabled(false);
            }
        }
    }

    /**
     * Tears down in a set order: delayed work is dropped, the bus unregistered, the adapter
     * detached, the player listener removed and subscriptions cleared. playController is nulled
     * after release, so the null checks elsewhere guard later callbacks.
     */
    @Override
    public void onDestroyContentView() {
        super.onDestroyContentView();
        mainHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        feedRecyclerView.getRecyclerView().setAdapter(null);
        AccountManager.getInstance().getPlayer().removeListener(playerListener);
        disposables.clear();
        removeExposureCheck();
        if (playController != null) {
            playController.release();
            playController = null;
        }

        if (barrageView != null) {
            barrageView.release();
        }
        requireActivity().getSupportFragmentManager().e1(shiftFragmentCallback);
    }

    /**
     * Both factories return activity-scoped instances, so every fragment in the activity shares
     * one barrage state unless a subclass overrides them.
     */
    public BarrageViewModel createBarrageViewModel() {
        return new ViewModelProvider(getActivity()).get(BarrageViewModel.class);
    }

    public BarrageListViewModel createBarrageListViewModel() {
        return new ViewModelProvider(getActivity()).get(BarrageListViewModel.class);
    }

    public final void initQueueClickListener() {
        feedAdapter.setOnQueueClickListener((tag, localMedia) -> {
            onQueueClick(tag, localMedia);
        });
    }

    /**
     * The jump helper gets the first chance at the queued media; only when it does not handle it,
     * and the tag is a FeedInfo, does the grab flow start with the "item_queue" source.
     */
    private void onQueueClick(Object tag, Object localMedia) {
        if (ItemJumpHelper.INSTANCE.handle(localMedia, requireActivity(), FeedLogHelper.PosType.ITEM_FEED)) {
            return;
        }
        if (tag instanceof FeedInfo) {
            SingChainsPrepareHelper.Companion.startRobMak(getActivity(), ((FeedInfo) tag).getItemId(),
                    "item_queue", robListener);
        }
    }

    /**
     * When isShowUploadingView returns false the upload list is never created and stays null,
     * which onLogout checks for.
     */
    public final void initPlayUploadRecyclerView(View rootView) {
        if (!isShowUploadingView()) {
            return;
        }
        uploadRecyclerView = new VideoUploadingRecyclerView(getContext());
        uploadRecyclerView.setFragment(this);
        FrameLayout container = rootView.findViewById(R.id.fl_home_list_upload_container);
        container.addView(uploadRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public boolean isShowUploadingView() {
        return true;
    }

    public boolean isShowInUserPage() {
        return false;
    }

    /**
     * Cancel from the save popup: onSaveFinished with nulls closes the popup without a share
     * popup, then the presenter cancels the save.
     */
    protected void returnHome(View view) {
        onSaveFinished(null, null);
        feedPresenter.cancelSave();
    }

    private void onInputVisibleChanged(Boolean keyboardVisible) {
        FeedItemHolder itemHolder = getCurrentItemHolder();
        if (itemHolder instanceof ItemHolder) {
            ((ItemHolder) itemHolder).setInputVisible(keyboardVisible);
        }
    }

    /**
     * Runs only when no voice barrage is current: the selected card's input is hidden and the
     * offset fragment is shown.
     */
    private void onBarrageListChanged(List barrages) {
        if (barrageViewModel.getCurrentVoiceBarrage() == null) {
            FeedItemHolder itemHolder = getCurrentItemHolder();
            if (itemHolder instanceof ItemHolder) {
                ((ItemHolder) itemHolder).setInputVisible(false);
            }
            BarrageOffsetFragment.Companion.show(getActivity());
        }
    }

    private void onOperateShow(Boolean isVisible) {

        BarrageBaseOperateFragment.Companion.setShowing(getActivity(), isVisible);

    }

    /**
     * Any favor state other than 0 turns the presenter's barrage flag on.
     */
    private void onFavorStateChanged(Integer status) {
        feedPresenter.setBarrageOn(status.intValue() != 0);
    }

    public final FeedItemHolder getCurrentItemHolder() {
        return getItemHolder(feedAdapter.getSelectedPosition());
    }

    /**
     * Any holder found at the position is cast to FeedItemHolder; a position that is not laid out
     * gives null.
     */
    public final FeedItemHolder getItemHolder(int position) {
        RecyclerView.ViewHolder viewHolder = feedRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            return (FeedItemHolder) viewHolder;
        }
        return null;
    }

    /**
     * Returns null when the recycler, its inner view or its layout manager is missing, or when the
     * position has no laid-out view.
     */
    public final RecyclerView.ViewHolder findViewHolderAt(int position) {
        if (feedRecyclerView == null || feedRecyclerView.getRecyclerView() == null
                || feedRecyclerView.getRecyclerView().getLayoutManager() == null) {
            return null;
        }
        View view = feedRecyclerView.getRecyclerView().getLayoutManager().findViewByPosition(position);
        if (view != null) {
            return feedRecyclerView.getRecyclerView().getChildViewHolder(view);
        }

        return null;
    }

    public final void showContentView() {
        emptyView.setVisibility(View.GONE);
        refreshLayout.h(true);
    }

    /**
     * Turning off load-more here keeps a scroll to the bottom from requesting pages for a
     * logged-out user.
     */
    public final void showLoginEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showAction(getString(R.string.no_login), getString(R.string.to_login));
        emptyView.setOnBtnActionClickListener(this::onLoginClick);
        refreshLayout.h(false);
        feedRecyclerView.setHasMore(false);
    }

    /**
     * Sends the opposite of the top comment's current like flag.
     */
    public final void toggleTopReplyLike(FeedInfo info) {
        if (info.getCmtInfo().getRootCmt().getLike()) {
            updateCommentLike(info, false);
        } else {
            updateCommentLike(info, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent loginEvent) {
        if (loginEvent == null) {
            return;
        }

        feedRecyclerView.startRefresh();
        showContentView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent logoutEvent) {
        // Clearing the adapter with null drops every card before the login prompt appears; a
        // pending upload list is cleared too.
        if (logoutEvent == null) {
            return;
        }
        feedAdapter.setFeeds(null, false);
        showLoginEmptyView();
        if (uploadRecyclerView != null) {
            uploadRecyclerView.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent followEvent) {
        if (followEvent == null) {
            return;
        }
        if (TextUtils.isEmpty(followEvent.mTargetUserId)) {

        } else {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedSingChainsUpdate(RefreshSingChainsEvent event) {
        SingChainsPrepareHelper.Companion.updateAdapterVoice(feedAdapter, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoNotExistEvent(VideoInfoEvent.VideoNotExistEvent event) {
        // Events without an item id are ignored, and a play check is queued only when a card was
        // actually removed and the fragment is visible.
        if (event == null || TextUtils.isEmpty(event.itemId)) {
            return;
        }
        if (feedAdapter != null && feedAdapter.removeById(event.itemId) && isFragmentVisible()) {
            postExposureCheckAfterRemove();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeSucceed(ListCommentLikeUpdateEvent event) {
        feedAdapter.updateCommentLike(event);
    }

    /*带录屏分享 -》 刷新当前界面*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenRecorderShareEvent(ScreenRecorderShareEvent event) {
        // Copies the new share count onto the first card whose item id matches and rebinds only
        // that card.
        if (event == null) {
            return;
        }
        List<FeedInfo> feedInfos = feedAdapter.getFeedList();
        if (feedInfos == null || feedInfos.isEmpty()) {
            return;
        }

        int changedPosition = -1;

        for (int i = 0; i < feedInfos.size(); i++) {
            FeedInfo feedInfo = feedInfos.get(i);
            if (TextUtils.equals(feedInfo.getItemId(), event.getFeedInfo().getItemId())) {
                changedPosition = i;
                feedInfo.shareCnt = event.getFeedInfo().shareCnt;
                new StringBuilder().append("list:  mFeed.shareCnt  ").append(feedInfo.shareCnt);
                break;
            }
        }

        if (changedPosition < 0) {
            return;
        }
        feedAdapter.notifyItemChanged(changedPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFavorEvent(VideoFavorEvent event) {
        if (feedAdapter != null) {
            feedAdapter.onVideoFavor(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FeedDetailEvent.FavorStateUpdateEvent event) {
        if (feedAdapter != null) {
            feedAdapter.onFavorStateUpdate(event);
        }
    }

    /**
     * Always drops the foreground listener and closes the popup. The share popup appears only with
     * a feed, a non-empty image error message and this fragment's activity on top of the stack.
     */
    @Override
    public void onSaveFinished(FeedInfo feedInfo, String imageErrorMsg) {
        HisenseActivityManager.Companion.removeForegroundListener(foregroundListener);
        if (progressPopup != null) {
            progressPopup.dismiss();
            progressPopup = null;
        }
        if (feedInfo != null
                && !TextUtils.isEmpty(imageErrorMsg) && getActivity() != null
                && Objects.equals(ActivityStackManager.getInstance().getTopActivity(), getActivity())) {
            SharePopupManager.INSTANCE.show(getActivity(), feedInfo, imageErrorMsg);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(DeleteEvent event) {
        final FeedInfo feedInfo = event.feedInfo;
        if (feedInfo != null) {
            removeFeed(feedInfo);
        }
    }

    /**
     * Places the uploaded feed at the current scroll position. A first work on a page other than
     * the user page shows the go-to prompt 2 s later, but only if the fragment is still resumed by
     * then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoUploadFinish(VideoUploadFinishEvent event) {
        if (event == null) {
            return;
        }
        onVideoUploaded(event.feedInfo);
        showContentView();
        if (event.firstWork && !(this instanceof UserPicTextFragment)) {
            mainHandler.postDelayed(this::showGoToCynoZoIfResumed, 2000);
        }
    }

    private void showGoToCynoZoIfResumed() {
        if (isResumed()) {
            animateGoToCynoZo(true, 0);
        }
    }

    public void onVideoUploaded(FeedInfo info) {
        addFeed(info);
    }

    /**
     * Showing slides the prompt in from 144 dp to 0 over 280 ms, and its end action starts the
     * slide-out with a 5000 ms start delay, after which the prompt is set GONE. A count of 0 or
     * less leaves the number out of the text.
     */
    @SuppressLint("SetTextI18n")
    public final void animateGoToCynoZo(boolean isShow, long delay) {
        if (isShow) {
            KanasReporter.reportElementShowWithBundle("GO_KUOLIE_SQUARE_BUTTON", new Bundle());
            goToCynoZoText.setTranslationX(DisplayUtils.dpToPx(144));
            goToCynoZoText.setVisibility(View.VISIBLE);
            long xiaoko = ServiceLocator.INSTANCE.getService(ImageService.class).getPalCount();
            String xiaokoDesc = xiaoko > 0 ? NumberFormatUtil.format(xiaoko) : "";
            goToCynoZoText.setText(xiaokoDesc + "森友在扩列");
            goToCynoZoText.animate().translationX(0)
                    .setDuration(280)
                    .setStartDelay(delay)
                    .withEndAction(this::onGoToCynoZoShown)
                    .start();
        } else {
            goToCynoZoText.animate().translationX(DisplayUtils.dpToPx(144))
                    .setDuration(280)
                    .setStartDelay(delay)
                    .withEndAction(this::onGoToCynoZoHidden)
                    .start();
        }
    }

    private void onGoToCynoZoShown() {
        animateGoToCynoZo(false, 5000);
    }

    private void onGoToCynoZoHidden() {
        goToCynoZoText.setVisibility(View.GONE);
    }

    @Override
    public boolean isHandleMiniPlayerViewVisible() {
        return true;
    }

    public SaveAlbumPopup progressPopup;

    /**
     * Added when the save popup first appears and removed in onSaveFinished; it only reports the
     * app going to the background while saving.
     */
    public HisenseActivityManager.ForegroundStateChangeListener foregroundListener = HomeListPicTextFragment::onForegroundChanged;

    private static void onForegroundChanged(boolean isForeground) {
        if (!isForeground) {
            Bundle bundle = new Bundle();
            bundle.putString("click_area", "background");
            KanasReporter.reportOperationTaskWithParams("VIDEO_SAVE_ALBUM_POPUP", bundle);
        }
    }

    /**
     * The first call creates the popup with the status text, registers the foreground listener and
     * reports the popup; later calls update progress truncated to int (42.7 becomes 42), mark it
     * unfinished and replace the message.
     */
    @Override
    public void onProgress(double progress, String status, String imageErrMsg) {
        if (progressPopup != null) {
            progressPopup.setProgress((int) progress);
            progressPopup.setFinished(false);
            progressPopup.setMessage(status);
            return;
        }
        HisenseActivityManager.Companion.addForegroundListener(foregroundListener);
        KanasReporter.reportElementShow("VIDEO_SAVE_ALBUM_POPUP");
        SaveAlbumPopup pop = SaveAlbumPopup.show(getActivity(), status, false);
        progressPopup = pop;
        pop.setOnCancelClickListener(this::returnHome);
    }

    @Override
    public String getPageName() {
        return "GY_HOME_FEED";
    }

    /**
     * Tests the card at the layout manager's l() position. A missing view or feed counts as a hit,
     * and a missing or hidden seek bar as a miss. Otherwise only y is compared with a band that
     * starts 56 dp below the seek bar's screen top and is 88 dp tall; at 3 px per dp a bar top of
     * 1500 gives the band 1668 to 1932.
     */
    @Override
    public boolean isTouchInSeekBar(float x, float y) {
        RecyclerView.LayoutManager lm = feedRecyclerView.getRecyclerView().getLayoutManager();
        if (lm == null) {
            return false;
        }

        int position = ((LinearLayoutManager) lm).l();
        View view = lm.findViewByPosition(position);
        if (view == null) {
            return true;
        }

        BaseFeedInfo item = feedAdapter.getFeed(position);
        if (item == null) {
            return true;
        }

        SeekBarView seekBar = view.findViewById(R.id.sbv_feed_operate_progress);

        if (seekBar == null) {
            return false;
        }

        if (seekBar.getVisibility() != View.VISIBLE) {
            return false;
        }
        int top = 0;
        int[] loc = new int[2];
        seekBar.getLocationOnScreen(loc);

        top = loc[1] + DisplayUtils.dpToPx(44) + DisplayUtils.dpToPx(12);
        int bottom = top + DisplayUtils.dpToPx(44 * 2);

        boolean is = false;
        is = y >= top && y <= bottom;
        String msg = "visible: seekBarTop: " + top + "  seekBarBottom:" + bottom + "   x:" + x + "  y:" + y;
        return is;
    }

    /**
     * Delivered with priority 1, ahead of default-priority subscribers. Only a publish action
     * counts: the first card with the matching id gets one more reply unless the event already
     * records that card object as consumed, so redelivery does not count twice.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onReceiveRecordComment(WhaleCommentEvent event) {
        if (event == null) return;
        List<FeedInfo> feedInfoList = feedAdapter.getFeedList();
        if (feedInfoList == null || feedInfoList.isEmpty()) return;
        if (TextUtils.isEmpty(event.getId())) return;
        try {
            if ("ACTION_ADD_VOICE_PUBLISH".equals(event.getMAction())) {
                // 发布成功
                int changePosition = -1;
                for (int i = 0; i < feedInfoList.size(); i++) {
                    FeedInfo feed = feedInfoList.get(i);
                    if (!TextUtils.equals(feed.getItemId(), event.getId())) continue;
                    if (feed != event.getHasConsumedFeedInfo()) {
                        event.setHasConsumedFeedInfo(feed);
                        feed.setTotalReplyCnt(feed.getTotalReplyCnt() + 1);
                        changePosition = i;
                    }
                    break;
                }

                if (changePosition < 0) return;
                feedAdapter.notifyItemChanged(changePosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A negative total leaves the stored reply count unchanged but still rebinds the matching
     * card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveCommentUpdate(CommentUpdateEvent e) {
        List<FeedInfo> feedInfoList = feedAdapter.getFeedList();
        if (feedInfoList == null || feedInfoList.isEmpty()) return;
        int changePosition = -1;
        for (int i = 0; i < feedInfoList.size(); i++) {
            FeedInfo feed = feedInfoList.get(i);
            if (!TextUtils.equals(feed.getItemId(), e.videoId)) continue;
            if (e.totalCount >= 0) {
                feed.setTotalReplyCnt(e.totalCount);
            }
            changePosition = i;
            break;
        }

        if (changePosition < 0) return;
        feedAdapter.notifyItemChanged(changePosition);
    }

    /**
     * Same matching as the comment update: a negative gift count keeps the old total, and only the
     * first matching card is rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveGiftCountUpdate(GiftCountUpdateEvent event) {
        List<FeedInfo> feedInfoList = feedAdapter.getFeedList();
        if (feedInfoList == null || feedInfoList.isEmpty()) return;
        int changePosition = -1;
        for (int i = 0; i < feedInfoList.size(); i++) {
            FeedInfo feed = feedInfoList.get(i);
            if (!TextUtils.equals(feed.getItemId(), event.videoId)) continue;
            if (event.giftCount >= 0) {
                feed.setTotalGifts(event.giftCount);
            }
            changePosition = i;
            break;
        }

        if (changePosition < 0) return;
        feedAdapter.notifyItemChanged(changePosition);
    }

    /**
     * Acts only when the event's id is the selected card's item id: a start begins mixed playback
     * with the player's current media, and completion tells the barrage view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleMixPlayEvent event) {
        if (feedAdapter.getSelectedFeed() == null) return;
        if (!TextUtils.equals(event.getId(), feedAdapter.getSelectedFeed().getItemId())) return;
        switch (event.getMAction()) {
            case "WHALE_MIX_START_PLAY":
                startMixPlay(feedAdapter.getSelectedPosition(), getCurrentMedia());
                break;
            case "WHALE_MIX_COMPLETE_PLAY":
                barrageViewModel.onMixComplete();
                break;
            default:
                break;
        }
    }

    /**
     * Ignored unless resumed. Barrage mixing starts with the card's feed and media id, the barrage
     * flag is turned on, and the produce view model gets empty extra params and the card's layout.
     */
    public final void startMixPlay(int position, MediaBean media) {
        if (!isResumed()) return;
        barrageViewModel.startMixPlay(feedAdapter.getFeed(position), media.mediaId);
        feedPresenter.setBarrageOn(true);
        barrageProduceViewModel.setExtraParams(new HashMap<>());
        barrageProduceViewModel.setLayout(feedAdapter.getFeed(position).layout);
    }

    public final MediaBean getCurrentMedia() {
        return AccountManager.getInstance().getPlayer().getCurrentMedia();
    }

    /**
     * Only under HomeFragment: the first home tab is selected, the recommend-tab preference is set
     * false, and the feed is inserted now (after a leading type-27 item) or parked until the first
     * page loads; either way the list scrolls to the top and a play check waits for the add
     * animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrendingDetailAddEvent event) {
        final Fragment parentFight = getParentFragment();
        if (!(parentFight instanceof HomeFragment)) {
            return;
        }
        HomeFragment homeFragment = (HomeFragment) parentFight;
        homeFragment.setCurrentTab(0);
        WhaleSharePreference.getInstance().putBoolean("KEY_LAST_HOME_TAB_IS_RECOMMEND", false);
        if (hasLoaded) {
            int pos = 0;
            if (feedAdapter.getItemCount() > 0
                    && feedAdapter.getItem(0).getItemType() == 27) {
                pos = 1;
            }
            feedAdapter.addFeed(event.getFeedInfo(), pos);
        } else {
            feedPresenter.setPendingFeed(event.getFeedInfo());
        }
        onLoadComplete();
        postExposureCheckAfterAdd();
    }

    @Override
    public Bundle getPageParam() {
        Bundle bundle = new Bundle();
        bundle.putString("tab", "follow");
        return bundle;
    }

    /**
     * The mini player is reset only when this fragment lives under HomeFragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getParentFragment() instanceof HomeFragment) {
            MiniPlayerManager.getInstance().reset();
        }
    }

    /**
     * Unless the "barrage_play_on_recording" preference is true, opening the production comment
     * panel stops barrage playback and closing it plays again; closing also notifies the selected
     * card holder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleProductionCommentEvent event) {
        boolean saveConfig = WhaleSharePreference.getInstance().getBoolean("barrage_play_on_recording", false);
        switch (event.getAction()) {
            case "WHALE_PRODUCTION_COMMENT_OPEN":
                if (!saveConfig) barrageViewModel.setBarragePlayStatus(BarrageState.BarragePlayStatus.STOP);
                break;
            case "WHALE_PRODUCTION_COMMENT_CLOSE":
                if (!saveConfig) barrageViewModel.setBarragePlayStatus(BarrageState.BarragePlayStatus.PLAY);
                FeedItemHolder itemHolder = getCurrentItemHolder();
                if (itemHolder instanceof ItemHolder) {
                    ((ItemHolder) itemHolder).onCommentClosed();
                }
                break;
            default:
                break;
        }
    }

    private void onLoginClick(View view) {
        LoginActivity.show(getContext());
    }
}
