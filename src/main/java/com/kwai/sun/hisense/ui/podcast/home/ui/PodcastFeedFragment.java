/*
 * Shows a vertically scrolling, cursor-paged list of podcast feeds that auto-plays the current
 * item and drives its barrage, comment and operate views through shared view models. Pages flow
 * from requestFeeds through onFeedPageLoaded or onFeedLoadFailed into showFeedPage. An empty
 * cursor replaces the adapter's list, any other cursor appends, and a replacing page then posts
 * playRunnable to start auto-play. onFragmentVisible and onFragmentInvisible reconcile the list's
 * own player with the global and mini players, using pausedItemId, playingIndex, pauseTimeMillis
 * and suppressAutoPlay as state shared with the event handlers. The @Subscribe methods keep counts
 * and follow, collect and favor state of listed feeds in step with outside events, rebinding only
 * the matching row.
 */
package com.kwai.sun.hisense.ui.podcast.home.ui;

import android.animation.Animator;
import android.annotation.SuppressLint;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;
import androidx.recyclerview.widget.u_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.barrage.WhaleSharePreference;
import com.kwai.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment;
import com.kwai.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.kwai.barrage.module.home.feed.ui.SeekBarView;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.kwai.kanas.Kanas;
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager;
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager;
import com.kwai.sun.hisense.component.miniplayer.data.MiniPlayerDataManager;
import com.kwai.sun.hisense.component.miniplayer.event.BackgroundStartPlayEvent;
import com.kwai.sun.hisense.manager.HisenseActivityManager;
import com.kwai.sun.hisense.ui.chains.event.RefreshSingChainsEvent;
import com.kwai.sun.hisense.ui.chains.veiwmodel.SingChainsPrepareHelper;
import com.kwai.sun.hisense.ui.chains_produce.ChainsProduceActivity;
import com.kwai.sun.hisense.ui.comment.event.CommentUpdateEvent;
import com.kwai.sun.hisense.ui.comment.event.GiftCountUpdateEvent;
import com.kwai.sun.hisense.ui.detail.event.CollectEvent;
import com.kwai.sun.hisense.ui.detail.model.FeedDetailEvent;
import com.kwai.sun.hisense.ui.detail.model.VideoInfoEvent;
import com.kwai.sun.hisense.ui.event.BarrageSingGuideSongEvent;
import com.kwai.sun.hisense.ui.event.FollowEvent;
import com.kwai.sun.hisense.ui.event.PersonalizeChangedEvent;
import com.kwai.sun.hisense.ui.feed.BaseNetFragment;
import com.kwai.sun.hisense.ui.feed.FeedAutoPlayHelper;
import com.kwai.sun.hisense.ui.feed.FeedCollectHelper;
import com.kwai.sun.hisense.ui.feed.FeedOperatePresenter;
import com.kwai.sun.hisense.ui.feed.HomeListAdapter;
import com.kwai.sun.hisense.ui.feed.SpeedScrollLinearLayoutManager;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.feed.model.FeedInfoList;
import com.kwai.sun.hisense.ui.gold.event.CoinTaskBubbleUpdateEvent;
import com.kwai.sun.hisense.ui.gold.event.PlayerGoldUpdateEvent;
import com.kwai.sun.hisense.ui.gold.view.GoldTipView;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.kwai.sun.hisense.ui.mine.model.BriefProfileResponse;
import com.kwai.sun.hisense.ui.podcast.event.GlobalPlayerPauseEvent;
import com.kwai.sun.hisense.ui.podcast.event.WellChosenVideoStartEvent;
import com.kwai.sun.hisense.ui.podcast.home.viewmodel.CommentScreenViewModel;
import com.kwai.sun.hisense.ui.recoder.model.ScreenRecorderShareEvent;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.util.log.kanas.FeedLogHelper;
import com.kwai.sun.hisense.util.util.DateUtils;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import gesture.TouchInterceptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import api.ApiManager;
import api.RxErrorLogger;

import player.PlayerManager;

import playback.PlayStateListener;
import playback.PlayStateListenerDefaults;

import preload.PreloadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import chains.ChainsViewModel;

import text.CountFormatter;

import popup.SaveProgressPopup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import collection.CollectionUtils;

import barrage.BarrageConfigViewModel;
import barrage.OperateViewModel;

import log.BarrageStatLogger;

import listener.FeedItemListener;

import adapter.ItemClickDefaults;

import tab.TabRefreshable;

import label.PodcastLabelConfig;

import gold.GoldTaskHelper;

import config.PlayerConfig;

import stat.StatLogger;

import source.PageSource;

import lifecycle.ActivityMonitor;

import share.SaveShareHelper;

import com.kwai.sun.hisense.ui.feed.model.FeedPage;

import media.MediaBean;

import queue.QueueHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Serves as the operate presenter's callback for save progress, favor changes and feed removal, as
 * the pull-to-refresh listener, as a tab that can scroll to top and refresh, and as a touch
 * interceptor that reports whether a touch lands over the current item's seek bar.
 */
