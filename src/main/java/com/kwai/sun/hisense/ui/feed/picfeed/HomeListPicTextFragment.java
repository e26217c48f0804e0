package com.kwai.sun.hisense.ui.feed.picfeed;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import playback.PlayerManager;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.barrage.WhaleSharePreference;
import com.kwai.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment;
import com.kwai.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment;
import com.kwai.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.kwai.barrage.module.home.feed.ui.SeekBarView;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.kwai.kanas.Kanas;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager;
import com.kwai.sun.hisense.manager.HisenseActivityManager;
import com.kwai.sun.hisense.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.sun.hisense.ui.chains.event.RefreshSingChainsEvent;
import com.kwai.sun.hisense.ui.chains.veiwmodel.SingChainsPrepareHelper;
import com.kwai.sun.hisense.ui.chains_produce.ChainsProduceActivity;
import com.kwai.sun.hisense.ui.comment.event.CommentUpdateEvent;
import com.kwai.sun.hisense.ui.comment.event.GiftCountUpdateEvent;
import com.kwai.sun.hisense.ui.comment.event.ListCommentLikeUpdateEvent;
import com.kwai.sun.hisense.ui.detail.event.DeleteEvent;
import com.kwai.sun.hisense.ui.detail.event.VideoFavorEvent;
import com.kwai.sun.hisense.ui.detail.model.FeedDetailEvent;
import com.kwai.sun.hisense.ui.detail.model.VideoInfoEvent;
import com.kwai.sun.hisense.ui.event.BarrageSingGuideSongEvent;
import com.kwai.sun.hisense.ui.event.FollowEvent;
import com.kwai.sun.hisense.ui.event.LoginEvent;
import com.kwai.sun.hisense.ui.event.LogoutEvent;
import com.kwai.sun.hisense.ui.event.VideoUploadFinishEvent;
import com.kwai.sun.hisense.ui.feed.FeedShiftFragment;
import com.kwai.sun.hisense.ui.feed.FollowFeedHelper;
import com.kwai.sun.hisense.ui.feed.HomeFragment;
import com.kwai.sun.hisense.ui.feed.SpeedScrollLinearLayoutManager;
import com.kwai.sun.hisense.ui.feed.event.TrendingDetailAddEvent;
import com.kwai.sun.hisense.ui.feed.model.BarrageBoxInfoResponse;
import com.kwai.sun.hisense.ui.feed.model.FeedCmtInfo;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.feed.model.FeedInfoList;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.kwai.sun.hisense.ui.login.LoginActivity;
import com.kwai.hisense.features.usercenter.detail.ui.UserPageFragment;
import com.kwai.sun.hisense.ui.mine.model.BriefProfileResponse;
import com.kwai.sun.hisense.ui.recoder.model.ScreenRecorderShareEvent;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.util.log.kanas.FeedLogHelper;
import com.kwai.sun.hisense.util.okhttp.NONE;
import com.kwai.sun.hisense.util.util.DateUtils;
import com.kwai.sun.hisense.util.widget.VideoUploadingRecyclerView;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.account.AccountHolder;
import com.kwai.sun.hisense.ui.base.ActivityStack;

import barrage.BarrageEditHost;
import barrage.BarrageEventHelper;

import collection.ListFactory;
import common.CollectionUtils;

import download.DownloadCallback;

import com.kwai.sun.hisense.ui.feed.AutoPlayHelper;
import feedlist.DateLayoutViewHolder;
import com.kwai.sun.hisense.ui.feed.focus.FeedAdapter;
import feedlist.FeedViewHolder;
import feedlist.SeekAreaChecker;

import focus.PlayFocusManager;
import guide.PublishGuide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import lang.UnitValue;
import listener.FeedItemListener;
import live.FeedLiveViewModel;

import network.ApiManager;
import network.RxErrorLogger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.kwai.sun.hisense.ui.feed.model.FeedPage;
import permission.PermissionState;
import player.FeedPlayer;
import playinfo.PlayInfo;
import playstate.PlayStateListener;
import playstate.PlayStateListenerDefaults;
import popup.SaveAlbumPopup;
import queue.QueueClickHandler;
import com.kwai.kmp.kcmp.component.feature.comment.view.RefreshView;
import com.kwai.sun.hisense.util.util.DisplayUtils;
import share.AppShareHelper;
import source.PageSource;
import stat.BarrageStatLogger;
import tracker.PopupTracker;

import util.CountFormatter;
import util.PermissionHelper;

import viewmodel.FeedViewModel;

/**
 * The follow-helper callback methods here (favor animation, delete, scroll to top) are driven by
 * followFeedHelper, the download callbacks run the save-to-album popup, and isInSeekArea answers
 * whether a touch falls on the current item's progress bar band.
 */
