/*
 * Shows a follow button for one author and keeps it in step with that author's follow state.
 * doBindView wires the follow_status view to onFollowClick, which passes a click throttle and a
 * ContextTask check before calling toggleFollow. Unfollowing is requested at once; following plays
 * the view's animation and leaves the request to FollowAnimationListener. While bound, the
 * presenter is registered on the default EventBus, so FollowEvent and VideoInfoUpdateEvent for the
 * same author id update author and call refreshFollowStatus. author, disposables, sourceId and
 * followStatusView are public because the listener reads them.
 */
package com.zalmevik.features.feed.main.userwork.ui;

import android.text.TextUtils;
import android.view.View;

import kotlin.Unit;

import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import io.reactivex.disposables.CompositeDisposable;

import app.bridge6.AppFeatureApi;
import com.kwai.sun.hisense.ui.common.FollowHelper;
import app.bridge6.ContextTask;
import app.bridge6.UserProfileProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util6.ClickThrottle;

import service.ServiceLocator;

public class AuthorFollowPresenter extends PresenterV2 {
  /**
   * Passed unchanged to both the follow and the unfollow request.
   */
  public final String sourceId;
  /**
   * Null hides the view in refreshFollowStatus and makes toggleFollow and both event handlers do
   * nothing; setAuthor or a matching VideoInfoUpdateEvent replaces it as a whole.
   */
  public AuthorInfo author;
  /**
   * Passed to every FollowHelper call here and in FollowAnimationListener; clear in onUnbind
   * disposes what was added, and the object stays usable after a later onBind.
   */
  public CompositeDisposable disposables = new CompositeDisposable();
  public KwaiLottieAnimationView followStatusView;

  public AuthorFollowPresenter(AuthorInfo authorInfo, String sourceId) {
    this.author = authorInfo;
    this.sourceId = sourceId;
  }

  /**
   * Redraws the button from author as it is now; no request is sent.
   */
  public void onResume() {
    if (PatchProxy.applyVoid(null, this, AuthorFollowPresenter.class, "2")) {return;}
    refreshFollowStatus();
  }

