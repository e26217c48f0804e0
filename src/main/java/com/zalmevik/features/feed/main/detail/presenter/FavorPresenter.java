/*
 * Shows and changes the like state of one feed item on the detail page and plays the double-tap
 * like animation. onBind builds FeedDetailActions for the feed, draws the count and status view
 * from FeedInfo, takes clicks on both, and can listen to a shared BehaviorEvent subject; clicks
 * become favor or cancelFavor requests. New like state comes back through EventBus handlers, which
 * write it into feedInfo and redraw. onCreate must run before onUnbind, since it creates
 * disposables.
 */
package com.zalmevik.features.feed.main.detail.presenter;

import android.animation.Animator;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.detail.FeedDetailActions;
import com.zalmevik.features.feed.main.detail.event.BehaviorEvent;
import com.zalmevik.features.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.R2;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import text.CountTextBinder;

import app.util6.ClickThrottle;
import util.RxHelper;

public class FavorPresenter extends PresenterV2 implements View.OnClickListener {

  public FeedInfo feedInfo;
  public FeedDetailActions detailActions;
  @BindView(R2.id.iv_favor)
  public KwaiLottieAnimationView mFavorStatus;
  @BindView(R2.id.tv_favor_count)
  public TextView mFavorCount;
  @BindView(R2.id.favor_anim)
  public LottieAnimationView mFavorAnim;
  /**
   * Grows by one per double-tap animation; its parity picks which of two asset folders is played.
   */
  public long animIndex = 0;
  /**
   * Holds the subscription made from behaviorSubject; onUnbind disposes it.
   */
  public Disposable subscription;
  public PublishSubject<BehaviorEvent> behaviorSubject;
  public CompositeDisposable disposables;

  public FavorPresenter(FeedInfo feedInfo) {
    this.feedInfo = feedInfo;
  }

  private Disposable subscribeBehaviorEvents(Void empty) {
    return behaviorSubject.subscribe(event -> handleBehaviorEvent(event));
  }

  /**
   * Acts only on DOUBLE_CLICK_FAVOR, compared by identity; that event's tag must be a Point, or
   * the cast throws ClassCastException.
   */
  private void handleBehaviorEvent(BehaviorEvent behaviorEvent) throws Exception {
    if (behaviorEvent == BehaviorEvent.DOUBLE_CLICK_FAVOR) {
      Point point = (Point) behaviorEvent.getTag();
      if (feedInfo != null) {
        detailActions.onDoubleClickFavor(getActivity(), point);
      }
    }
  }