public class HomeListPicTextFragment extends BaseLazyInitFragment implements FollowFeedHelper.Callback,
    OnRefreshListener, DownloadCallback, SeekAreaChecker {
  /**
   * The pull-to-refresh and load-more wrapper around the real RecyclerView; most list work goes
   * through getRecyclerView(), while refresh, paging completion and post/removeCallbacks go
   * through the wrapper itself.
   */
  @BindView(R.id.rv_net_feed)
  public PullLoadMoreRecyclerView feedRv;

  @BindView(R.id.feed_rv_p)
  public View feed_rv_p;

  @BindView(R.id.ll_rv_line)
  public View ll_rv_line;

  @BindView(R.id.empty_view)
  public GlobalEmptyView mEmptyView;

  @BindView(R.id.srl_refresh)
  public SmartRefreshLayout refreshSrl;

  /**
   * One Lottie view reused for every favor animation; showFavorAnimation repositions and resizes
   * it on each call, and any list scroll hides it.
   */
  @BindView(R.id.lav_favor)
  public LottieAnimationView mFavorAnim;

  /**
   * Scoped to the activity in initFeedViewModel and bound to the shared player, so other fragments
   * of the same activity see the same instance.
   */
  public FeedViewModel feedViewModel;
  public FeedLiveViewModel feedLiveViewModel;
  public AutoPlayHelper autoPlayHelper;
  public BarrageView barrageView;
  /**
   * Both barrage models default to activity scope (see createBarrageViewModel and
   * createBarrageEditHost), so barrage state is shared with other fragments hosted by the same
   * activity.
   */
  public BarrageViewModel barrageViewModel;
  public BarrageEditHost barrageDataViewModel;
  public BarrageEventHelper barrageEventHelper;
  public VideoUploadingRecyclerView videoUploadingRv;

  /**
   * Holds the feed paging subscriptions and is handed to followFeedHelper at construction, so one
   * clear() in onLazyDestroyView drops both.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Only used to delay applying a loaded page; onLazyDestroyView removes every callback on it so a
   * page never lands after the view is gone.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public FeedAdapter feedAdapter;
  public FollowFeedHelper followFeedHelper = new FollowFeedHelper(this, disposables, "followed_feed");

  /**
   * Turns true after the first page is applied; until then a trending feed to insert is parked in
   * followFeedHelper as the pending feed and inserted by onFeedPageLoaded.
   */
  public boolean firstLoadDone = false;

  // 列表为空时 3 分钟后重试，否则刷新直播用户
  public Runnable autoRefreshTask = new Runnable() {
    @Override
    public void run() {
      // Treats a missing adapter (before lazy init) the same as an empty list; removing before
      // posting keeps at most one pending copy, and 180000 ms is the 3 minute retry.
      if (feedAdapter == null || feedAdapter.getItemCount() == 0) {
        autoRefreshHandler.removeCallbacks(autoRefreshTask);
        autoRefreshHandler.postDelayed(autoRefreshTask, 180000L);
      } else {
        // The user-page subclass never asks for live users, matching onLiveUsersChanged, which
        // ignores them there too.
        if (!(HomeListPicTextFragment.this instanceof UserPicTextFragment)) {
          feedLiveViewModel.requestLiveUsers(50);
        }
      }
    }
  };

  /**
   * Kept apart from mainHandler so onFragmentInvisible can cancel only the auto-refresh task
   * without touching delayed page loads.
   */
  public Handler autoRefreshHandler = new Handler(Looper.getMainLooper());

  /**
   * Shared by the queue click and the chains button; the progress dialog opens once permission is
   * granted and is dismissed on both success and failure, and the production activity starts only
   * if canProduce accepts the returned feed.
   */
  public SingChainsPrepareHelper.IRobMakListener robMicListener = new SingChainsPrepareHelper.IRobMakListener() {
    @Override
    public void onSuccess(FeedInfo feedInfo) {
      dismissProgressDialog();
      if (SingChainsPrepareHelper.INSTANCE.canProduce(feedInfo)) {
        ChainsProduceActivity.start(getActivity(), feedInfo);
      }
    }

    @Override
    public void onFail(FeedInfo feedInfo) {
      dismissProgressDialog();
    }

    @Override
    public void onPermissionSuccess() {
      showProgressDialog("抢麦中", false);
    }
  };

  /**
   * Logs exposure for list items; getItemKey gives the item id as the identity the listener
   * tracks, and onItemShown receives the adapter index used to find the on-screen view or holder.
   */
  public final AutoLogLinearLayoutOnScrollListener<FeedInfo> autoLogScrollListener = new AutoLogLinearLayoutOnScrollListener<>(
      new AutoLogLinearLayoutOnScrollListener.ItemLogCallback<FeedInfo>() {
        @Override
        public String getItemKey(FeedInfo feedInfo) {
          return feedInfo.getItemId();
        }

        @Override
        public void onItemShown(FeedInfo feedInfo, int index) {
          // Items carrying recommended users are rendered by ItemRecommendHolder, which logs its
          // own exposure; every other item goes down the feed, entry and author logging path.
          if (!CollectionUtils.isEmpty(feedInfo.getRecoUsers())) {
            RecyclerView.ViewHolder viewHolder = feedRv.getRecyclerView().findViewHolderForAdapterPosition(index);
            if (viewHolder instanceof ItemRecommendHolder) {
              ItemRecommendHolder recommendHolder = (ItemRecommendHolder) viewHolder;
              recommendHolder.logShow();
            }
          } else {
            View view = feedRv.getLayoutManager().findViewByPosition(index);
            // The description view is only read for its tag count; logFeedShow falls back to a
            // count of 0 when it is null.
            EmojiTextView tvDesc = view.findViewById(R.id.tv_desc);

            logFeedShow(feedInfo, tvDesc);
            if (!TextUtils.isEmpty(feedInfo.recoReason)) {
              FeedLogHelper.logRecoReasonShow(feedInfo);
            }
            if (feedInfo.getSequencedVoiceVO() != null) {
              FeedLogHelper.logEntryShow("solitaire", feedInfo, "接龙");
            }

            FeedInfo.DanmuPoolTip danmuPoolTip = feedInfo.danmuPoolTip;
            if (danmuPoolTip != null && danmuPoolTip.showTip) {
              FeedLogHelper.logEntryShow("danmuku", feedInfo, danmuPoolTip.entryName);
            }

            // Items without an author stop here, after the feed and entry logs; the follow button
            // log is only sent for authors not yet followed.
            if (feedInfo.getAuthorInfo() == null) {
              return;
            }

            FeedLogHelper.logAuthorShow(false, feedInfo.getAuthorInfo(), Kanas.get().getCurrentPageName(),
                FeedLogHelper.PosType.ITEM_FEED);
            if (!feedInfo.getAuthorInfo().hasFollowed()) {
              BarrageStatLogger.logFollowButtonShow(feedInfo.getAuthorInfo().getId(),
                  feedInfo.getAuthorInfo().hasFollowed(), Kanas.get().getCurrentPageName());
            }
            BarrageStatLogger.logFeedItemShow(feedInfo.getAuthorInfo().getId(), feedInfo.getItemId(),
                feedInfo.isLiked(), Kanas.get().getCurrentPageName(),
                feedInfo.getAuthorRelationship(), feedInfo);
            BarrageStatLogger.logBarrageEntryShow(feedInfo);

            if (feedInfo.karableMusicInfo != null) {
              BarrageStatLogger.logSingButtonShow(feedInfo, getSingButtonText(feedInfo));
            }
          }

        }

        // The activity's button text wins when present and non-empty; otherwise the default sing
        // label is used, and a null feed yields null.
        private String getSingButtonText(FeedInfo feedInfo) {
          if (feedInfo == null) {
            return null;
          }
          if (feedInfo.activityInfo != null && !TextUtils.isEmpty(feedInfo.activityInfo.buttonText)) {
            return feedInfo.activityInfo.buttonText;
          }
          return "唱这首";
        }
      });
  /**
   * An empty cursor means the first page: loadFeeds("") replaces the list, while a non-empty
   * cursor makes onFeedPageLoaded append.
   */
  public String nextCursor = "";
  public boolean hasMore = false;
  /**
   * Stops onFeedDeleted from starting a second near-end prefetch while one is running; both the
   * success and the failure path clear it.
   */
  private boolean isPrefetching = false;


  @androidx.annotation.Nullable
  @Override
  public View createDefaultView(@NonNull LayoutInflater inflater,
                                @androidx.annotation.Nullable ViewGroup container,
                                @androidx.annotation.Nullable Bundle savedInstanceState) {
    // ButterKnife binding has to happen before anything touches the @BindView fields;
    // feedLiveViewModel is scoped to this fragment, unlike the activity-scoped feed and barrage
    // models.
    ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_home_list_with_dateline,
        container, false);
    ButterKnife.bind(this, rootView);
    feedLiveViewModel = new ViewModelProvider(this).get(FeedLiveViewModel.class);
    org.greenrobot.eventbus.EventBus.e().u(this);

    return rootView;
  }

  /**
   * Wires the barrage model to the shared player with auto start off; in this class the barrage is
   * started explicitly by startMixBarrage. Both hosts are added before BarrageView is built from
   * the same three objects.
   */
  public final void initBarrage() {
    barrageViewModel = createBarrageViewModel();
    barrageDataViewModel = createBarrageEditHost();
    barrageEventHelper = new BarrageEventHelper();

    barrageViewModel.setPlayer(PlayerManager.getInstance().getPlayer());
    barrageViewModel.setAutoStart(false);
    barrageViewModel.addHost(barrageDataViewModel);
    barrageViewModel.addHost(barrageEventHelper);

    barrageView = new BarrageView(barrageViewModel, barrageDataViewModel, barrageEventHelper,
        requireActivity(),
        getLifecycle());
  }

  /**
   * Overridable factory; the default resolves through the activity's ViewModelProvider, so
   * repeated calls in one activity return the same instance.
   */
  public BarrageViewModel createBarrageViewModel() {
   return new ViewModelProvider(getActivity()).get(BarrageViewModel.class);
  }

  public BarrageEditHost createBarrageEditHost() {
    return new ViewModelProvider(getActivity()).get(BarrageEditHost.class);
  }

  /**
   * Order matters: initFeedViewModel and initBarrage create what initViews hands to the adapter,
   * observeData needs the barrage and live models, and initQueueClick needs the adapter from
   * initViews. The lifecycle callbacks are registered non-recursively, so they only see fragments
   * added directly to the activity's manager, which is where showFeedShift adds its fragment.
   */
  @Override
  public void onLazyViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
    super.onLazyViewCreated(view, savedInstanceState);
    initFeedViewModel();
    initBarrage();
    initViews(view);

    observeData();
    initQueueClick();
    requireActivity().getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleListener, false);
  }

  public void reload() {
    requestRefresh();
  }

  @Override
  public void requestRefresh() {
    super.requestRefresh();
    // The empty cursor makes this a first-page load that replaces the list.
    loadFeeds("");
  }

  /**
   * Undoes what onLazyViewCreated and initViews set up: pending page loads, adapter binding,
   * player listener, subscriptions, the queued player update, the auto-play helper and the barrage
   * view; autoPlayHelper is nulled so later updatePlayerTask runs do nothing.
   */
  @Override
  public void onLazyDestroyView() {
    super.onLazyDestroyView();
    mainHandler.removeCallbacksAndMessages(null);
    org.greenrobot.eventbus.EventBus.e().y(this);
    feedRv.getRecyclerView().setAdapter(null);
    PlayerManager.getInstance().getPlayer().removeListener(playerListener);
    disposables.clear();
    removeUpdatePlayer();
    if (autoPlayHelper != null) {
      autoPlayHelper.release();
      autoPlayHelper = null;
    }
    if (barrageView != null) {
      barrageView.release();
    }
    requireActivity().getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleListener);
  }

  @Override
  public boolean shouldLazyInit() {
    return true;
  }

  @Override
  public String getPageName() {
    return "GY_HOME_FEED";
  }

  /**
   * QueueClickHandler gets the first chance at a queue click and ends handling when it returns
   * true; otherwise only FeedInfo items try to grab the mic, tagged with the "item_queue" source.
   */
  public final void initQueueClick() {
    feedAdapter.setOnQueueClickListener((feedInfo, extra) -> {
      if (QueueClickHandler.INSTANCE.handle(extra, requireActivity(), FeedLogHelper.PosType.ITEM_FEED)) {
        return;
      }

      if (feedInfo instanceof FeedInfo) {
        SingChainsPrepareHelper.INSTANCE.robMic(getActivity(), ((FeedInfo) feedInfo).getItemId(), "item_queue", robMicListener);
      }
    });
  }

  /**
   * Every observer is tied to the view lifecycle owner, so none outlives the lazily created view.
   */
  public final void observeData() {
    barrageDataViewModel.getBarrageVisible().observe(getViewLifecycleOwner(), this::onBarrageVisibleChanged);
    barrageDataViewModel.getOffsetBarrages().observe(getViewLifecycleOwner(), this::onOffsetBarragesChanged);
    barrageDataViewModel.getShowOperate().observe(getViewLifecycleOwner(), this::onShowOperateChanged);

    barrageViewModel.getPlayState().observe(getViewLifecycleOwner(), this::onBarragePlayStateChanged);

    feedLiveViewModel.getLiveUsers().observe(getViewLifecycleOwner(), this::onLiveUsersChanged);
    feedLiveViewModel.getLiveState().observe(getViewLifecycleOwner(), this::onLiveStateChanged);
  }

  private void onBarrageVisibleChanged(Boolean visible) {
    FeedViewHolder viewHolder = getCurrentHolder();
    if (viewHolder instanceof ItemHolder) {
      ((ItemHolder) viewHolder).setBarrageVisible(visible);
    }
  }

  private void onOffsetBarragesChanged(List list) {
    // When the offset target is cleared, the current row hides its barrage and the offset panel
    // closes; the list value itself is not read.
    if (barrageViewModel.getOffsetTarget() == null) {
      FeedViewHolder viewHolder = getCurrentHolder();
      if (viewHolder instanceof ItemHolder) {
        ((ItemHolder) viewHolder).setBarrageVisible(false);
      }
      BarrageOffsetFragment.Companion.hidePanel(getActivity());
    }
  }

  private void onShowOperateChanged(Boolean show) {
    BarrageBaseOperateFragment.Companion.updateOperateState(getActivity(), show);
  }

  private void onBarragePlayStateChanged(Integer state) {
    // Any play state other than 0 marks the barrage as active for followFeedHelper.
    followFeedHelper.setBarrageActive(state.intValue() != 0);
  }

  private void onLiveUsersChanged(List list) {
    // The user-page subclass shows no live users; a non-empty list also rechecks the date header
    // at position 0 with dy 0.
    if (this instanceof UserPicTextFragment) {
      return;
    }
    if (CollectionUtils.isEmpty(list)) {
      feedAdapter.clearLiveUsers();
    } else {
      feedAdapter.setLiveUsers(list);
      updateDateLayout(feedRv.getRecyclerView(), 0);
    }
  }

  private void onLiveStateChanged(Integer state) {
    // Any live state other than 2 while the fragment is visible schedules the auto-refresh task 3
    // minutes out, replacing one already pending.
    if (state.intValue() != 2 && isVisible()) {
      autoRefreshHandler.removeCallbacks(autoRefreshTask);
      autoRefreshHandler.postDelayed(autoRefreshTask, 180000L);
    }
  }

  public final void initFeedViewModel() {
    // Resolved against the activity so it is shared with sibling fragments, then bound to the
    // process-wide player.
    feedViewModel = new ViewModelProvider(requireActivity()).get(FeedViewModel.class);
    feedViewModel.bindPlayer(PlayerManager.getInstance().getPlayer());
  }

  /**
   * Builds the list: optional upload strip, adapter wired with the models from initFeedViewModel
   * and initBarrage, the player listener (removed again in onLazyDestroyView), layout manager,
   * auto-play and scroll logging, then either a first refresh or the login empty state.
   */
  public final void initViews(View view) {
    ll_rv_line.setVisibility(View.GONE);

      addUploadingView(view);
    refreshSrl.setOnRefreshListener(this);

    feedAdapter = new FeedAdapter(getActivity(), "followed_feed");
    feedAdapter.setShowInUserPage(isUserPage());
    feedAdapter.setFeedViewModel(feedViewModel);
    feedAdapter.setFeedItemListener(feedItemListener);
    feedAdapter.setBarrageView(barrageView);
    feedAdapter.setBarrageViewModel(barrageViewModel);
    feedAdapter.setBarrageEditHost(barrageDataViewModel);
    PlayerManager.getInstance().getPlayer().addListener(playerListener);

    SpeedScrollLinearLayoutManager manager =
        new SpeedScrollLinearLayoutManager(getContext(), SpeedScrollLinearLayoutManager.VERTICAL,
            false);
    feedRv.getRecyclerView().setLayoutManager(manager);
    feedRv.getRecyclerView().setClipToPadding(false);

    // The helper attaches to the RecyclerView and is what updatePlayerTask, pause and resume act
    // on; it is released and nulled on view destroy.
    autoPlayHelper = new AutoPlayHelper();
    autoPlayHelper.attach(feedRv.getRecyclerView());

    // onScrollStateChanged only delegates; the scroll hook is where the favor animation view is
    // stopped and hidden.
    feedRv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (mFavorAnim != null && mFavorAnim.v()) {
          mFavorAnim.n();
          mFavorAnim.setVisibility(View.GONE);
        }
      }
    });

    autoLogScrollListener.setRecyclerView(feedRv.getRecyclerView());
    feedRv.getRecyclerView().addOnScrollListener(autoLogScrollListener);

    // Turning off change animations makes notifyItemChanged rebind the row in place instead of
    // cross-fading, which matters because count updates call it often; the cast assumes the
    // animator is a SimpleItemAnimator.
    if (feedRv.getRecyclerView().getItemAnimator() != null) {
      ((SimpleItemAnimator) feedRv.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }
    feedRv.setAdapter(feedAdapter);
    // Pull-to-refresh goes through requestRefresh and the empty cursor, while load-more continues
    // from nextCursor.
    feedRv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
      @Override public void onRefresh() {
        HomeListPicTextFragment.this.requestRefresh();
      }

      @Override public void onLoadMore() {
        showContent();
        loadFeeds(nextCursor);
      }
    });

    feedAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onTopReplyLike(FeedInfo data) {
        toggleTopReplyLike(data);
      }

      @Override
      public void onFavor(FeedInfo data, Point clickPoint) {
        followFeedHelper.onFavor(data, clickPoint);
      }

      @Override
      public void onFollow(FeedInfo data, KwaiLottieAnimationView followBtn) {
        followFeedHelper.onFollow(data, followBtn);
      }

      @Override
      public void onShare(FeedInfo data) {
        followFeedHelper.onShare(data);
      }

      @Override
      public void onMore(FeedInfo data) {
        followFeedHelper.onMore(data, true);
      }

      // The preview receives a one-element list holding only the item's cover URL.
      @Override public void onPhotoClick(FeedInfo data) {
        PhotoPreviewFragment.Companion.show(
            HomeListPicTextFragment.this.requireActivity(),
            ListFactory.toList(new String[] {data.getCoverUrl()})
        );
      }

      @Override
      public void onBarragePkgClick(FeedInfo data) {
        receiveBarrageBox(data);
      }

      // Remembering the paused item id stops onFragmentVisible from auto-resuming that item; a
      // later play click clears it.
      @Override public void onPauseClick(String videoId) {
        if (autoPlayHelper != null) {
          autoPlayHelper.pausedItemId = videoId;
          autoPlayHelper.stop();
        }
      }

      @Override public void onPlayClick() {
        if (autoPlayHelper != null) {
          autoPlayHelper.pausedItemId = null;
        }
      }
    });

    // Logged-in users trigger the first load through the wrapper's refresh; others see the login
    // prompt with load-more disabled.
    if (AccountHolder.getInstance().isLoggedIn()) {
      feedRv.refresh();
      hideEmptyView();
    } else {
      feedRv.setHasMore(false);
      showLoginEmptyView();
    }
  }

  /**
   * Flips the like on the item's root comment: a liked comment gets an unlike request, otherwise a
   * like; the comment info and root comment are expected to be non-null.
   */
  public final void toggleTopReplyLike(FeedInfo feedInfo) {
    if (feedInfo.getCmtInfo().getRootCmt().getLike()) {
      requestCommentLike(feedInfo, false);
    } else {
      requestCommentLike(feedInfo, true);
    }
  }

  /**
   * When showUploadingView returns false nothing is added and videoUploadingRv stays null, which
   * is why onLogout checks it before clearing.
   */
  public final void addUploadingView(View view) {
    if (!showUploadingView()) {
      return;
    }
    videoUploadingRv = new VideoUploadingRecyclerView(getContext());
    videoUploadingRv.setFragment(this);
    FrameLayout container = view.findViewById(R.id.fl_home_list_upload_container);
    container.addView(videoUploadingRv, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  /**
   * The action button opens the login screen through onLoginClick; load-more is disabled so the
   * empty list never pages.
   */
  public final void showLoginEmptyView() {
    mEmptyView.setVisibility(View.VISIBLE);
    mEmptyView.showAction(getString(R.string.no_login), getString(R.string.to_login));
    mEmptyView.setOnBtnActionClickListener(view -> onLoginClick(view));
    refreshSrl.h(false);
    feedRv.setHasMore(false);
  }

  /**
   * Returns without a request when there is no user id, so a logged-out user never calls the feed
   * API. The cursor is captured in the success lambda so the page handler knows whether to append,
   * and the subscription ends when the view is destroyed.
   */
  public void loadFeeds(String cursor) {
    if (TextUtils.isEmpty(AccountHolder.getInstance().getUserId())) {
      return;
    }
    FeedTracker.onFeedRequestStart(false);
    disposables.add(
        ApiManager.get().service.getFollowFeeds(cursor).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(feedInfoList -> onFeedListLoaded(cursor, feedInfoList), this::onFeedLoadFailed));
  }

  private void onFeedListLoaded(String cursor, FeedInfoList feedInfoList) throws Exception {
    // The returned FeedInfoList is passed on as a FeedPage to the shared success path.
    isPrefetching = false;
    onFeedLoadSuccess(feedInfoList, cursor);
  }

  public final void hideEmptyView() {
    mEmptyView.setVisibility(View.GONE);
    refreshSrl.h(true);
  }

  /**
   * A login reloads the first page through the wrapper's refresh and removes the login prompt.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogin(LoginEvent event) {
    if (event != null) {
      feedRv.refresh();
      hideEmptyView();
    }
  }

  /**
   * A null list empties the adapter; the login prompt comes back and the upload strip, if one was
   * created, is cleared.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogout(LogoutEvent event) {
    if (event != null) {
      if (feedAdapter != null) {
        feedAdapter.setFeedList(null, false);
      }
      showLoginEmptyView();
      if (videoUploadingRv != null) {
        videoUploadingRv.clear();
      }
    }
  }

  /**
   * Linear search by item id that stops at the first match; a negative total leaves the stored
   * count alone but still rebinds the row. Example: totalCount -1 for the item at index 3 changes
   * nothing and calls notifyItemChanged(3). onBarrageBoxReceived also reuses this handler.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRetrieveCommentUpdate(CommentUpdateEvent event) {
    List<FeedInfo> feedInfos = feedAdapter.getFeedList();
    if (feedInfos == null || feedInfos.isEmpty()) {
      return;
    }
    int updatePos = -1;
    for (int i = 0; i < feedInfos.size(); i++) {
      FeedInfo feedInfo = feedInfos.get(i);
      if (TextUtils.equals(feedInfo.getItemId(), event.videoId)) {
        updatePos = i;
        if (event.totalCount >= 0) {
          feedInfo.setTotalReplyCnt(event.totalCount);
        }
        break;
      }
    }
    if (updatePos < 0) {
      return;
    }
    feedAdapter.notifyItemChanged(updatePos);
  }


  /**
   * Same lookup as the comment update: the first item with the event's id takes the gift count
   * when it is not negative, and its row is rebound.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRetrieveGiftCountUpdate(GiftCountUpdateEvent event) {
    List<FeedInfo> feedInfos = feedAdapter.getFeedList();
    if (feedInfos == null || feedInfos.isEmpty()) {
      return;
    }
    int updatePos = -1;
    for (int i = 0; i < feedInfos.size(); i++) {
      FeedInfo feedInfo = feedInfos.get(i);
      if (TextUtils.equals(feedInfo.getItemId(), event.videoId)) {
        updatePos = i;
        if (event.giftCount >= 0) {
          feedInfo.setTotalGifts(event.giftCount);
        }
        break;
      }
    }
    if (updatePos < 0) {
      return;
    }
    feedAdapter.notifyItemChanged(updatePos);

  }

  /**
   * Copies the share count from the event's feed onto the matching list item, then rebinds that
   * row.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onScreenRecorderShareEvent(ScreenRecorderShareEvent event) {
    if (event == null) {
      return;
    }
    List<FeedInfo> feedInfos = feedAdapter.getFeedList();
    if (feedInfos == null || feedInfos.isEmpty()) {
      return;
    }
    int updatePos = -1;
    for (int i = 0; i < feedInfos.size(); i++) {
      FeedInfo feedInfo = feedInfos.get(i);
      if (TextUtils.equals(feedInfo.getItemId(), event.getFeedInfo().getItemId())) {
        updatePos = i;
        feedInfo.shareCnt = event.getFeedInfo().shareCnt;
        break;
      }
    }
    if (updatePos < 0) {
      return;
    }
    feedAdapter.notifyItemChanged(updatePos);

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
      feedAdapter.updateFavorState(event);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFollowEvent(FollowEvent event) {
    if (event == null) {
      return;
    }
    TextUtils.isEmpty(event.mTargetUserId);
  }

  /**
   * A removed item only triggers the delayed player update when the fragment is visible; an
   * unknown id leaves everything unchanged.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoNotExistEvent(VideoInfoEvent.VideoNotExistEvent event) {
    if (event == null || TextUtils.isEmpty(event.itemId)) {
      return;
    }

    if (feedAdapter == null) {
      return;
    }

    if (feedAdapter.removeFeed(event.itemId)) {
      if (isFragmentVisible()) {
        postUpdatePlayerAfterRemove();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLikeSucceed(ListCommentLikeUpdateEvent event) {
    feedAdapter.updateCommentLike(event);
  }

  /**
   * Priority 1 lets this subscriber run before default-priority ones; the profile request decides
   * in onBriefProfileLoaded whether to show the sing guide, and errors go to an empty handler.
   */
  @Subscribe(priority = 1, threadMode = ThreadMode.MAIN) @SuppressLint("CheckResult")
  public void onBarrageSingGuideSongEvent(final BarrageSingGuideSongEvent event) {
    ApiManager.get().service.getBriefProfile().compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(briefProfileResponse -> onBriefProfileLoaded(event, briefProfileResponse),
            e -> onBriefProfileFailed(e));
  }


  @Subscribe(threadMode = ThreadMode.MAIN) public void onDelete(DeleteEvent deleteEvent) {
    if (deleteEvent.feedInfo != null) {
      onFeedDeleted(deleteEvent.feedInfo);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFeedSingChainsUpdate(RefreshSingChainsEvent refreshSingChainsEvent) {
    SingChainsPrepareHelper.INSTANCE.updateChains(feedAdapter, refreshSingChainsEvent);
  }

  //接龙弹幕，发弹幕时，暂停播放，发布完成弹幕后，继续播放
  @Subscribe(threadMode = ThreadMode.MAIN) public void
  onEventMainThread(WhaleProductionCommentEvent event) {
    // Read on every event with a default of false; when set, opening and closing the editor leave
    // the play status alone, but closing still resumes the barrage on the current row.
    boolean recording =
        WhaleSharePreference.getInstance().getBoolean("barrage_play_on_recording", false);
    switch (event.getAction()) {
      case "WHALE_PRODUCTION_COMMENT_OPEN":
        //在录制视频，拉起弹幕编辑，不再暂停
        if (!recording) {
          barrageViewModel.setPlayStatus(BarrageState.BarragePlayStatus.STOP);
        }
        break;
      case "WHALE_PRODUCTION_COMMENT_CLOSE":
        if (!recording) {
          barrageViewModel.setPlayStatus(BarrageState.BarragePlayStatus.PLAY);
        }
        FeedViewHolder viewHolder = getCurrentHolder();
        if (viewHolder instanceof ItemHolder) {
          ((ItemHolder) viewHolder).resumeBarrage();
        }
        break;
    }
  }

  //同步接龙弹幕进度
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(final WhaleMixPlayEvent event) {
    // Events for any item other than the current feed are ignored; start begins the mix barrage at
    // the current position and player time, and complete hands off to the barrage model.
    if (feedAdapter.getCurrentFeed() == null) {
      return;
    }
    if (!TextUtils.equals(event.getId(), feedAdapter.getCurrentFeed().getItemId())) {
      return;
    }

    switch (event.getMAction()) {
      case "WHALE_MIX_START_PLAY":
        startMixBarrage(feedAdapter.getCurrentPosition(), getPlayInfo());
        break;

      case "WHALE_MIX_COMPLETE_PLAY":
        barrageViewModel.onMixPlayComplete();
        break;
      default:
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(TrendingDetailAddEvent event) {
    // Only acts when hosted by HomeFragment: it switches to tab 0 and stores false under the
    // last-tab key. After the first load the feed goes in at index 0, or at 1 when the first item
    // has type 27; before that it is parked as the pending feed. Either way the list scrolls to
    // the top and the player update waits for the insert animation.
    Fragment parentFragment = getParentFragment();
    if (!(parentFragment instanceof HomeFragment)) {
      return;
    }
    HomeFragment homeFragment = (HomeFragment) parentFragment;
    homeFragment.selectTab(0);
    WhaleSharePreference.getInstance().setBoolean("KEY_LAST_HOME_TAB_IS_RECOMMEND", false);
    if (firstLoadDone) {
      int index = feedAdapter.getItemCount() > 0 && feedAdapter.getItem(0).getItemType() == 27 ? 1 : 0;
      feedAdapter.insertFeed(event.getFeedInfo(), index);
    } else {
      followFeedHelper.setPendingFeed(event.getFeedInfo());
    }
    scrollToTop();
    postUpdatePlayerAfterAdd();
  }

  /**
   * Counts a published voice comment once per FeedInfo object: the event remembers the object it
   * last bumped, so a second delivery for that same object is skipped. Example: a matching item
   * with 5 replies goes to 6 and its row is rebound. Any exception is printed and swallowed.
   */
  @Subscribe(priority = 1, threadMode = ThreadMode.MAIN) public void
  onReceiveRecordComment(WhaleCommentEvent commentEvent) {
    if (commentEvent == null) {
      return;
    }
    List<FeedInfo> feedInfos = feedAdapter.getFeedList();
    if (feedInfos == null || feedInfos.isEmpty()) {
      return;
    }
    if (TextUtils.isEmpty(commentEvent.getId())) {
      return;
    }
    try {
      if ("ACTION_ADD_VOICE_PUBLISH".equals(commentEvent.getMAction())) {
        int updatePos = -1;
        for (int i = 0; i < feedInfos.size(); i++) {
          FeedInfo feedInfo = feedInfos.get(i);
          if (TextUtils.equals(feedInfo.getItemId(), commentEvent.getId())) {
            if (feedInfo != commentEvent.getHasConsumedFeedInfo()) {
              commentEvent.setHasConsumedFeedInfo(feedInfo);
              feedInfo.setTotalReplyCnt(feedInfo.getTotalReplyCnt() + 1);
              updatePos = i;
            }
            break;
          }
        }
        if (updatePos < 0) {
          return;
        }
        feedAdapter.notifyItemChanged(updatePos);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 下拉刷新
   */
  @Override
  public void onRefresh(@androidx.annotation.Nullable RefreshView commonEmptyView) {
    if (feedRv != null) {
      feedRv.refresh();
    }
  }

  // 接收弹幕插入
  private void onBarrageBoxReceived(final FeedInfo feedInfo, BarrageBoxInfoResponse barrageBoxInfoResponse) throws Exception {
    dismissProgressDialog();
    ToastUtil.showToast("已收下～");

    // 接收弹幕
    barrageViewModel.addBarrages(barrageBoxInfoResponse.danmuInfo);
    // After the received barrages are added, playback restarts from position 0.
    PlayerManager.getInstance().getPlayer().seekTo(0);

    // The new reply total is the current count plus the number of received barrages, e.g. 10 + 4 =
    // 14, applied through onRetrieveCommentUpdate so the row is rebound like any other comment
    // update.
    CommentUpdateEvent event = new CommentUpdateEvent(
        feedInfo.getTotalReplyCnt() + barrageBoxInfoResponse.danmuInfo.size());
    event.videoId = feedInfo.getItemId();
    onRetrieveCommentUpdate(event);
  }

  private void onBarrageBoxFailed(Throwable throwable) throws Exception {
    dismissProgressDialog();
    ToastUtil.showToast("礼包接收失败了，下次再试试吧");
  }

  /**
   * Shows a progress dialog, then waits 500 ms on a successful response before handling it;
   * RxJava's delay does not hold back errors, so a failure dismisses the dialog at once. The
   * subscription ends with the view.
   */
  @SuppressLint("CheckResult")
  public final void receiveBarrageBox(final FeedInfo feedInfo) {
    showProgressDialog("正在接收礼包", false);

    ApiManager.get().service.receiveBarrageBox(feedInfo.getItemId())
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .delay(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(barrageBoxInfoResponse -> onBarrageBoxReceived(feedInfo, barrageBoxInfoResponse),
            e -> onBarrageBoxFailed(e));
  }

  /**
   * Returns false here and is passed to the adapter in initViews; it is public and non-final so
   * subclasses can change it.
   */
  public boolean isUserPage() {
    return false;
  }

  /**
   * Removes the item and, when visible, reschedules the player; then prefetches when fewer than 3
   * items remain past the last visible one. Example: 10 items with the last visible at 8 leaves 2,
   * so the next page loads if hasMore is set and no load-more or prefetch is already running.
   */
  @Override public void onFeedDeleted(FeedInfo feedInfo) {
    if (feedAdapter != null && feedInfo != null) {
      feedAdapter.removeFeed(feedInfo.getItemId());
      if (isFragmentVisible()) {
        postUpdatePlayerAfterRemove();
      }
    }
    LinearLayoutManager layoutManager = ((LinearLayoutManager) feedRv.getLayoutManager());
    int currentPos = layoutManager.findLastVisibleItemPosition();
    if (feedAdapter.getFeedList().size() - currentPos < 3) {
      if (hasMore && !feedRv.isLoadingMore() && !isPrefetching) {
        isPrefetching = true;
        loadFeeds(nextCursor);
      }
    }
  }


  /**
   * Shows the sing guide only if the user has no public kara count, the event is not yet consumed,
   * the stored last-guide time (default 0) is not today, and the event's item is the current feed;
   * the guide is toggled on the current ItemHolder.
   */
  private void onBriefProfileLoaded(BarrageSingGuideSongEvent event, BriefProfileResponse briefProfileResponse) throws Exception {
    if (briefProfileResponse.publicKaraCnt != 0) {
      return;
    }
    if (event.consumed) {
      return;
    }
    long lastSingTime =
        WhaleSharePreference.getInstance().getLong("sing_barrage_guide_sing_song", 0L);
    if (DateUtils.isToday(new Date(lastSingTime))) {
      return;
    }
    BaseFeedInfo currentFeedInfo = feedAdapter.getCurrentFeed();
    if (currentFeedInfo == null) {
      return;
    }
    if (TextUtils.equals(currentFeedInfo.getItemId(), event.itemId)) {
      int index = feedAdapter.getCurrentPosition();
      RecyclerView.ViewHolder viewHolder =
          feedRv.getRecyclerView().findViewHolderForAdapterPosition(index);
      if (viewHolder instanceof ItemHolder) {
        ItemHolder itemHolder = (ItemHolder) viewHolder;
        itemHolder.toggleSingGuide(true, 0);
      }
    }
  }

  public static void onBriefProfileFailed(Throwable throwable) throws Exception {
  }

  // 录音权限申请结果回调
  public static UnitValue onRecordPermissionResult(Boolean isGranted) {
    // The Boolean is unboxed here; the callback must return UnitValue.INSTANCE whatever the
    // result.
    if (isGranted) {
      ToastUtil.showToast("快来演唱吧");
    }
    return UnitValue.INSTANCE;
  }

  /**
   * Listener for recording and chains actions on rows; onRecordPressed reports whether audio
   * permission is held after the check, so a press that only starts the permission request returns
   * false unless permission was granted meanwhile, and a missing activity returns false.
   */
  public final FeedItemListener feedItemListener = new FeedItemListener() {
    @Override
    @SuppressLint("CheckResult")
    public boolean onRecordPressed(@NotNull final FeedInfo feedInfo, View v) {
      FragmentActivity activity = getActivity();

      boolean isPermission = false;
      if (activity != null) {
        if (PermissionState.check(activity, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
          PermissionHelper.INSTANCE.request(
              new String[] {
                  Manifest.permission.RECORD_AUDIO
              }, HomeListPicTextFragment.this,
              granted -> onRecordPermissionResult(granted));
        } else {
          // The recording overlay only opens when permission was already granted at press time; a
          // press that triggers the request does not open it.
          showFeedShift(feedInfo, v);
        }

        isPermission = PermissionState.check(activity, Manifest.permission.RECORD_AUDIO)
            == PackageManager.PERMISSION_GRANTED;
      }

      return isPermission;
    }

    @Override
    public void onLikeClick(@NotNull FeedInfo feedInfo, int tabType, boolean isLike) {
    }

    @Override
    public void onBarrageClick(@Nullable VoiceBarrage soundBarrage) {
    }

    @Override
    public void onCommentRecordEnable(boolean isEnable) {
    }

    @Override
    public void onTouchStatus(int state) {
      // Touch states go to the recording overlay only while one exists; feedShiftFragment is null
      // before showFeedShift and after the overlay is removed.
      if (feedShiftFragment != null) {
        feedShiftFragment.onTouchStatus(state);
      }
    }

    @Override
    public void onChainsClick(FeedInfo feedInfo) {
      SingChainsPrepareHelper.INSTANCE.robMic(getActivity(), feedInfo.getItemId(), "item_button", robMicListener);
    }
  };

  /**
   * Set in showFeedShift and reset to null by fragmentLifecycleListener when a FeedShiftFragment
   * goes through its n callback.
   */
  public FeedShiftFragment feedShiftFragment;

  /**
   * Opens the recording overlay for one item: it initializes the shared player if needed, reads
   * the screen locations of the row's shift container and record button, and starts recording from
   * the player's current index and position with the current time. It returns early when the
   * activity is finishing, when the container or activity is missing, or when a fragment tagged
   * FEED_SHIFT already exists, so only one overlay runs at a time.
   */
  public final void showFeedShift(final FeedInfo feedInfo, View v) {
    if (getActivity() != null && !getActivity().isFinishing()) {
      FeedPlayer player = PlayerManager.getInstance().getPlayer();
      if (!player.isInitialized()) {
        player.init();
      }
      int curIndex = player.getCurrentIndex();

      AppCompatActivity act = (AppCompatActivity)getContext();
      ConstraintLayout bottomLayout = v.findViewById(R.id.shift_container);
      CommentRecordButton commentRecordButton = v.findViewById(R.id.feed_bottom_button);
      if (bottomLayout == null || act == null) {
        return;
      }
      int[] location = new int[2];
      bottomLayout.getLocationOnScreen(location);

      int[] buttonLocation = new int[2];
      commentRecordButton.getLocationOnScreen(buttonLocation);

      if (act.getSupportFragmentManager().findFragmentByTag("FEED_SHIFT") != null) {
        return;
      }

      feedShiftFragment = new FeedShiftFragment();
      feedShiftFragment.setPageSource("record_comment_pressed_friends_followed");
      feedShiftFragment.setContainerLocation(location);
      feedShiftFragment.setContainerView(bottomLayout);
      feedShiftFragment.setButtonLocation(buttonLocation);
      // The touch point is the record button's top-left corner on screen, the same values given as
      // the button location.
      feedShiftFragment.setTouchPoint(buttonLocation[0], buttonLocation[1]);
      act.getSupportFragmentManager().i().c(android.R.id.content, feedShiftFragment, "FEED_SHIFT")
          .l();
      // The listener is set after the transaction is built so onShow and onDismiss can toggle
      // barrage shifting.
      feedShiftFragment.setShiftListener(feedShiftListener);

      feedShiftFragment.startRecord(feedInfo, curIndex, player.getCurrentPosition(), System.currentTimeMillis(),
          new HashMap<>(), feedInfo.isPressedInEmpty);
    }
  }


  public final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleListener = new FragmentManager.FragmentLifecycleCallbacks() {
    @Override
    public void n(@NonNull FragmentManager fm, @NonNull Fragment f) {
      if (f instanceof FeedShiftFragment) {
        feedShiftFragment = null;
      }
    }
  };

  /**
   * Keeps the barrage model's shifting flag in step with the overlay and routes every volume
   * request to the shared player.
   */
  public final FeedShiftFragment.ShiftListener feedShiftListener = new FeedShiftFragment.ShiftListener() {
    @Override
    public void onShow() {
      barrageViewModel.setShifting(true);
    }

    @Override
    public void onDismiss() {
      barrageViewModel.setShifting(false);
    }

    @Override public void onCancel() {

    }

    @Override
    public float getPlayerVolume() {
      FeedPlayer player = PlayerManager.getInstance().getPlayer();
      return player.getVolume();
    }

    @Override
    public void onStartVolume() {
      FeedPlayer player = PlayerManager.getInstance().getPlayer();
      player.startVolumeFade();
    }

    @Override
    public float onStopVolume() {
      FeedPlayer player = PlayerManager.getInstance().getPlayer();
      return player.stopVolumeFade();
    }

    @Override
    public void setPlayerVolume(float volume) {
      FeedPlayer player = PlayerManager.getInstance().getPlayer();
      player.setVolume(volume);
    }
  };



  public void onUploadFinished(FeedInfo data) {
    addFeed(data);
  }

  @Override
  public Bundle getPageParam() {
    Bundle params = new Bundle();
    params.putString("tab", "follow");
    return params;
  }

  /**
   * Rebinds the favored row first (indexOf relies on FeedInfo equality), then plays the animation
   * only when a tap point is given. A square box the size of the screen width is centered on the
   * tap and moved up by 44 dp plus the status bar. Example: width 1080, tap (540, 900), 44 dp =
   * 132 px, status bar 72 px gives x = 0 and y = 156.
   */
  @Override
  public void showFavorAnimation(FeedInfo feedInfo, Point point) {
    int pos = feedAdapter.getFeedList().indexOf(feedInfo);
    if (pos >= 0 && pos < feedAdapter.getItemCount()) {
      feedAdapter.notifyItemChanged(pos);
    }

    if (point == null) {
      return;
    }
    if (mFavorAnim.v()) {
      mFavorAnim.n();
    }
    int width = DisplayUtils.getScreenWidth();
    int height = DisplayUtils.getScreenWidth();
    mFavorAnim.setX(point.x - (width >> 1));
    mFavorAnim.setY(point.y - (height >> 1) - (DisplayUtils.dpToPx(44.0F)
        + DisplayUtils.getStatusBarHeight()));
    mFavorAnim.getLayoutParams().width = width;
    mFavorAnim.getLayoutParams().height = height;
    // Alternates between asset folders 0 and 1 on successive calls through favorAnimIndex.
    long index = favorAnimIndex % 2;
    mFavorAnim.setAnimation(String.format(Locale.CHINA, "lottie/double_click_favor/%d/data.json",
        index));
    mFavorAnim.setImageAssetsFolder(
        String.format(Locale.CHINA, "lottie/double_click_favor/%d/images", index));
    favorAnimIndex++;

    mFavorAnim.z();

    // The view is shown when the animation starts and made invisible when it ends.
    mFavorAnim.k(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
        mFavorAnim.setVisibility(View.VISIBLE);
      }

      @Override public void onAnimationEnd(Animator animation) {
        mFavorAnim.setVisibility(View.INVISIBLE);
      }

      @Override public void onAnimationCancel(Animator animation) {
      }

      @Override public void onAnimationRepeat(Animator animation) {
      }
    });
    mFavorAnim.setVisibility(View.VISIBLE);
    mFavorAnim.y();
  }

  public long favorAnimIndex = 0;

  @Override
  public boolean isHandleMiniPlayerViewVisible() {
    return true;
  }

  /**
   * The like count is captured before the request, and the success handlers build the update from
   * it plus or minus one. Example: 7 likes and a successful like send 8 with liked true; an unlike
   * from 7 sends 6. The failure handlers change nothing.
   */
  public final void requestCommentLike(final FeedInfo feedInfo, boolean isLiked) {
    final FeedCmtInfo.Info topComment = feedInfo.getCmtInfo().getRootCmt();
    int likeCount = topComment.getLikeCnt();
    int cmtContentType = topComment.getContentType();
    final int cmtId = topComment.getCmtId();
    HashMap<String, String> param = new HashMap<>();
    param.put("itemId", feedInfo.getItemId());
    param.put("cmtId", String.valueOf(cmtId));
    if (isLiked) {
      ApiManager.get().service.likeComment(new HashMap<>(), param).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(response -> onCommentLiked(feedInfo, cmtId, cmtContentType, likeCount, response),
              e -> onCommentLikeFailed(e));
    } else {
      ApiManager.get().service.unlikeComment(param)
          .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(response -> onCommentUnliked(feedInfo, cmtId, cmtContentType, likeCount, response),
              e -> onCommentUnlikeFailed(e));
    }
  }

  private void onCommentUnliked(FeedInfo feedInfo, int cmtId, int cmtContentType, int likeCount,
                  NONE response) throws Exception {
    feedAdapter.updateCommentLike(new ListCommentLikeUpdateEvent(feedInfo.getItemId(), cmtId, cmtContentType, likeCount - 1, false));
  }

  public static void onCommentUnlikeFailed(Throwable e) throws Exception {
  }

  private void onCommentLiked(FeedInfo feedInfo, int cmtId, int cmtContentType, int likeCount, NONE response)
      throws Exception {
    feedAdapter.updateCommentLike(new ListCommentLikeUpdateEvent(feedInfo.getItemId(), cmtId, cmtContentType, likeCount + 1, true));
  }

  public static void onCommentLikeFailed(Throwable e) throws Exception {
  }

  /**
   * Ignores null; a guide popup is shown for public user works and for dynamic items. The insert
   * index is playIndex, or the first visible position when playIndex is negative (clamped to 0 on
   * an empty list), pushed to 1 when it is 0 and the first item has type 27. The list scrolls
   * there first, the feed is inserted, selection and auto-play are reset, and the player update
   * waits for the insert animation.
   */
  public void addFeedAt(FeedInfo feedInfo, int playIndex) {
    if (feedInfo == null) {
      return;
    }
    FragmentActivity activity = getActivity();
    if (activity != null && !getActivity().isFinishing()) {
      if (feedInfo.isUserWorkType() && feedInfo.getPublicFlag() == 1 || feedInfo.isUserDynamicType()) {
        PublishGuide.show(getActivity());
      }
    }
    mEmptyView.setVisibility(View.GONE);

    showContent();
    LinearLayoutManager mLayoutManager = ((LinearLayoutManager) feedRv.getLayoutManager());
    int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
    if (firstVisiblePosition < 0) {
      firstVisiblePosition=0;
    }
    int index = playIndex < 0 ?  firstVisiblePosition: playIndex;
    if (index == 0 && feedAdapter.getItemCount() > 0 &&
        feedAdapter.getItem(0).getItemType() == 27) {
      index += 1;
    }
    feedRv.getRecyclerView().scrollToPosition(index);

    feedAdapter.insertFeed(feedInfo, index);
    feedAdapter.setSelected(RecyclerView.NO_POSITION);

    autoPlayHelper.stop();
    postUpdatePlayerAfterAdd();
  }

  public void addFeed(FeedInfo feedInfo) {
    addFeedAt(feedInfo, -1);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoUploadFinish(VideoUploadFinishEvent event) {
    if (event == null) {
      return;
    }
    onUploadFinished(event.feedInfo);
    hideEmptyView();
  }

  /**
   * The first progress callback creates the popup and registers the foreground listener; later
   * callbacks update progress (the double is truncated to int), make the popup non-cancelable and
   * set the file path.
   */
  @Override public void onDownloadProgress(double progress, String taskId, String filePath) {
    if (favorPopup != null) {
      favorPopup.setProgress((int)progress);
      favorPopup.setCancelable(false);
      favorPopup.setFilePath(filePath);
    } else {
      HisenseActivityManager.instance.addForegroundListener(foregroundListener);
      PopupTracker.logShow("VIDEO_SAVE_ALBUM_POPUP");
      favorPopup = SaveAlbumPopup.show(getActivity(), filePath, false);
      favorPopup.setOnCloseClickListener(view -> onSavePopupClose(view));
    }
  }

  @Override public void scrollToTop() {
    feedRv.scrollToTop();
  }

  private void onLoginClick(View view) {
    LoginActivity.show(getContext());
  }

  public SaveAlbumPopup favorPopup;

  /**
   * Registered when the save popup first appears and removed in onDownloadComplete; while
   * registered, going to the background is logged as a popup click with the area "background".
   */
  public HisenseActivityManager.ForegroundStateChangeListener foregroundListener =
      HomeListPicTextFragment::onForegroundChanged;

  public static void onForegroundChanged(boolean isForeground) {
    if (!isForeground) {
      Bundle bundle = new Bundle();
      bundle.putString("click_area", "background");
      PopupTracker.logClick("VIDEO_SAVE_ALBUM_POPUP", bundle);
    }
  }

  /**
   * Closing the popup is handled as a completion with no feed, so it only dismisses and never
   * shares, then the download is cancelled.
   */
  private void onSavePopupClose(View view) {
    onDownloadComplete(null, null);
    followFeedHelper.cancelDownload();
  }

  /**
   * Always unregisters the foreground listener and dismisses the popup; sharing happens only with
   * a feed and a non-empty app name while this fragment's activity is on top of the activity
   * stack.
   */
  @Override public void onDownloadComplete(FeedInfo feedInfo, String appName) {
    HisenseActivityManager.instance.removeForegroundListener(foregroundListener);
    if (favorPopup != null) {
      favorPopup.dismiss();
      favorPopup = null;
    }

    if (feedInfo != null && !TextUtils.isEmpty(appName) && getActivity() != null &&
        Objects.equals(ActivityStack.getInstance().getTopActivity(), getActivity())) {
      AppShareHelper.INSTANCE.share(getActivity(), feedInfo, appName);
    }
  }

  /**
   * Looks only at the first visible item and only at y; x is never used. A missing view or feed
   * counts as inside, a missing or hidden seek bar as outside. The band starts 44 dp + 12 dp below
   * the seek bar's top and is 88 dp tall. Example at 3x density: seek bar top 1500 gives 1668 to
   * 1932, so y = 1700 is inside.
   */
  @Override public boolean isInSeekArea(float x, float y) {
    RecyclerView rvFeed = feedRv.getRecyclerView();
    RecyclerView.LayoutManager layoutManager = rvFeed.getLayoutManager();
    if (layoutManager == null) {
      return false;
    }
    int firstVisiblePosition = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
    View view = layoutManager.findViewByPosition(firstVisiblePosition);
    if (view == null) {
      return true;
    }
    if (feedAdapter.getFeed(firstVisiblePosition) == null) {
      return true;
    }
    SeekBarView sbvFeedProgress = view.findViewById(R.id.sbv_feed_operate_progress);
    if (sbvFeedProgress == null) {
      return false;
    }
    if (sbvFeedProgress.getVisibility() != View.VISIBLE) {
      return false;
    }
    int[] location = new int[2];
    int seekBarTop = 0;
    int seekBarBottom = 0;
    sbvFeedProgress.getLocationOnScreen(location);
    seekBarTop = location[1] + DisplayUtils.dpToPx(44.0F) + DisplayUtils.dpToPx(12);
    seekBarBottom = seekBarTop + DisplayUtils.dpToPx(88);

    if (y >= seekBarTop && y <= seekBarBottom) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * All three post variants post and remove the same runnable on feedRv, so at most one player
   * update is pending at a time.
   */
  public final void removeUpdatePlayer() {
    feedRv.removeCallbacks(updatePlayerTask);
  }

  /**
   * autoPlayHelper is null after the view is destroyed, so a late run does nothing.
   */
  public final Runnable updatePlayerTask = () -> {
    if (autoPlayHelper != null) {
      autoPlayHelper.updatePlayer(true);
    }
  };

  public final void postUpdatePlayer() {
    removeUpdatePlayer();
    feedRv.post(updatePlayerTask);
  }

  public final void postUpdatePlayerAfterAdd() {
    removeUpdatePlayer();
    // The delay is the item animator's l() and n() values plus a 100 ms margin, so the player is
    // chosen after the insert.
    long delay = feedRv.getRecyclerView().getItemAnimator().l() +
        feedRv.getRecyclerView().getItemAnimator().n() + 100L;
    feedRv.postDelayed(updatePlayerTask, delay);
  }

  public final void postUpdatePlayerAfterRemove() {
    removeUpdatePlayer();
    // The same scheme as after an add, using the animator's o() value in place of l().
    long delay = feedRv.getRecyclerView().getItemAnimator().o() +
        feedRv.getRecyclerView().getItemAnimator().n() + 100L;
    feedRv.postDelayed(updatePlayerTask, delay);
  }

  /**
   * Clears the prefetch flag and ends both refresh and load-more indicators; the error is shown
   * unless RxErrorLogger already handled it, and the error view appears only when the list is
   * empty, so a failed load-more keeps the items on screen.
   */
  public void onFeedLoadFailed(Throwable throwable) {
    isPrefetching = false;
    hideLoading();

    FeedTracker.onFeedCoverRequestFailed(false, throwable);
    refreshSrl.f();
    feedRv.setPullLoadMoreCompleted();

    if (!RxErrorLogger.isHandled(throwable)) {
      RxErrorLogger.showError(throwable);
    }
    if (feedAdapter.getItemCount() == 0) {
      showError();
    }
  }

  public void onFeedLoadSuccess(FeedPage feedPage, String lastCursor) {
    hideLoading();
    // The page is applied 350 ms later on mainHandler, whose callbacks are cleared when the view
    // is destroyed.
    mainHandler.postDelayed(() -> onFeedPageLoaded(lastCursor, feedPage), 350);
  }

  /**
   * Only called for first-page loads; an empty page shows the no-follow placeholder, any items
   * hide the empty view.
   */
  public void updateEmptyView(List<FeedInfo> feedInfoList) {
    if (getContext() == null) {
      return;
    }
    if (CountFormatter.isEmpty(feedInfoList)) {
      String tips = getString(R.string.no_follow);
      int drawableResId = R.drawable.image_placeholder_follow;
      mEmptyView.showEmpty(tips, drawableResId);
      mEmptyView.setVisibility(View.VISIBLE);
    } else {
      mEmptyView.setVisibility(View.GONE);
    }
  }

  /**
   * Inside a user page the parent's page name is used and a dynamic show is logged; elsewhere the
   * page name is "followed_feed" and the description's tag count is logged (0 without a
   * description view).
   */
  public void logFeedShow(FeedInfo feedInfo, EmojiTextView tvDesc) {
    String pageName = (getParentFragment() instanceof UserPageFragment) ?
        ((UserPageFragment)getParentFragment()).getPageName() :
        "followed_feed";
    if (getParentFragment() instanceof UserPageFragment) {
      // 个人动态
      FeedLogHelper.logDynamicShow(pageName, feedInfo, 0, "dynamic");
    } else {
      if (tvDesc != null) {
        FeedLogHelper.logFeedShow(pageName, feedInfo, tvDesc.getTagCnt());
      } else {
        FeedLogHelper.logFeedShow(pageName, feedInfo, 0);
      }
    }
  }

  /**
   * The context check covers the 350 ms delay during which the fragment may have been detached. An
   * empty cursor means a first page: the badge is cleared, the empty view updated, the list
   * replaced and, on the very first load, the pending feed inserted. A non-empty cursor only
   * appends and updates paging. Example: refresh with "" replaces and schedules a player update;
   * load-more with "abc" appends without one.
   */
  private void onFeedPageLoaded(String lastCursor, final FeedPage feedPage) {
    if (getContext() == null) {
      return;
    }
    FeedTracker.onFeedCoverRequestSuccess(false);
    refreshSrl.f();
    feedRv.setPullLoadMoreCompleted();

    boolean append = false;
    if (!TextUtils.isEmpty(lastCursor)) {
      append = true;
    } else {
      clearFollowBadge();
      updateEmptyView(feedPage.getFeedList());
    }
    nextCursor = feedPage.getNextCursor();
    this.hasMore = feedPage.isHasMore();
    feedRv.setHasMore(feedPage.isHasMore());
    feedAdapter.setFeedList(feedPage.getFeedList(), append);
    int idx = 0;
    if (!append && !firstLoadDone) {
      if (followFeedHelper.getPendingFeed() != null) {
        if (feedAdapter.getItemCount() >0) {
          BaseFeedInfo info = feedAdapter.getItem(0);
          // The pending feed goes after a first item of type 27, otherwise at index 0.
          if (info != null && info.getItemType() == 27) {
            idx = 1;
          }
        }
        feedAdapter.insertFeed(followFeedHelper.getPendingFeed(), idx);
        followFeedHelper.setPendingFeed(null);
      }
    }
    if (!append) {
      // The shared player is reset only when this fragment is visible and the global mini-player
      // is not playing.
      if (isFragmentVisible()) {
        if (!GlobalPlayerManager.Companion.getInstance().isPlaying()) {
          PlayerManager.getInstance().getPlayer().resetPlay();
        }
      }
      feedAdapter.setSelected(RecyclerView.NO_POSITION);
    }
    firstLoadDone = true;

    if (!append) {
      autoLogScrollListener.loadFirstTime();
      updateDateLayout(feedRv.getRecyclerView(), 0);
      if (autoPlayHelper != null && isResumed()) {
        autoPlayHelper.resume();
      }
      postUpdatePlayer();
    }
  }

  /**
   * Only under HomeFragment and only while visible is the tab badge set to 0.
   */
  public final void clearFollowBadge() {
    Fragment fragment = getParentFragment();
    if (fragment instanceof HomeFragment) {
      if (isFragmentVisible()) {
        ((HomeFragment)fragment).setTabBadgeCount(0);
      }
    }
  }

  /**
   * Acts only when the view at position 0 is on screen and is a DateLayoutViewHolder. With dy 0
   * the date shows only if position 0 is the first visible item and the fragment is visible; any
   * nonzero dy hides it.
   */
  public final void updateDateLayout(RecyclerView recyclerView, int dy) {
    if (recyclerView == null) {
      return;
    }
    RecyclerView.ViewHolder fistViewHolder = findViewHolderAt(0);
    if (fistViewHolder instanceof DateLayoutViewHolder) {
      DateLayoutViewHolder dateLayoutViewHolder = (DateLayoutViewHolder) fistViewHolder;
      if (dy == 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
          boolean visible = isFragmentVisible();
          dateLayoutViewHolder.setDateVisible(visible);
        } else {
          dateLayoutViewHolder.setDateVisible(false);
        }
      } else {
        if (findViewHolderAt(0) instanceof DateLayoutViewHolder) {
          dateLayoutViewHolder.setDateVisible(false);
        }
      }
    }
  }

  public boolean showUploadingView() {
    return true;
  }

  /**
   * Looks up by the adapter's current position and returns null when that row has no holder on
   * screen; the cast assumes every holder is a FeedViewHolder.
   */
  public final FeedViewHolder getCurrentHolder() {
    return findHolder(feedAdapter.getCurrentPosition());
  }

  public final FeedViewHolder findHolder(int index) {
    RecyclerView.ViewHolder viewHolder =
        feedRv.getRecyclerView().findViewHolderForAdapterPosition(index);
    if (viewHolder != null) {
      return (FeedViewHolder) viewHolder;
    }
    return null;
  }

  /**
   * Finds the holder through the layout manager's view at the given position rather than by
   * adapter position; returns null at any missing step.
   */
  public final RecyclerView.ViewHolder findViewHolderAt(int index) {
    if (feedRv == null || feedRv.getRecyclerView() == null
        || feedRv.getRecyclerView().getLayoutManager() == null)
      return null;
    final View view =
        feedRv.getRecyclerView().getLayoutManager().findViewByPosition(index);
    if (view == null) return null;
    return feedRv.getRecyclerView().getChildViewHolder(view);
  }

  /**
   * Only under HomeFragment does destruction pause the global player and release play focus.
   */
  @Override public void onDestroy() {
    super.onDestroy();

    Fragment fragment = getParentFragment();
    if (fragment instanceof HomeFragment) {
      GlobalPlayerManager.Companion.getInstance().pausePlay(true);
      PlayFocusManager.getInstance().release();
    }
  }

  @Override public void autoRefresh() {
    refreshSrl.q();
  }

  /**
   * Pauses auto-play, cancels the auto-refresh task and any queued player update, marks the
   * adapter invisible only if the fragment reports itself not visible, and stops exposure logging.
   */
  @Override public void onFragmentInvisible(boolean isVisibleToUser) {
    super.onFragmentInvisible(isVisibleToUser);

    if (autoPlayHelper != null) {
      autoPlayHelper.pause();
    }
    autoRefreshHandler.removeCallbacks(autoRefreshTask);

    if (!isFragmentVisible() && feedAdapter != null) {
      feedAdapter.setUserVisible(false);
    }
    removeUpdatePlayer();
    autoLogScrollListener.setVisibleToUser(false);
  }

  /**
   * Resumes the player and auto-play, then runs the auto-refresh task at once, which either
   * reschedules itself or requests live users.
   */
  @Override public void onFragmentVisible(boolean isVisibleToUser) {
    super.onFragmentVisible(isVisibleToUser);

    PlayerManager.getInstance().getPlayer().resume();

    if (autoPlayHelper != null) {
      autoPlayHelper.resume();
    }
    autoRefreshHandler.post(autoRefreshTask);
    // 可见的情况下，需要更新player.
    if (isFragmentVisible() && feedAdapter != null) {
      feedAdapter.setUserVisible(true);

      // With the current row on screen, an item other than the user-paused one clears the pause
      // marker and tells its holder it is playing; the paused item (or a missing feed) is rebound
      // and the player resumed. With no view the update is posted; with no current position the
      // after-remove delay is used.
      int index = feedAdapter.getCurrentPosition();
      if (index >= 0) {
        View target = feedRv.getRecyclerView().getLayoutManager().findViewByPosition(index);
        if (target != null) {
          BaseFeedInfo feedInfo = feedAdapter.getFeed(index);
          if (feedInfo != null && !TextUtils.equals(autoPlayHelper.pausedItemId, feedInfo.getItemId())) {
            autoPlayHelper.pausedItemId = null;
            RecyclerView.ViewHolder targetViewHolder = feedRv.getRecyclerView().getChildViewHolder(target);
            if (targetViewHolder instanceof ItemHolder) {
              ItemHolder itemHolder = (ItemHolder) targetViewHolder;
              itemHolder.onPlayStateChange(true);
            }
          } else {
            feedAdapter.notifyItemChanged(index);
            PlayerManager.getInstance().getPlayer().resume();
          }
        } else {
          postUpdatePlayer();
        }
      } else {
        postUpdatePlayerAfterRemove();
      }
    }

    autoLogScrollListener.setVisibleToUser(true);
    PageSource.current = "feed";
  }

  /**
   * Stopping playback hides the barrage operate panel, and completion reaches the view model only
   * when the finished item is the adapter's current feed; every other state uses the shared
   * defaults.
   */
  public PlayStateListener playerListener = new PlayStateListener() {
    @Override
    public void onStopped(String itemId) {
      BarrageBaseOperateFragment.Companion.updateOperateState(getActivity(), false);
    }

    @Override
    public void onPlaying(String itemId) {
      PlayStateListenerDefaults.onPlaying(this, itemId);
    }

    @Override
    public void onCompleted(String itemId) {
      FeedInfo playerViewFeedInfo = feedAdapter.getFeed(feedAdapter.getCurrentPosition());
      if (playerViewFeedInfo != null) {
        if (TextUtils.equals(playerViewFeedInfo.getItemId(), itemId)) {
          feedViewModel.onPlayCompleted(playerViewFeedInfo);
        }
      }
    }

    @Override
    public void onPrepared(String itemId) {
      PlayStateListenerDefaults.onPrepared(this, itemId);
    }

    @Override
    public void onSeek(String itemId, int position, String seekOrigin) {
      PlayStateListenerDefaults.onSeek(this, itemId, position, seekOrigin);
    }

    @Override
    public void onBufferEnd(String itemId) {
      PlayStateListenerDefaults.onBufferEnd(this, itemId);
    }

    @Override
    public void onBufferStart(String itemId) {
      PlayStateListenerDefaults.onBufferStart(this, itemId);
    }

    @Override
    public void onPaused(String itemId) {
      PlayStateListenerDefaults.onPaused(this, itemId);
    }
  };

  /**
   * Runs only while the fragment is resumed; the barrage starts from the current player position,
   * is marked active, and gets fresh extra params and the feed's layout.
   */
  public final void startMixBarrage(int index, PlayInfo playInfo) {
    if (!isResumed()) {
      return;
    }
    FeedInfo feedInfo = feedAdapter.getFeed(index);
    barrageViewModel.startBarrage(feedInfo, playInfo.position);
    followFeedHelper.setBarrageActive(true);
    barrageDataViewModel.setExtraParams(new HashMap<>());
    barrageDataViewModel.setLayout(feedInfo.layout);
  }

  public final PlayInfo getPlayInfo() {
    return PlayerManager.getInstance().getPlayer().getPlayInfo();
  }
}
