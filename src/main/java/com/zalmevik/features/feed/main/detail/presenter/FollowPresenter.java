/*
 * Drives the follow button on a feed item: it shows or hides the animated button from the author's
 * follow state and turns a tap into a follow or unfollow request. follow() checks login, possibly
 * handing followAfterLogin to the checker, then doFollow picks the request; the follow request
 * itself is sent from an animation-start callback on the button. FollowEvent and
 * VideoInfoUpdateEvent handlers update the author or replace feedInfo and call updateFollowStatus.
 */
package com.zalmevik.features.feed.main.detail.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R2;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import core.Unit;

import java.util.Objects;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import service.ServiceLocator;

import user.ErrorHandler;
import user.FollowChecker;
import app.bridge6.UserProfileProvider;

import app.util6.ClickThrottle;
import util.FailureLogger;

public class FollowPresenter extends PresenterV2 {

    public FeedInfo feedInfo;
    /**
     * Passed unchanged to both the follow and unfollow requests, together with the literal
     * "item_card".
     */
    public final String source;
    @BindView(R2.id.follow_status)
    public KwaiLottieAnimationView mFollowStatus;
    /**
     * Handed to each follow and unfollow call; onUnbind clears it, which keeps it usable for a
     * later bind.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Records the view that already got the animation adapter, so doFollow hands one adapter to
     * each view instance.
     */
    private KwaiLottieAnimationView mListenedView;

    public FollowPresenter(FeedInfo feedInfo, String source) {
        this.feedInfo = feedInfo;
        this.source = source;
    }


    @Override
    public void onBind() {
        super.onBind();
        if (!EventBus.e().n(this)) {
            EventBus.e().u(this);
        }
        updateFollowStatus();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        if (!EventBus.e().n(this)) {
            EventBus.e().u(this);
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        disposables.clear();
        if (EventBus.e().n(this)) {
            EventBus.e().y(this);
        }
    }

    /**
     * Returns early when logged out or when the feed has no author. For a followed author it sends
     * unfollow at once; otherwise it plays the button and leaves the follow request to the
     * adapter.
     */
    public final void doFollow() {
        if (!ServiceLocator.INSTANCE
                .get(UserProfileProvider.class)
                .isLoggedIn()) {
            return;
        }
        if (feedInfo.getAuthorInfo() == null) {
            return;
        }
        if (feedInfo.getAuthorInfo().hasFollowed()) {
            ServiceLocator.INSTANCE
                    .get(ErrorHandler.class)
                    .unfollow(disposables,
                            feedInfo.getAuthorInfo().getId(),
                            new CommonListener() {
                                @Override
                                public void onSuccess(Object result) {
                                    feedInfo.getAuthorInfo().follow(false);
                                    updateFollowStatus();
                                }

                                @Override
                                public void onFailed(Object throwable) {
                                    FailureLogger.log(this, throwable);
                                }
                            }, feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid, source, "item_card");
        } else {
            // While u() returns true the tap is ignored.
            if (mFollowStatus.u()) {
                return;
            }

            // A rebind to a new view gets a fresh adapter, while repeated taps on the same view
            // reuse the one already passed to k().
            if (mListenedView != mFollowStatus) {
                mListenedView = mFollowStatus;
                mFollowStatus.k(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The callback reads the feedInfo field when it fires, so after a
                        // VideoInfoUpdateEvent it follows the replacement feed's author. On
                        // success only the author flag is set and the button is not redrawn;
                        // onAnimationEnd hides the button whatever the request's outcome.
                        ServiceLocator.INSTANCE
                                .get(ErrorHandler.class)
                                .follow(disposables,
                                        feedInfo.getAuthorInfo().getId(),
                                        new CommonListener() {
                                            @Override
                                            public void onSuccess(Object result) {
                                                feedInfo.getAuthorInfo().follow(true);
                                            }

                                            @Override
                                            public void onFailed(Object throwable) {
                                                FailureLogger.log(this, throwable);
                                            }
                                        }, feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid, source, "item_card");
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mFollowStatus.setVisibility(View.GONE);
                    }
                });
            }
            mFollowStatus.y();
            mFollowStatus.x();
        }
    }

    /**
     * Hides the button when there is no author, when the logged-in user is the author, or when the
     * author is followed and u() is false; a not-followed author gets a visible button reset to
     * progress 0.
     */
    public final void updateFollowStatus() {
        if (feedInfo.getAuthorInfo() == null) {
            mFollowStatus.setVisibility(View.GONE);
            return;
        }
        // Made visible first so the later branches start from a shown button; only the hiding
        // branches change that.
        mFollowStatus.setVisibility(View.VISIBLE);
        if (ServiceLocator.INSTANCE
                .get(UserProfileProvider.class)
                .isLoggedIn()) {
            if (feedInfo.getAuthorInfo().getId().equals(ServiceLocator.INSTANCE
                    .get(UserProfileProvider.class)
                    .getCurrentUserId())) {
                mFollowStatus.setVisibility(View.GONE);
                return;
            }
        }

        if (feedInfo.getAuthorInfo().hasFollowed()) {
            if (!mFollowStatus.u()) {
                mFollowStatus.setVisibility(View.GONE);
            }
        } else {
            mFollowStatus.setVisibility(View.VISIBLE);
            mFollowStatus.setProgress(0f);
        }

    }

    @OnClick(R2.id.follow_status)
    public void follow() {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (!ServiceLocator.INSTANCE
                .get(FollowChecker.class)
                .checkLogin(getContext(), () -> followAfterLogin())
        ) {
            return;
        }
        doFollow();
    }

    /**
     * Returns null because the callback type expects a Unit result.
     */
    private Unit followAfterLogin() {
        doFollow();
        return null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowEvent event) {
        if (event != null) {
            if (feedInfo.getAuthorInfo() != null) {
                if (TextUtils.equals(event.mTargetUserId, feedInfo.getAuthorInfo().getId())) {
                    feedInfo.getAuthorInfo().follow(event.isFollowed);
                    updateFollowStatus();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        if (event != null) {
            FeedInfo feedInfo = event.feedInfo;
            if (feedInfo == null) {
                return;
            }
            // Replaces the feed only when the update is for the same item.
            if (!Objects.equals(feedInfo.getItemId(), this.feedInfo.getItemId())) {
                return;
            }
            this.feedInfo = feedInfo;
            updateFollowStatus();
        }
    }
}
