/*
 * Shows a vertical list of feed cards in one of two modes, chosen by the solitaire flag from the
 * arguments: the recommended feed or the sing-chains feed, which differ in request path, log tags
 * and page name. Pages come from FeedDataClient by cursor. An empty cursor replaces the list, a
 * non-empty one appends, and the nextCursor and hasMore of each page drive the next load-more or
 * near-end prefetch. Playback goes through the shared KtvPlayer from AccountManager and a
 * FeedCardContract attached to the RecyclerView, and resetPlayRunnable is posted after list
 * changes. Barrage view models, the shift recording overlay and the sing-chains helper are reached
 * through the adapter's item callbacks, while @Subscribe handlers patch counts, follow and favor
 * state in place and refresh single rows.
 */
package com.zalmevik.feed.main.feed;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;
import androidx.recyclerview.widget.u_2;

import com.kwai.sun.hisense.ui.base.ActivityStack;

import analytics.AnalyticsLogger;

import barrage.BarrageListViewModel;
import barrage.TextBarrageViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import c0.b_2;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.BarrageView;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.zalmevik.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.zalmevik.feed.main.comment.event.CommentUpdateEvent;
import com.zalmevik.feed.main.comment.event.GiftCountUpdateEvent;
import com.zalmevik.feed.main.common.data.FeedDataClient;
import com.zalmevik.feed.main.common.track.FeedLogHelper;
import com.zalmevik.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.feed.main.detail.model.VideoInfoEvent;
import com.zalmevik.feed.main.feed.ktvcard.IxreNixItemCard;
import com.kwai.hisense.framework.model.feed.ActivityInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.zalmevik.framework.dataclick.utils.KwaiNetErrorException;
import com.zalmevik.framework.page.ui.feed.BaseNetFragment;
import com.kwai.kanas.Kanas;
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains.event.RefreshSingChainsEvent;
import com.kwai.sun.hisense.ui.chains.veiwmodel.SingChainsPrepareHelper;
import com.kwai.sun.hisense.ui.chains_produce.ChainsProduceActivity;
import com.kwai.sun.hisense.ui.event.PersonalizeChangedEvent;
import com.kwai.sun.hisense.ui.recoder.model.ScreenRecorderShareEvent;
import com.kwai.sun.hisense.ui.view.funheadview.FunHeadListLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velbeno.utility.Log;

import commentrecord.OnCommentRecordListener;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import error.ErrorReporter;

import feedlist.FeedListCallback;

import com.kwai.sun.hisense.ui.feed.model.FeedPage;

import ij0.p_2;

import image.ImageService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import itemclick.ItemClickHelper;

import itemlistener.ItemClickListenerDefaults;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import manager.AccountManager;

import media.MediaBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import page.PageHost;

import permission.PermissionHelper;

import player.KtvPlayer;

import playstate.PlayStateListener;
import playstate.PlayStateListenerDefaults;

import popup.SaveAlbumPopup;

import report.ReportConstants;

import resource.ResourceManager;

import service.ServiceLocator;

import session.SessionHelper;

import share.ShareHelper;

import feed.singchains.SingChainsViewModel;

import app.analytics.KanasReporter;

import util.NumberFormatUtil;

import wd0.i_2;

/**
 * Every mode-dependent choice in this class reads the solitaire field, so it must be set from the
 * arguments in onCreateView before initView and any requestFeed run.
 */
public class HomeListFragment extends BaseNetFragment implements FeedActionHandler.Callback, OnRefreshListener, FeedListCallback, PageHost {

    /**
     * Argument key holding the boolean mode flag, written by newInstance and read in onCreateView;
     * a missing key leaves solitaire false.
     */
    private static final String KEY_TYPE = "param_type";

    /**
     * Created in initAdapter. Some event handlers check it for null, others use it directly.
     */
    public HomeListAdapter adapter;

    public BarrageListViewModel barrageListViewModel;

    public TextBarrageViewModel textBarrageViewModel;

    /**
     * Kept in a field so resetPlayRunnable and the page visibility callbacks can drive it; its
     * pausedItemId holds the card the user paused. It is nulled in onDestroyView after release.
     */
    public FeedCardContract playController;

    /**
     * Built in initBarrageView from the three barrage view models and handed to the adapter;
     * destroyed in onDestroyView.
     */
    public BarrageView barrageView;
    /**
     * Activity-scoped, fetched in initSingchains and bound to the shared player; playerListener
     * tells it when the current card finishes.
     */
    public SingChainsViewModel singChainsViewModel;
    @BindView(R.id.refresh_srl)
    public SmartRefreshLayout refreshSrl;
    @BindView(R.id.feed_rv)
    public PullLoadMoreRecyclerView feedRv;
    @BindView(R.id.empty_view)
    public GlobalEmptyView mEmptyView;
    @BindView(R.id.favor_anim)
    public LottieAnimationView mFavorAnim;

