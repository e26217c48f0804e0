/*
 * Shows an item's like count and liked state, and turns taps and double-click behaviour events
 * into favor actions. onCreate makes the disposables container and makes a guarded EventBus call
 * that onDestroy mirrors. onBind builds a FavorActionManager around the current feedInfo, draws
 * the state, wires clicks and, when a behaviour subject was supplied, subscribes to it. Three
 * EventBus handlers run on the main thread: two update feedInfo and redraw, and the third plays
 * the double-click animation at a given point.
 */
package com.zalmevik.feed.main.detail.presenter;

import android.animation.Animator;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.feed.main.detail.FavorActionManager;
import com.zalmevik.feed.main.detail.event.BehaviorEvent;
import com.zalmevik.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.feed.main.detail.model.VideoInfoEvent;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.util6.ClickThrottle;
import util.DisposableUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import format.CountTextUtil;

import com.kwai.sun.hisense.util.util.DisplayUtils;

/**
 * desc: 点赞UI行为
 */
public class FavorPresenter extends PresenterV2 implements View.OnClickListener {

    /**
     * Filled by FavorPresenter_ViewBinding and nulled by its unbind. refreshFavorState, onClick
     * and playFavorAnim use these views without null checks.
     */
    @BindView(R.id.iv_favor)
    public KwaiLottieAnimationView mFavorStatus;
    @BindView(R.id.tv_favor_count)
    public TextView mFavorCount;
    @BindView(R.id.favor_anim)
    public LottieAnimationView mFavorAnim;

    /**
     * Optional source of behaviour events; onBind subscribes only if setBehaviorEventSubject was
     * called before it.
     */
    public PublishSubject<BehaviorEvent> eventSubject;
    public Disposable eventSubscription;
    /**
     * Counts plays of the double-click animation; playFavorAnim uses its parity to choose the
     * asset folder.
     */
    public long animIndex = 0;

    /**
     * Must be non-null when onBind runs, because refreshFavorState reads it directly. A
     * VideoInfoUpdateEvent for the same item id replaces it.
     */
    public FeedInfo feedInfo;
    public CompositeDisposable disposables;
    /**
     * Created in onBind. onClick, handleBehaviorEvent and the VideoInfoUpdateEvent handler use it
     * without a null check, so they depend on onBind having run.
     */
    public FavorActionManager favorActions;