public class PodcastFeedFragment extends BaseNetFragment implements FeedOperatePresenter.Callback, OnRefreshListener,
    TabRefreshable, TouchInterceptor {

  @BindView(R.id.list_empty)
  GlobalEmptyView mEmptyView;
  @BindView(R.id.rv_user_feed)
  PullLoadMoreRecyclerView feedRv;
  @BindView(R.id.refresh_srl)
  SmartRefreshLayout refreshSrl;
  @BindView(R.id.animation_favor)
  LottieAnimationView mFavorAnim;
  @BindView(R.id.vw_goldtip)
  GoldTipView vwGold;

  /**
   * Becomes true after the first replacing page has paused the global player once; resetIfStale
   * clears it, so the page reloaded after a long hide pauses the global player again.
   */
  boolean hasLoadedFirstTime = false;
  HomeListAdapter feedAdapter;
  FeedOperatePresenter operatePresenter;
  private OperateViewModel operateViewModel;
  private BarrageConfigViewModel barrageConfigModel;
  private BarrageViewModel barrageViewModel;
  private ChainsViewModel chainsViewModel;
  private FeedAutoPlayHelper autoPlayHelper;
  private final SingChainsPrepareHelper.IRobMakListener robMakListener = new SingChainsPrepareHelper.IRobMakListener() {
    @Override
    public void onPermissionSuccess() {
      // The progress dialog stays up until onFail or onSuccess dismisses it.
      showProgressDialog("抢麦中", false);
    }

    @Override
    public void onFail(FeedInfo feedInfo) {
      dismissProgressDialog();
    }

    @Override
    public void onSuccess(@NonNull FeedInfo feedInfo) {
      dismissProgressDialog();
      // The production screen opens only when canProduce allows it for this feed; otherwise the
      // grab simply ends with the dialog closed.
      if (SingChainsPrepareHelper.Companion.canProduce(feedInfo)) {
        ChainsProduceActivity.start(getActivity(), feedInfo);
      }
    }
  };
  private CommentScreenView commentScreenView;
  private CommentScreenViewModel commentViewModel;
  private BarrageView barrageView;
  /**
   * Wall-clock time at which the fragment was last hidden, read by resetIfStale; zero means no
   * stale check is pending, and onFragmentVisible zeroes it whenever it skips that check.
   */
  private long pauseTimeMillis = 0;
  /**
   * Holds the feed requests and the presenter's work; cleared in onDestroyView so pending requests
   * are disposed together with the view.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Non-null only while a save-to-album popup is open: onSaveProgress creates it on the first
   * progress report and onSaveFinished dismisses it and sets it back to null.
   */
  private SaveProgressPopup popupDialog;
  /**
   * Adapter position of the feed whose playback last started, set in onFeedStartPlay; it stays -1
   * until then, which makes onRecommendInserted ignore any inserts.
   */
  private int playingIndex = -1;
  /**
   * Used to defer restoreHolderPlayback to a later turn of the main loop.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Set true when recommended feeds were inserted, so the next show skips the stale-feed reset.
   */
  private boolean suppressAutoPlay = false;

  /**
   * Forwards the global player's foreground changes to onRecommendInserted; registered in
   * onViewCreated and removed in onDestroyView.
   */
  private IGlobalPlayerManager.GlobalPlayerForegroundChangeListener playerForegroundListener = (index, feedInfoList) -> onRecommendInserted(
      index, feedInfoList);
  /**
   * Logs each item the scroll listener reports as shown; setVisibleToUser is switched with the
   * fragment's visibility and loadFirstTime is called on every replacing page.
   */
  private final AutoLogLinearLayoutOnScrollListener<FeedInfo> autoLogScrollListener = new AutoLogLinearLayoutOnScrollListener<>(
      new AutoLogLinearLayoutOnScrollListener.ItemLogger<FeedInfo>() {
        @Override
        public String getItemKey(FeedInfo item) {
          // Items are keyed by their item id.
          return item.getItemId();
        }

        // Returns the activity's button text when there is one, else a fixed default label; it
        // returns null only for a null feed.
        private String getSingButtonText(FeedInfo baseFeedInfo) {
          if (baseFeedInfo == null) {
            return null;
          }
          if (baseFeedInfo.activityInfo != null && !TextUtils
              .isEmpty(baseFeedInfo.activityInfo.buttonText)) {
            return baseFeedInfo.activityInfo.buttonText;
          }
          return "唱这首";
        }

        @Override
        public void onItemShow(FeedInfo feedInfo, int position) {
          String pageName = getPageName();
          // The view for this position may not be laid out or may already be recycled; in that
          // case nothing at all is logged for this show.
          View childView = feedRv.getLayoutManager().findViewByPosition(position);
          if (childView == null) {
            return;
          }
          // The description view's tag count goes into the show log, and zero is logged when the
          // row has no such view.
          EmojiTextView tvDesc = (EmojiTextView) childView.findViewById(R.id.tv_desc);
          if (tvDesc != null) {
            FeedLogHelper.logItemShow(pageName, feedInfo, tvDesc.getTagCnt());
          } else {
            FeedLogHelper.logItemShow(pageName, feedInfo, 0);
          }
          if (!TextUtils.isEmpty(feedInfo.recoReason)) {
            FeedLogHelper.logRecoReasonShow(feedInfo);
          }
          // A sequenced (solitaire) feed logs only the solitaire tag; any other feed logs one tag
          // per rank entry, split into music-rank and on-list tags.
          if (feedInfo.getSequencedVoiceVO() != null) {
            FeedLogHelper
                .logTagShow("solitaire", feedInfo, "接龙");
          } else {
            if (feedInfo.rankInfoList != null && !feedInfo.rankInfoList.isEmpty()) {
              for (FeedInfo.RankInfo rankInfo : feedInfo.rankInfoList) {
                if (rankInfo.isMusicRank()) {
                  FeedLogHelper.logTagShow("song_portfolio_rank", feedInfo, rankInfo.rankInfo);
                } else {
                  FeedLogHelper.logTagShow("on_list_tag", feedInfo, rankInfo.rankInfo);
                }
              }
            }
          }
          FeedInfo.DanmuPoolTip danmuPoolTip = feedInfo.danmuPoolTip;
          if (danmuPoolTip != null && danmuPoolTip.showTip) {
            FeedLogHelper.logTagShow("danmuku", feedInfo, danmuPoolTip.entryName);
          }
          FeedLogHelper
              .logFollowShow(false, feedInfo.getItemId(), feedInfo.getAuthorInfo(),
                  Kanas.get().getCurrentPageName(), FeedLogHelper.PosType.ITEM_FEED);
          // The follow button is logged only for authors not yet followed, so the hasFollowed
          // value passed here is always false.
          if (!feedInfo.getAuthorInfo().hasFollowed()) {
            BarrageStatLogger
                .logFollowButtonShow(feedInfo.getAuthorInfo().getId(), feedInfo.getAuthorInfo().hasFollowed(),
                    Kanas.get().getCurrentPageName());

          }
          BarrageStatLogger
              .logLikeButtonShow(feedInfo.getAuthorInfo().getId(), feedInfo.getItemId(), feedInfo.isLiked(),
                  Kanas.get().getCurrentPageName(), feedInfo.getAuthorRelationship(), feedInfo);
          BarrageStatLogger.logItemShow(feedInfo);
          // The sing button is logged only for feeds that carry karaoke music info, using the text
          // from getSingButtonText.
          if (feedInfo.karableMusicInfo != null) {
            BarrageStatLogger.logSingButtonShow(feedInfo, getSingButtonText(feedInfo));
          }
        }
      });
  /**
   * Cursor for the next page taken from the latest response; an empty cursor asks for the first
   * page. hasMore mirrors the same response.
   */
  private String nextCursor = "";
  private boolean hasMore = false;
  /**
   * Guards the near-end prefetch in onFeedRemoved so that only one such request runs at a time; it
   * is cleared whenever a feed request succeeds or fails.
   */
  private boolean isPrefetching = false;
  /**
   * Asks the auto-play helper to play the current item. scheduleAutoPlay and
   * scheduleAutoPlayDelayed post it, cancelAutoPlay removes it, and once the helper is released
   * and nulled it does nothing.
   */
  private final Runnable playRunnable = new Runnable() {
    @Override
    public void run() {
      if (autoPlayHelper != null) {
        autoPlayHelper.playCurrent();
      }
    }
  };
  /**
   * Only stop and completion have their own handling; every other state is handed to
   * PlayStateListenerDefaults. Registered in setupAdapter and removed in onDestroyView.
   */
  private final PlayStateListener playerStateListener = new PlayStateListener() {
    @Override
    public void onStopped(String context) {
      // A stop reports the operate state as inactive, the counterpart of the true sent from
      // onBarrageStateChanged.
      BarrageBaseOperateFragment.Companion.updateOperateState(getActivity(), false);
    }

    @Override
    public void onPrepared(String feedId) {
      PlayStateListenerDefaults.onPrepared(this, feedId);
    }

    @Override
    public void onPaused(String feedId) {
      PlayStateListenerDefaults.onPaused(this, feedId);
    }

    @Override
    public void onCompleted(String feedId) {
      // A completion counts only when it belongs to the selected feed; completions reported for
      // any other id are ignored.
      FeedInfo info = feedAdapter.getFeed(feedAdapter.getSelectedPosition());
      if (info != null && TextUtils.equals(info.getItemId(), feedId)) {
        chainsViewModel.onFeedCompleted(info);
      }
    }

    @Override
    public void onResumed(String s) {
      PlayStateListenerDefaults.onResumed(this, s);
    }

    @Override
    public void onPlaying(String feedId) {
      PlayStateListenerDefaults.onPlaying(this, feedId);
    }

    @Override
    public void onBuffering(String context) {
      PlayStateListenerDefaults.onBuffering(this, context);
    }

    @Override
    public void onError(String feedId, int errorCode, String extra) {
      PlayStateListenerDefaults.onError(this, feedId, errorCode, extra);
    }
  };

  /**
   * Counts the favor animations played so far, so that consecutive ones alternate between two
   * asset folders.
   */
  private long favorAnimIndex = 0;
  private final FeedItemListener feedItemListener = new FeedItemListener() {

    @Override
    public void onCollect(@NotNull FeedInfo feedInfo, int position, boolean isFavored) {
      // isFavored true sends 0 and false sends 1, so the request always asks for the opposite of
      // the row's current state.
      FeedLogHelper.logCollectClick("item_card", feedInfo);
      FeedCollectHelper.INSTANCE
          .collectFeed(feedInfo, isFavored ? 0 : 1, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean collectSuccess) {
              // On failure the row is rebound so it shows the unchanged state again; the bounds
              // check covers a list that may have shrunk while the request was running.
              if (!collectSuccess && feedAdapter != null) {
                if (position > -1 && position < feedAdapter.getDataList().size()) {
                  feedAdapter.notifyItemChanged(position);
                }
              }
              return null;
            }
          });

    }

    @Override
    public void onBarrageClick(@Nullable VoiceBarrage voiceBarrage) {

    }

    @Override
    public void onRobMic(FeedInfo feedInfo) {
      // The mic request is tagged "item_button"; the queue path in onItemQueue uses "item_queue".
      SingChainsPrepareHelper.Companion.robMic(getActivity(), feedInfo.getItemId(), "item_button", robMakListener);
    }

    @SuppressLint("CheckResult")
    @Override
    public boolean onLongClick(@NotNull FeedInfo feedInfo, View view) {
      return false;
    }

    @Override
    public void onTouchStatus(int status) {

    }

    @Override
    public void onCommentRecordEnable(boolean enabled) {

    }
  };

  /**
   * While a save popup is open, this logs a background close each time the app leaves the
   * foreground.
   */
  private HisenseActivityManager.ForegroundStateChangeListener foregroundListener = visible -> trackAlbumPopupClose(
      visible);

  @NonNull
  @Override
  public String getPageName() {
    return "FEATURED_VIDEO";
  }

  @androidx.annotation.Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup container,
      @androidx.annotation.Nullable Bundle savedInstanceState) {
    // Views bound here are used by every later callback, so binding has to happen before
    // onViewCreated runs setupViews.
    ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_podcast_feed_list, container, false);
    ButterKnife.bind(this, view);
    org.greenrobot.eventbus.a_2.e().u(this);
    return view;
  }

  @Override
  public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews(view);
    // Registered after setupViews so the adapter exists when a foreground change arrives; removed
    // again in onDestroyView.
    GlobalPlayerManager.Companion.getInstance().addForegroundChangeListener(playerForegroundListener);

    // The presenter shares the fragment's disposables, so its work is cleared together with the
    // feed requests in onDestroyView.
    operatePresenter = new FeedOperatePresenter(this, disposables, getPageName());
  }

  private void setupViews(View view) {
    refreshSrl.K(this);

    // View models are built before the adapter, because setupAdapter hands the barrage view, the
    // comment view and the models over to it.
    initViewModels();
    initChainsViewModel();
    observeViewModels();
    setupAdapter();

    // Feeds are requested only when labels have been chosen; otherwise the label picker is shown
    // and nothing is loaded yet.
    if (PodcastLabelConfig.INSTANCE.hasSelectedLabels()) {
      feedRv.refresh();
    } else {
      showLabelFragment();
    }

    // Hidden at start; showFeedPage shows it again for an empty first page.
    mEmptyView.setVisibility(View.GONE);
    vwGold.setShowRedSpot(GoldTaskHelper.INSTANCE.hasRedSpot());
    vwGold.setOnClickListener(this::onGoldTipClick);
  }

  private void initViewModels() {
    // The barrage and operate models are scoped to the activity, so other fragments of the same
    // activity share these instances; the config and comment models are new for each fragment.
    barrageViewModel = createBarrageViewModel();
    operateViewModel = createFeedViewModel();
    barrageConfigModel = new BarrageConfigViewModel();
    commentViewModel = new CommentScreenViewModel();

    // The barrage model follows the shared player, and both the operate and config models are
    // attached to it before the BarrageView is built from all three.
    barrageViewModel.bindPlayer(PlayerManager.getInstance().getPlayer());
    barrageViewModel.setIndependentAudio(false);
    barrageViewModel.addObserverModel(operateViewModel);
    barrageViewModel.addObserverModel(barrageConfigModel);
    barrageView = new BarrageView(barrageViewModel, operateViewModel, barrageConfigModel,
        requireActivity(),
        getLifecycle());
    commentScreenView = new CommentScreenView(commentViewModel, getPageName(), requireActivity(),
        getLifecycle());
  }

  public BarrageViewModel createBarrageViewModel() {
    return new ViewModelProvider(getActivity()).get(BarrageViewModel.class);
  }

  public OperateViewModel createFeedViewModel() {
    return new ViewModelProvider(getActivity()).get(OperateViewModel.class);
  }

  private void initChainsViewModel() {
    chainsViewModel = new ViewModelProvider(requireActivity()).get(ChainsViewModel.class);
    chainsViewModel.bindPlayer(PlayerManager.getInstance().getPlayer());
  }

  private void observeViewModels() {
    // Observing with the view lifecycle owner ends these observers when the view is destroyed, so
    // a recreated view does not stack duplicate observers.
    operateViewModel.getBarrageEditing().observe(getViewLifecycleOwner(), this::onFavorStateChanged);
    operateViewModel.getSelectedBarrages().observe(getViewLifecycleOwner(), this::onDataChanged);
    operateViewModel.getOperateEvent().observe(getViewLifecycleOwner(), this::onBarrageStateChanged);
    barrageViewModel.getOperateVisibility().observe(getViewLifecycleOwner(), this::onOperateVisibleChanged);
  }

  private void setupAdapter() {
    // The adapter gets the page name, so the rows report under the same name as this fragment's
    // own logs.
    feedAdapter = new HomeListAdapter(getActivity(),
        5,
        getPageName());
    feedAdapter.setFeedItemListener(feedItemListener);
    feedAdapter.setBarrageView(barrageView);
    feedAdapter.setCommentScreenView(commentScreenView);
    feedAdapter.setBarrageViewModel(barrageViewModel);
    feedAdapter.setOperateViewModel(operateViewModel);
    feedAdapter.setChainsViewModel(chainsViewModel);
    bindAdapterListener();

    // Paired with the removal in onDestroyView; the listener reads feedAdapter and
    // chainsViewModel, which are both set by this point.
    PlayerManager.getInstance().getPlayer().addPlayStateListener(playerStateListener);

    LinearLayoutManager layoutManager = new SpeedScrollLinearLayoutManager(getContext(),
        LinearLayoutManager.VERTICAL, false);
    feedRv.getRecyclerView().setLayoutManager(layoutManager);
    feedRv.getRecyclerView().setClipToPadding(false);

    // Auto-play follows the list's scrolling; the helper is released and nulled in onDestroyView,
    // which is why other callers check it for null first.
    autoPlayHelper = new FeedAutoPlayHelper();
    autoPlayHelper.attachToRecyclerView(feedRv.getRecyclerView());

    new k_2().a(feedRv.getRecyclerView());
    autoLogScrollListener.setRecyclerView(feedRv.getRecyclerView());
    feedRv.getRecyclerView().addOnScrollListener(autoLogScrollListener);

    if (feedRv.getRecyclerView().getItemAnimator() != null) {
      ((u_2) feedRv.getRecyclerView().getItemAnimator()).S(false);
    }

    feedRv.setAdapter(feedAdapter);

    feedRv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
      @Override
      public void onRefresh() {
        refreshData();
      }

      @Override
      public void onLoadMore() {
        showLoadingMore();
        requestFeeds(nextCursor);
      }
    });

    feedAdapter.setOnItemClickListener(new HomeListAdapter.OnItemClickListener() {

      @Override
      public void onMore(FeedInfo feedInfo) {
        operatePresenter.showMore(feedInfo, false);
      }

      @Override
      public void onShare(FeedInfo feedInfo) {
        operatePresenter.share(feedInfo);
      }

      @Override
      public void onFollow(FeedInfo feedInfo, KwaiLottieAnimationView kwaiLottieAnimationView) {
        operatePresenter.follow(feedInfo, kwaiLottieAnimationView);
      }

      @Override
      public void onFavor(FeedInfo feedInfo, Point point) {
        operatePresenter.favor(feedInfo, point);
      }

      @Override
      public void onPlayClick(boolean isVideo) {
        if (autoPlayHelper != null) {
          // Clearing the paused id lets onFragmentVisible resume this item again.
          autoPlayHelper.pausedItemId = null;
        }
      }

      @Override
      public void onPauseClick(String itemId) {
        if (autoPlayHelper != null) {
          // Remembers which item the user paused, so that onFragmentVisible does not resume it on
          // its own.
          autoPlayHelper.pausedItemId = itemId;
        }
      }

      @Override
      public boolean isVisible() {
        return ItemClickDefaults.isVisible(this);
      }
    });
  }

  private void bindAdapterListener() {
    feedAdapter.setOnQueueClickListener((o, o2) -> onItemQueue(o, o2));
  }

  private void onItemQueue(Object item, Object clickInfo) {
    // Queue handling comes first; only when QueueHelper reports the click as unhandled and the
    // item is a FeedInfo does it fall back to grabbing the mic.
    if (!QueueHelper.INSTANCE.handleQueueClick(clickInfo, requireActivity(), FeedLogHelper.PosType.ITEM_FEED)
        && item instanceof FeedInfo) {
      SingChainsPrepareHelper.Companion.robMic(getActivity(), ((FeedInfo) item).getItemId(), "item_queue",
          robMakListener);
    }
  }

  @Override
  public boolean isInSeekBarZone(float xPosition, float yPosition) {
    LinearLayoutManager layoutManager = (LinearLayoutManager) feedRv.getRecyclerView()
        .getLayoutManager();
    if (layoutManager == null) {
      return false;
    }
    // Only the first visible item is checked. A missing view or feed for it counts as inside the
    // zone, while a missing or hidden seek bar counts as outside.
    int firstCompleteVisibleItem = layoutManager.findFirstVisibleItemPosition();
    View itemView = layoutManager.findViewByPosition(firstCompleteVisibleItem);
    if (itemView == null) {
      return true;
    }
    FeedInfo currentHolderFeed = feedAdapter.getFeed(firstCompleteVisibleItem);
    if (currentHolderFeed == null) {
      return true;
    }
    FrameLayout sbvFeedOperate = (SeekBarView) itemView.findViewById(R.id.sbv_feed_operate_progress);
    if (sbvFeedOperate == null) {
      return false;
    }
    if (sbvFeedOperate.getVisibility() != View.VISIBLE) {
      return false;
    }
    int[] outLocationOnScreenSeekBar = new int[2];
    sbvFeedOperate.getLocationOnScreen(outLocationOnScreenSeekBar);

    // The zone starts 56dp (44 plus 12) below the seek bar's top on screen and spans 88dp. For
    // example, where 1dp is 3px and the bar's top is at y=1500, the zone runs from
    // 1500+132+36=1668 to 1668+264=1932, inclusive at both ends.
    int seekBarTopY =
        outLocationOnScreenSeekBar[1] + DisplayUtils.dpToPx(44.0f) + DisplayUtils.dpToPx(12.0f);
    int seekBarBottomY = DisplayUtils.dpToPx(88.0f) + seekBarTopY;
    String log = "visible: seekBarTop: " + seekBarTopY + "  seekBarBottom:" + seekBarBottomY
        + "   x:" + xPosition + "  y:" + yPosition;
    return yPosition >= seekBarTopY && yPosition <= seekBarBottomY;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    org.greenrobot.eventbus.a_2.e().y(this);
    // Detaching the adapter lets the list drop its view holders along with the view.
    feedRv.getRecyclerView().setAdapter(null);
    PlayerManager.getInstance().getPlayer().removePlayStateListener(playerStateListener);
    // Clearing here stops pending feed requests from reaching showFeedPage after the view is gone.
    disposables.clear();
    // Pending auto-play is removed before the helper is released, and playRunnable also checks the
    // helper for null.
    cancelAutoPlay();
    if (autoPlayHelper != null) {
      autoPlayHelper.release();
      autoPlayHelper = null;
    }
    if (barrageView != null) {
      barrageView.release();
    }
    if (commentScreenView != null) {
      commentScreenView.release();
    }

    GlobalPlayerManager.Companion.getInstance().removeForegroundChangeListener(playerForegroundListener);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Preloaded content is cleared only when the fragment itself is destroyed, not when just its
    // view is.
    PreloadManager.getInstance().clear();
  }

  @Override
  public void onFragmentInvisible(boolean resIdEnterAnim) {
    super.onFragmentInvisible(resIdEnterAnim);
    if (commentScreenView != null) {
      commentScreenView.setParentFragmentVisible(false);
    }
    // Auto-play on the global player is off while this fragment is hidden and is switched back on
    // in onFragmentVisible.
    GlobalPlayerManager.Companion.getInstance().setAutoPlay(false);
    // Starts the hidden-time clock that resetIfStale reads on the next show.
    pauseTimeMillis = System.currentTimeMillis();
    if (autoPlayHelper != null) {
      autoPlayHelper.onHide();
    }
    if (!isFragmentVisible() && feedAdapter != null) {
      feedAdapter.setFragmentVisible(false);
    }
    // Drops any queued auto-play so that nothing starts while the fragment is hidden.
    cancelAutoPlay();
    autoLogScrollListener.setVisibleToUser(false);
  }

  @Override
  public void onFragmentVisible(boolean resIdEnterAnim) {
    super.onFragmentVisible(resIdEnterAnim);

    if (commentScreenView != null) {
      commentScreenView.setParentFragmentVisible(true);
    }

    IGlobalPlayerManager globalPlayer = GlobalPlayerManager.Companion.getInstance();
    globalPlayer.setAutoPlay(true);

    // If resIdEnterAnim is false or an insert just happened, the hidden-time clock is dropped;
    // otherwise a hide of more than two hours resets the whole feed.
    if (!resIdEnterAnim || suppressAutoPlay) {
      pauseTimeMillis = 0;
    } else {
      resetIfStale();
    }
    // One-shot flag: it is cleared on every show, whichever branch ran.
    suppressAutoPlay = false;
    if (autoPlayHelper != null) {
      autoPlayHelper.onShow();
    }
    if (isFragmentVisible() && feedAdapter != null) {
      feedAdapter.setFragmentVisible(true);
      int currentPosition = feedAdapter.getSelectedPosition();
      // With a selected item on screen, the branches below choose between resuming it, giving way
      // to the global player, or rebuilding the row.
      if (currentPosition >= 0) {
        View itemView = feedRv.getRecyclerView().getLayoutManager().findViewByPosition(currentPosition);
        if (itemView != null) {
          FeedInfo currentFeedInfo = feedAdapter.getFeed(currentPosition);
          // Entered when the item was not paused by the user, or when the global player is playing
          // anyway.
          if (currentFeedInfo != null && (!TextUtils
              .equals(autoPlayHelper.pausedItemId, currentFeedInfo.getItemId())
              || globalPlayer.isPlaying())) {
            // The item resumes only while the global player is idle; in queue mode with playlist
            // type 1, it also requires that the global player holds this same feed.
            if (!globalPlayer.isPlaying()
                && (!PlayerConfig.INSTANCE.isQueueMode()
                || globalPlayer.getPlaylistType2() != 1
                || globalPlayer.isPlayingFeed(currentFeedInfo.getItemId()))) {
              if (globalPlayer.isMiniPlayerShowing()) {
                globalPlayer.startPlay(1, currentFeedInfo);
              }
              autoPlayHelper.pausedItemId = null;
              ((HomeListAdapter.ItemHolder) feedRv.getRecyclerView().getChildViewHolder(itemView))
                  .play(true);
            } else {
              ((HomeListAdapter.ItemHolder) feedRv.getRecyclerView().getChildViewHolder(itemView))
                  .pause();

              // Otherwise the row pauses and the selection moves to the feed the global player is
              // playing, if that feed is in this list, with its barrage and operate state loaded
              // again.
              FeedInfo podcastFeed = globalPlayer.getCurrentFeedInfo();
              int currentPodcastPosition = feedAdapter.getDataList().indexOf(podcastFeed);
              if (podcastFeed != null && currentPodcastPosition != -1) {
                feedAdapter.setSelected(currentPodcastPosition);
                onFeedStartPlay(currentPodcastPosition, podcastFeed.toMediaBean());

                // Posted so the holder lookup runs after this call has returned and setSelected
                // has taken effect in the list.
                mainHandler.post(() -> restoreHolderPlayback(currentPodcastPosition, podcastFeed));
              }
            }
          } else {
            // The item was paused by the user and the global player is idle: the row is rebound,
            // the shared player reset, and the feed started in the mini player if that is showing.
            feedAdapter.notifyItemChanged(currentPosition);
            if (!globalPlayer.isPlaying()) {
              PlayerManager.getInstance().getPlayer().reset();
              if (currentFeedInfo != null && globalPlayer.isMiniPlayerShowing()) {
                globalPlayer.startPlay(1, currentFeedInfo);
              }
            }
          }
        } else {
          // An item is selected but not laid out, so auto-play is posted instead.
          scheduleAutoPlay();
        }
      } else {
        // Nothing is selected yet, so auto-play waits through the delayed schedule.
        scheduleAutoPlayDelayed();
      }
    }
    autoLogScrollListener.setVisibleToUser(true);
    PageSource.from = "feed";
  }

  private void restoreHolderPlayback(int holderPosition, FeedInfo feedInfo) {
    RecyclerView.ViewHolder holder = feedRv.getRecyclerView()
        .findViewHolderForAdapterPosition(holderPosition);
    // Nothing happens when no ItemHolder is bound at that position at that moment.
    if (holder instanceof HomeListAdapter.ItemHolder) {
      HomeListAdapter.ItemHolder pHolder = (HomeListAdapter.ItemHolder) holder;
      pHolder.attachPlayer();
      pHolder.refreshPlayButton();
      // The barrage starts and is shown for every danmuStyle except 1.
      if (feedInfo.danmuStyle != 1) {
        barrageView.start(feedInfo.getItemId());
        pHolder.showBarrage();
      }
      autoPlayHelper.onPlaybackRestored();
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Takes the same path as a pull gesture, through the list's own refresh.
    feedRv.refresh();
  }

  @SuppressLint("CheckResult")
  private void requestFeeds(String cursor) {
    FeedTracker.onFeedRequestStart(false);
    // Runs on the io scheduler and delivers on the main thread, where both callbacks update views;
    // the cursor is captured so showFeedPage can tell a first page from a later one.
    disposables.add(ApiManager.getInstance().service.getPodcastFeeds(cursor, 0)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((result) -> onFeedPageLoaded(cursor, result), throwable -> {
          onFeedLoadFailed(throwable);
        }));
  }

  private void onFeedLoadFailed(Throwable throwable) {
    // Cleared so that a later near-end check can try again.
    isPrefetching = false;
    FeedTracker.onFeedCoverRequestFailed(false, throwable);
    refreshSrl.f();
    feedRv.setPullLoadMoreCompleted();
    if (!RxErrorLogger.isHandled(throwable)) {
      RxErrorLogger.log(throwable);
    }
    // The error view replaces only an empty list; items already shown stay on screen after a
    // failure.
    if (feedAdapter.getItemCount() == 0) {
      showErrorView();
    }
  }

  private void onFeedPageLoaded(String cursor, FeedInfoList result) throws Exception {
    isPrefetching = false;
    showFeedPage(result, cursor);
  }

  private void showFeedPage(FeedPage feedPage, String reqCursor) {
    FeedTracker.onFeedCoverRequestSuccess(false);
    refreshSrl.f();
    feedRv.setPullLoadMoreCompleted();

    // A non-empty request cursor means a later page, which is appended; an empty one means a first
    // page, which replaces the list.
    boolean isAppend = false;
    /**
     * 第一页没数据时，展示空
     */
    if (TextUtils.isEmpty(reqCursor)) {
      if (CountFormatter.isEmpty(feedPage.getFeedList())) {
        String emptyText = getString(R.string.list_empty_text);
        int emptyImage = R.drawable.image_placeholder_empty;
        mEmptyView.show(emptyText, emptyImage);
        mEmptyView.setVisibility(View.VISIBLE);
      } else {
        mEmptyView.setVisibility(View.GONE);
      }
    } else {
      isAppend = true;
    }
    // Paging state always comes from the latest response, for first and later pages alike.
    nextCursor = feedPage.getNextCursor();
    hasMore = feedPage.isHasMore();
    feedRv.setHasMore(feedPage.isHasMore());
    feedAdapter.setFeeds(feedPage.getFeedList(), isAppend);

    // On a replacing page the shared player is stopped only while visible and while the global
    // player is not playing, and the selection is cleared so auto-play picks an item afresh.
    if (!isAppend) {
      if (isFragmentVisible() && !GlobalPlayerManager.Companion.getInstance().isPlaying()) {
        PlayerManager.getInstance().getPlayer().stop();
      }
      feedAdapter.setSelected(-1);
    }

    if (!isAppend) {
      autoLogScrollListener.loadFirstTime();
      // The global player is paused only on the first replacing page, or on the first one after
      // resetIfStale.
      if (!hasLoadedFirstTime) {
        GlobalPlayerManager.Companion.getInstance().pausePlay(false);
        hasLoadedFirstTime = true;
      }
      scheduleAutoPlay();
    }
  }

  private void onBarrageStateChanged(Boolean visible) {
    // The value is ignored: every operate event sends true to updateOperateState, while onStopped
    // sends false.
    BarrageBaseOperateFragment.Companion.updateOperateState(getActivity(), true);
  }

  private void onDataChanged(List list) {
    // Runs only when no barrage is being edited: editing ends on the current row and the offset
    // panel is hidden.
    if (barrageViewModel.getEditingBarrage() == null) {
      HomeListAdapter.ItemHolder itemHolder = getCurrentHolder();
      if (itemHolder != null) {
        itemHolder.setBarrageEditing(false);
      }
      BarrageOffsetFragment.Companion.hidePanel(getActivity());
    }
  }

  private void onFavorStateChanged(Boolean favored) {
    HomeListAdapter.ItemHolder itemHolder = getCurrentHolder();
    if (itemHolder != null) {
      itemHolder.setBarrageEditing(favored);
    }
  }

  private void onOperateVisibleChanged(Integer operateVisible) {
    // Presenter operations stay enabled only while the operate view is not VISIBLE, that is GONE
    // or INVISIBLE.
    operatePresenter.setOperateEnabled(operateVisible != View.VISIBLE);
  }

  private HomeListAdapter.ItemHolder findItemHolder(int currentPosition) {
    RecyclerView.ViewHolder holder = feedRv.getRecyclerView()
        .findViewHolderForAdapterPosition(
          currentPosition);
    // Returns null when the position has no bound holder, for example when it is off screen or -1;
    // any holder found is cast to ItemHolder.
    if (holder != null) {
      return (HomeListAdapter.ItemHolder) holder;
    }

    return null;
  }

  private MediaBean getCurrentMediaBean() {
    return PlayerManager.getInstance().getPlayer().getCurrentMediaBean();
  }

  private void onFeedStartPlay(int currentPosition, MediaBean musicInfo) {
    // Recorded so that onRecommendInserted knows where to insert.
    playingIndex = currentPosition;

    FeedInfo feed = feedAdapter.getFeed(currentPosition);
    // Barrages are loaded for the feed at this position using the media info of the bean passed
    // in.
    barrageViewModel.loadBarrages(feed, musicInfo.mediaInfo);
    operatePresenter.setOperateEnabled(true);
    // Offsets are reset to an empty map before the new layout is set, so offsets from the previous
    // feed do not carry over.
    operateViewModel.setBarrageOffsets(new HashMap<>());// 增加强制清空
    operateViewModel.setLayout(feedAdapter.getFeed(currentPosition).layout);

    // The barrage view opens or closes according to the video's own default.
    if (!feed.getVideoInfo().defaultEnableDanmu) {
      barrageViewModel.setViewStatus(BarrageState.ViewStatus.CLOSE);
    } else {
      barrageViewModel.setViewStatus(BarrageState.ViewStatus.OPEN);
    }
  }

  private HomeListAdapter.ItemHolder getCurrentHolder() {
    return findItemHolder(feedAdapter.getSelectedPosition());
  }

  private void onRecommendInserted(int type, List list) {
    // Ignored until some feed has started (playingIndex is -1) or when the list is empty; only
    // type 1 inserts anything.
    if (playingIndex < 0 || CollectionUtils.isEmpty(list)) {
      return;
    }
    if (type == 1) {
      if (feedAdapter != null) {
        // A playingIndex at or past the end would put the insert point beyond the list, so it
        // returns instead.
        if (CollectionUtils.isEmpty(feedAdapter.getDataList()) || playingIndex >= feedAdapter
            .getDataList().size()) {
          return;
        }
        suppressAutoPlay = true;
        // Inserted right after the playing item. For example, with playingIndex 4 and three feeds,
        // they take positions 5 to 7 and the list jumps to 4+3=7, the last inserted one.
        feedAdapter.getDataList().addAll(playingIndex + 1, list);
        feedAdapter.notifyItemRangeInserted(playingIndex + 1, list.size());

        int startSmoothPosition = playingIndex + list.size();
        feedRv.getRecyclerView().scrollToPosition(startSmoothPosition);
      }
    }
  }

  /**
   * Logs a background tap on the save-to-album popup when the app leaves the foreground.
   */
  private void trackAlbumPopupClose(boolean visible) {
    if (!visible) {
      Bundle bundle = new Bundle();
      bundle.putString("click_area", "background");
      StatLogger.logClick("VIDEO_SAVE_ALBUM_POPUP", bundle);
    }
  }

  @Override
  public void onSaveProgress(double percentage, String itemId, String actionText) {
    // Later progress calls only update the open popup; the percentage is truncated, so 42.9 shows
    // as 42.
    if (popupDialog != null) {
      popupDialog.setProgress((int) percentage);
      popupDialog.setCompleted(false);
      popupDialog.setItemId(itemId);
    } else {
      // The first call registers the foreground listener, logs the show and opens the popup;
      // onSaveFinished removes both.
      HisenseActivityManager.instance.addForegroundListener(foregroundListener);
      StatLogger.logShow("VIDEO_SAVE_ALBUM_POPUP");
      popupDialog = SaveProgressPopup.show(getActivity(), itemId, false);
      popupDialog.setOnCloseListener(this::onPopupClose);
    }
  }

  @Override
  public void onFavorChanged(FeedInfo feedInfo, Point point) {
    // The changed row is rebound when it is in the list; a null point ends here, without any
    // animation.
    int index = feedAdapter.getFeeds().indexOf(feedInfo);
    if (index >= 0 && index < feedAdapter.getItemCount()) {
      feedAdapter.notifyItemChanged(index);
    }

    if (point == null) {
      return;
    }
    if (mFavorAnim.v()) {
      mFavorAnim.n();
    }

    // The animation view is sized to the screen width and centred on the tap: with a width of 1080
    // and a tap at x=700, x becomes 700-540=160.
    int width = DisplayUtils.getScreenWidth();
    int height = DisplayUtils.getScreenWidth();
    mFavorAnim.setX(point.x - (width >> 1));
    // Y is lifted further by 44dp plus the status bar height.
    mFavorAnim
        .setY(point.y - (height >> 1) - (DisplayUtils.dpToPx(44.0f) + DisplayUtils.getStatusBarHeight()));
    mFavorAnim.getLayoutParams().width = width;
    mFavorAnim.getLayoutParams().height = height;

    // Alternates between asset folders 0 and 1: the first favor uses 0, the second 1, the third 0
    // again.
    long lottieIndex = favorAnimIndex % 2;
    mFavorAnim.setAnimation(String
        .format(Locale.CHINA, "lottie/double_click_favor/%d/data.json",
            lottieIndex));
    mFavorAnim.setImageAssetsFolder(String
        .format(Locale.CHINA, "lottie/double_click_favor/%d/images", lottieIndex));
    favorAnimIndex++;

    mFavorAnim.z();
    mFavorAnim.k(new Animator.AnimatorListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // The view is shown when the animation starts and hidden when it ends, so it stays
        // invisible between favors.
        mFavorAnim.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onAnimationStart(Animator animation) {
        mFavorAnim.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });

    mFavorAnim.setVisibility(View.VISIBLE);
    mFavorAnim.y();
  }

  @Override
  public void onSaveFinished(FeedInfo creativeInfo, final String from) {
    // Always unregisters the foreground listener and closes the popup, even when it is called with
    // nulls.
    HisenseActivityManager.instance.removeForegroundListener(foregroundListener);
    if (popupDialog != null) {
      popupDialog.dismiss();
      popupDialog = null;
    }
    // Sharing happens only with a feed and a source, and only while this fragment's activity is
    // the current one.
    if (creativeInfo != null && !TextUtils.isEmpty(from) && getActivity() != null
        && Objects.equals(ActivityMonitor.getInstance().getCurrentActivity(), getActivity())) {
      SaveShareHelper.INSTANCE.share(getActivity(), creativeInfo, from);
    }
  }

  private void onPopupClose(View view) {
    // Null arguments close the popup without sharing; the presenter then cancels the save.
    onSaveFinished(null, null);
    operatePresenter.cancelSave();
  }

  @Override
  public void onFeedRemoved(FeedInfo feed) {
    // Removal and rescheduled auto-play happen only while visible, but the near-end check below
    // runs either way.
    if (isFragmentVisible() && feedAdapter != null) {
      if (feed != null) {
        feedAdapter.removeFeed(feed.getItemId());
        scheduleAutoPlayDelayed();
      }
    }

    int lastItemPosition = ((LinearLayoutManager) feedRv.getLayoutManager())
        .findLastVisibleItemPosition();
    // Prefetches when fewer than three items lie after the last visible one: 10 feeds with last
    // visible position 8 gives 2, so the next page is requested if there is one and no load is
    // running.
    if (feedAdapter.getFeeds().size() - lastItemPosition < 3) {
      if (hasMore && !feedRv.isLoadingMore() && !isPrefetching) {
        isPrefetching = true;
        requestFeeds(nextCursor);
      }
    }
  }

  @Override
  public void scrollToTop() {
    feedRv.scrollToTop();
  }

  /**
   * Sync user interface.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFeedSingChainsUpdate(RefreshSingChainsEvent refreshSingChainsEvent) {
    // Matching and updating the listed feeds is left to SingChainsPrepareHelper.
    SingChainsPrepareHelper.Companion.updateFeeds(feedAdapter, refreshSingChainsEvent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoCollectEvent(CollectEvent event) {
    if (feedAdapter != null) {
      List<FeedInfo> list = feedAdapter.getDataList();
      // Only the first feed with the event's id is updated and rebound.
      for (int position = 0; position < list.size(); position++) {
        if (TextUtils.equals(event.getFeedInfo().getItemId(), list.get(position).getItemId())) {
          list.get(position).collected = event.getFeedInfo().collected;
          feedAdapter.notifyItemChanged(position);
          return;
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onScreenRecorderShareEvent(ScreenRecorderShareEvent screenRecorderShareEvent) {
    if (screenRecorderShareEvent == null)
      return;

    // Only the first matching feed takes the new share count; nothing is rebound when no feed
    // matches.
    List<FeedInfo> list = feedAdapter.getFeeds();
    if (list == null || list.isEmpty()) {
      return;
    }

    int position = -1;
    for (int i = 0; i < list.size(); i++) {
      FeedInfo feed = list.get(i);
      if (TextUtils.equals(feed.getItemId(), screenRecorderShareEvent.getFeedInfo().getItemId())) {
        feed.shareCnt = screenRecorderShareEvent.getFeedInfo().shareCnt;
        String abc = "list:  mFeed.shareCnt  " + feed.shareCnt;
        position = i;
        break;
      }
    }

    if (position < 0) {
      return;
    }

    feedAdapter.notifyItemChanged(position);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FeedDetailEvent.FavorStateUpdateEvent favorStateUpdateEvent) {
    if (feedAdapter != null) {
      feedAdapter.updateFavorState(favorStateUpdateEvent);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFollowEvent(FollowEvent followEvent) {
    // Blank target ids are ignored; the adapter updates follow state for that user.
    if (followEvent == null || TextUtils.isEmpty(followEvent.mTargetUserId)) {
      return;
    }
    if (feedAdapter != null) {
      feedAdapter.updateFollow(followEvent.mTargetUserId, followEvent.isFollowed);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoNotExistEvent(VideoInfoEvent.VideoNotExistEvent event) {
    if (event == null || TextUtils.isEmpty(event.itemId)) {
      return;
    }
    // Auto-play is rescheduled only when a feed was actually removed and the fragment is visible.
    if (feedAdapter != null && feedAdapter.removeFeed(event.itemId) && isFragmentVisible()) {
      scheduleAutoPlayDelayed();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(WellChosenVideoStartEvent event) {
    if (event != null) {
      // Any well-chosen video start stops this list's own playback.
      autoPlayHelper.stopPlay();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(GlobalPlayerPauseEvent event) {
    if (event != null) {
      IGlobalPlayerManager globalPlayer = GlobalPlayerManager.Companion.getInstance();
      // For playlist type 1, in either the playlist or the foreground, the paused feed is recorded
      // as paused by the user, so onFragmentVisible will not resume it.
      if ((globalPlayer.getPlaylistType2() == 1 || globalPlayer.getForegroundPlaylistType() == 1)
          && event.getCurrentFeedInfo() != null) {
        autoPlayHelper.pausedItemId = event.getCurrentFeedInfo().getItemId();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(BackgroundStartPlayEvent event) {
    // When the global player starts the selected feed in the background with playlist type 1, the
    // on-screen row pauses so the feed is not played by both.
    if (event != null && event.getPlaylistType() == 1 && event.getFeedInfo() != null) {
      int currentPosition = feedAdapter.getSelectedPosition();
      if (currentPosition >= 0) {
        BaseFeedInfo currentFeed = feedAdapter.getFeed(currentPosition);
        if (currentFeed != null && event.getFeedInfo().getItemId().equals(currentFeed.getItemId())) {
          View itemView = feedRv.getRecyclerView().getLayoutManager().findViewByPosition(currentPosition);
          if (itemView != null) {
            ((HomeListAdapter.ItemHolder) feedRv.getRecyclerView().getChildViewHolder(itemView)).pause();
          }
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(WhaleMixPlayEvent event) {
    // Events for other feeds are ignored. A start reloads barrage and operate state from the
    // player's current media, and a completion goes to the barrage model.
    if (feedAdapter.getSelectedFeed() != null
        && TextUtils.equals(event.getId(), feedAdapter.getSelectedFeed().getItemId())) {
      String action = event.getMAction();
      switch (action) {
        case "WHALE_MIX_START_PLAY":
          onFeedStartPlay(feedAdapter.getSelectedPosition(), getCurrentMediaBean());
          break;
        case "WHALE_MIX_COMPLETE_PLAY":
          barrageViewModel.onMixPlayCompleted();
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // In queue mode, leaving the page closes any save popup and cancels the save.
    if (PlayerConfig.INSTANCE.isQueueMode()) {
      onSaveFinished(null, null);
      operatePresenter.cancelSave();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPersonalizeChanged(PersonalizeChangedEvent event) {
    // A personalization change reloads the list from its first page.
    refreshData();
  }

  @Override
  public boolean isPageShowOnCreated() {
    return false;
  }

  @Override
  public boolean isHandleMiniPlayerViewVisible() {
    return true;
  }

  private void onSingGuideResponse(BarrageSingGuideSongEvent event,
      BriefProfileResponse response) throws Exception {
    // Requires no published songs, an event not yet consumed, and a stored guide time that is not
    // today; when nothing is stored the default 0 is used.
    if (response.publicKaraCnt == 0 && !event.consumed) {
      if (!DateUtils.isToday(new Date(WhaleSharePreference
          .getInstance().getLong("sing_barrage_guide_sing_song", 0L)))) {
        BaseFeedInfo baseFeedInfo = feedAdapter.getSelectedFeed();
        if (baseFeedInfo == null) {
          return;
        }
        // The guide is shown only when the selected feed is the event's item and its holder is
        // bound.
        if (TextUtils.equals(baseFeedInfo.getItemId(), event.itemId)) {
          int position = feedAdapter.getSelectedPosition();
          RecyclerView.ViewHolder pHolder = feedRv.getRecyclerView()
              .findViewHolderForAdapterPosition(position);
          if (pHolder instanceof HomeListAdapter.ItemHolder) {
            HomeListAdapter.ItemHolder itemHolder = (HomeListAdapter.ItemHolder) pHolder;
            itemHolder.showSingGuide(true, 0);
          }
        }
      }
    }
  }

  /**
   * Shows the sing guide on the current item for users without published songs, unless the guide
   * was already shown on that day.
   */
  @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
  @SuppressLint("CheckResult")
  public void onBarrageSingGuideSongEvent(BarrageSingGuideSongEvent event) {

    // Priority 1 puts this ahead of default-priority subscribers; the request is bound to
    // DESTROY_VIEW, so a response after the view is gone is not delivered.
    ApiManager.getInstance().service
        .getBriefProfile()
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> onSingGuideResponse(event, response), e -> ignoreError(e));
  }

  /**
   * Failures are dropped, so the guide is simply not shown.
   */
  private static void ignoreError(Throwable throwable) throws Exception {
  }

  @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
  public void onReceiveRecordComment(WhaleCommentEvent whaleCommentEvent) {
    if (whaleCommentEvent == null) {
      return;
    }

    List<FeedInfo> list = feedAdapter.getFeeds();
    if (list == null || list.isEmpty()) {
      return;
    }

    // Only ACTION_ADD_VOICE_PUBLISH with an id is handled; any other action returns at once.
    if (!TextUtils.isEmpty(whaleCommentEvent.getId())) {
      try {
        String action = whaleCommentEvent.getMAction();
        if ("ACTION_ADD_VOICE_PUBLISH".equals(action)) {
          int changedPosition = -1;
          int position = 0;
          while (position < list.size()) {
            FeedInfo feed = list.get(position);
            if (!TextUtils.equals(feed.getItemId(), whaleCommentEvent.getId())) {
              ++position;
              continue;
            }
            // Compared by reference: when the match is the very instance the event carries as
            // consumed, the count is left as it is and nothing is rebound.
            if (feed != whaleCommentEvent.getHasConsumedFeedInfo()) {
              // Otherwise the reply count rises by one for each event.
              feed.setTotalReplyCnt(feed.getTotalReplyCnt() + 1L);
              changedPosition = position;
            }
            break;
          }
          if (changedPosition < 0) {
            return;
          }
          feedAdapter.notifyItemChanged(changedPosition);
        } else {
          return;
        }
      } catch (Exception e) {
        // Any exception thrown in this block is printed and dropped.
        e.printStackTrace();
      }

    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(WhaleProductionCommentEvent whaleProductionCommentEvent) {
    // When barrage_play_on_recording is true, opening and closing leave the barrage play status
    // unchanged.
    boolean isNotDuraion = WhaleSharePreference.getInstance()
        .getBoolean("barrage_play_on_recording", false);
    String action = whaleProductionCommentEvent.getAction();
    switch (action) {
      case "WHALE_PRODUCTION_COMMENT_OPEN": {
        if (!isNotDuraion) {
          barrageViewModel.setPlayStatus(BarrageState.BarragePlayStatus.STOP);
        }
        break;
      }
      case "WHALE_PRODUCTION_COMMENT_CLOSE": {
        if (!isNotDuraion) {
          barrageViewModel.setPlayStatus(BarrageState.BarragePlayStatus.PLAY);
        }
        // Closing always notifies the current holder, whatever the flag is.
        HomeListAdapter.ItemHolder itemHolder = getCurrentHolder();
        if (itemHolder != null) {
          itemHolder.onCommentPanelClosed();
        }
        break;
      }
      default:
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRetrieveCommentUpdate(CommentUpdateEvent commentUpdateEvent) {
    if (commentUpdateEvent == null) {
      return;
    }

    List<FeedInfo> list = feedAdapter.getFeeds();
    if (list == null || list.isEmpty()) {
      return;
    }

    int changedPosition = -1;
    for (int position = 0; position < list.size(); ++position) {
      FeedInfo feed = list.get(position);
      if (TextUtils.equals(feed.getItemId(), commentUpdateEvent.videoId)) {
        // A negative total keeps the stored count but still rebinds the row.
        if (commentUpdateEvent.totalCount >= 0) {
          feed.setTotalReplyCnt(commentUpdateEvent.totalCount);
        }
        changedPosition = position;
        break;
      }
    }
    if (changedPosition < 0) {
      return;
    }
    feedAdapter.notifyItemChanged(changedPosition);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRetrieveGiftCountUpdate(GiftCountUpdateEvent giftCountUpdateEvent) {
    List<FeedInfo> list = feedAdapter.getFeeds();
    if (list == null || list.isEmpty()) {
      return;
    }

    int changedPosition = -1;
    for (int position = 0; position < list.size(); ++position) {
      FeedInfo feed = list.get(position);
      if (TextUtils.equals(feed.getItemId(), giftCountUpdateEvent.videoId)) {
        // A negative gift count keeps the stored value but still rebinds the row.
        if (giftCountUpdateEvent.giftCount >= 0) {
          feed.setTotalGifts(giftCountUpdateEvent.giftCount);
        }
        changedPosition = position;
        break;
      }
    }
    if (changedPosition < 0) {
      return;
    }
    feedAdapter.notifyItemChanged(changedPosition);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCoinTaskBubbleUpdate(CoinTaskBubbleUpdateEvent event) {
    vwGold.setShowRedSpot(event.getShowRedSpot());
  }

  private void onGoldTipClick(View view) {
    GoldTaskHelper.INSTANCE.openTaskCenter(getActivity(), getPageName());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateGoldTip(PlayerGoldUpdateEvent event) {
    // Refreshed only while visible.
    if (isFragmentVisible()) {
      vwGold.refresh();
    }
  }

  @Override
  public void scrollToTopAndRefresh() {
    // The list scrolls to top first, then the refresh layout is triggered.
    scrollToTop();
    refreshSrl.q();
  }

  @Override
  public void refreshData() {
    super.refreshData();
    // An empty cursor marks a first page, so showFeedPage replaces the list and clears the
    // selection.
    requestFeeds("");
  }

  private void cancelAutoPlay() {
    // Removes any pending playRunnable, whether it was posted plain or delayed.
    feedRv.removeCallbacks(playRunnable);
  }

  private void scheduleAutoPlay() {
    feedRv.post(playRunnable);
  }

  private void scheduleAutoPlayDelayed() {
    // wait for the running item animations before auto play
    long delay =
        feedRv.getRecyclerView().getItemAnimator().o() + feedRv.getRecyclerView().getItemAnimator()
            .n() + 100;
    feedRv.postDelayed(playRunnable, delay);
  }

  private void resetIfStale() {
    long now = System.currentTimeMillis();
    long pauseInterval = now - pauseTimeMillis;
    // Resets only after a recorded hide longer than 2*60*60*1000 = 7,200,000 ms, that is two
    // hours: a hide of 7,300,000 ms resets, one of 7,000,000 ms does not. Clearing
    // hasLoadedFirstTime makes the reloaded first page pause the global player again.
    if (pauseTimeMillis > 0 && pauseInterval > 2 * 60 * 60 * 1000) {
      hasLoadedFirstTime = false;
      scrollToTop();
      scrollToTopAndRefresh();
      MiniPlayerDataManager.Companion.getInstance().loadData(2, "", 0, true);
      pauseTimeMillis = 0;
    }
  }

  private void showLabelFragment() {
    // Reached from setupViews when no labels are chosen; the picker goes into
    // podcast_label_container through this fragment's child fragment manager.
    getChildFragmentManager().i()
        .s(R.id.podcast_label_container,
            PodcastLabelFragment.Companion.newInstance())
        .j();
  }
}
