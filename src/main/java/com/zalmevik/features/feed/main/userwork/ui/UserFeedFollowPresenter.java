/*
 * Drives a single follow button for one author. refreshFollowView decides the button's visibility
 * from the author, the logged-in user and the follow flag. A click passes through the animation,
 * throttle and FollowChecker guards into toggleFollow. Unfollowing calls ErrorHandler directly,
 * while following only plays the Lottie animation and leaves the request to
 * FollowAnimatorListener. EventBus follow and video-info events keep the shared authorInfo in step
 * with other screens. Registration happens in onAttach and is undone in onUnbind together with
 * clearing the disposables.
 */
package com.zalmevik.features.feed.main.userwork.ui;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;

import user.ErrorHandler;
import user.FollowChecker;
import app.bridge6.UserProfileProvider;

import app.util6.ClickThrottle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import service.ServiceLocator;

public class UserFeedFollowPresenter extends PresenterV2 {
  @BindView(R.id.follow_status) public KwaiLottieAnimationView mFollowStatus;

  public AuthorInfo authorInfo;
  /**
   * Request subscriptions from both follow paths land here and are cleared in onUnbind, which
   * drops any pending request results.
   */
  public CompositeDisposable disposables = new CompositeDisposable();
  public final String sourcePage;

  public UserFeedFollowPresenter(AuthorInfo authorInfo, String sourcePage) {
    this.authorInfo = authorInfo;
    this.sourcePage = sourcePage;
  }

  public static CompositeDisposable getDisposables(UserFeedFollowPresenter presenter) {
    return presenter.disposables;
  }

  public static AuthorInfo getAuthorInfo(UserFeedFollowPresenter presenter) {
    return presenter.authorInfo;
  }

  public static String getSourcePage(UserFeedFollowPresenter presenter) {
    return presenter.sourcePage;
  }

  @Override public void onBind() {
    super.onBind();
    refreshFollowView();
  }

  @Override public void onAttach() {
    super.onAttach();
    // EventBus throws when the same subscriber registers twice, so repeated attaches are guarded.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override public void onUnbind() {
    super.onUnbind();
    disposables.clear();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  public final void toggleFollow() {
    if (!ServiceLocator.INSTANCE.get(UserProfileProvider.class).isLoggedIn()) {
      return;
    }
    AuthorInfo targetUser = authorInfo;
    if (targetUser == null) {
      return;
    }
    // 已关注时取消关注
    if (authorInfo.hasFollowed()) {
      ServiceLocator.INSTANCE.get(ErrorHandler.class)
          .unfollowUser(disposables, authorInfo.getId(), result -> onFollowRejected(result), authorInfo.llsid,
              authorInfo.itemId, authorInfo.cid,
              sourcePage, "");
    } else {
      if (mFollowStatus.isAnimating()) return;
      // Clearing old listeners before adding a new one means an earlier click's listener cannot
      // also fire and send a second follow request.
      mFollowStatus.removeAllAnimatorListeners();
      mFollowStatus.addAnimatorListener(new FollowAnimatorListener(this));
      mFollowStatus.playAnimation();
    }
  }

  public void setAuthorInfo(AuthorInfo authorInfo) {
    this.authorInfo = authorInfo;
  }

  /**
   * Visibility rules: no author gives hidden, own profile gives hidden, followed gives hidden
   * unless the animation is still playing, and not followed gives visible with the animation
   * rewound.
   */
  public final void refreshFollowView() {
    if (authorInfo == null) {
      mFollowStatus.setVisibility(View.GONE);
      return;
    }

    mFollowStatus.setVisibility(View.VISIBLE);
    if (ServiceLocator.INSTANCE.get(UserProfileProvider.class).isLoggedIn() && authorInfo.getId().equals(
        ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId())) {
      mFollowStatus.setVisibility(View.GONE);
      return;
    }

    if (authorInfo.hasFollowed()) {
      // While the follow animation plays, the button stays visible so it can finish;
      // FollowAnimatorListener.onAnimationEnd hides it afterwards.
      if (!mFollowStatus.isAnimating()) {
        mFollowStatus.setVisibility(View.GONE);
      }
    } else {
      mFollowStatus.setVisibility(View.VISIBLE);
      // Progress 0 resets the animation to its first frame, so a later follow plays it from the
      // start.
      mFollowStatus.setProgress(0.0f);
    }
  }

  @OnClick(R.id.follow_status) public void follow() {
    if (mFollowStatus.isAnimating()) {
      return;
    }
    if (ClickThrottle.isFastClick()) {
      return;
    }
    // The retry lambda is handed to the checker; toggleFollow runs immediately only when check
    // returns true.
    if (ServiceLocator.INSTANCE.get(FollowChecker.class)
        .check(getActivity(), () -> retryFollow())) {
      toggleFollow();
    }
  }

  /**
   * The method returns Unit so the checker can take it as a Kotlin function type; returning null
   * satisfies that type.
   */
  private Unit retryFollow() {
    toggleFollow();
    return null;
  }

  private void onFollowRejected(Object o) {
    authorInfo.follow(false);
    refreshFollowView();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FollowEvent followEvent) {
    // TextUtils.equals also accepts null ids, so an event without a target id simply does not
    // match.
    if (followEvent != null && authorInfo != null && TextUtils.equals(followEvent.mTargetUserId, authorInfo.getId())) {
      authorInfo.follow(followEvent.isFollowed);
      refreshFollowView();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
    if (event != null && event.feedInfo != null && event.feedInfo.getAuthorInfo() != null) {
      AuthorInfo info = event.feedInfo.getAuthorInfo();
      if (authorInfo != null && authorInfo.getId().equals(info.getId())) {
        // The whole author object is replaced by the one in the event, not just its follow flag.
        authorInfo = info;
        refreshFollowView();
      }
    }
  }
}
