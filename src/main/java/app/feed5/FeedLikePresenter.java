/*
 * Handles likes on a feed card: the small Lottie icon with its count, and a large square animation
 * for double taps. onCreate registers for EventBus and creates the disposable container.
 * doBindView binds the three views and their failure listeners. onBind builds a FeedFavorHelper
 * for the current feed and subscribes to the optional behavior subject. A tap on the icon or count
 * asks detailHelper to like or unlike, and a DOUBLE_CLICK_FAVOR behavior event asks it to like at
 * a point. A DoubleClickAnimEvent for this feed plays the big animation at its point, and the two
 * enabled flags decide whether the remote animations may be used.
 */
package app.feed5;

import android.animation.Animator;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.feedbutton.FeedLogParams;
import app.logging2.Logger2;
import app.util6.ClickThrottle;
import app.util6.RxUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.detail.FeedFavorHelper;
import com.zalmevik.features.feed.main.detail.event.BehaviorEvent;
import com.zalmevik.features.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.Log;

import display.ScreenUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the like icon, its count text and the large double-tap animation. Likes and
 * unlikes go through detailHelper. The liked state and count shown are redrawn only by
 * updateLikeState, which runs from onBind() and from the EventBus handlers below, not from the click.
 */
public class FeedLikePresenter extends PresenterV2 implements View.OnClickListener {
    public FeedInfo feedInfo;
    public TextView favorCountView;
    public KwaiLottieAnimationView favorIcon;

    /**
     * Gates the remote single-click effect in updateLikeState; once it is false, the icon uses the
     * bundled animation.
     */
    public boolean singleClickEnabled = true;
    /**
     * Gates the remote double-click effect in showDoubleClickAnimation; once it is false, the two
     * bundled animations are used.
     */
    public boolean doubleClickEnabled = true;
    public LottieAnimationView favorAnim;
    /**
     * Counts big animations played, and its parity picks which bundled animation comes next.
     */
    public long doubleClickCount = 0;
    public CompositeDisposable disposables;
    public Disposable clickDisposable;
    /**
     * Rebuilt on each onBind for the current feed, and re-pointed with setFeed when a
     * VideoInfoUpdateEvent replaces feedInfo.
     */
    public FeedFavorHelper detailHelper;

    public PublishSubject<BehaviorEvent> behaviorSubject;

    public FeedLikePresenter(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }


    @Override
    public void onBind() {
        super.onBind();

        detailHelper = new FeedFavorHelper(feedInfo);

        updateLikeState();
        // The subject is optional. Without setBehaviorSubject before onBind(), DOUBLE_CLICK_FAVOR
        // events are not handled by this presenter.
        if (behaviorSubject != null) {
            // clickDisposable is kept outside disposables, so clearing disposables in onDestroy() does not
            // touch this subscription.
            clickDisposable = RxUtils.disposeThen(clickDisposable, disposable -> {
                return behaviorSubject.subscribe(this::handleBehaviorEvent);
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The check keeps a repeated onCreate from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new container is created on each onCreate(). onDestroy() clears it, so onDestroy() assumes onCreate() has run first.
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setBehaviorSubject(PublishSubject<BehaviorEvent> behaviorSubject) {
        this.behaviorSubject = behaviorSubject;
    }

    private void handleBehaviorEvent(BehaviorEvent event) throws Exception {
        if (event == BehaviorEvent.DOUBLE_CLICK_FAVOR) {
            // Precondition: a DOUBLE_CLICK_FAVOR event must carry a Point as its tag, or this cast
            // throws.
            Point p = (Point) event.getTag();
            if (feedInfo != null) {
                // Only the like request goes out here; this method plays no animation itself.
                detailHelper.likeAtPointWhenLoggedIn(getActivity(), p);
            }
        }
    }

    public final void showDoubleClickAnimation(Point point) {
        // Cancelling first lets a quick second double tap restart the animation at the new point
        // instead of being ignored.
        if (favorAnim.isAnimating()) {
            favorAnim.cancelAnimation();
        }

        // Both sides use the screen's short side, which gives a square. Example: a short side of
        // 1080 and a tap at (300, 900) give a 1080 by 1080 view at x = 300 - 540 = -240 and y =
        // 900 - 540 = 360, centred on the tap.
        int width = ScreenUtils.getScreenShortSide();
        int height = ScreenUtils.getScreenShortSide();

        favorAnim.setX(point.x - (width >> 1));
        favorAnim.setY(point.y - (height >> 1));

        favorAnim.getLayoutParams().width = width;
        favorAnim.getLayoutParams().height = height;

        // Alternates 0, 1, 0, … as doubleClickCount grows, so consecutive bundled animations come
        // in turn from the 0 and 1 asset folders. The count advances even when the remote effect
        // is used.
        long index = doubleClickCount % 2;

        if (this.feedInfo != null && this.feedInfo.likeStyle != null
                && !TextUtils.isEmpty(this.feedInfo.likeStyle.doubleClickEffect)
                && this.doubleClickEnabled
        ) {
            favorAnim.setAnimationFromUrl(this.feedInfo.likeStyle.doubleClickEffect);
        } else {
            favorAnim.setAnimation(String.format(Locale.CHINA, "lottie/double_click_favor/%d/data.json", index));
            favorAnim.setImageAssetsFolder(String.format(Locale.CHINA, "lottie/double_click_favor/%d/images", index));
        }

        ++doubleClickCount;

        // Dropping the earlier listeners keeps one show/hide listener on the view, however many
        // times this method runs.
        favorAnim.removeAllAnimatorListeners();

        favorAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                favorAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                favorAnim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Made visible before playback. The listener hides it again only at the end of the
        // animation, not on cancel.
        favorAnim.setVisibility(View.VISIBLE);
        favorAnim.playAnimation();
    }

    public final void updateLikeState() {
        // Precondition: feedInfo must be non-null here, because getLikeCnt() and the isLiked()
        // call below run outside the null check.
        FeedLogParams.bindCountText(favorCountView, feedInfo.getLikeCnt(), "点赞");
        // The view's tag records which animation source is loaded, so repeated calls skip
        // reloading it. Example: with singleClickEffect set to a URL, the first call loads it and
        // stores it as the tag, and the next call finds the same string and does nothing. An empty
        // effect, a null likeStyle or singleClickEnabled set to false all fall back to the bundled
        // asset.
        if (feedInfo != null && feedInfo.likeStyle != null && this.singleClickEnabled) {
            if (TextUtils.isEmpty(feedInfo.likeStyle.singleClickEffect)) {
                if (!"lottie/feed_item_fav/data.json".equals(favorIcon.getTag())) {
                    favorIcon.setAnimation("lottie/feed_item_fav/data.json");
                    favorIcon.setImageAssetsFolder("lottie/feed_item_fav/images");
                    favorIcon.setTag("lottie/feed_item_fav/data.json");
                }
            } else {
                if (!feedInfo.likeStyle.singleClickEffect.equals(favorIcon.getTag())) {
                    favorIcon.setAnimationFromUrl(feedInfo.likeStyle.singleClickEffect);
                    favorIcon.setTag(feedInfo.likeStyle.singleClickEffect);
                }
            }
        } else {
            if (!"lottie/feed_item_fav/data.json".equals(favorIcon.getTag())) {
                favorIcon.setAnimation("lottie/feed_item_fav/data.json");
                favorIcon.setImageAssetsFolder("lottie/feed_item_fav/images");
                favorIcon.setTag("lottie/feed_item_fav/data.json");
            }
        }

        // A liked feed shows the last frame unless a tap's animation is still playing, so an
        // incoming update does not cut it short. A feed that is not liked stops any playback and
        // shows frame zero.
        if (this.feedInfo.isLiked()) {
            if (!favorIcon.isAnimating()) {
                favorIcon.setProgress(1);
            }
        } else {
            if (favorIcon.isAnimating()) {
                favorIcon.cancelAnimation();
            }
            favorIcon.setProgress(0);
        }
    }

    @Override
    public void doBindView(View view) {
        super.doBindView(view);
        favorIcon = view.findViewById(R.id.iv_favor);
        favorCountView = view.findViewById(R.id.tv_favor_count);
        favorAnim = view.findViewById(R.id.favor_anim);
        // favorIcon and favorCountView are null-checked, but favorAnim is used directly, so the
        // layout must contain R.id.favor_anim.
        if (favorIcon != null) {
            favorIcon.setOnClickListener(this);
            favorIcon.setFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    Logger2.INSTANCE.log("favor ", "anim error");
                    // A load failure on the icon clears doubleClickEnabled, which sends later big
                    // animations to the bundled assets.
                    doubleClickEnabled = false;
                }
            });
        }
        if (favorCountView != null) {
            favorCountView.setOnClickListener(this);
        }

        favorAnim.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                Logger2.INSTANCE.log("HomeListFragment", "play error " + Log.c(result));
                // A load failure on the big animation clears singleClickEnabled, which sends the
                // icon back to its bundled asset on the next updateLikeState.
                singleClickEnabled = false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The icon and the count text share this listener.
        if (view.getId() == R.id.iv_favor || view.getId() == R.id.tv_favor_count) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            if (feedInfo != null) {
                // While the like animation plays, taps are ignored, so a second like request is
                // not sent before the first has finished animating.
                if (favorIcon.isAnimating()) {
                    return;
                }

                if (!feedInfo.isLiked()) {
                    // Only liking animates, and playback starts before the request is made.
                    // Unliking sends the request and leaves the icon to updateLikeState.
                    favorIcon.playAnimation();
                    detailHelper.likeWhenLoggedIn(getActivity());
                } else {
                    detailHelper.unlikeWhenLoggedIn(getActivity());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FeedDetailEvent.FavorStateUpdateEvent event) {
        if (event != null) {
            // Matched by item id. The event's count and liked flag overwrite the cached ones
            // before the redraw.
            if (feedInfo != null && feedInfo.getItemId().equals(event.mFeedId)) {
                this.feedInfo.setLikeCnt(event.mLikeCount);
                this.feedInfo.setLiked(event.mLiked);
                updateLikeState();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FeedDetailEvent.DoubleClickAnimEvent event) {
        if (event != null) {
            // Matched with FeedInfo.equals, and a point is required to place the animation.
            if (event.mFeed != null && event.mFeed.equals(feedInfo) && event.mPoint != null) {
                showDoubleClickAnimation(event.mPoint);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        if (event != null) {
            if (event.feedInfo != null) {
                feedInfo = event.feedInfo;
                // Re-pointing the helper makes later likes go to the new feed. The event is
                // applied without comparing ids.
                detailHelper.setFeed(feedInfo);
                updateLikeState();
            }
        }
    }


}