  @Override public void onBind() {
    super.onBind();
    // detailActions is created before the behavior subscription below, so a double-click event
    // arriving after that finds it set.
    detailActions = new FeedDetailActions(feedInfo);
    refreshFavorState();
    if (mFavorStatus != null) {
      mFavorStatus.setOnClickListener(this);
    }

    if (mFavorCount != null) {
      mFavorCount.setOnClickListener(this);
    }

    // u(this) is called only while n(this) returns false, here and in onCreate, so a presenter
    // passing through both does not repeat it; onUnbind calls y(this) only while n(this) returns
    // true.
    if (!EventBus.e().n(this)) {
      EventBus.e().u(this);
    }

    // The subject is optional: unless setBehaviorSubject ran before onBind, no BehaviorEvent is
    // handled here.
    if (behaviorSubject != null) {
      subscription = RxHelper.renewDisposable(subscription, (Void empty) -> subscribeBehaviorEvents(empty));
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    if (!EventBus.e().n(this)) {
      EventBus.e().u(this);
    }
    disposables = new CompositeDisposable();
  }

  @Override public void onUnbind() {
    super.onUnbind();
    // clear() disposes what the composite holds but leaves it usable; onCreate also makes a fresh
    // one.
    disposables.clear();
    if (subscription != null) {
      subscription.dispose();
    }
    if (EventBus.e().n(this)) {
      EventBus.e().y(this);
    }
  }

  /**
   * Centers a square animation view on the given point, sized by the screen width on both sides.
   * With width 1080 and point (500, 900) the view goes to x = 500 - 540 = -40, y = 900 - 540 = 360
   * and is 1080 by 1080.
   */
  public final void playDoubleClickAnim(Point point) {
    if (mFavorAnim.u()) {
      mFavorAnim.m();
    }
    int width = DisplayUtils.getScreenWidth();
    int height = DisplayUtils.getScreenWidth();
    mFavorAnim.setX(point.x - (width >> 1));
    mFavorAnim.setY(point.y - (height >> 1));
    mFavorAnim.getLayoutParams().width = width;
    mFavorAnim.getLayoutParams().height = height;
    // 两套双击点赞动画交替播放
    long index = animIndex % 2L;
    // animIndex 0 picks folder 0, 1 picks folder 1, 2 picks folder 0 again; the animation and its
    // images always come from the same folder.
    mFavorAnim.setAnimation(String.format(Locale.CHINA, "lottie/double_click_favor/%d/data.json",
        index));
    mFavorAnim.setImageAssetsFolder(
        String.format(Locale.CHINA, "lottie/double_click_favor/%d/images", index));
    animIndex++;
    mFavorAnim.y();
    mFavorAnim.k(
        new Animator.AnimatorListener() {
          @Override public void onAnimationStart(Animator animator) {
            mFavorAnim.setVisibility(View.VISIBLE);
          }

          // The listener removes itself from the animator on end or cancel, so listeners created
          // per tap do not accumulate.
          @Override public void onAnimationEnd(Animator animator) {
            animator.removeListener(this);
            // Hidden only on a normal end; a cancel leaves the view's visibility as it was.
            mFavorAnim.setVisibility(View.INVISIBLE);
          }

          @Override public void onAnimationCancel(Animator animator) {
            animator.removeListener(this);
          }

          @Override public void onAnimationRepeat(Animator animator) {

          }
        }
    );
    mFavorAnim.setVisibility(View.VISIBLE);
    mFavorAnim.x();
  }

  public void setBehaviorSubject(PublishSubject<BehaviorEvent> behaviorSubject) {
    this.behaviorSubject = behaviorSubject;
  }

  public final void refreshFavorState() {
    // The count is redrawn on each call. When liked, progress is set to 1 only while u() is false;
    // when not liked, m() is called first if u() is true and progress goes to 0.
    CountTextBinder.setCountText(mFavorCount, feedInfo.getLikeCnt(), "点赞");
    if (feedInfo.isLiked()) {
      if (!mFavorStatus.u()) {
        // 未在播放动画时直接显示为已点赞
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
   * Both the status view and the count reach this handler. feedInfo is not changed here: in this
   * class the liked flag and count change only in the FavorStateUpdateEvent and
   * VideoInfoUpdateEvent handlers.
   */
  @Override public void onClick(View view) {
    if (view.getId() != R.id.iv_favor && view.getId() != R.id.tv_favor_count) {
      return;
    }
    if (ClickThrottle.isFastClick()) {
      return;
    }
    if (feedInfo != null) {
      if (mFavorStatus.u()) {
        // 正在播放动画时不响应点击
        return;
      }
      if (!feedInfo.isLiked()) {
        // x() on the status view is called only for a new like; cancelling sends the request
        // without it.
        mFavorStatus.x();
        detailActions.favor(getActivity());
      } else {
        detailActions.cancelFavor(getActivity());
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FeedDetailEvent.FavorStateUpdateEvent event) {
    if (event != null) {
      if (feedInfo != null) {
        if (feedInfo.getItemId().equals(event.mFeedId)) {
          feedInfo.setLikeCnt(event.mLikeCount);
          feedInfo.setLiked(event.mLiked);
          refreshFavorState();
        }
      }
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FeedDetailEvent.DoubleClickAnimEvent event) {
    if (event != null && event.mFeed != null) {
      if (event.mFeed.equals(feedInfo)) {
        if (event.mPoint != null) {
          playDoubleClickAnim(event.mPoint);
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
      // Replaces the feed only when the item ids match. This needs detailActions, so onBind
      // must have run first.
      if (this.feedInfo != null && !this.feedInfo.getItemId().equals(feedInfo.getItemId())) {
        return;
      }
      this.feedInfo = feedInfo;
      detailActions.updateFeedInfo(feedInfo);
      refreshFavorState();
    }
  }
}
