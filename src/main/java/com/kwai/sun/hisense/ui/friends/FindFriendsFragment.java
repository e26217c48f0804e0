/*
 * Runs a swipeable card deck for finding friends. Cards come from the find-friends API, go into
 * FriendsCardAdapter, and are laid out by SlideLayoutManager and dragged through an
 * ItemTouchHelper built on a CardSlider. The slide listener animates the like and dislike tip
 * icons while a card moves, sends like or dislike requests once it leaves, and loads more cards
 * when few remain. Shared fields carry the remaining like quota and the server prompt (promptType,
 * popupStyle, promptMessage); these decide whether a swipe is rejected and which dialog onRejected
 * shows. EventBus subscribers refresh cards, update follow state, play the first-publish guide and
 * clear uploads on logout.
 */
package com.kwai.sun.hisense.ui.friends;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.ui.chat.HSFriendHiActivity;
import com.kwai.sun.hisense.ui.editor_mv.model.FirstPublishEvent;
import com.kwai.sun.hisense.ui.event.FollowEvent;
import com.kwai.sun.hisense.ui.event.LogoutEvent;
import com.kwai.sun.hisense.ui.event.RefreshUserCardEvent;
import com.kwai.sun.hisense.ui.friends.card.FriendsCardAdapter;
import com.kwai.sun.hisense.ui.friends.card.FriendsCardHolder;
import com.kwai.sun.hisense.ui.friends.model.UserWorkCard;
import com.kwai.sun.hisense.ui.mine.card.MyCardActivity;
import com.kwai.sun.hisense.ui.popwindow.PopMessageManager;
import com.kwai.sun.hisense.ui.popwindow.message.PromptPopMessage;
import com.zalmevik.features.common.activities.module.sing.ui.QuickProduceActivity;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.util.DoubleClickChecker;
import com.kwai.sun.hisense.util.ThrottledRunner;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.dialog.AlertDialog;
import com.kwai.sun.hisense.util.log.event.CardEventTracker;
import com.kwai.sun.hisense.util.notification.NotificationHelper;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.preference.UserAssistStore;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.widget.VideoUploadingRecyclerView;
import com.kwai.sun.hisense.util.widget.slide.CardSlider;
import com.kwai.sun.hisense.util.widget.slide.OnSlideListener;
import com.kwai.sun.hisense.util.widget.slide.SlideLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint's CheckResult is suppressed because the Rx subscriptions below throw away their Disposable;
 * each chain is ended by bindUntilEvent(DESTROY_VIEW) instead.
 */
@SuppressLint("CheckResult")
public class FindFriendsFragment extends BaseFragment {
  private RecyclerView recyclerView;
  private ConstraintLayout quickSingLayout;
  private ConstraintLayout myCardLayout;
  private KwaiLottieAnimationView myCardGuide;
  private ImageView dislikeTips;
  private ImageView likeTips;
  private ProgressBar loadingProgress;
  private ProgressBar likeCountProgress;
  private TextView onlineCountText;
  private TextView likeRemainTipsText;
  private TextView likeRemainCountText;
  private TextView likeSumCountText;
  private TextView testOpText;

  private KwaiLottieAnimationView likeTipsGuide;
  private GlobalEmptyView emptyView;
  private FriendsCardAdapter adapter;

  private CardSlider<UserWorkCard> cardSlider;
  private ItemTouchHelper touchHelper;


  private VideoUploadingRecyclerView uploadingRecyclerView;

  /**
   * Starts at 10 and is replaced by response.totalLikeCnt on each successful feed load; it sets
   * the progress bar's maximum and the "/N次" label.
   */
  private int totalLikeCount = 10;
  /**
   * Likes left today, floored at 0. It is decremented on a like swipe and recomputed from each
   * feed response. When it is 0 or below, a drag in direction 8 sets the reject type to -1.
   */
  private volatile int remainLikeCount = 10;
  /**
   * Passed to cardSlider.setRejectType during a drag in direction 8. It is set from promptInfo and
   * reset to 0 after every onRejected, so a server prompt fires once until the server sends
   * another.
   */
  private int promptType;
  /**
   * Used only in the dir 3 rejection: 1 queues a non-blocking pop message, and any other value
   * shows the blocking "立即发布" dialog.
   */
  private int popupStyle;
  /**
   * Text shown by every rejection dialog and pop message. It stays null until a response carries
   * promptInfo.
   */
  private String promptMessage;
  /**
   * Sent with the feed request. When it is non-empty, the next successful load replaces the whole
   * card list rather than appending to it, and it is then cleared to null.
   */
  private String refreshUserIds;
  /**
   * When true, playFirstPublishAnimation hands the top card's holder to touchHelper. likeCard
   * clears it.
   */
  private boolean autoSwipeRequested;
  /**
   * True while a feed request is in flight, so onSlided does not start a second prefetch.
   * doOnTerminate clears it on both success and error.
   */
  private boolean feedLoading;
  /**
   * Set after a match when notifications are off. The next non-match like response then shows the
   * notification guide once and clears it.
   */
  private boolean pendingFollowHint;