    public FavorPresenter(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    @Override
    public void onBind() {
        super.onBind();

        // A new manager is built on each bind, around whichever feedInfo is held at that moment.
        favorActions = new FavorActionManager(feedInfo);
        refreshFavorState();

        if (mFavorStatus != null) {
            mFavorStatus.setOnClickListener(this);
        }
        if (mFavorCount != null) {
            mFavorCount.setOnClickListener(this);
        }

        if (eventSubject != null) {
            // resubscribe receives the previous subscription and a lambda that subscribes anew,
            // and its result becomes the stored subscription.
            eventSubscription = DisposableUtil.resubscribe(eventSubscription,
                    __ -> subscribeBehaviorEvents(__));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The call inside runs only when n(this) is false. onDestroy applies the same test
        // inverted, so the two calls pair up.
        if (!EventBus.e().n(this)) {
            EventBus.e().u(this);
        }

        // A fresh container is made here each time, and onDestroy() clears it, so onDestroy() must not
        // run before this method.
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        if (eventSubscription != null) {
            eventSubscription.dispose();
        }

        if (EventBus.e().n(this)) {
            EventBus.e().y(this);
        }
    }

    /**
     * The Void argument is ignored. Each call makes a fresh subscription that sends every emitted
     * event to handleBehaviorEvent.
     */
    private Disposable subscribeBehaviorEvents(Void __) {
        return eventSubject.subscribe(behaviorEvent -> handleBehaviorEvent(behaviorEvent));
    }

    /**
     * Only DOUBLE_CLICK_FAVOR has an effect; CONFIGURATION_CHANGED falls through the switch. The
     * tag is whatever a sender last set on the shared constant. It is cast to Point, so a tag of
     * any other type throws ClassCastException.
     */
    private void handleBehaviorEvent(BehaviorEvent behaviorEvent) throws Exception {
        switch (behaviorEvent) {
            case DOUBLE_CLICK_FAVOR:
                Point point = (Point) behaviorEvent.getTag();
                if (feedInfo != null) {
                    favorActions.doubleClickFavor(getActivity(), point);
                }
                break;
        }
    }

    /**
     * Centres a square overlay, one screen width on each side, on point. Example: a screen width
     * of 1080 and point (540, 900) give a 1080 by 1080 overlay with x = 540 - 540 = 0 and y = 900
     * - 540 = 360.
     */
    public final void playFavorAnim(Point point) {
        if (mFavorAnim.u()) {
            mFavorAnim.m();
        }
        int lottieWidth = DisplayUtils.getScreenWidth();
        int lottieHeight =  DisplayUtils.getScreenWidth();

        int centerX = point.x;
        int centerY = point.y;
        mFavorAnim.setX(centerX - (lottieWidth >> 1));
        mFavorAnim.setY(centerY - (lottieHeight >> 1));
        mFavorAnim.getLayoutParams().width = lottieWidth;
        mFavorAnim.getLayoutParams().height = lottieHeight;

        // alternate between the two animation variants
        int animIdx = (int) (animIndex % 2);
        // A fixed locale keeps %d in ASCII digits. Example: animIndex 5 gives 5 % 2 = 1, so the
        // paths use folder 1, and the next call uses folder 0.
        mFavorAnim.setAnimation(String.format(Locale.CHINA, "lottie/double_click_favor/%d/data.json", animIdx));
        mFavorAnim.setImageAssetsFolder(String.format(Locale.CHINA, "lottie/double_click_favor/%d/images", animIdx));
        animIndex++;
        mFavorAnim.y();

        // A new listener is passed on every call. It removes itself from the Animator on end or
        // cancel, so listeners do not pile up across plays. On end the overlay becomes INVISIBLE
        // and keeps its layout space.
        mFavorAnim.k(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mFavorAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeListener(this);
                mFavorAnim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animation.removeListener(this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mFavorAnim.setVisibility(View.VISIBLE);
        mFavorAnim.x();
    }

    public void setBehaviorEventSubject(PublishSubject<BehaviorEvent> eventSubject) {
        this.eventSubject = eventSubject;
    }

    /**
     * Called from onBind and from the state and info update handlers to redraw the count text and
     * the icon from feedInfo. Neither feedInfo nor the views are null-checked here.
     */
    public final void refreshFavorState() {
        CountTextUtil.setCount(mFavorCount, feedInfo.getLikeCnt(), "点赞");

        if (feedInfo.isLiked()) {
            if (!mFavorStatus.u()) {
                mFavorStatus.setProgress(1f);
            }
        } else {
            if (mFavorStatus.u()) {
                mFavorStatus.m();
            }
            mFavorStatus.setProgress(0f);
        }
    }

    /**
     * The icon and the count act as one toggle. A tap is dropped if ClickThrottle reports it as
     * too fast, if feedInfo is null, or while u() is true. Otherwise an unliked item calls x() on
     * the icon and then favor, and a liked item calls unfavor. feedInfo itself is not changed
     * here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_favor:
            case R.id.tv_favor_count:
                if (ClickThrottle.isFastClick()) {
                    return;
                }

                if (feedInfo == null) {
                    return;
                }
                if (mFavorStatus.u()) {
                    return;
                }

                if (!feedInfo.isLiked()) {
                    mFavorStatus.x();
                    favorActions.favor(getActivity());
                } else {
                    favorActions.unfavor(getActivity());
                }
                break;
        }
    }


    /**
     * Ignores events for other items; for a match it copies the count and liked flag into feedInfo
     * and redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FeedDetailEvent.FavorStateUpdateEvent event) {
        if (event == null) {
            return;
        }

        if (feedInfo == null || !feedInfo.getItemId().equals(event.mFeedId)) {
            return;
        }

        feedInfo.setLikeCnt(event.mLikeCount);
        feedInfo.setLiked(event.mLiked);
        refreshFavorState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FeedDetailEvent.DoubleClickAnimEvent event) {
        if (event == null) {
            return;
        }

        // The match uses FeedInfo.equals against the held object rather than the item id, and no
        // animation runs without a point.
        if (event.mFeed == null || !event.mFeed.equals(feedInfo)) {
            return;
        }

        if (event.mPoint != null) {
            playFavorAnim(event.mPoint);
        }
    }

    /**
     * With no held feedInfo, an update for any item is adopted; otherwise the item ids must match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        if (event == null) {
            return;
        }

        // An update for the same item replaces feedInfo. favorActions is given the new instance
        // so later favor actions use it.
        if (null != event.feedInfo
                && (feedInfo == null || feedInfo.getItemId().equals(event.feedInfo.getItemId()))) {
            this.feedInfo = event.feedInfo;
            favorActions.updateFeedInfo(feedInfo);
            refreshFavorState();
        }
    }
}
