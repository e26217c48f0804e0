/*
 * Shows a feed item's like count and liked state, turns taps on the heart icon and double-tap
 * behaviour events into like or unlike calls on a FeedLikeController, and plays a Lottie burst
 * where a double tap landed. The like request does not touch the views here. The count and icon
 * are refreshed from feedInfo in onBind and when a FavorStateUpdateEvent or VideoInfoUpdateEvent
 * for the same item arrives on the main thread. The presenter registers with EventBus in onCreate
 * and unregisters in onDestroy, where the click and behaviour subscriptions are also disposed.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import android.animation.Animator;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.jakewharton.rxbinding2.view.RxView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.detail.FeedLikeController;
import com.kwai.sun.hisense.ui.detail.event.BehaviorEvent;
import com.zalmevik.features.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.util.DisposableUtil;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 点赞
 */
public class FavorPresenter extends PresenterV2 {
    /**
     * Filled by FavorPresenter_ViewBinding before the presenter is used; updateFavorView and
     * playDoubleClickAnim dereference these views without null checks.
     */
    @BindView(R.id.iv_favor)
    ImageView mFavorStatus;
    @BindView(R.id.tv_favor_count)
    TextView mFavorCount;
    @BindView(R.id.favor_anim)
    LottieAnimationView mFavorAnim;
    /**
     * Replaced whole by VideoInfoUpdateEvent and changed in place by FavorStateUpdateEvent;
     * updateFavorView dereferences it directly.
     */
    private FeedInfo feedInfo;
    private FeedLikeController favorController;
    private CompositeDisposable disposables;
    private Disposable eventDisposable;
    private Disposable clickDisposable;
    /**
     * Counts double-tap animations played; only its parity is used, to alternate between two asset
     * folders.
     */
    private long animIndex = 0;

    private PublishSubject<BehaviorEvent> behaviorSubject;

    /**
     * Read only in onBind, so the subject has to be set before binding for double-tap likes to
     * reach this presenter.
     */
    public void setBehaviorSubject(PublishSubject<BehaviorEvent> behaviorSubject) {
        this.behaviorSubject = behaviorSubject;
    }

    public FavorPresenter(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        disposables = new CompositeDisposable();
    }

    @Override
    protected void onBind() {
        super.onBind();
        // A new controller per bind, built from the feedInfo current at bind time;
        // VideoInfoUpdateEvent later pushes replacement feeds into it.
        favorController = new FeedLikeController(feedInfo, getActivity());
        updateFavorView();
        if (mFavorStatus != null) {
            // Disposing the previous click subscription first keeps a rebind from leaving two
            // subscribers on the same view, which would send two like requests per tap.
            if (clickDisposable != null) {
                clickDisposable.dispose();
                clickDisposable = null;
            }
            // throttleFirst passes the first tap and drops the rest for one second, so taps at 0
            // ms, 300 ms and 1200 ms call toggleFavor twice.
            clickDisposable = RxView.clicks(mFavorStatus).throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(o -> toggleFavor(o));
        }
        if (behaviorSubject != null) {
            // The helper receives the previous subscription and a factory for a new one; its
            // result is kept so onDestroy can dispose it.
            eventDisposable = DisposableUtil.disposeAndReplace(eventDisposable, v -> subscribeBehaviorEvents(v));
        }
    }

    /**
     * Chooses the call from the current liked flag without flipping it; the icon and count change
     * only once a state update event for this item comes back.
     */
    private void toggleFavor(Object o) throws Exception {
        if (feedInfo == null) {
            return;
        }
        if (feedInfo.isLiked()) {
            favorController.unlikeWithLoginCheck(getActivity());
        } else {
            favorController.likeWithLoginCheck(getActivity());
        }
    }

    private Disposable subscribeBehaviorEvents(Void v) {
        return behaviorSubject.subscribe(event -> onBehaviorEvent(event));
    }

    private void onBehaviorEvent(BehaviorEvent event) throws Exception {
        // Double tap only ever likes, never unlikes; the event carries the tap position as its
        // tag, which is cast to a Point for the controller.
        if (event == BehaviorEvent.DOUBLE_CLICK_FAVOR) {
            Point point = (Point) event.getTag();
            if (feedInfo == null) {
                return;
            }
            favorController.likeAtPointWithLogin(getActivity(), point);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FeedDetailEvent.FavorStateUpdateEvent event) {
        if (event != null) {
            // Events for other feed ids are ignored, since every registered presenter on the bus
            // receives them.
            if (feedInfo != null && feedInfo.getItemId().equals(event.mFeedId)) {
                feedInfo.setLikeCnt(event.mLikeCount);
                feedInfo.setLiked(event.mLiked);
                updateFavorView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FeedDetailEvent.DoubleClickAnimEvent event) {
        // Matched by feed object equality rather than by id, and dropped when there is no point to
        // anchor the animation.
        if (event != null && event.mFeed != null && event.mFeed.equals(feedInfo)
                && event.mPoint != null) {
            playDoubleClickAnim(event.mPoint);
        }
    }

    /**
     * An update for the same item replaces the current feed. The controller is updated too, so
     * later taps act on the new object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        if (event != null && event.feedInfo != null
                && (feedInfo == null || feedInfo.getItemId().equals(event.feedInfo.getItemId()))) {
            feedInfo = event.feedInfo;
            favorController.setFeedInfo(event.feedInfo);
            updateFavorView();
        }
    }

    private void updateFavorView() {
        mFavorCount.setText(String.valueOf(feedInfo.getLikeCnt()));
        if (feedInfo.isLiked()) {
            mFavorStatus.setImageResource(R.drawable.icon_card_like_light);
        } else {
            mFavorStatus.setImageResource(R.drawable.icon_card_like);
        }
    }

    private void playDoubleClickAnim(Point point) {
        // Cancelling first makes a quick second double tap restart the burst at the new point
        // instead of running on at the old one.
        if (mFavorAnim.isAnimating()) {
            mFavorAnim.cancelAnimation();
        }
        int width = ScreenUtils.getScreenWidth(getContext());
        int height = ScreenUtils.getScreenWidth(getContext());
        // Offsetting by half the assigned width and height centres the animation view on the tap
        // point.
        mFavorAnim.setX(point.x - (width >> 1));
        mFavorAnim.setY(point.y - (height >> 1));
        mFavorAnim.getLayoutParams().width = width;
        mFavorAnim.getLayoutParams().height = height;
        // alternate between the two animation variants
        long index = animIndex % 2;
        // With animIndex 0, 1, 2 the variants are 0, 1, 0, and the JSON and its images are always
        // loaded from the same numbered folder.
        String anim = String.format(Locale.CHINA, "lottie/double_click_favor/%d/data.json", index);
        String folder = String.format(Locale.CHINA, "lottie/double_click_favor/%d/images", index);
        mFavorAnim.setAnimation(anim);
        mFavorAnim.setImageAssetsFolder(folder);
        animIndex = animIndex + 1;
        // Listeners are cleared before one is added; otherwise every play would stack another
        // listener on the view.
        mFavorAnim.removeAllAnimatorListeners();

        mFavorAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mFavorAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hidden after a normal finish; a cancel leaves it visible, but the next play
                // repositions and restarts it.
                mFavorAnim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mFavorAnim.setVisibility(View.VISIBLE);
        mFavorAnim.playAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
        DisposableUtil.disposeQuietly(clickDisposable);
        // Unregistering stops EventBus from calling back into a destroyed presenter and from
        // holding a reference to it.
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