  /**
   * Empty until the first successful feed load, then a fresh UUID after each success. The empty
   * check acts as "nothing loaded yet": it gates taking promptInfo from the feed, the retry dialog
   * versus the generic error, and whether a refresh event loads at once.
   */
  private String requestId = "";

  /**
   * The one-time card flip guide. It is kept so that a new guide or a finger drag can cancel it
   * mid-run.
   */
  private AnimatorSet cardAnimatorSet;
  /**
   * Fade-in animators for the two tip icons. They are kept so onSliding can cancel them before it
   * sets values directly.
   */
  private ViewPropertyAnimator dislikeAnimator, likeAnimator;
  /**
   * Computed lazily on the first drag, because both are still 0 until then. The value is half the
   * screen's short side minus 25dp; e.g. 1080px at 3x density gives 540 - 75 = 465px.
   */
  private int dislikeTranslationX, likeTranslationX;
  /**
   * Resting scale of both tips. While dragging, the active tip grows linearly from 0.54 at ratio 0
   * to 1.0 at ratio 1; e.g. r = 0.5 gives 0.5 * 0.46 + 0.54 = 0.77.
   */
  private final float baseScale = 0.54f;
  /**
   * Resting alpha of the tips. The active tip goes from 0.8 to 1.0, e.g. 0.9 at r = 0.5. The other
   * tip fades as 0.8 - min(3r, 0.8), so it is fully gone once r passes about 0.27.
   */
  private final float baseAlpha = 0.8f;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_find_friends, container, false);
    recyclerView = view.findViewById(R.id.rv_find_friends_feed);
    quickSingLayout = view.findViewById(R.id.cl_find_friends_quick_sing);
    myCardLayout = view.findViewById(R.id.cl_find_friends_my_card);
    myCardGuide = view.findViewById(R.id.iv_find_friends_my_card_guide);
    dislikeTips = view.findViewById(R.id.iv_find_friends_dislike_tips);
    likeTips = view.findViewById(R.id.iv_find_friends_like_tips);
    likeTipsGuide = view.findViewById(R.id.iv_find_friends_like_tips_guide);
    loadingProgress = view.findViewById(R.id.pb_find_friends_loading);
    likeCountProgress = view.findViewById(R.id.pb_find_friends_like_count);
    onlineCountText = view.findViewById(R.id.tv_find_friends_online_sum_count);
    likeRemainTipsText = view.findViewById(R.id.tv_find_friends_like_remain_count_tips);
    likeRemainCountText = view.findViewById(R.id.tv_find_friends_like_remain_count);
    likeSumCountText = view.findViewById(R.id.tv_find_friends_like_sum_count);
    testOpText = view.findViewById(R.id.tv_find_friends_test_op);
    emptyView = view.findViewById(R.id.empty_view);

    EventBus.getDefault().a(this);

    //空白页面的重试按钮
    emptyView.setOnBtnActionClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Retry from the empty view simply reruns the feed load.
        loadFeed("");
      }
    });

    myCardLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Ignores rapid repeated taps so the card activity is not opened twice.
        if (DoubleClickChecker.isRapidClick()) {
          return;
        }
        MyCardActivity.Companion.start(requireActivity(), "sen_friend");
      }
    });

    quickSingLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        QuickProduceActivity.start(getActivity(), "publish_button");
      }
    });

    testOpText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only acts when a holder is laid out at position 0. promptType and popupStyle are zeroed
        // first, so any reject type derived from them during this slide is 0.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(0);
        if (holder != null) {
          promptType = 0;
          popupStyle = 0;
          touchHelper.a(holder);
        }
      }
    });
    testOpText.setVisibility(View.GONE);

    adapter = new FriendsCardAdapter(recyclerView);
    recyclerView.setAdapter(adapter);
    // Default item animations are turned off, so card inserts and removals do not animate on top
    // of the slide layout's own positioning.
    recyclerView.setItemAnimator(null);
    recyclerView.setHasFixedSize(true);

    // The slider works on the adapter's own card list, so cards it removes are removed from what
    // the adapter shows.
    cardSlider = new CardSlider<>(adapter, adapter.getCards(), new OnSlideListener<UserWorkCard>() {
      @Override
      public void onSliding(RecyclerView.ViewHolder viewHolder, UserWorkCard workCard,
          float ratio, int direction) {
        // The guide flip and tip fades are cancelled at every drag step; otherwise they would keep
        // overwriting the finger-driven scale and alpha set below.
        if (cardAnimatorSet != null && cardAnimatorSet.isRunning()) {
          cardAnimatorSet.cancel();
        }
        if (dislikeAnimator != null) {
          dislikeAnimator.cancel();
          dislikeAnimator = null;
        }
        if (likeAnimator != null) {
          likeAnimator.cancel();
          likeAnimator = null;
        }
        if (dislikeTranslationX == 0 || likeTranslationX == 0) {
          dislikeTranslationX = ScreenUtils.getShortSide() / 2 - ScreenUtils.dpToPx(25.0f);
          likeTranslationX = ScreenUtils.getShortSide() / 2 - ScreenUtils.dpToPx(25.0f);
        }
        // Non-type-3 cards still cancel the animations above but get no tip feedback.
        if (workCard.cardType != 3) {
          return;
        }
        // 提示动画
        float r = Math.abs(ratio);
        // In direction 4 the reject type is forced to 0. The dislike tip grows and moves toward
        // the center by dislikeTranslationX * r while the like tip fades back to rest.
        if (direction == 4) {
          cardSlider.setRejectType(0);
          dislikeTips.setScaleX(r * (1 - baseScale) + baseScale);
          dislikeTips.setScaleY(r * (1 - baseScale) + baseScale);
          dislikeTips.setAlpha(r * (1 - baseAlpha) + baseAlpha);
          dislikeTips.setTranslationX(dislikeTranslationX * r);
          likeTips.setScaleX(baseScale);
          likeTips.setScaleY(baseScale);
          likeTips.setAlpha(baseAlpha - Math.min(r * 3, baseAlpha));
          likeTips.setTranslationX(0);
        } else if (direction == 8) {
          // The reject type is set only after 30% of the drag. It is -1 when no likes remain,
          // which makes onRejected show the out-of-chances toast; otherwise it is the server
          // promptType. The like tip moves leftward, so it uses a negative translation.
          if (r > 0.3f) {
            cardSlider.setRejectType(remainLikeCount <= 0 ? -1 : promptType);
          }
          dislikeTips.setScaleX(baseScale);
          dislikeTips.setScaleY(baseScale);
          dislikeTips.setAlpha(baseAlpha - Math.min(r * 3, baseAlpha));
          dislikeTips.setTranslationX(0);
          likeTips.setScaleX(r * (1 - baseScale) + baseScale);
          likeTips.setScaleY(r * (1 - baseScale) + baseScale);
          likeTips.setAlpha(r * (1 - baseAlpha) + baseAlpha);
          likeTips.setTranslationX(-likeTranslationX * r);
        } else {
          // Any other direction puts both tips back at rest scale, alpha and position.
          dislikeTips.setScaleX(baseScale);
          dislikeTips.setScaleY(baseScale);
          dislikeTips.setAlpha(baseAlpha);
          dislikeTips.setTranslationX(0);
          likeTips.setScaleX(baseScale);
          likeTips.setScaleY(baseScale);
          likeTips.setAlpha(baseAlpha);
          likeTips.setTranslationX(0);
        }
      }

      @Override
      public void onSlided(RecyclerView.ViewHolder viewHolder, UserWorkCard workCard, int direction) {
        Log.d("CardSwipe", "Slided Dir:" + direction + "|Card:" + workCard.index);
        showSwipeTips();
        // Prefetches when three or fewer cards remain, unless a load is already running.
        if (adapter.getItemCount() <= 3 && !feedLoading) {
          loadFeed(requestId);
        }
        // Only type-3 cards are reported, animated and sent as like or dislike requests.
        if (workCard.cardType != 3) {
          return;
        }
        //卡片上报,左右滑（取消喜欢与喜欢都在这里）
        if (workCard.userInfo != null && workCard.getFeedInfo() != null) {
          CardEventTracker.reportUserCardClick(workCard.userInfo.getId(),
              workCard.getFeedInfo().getItemId(), workCard.llsid,
              direction == 1 ? "left" : "right");
        }
        View tipsView;
        if (direction == 1) {
          tipsView = dislikeTips;
        } else {
          tipsView = likeTips;
        }
        // Direction 1 flashes the dislike tip and any other direction flashes the like tip. The
        // tip jumps to full size and opacity, then doubles in size while fading out over 280 ms.
        // Its end action resets it and fades both tips back to baseAlpha, storing the animators so
        // the next drag can cancel them.
        tipsView.setScaleX(1);
        tipsView.setScaleY(1);
        tipsView.setAlpha(1f);
        tipsView.animate().scaleX(2f).scaleY(2f)
            .alpha(0f)
            .setDuration(280)
            .withEndAction(new Runnable() {
              @Override
              public void run() {
                tipsView.setTranslationX(0);
                tipsView.setScaleX(baseScale);
                tipsView.setScaleY(baseScale);
                dislikeAnimator = dislikeTips.animate().alpha(baseAlpha).setDuration(280);
                dislikeAnimator.start();
                likeAnimator = likeTips.animate().alpha(baseAlpha).setDuration(280);
                likeAnimator.start();
              }
            })
            .start();
        if (direction == 4) {
          // Direction 4 counts as a like and uses up quota, floored at 0. Every other direction is
          // sent as a dislike.
          if (--remainLikeCount < 0) {
            remainLikeCount = 0;
          }
          updateLikeProgress();
          likeCard(workCard);
        } else {
          dislikeCard(workCard);
        }
      }

      @Override
      public void onClear() {
        ToastUtil.showToast("划完了再等等吧");
        // Once the deck is exhausted, the network-retry empty view is shown.
        removeRestoredChildFragments();
      }

      @Override
      public void onRejected(int dir) {
        // dir 1 shows a blocking dialog that offers to open the user's card page, and reports both
        // its display and the button chosen.
        if (dir == 1) {
          CardEventTracker.reportCompleteInfoPopupShow();
          new AlertDialog.Builder(getContext())
              .setTitle("完善卡片信息")
              .setMessage(promptMessage)
              .setCancelable(false)
              .setNegativeButton("取消", (dialog, which) -> {
                CardEventTracker.reportCompleteInfoPopupClick("close");
              })
              .setPositiveButton("立即完善", (dialog, which) -> {
                CardEventTracker.reportCompleteInfoPopupClick("complete");
                MyCardActivity.Companion.start(requireActivity(), "complete_popup");
              })
              .show();
        }
        if (dir == 2) {
          // dir 2 queues a non-blocking prompt in PopMessageManager with code 11.
          PopMessageManager.getInstance()
              .addPopMessage(11, new PromptPopMessage(promptMessage));
        }
        if (dir == 3) {
          // dir 3 prompts the user to publish work; popupStyle picks a queued message for 1 or a
          // blocking dialog for anything else.
          if (popupStyle == 1) {
            CardEventTracker.reportCreateWorksLeadPopupShow("not_mandatory");
            PopMessageManager.getInstance()
                .addPopMessage(11, new PromptPopMessage(promptMessage));
          } else {
            CardEventTracker.reportCreateWorksLeadPopupShow("mandatory");
            new AlertDialog.Builder(getContext())
                .setMessage(promptMessage)
                .setCancelable(false)
                .setNeutralButton("立即发布", (dialog, which) -> {
                  QuickProduceActivity.start(getActivity(), "mandatory_lead_popup");
                  CardEventTracker.reportCreateWorksLeadPopupClick("mandatory", "publish");
                })
                .show();
          }
        }
        if (dir == -1) {
          ToastUtil.showToast("亲爱的森友，机会已用光啦，明天再来吧！");
        }
        // The prompt is consumed, so later drags do not reject again until a response supplies new
        // promptInfo.
        promptType = 0;
        popupStyle = 0;
      }
    });
    // The layout manager receives the helper before the helper is attached, so both share the same
    // CardSlider callbacks.
    touchHelper = new ItemTouchHelper(cardSlider);
    SlideLayoutManager layoutManager = new SlideLayoutManager(recyclerView, touchHelper);
    touchHelper.attachToRecyclerView(recyclerView);
    recyclerView.setLayoutManager(layoutManager);
    // The top padding is 5% of the long side and the card height is 67% of the real long side. The
    // like progress bar sits below the card, with a 16dp gap scaled by the aspect ratio in integer
    // math. For a 2340x1080 screen, a 2400 real long side and 3x density this gives 117 + 1608 +
    // 48 * 2340 / 1080 = 117 + 1608 + 104 = 1829px.
    int cardTop = (int) (ScreenUtils.getLongSide() * 0.05);
    int cardHeight = (int) (ScreenUtils.getRealLongSide() * 0.67);
    recyclerView.setPadding(recyclerView.getPaddingLeft(), cardTop, recyclerView.getPaddingRight(),
        0);
    ConstraintLayout.LayoutParams plp =
        (ConstraintLayout.LayoutParams) likeCountProgress.getLayoutParams();
    plp.topMargin =
        cardTop + cardHeight + ScreenUtils.dpToPx(16.0f) * ScreenUtils.getLongSide() / ScreenUtils
            .getShortSide();

    ((ConstraintLayout.LayoutParams) dislikeTips.getLayoutParams()).topMargin =
        (int) (ScreenUtils.getLongSide()
            * 0.25);
    ((ConstraintLayout.LayoutParams) likeTips.getLayoutParams()).topMargin =
        (int) (ScreenUtils.getLongSide() * 0.25);
    return view;
  }

  @Override
  @SuppressLint("CheckResult")
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Read before the request, so the answer is reported only when the permission was not already
    // held. The matching display report comes from dispatchVisible.
    boolean hasPermission = ContextCompat.checkSelfPermission(requireContext(),
        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION)
        .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe((granted) -> {
          if (granted) {
            // Granting location triggers a throttled refresh. Denying only shows a hint.
            ThrottledRunner.getInstance().refreshIfStale();
          } else {
            ToastUtil.showToast("授予位置权限更容易找到森友哦");
          }
          if (!hasPermission) {
            // 对应两次上报第一次在 dispatchVisible 上报
            CardEventTracker.reportLocationPopupClick(granted ? "yes" : "no");
          }
          // The first feed load waits for the permission answer, whichever way it goes.
          loadFeed(requestId);
        }, Throwable::printStackTrace);

    // The uploading list is built in code and added full width into the upload container.
    uploadingRecyclerView = new VideoUploadingRecyclerView(getContext());
    uploadingRecyclerView.setFragment(this);

    FrameLayout uploadContainer = view.findViewById(R.id.fl_upload_container);
    uploadContainer.addView(uploadingRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().c(this);
  }

  @Override
  protected void dispatchVisible(boolean visible) {
    super.dispatchVisible(visible);
    // Reports that the location popup is showing whenever the permission is missing or Android
    // says a rationale should be shown.
    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
        != PackageManager.PERMISSION_GRANTED
        || ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
        Manifest.permission.ACCESS_COARSE_LOCATION)) {
      CardEventTracker.reportLocationPopupShow();
    }
    // On becoming visible, playback resumes on the top card only if it is a FriendsCardHolder.
    if (adapter != null && adapter.getItemCount() > 0) {
      RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(0);
      if (holder instanceof FriendsCardHolder) {
        ((FriendsCardHolder) holder).playVideo();
      }
    }
  }

  private void updateEmptyState() {
    loadingProgress.setVisibility(View.GONE);
    // With no cards, the network-retry empty view is shown. Otherwise the empty view is hidden.
    if (adapter == null || adapter.getItemCount() == 0) {
      // 无任何数据
      removeRestoredChildFragments();
    } else {
      hideEmptyView();
    }
  }

  protected void removeRestoredChildFragments() {
    // Shows the network tip with a retry button. The button's listener, set in onCreateView,
    // reloads the feed.
    emptyView.showTipWithButton("网络不太给力哦", "点击重试", R.drawable.image_placeholder_moment);
    emptyView.setVisibility(View.VISIBLE);
  }

  protected void hideEmptyView() {
    emptyView.setVisibility(View.GONE);
  }

  private void loadFeed(String requestId) {
    // The flag is raised before the request so that onSlided cannot start an overlapping load.
    feedLoading = true;
    adapter.getItemCount();
    ApiClient.getInstance().apiService.getFindFriendCards(refreshUserIds, "")
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate(() -> {
          feedLoading = false;
          dismissProgressDialog();
          updateEmptyState();
        })
        .subscribe(response -> {
          totalLikeCount = response.totalLikeCnt;
          // Remaining likes are total minus used, floored at 0; e.g. total 10 with 12 liked gives
          // 0, not -2.
          remainLikeCount = Math.max(response.totalLikeCnt - response.likedCnt, 0);
          // The feed's promptInfo is taken only on the first successful load. Later prompts come
          // from like responses.
          if (TextUtils.isEmpty(this.requestId) && response.promptInfo != null) {
            promptType = response.promptInfo.promptType;
            popupStyle = response.promptInfo.popupStyle;
            promptMessage = response.promptInfo.promptMsg;
          }
          for (UserWorkCard workCard : response.cardInfo) {
            // Every card is stamped with the response's online count.
            workCard.onlineCnt = response.onlineCnt;
          }
          // 先根据是否失效判断是否需要重头加载
          if (TextUtils.isEmpty(refreshUserIds)) {
            adapter.appendCards(response.cardInfo);
          } else {
            adapter.setCards(response.cardInfo);
            refreshUserIds = null;
          }
          this.requestId = UUID.randomUUID().toString();
          onlineCountText.setText(String
              .format(Locale.CHINA, "当前%s人在线", ToastUtils.formatCount(response.onlineCnt)));
          updateLikeProgress();
          showSwipeTips();
        }, error -> {
          // A failure before any successful load shows a retry dialog. Later failures use the
          // shared error display.
          if (TextUtils.isEmpty(this.requestId)) {
            new AlertDialog.Builder(getContext())
                .setTitle("卡片获取失败啦")
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .setPositiveButton("重试", (dialog, which) -> {
                  loadFeed("");
                })
                .show();
          } else {
            ErrorHandler.showError(error);
          }
        });
  }

  public void showSwipeTips() {
    // Runs 250 ms later on the global UI handler; the holders at layout positions 0 and 1 are
    // looked up at that time.
    GlobalData.getGlobalUIHandler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (adapter != null && adapter.getItemCount() > 0) {
          // Tips appear only while the top card is type 3. They fade in from 0 to baseAlpha, and
          // only when they are not already shown, so repeated calls do not restart the fade.
          boolean isCardTab = adapter.getCards().get(0).cardType == 3;
          if (!isCardTab) {
            dislikeTips.setVisibility(View.GONE);
            likeTips.setVisibility(View.GONE);
          } else {
            if (!dislikeTips.isShown()) {
              dislikeTips.setVisibility(View.VISIBLE);
              dislikeTips.setAlpha(0);
              dislikeAnimator = dislikeTips.animate().alpha(baseAlpha).setDuration(280);
              dislikeAnimator.start();
              likeTips.setVisibility(View.VISIBLE);
              likeTips.setAlpha(0);
              likeAnimator = likeTips.animate().alpha(baseAlpha).setDuration(280);
              likeAnimator.start();
            }
          }
        }
        // Both guides need at least three cards and a holder at position 1.
        if (adapter != null && adapter.getItemCount() > 2) {
          RecyclerView.ViewHolder holder0 = recyclerView.findViewHolderForLayoutPosition(0);
          RecyclerView.ViewHolder holder1 = recyclerView.findViewHolderForLayoutPosition(1);
          View guideUpView = null;
          View guideDownView = null;
          if (holder0 instanceof FriendsCardAdapter.SongCardHolder && holder1 != null) {
            guideUpView = holder0.itemView;
            guideDownView = holder1.itemView;
          }
          if (guideUpView != null
              && !UserAssistStore.getInstance().getHasShownFindFriendsNormalGuide()) {
            UserAssistStore.getInstance().setHasShownFindFriendsNormalGuide(true);
            // 翻牌动画
            ObjectAnimator fadeIn = ObjectAnimator
                .ofPropertyValuesHolder(guideDownView,
                    PropertyValuesHolder.ofFloat("alpha", 0.01f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f))
                .setDuration(280);
            ObjectAnimator fadeOut = ObjectAnimator
                .ofPropertyValuesHolder(guideDownView,
                    PropertyValuesHolder.ofFloat("alpha", 0.5f, 0.4f, 0.3f, 0.2f, 0.1f, 0.01f))
                .setDuration(280);
            ObjectAnimator turnDown = ObjectAnimator.ofPropertyValuesHolder(guideUpView,
                PropertyValuesHolder.ofFloat("rotation", 5f, 4f, 3f, 2f, 1f, 0f)).setDuration(280);
            ObjectAnimator turnUp = ObjectAnimator
                .ofPropertyValuesHolder(guideUpView,
                    PropertyValuesHolder.ofFloat("rotation", 0f, 1f, 2f, 3f, 4f, 5f))
                .setDuration(280);
            final float originAlpha = guideDownView.getAlpha();
            View shadowView = guideDownView.findViewById(R.id.v_find_friends_card_foreground);
            if (shadowView != null) {
              shadowView.setVisibility(View.INVISIBLE);
            }
            if (cardAnimatorSet != null && cardAnimatorSet.isRunning()) {
              cardAnimatorSet.cancel();
            }
            // Timeline: turnUp rotates the top card 0→5° while the next card fades 0.01→0.5, both
            // over 280 ms. A 2000 ms delay starts alongside, so turnDown and fadeOut run from 2000
            // to 2280 ms. At the end the next card's original alpha and foreground are restored.
            cardAnimatorSet = new AnimatorSet();
            cardAnimatorSet.play(turnDown).with(fadeOut);
            cardAnimatorSet.play(turnDown).after(2000).after(turnUp);
            cardAnimatorSet.play(turnUp).with(fadeIn);
            final View finalGuideDownView = guideDownView;
            cardAnimatorSet.addListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                finalGuideDownView.setAlpha(originAlpha);
                if (shadowView != null) {
                  shadowView.setVisibility(View.VISIBLE);
                }
              }
            });
            cardAnimatorSet.start();
            // Returning here keeps the like guide from also showing in the same pass.
            return;
          }

          View userGuideView = null;
          if (holder0 instanceof FriendsCardHolder && holder1 != null) {
            userGuideView = holder0.itemView;
            View occupyView = holder1.itemView;
          }
          // The like guide is also shown once. It fades in over 280 ms, stays 5 s, fades out and
          // is then removed from layout.
          if (userGuideView != null
              && !UserAssistStore.getInstance().getHasShownFindFriendsUserGuide()) {
            UserAssistStore.getInstance().setHasShownFindFriendsUserGuide(true);
            likeTipsGuide.setVisibility(View.VISIBLE);
            likeTipsGuide.setAlpha(0);
            likeTipsGuide.animate().alpha(1f).setDuration(280)
                .withEndAction(() -> {
                  likeTipsGuide.animate().alpha(0).setDuration(280)
                      .withEndAction(() -> likeTipsGuide.setVisibility(View.GONE))
                      .setStartDelay(5000)
                      .start();
                })
                .start();
          }
        }
      }
    }, 250);
  }

  private void playFirstPublishAnimation() {
    myCardGuide.bringToFront();
    myCardGuide.setVisibility(View.VISIBLE);
    myCardGuide.e();
    myCardGuide.setProgress(0);
    myCardGuide.setAlpha(0f);
    // The guide is brought above the deck and faded in from transparent. When its animation ends,
    // the listener below fades it out and hides it.
    myCardGuide.animate().alpha(1f).setDuration(280)
        .withEndAction(this::stopGuideAnimation)
        .start();
    myCardGuide.c();
    myCardGuide.a(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        myCardGuide.animate().alpha(0f).setDuration(280)
            .withEndAction(() -> myCardGuide.setVisibility(View.GONE))
            .start();
      }
    });
    // Gives the top card to touchHelper only when requested, zeroing the prompt fields first just
    // as the test handler does.
    if (autoSwipeRequested) {
      RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(0);
      if (holder != null) {
        promptType = 0;
        popupStyle = 0;
        touchHelper.a(holder);
      }
    }
  }

  private void stopGuideAnimation() {
    myCardGuide.a();
  }

  private void likeCard(UserWorkCard targetUser) {
    // Clears the request so playFirstPublishAnimation does not act on a later card.
    autoSwipeRequested = false;
    Map<String, Object> params = new HashMap<>(2);
    // The item id falls back to "" when the card has no feed info. The user id and llsid are read
    // from userInfo.
    params.put("bestItemId",
        targetUser.getFeedInfo() == null ? "" : targetUser.getFeedInfo().getItemId());
    params.put("targetUserId", targetUser.userInfo.getId());
    params.put("llsid", targetUser.userInfo.llsid);
    ApiClient.getInstance().apiService.likeUserCard(params)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((response) -> {
          // Unlike the feed, every like response can replace the pending prompt, so the next drag
          // can be rejected with it.
          if (response.promptInfo != null) {
            promptType = response.promptInfo.promptType;
            popupStyle = response.promptInfo.popupStyle;
            promptMessage = response.promptInfo.promptMsg;
          }
          // A match opens the greeting screen. A hint for later is armed only if notifications are
          // disabled.
          if (response.matchSuccess && response.targetUserInfo != null) {
            HSFriendHiActivity.launch(getActivity(), response.targetUserInfo.toIMUser());
            // 通知权限打开，不需要下次提示，否则提示
            pendingFollowHint = !NotificationHelper.isNotificationEnabled();
          } else if (pendingFollowHint && response.targetUserInfo != null){
            // 只进行一次的功能
            pendingFollowHint = false;
            NotificationHelper.showCustomGuideDialog(requireActivity(),
                String.format(Locale.CHINA, "查看 %s 何时回关你", response.targetUserInfo.getNickname()),
                "打开通知，立马收到Ta的来信提示");
          }
        }, ErrorHandler::showError);
  }

  private void dislikeCard(UserWorkCard targetUser) {
    Map<String, Object> params = new HashMap<>(2);
    params.put("bestItemId",
        targetUser.getFeedInfo() == null ? "" : targetUser.getFeedInfo().getItemId());
    params.put("targetUserId", targetUser.userInfo.getId());
    params.put("llsid", targetUser.userInfo.llsid);
    // The dislike response is ignored and errors go to a no-op handler, so dislike failures are
    // silent.
    ApiClient.getInstance().apiService.dislikeUserCard(params)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((response) -> {
        }, error -> {
          ignoreLikeError(error);
        });
  }

  private static void ignoreLikeError(Throwable error) throws Exception {}

  private void updateLikeProgress() {
    // The bar is scaled by 100 so its 140 ms animation moves smoothly between whole likes. For
    // example, with 10 total and remaining falling from 8 to 7, max is 1000 and progress goes
    // 800→700, passing 750 at fraction 0.5.
    likeCountProgress.setMax(totalLikeCount * 100);
    likeRemainCountText.setText(String.valueOf(remainLikeCount));
    likeSumCountText.setText(String.format(Locale.CHINA, "/%d次", totalLikeCount));

    int originProgress = likeCountProgress.getProgress();
    final int targetProgress = remainLikeCount * 100;
    final int diff = targetProgress - originProgress;

    ValueAnimator animator = ValueAnimator.ofInt(originProgress, targetProgress);
    animator.setDuration(140);
    animator.addUpdateListener(valueAnimator -> {
      float fraction = valueAnimator.getAnimatedFraction();
      likeCountProgress.setProgress((int) (originProgress + fraction * diff));
    });
    animator.start();
  }

  /**
   * 关注用户成功后更新数据，不用刷新列表
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMsgUserFollowed(FollowEvent event) {
    // Updates follow state inside the existing cards instead of reloading the feed.
    if (adapter != null) {
      adapter.updateFollowStatus(event.mTargetUserId, event.followStatus);
    }
  }

  /**
   * 首次发布成功
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onFirstPublishEvent(FirstPublishEvent event) {
    EventBus.getDefault().g(event);
    // Sticky, so a first publish posted before this fragment subscribed still plays the guide.
    playFirstPublishAnimation();
  }

  /**
   * 刷新指定用户的卡片
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onRefreshCardEvent(RefreshUserCardEvent event) {
    EventBus.getDefault().g(event);
    // Tips are hidden because the deck is about to change.
    dislikeTips.setVisibility(View.GONE);
    likeTips.setVisibility(View.GONE);
    if (event.userIds != null) {
      refreshUserIds = event.userIds;
      // Before any successful load only the ids are stored; the next loadFeed sends them and
      // replaces the deck.
      if (TextUtils.isEmpty(requestId)) {
        return;
      }
      loadFeed(requestId);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogout(LogoutEvent event) {
    if (uploadingRecyclerView != null) {
      // Logout clears the upload list; the deck is left as is.
      uploadingRecyclerView.clearItems();
    }
  }

  @Override
  public String getPageName() {
    // Fixed page name used for this screen.
    return "SEN_FIND_FRIEND";
  }
}
