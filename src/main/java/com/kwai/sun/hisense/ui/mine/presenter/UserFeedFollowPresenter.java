/*
 * Drives a follow button for a feed author. A click passes a throttle and a login check. It then
 * either unfollows at once if the author is already followed, or plays the follow animation, whose
 * listener sends the follow request. Button visibility is recomputed from authorInfo on bind,
 * after an unfollow, and when a FollowEvent or VideoInfoUpdateEvent for the same author arrives on
 * the main thread. The presenter registers with EventBus in onCreate, and unregisters and clears
 * its disposables in onDestroy. FollowAnimatorListener reads its public fields.
 */
package com.kwai.sun.hisense.ui.mine.presenter;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmevik.feed.main.detail.model.VideoInfoEvent;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.common.FollowHelper;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.util6.ClickThrottle;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import account.UserManager;
import feed.FeedViewModel;

public class UserFeedFollowPresenter extends PresenterV2 {
  /**
   * May be null, which hides the button. It is replaced by setAuthorInfo or by a
   * VideoInfoUpdateEvent carrying the same id.
   */
  public AuthorInfo authorInfo;
  public final String source;
  /**
   * Passed to each FollowHelper call and cleared in onDestroy.
   */
  public CompositeDisposable disposables = new CompositeDisposable();

  public UserFeedFollowPresenter(AuthorInfo authorInfo, String source) {
    this.authorInfo = authorInfo;
    this.source = source;
  }

  public void setAuthorInfo(AuthorInfo authorInfo) {
    this.authorInfo = authorInfo;
  }

  @BindView(R.id.follow_status)
  public KwaiLottieAnimationView mFollowStatus;

  @OnClick({R.id.follow_status})
  public void follow() {
    // Clicks are ignored while mFollowStatus.u() is true, and rapid repeat clicks are dropped.
    if (mFollowStatus.u()) {
      return;
    }

    if (ClickThrottle.isFastClick()) {
      return;
    }

    // When checkLogin returns false, the follow is left to the followAuthor callback handed to it.
    // Only when it returns true is followAuthor called directly here.
    if (!FeedViewModel.getInstance().checkLogin(getActivity(), this::followAuthor)) {
      return;
    }
    followAuthor();
  }

  @Override
  public void onBind() {
    super.onBind();
    updateFollowStatus();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // The isRegistered checks stop a repeated onCreate from registering twice, which EventBus
    // rejects, and stop onDestroy from unregistering a subscriber that is not registered.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // clear disposes pending requests but leaves the container usable for a later bind.
    disposables.clear();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  public final void followAuthor() {
    // Login is checked again because this method also runs as the checkLogin callback.
    if (!UserManager.getInstance().isLoggedIn()) {
      return;
    }
    final AuthorInfo authorInfo = this.authorInfo;
    if (authorInfo == null) {
      return;
    }


    // Unfollow has no animation: it calls FollowHelper directly, and onUnfollowed then updates the
    // model and the button. Follow goes through mFollowStatus's y, k and x calls, with a new
    // FollowAnimatorListener passed to k, and the request itself is sent from that listener. The
    // follow branch is skipped while u() is true.
    if (authorInfo.hasFollowed()) {
      FollowHelper.unfollowUser(disposables, authorInfo.getId(), this::onUnfollowed,
          authorInfo.llsid, authorInfo.itemId, authorInfo.cid,
          source, "");
    } else {
      if (!mFollowStatus.u()) {
        mFollowStatus.y();
        mFollowStatus.k(new FollowAnimatorListener(this));
        mFollowStatus.x();
      }
    }
  }

  /**
   * Runs on a successful unfollow reply. Calling follow(false) first lets updateFollowStatus show
   * the button again with progress reset to 0.
   */
  private void onUnfollowed(Object value) {
    authorInfo.follow(false);
    updateFollowStatus();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FollowEvent event) {
    if (event != null && authorInfo != null) {
      // Only events for this author's id apply; all others are ignored.
      if (TextUtils.equals(event.mTargetUserId, authorInfo.getId())) {
        authorInfo.follow(event.isFollowed);
        updateFollowStatus();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
    if (event != null) {
      BaseFeedInfo feedInfo = event.feedInfo;
      if (feedInfo != null && feedInfo.getAuthorInfo() != null) {
        AuthorInfo authorInfo = feedInfo.getAuthorInfo();
        // Swaps in the newer AuthorInfo only when the ids match, so later requests use its llsid,
        // itemId and cid.
        if (this.authorInfo != null && this.authorInfo.getId().equals(authorInfo.getId())) {
          this.authorInfo = authorInfo;
          updateFollowStatus();
        }
      }
    }
  }

  /**
   * No author hides the button, and so does an author who is the logged-in user. A followed author
   * hides it unless u() is true, which leaves it visible. An unfollowed author shows it with
   * progress 0. Example: logged-in user "42" viewing author "42" gets no button in either follow
   * state.
   */
  public final void updateFollowStatus() {
    if (authorInfo == null) {
      mFollowStatus.setVisibility(View.GONE);
    } else {
      mFollowStatus.setVisibility(View.VISIBLE);
      if (UserManager.getInstance().isLoggedIn()
          && authorInfo.getId().equals(UserManager.getInstance().getUserId())) {
        mFollowStatus.setVisibility(View.GONE);
        return;
      }
      if (authorInfo.hasFollowed()) {
        if (!mFollowStatus.u()) {
          mFollowStatus.setVisibility(View.GONE);
        }
      } else {
        mFollowStatus.setVisibility(View.VISIBLE);
        mFollowStatus.setProgress(0.0f);
      }
    }
  }
}
