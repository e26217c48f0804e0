/*
 * Shows a vertically scrolling feed of user work cards that autoplays the card at the top of the
 * list and lets the viewer leave voice comments on it. Cards load in pages on first permission
 * result, pull-to-refresh, load-more and refresh events, and `lastRequestId` and `userIds` decide
 * whether each response replaces or extends the list. After each scroll stop or new page, a
 * debounced runnable plays the first visible card's video through the shared player. EventBus
 * subscribers registered in `onCreateView` and unregistered in `onDestroyView` keep follow state,
 * voice items, barrage playback and uploads in sync. Barrage view models come from the activity
 * and are handed to the adapter before it is attached.
 */
package com.kwai.sun.hisense.ui.new_friends;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.m;

import com.zalmevik.base.logging.page.util.VideoLogPageNameUtil;
import com.kwai.barrage.BarrageConfig;
import com.kwai.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment;
import com.kwai.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageFeedViewModel;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageStateViewModel;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.kwai.barrage.module.home.feed.ui.item.BarrageItemListener;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.ui.comment.event.CommentDeleteEvent;
import com.kwai.sun.hisense.ui.detail.player.PlayerManager;
import com.kwai.sun.hisense.ui.event.FollowEvent;
import com.kwai.sun.hisense.ui.event.LogoutEvent;
import com.kwai.sun.hisense.ui.event.RefreshUserCardEvent;
import com.kwai.sun.hisense.ui.feed.FeedShiftFragment;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.new_friends.adapter.FindFriendsAdapter;
import com.kwai.sun.hisense.ui.new_friends.adapter.FindFriendsViewHolder;
import com.kwai.sun.hisense.ui.new_friends.model.UserWorkCard;
import com.kwai.sun.hisense.ui.new_friends.model.UserWorkCardListResponse;
import com.zalmevik.features.common.activities.module.sing.ui.QuickProduceActivity;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import app.util6.ClickThrottle;
import com.kwai.sun.hisense.util.LocationHelper;
import com.kwai.sun.hisense.util.dialog.AlertDialog;
import com.kwai.sun.hisense.util.log.report.LogReporter;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.permission.PermissionUtils;
import com.kwai.sun.hisense.util.util.DisplayUtils;
import com.kwai.sun.hisense.util.widget.VideoUploadingRecyclerView;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.plugin.media.player.MediaPlayerController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("CheckResult")
public class FindFriendsFragment extends BaseFragment {
  private SmartRefreshLayout refreshLayout;
  private PullLoadMoreRecyclerView pullRecyclerView;
  private ConstraintLayout quickSingLayout;
  private ProgressBar loadingBar;
  private GlobalEmptyView emptyView;
  private LinearLayoutManager layoutManager;
  private FindFriendsAdapter adapter;
  private VideoUploadingRecyclerView uploadRecyclerView;
  /**
   * Card user ids from the latest refresh event; while set, the next load replaces the list, after
   * which they are cleared to null.
   */
  private String userIds;
  /**
   * Empty until the first successful load, then a fresh random UUID after every success; it
   * doubles as the load-more marker and as the sign that at least one page has arrived.
   */
  private String lastRequestId = "";
  /**
   * Main-thread handler used only to post and cancel `refreshRunnable`, so playback starts on the
   * UI thread after scrolling or loading settles.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Runnable refreshRunnable = new Runnable() {
    @Override
    public void run() {
      refreshVisibleCard();
    }
  };
  /**
   * Header decoration faded in while the list scrolls and faded out once it stops.
   */
  private View animateTopDecoration;