    /**
     * Set only by showShiftFragment and cleared by fragmentCallbacks, so onTouchStatus forwards
     * touches only while an overlay is referenced here.
     */
    public FeedShiftFragment shiftFragment;
    /**
     * Activity-scoped and shared by the barrage view, the adapter, the shift callback and the
     * mix-play and production comment events.
     */
    public BarrageViewModel barrageViewModel;
    /**
     * True for the sing-chains feed, false for the recommended feed.
     */
    public boolean solitaire;
    public FeedActionHandler actionHandler;
    /**
     * Shared by the head-list click and the sing-chains button. The progress dialog appears once
     * recording permission is granted and is dismissed on both success and failure; the production
     * screen opens only when SingChainsPrepareHelper accepts the grab result.
     */
    public final SingChainsPrepareHelper.IRobMakListener robMakListener = new SingChainsPrepareHelper.IRobMakListener() {
        @Override
        public void onSuccess(@NonNull FeedInfo info) {
            dismissProgressDialog();
            //处理结果
            if (SingChainsPrepareHelper.instance.handleGrabResult(info)) {
                ChainsProduceActivity.start(getActivity(), info);
            }
        }

        @Override
        public void onPermissionSuccess() {
            //跳录制权限成功。
            showProgressDialog("抢麦中", false);
        }

        @Override
        public void onFail(FeedInfo feedInfo) {
            dismissProgressDialog();
        }
    };
    /**
     * 当前页面最后暂停的时间
     */
    public long lastPauseTime = 0;
    /**
     * Holds the feed request subscriptions and is also handed to FeedActionHandler; cleared in
     * onDestroyView so no response reaches a destroyed view.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Logs exposure for items as they come into view; attached to the RecyclerView in initAdapter
     * and switched on and off by the page visibility callbacks through setVisibleToUser.
     */
    public final AutoLogLinearLayoutOnScrollListener<FeedInfo> scrollListener = new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.ItemLogger<FeedInfo>() {
        @Override
        public String getItemKey(FeedInfo item) {
            // IxreNix cards with room info are keyed by their room id; every other item, including
            // an IxreNix card without ixreNixInfo, by its item id.
            if (item.isIxreNixType() && item.ixreNixInfo != null) {
                return item.ixreNixInfo.getRoom().getRoomId();
            }
            return item.getItemId();
        }

        // Label sent with the sing button log: solitaire mode always wins, then a non-empty
        // activity button text, then the default label; a null feed gives null.
        public final String getSingButtonText(FeedInfo feed) {
            if (feed == null) {
                return null;
            }
            if (solitaire) {
                return "发起接龙";
            }
            ActivityInfo activityInfo = feed.activityInfo;
            if (activityInfo != null && !TextUtils.isEmpty(activityInfo.buttonText)) {
                return feed.activityInfo.buttonText;
            } else {
                return "唱这首";
            }
        }

        @Override
        public void onItemShow(FeedInfo item, int position) {
            // The same tag goes to FeedActionHandler and the adapter, so show logs and action logs
            // share one page tag per mode.
            String pageTag = solitaire ? "solitare" : "recommend_feed";
            // IxreNix cards log only the basic show event with a tag count of zero and skip all
            // the per-author, tag and button logs below.
            if (item.isIxreNixType()) {
                FeedLogHelper.logFeedShow(pageTag, item, 0);
                return;
            }
            // Returns early when the row is no longer laid out, so that item produces no show logs
            // at all on this pass.
            View view = feedRv.getLayoutManager().findViewByPosition(position);
            if (view == null) {
                return;
            }

            // The tag count comes from the description view when the row has one, else zero.
            EmojiTextView emojiTextView = view.findViewById(R.id.tv_desc);
            if (emojiTextView != null) {
                FeedLogHelper.logFeedShow(pageTag, item, emojiTextView.getTagCnt());
            } else {
                FeedLogHelper.logFeedShow(pageTag, item, 0);
            }

            if (!TextUtils.isEmpty(item.recoReason)) {
                FeedLogHelper.logRecoReasonShow(item);
            }

            // A sequenced-voice item logs only the sing-chains tag; otherwise each rank entry logs
            // its own tag, music ranks under one name and the rest under another.
            if (item.getSequencedVoiceVO() != null) {
                FeedLogHelper.logTagShow("solitaire", item, "接龙");
            } else if (item.rankInfoList != null && !item.rankInfoList.isEmpty()) {
                for (FeedInfo.RankInfo rankInfo : item.rankInfoList) {
                    if (rankInfo.isMusicRank()) {
                        FeedLogHelper.logTagShow("song_portfolio_rank", item, rankInfo.rankInfo);
                    } else {
                        FeedLogHelper.logTagShow("on_list_tag", item, rankInfo.rankInfo);
                    }
                }
            }

            FeedInfo.DanmuPoolTip danmuPoolTip = item.danmuPoolTip;
            if (danmuPoolTip != null && danmuPoolTip.showTip) {
                FeedLogHelper.logTagShow("danmuku", item, danmuPoolTip.entryName);
            }
            FeedLogHelper.logAuthorShow(false, item.getItemId(), item.getAuthorInfo(), Kanas.get().getCurrentPageName(),FeedLogHelper.PosType.ITEM_FEED);
            // The follow button show is logged only for authors not yet followed.
            if (!item.getAuthorInfo().hasFollowed()) {
                AnalyticsLogger.logFollowButtonShow(item.getAuthorInfo().getId(), item.getAuthorInfo().hasFollowed(), Kanas.get().getCurrentPageName());
            }
            AnalyticsLogger.logLikeButtonShow(item.getAuthorInfo().getId(), item.getItemId(), item.isLiked(), Kanas.get().getCurrentPageName(), item.getAuthorRelationship(), item);
            AnalyticsLogger.logFeedItemShow(item);
            // Only items carrying karableMusicInfo log the sing button, using the label chosen by
            // getSingButtonText.
            if (item.karableMusicInfo != null) {
                AnalyticsLogger.logSingButtonShow(item, getSingButtonText(item));
            }
        }
    });
    /**
     * Cursor for the next page, overwritten by every loaded page; the empty default makes the
     * first request a refresh.
     */
    public String nextCursor = "";
    /**
     * Copied from the last loaded page; read by the near-end prefetch check in onFeedDeleted.
     */
    public boolean hasMore = false;
    /**
     * Guards onFeedDeleted against starting a second prefetch; cleared when either the result or
     * the error of a request arrives.
     */
    private boolean isPrefetching = false;
    /**
     * Posted by postResetPlay and postResetPlayDelayed and removed by cancelResetPlay; the null
     * check makes a run after the controller is released do nothing.
     */
    public final Runnable resetPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (playController != null) {
                playController.resetPlay();
            }
        }
    };
    /**
     * One-shot flag: when set, the next onPageVisible skips the stale check and then clears it.
     */
    public boolean skipResume;

    /**
     * Registered on the shared player in initAdapter and removed in onDestroyView; events not
     * handled here go to PlayStateListenerDefaults.
     */
    public final PlayStateListener playerListener = new PlayStateListener() {
        @Override
        public void onPlayComplete(String itemId) {
            // Only a completion for the card at the adapter's current position is passed on, so a
            // late event for a card already scrolled away is ignored.
            FeedInfo feedInfo = adapter.getFeedItem(adapter.getCurrentPosition());
            if (feedInfo != null && TextUtils.equals(feedInfo.getItemId(), itemId)) {
                singChainsViewModel.onFeedPlayComplete(feedInfo);
            }
        }

        @Override
        public void onStopped(String itemId) {
            // Stopping playback turns the barrage operate state off; onUserBarrageOpened turns it
            // back on.
            BarrageBaseOperateFragment.companion.updateOperateState(getActivity(),false);
        }

        @Override
        public void onPrepared(String itemId) {
            PlayStateListenerDefaults.onPrepared(this, itemId);
        }

        @Override
        public void onPaused(String itemId) {
            PlayStateListenerDefaults.onPaused(this, itemId);
        }

        @Override
        public void onError(String itemId, int code, String message) {
            PlayStateListenerDefaults.onError(this, itemId, code, message);
        }

        @Override
        public void onBuffering(String itemId) {
            PlayStateListenerDefaults.onBuffering(this, itemId);
        }

        @Override
        public void onPlaying(String itemId) {
            PlayStateListenerDefaults.onPlaying(this, itemId);
        }

        @Override
        public void onLoading(String itemId) {
            PlayStateListenerDefaults.onLoading(this, itemId);
        }
    };
    public final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void n(@NonNull FragmentManager fm, @NonNull Fragment f) {
            if (f instanceof FeedShiftFragment) {
                shiftFragment = null;
            }
        }
    };
    /**
     * Elapsed-realtime stamp taken at each request; both report methods subtract it to get the
     * cost in milliseconds.
     */
    public long requestStartTime = 0L;

    /**
     * Counts favor animations started; its parity picks the asset folder.
     */
    public long favorAnimIndex = 0;

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // The mode flag must be read before the view and any request exist, as every later branch
        // uses it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            solitaire = bundle.getBoolean(KEY_TYPE);
        }
        View view = inflater.inflate(R.layout.fragment_home_list, container, false);
        ButterKnife.bind(this, view);
        EventBus.e().u(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Created after initView; the adapter click listener reads actionHandler only when a click
        // arrives, after this assignment.
        actionHandler = new FeedActionHandler(this, disposables, solitaire ? "solitare" : "recommend_feed");
        requireActivity().getSupportFragmentManager().M0(fragmentCallbacks, false);
    }

    @Override
    public String getPageName() {
        return solitaire ? "SEN_FIND_FRIEND" : "GY_HOME_FEED";
    }

    @Override
    public Bundle getPageParam() {
        Bundle params = new Bundle();
        params.putString("tab", solitaire ? "solitaire" : "reco");
        return params;
    }

    /**
     * Use this instead of the constructor: the mode travels in the arguments bundle, which Android
     * restores when the fragment is recreated.
     */
    public static HomeListFragment newInstance(boolean solitaire) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_TYPE, solitaire);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both barrage view models come from an activity-scoped provider, so other fragments of the
     * same activity get the same instances, while the text model is new each time. The main model
     * starts inactive and forwards updates to the list and text models, and the view is then built
     * over all three.
     */
    public final void initBarrageView() {

        barrageViewModel = createBarrageViewModel();
        barrageListViewModel = createBarrageListViewModel();
        textBarrageViewModel = new TextBarrageViewModel();
        barrageViewModel.setPlayer(AccountManager.getInstance().getPlayer());
        barrageViewModel.setActive(false);
        barrageViewModel.addObserver(barrageListViewModel);
        barrageViewModel.addObserver(textBarrageViewModel);
        barrageView = new BarrageView(barrageViewModel, barrageListViewModel, textBarrageViewModel, requireActivity(), getLifecycle());
    }

    @Override
    public void autoRefresh() {
        refreshSrl.q();
    }

    /**
     * 创建弹幕ListViewModel
     */
    public BarrageListViewModel createBarrageListViewModel() {
        // Needs an attached activity; called while the view is being created.
        return (new ViewModelProvider(getActivity())).get(BarrageListViewModel.class);
    }

    /**
     * 创建弹幕ViewModel
     */
    public BarrageViewModel createBarrageViewModel() {
        return (new ViewModelProvider(getActivity())).get(BarrageViewModel.class);
    }

    public final void initBottomButton() {
        // A head-list tap goes to ItemClickHelper first; only when it does not handle the model
        // and the target is a feed item does the sing-chains grab start, tagged as coming from the
        // item queue.
        adapter.setOnHeadItemClickListener(new FunHeadListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(Object target, Object model) {
                if (!ItemClickHelper.INSTANCE.handleClick(model, requireActivity(), FeedLogHelper.PosType.ITEM_FEED) && target instanceof FeedInfo) {
                    SingChainsPrepareHelper.instance.startRobMak(getActivity(), ((FeedInfo) target).getItemId(), "item_queue", robMakListener);
                }
            }
        });
    }

    /**
     * Needs both barrage view models, so initBarrageView must run first; the observers follow the
     * view lifecycle and stop with the view.
     */
    public final void initViewModel() {
        //录制权限回调监听
        barrageListViewModel.getRecordPermission().observe(getViewLifecycleOwner(),this::onRecordPermissionChanged);
        //是否有弹幕
        barrageListViewModel.getUserBarrages().observe(getViewLifecycleOwner(), this::onUserBarragesChanged);
        //弹幕开启动作回调
        barrageListViewModel.getBarrageOpen().observe(getViewLifecycleOwner(),this::onUserBarrageOpened);
        //shift orientation change listener
        barrageViewModel.getShiftOrientation().observe(getViewLifecycleOwner(), this::onShiftOrientationChanged);
    }

    /**
     * Applies only to the holder at the current position; if that row is not laid out or is
     * another holder type, the change is dropped.
     */
    private void onRecordPermissionChanged(Boolean granted) {
        HomeListAdapter.ItemHolder itemHolder = getCurrentItemHolder();
        if (itemHolder != null) {
            itemHolder.setRecordPermission(granted);
        }
    }

    private void onUserBarragesChanged(List<?> barrages) {
        // Acts only when no voice barrage is current: the current holder's record permission state
        // is reset and the offset sheet is shown.
        if(barrageViewModel.getCurrentVoiceBarrage()==null) {
            HomeListAdapter.ItemHolder itemHolder = getCurrentItemHolder();
            if (itemHolder != null) {
                itemHolder.setRecordPermission(false);
            }
            BarrageOffsetFragment.LAUNCHER.show(getActivity());
        }

    }

    private void onUserBarrageOpened(Boolean opened) {
        BarrageBaseOperateFragment.companion.updateOperateState(getActivity(),true);
    }

    private void onShiftOrientationChanged(Integer orientation) {
        // Any orientation value other than zero is treated as landscape.
        actionHandler.setLandscape(orientation != 0);
    }

    public final void initAdapter() {
        // The numeric type passed differs by mode, and the page tag matches the one used for logs.
        adapter = new HomeListAdapter(this.getActivity(), this, solitaire ? 4 : 1, solitaire ? "solitare" : "recommend_feed");
        adapter.setCommentRecordListener(commentRecordListener);
        adapter.setBarrageView(barrageView);
        adapter.setBarrageViewModel(barrageViewModel);
        adapter.setBarrageListViewModel(barrageListViewModel);
        adapter.setSingChainsViewModel(singChainsViewModel);
        // Needs the adapter assigned above, since it sets the head-item listener on it.
        initBottomButton();
        // Paired with removePlayStateListener in onDestroyView.
        AccountManager.getInstance().getPlayer().addPlayStateListener(playerListener);
        SpeedScrollLinearLayoutManager linearLayoutManager = new SpeedScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        feedRv.getRecyclerView().setLayoutManager(linearLayoutManager);
        feedRv.getRecyclerView().setClipToPadding(false);
        new k_2().a(feedRv.getRecyclerView());
        playController = new FeedCardContract();
        // Attached before the scroll listener and adapter are set, and kept in a field so page
        // callbacks and resetPlayRunnable can reach it.
        playController.attach(feedRv.getRecyclerView());
        scrollListener.setRecyclerView(feedRv.getRecyclerView());
        feedRv.getRecyclerView().addOnScrollListener(scrollListener);
        if (feedRv.getRecyclerView().getItemAnimator() != null) {
            ((u_2) feedRv.getRecyclerView().getItemAnimator()).S(false);
        }
        feedRv.setAdapter(adapter);
        // Pull-to-refresh reloads from an empty cursor; load-more asks for the page after
        // nextCursor.
        feedRv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                startLoadMore();
                requestFeed(nextCursor);
            }
        });
        adapter.setOnItemClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void onFavor(FeedInfo model, Point point) {
                actionHandler.handleFavor(model, point);
            }

            @Override
            public void onFollow(FeedInfo model, KwaiLottieAnimationView animationView) {
                actionHandler.handleFollow(model, animationView);
            }

            @Override
            public void onMore(FeedInfo model) {
                actionHandler.handleMore(model, false);
            }

            @Override
            public void onShare(FeedInfo model) {
                actionHandler.handleShare(model);
            }

            @Override
            public void onPauseClick(String itemId) {
                // Remembering the paused id keeps onPageVisible from auto-playing that card again;
                // a play click clears it.
                if (playController != null) {
                    playController.pausedItemId = itemId;
                }
            }

            @Override
            public void onPlayClick(boolean fromUser) {
                if (playController != null) {
                    playController.pausedItemId = null;
                }
            }

            @Override
            public boolean isVisible() {
                return ItemClickListenerDefaults.isVisible(this);
            }
        });
    }

    public final void initView(View view) {
        refreshSrl.K(this);
        refreshSrl.H(false);
        //加入弹幕
        initBarrageView();
        // initBarrageView and initSingchains must run before initViewModel and initAdapter, which
        // read the view models and barrage view they create.
        initSingchains();
        initViewModel();
        initAdapter();
        feedRv.startRefresh();
        // The empty view is hidden here and shown again only by onFeedLoaded for an empty refresh
        // result.
        mEmptyView.setVisibility(View.GONE);
    }

    public final void initSingchains() {
        // Activity-scoped like the barrage models, so its state outlives this view.
        singChainsViewModel = new ViewModelProvider(requireActivity()).get(SingChainsViewModel.class);
        singChainsViewModel.bindPlayer(AccountManager.getInstance().getPlayer());
    }

    /**
     * @param refreshCursor 为空表示刷新
     */
    public final void onFeedLoaded(FeedPage feedInfoList, String refreshCursor) {
        // Runs on the main thread, as requestFeed observes there.
        isPrefetching = false;
        // Reported before the adapter is updated, so first_load tells whether the list was empty
        // before this page arrived.
        reportRequestSuccess();
        FeedTracker.onFeedCoverRequestSuccess(false);
        refreshSrl.f();
        feedRv.setPullLoadMoreCompleted();
        // Example: refreshData passes an empty cursor, so isLoadingMore is false and the list is
        // replaced; load-more passes a non-empty nextCursor and the page is appended. A load-more
        // made with an empty nextCursor is handled as a refresh.
        boolean isLoadingMore = !TextUtils.isEmpty(refreshCursor);

        // Empty-state handling applies only to refreshes; an empty appended page leaves the empty
        // view as it is.
        if (!isLoadingMore) {
            if (!NumberFormatUtil.isEmpty(feedInfoList.getFeedList())) {
                mEmptyView.setVisibility(View.GONE);
            } else {
                mEmptyView.showEmpty(getString(R.string.list_empty_text), R.drawable.image_placeholder_empty);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
        nextCursor = feedInfoList.getNextCursor();
        hasMore = feedInfoList.isHasMore();
        feedRv.setHasMore(feedInfoList.isHasMore());
        // setFeedList gets the same flag, replacing on refresh and appending on load-more.
        adapter.setFeedList(feedInfoList.getFeedList(), isLoadingMore);
        // After a refresh the old card's playback is stopped only while the page is visible, and
        // the selection is set to -1 so no old position stays selected.
        if(!isLoadingMore) {
            if (isFragmentVisible()) {
                AccountManager.getInstance().getPlayer().stopPlay();
            }
            adapter.setSelected(-1);
        }
        if (!isLoadingMore) {
            // Re-arms exposure logging for the new list and posts a play reset, which runs after
            // this method returns.
            scrollListener.loadFirstTime();
            postResetPlay();
        }
    }

    /**
     * 弹幕按键点击事件
     */
    public final OnCommentRecordListener commentRecordListener =new OnCommentRecordListener() {
        @Override
        @SuppressLint("CheckResult")
        public boolean onRecordPress(@NotNull FeedInfo info, View view) {
            FragmentActivity activity=getActivity();
            boolean result=false;
            if(activity==null){
                return false;
            }
            if(b_2.a(activity, Manifest.permission.RECORD_AUDIO)!=PackageManager.PERMISSION_GRANTED){
                // Computed before the request, so the player jumps back three seconds once the
                // user answers, clamped at zero: at 10000 ms it seeks to 7000, at 2000 ms to 0.
                // The seek runs whether or not permission was granted.
                long seekPosition = Math.max(0L, AccountManager.getInstance().getPlayer().getPosition() - 3000L);
                PermissionHelper.INSTANCE.requestPermissions(new String[]{ Manifest.permission.RECORD_AUDIO }, HomeListFragment.this, granted -> {
                    if(granted){
                        ToastUtil.showToast("快来演唱吧");
                    }
                    AccountManager.getInstance().getPlayer().seekTo(seekPosition);
                    return p_2.a;
                });
            }
            else{
                showShiftFragment(info,view);
            }
            result=b_2.a(activity, Manifest.permission.RECORD_AUDIO)==PackageManager.PERMISSION_GRANTED;
            return result;
        }

        @Override
        public void onTouchStatus(int event) {
            // Touch states reach the overlay only while shiftFragment is set.
            if(shiftFragment!=null){
                shiftFragment.onTouchStatus(event);
            }
        }

        @Override
        public void onCommentRecordEnable(boolean enable) {
        }

        @Override
        public void onBarrageSelected(@Nullable VoiceBarrage barrage) {
        }

        @Override
        public void onSingChainsClick(FeedInfo model) {
            // Same grab flow as the head list, but tagged as coming from the item button.
            SingChainsPrepareHelper.instance.startRobMak(getActivity(), model.getItemId(), "item_button", robMakListener);
        }
    };

    /**
     * Handed to each new overlay: showing or resuming it disables barrages, and its volume calls
     * go straight to the shared player.
     */
    public final FeedShiftFragment.ShiftCallback shiftCallback = new FeedShiftFragment.ShiftCallback() {
        @Override
        public void onShow() {
            barrageViewModel.setBarrageEnabled(false);
        }

        @Override
        public void onResume2() {
            barrageViewModel.setBarrageEnabled(false);
        }

        @Override
        public float getPlayerVolume() {
            return AccountManager.getInstance().getPlayer().getVolume();
        }

        @Override
        public void onStartVolume() {
            AccountManager.getInstance().getPlayer().fadeOutVolume();
        }

        @Override
        public float onStopVolume() {
            return AccountManager.getInstance().getPlayer().restoreVolume();
        }

        @Override
        public void setPlayerVolume(float volume) {
            AccountManager.getInstance().getPlayer().setVolume(volume);
        }

        @Override
        public void onPause2() {
        }
    };

    public final void showShiftFragment(FeedInfo info, View view) {

        // Does nothing for a detached or finishing activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        KtvPlayer player = AccountManager.getInstance().getPlayer();

        // A paused player is started before its playing index is read, so the overlay starts from
        // the current track.
        if(!player.isPlaying()) {
            player.play();
        }

        int positionAt = player.getPlayingIndex();

        // The context is cast to AppCompatActivity, so the host must be one.
        FragmentActivity activity = (AppCompatActivity) getContext();
        ConstraintLayout shiftView = view.findViewById(R.id.shift_container);
        CommentRecordButton recordView = view.findViewById(R.id.feed_bottom_button);

        // The tapped card must contain shift_container; without it the press does nothing.
        if (shiftView == null || activity == null) {
            return;
        }

        // Screen positions of the shift area and the record button are captured now and passed to
        // the overlay.
        int[] location0 = new int[2];
        shiftView.getLocationOnScreen(location0);

        int[] location1 = new int[2];
        recordView.getLocationOnScreen(location1);

        // Returns early when the lookup by the FEED_SHIFT tag finds a fragment; the new overlay is
        // given the same tag below.
        if (activity.getSupportFragmentManager().Y("FEED_SHIFT") != null) {
            return;
        }
        shiftFragment = new FeedShiftFragment();
        shiftFragment.setShiftLocation(location0);
        shiftFragment.setShiftView(shiftView);
        shiftFragment.setRecordLocation(location1);
        // The record button's screen x and y become the overlay's record position; a button at
        // (120, 1800) gives left 120 and top 1800.
        int shiftLeft = location1[0];
        int shiftTop = location1[1];
        shiftFragment.setRecordPosition(shiftLeft, shiftTop);
        activity.getSupportFragmentManager().i().c(android.R.id.content, shiftFragment, "FEED_SHIFT").l();
        shiftFragment.setShiftCallback(shiftCallback);
        // Starts the overlay with the playing index, the current player position, the current wall
        // time, an empty parameter map and the card's isPressedInEmpty flag.
        shiftFragment.start(info, positionAt, player.getPosition(), System.currentTimeMillis(), new HashMap<String, String>(), info.isPressedInEmpty);
    }

    @Override
    public void refreshData() {
        // Base class work first, then a request with an empty cursor so onFeedLoaded replaces the
        // list.
        super.refreshData();
        requestFeed("");
    }

    public final void requestFeed(String s) {
        // The start stamp pairs with the cost reported on success or error.
        FeedTracker.onFeedRequestStart(false);
        requestStartTime = SystemClock.elapsedRealtime();
        String llsid = "";
        // The session id is sent only for the recommended feed and only when logged in; otherwise
        // an empty string goes out.
        if (!solitaire) {
            SessionHelper sessionHelper = SessionHelper.INSTANCE;
            if (sessionHelper.isLoggedIn()) {
                llsid = sessionHelper.getSessionId();
            }
        }
        // The endpoint is chosen by mode; the request runs on the io scheduler and its result or
        // error is handled on the main thread. The cursor s is captured, so onFeedLoaded knows
        // whether this was a refresh.
        disposables.add(FeedDataClient.INSTANCE.getRxService().feed(solitaire ? "sequenced/voice/feeds" : "feed/hot", s, llsid).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(feedInfo -> onFeedLoaded(feedInfo, s), throwable -> onFeedError(throwable)));
    }

    public final void onFeedError(Throwable throwable) {
        // Clears the prefetch guard and completes the list's loading state just like the success
        // path.
        isPrefetching = false;
        FeedTracker.onFeedCoverRequestFailed(false, throwable);
        refreshSrl.f();
        feedRv.setPullLoadMoreCompleted();
        // Errors that ErrorReporter marks as already handled are not reported again.
        if (!ErrorReporter.isHandled(throwable)) {
            ErrorReporter.report(throwable);
        }
        // The error page replaces only an empty list; a failed load-more keeps the items already
        // shown.
        if (adapter.getItemCount() == 0) {
            showErrorPage();
        }
        reportRequestError(throwable);
    }

    public final HomeListAdapter.ItemHolder getCurrentItemHolder() {
        // Null when the current row is not attached or is not an ItemHolder.
        return getItemHolder(adapter.getCurrentPosition());
    }

    public final HomeListAdapter.ItemHolder getItemHolder(int position) {
        RecyclerView.ViewHolder viewHolder = feedRv.getRecyclerView().findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof HomeListAdapter.ItemHolder) {
            return (HomeListAdapter.ItemHolder) viewHolder;
        }
        return null;
    }

    public final MediaBean getCurrentMedia() {
        return AccountManager.getInstance().getPlayer().getCurrentMedia();
    }

    @Override
    public void scrollToTop() {
        feedRv.scrollToTop();
    }

    public final void startMixBarrage(int currentPos, MediaBean mediaBean) {
        // The mix barrage and the list layout both use the card at currentPos; the action handler
        // switches to landscape and extra params are reset to an empty map.
        barrageViewModel.playMixBarrage(adapter.getFeedItem(currentPos), mediaBean.playId);
        actionHandler.setLandscape(true);

        barrageListViewModel.setExtraParams(new HashMap<String, String>());
        barrageListViewModel.setLayout(adapter.getFeedItem(currentPos).layout);
    }

    /**
     * 重置视频播放组件
     */
    public final void postResetPlay() {
        // Posting defers the reset until the list has handled the current change.
        feedRv.post(resetPlayRunnable);
    }

    public final void postResetPlayDelayed() {
        // wait all animation finished
        long delay = feedRv.getRecyclerView().getItemAnimator().o() + feedRv.getRecyclerView().getItemAnimator().n() + 100;
        // The wait is the sum of two values read from the item animator plus 100 ms; for 120 and
        // 250 it posts after 470 ms.
        feedRv.postDelayed(resetPlayRunnable, delay);
    }

    @Override
    public void onFavorStateChanged(FeedInfo feed, Point point) {

        // indexOf uses FeedInfo equality; an item not found skips the row refresh, but the
        // animation still plays when a point is given.
        int pos = adapter.getFeedList().indexOf(feed);
        if (pos >= 0 && pos < adapter.getItemCount()) {
            adapter.notifyItemChanged(pos);
        }

        // Without a point only the row is refreshed.
        if (point == null) {
            return;
        }

        if (mFavorAnim.u()) {
            mFavorAnim.m();
        }

        int width = DisplayUtils.getScreenWidth();
        int height = DisplayUtils.getScreenWidth();
        // Centers the animation on the tap: on a screen 1080 px wide, x is point.x minus 540. y is
        // also raised by 44 dp and the status bar height.
        mFavorAnim.setX(point.x - (width >> 1));
        mFavorAnim.setY(point.y - (height >> 1) - DisplayUtils.dpToPx(44.0F) - DisplayUtils.getStatusBarHeight());
        mFavorAnim.getLayoutParams().width = width;
        mFavorAnim.getLayoutParams().height = height;

        // Alternates between asset folders 0 and 1: index 0 gives 0, 1 gives 1, and 2 gives 0
        // again.
        int files = (int) (favorAnimIndex % 2);
        mFavorAnim.setAnimation(String.format(Locale.CHINA, "lottie/double_click_favor/%d/data.json",
                files));
        mFavorAnim.setImageAssetsFolder(String.format(Locale.CHINA, "lottie/double_click_favor/%d/images",
                files));
        ++favorAnimIndex;
        mFavorAnim.y();
        // The listener shows the view when the animation starts and hides it when it ends.
        mFavorAnim.k(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mFavorAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mFavorAnim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mFavorAnim.setVisibility(View.VISIBLE);
        mFavorAnim.x();
    }

    public final FeedInfo getCurrentVisibleFeed() {
        // Null until a layout manager is set.
        if (feedRv.getRecyclerView().getLayoutManager() == null) {
            return null;
        }

        int current = adapter.getCurrentPosition();
        int firstVisible = ((LinearLayoutManager) feedRv.getRecyclerView().getLayoutManager()).l();
        // If the current position is the first visible row or the one after it, that item is
        // returned; otherwise the row covering more of the list wins.
        if (current == firstVisible || current == firstVisible + 1) {
            return adapter.getFeedItem(current);
        } else {
            View vFirst = feedRv.getRecyclerView().getLayoutManager().findViewByPosition(firstVisible);
            View vNext = feedRv.getRecyclerView().getLayoutManager().findViewByPosition(firstVisible + 1);
            // Null if either of the two rows is missing from the layout.
            if (vFirst == null || vNext == null) {
                return null;
            }

            // 选择可见多数
            int pos = vFirst.getHeight() + vFirst.getTop() < feedRv.getRecyclerView().getHeight() - (vFirst.getHeight() + vFirst.getTop()) ? firstVisible + 1 : firstVisible;
            return adapter.getFeedItem(pos);
        }
    }

    /**
     * Recommended feed only; logs the llsid, item and author of the card most visible when the
     * left slide happens.
     */
    public void reportLeftSlideEnterProfile() {
        if (solitaire) {
            return;
        }
        FeedInfo feedInfo = getCurrentVisibleFeed();
        if (feedInfo != null) {
            Bundle params = new Bundle();
            params.putString("llsid", feedInfo.getLlsid());
            params.putString("item_id", feedInfo.getItemId());
            params.putString("author_id", feedInfo.getAuthorInfo().getId());
            KanasReporter.reportOperationTaskWithParams("LEFT_SLIDE_ENTER_PROFILE_BUTTON", params);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoNotExistEvent(VideoInfoEvent.VideoNotExistEvent event) {
        // Ignores events without an item id.
        if (event == null || TextUtils.isEmpty(event.itemId)) {
            return;
        }
        if (adapter != null) {
            // The reset is posted only if a row was actually removed and the page is showing.
            if (adapter.removeFeed(event.itemId) && isFragmentVisible()) {
                postResetPlayDelayed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        if (event == null || TextUtils.isEmpty(event.mTargetUserId)) {
            return;
        }
        if (adapter != null) {
            adapter.updateFollowState(event.mTargetUserId, event.isFollowed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FeedDetailEvent.FavorStateUpdateEvent favorStateUpdateEvent) {
        if (adapter != null) {
            adapter.updateFavorState(favorStateUpdateEvent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceManager.getInstance().release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.e().y(this);
        // Order matters: the adapter is detached, the player listener removed, pending requests
        // disposed and the reset cancelled before the controller is released, so no late callback
        // reaches the released controller.
        feedRv.getRecyclerView().setAdapter(null);
        AccountManager.getInstance().getPlayer().removePlayStateListener(playerListener);
        disposables.clear();
        cancelResetPlay();
        if (playController != null) {
            playController.release();
            playController = null;
        }
        if (barrageView != null) {
            barrageView.destroy();
        }
        requireActivity().getSupportFragmentManager().e1(fragmentCallbacks);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Item prefetch is off while paused and back on in onResume; the layout manager may be
        // absent before initAdapter sets it.
        if (feedRv.getLayoutManager() != null) {
            feedRv.getLayoutManager().setItemPrefetchEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (feedRv.getLayoutManager() != null) {
            feedRv.getLayoutManager().setItemPrefetchEnabled(true);
        }
    }

    public final void cancelResetPlay() {
        feedRv.removeCallbacks(resetPlayRunnable);
    }

    @Override
    public void onPageInvisible(boolean changed) {
        super.onPageInvisible(changed);
        // Only the recommended feed records the time that refreshIfStale compares against.
        if (!solitaire) {
            lastPauseTime = System.currentTimeMillis();
        }
        if (null != playController) {
            playController.pause();
        }
        // The adapter is told the page is hidden only when the fragment itself is no longer
        // visible.
        if (!isFragmentVisible()) {
            if (adapter != null) {
                adapter.setPageVisible(false);
            }
        }
        cancelResetPlay();
        scrollListener.setVisibleToUser(false);
    }

    @Override
    public void onPageVisible(boolean changed) {
        super.onPageVisible(changed);
        // The stale check runs only for the recommended feed, on a real visibility change and
        // without skipResume; otherwise the stored pause time is cleared so this absence never
        // counts later.
        if (!solitaire && changed && !skipResume) {
            refreshIfStale();
        } else {
            lastPauseTime = 0;
        }
        skipResume = false;


        // The player resumes before the current card is examined; the branches below may start the
        // card again.
        AccountManager.getInstance().getPlayer().resumePlay();

        if (null != playController) {
            playController.resume();
        }
        if (isFragmentVisible()) {
            if (adapter != null) {
                adapter.setPageVisible(true);
                int currentPos = adapter.getCurrentPosition();
                // No current position posts a delayed reset; a current row that is not laid out
                // posts an immediate one. An IxreNix card is played on the next post, a regular
                // card other than the user-paused one is played, and otherwise the row is
                // refreshed and the player resumed.
                if (currentPos >= 0) {
                    View cover = feedRv.getRecyclerView().getLayoutManager().findViewByPosition(currentPos);
                    if (cover != null) {
                        FeedInfo feedItem = adapter.getFeedItem(currentPos);
                        if (feedItem != null && feedItem.isIxreNixType()) {
                            feedRv.post(() -> {
                                playIxreNixCard(cover);
                            });
                        } else if (feedItem != null && !TextUtils.equals(playController.pausedItemId, feedItem.getItemId())) {
                            // Cleared before playing, so the user must pause again for the card to
                            // be remembered as paused.
                            playController.pausedItemId = null;
                            ((HomeListAdapter.ItemHolder) feedRv.getRecyclerView().getChildViewHolder(cover)).play(true);
                        } else {
                            adapter.notifyItemChanged(currentPos);
                            AccountManager.getInstance().getPlayer().resumePlay();
                        }
                    } else {
                        postResetPlay();
                    }
                } else {
                    postResetPlayDelayed();
                }
            }
        }
        scrollListener.setVisibleToUser(true);
        ReportConstants.currentPage = "feed";
    }

    public final void refreshIfStale() {
        long curTime = System.currentTimeMillis();
        // 20 * 60 * 1000 is 1,200,000 ms, twenty minutes: an absence of 25 minutes scrolls to top
        // and refreshes, one of 15 keeps the list. A zero pause time never refreshes, and
        // resetting it afterwards makes each absence count once.
        if (lastPauseTime > 0 && curTime - lastPauseTime > 20 * 60 * 1000) {
            scrollToTop();
            autoRefresh();
            lastPauseTime = 0;
        }
    }

    private void playIxreNixCard(View cover) {
        // The row must be an IxreNixItemCard; onPageVisible checks the feed type before posting
        // this.
        IxreNixItemCard card = (IxreNixItemCard) feedRv.getRecyclerView().getChildViewHolder(cover);
        card.onPlayClick(false);
    }

    public final void reportRequestError(Throwable t) {
        // Recommended feed only. Success and error both go to the same stat name, with a success
        // flag, the cost in ms since requestStartTime and whether the list was empty.
        if (solitaire) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("success", "0");
        params.put("first_start", ServiceLocator.INSTANCE.get(ImageService.class).isFirstStart() ? "1" : "0");
        params.put("cost", (SystemClock.elapsedRealtime() - requestStartTime) + "");
        params.put("first_load", adapter.getItemCount() == 0 ? "1" : "0");
        // Order of cases: a null throwable, then a network error with an inner cause, then an API
        // error with an inner cause, then any API error, then any other throwable; each path
        // reports once.
        if (t == null) {
            params.put("error_msg", "throwable is null");
            KanasReporter.reportCustomStatWithMap("home_feed_request_error", params, false);
            return;
        }
        if (t instanceof KwaiNetErrorException) {
            KwaiNetErrorException kwaiNetErrorException = (KwaiNetErrorException) t;
            // A network error without an inner cause falls through to the generic branch at the
            // end.
            if (kwaiNetErrorException.mInnerException != null) {
                params.put("error_name", kwaiNetErrorException.mInnerException.getClass().getSimpleName());
                params.put("error_msg", kwaiNetErrorException.mInnerException.getMessage());
                params.put("stack_trace", Log.getStackTraceString(kwaiNetErrorException.mInnerException));
                KanasReporter.reportCustomStatWithMap("home_feed_request_error", params, false);
                return;
            }
        }
        if (t instanceof ApiError) {
            ApiError apiError = (ApiError) t;
            if (apiError.innerException != null) {
                params.put("error_name", apiError.innerException.getClass().getSimpleName());
                params.put("error_msg", apiError.innerException.getMessage());
                params.put("stack_trace", Log.getStackTraceString(apiError.innerException));
                params.put("error_obj", "code:" + apiError.getErrorCode() + " obj:" + apiError.getObj());
                KanasReporter.reportCustomStatWithMap("home_feed_request_error", params, false);
                return;
            }
        }
        // An ApiError without an inner cause lands here, reporting its own message, code and
        // object.
        if (t instanceof ApiError) {
            ApiError apiError = (ApiError) t;
            params.put("error_name", "ApiError");
            params.put("error_msg", apiError.getMessage());
            params.put("stack_trace", Log.getStackTraceString(apiError));
            params.put("error_obj", "code:" + apiError.getErrorCode() + " obj:" + apiError.getObj());
        } else {
            params.put("error_name", t.getClass().getSimpleName());
            params.put("error_msg", t.getMessage());
            params.put("stack_trace", Log.getStackTraceString(t));
        }
        KanasReporter.reportCustomStatWithMap("home_feed_request_error", params, false);
    }

    public final void reportRequestSuccess() {
        if (solitaire) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("success", "1");
        // error_obj is sent empty so success rows carry the key too.
        params.put("error_obj", "");
        params.put("first_start", ServiceLocator.INSTANCE.get(ImageService.class).isFirstStart() ? "1" : "0");
        params.put("cost", (SystemClock.elapsedRealtime() - requestStartTime) + "");
        params.put("first_load", adapter.getItemCount() == 0 ? "1" : "0");
        KanasReporter.reportCustomStatWithMap("home_feed_request_error", params, false);
    }


    /**
     * Handled with priority 1 on the main thread. For a published voice comment it adds one to the
     * first matching item's reply count, unless the event's consumed FeedInfo is that very
     * instance, in which case nothing changes and no row is refreshed. Exceptions are printed and
     * swallowed.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onReceiveRecordComment(WhaleCommentEvent event) {
        if (event == null) return;
        List<FeedInfo> feedInfos = adapter.getFeedList();
        if (feedInfos == null || feedInfos.isEmpty()) return;
        if (TextUtils.isEmpty(event.getId())) return;
        try {
            if ("ACTION_ADD_VOICE_PUBLISH".equals(event.getMAction())) {
                int pos = -1;
                for (int i = 0; i < feedInfos.size(); i++) {
                    FeedInfo item = feedInfos.get(i);
                    if (TextUtils.equals(item.getItemId(), event.getId())) {
                        if (item == event.getHasConsumedFeedInfo()) {
                            break;
                        }
                        item.setTotalReplyCnt(item.getTotalReplyCnt() + 1);
                        pos = i;
                        break;
                    }
                }

                if (pos < 0) return;
                adapter.notifyItemChanged(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(@NonNull i_2 refreshLayout) {
        // A pull gesture starts the list refresh, as initView does for the first load.
        feedRv.startRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveCommentUpdate(CommentUpdateEvent event) {
        List<FeedInfo> feedInfos = adapter.getFeedList();
        if (feedInfos == null || feedInfos.isEmpty()) {
            return;
        }

        int pos = -1;
        for (int i = 0; i < feedInfos.size(); i++) {
            FeedInfo item = feedInfos.get(i);
            if (TextUtils.equals(item.getItemId(), event.videoId)) {
                pos = i;
                // A negative total leaves the stored count alone, yet the matching row is still
                // refreshed.
                if (event.totalCount >= 0) {
                    item.setTotalReplyCnt(event.totalCount);
                }
                break;
            }
        }

        if (pos < 0) {
            return;
        }

        adapter.notifyItemChanged(pos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveGiftCountUpdate(GiftCountUpdateEvent event) {
        List<FeedInfo> feedInfos = adapter.getFeedList();
        if (feedInfos == null || feedInfos.isEmpty()) {
            return;
        }

        int pos = -1;
        for (int i = 0; i < feedInfos.size(); i++) {
            FeedInfo item = feedInfos.get(i);
            if (TextUtils.equals(item.getItemId(), event.videoId)) {
                pos = i;
                // A negative gift count leaves the stored value alone, yet the matching row is
                // still refreshed.
                if (event.giftCount >= 0) {
                    item.setTotalGifts(event.giftCount);
                }
                break;
            }
        }

        if (pos < 0) {
            return;
        }

        adapter.notifyItemChanged(pos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenRecorderShareEvent(ScreenRecorderShareEvent event) {
        if (event == null) {
            return;
        }

        List<FeedInfo> feedInfos = adapter.getFeedList();
        if (feedInfos == null || feedInfos.isEmpty()) {
            return;
        }

        int pos = -1;
        for (int i = 0; i < feedInfos.size(); i++) {
            FeedInfo item = feedInfos.get(i);
            // Copies the share count from the event's FeedInfo onto the first item with the same
            // id, then refreshes that row.
            if (TextUtils.equals(item.getItemId(), event.getFeedInfo().getItemId())) {
                pos = i;
                item.shareCnt = event.getFeedInfo().shareCnt;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("list:  mFeed.shareCnt"+"  "+item.shareCnt);
                break;
            }
        }

        if (pos < 0) {
            return;
        }

        adapter.notifyItemChanged(pos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonalizeChanged(PersonalizeChangedEvent event) {
        // Any personalization change reloads from the first page.
        refreshData();
    }

    @Override
    public void onFeedDeleted(FeedInfo info) {
        // Removal happens only while the page is visible; the prefetch check below runs either
        // way.
        if (isFragmentVisible()) {
            if (adapter != null && info != null) {
                adapter.removeFeed(info.getItemId());
                postResetPlayDelayed();
            }
        }
        int lastVisible = ((LinearLayoutManager) feedRv.getLayoutManager()).p();
        // 接近列表末尾时预加载下一页
        if (adapter.getFeedList().size() - lastVisible < 3 && hasMore && !feedRv.isLoadMore() && !isPrefetching) {
            // Example: 10 items with lastVisible 8 leaves 2, under 3, so the next page is
            // requested if hasMore is set and neither a load-more nor a prefetch is running;
            // onFeedLoaded or onFeedError clears the guard.
            isPrefetching = true;
            requestFeed(nextCursor);
        }
    }

    @Override
    public boolean shouldInterceptSwipe(float x, float y) {
        RecyclerView recyclerView = feedRv.getRecyclerView();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        int curP = ((LinearLayoutManager) layoutManager).l();
        View item = layoutManager.findViewByPosition(curP);
        if (item == null) {
            return true;
        }
        FeedInfo info = adapter.getFeedItem(curP);
        if (info != null && !info.isIxreNixType()) {
            SeekBarView seekBarView = item.findViewById(R.id.sbv_feed_operate_progress);
            if (seekBarView == null) {
                return false;
            }
            if (seekBarView.getVisibility() != View.VISIBLE) {
                return false;
            }
            int[] viewLocation = new int[2];
            seekBarView.getLocationOnScreen(viewLocation);
            // Example at 3 px per dp: a seek bar at screen y 1500 gives top 2220 and bottom 2412,
            // so y 2300 returns true and y 2500 false.
            int top = viewLocation[1] + DisplayUtils.dpToPx(240.0F);
            int bottom = top + DisplayUtils.dpToPx(64.0F);
            new StringBuilder().append("visible: seekBarTop: ").append(top).append("  seekBarBottom:").append(bottom)
                    .append("   x:").append(x).append("  y:").append(y);
            return y >= top && y <= bottom;
        } else {
            return true;
        }
    }

    public SaveAlbumPopup saveAlbumPopup;

    @Override
    public void onSaveProgress(double v, String s, String s1) {
        // The first call creates the popup, registers the foreground listener and logs that it was
        // shown. Later calls update the message and the progress, truncating v, so 42.9 shows 42.
        if (saveAlbumPopup != null) {
            saveAlbumPopup.setProgress((int) v);
            saveAlbumPopup.setFinished(false);
            saveAlbumPopup.setMessage(s);
        } else {
            HisenseActivityManager.INSTANCE.addForegroundStateChangeListener(foregroundListener);
            KanasReporter.reportElementShow("VIDEO_SAVE_ALBUM_POPUP");
            saveAlbumPopup = SaveAlbumPopup.show(getActivity(), s, false);
            saveAlbumPopup.setOnCloseListener(v1 -> onSaveAlbumPopupClose(v1));
        }
    }

    private void onSaveAlbumPopupClose(View view) {
        // Closing the popup goes through onSaveFinished with nulls, so it is dismissed and nothing
        // is shared; then the action handler is told.
        onSaveFinished(null, null);
        actionHandler.onSaveAlbumClosed();
    }

    public HisenseActivityManager.ForegroundStateChangeListener foregroundListener = isForeground -> onForegroundStateChanged(isForeground);

    public static void onForegroundStateChanged(boolean isForeground) {
        // Only moving to the background is logged, with a background click area on the save popup.
        if (!isForeground) {
            Bundle params = new Bundle();
            params.putString("click_area", "background");
            KanasReporter.reportOperationTaskWithParams("VIDEO_SAVE_ALBUM_POPUP", params);
        }
    }

    @Override
    public void onSaveFinished(FeedInfo mediaBean, String shareType) {
        // The listener is removed and the popup dismissed whether or not a share follows.
        HisenseActivityManager.INSTANCE.removeForegroundStateChangeListener(foregroundListener);
        if (saveAlbumPopup != null) {
            saveAlbumPopup.dismiss();
            saveAlbumPopup = null;
        }
        // Sharing needs a feed, a share type and this fragment's activity at the top of the
        // activity stack.
        if (mediaBean != null && !TextUtils.isEmpty(shareType) && getActivity() != null  && Objects.equals(ActivityStack.getInstance().getTopActivity() , getActivity())) {
            ShareHelper.INSTANCE.share(getActivity(), mediaBean, shareType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleMixPlayEvent event) {
        // Only events for the feed now playing act: start begins the mix barrage on the current
        // card with the player's current media, complete stops it, and other actions are ignored.
        if (adapter.getPlayingFeed() != null && TextUtils.equals(event.getId(), adapter.getPlayingFeed().getItemId())) {
            switch (event.getMAction()) {
                case "WHALE_MIX_START_PLAY":
                    startMixBarrage(adapter.getCurrentPosition(), getCurrentMedia());
                    break;
                case "WHALE_MIX_COMPLETE_PLAY":
                    barrageViewModel.stopMixBarrage();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleProductionCommentEvent event) {
        // When the barrage_play_on_recording preference is true, opening and closing the comment
        // panel leave the barrage play status alone; closing still pauses the current row's
        // barrage.
        boolean feedDeviation = WhaleSharePreference.getInstance().getBoolean("barrage_play_on_recording", false);
        switch (event.getAction()) {
            case "WHALE_PRODUCTION_COMMENT_OPEN":
                if (!feedDeviation) {
                    barrageViewModel.setBarragePlayStatus(
                            BarrageState.BarragePlayStatus.STOP);
                }
                break;
            case "WHALE_PRODUCTION_COMMENT_CLOSE":
                if (!feedDeviation) {
                    barrageViewModel.setBarragePlayStatus(
                            BarrageState.BarragePlayStatus.PLAY);
                }
                HomeListAdapter.ItemHolder itemHolder = getCurrentItemHolder();
                if (itemHolder != null) {
                    itemHolder.pauseBarrage();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedSingChainsUpdate(RefreshSingChainsEvent event) {
        SingChainsPrepareHelper.instance.refreshSingChains(adapter, event);
    }

    @Override
    public boolean isHandleMiniPlayerViewVisible() {
        return true;
    }

    @Override
    public boolean isPageShowOnCreated() {
        return false;
    }
}
