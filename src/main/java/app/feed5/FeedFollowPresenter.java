/*
 * Shows the follow button on a feed card for the card's author and runs follow and unfollow from
 * it. doBindView finds the Lottie icon, and onBind redraws its visibility and picks one of two
 * bundled animations. A tap goes through handleFollowClick, a tap throttle and
 * ContextTask.runIfNeeded, and then reaches toggleFollow. Following is started by the icon
 * animation: its start listener sends the request and its end listener hides the icon, while
 * unfollowing sends a request and redraws on success. EventBus handlers, registered in onCreate
 * and unregistered in onDestroy, keep the cached author state in step with follows made elsewhere.
 */
package app.feed5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

import app.bridge6.AppFeatureApi;
import com.kwai.sun.hisense.ui.common.FollowHelper;
import app.bridge6.ContextTask;
import app.bridge6.UserProfileProvider;
import service.ServiceLocator;
import kotlin.Unit;
import app.util6.ClickThrottle;
import app.util6.ListenerHelper;

import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.SpecialFollowEvent;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedFollowPresenter extends PresenterV2 {
    /**
     * Not final: a VideoInfoUpdateEvent swaps in a new FeedInfo, and every later read in this
     * presenter uses that object.
     */
    public FeedInfo feedInfo;
    /**
     * Passed unchanged to both FollowHelper calls, together with the feed's llsid, item id, cid
     * and the fixed "item_card" value.
     */
    public final String source;
    /**
     * Set in doBindView. onBind, updateFollowView and the click path all dereference it, so
     * doBindView must have run before them.
     */
    public KwaiLottieAnimationView followIcon;
    /**
     * Created once per presenter. onDestroy() calls clear(), which leaves a CompositeDisposable usable for
     * later subscriptions.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public FeedFollowPresenter(FeedInfo feedInfo, String source) {
        this.feedInfo = feedInfo;
        this.source = source;
    }

    @Override
    public void onBind() {
        super.onBind();
        updateFollowView();
        // showSpecialFollow picks the bundled animation. SpecialFollowEvent only clears the flag,
        // so the change takes effect on the next onBind().
        if (!feedInfo.showSpecialFollow) {
            followIcon.setAnimation("lottie/feed_detail_follow_old/data.json");
            followIcon.setImageAssetsFolder("lottie/feed_detail_follow_old/images");
        } else {
            followIcon.setAnimation("lottie/feed_detail_follow/data.json");
            followIcon.setImageAssetsFolder("lottie/feed_detail_follow/images");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The isRegistered check keeps a repeated onCreate from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes whatever was added to disposables, which is the container handed to both
        // FollowHelper calls.
        disposables.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void toggleFollow() {
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        // Non-members return silently. handleFollowClick sends the tap through ContextTask.runIfNeeded
        // before reaching this point.
        if (!serviceLocator.get(UserProfileProvider.class).isMember()) {
            return;
        }

        // With no author there is nothing to follow; updateFollowView hides the icon in the same
        // case.
        if (feedInfo.getAuthorInfo() == null) {
            return;
        }

        // Already followed, so this branch unfollows through FollowHelper instead of playing the
        // animation.
        if (feedInfo.getAuthorInfo().hasFollowed()) {
            FollowHelper.queryFollowInfoForActivity(disposables, feedInfo.getAuthorInfo().getId(),
                    new CommonListener() {
                        @Override
                        public void onSuccess(Object result) {
                            // Only the success path flips the cached flag and redraws, which shows
                            // the icon again at frame zero. A failure leaves hasFollowed() true,
                            // so the icon stays hidden.
                            feedInfo.getAuthorInfo().follow(false);
                            refreshFollowAfterLogin(FeedFollowPresenter.this);
                        }

                        @Override
                        public void onFailed(Object error) {
                            ListenerHelper.bindListener(this, error);
                        }
                    }, feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid, source, "item_card"
            );
        } else {
            // A running animation means onAnimationStart has already sent a follow request, so
            // another tap must not send a second one.
            if (followIcon.isAnimating()) {
                return;
            }
            // Removing before adding keeps exactly one copy of the listener on the view, however
            // many times this branch runs.
            followIcon.removeAnimatorListener(followAnimationListener);
            followIcon.addAnimatorListener(followAnimationListener);
            followIcon.playAnimation();
        }

    }

    /**
     * Ties the follow request to playback: the start of the animation sends it and the end hides
     * the icon. The cached author is marked followed only when the request succeeds.
     */
    public AnimatorListenerAdapter followAnimationListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            FollowHelper.followWithLog(disposables, feedInfo.getAuthorInfo().getId(),
                            new CommonListener() {
                                @Override
                                public void onSuccess(Object result) {
                                    feedInfo.getAuthorInfo().follow(true);
                                }

                                @Override
                                public void onFailed(Object error) {
                                    ListenerHelper.bindListener(this, error);
                                }
                            }, feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid, source, "item_card"
                    );
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // 8 is View.GONE. The icon disappears when the animation finishes, whether or not the
            // request has succeeded by then.
            followIcon.setVisibility(8);
        }
    };

    public final void handleFollowClick() {
        // Taps that come too close together are dropped before anything else runs.
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        // When runIfNeeded returns false the tap stops here, and retryFollowAfterLogin is the
        // callback handed over to run toggleFollow later. When it returns true, toggleFollow runs
        // at once.
        if (!ServiceLocator.INSTANCE.get(ContextTask.class).runIfNeeded(getActivity(), this::retryFollowAfterLogin)) {
            return;
        }
        toggleFollow();
    }

    private Unit retryFollowAfterLogin() {
        toggleFollow();
        return null;
    }

    public final void updateFollowView() {
        if (feedInfo.getAuthorInfo() == null) {
            followIcon.setVisibility(View.GONE);
            return;
        }
        followIcon.setVisibility(View.VISIBLE);

        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        if (serviceLocator.get(UserProfileProvider.class).isMember()
                && feedInfo.getAuthorInfo().getId().equals(serviceLocator.get(UserProfileProvider.class).getCurrentUserId())) {
            followIcon.setVisibility(View.GONE);
        }

        //已经关注 不可以点击
        if (feedInfo.getAuthorInfo().hasFollowed()) {
            // A followed author's icon stays visible while followIcon.isAnimating() is true; otherwise it is
            // hidden.
            if (!followIcon.isAnimating()) {
                followIcon.setVisibility(View.GONE);
            }
        } else { //没有关注 可以点击
            followIcon.setVisibility(View.VISIBLE);
            // Rewinds the Lottie icon to its first frame, so a follow animation that played before
            // starts over from frame zero.
            followIcon.setProgress(0);
        }

    }

    /**
     * Static forwarders: the unfollow success callback uses this one and the click listener uses
     * onFollowClick.
     */
    public static void refreshFollowAfterLogin(FeedFollowPresenter presenter) {
        presenter.updateFollowView();
    }

    public static void onFollowClick(FeedFollowPresenter presenter) {
        presenter.handleFollowClick();
    }

    @Override
    public void doBindView(View view) {
        super.doBindView(view);
        followIcon = view.findViewById(R.id.follow_status);
        followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFollowClick(FeedFollowPresenter.this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowEvent event) {
        // Only events for this card's author apply. The event's value overwrites the cached follow
        // flag, so follows made on other screens show here.
        if (event != null) {
            if (feedInfo.getAuthorInfo() != null && TextUtils.equals(event.mTargetUserId, feedInfo.getAuthorInfo().getId())) {
                this.feedInfo.getAuthorInfo().follow(event.isFollowed);
                updateFollowView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        // The new FeedInfo is taken as is, with no id comparison, and the icon is redrawn from it.
        // The animation choice made in onBind is not redone.
        if (event != null) {
            if (event.feedInfo != null) {
                feedInfo = event.feedInfo;
                updateFollowView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(SpecialFollowEvent event) {
        // Events with isFollowed false, an empty target or a different author leave
        // showSpecialFollow untouched.
        if (!TextUtils.isEmpty(event.mTargetUserId) && event.isFollowed && feedInfo != null) {
            if (feedInfo.getAuthorInfo() != null && TextUtils.equals(event.mTargetUserId, feedInfo.getAuthorInfo().getId())) {
                this.feedInfo.showSpecialFollow = false;
            }
        }

    }
}