  @Override
  public void onBind() {
    if (PatchProxy.applyVoid(null, this, AuthorFollowPresenter.class, "1")) {return;}
    super.onBind();
    // The isRegistered check lets onBind run more than once, since EventBus throws when the same
    // subscriber registers twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onUnbind() {
    if (PatchProxy.applyVoid(null, this, AuthorFollowPresenter.class, "7")) {return;}
    super.onUnbind();
    disposables.clear();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  public final void toggleFollow() {
    if(PatchProxy.applyVoid(null, this, AuthorFollowPresenter.class, "6")) return;
    // Guests get no effect here; onFollowClick routes them through ContextTask first.
    if (!ServiceLocator.INSTANCE.get(UserProfileProvider.class).isMember()) {
      return;
    }
    if (author == null) {
      return;
    }
    // hasFollowed picks the direction: true sends the unfollow request and updates state in its
    // callback, false plays the animation.
    if (author.hasFollowed()) {
      // Already following: send the unfollow request
      FollowHelper.queryFollowInfoForActivity(disposables, author.getId(),
          obj -> onUnfollow(obj),
          author.llsid, author.itemId, author.cid, sourceId, "");
    } else {
      // A running animation means a follow request has already been sent from onAnimationStart, so
      // a second one is not started.
      if (followStatusView.isAnimating()) {
        return;
      }
      // The follow request is sent once the animation starts
      followStatusView.removeAllAnimatorListeners();
      // Old listeners are removed first, so exactly one FollowAnimationListener sees
      // onAnimationStart and one request goes out per play.
      followStatusView.addAnimatorListener(new FollowAnimationListener(AuthorFollowPresenter.this));
      followStatusView.playAnimation();
    }

  }

  public void onFollowClick() {
    if (PatchProxy.applyVoid(null, this, AuthorFollowPresenter.class, "5")) {return;}
    // Clicks during the animation are dropped, then ClickThrottle drops rapid repeats.
    if (followStatusView.isAnimating()) {
      return;
    }
    if (ClickThrottle.isShortInterval()) {
      return;
    }
    // When runIfNeeded returns false the click ends here; followAfterLogin is passed along so
    // toggleFollow can run later.
    if (!ServiceLocator.INSTANCE.get(ContextTask.class).runIfNeeded(getContext(), () -> followAfterLogin())) {
      return;
    }
    toggleFollow();
  }

  public void setAuthor(AuthorInfo authorInfo) {
    author = authorInfo;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FollowEvent followEvent) {//关注的Event
    if (PatchProxy.applyVoidOneRefs(followEvent, this, AuthorFollowPresenter.class, "8")) return;
    if (followEvent !=null && author != null) {
      // Only events for this author change state; events for other users in the feed are ignored.
      if (TextUtils.equals(followEvent.mTargetUserId, author.getId())) {
        author.follow(followEvent.isFollowed);
        refreshFollowStatus();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent infoUpdateEvent) {//更新VideoInfo的Event
    if (PatchProxy.applyVoidOneRefs(infoUpdateEvent, this, AuthorFollowPresenter.class, "9")) return;
    if (infoUpdateEvent != null) {
      BaseFeedInfo feedInfo = infoUpdateEvent.feedInfo;
      if (feedInfo != null && feedInfo.getAuthorInfo() != null && author != null) {
        // The feed carries the feed model's author type: it is copied over by its JSON fields.
        AuthorInfo authorInfo = feedInfo.getAuthorInfo();
        // Assumes the current author id is non-null; on a match the incoming object replaces
        // author rather than being merged into it.
        if(author.getId().equals(authorInfo.getId())){
            author = authorInfo;
            refreshFollowStatus();
        }
      }
    }
  }

  private void onUnfollow(Object obj) {//取消关注
    // State changes only once the unfollow request reports back; refreshFollowStatus then shows
    // the button again at progress 0.
    author.follow(false);
    refreshFollowStatus();
  }

  /**
   * Adapts toggleFollow to the Unit-returning callback that runIfNeeded takes.
   */
  private Unit followAfterLogin() {
    toggleFollow();
    return null;
  }

  public final void refreshFollowStatus() {
    if(PatchProxy.applyVoid(null, this, AuthorFollowPresenter.class, "4")) return;

    // Visibility rules, in order: no author hides; the user's own profile hides; followed hides
    // unless the animation is still playing; not followed shows the button rewound to its first
    // frame.
    if (author == null) {
      followStatusView.setVisibility(View.GONE);
      return;
    } else {
      followStatusView.setVisibility(View.VISIBLE);
    }

    // The current user cannot follow themselves
    if (ServiceLocator.INSTANCE.get(UserProfileProvider.class).isMember()
      && author.getId()
      .equals(ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId())) {
      followStatusView.setVisibility(View.GONE);
      return;
    }

    if (author.hasFollowed()) {
      // onAnimationEnd in FollowAnimationListener hides the view itself, so hiding it here
      // mid-animation would cut the animation short.
      if (!followStatusView.isAnimating()) {
        followStatusView.setVisibility(View.GONE);
      }
    } else {
      followStatusView.setVisibility(View.VISIBLE);
      // Progress 0 rewinds the animation so a later follow plays from its start.
      followStatusView.setProgress(0);
    }

  }

  @Override
  public void doBindView(View view) {
    if (PatchProxy.applyVoidOneRefs(view, this, AuthorFollowPresenter.class, "3")) {return;}
    super.doBindView(view);
    // toggleFollow, onFollowClick and refreshFollowStatus use followStatusView without a null
    // check, so doBindView must run first.
    followStatusView = view.findViewById(R.id.follow_status);
    // Every tap goes through onFollowClick, so the guards there apply.
    followStatusView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) return;
        onFollowClick();
      }
    });

  }
}