  /**
   * Binds views, registers for EventBus events, and wires the refresh, retry, quick-sing and
   * load-more callbacks. The barrage view models are created and observed before the adapter,
   * because the adapter is given those models straight away.
   */
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_new_find_friends, container, false);
    animateTopDecoration = v.findViewById(R.id.v_animate_top_decoration);
    refreshLayout = v.findViewById(com.kwai.hisense.R.id.refresh_srl);
    pullRecyclerView = v.findViewById(R.id.rv_find_friends_feed);
    quickSingLayout = v.findViewById(R.id.cl_find_friends_quick_sing);
    loadingBar = v.findViewById(R.id.pb_find_friends_loading);
    emptyView = v.findViewById(R.id.empty_view);
    EventBus.getDefault().register(this);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadCards("");
      }
    });
    emptyView.setOnBtnActionClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        loadCards("");
      }
    });
    quickSingLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (ClickThrottle.isFastClick()) {
          return;
        }

        // The click is logged against the card at the top of the list, and the check guards
        // against an empty adapter or no laid-out item; the quick-produce screen opens either way.
        int position = layoutManager.findFirstVisibleItemPosition();
        if (adapter != null && adapter.getItemCount() > 0 && position != RecyclerView.NO_POSITION) {
          UserWorkCard userWorkCard = (UserWorkCard) adapter.getCards().get(position);
          // Type 3 cards log user and item ids only when user info and feed info exist. Other types
          // log empty ids.
          if (userWorkCard.cardType == 3) {
            if (userWorkCard.userInfo != null && userWorkCard.getFeedInfo() != null) {
              LogReporter.logWorkCardClick(userWorkCard.userInfo.getId(), userWorkCard.getFeedInfo().getItemId(), userWorkCard.llsid);
            }
          } else {
            LogReporter.logWorkCardClick("", "", userWorkCard.llsid);
          }
        }

        QuickProduceActivity.start(getActivity(), "publish_button");
      }
    });
    initBarrage();
    observeViewModels();
    adapter = new FindFriendsAdapter();
    adapter.setBarrageItemListener(barrageItemListener);
    adapter.setBarrageView(barrageView);
    adapter.setBarrageViewModel(barrageViewModel);
    adapter.setFeedBarrageViewModel(feedBarrageViewModel);
    // 200 dp of extra layout space before and after the visible area makes the layout manager
    // build and bind neighbouring cards before they scroll into view.
    final int margin = DisplayUtils.dp2px(200f);
    pullRecyclerView.setAdapter(adapter);
    this.autoLogScrollListener.setRecyclerView(pullRecyclerView.getRecyclerView());
    pullRecyclerView.getRecyclerView().addOnScrollListener(autoLogScrollListener);
    layoutManager = new LinearLayoutManager(null) {
      @Override
      protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        extraLayoutSpace[0] = margin;
        extraLayoutSpace[1] = margin;
      }
    };
    pullRecyclerView.getRecyclerView().setLayoutManager(layoutManager);
    // Scroll state drives two things: on idle it schedules playback of the top card 300 ms later,
    // replacing any pending run, and hides the header; on drag or fling it shows the header.
    pullRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            mainHandler.removeCallbacks(refreshRunnable);
            mainHandler.postDelayed(refreshRunnable, 300);
            // `isShown` makes the fade run only once per state change, and `cancel` stops a fade
            // still running in the opposite direction so the two cannot fight over alpha.
            if(animateTopDecoration.isShown()){
              ViewPropertyAnimator animate = animateTopDecoration.animate();
              animate.cancel();
              animate.alpha(0f)
                      .setDuration(280)
                      .withEndAction(() -> hideAnimatedHeader())
                      .start();
            }
        }else{
          // The view is set VISIBLE in the start action so the fade from its current alpha up to 1
          // can be seen; the idle branch sets it GONE only after its fade ends.
          if(!animateTopDecoration.isShown()){
            ViewPropertyAnimator animate = animateTopDecoration.animate();
            animate.cancel();
            animate.alpha(1f)
                    .setDuration(280)
                    .withStartAction(() -> showAnimatedHeader())
                    .start();
          }
        }
      }


      private void hideAnimatedHeader() {
        animateTopDecoration.setVisibility(View.GONE);
      }

      private void showAnimatedHeader() {
        animateTopDecoration.setVisibility(View.VISIBLE);
      }
    });
    // Turning off change animations means per-item updates, such as follow status, redraw in place
    // instead of cross-fading the card.
    if (pullRecyclerView.getRecyclerView().getItemAnimator() != null) {
      ((SimpleItemAnimator) pullRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }
    // 160 dp of bottom padding with `clipToPadding` off lets the last card scroll up above the
    // bottom edge while still drawing into the padding.
    pullRecyclerView.getRecyclerView().setPadding(0, 0, 0, DisplayUtils.dp2px(160));
    pullRecyclerView.getRecyclerView().setClipToPadding(false);
    pullRecyclerView.getRecyclerView().setFocusable(false);
    pullRecyclerView.getRecyclerView().setFocusableInTouchMode(false);
    // Only load-more is handled here and it passes the last request id, so `handleCardResponse`
    // appends the page; pull-to-refresh goes through `refreshLayout` instead.
    pullRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
      @Override
      public void onLoadMore() {
        loadCards(lastRequestId);
      }

      @Override
      public void onRefresh() {
      }
    });

    (new m()).a(pullRecyclerView.getRecyclerView());

    return v;
  }

  @SuppressLint("CheckResult")
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Permission state is captured before the request so the result handler can tell a fresh
    // decision from one granted earlier.
    boolean existingPermission = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    new RxPermissions(this)
            .request(Manifest.permission.ACCESS_COARSE_LOCATION)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(
                    hasPermission -> onLocationPermissionResult(existingPermission, hasPermission),
                    Throwable::printStackTrace);
    // The upload list is created in code and added to its container with full width and wrapped
    // height.
    this.uploadRecyclerView = new VideoUploadingRecyclerView(this.getContext());
    uploadRecyclerView.setFragment(this);
    ((FrameLayout) view.findViewById(R.id.fl_upload_container)).addView(uploadRecyclerView, -1, -2);
  }

  /**
   * Starts location updates when granted, otherwise shows a toast, and then triggers the first
   * card load whatever the outcome, so the feed loads even without location.
   */
  private void onLocationPermissionResult(boolean hadPermission, Boolean hasPermission) throws Exception {
    if (hasPermission) {
      LocationHelper.getInstance().startLocation();
    } else {
      ToastUtil.showToast("\u6388\u4e88\u4f4d\u7f6e\u6743\u9650\u66f4\u5bb9\u6613\u627e\u5230\u68ee\u53cb\u54e6");
    }
    // The decision is logged only when the permission was not already held before the request; a
    // user who granted it earlier produces no log.
    if (!hadPermission) {
      if (hasPermission) {
        LogReporter.logLocationPermission("yes");
      } else {
        LogReporter.logLocationPermission("no");
      }
    }
    loadCards(lastRequestId);
  }

  /**
   * Cancels the pending playback run and unregisters from EventBus, pairing the registration in
   * `onCreateView`, then detaches the adapter from the recycler.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mainHandler.removeCallbacks(refreshRunnable);
    EventBus.getDefault().unregister(this);
    pullRecyclerView.getRecyclerView().setAdapter(null);
  }

  @Override
  protected void dispatchVisible(boolean firstVisible) {
    super.dispatchVisible(firstVisible);
    refreshVisibleCard();
    autoLogScrollListener.setVisibleToUser(true);
    VideoLogPageNameUtil.currentPageName = "sen_friend";
  }

  /**
   * Stops show logging so cards scrolled past while hidden are not reported.
   */
  @Override
  protected void onFragmentInvisible(boolean makeInvisibleAsUserBack) {
    super.onFragmentInvisible(makeInvisibleAsUserBack);
    autoLogScrollListener.setVisibleToUser(false);
  }

  /**
   * When un-hidden, the shared player resumes before the base class handles the change.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    if (!hidden) {
      PlayerManager.getInstance().getPlayer().resume();
    }
    super.onHiddenChanged(hidden);
  }

  /**
   * Plays the first visible card, or pauses the shared player when the fragment is not visible,
   * the list is empty, or the top position has no bound card holder.
   */
  private void refreshVisibleCard() {
    if (layoutManager == null) {
      return;
    }
    int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
    if (!isFragmentVisible() || adapter == null || adapter.getItemCount() <= 0) {
      PlayerManager.getInstance().getPlayer().pause();
      return;
    }

    // A holder may be absent if the position is not laid out yet, and other holder types cannot
    // play video, so both cases fall through to pause.
    RecyclerView.ViewHolder viewHolder = pullRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(firstVisiblePos);
    if (viewHolder instanceof FindFriendsViewHolder) {
      FindFriendsViewHolder feedViewHolder = (FindFriendsViewHolder) viewHolder;
      feedViewHolder.onVisible();
      feedViewHolder.playVideo();
    } else {
      PlayerManager.getInstance().getPlayer().pause();
    }
  }

  /**
   * A null adapter or zero cards shows the retry view, whose button calls `loadCards("")`.
   */
  private void updateEmptyState() {
    if (adapter == null || adapter.getItemCount() == 0) {
      showEmptyView();
    } else {
      hideEmptyView();
    }
  }

  protected void showEmptyView() {
    emptyView.setContent("\u7f51\u7edc\u4e0d\u592a\u7ed9\u529b\u54e6", "\u70b9\u51fb\u91cd\u8bd5", R.drawable.image_placeholder_moment);
    emptyView.setVisibility(View.VISIBLE);
  }

  protected void hideEmptyView() {
    emptyView.setVisibility(View.GONE);
  }

  /**
   * Fetches a page of cards off the main thread, delivers it on the main thread and is dropped
   * when the view is destroyed; `llsid` reaches only the response handler, where it picks append
   * or replace.
   */
  private void loadCards(String llsid) {
    ApiClient.getInstance().apiService.fetchUserWorkCards(userIds, "")
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate(this::finishLoading)
            .subscribe(
                    response -> handleCardResponse(llsid, response),
                    error -> handleLoadError(error));
  }

  /**
   * Runs on both success and failure, so the loading bar, refresh indicator, load-more state and
   * progress dialog are always reset and the empty view re-evaluated.
   */
  private void finishLoading() throws Exception {
    loadingBar.setVisibility(View.GONE);
    refreshLayout.b();
    pullRecyclerView.setLoadComplete();
    dismissProgressDialog();
    updateEmptyState();
  }

  /**
   * Copies each card's `likedMe` onto its user info, so code holding only the user object sees the
   * same value.
   */
  private void handleCardResponse(String llsid, UserWorkCardListResponse response) throws Exception {
    for (UserWorkCard userWorkCard : response.cardInfo) {
      if (userWorkCard.userInfo != null) {
        userWorkCard.userInfo.likedMe = userWorkCard.likedMe;
      }
    }
    // Append happens only for load-more: no pending user ids and a non-empty request id. For
    // example, the first load passes "" and replaces; a later load-more passes the UUID and
    // appends; a refresh event sets `userIds`, so the next load replaces.
    if (TextUtils.isEmpty(userIds) && !TextUtils.isEmpty(llsid)) {
      adapter.appendCards(response.cardInfo);
    } else {
      adapter.setCards(response.cardInfo);
      // Clearing `userIds` after a replace makes the following load-more append instead of
      // replacing again, and `loadFirstTime` starts show logging over for the new list.
      userIds = null;
      this.autoLogScrollListener.loadFirstTime();
    }
    // A new id after every success marks that data exists, which changes how later errors are
    // reported.
    lastRequestId = UUID.randomUUID().toString();
    // Playback of the new top card is scheduled 300 ms later, replacing any run already pending.
    mainHandler.removeCallbacks(refreshRunnable);
    mainHandler.postDelayed(refreshRunnable, 300);
  }

  /**
   * Before any successful load, a blocking dialog offers a retry that loads from scratch while
   * cancel does nothing; after data exists, errors only go to the shared error handler.
   */
  private void handleLoadError(Throwable error) throws Exception {
    if (TextUtils.isEmpty(lastRequestId)) {
      new AlertDialog.Builder(getContext())
              .setTitle("\u5361\u7247\u83b7\u53d6\u5931\u8d25\u5566")
              .setCancelable(false)
              .setNegativeButton(R.string.cancel, (dialog, which) -> onDialogNoop(dialog, which))
              .setPositiveButton("\u91cd\u8bd5", (dialog, which) -> loadCards(""))
              .show();
    } else {
      ErrorHandler.showError(error);
    }
  }

  /**
   * Pushes follow changes from anywhere in the app into the matching cards.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMsgUserFollowed(FollowEvent event) {
    if (adapter != null) {
      adapter.updateFollowStatus(event.mTargetUserId, event.followStatus);
    }
  }

  /**
   * 接收录音评论结果
   */
  @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
  public void onReceiveRecordComment(WhaleCommentEvent event) {
    // Voice comment results are ignored while the fragment is hidden or when the event has no item
    // id; priority 1 delivers this before default-priority subscribers.
    if (!isFragmentVisible()){
      return;
    }
    if (TextUtils.isEmpty(event.getId())){
      return;
    }
    // A successful add shows the voice item only if the top card's feed item id equals the event
    // id, so a result for another card is dropped.
    if (TextUtils.equals(event.getMAction(), "ACTION_ADD_VOICE")) {
      if (adapter == null || layoutManager == null || adapter.getItemCount() <= 0) {
        return;
      }

      int position = layoutManager.findFirstVisibleItemPosition();
      FeedInfo feed = adapter.getFeedInfo(position);
      if (feed == null || !TextUtils.equals(feed.getItemId(), event.getId())) {
        return;
      }

      RecyclerView.ViewHolder viewHolder = pullRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(position);
      if (viewHolder instanceof FindFriendsViewHolder) {
        ((FindFriendsViewHolder) viewHolder).showVoiceItem();
      }
    } else if (TextUtils.equals(event.getMAction(), "ACTION_ADD_VOICE_FAILED")) {
      // A failed add hides the voice item on the top card when its id matches.
      resetVoiceItem(event.getId());
    }
  }

  /**
   * Only deletions that are not text comments hide the top card's voice item, and only when the
   * item id matches.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCommentDeleteEvent(CommentDeleteEvent event) {
    if (TextUtils.isEmpty(event.itemId)) {
      return;
    }
    if (!event.isComment) {
      resetVoiceItem(event.itemId);
    }
  }

  /**
   * Acts only on the first visible card, and only when its feed item id equals `id`.
   */
  private void resetVoiceItem(String id) {
    if (adapter == null || adapter.getItemCount() <= 0) {
      return;
    }
    int position = layoutManager.findFirstVisibleItemPosition();
    FeedInfo feed = adapter.getFeedInfo(position);
    if (feed == null || !TextUtils.equals(feed.getItemId(), id)) {
      return;
    }
    RecyclerView.ViewHolder viewHolder = pullRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(position);
    if (viewHolder instanceof FindFriendsViewHolder) {
      ((FindFriendsViewHolder) viewHolder).hideVoiceItem();
    }
  }

  /**
   * Sticky, so a refresh posted before this fragment registers is still delivered; removing it at
   * once stops it from being delivered again on the next registration.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onRefreshCardEvent(RefreshUserCardEvent event) {
    EventBus.getDefault().removeStickyEvent(event);
    if (event.userIds == null) {
      return;
    }
    userIds = event.userIds;
    // With no successful load yet, the ids are only stored and the pending first load will use
    // them; otherwise the list jumps to the top and reloads, replacing the cards because `userIds`
    // is set.
    if (TextUtils.isEmpty(lastRequestId)) {
      return;
    }
    pullRecyclerView.getRecyclerView().scrollToPosition(0);
    loadCards(lastRequestId);
  }

  /**
   * Clears the upload list on logout so items from the previous account are not shown.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogout(LogoutEvent event) {
    if (uploadRecyclerView != null) {
      uploadRecyclerView.reset();
    }
  }

  private static void onDialogNoop(DialogInterface dialog, int which) {
  }

  @Override
  public String getPageName() {
    return "SEN_FIND_FRIEND";
  }

  /**
   * Reports card impressions while the fragment is visible. Type 3 cards log user id, item id and
   * llsid only when both user and feed info exist, type 1 logs a song card, and other types log
   * nothing.
   */
  private final AutoLogLinearLayoutOnScrollListener<UserWorkCard> autoLogScrollListener = new AutoLogLinearLayoutOnScrollListener<UserWorkCard>(new AutoLogLinearLayoutOnScrollListener.ItemLogCallback<UserWorkCard>() {
    @Override
    public void onItemShow(UserWorkCard userWorkCard, int position) {
      if (userWorkCard.cardType == 3) {
        if (userWorkCard.userInfo == null || userWorkCard.getFeedInfo() == null) {
          return;
        }
        LogReporter.logWorkCardShow(userWorkCard.userInfo.getId(), userWorkCard.getFeedInfo().getItemId(), userWorkCard.llsid);
      } else if (userWorkCard.cardType == 1) {
        LogReporter.logSongCardShow("song", userWorkCard.llsid);
      }
    }

    @Override
    public String getItemKey(UserWorkCard data) {
      // Items are told apart by their hash code string, so two cards with equal hash codes count
      // as one; a null card maps to "".
      return data == null ? "" : String.valueOf(data.hashCode());
    }
  });

  private FeedShiftFragment feedShiftFragment;
  private BarrageViewModel barrageViewModel;
  private BarrageFeedViewModel feedBarrageViewModel;
  private BarrageStateViewModel barrageOffsetViewModel;
  private BarrageView barrageView;

  /**
   * Connects adapter barrage actions to this fragment: recording needs microphone permission, and
   * barrage scrolling is forwarded to the open shift panel.
   */
  private final BarrageItemListener barrageItemListener = new BarrageItemListener() {

    @SuppressLint("CheckResult")
    @Override
    public boolean onRecordClick(FeedInfo data, View view) {
      Activity activity = getActivity();
      if (activity != null) {
        // Without the microphone permission it only requests it; the shift panel opens only when
        // the permission was already held, so after granting the user must tap again.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
          new RxPermissions(FindFriendsFragment.this)
                  .request(Manifest.permission.RECORD_AUDIO)
                  .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                  .subscribe(hasPermission -> onRecordPermissionResult(activity, hasPermission), Throwable::printStackTrace);
        } else {
          showFeedShift(data, view);
        }
        // Permission is checked again at return time, so a request still in flight gives the
        // result held before it.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
      }
      return false;
    }

    // On grant only a toast is shown; on denial a toast is shown as well.
    private void onRecordPermissionResult(Activity activity, Boolean hasPermission) throws Exception {
      if (hasPermission) {
        ToastUtil.showToast("\u5feb\u6765\u6f14\u5531\u5427");
      } else {
        // 当拒绝了权限请求的时候，如果选择了（不在提示），以后就不能弹权限框了，这里做了处理，可以直接跳转到设置界面去授权
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
          PermissionUtils.openAppSettings(activity, "com.kwai.hisense");
        }
        ToastUtil.showToast("\u6388\u4e88\u6743\u9650\u624d\u80fd\u5531\u6b4c\u54e6");
      }
    }

    @Override
    public void onVoiceChanged(boolean isVoiceOpen) {

    }

    @Override
    public void onBarrageAdded(VoiceBarrage barrage) {

    }

    // Does nothing unless a shift panel was opened by `showFeedShift`.
    @Override
    public void onBarrageScroll(int position) {
      if (feedShiftFragment != null) {
        feedShiftFragment.scrollToBarrage(position);
      }
    }
  };

  /**
   * Lets the shift panel control the shared player's volume, and pauses barrage playback both when
   * the panel opens and when it closes.
   */
  private final FeedShiftFragment.FeedShiftListener feedShiftListener = new FeedShiftFragment.FeedShiftListener() {
    @Override
    public void setPlayerVolume(float volume) {
      PlayerManager.getInstance().getPlayer().setVolume(volume);
    }

    @Override
    public float getPlayerVolume() {
      return PlayerManager.getInstance().getPlayer().getVolume();
    }

    @Override
    public void onShiftReset() {
    }

    @Override
    public void onShiftOpened() {
      barrageViewModel.setPlaying(false);
    }

    @Override
    public void onShiftClosed() {
      barrageViewModel.setPlaying(false);
    }

    @Override
    public void onStartVolume() {
      PlayerManager.getInstance().getPlayer().onStartVolume();
    }

    @Override
    public float onStopVolume() {
      return PlayerManager.getInstance().getPlayer().onStopVolume();
    }
  };


  /**
   * Both barrage view models are scoped to the activity and shared with other fragments there,
   * while the state view model is created fresh; all three are linked and then passed to a single
   * `BarrageView`.
   */
  private void initBarrage() {
    barrageViewModel = createBarrageViewModel();
    feedBarrageViewModel = createBarrageFeedViewModel();
    barrageOffsetViewModel = new BarrageStateViewModel();
    barrageViewModel.setPlayer(PlayerManager.getInstance().getPlayer());

    // Voice is disabled before the feed and state models are linked and before the view is built.
    barrageViewModel.setVoiceEnabled(false);

    barrageViewModel.setFeedViewModel(feedBarrageViewModel);
    barrageViewModel.setStateViewModel(barrageOffsetViewModel);

    barrageView = new BarrageView(barrageViewModel, feedBarrageViewModel, barrageOffsetViewModel, getContext(), getLifecycle());
  }

  /**
   * Must run after `initBarrage`, because it reads `feedBarrageViewModel`; observers follow the
   * view lifecycle.
   */
  private void observeViewModels() {
    feedBarrageViewModel.getVoiceLiveData().observe(getViewLifecycleOwner(), this::onBarrageStateChanged);
    feedBarrageViewModel.getBarrageListLiveData().observe(getViewLifecycleOwner(), this::onBarrageListChanged);
    feedBarrageViewModel.getGuideLiveData().observe(getViewLifecycleOwner(), this::showBarrageGuide);
  }

  /**
   * Only the top card holder is updated; with none bound, the change is not applied to any card.
   */
  private void onBarrageStateChanged(Boolean voiceEnabled) {
    FindFriendsViewHolder viewHolder = getCurrentCardHolder();
    if (viewHolder != null) {
      viewHolder.setBarrageEnabled(voiceEnabled);
    }
  }

  /**
   * When no feed is loaded into the barrage model, the top card's barrage is switched off and the
   * offset panel is hidden.
   */
  private void onBarrageListChanged(List barrage) {
    if (barrageViewModel.getCurrentFeed() == null) {
      FindFriendsViewHolder viewHolder = getCurrentCardHolder();
      if (viewHolder != null) {
        viewHolder.setBarrageEnabled(false);
      }
      if (this.getContext() != null) {
        BarrageOffsetFragment.Companion.hidePanel(getContext());
      }
    }
  }

  /**
   * Whatever value is emitted, the operate state is set to true when a context exists.
   */
  private void showBarrageGuide(Boolean firstEnter) {
    if (this.getContext() != null) {
      BarrageBaseOperateFragment.Companion.updateOperateState(getContext(), true);
    }
  }

  /**
   * Returns the holder for the first visible position, or null when no layout manager exists or
   * that position has no card holder bound.
   */
  private FindFriendsViewHolder getCurrentCardHolder() {
    if (layoutManager != null) {
      int position = layoutManager.findFirstVisibleItemPosition();
      RecyclerView.ViewHolder viewHolder =
              pullRecyclerView.getRecyclerView()
                      .findViewHolderForAdapterPosition(position);
      if (viewHolder instanceof FindFriendsViewHolder) {
        return (FindFriendsViewHolder) viewHolder;
      }
    }
    return null;
  }

  /**
   * Opens the recording shift panel over the card. It returns early if the activity is gone or
   * finishing, or if a panel tagged "FEED_SHIFT" already exists, so repeated taps open only one.
   */
  private void showFeedShift(FeedInfo feedInfo, View view) {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }

    // The player is started if idle so the position passed to the panel reflects where playback
    // actually is.
    MediaPlayerController player = PlayerManager.getInstance().getPlayer();
    if (!player.isPlaying()) {
      player.start();
    }
    int currentPosition = player.getCurrentPosition();

    final AppCompatActivity container = (AppCompatActivity) getContext();
    final ConstraintLayout shiftContainer = view.findViewById(R.id.shift_container);
    final CommentRecordButton bottomContainer = view.findViewById(R.id.feed_bottom_button);

    // Screen positions of the card's shift container and record button are read so the panel can
    // place itself over them.
    if (shiftContainer != null && container != null) {
      int[] location = new int[2];
      shiftContainer.getLocationOnScreen(location);

      int[] buttonPos = new int[2];
      bottomContainer.getLocationOnScreen(buttonPos);

      String tag = "FEED_SHIFT";

      final FragmentManager manager = container.getSupportFragmentManager();
      Fragment shift = manager.findFragmentByTag(tag);

      if (shift != null) {
        return;
      }

      feedShiftFragment = new FeedShiftFragment();
      // The track event names a friend relationship when the author liked the viewer or follows
      // mutually; for example, `likedMe` true picks the "_followed" variant.
      feedShiftFragment.setTrackEvent(feedInfo.getAuthorInfo() != null && (feedInfo.getAuthorInfo().likedMe || feedInfo.getAuthorInfo().hasMutualFollowed()) ?
              "record_comment_pressed_friends_followed" : "record_comment_pressed_friends");
      feedShiftFragment.setStartLocation(location);
      feedShiftFragment.setShiftContainer(shiftContainer);
      feedShiftFragment.setButtonLocation(buttonPos);
      feedShiftFragment.setOffset(buttonPos[0], buttonPos[1]);

      manager.beginTransaction()
              .a(android.R.id.content, feedShiftFragment, tag)
              .e();
      // Listener and data are set after the transaction is issued, so the panel gets the start
      // time, current position and duration read just before.
      feedShiftFragment.setListener(feedShiftListener);
      feedShiftFragment.setData(feedInfo, currentPosition, player.getDuration(), System.currentTimeMillis(), new HashMap<>(), feedInfo.isPressedInEmpty);
    }
  }

  /**
   * 获取弹幕ViewModel
   */
  protected BarrageViewModel createBarrageViewModel() {
    // Scoped to the activity, so every fragment in it gets the same instance.
    return new ViewModelProvider(requireActivity()).get(BarrageViewModel.class);

  }

  /**
   * Also activity-scoped and shared in the same way.
   */
  protected BarrageFeedViewModel createBarrageFeedViewModel() {
    return new ViewModelProvider(requireActivity()).get(BarrageFeedViewModel.class);
  }

  /**
   * Opening the recording panel stops barrage playback and closing it resumes it, unless the
   * config flag "barrage_play_on_recording", which defaults to false, keeps barrage playing
   * throughout.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(WhaleProductionCommentEvent event) {
    boolean playOnRecording = BarrageConfig.getInstance().getBoolean("barrage_play_on_recording", false);
    switch (event.getAction()) {
      case "WHALE_PRODUCTION_COMMENT_OPEN":
        if (!playOnRecording) {
          barrageViewModel.setPlayStatus(BarrageState.BarragePlayStatus.STOP);
        }
        break;
      case "WHALE_PRODUCTION_COMMENT_CLOSE":
        if (!playOnRecording) {
          barrageViewModel.setPlayStatus(BarrageState.BarragePlayStatus.PLAY);
        }
        // On close the top card's barrage is refreshed regardless of the flag.
        FindFriendsViewHolder viewHolder = getCurrentCardHolder();
        if (viewHolder != null) {
          viewHolder.refreshBarrage();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Handles mix playback only for the first visible card and only when the event id matches its
   * feed item id and the action is "WHALE_MIX_START_PLAY".
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(WhaleMixPlayEvent eventType) {
    int position = layoutManager.findFirstVisibleItemPosition();

    if (adapter != null){
      FeedInfo feedInfo = adapter.getFeedInfo(position);
      if ((feedInfo != null) && (TextUtils.equals((eventType).getId(), feedInfo.getItemId()))) {
        if ("WHALE_MIX_START_PLAY".equals((eventType).getMAction())) {
          playMixedFeed(feedInfo);
        }
      }
    }

  }

  /**
   * Loads the feed into the barrage model using its video duration, or 0 without video info, then
   * loads barrage with an empty parameter map.
   */
  private void playMixedFeed(FeedInfo feedInfo) {
    barrageViewModel.loadFeed(feedInfo, feedInfo.getVideoInfo() != null ? feedInfo.getVideoInfo().duration : 0, true);
    feedBarrageViewModel.loadBarrage(new HashMap<>());
  }
}
