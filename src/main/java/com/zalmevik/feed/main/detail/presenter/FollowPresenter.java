/*
 * Drives the follow button on a feed item card: the Lottie view is shown or hidden from the bound
 * feed's author follow state, and a click either unfollows at once or plays the follow animation,
 * whose start sends the follow request. While bound, the presenter listens on the default
 * EventBus, so follow changes made elsewhere and refreshed feed data for the same item update the
 * button. All follow requests share one disposables container, which is cleared on unbind.
 */
package com.zalmevik.feed.main.detail.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.feed.main.detail.model.VideoInfoEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.common.FollowHelper;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.util6.ClickThrottle;
import util.FailureHandler;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import service.ServiceLocator;
import user.UserService;

public class FollowPresenter extends PresenterV2 {

    @BindView(R.id.follow_status)
    public KwaiLottieAnimationView mFollowStatus;
    /**
     * Records which view already has the animator listener, so it is added only once per view;
     * otherwise every follow click would add another listener and each animation start would send
     * several follow requests.
     */
    private KwaiLottieAnimationView mListenedView;

    public CompositeDisposable disposables = new CompositeDisposable();

    public FeedInfo feedInfo;

    public final String sourcePage;

    public FollowPresenter(FeedInfo feedInfo, String sourcePage) {
        this.feedInfo = feedInfo;
        this.sourcePage = sourcePage;
    }

    @Override
    public void onBind() {
        super.onBind();
        // Both onBind and onCreate register, so the isRegistered guard keeps EventBus from
        // rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        updateFollowView();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        // clear() disposes pending requests but leaves the container usable for the next bind,
        // unlike dispose().
        this.disposables.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Continues the follow action once the login flow has completed.
    private Unit retryFollow() {
        toggleFollow();
        return null;
    }

    @OnClick(R.id.follow_status)
    public void follow() {
        // Ignore rapid repeated clicks.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // When requireLogin returns false the click stops here, and retryFollow is handed over to
        // continue the toggle later.
        if (!ServiceLocator.INSTANCE.getService(UserService.class).requireLogin(getActivity(), () -> retryFollow())) {
            return;
        }
        toggleFollow();
    }

    public final void toggleFollow() {
        // Checked again because this also runs from the login callback; a user who is still logged
        // out gets no request.
        if (!ServiceLocator.INSTANCE.getService(UserService.class).isLogin()) {
            return;
        }
        if (feedInfo.getAuthorInfo() == null) {
            return;
        }
        // Unfollow is sent immediately and the local flag flips only on success; follow is instead
        // tied to the animation start, and a click while the animation is running does nothing.
        if (feedInfo.getAuthorInfo().hasFollowed()) {
            FollowHelper.unfollow(disposables, feedInfo.getAuthorInfo().getId(), new CommonListener() {
                @Override
                public void onSuccess(Object result) {
                    feedInfo.getAuthorInfo().follow(false);
                    updateFollowView();
                }

                @Override
                public void onFailed(Object error) {
                    FailureHandler.handle(this, error);
                }
            }, feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid, sourcePage, "item_card");
        } else if (!mFollowStatus.isAnimating()) {
            if (mListenedView != mFollowStatus) {
                mListenedView = mFollowStatus;
                mFollowStatus.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A followed author shows no button, so the view hides once the follow
                        // animation has finished.
                        mFollowStatus.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        FollowHelper.follow(disposables, feedInfo.getAuthorInfo().getId(), new CommonListener() {
                            @Override
                            public void onSuccess(Object result) {
                                // Only the flag is updated here; hiding the view is left to
                                // onAnimationEnd.
                                feedInfo.getAuthorInfo().follow(true);
                            }

                            @Override
                            public void onFailed(Object error) {
                                FailureHandler.handle(this, error);
                            }
                        }, feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid, sourcePage, "item_card");
                    }
                });
            }
            mFollowStatus.playAnimation();
            mFollowStatus.resumeAnimation();
        }
    }

    public final void updateFollowView() {
        if (feedInfo.getAuthorInfo() == null) {
            mFollowStatus.setVisibility(View.GONE);
            return;
        }
        mFollowStatus.setVisibility(View.VISIBLE);
        // The logged-in user's own card never shows a follow button.
        if (ServiceLocator.INSTANCE.getService(UserService.class).isLogin() && feedInfo.getAuthorInfo().getId().equals(ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId())) {
            mFollowStatus.setVisibility(View.GONE);
            return;
        }
        if (feedInfo.getAuthorInfo().hasFollowed()) {
            // A running follow animation keeps the view visible so it can finish; onAnimationEnd
            // hides it afterwards.
            if (!mFollowStatus.isAnimating())
                mFollowStatus.setVisibility(View.GONE);
        } else {
            mFollowStatus.setVisibility(View.VISIBLE);
            // Rewinds the animation to its first frame, so after an unfollow the button shows the
            // unfollowed state again instead of the last frame of an earlier follow.
            mFollowStatus.setProgress(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowEvent event) {
        if (event == null || feedInfo.getAuthorInfo() == null) {
            return;
        }
        // TextUtils.equals treats two nulls as equal and never throws on null.
        if (TextUtils.equals(event.mTargetUserId, feedInfo.getAuthorInfo().getId())) {
            feedInfo.getAuthorInfo().follow(event.isFollowed);
            updateFollowView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        if (event == null || event.feedInfo == null) {
            return;
        }
        // An update for the same item replaces the bound feed, and the button is recomputed
        // from it.
        if (!TextUtils.equals(event.feedInfo.getItemId(), feedInfo.getItemId())) {
            return;
        }
        // The listeners read the feedInfo field at call time, so later follow requests use the
        // replaced feed.
        this.feedInfo = event.feedInfo;
        updateFollowView();
    }
}
