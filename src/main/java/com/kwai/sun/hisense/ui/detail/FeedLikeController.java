/*
 * Applies like and unlike actions to one FeedInfo optimistically. It logs the click, changes the
 * liked flag and count on the object directly, and posts a FavorStateUpdateEvent on the EventBus
 * so views can refresh. Then it sends the request with llsid and itemId. The public entry points
 * first call LoginManager.login with a callback; if login returns false they stop there, otherwise
 * they run the action at once. A like response can show a reward popup, and a like error with code
 * 301 lowers the count again.
 */
package com.kwai.sun.hisense.ui.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import com.kwai.kanas.Kanas;
import com.zalmevik.features.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import login.LoginManager;
import com.kwai.sun.hisense.ui.mine.task.RewardInfoResponse;
import com.kwai.sun.hisense.util.log.analytics.UiLog;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ApiError;
import com.kwai.sun.hisense.util.okhttp.NONE;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.widget.ReceiveGiftSuccessResultView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("CheckResult")
public class FeedLikeController {

  /**
   * Mutated in place by likeInternal, unlikeInternal and onLikeError; setFeedInfo swaps which item
   * later calls act on.
   */
  private FeedInfo feedInfo;
  private Context context;

  public FeedLikeController(final FeedInfo feedInfo, Context context) {
    this.feedInfo = feedInfo;
    this.context = context;
  }

  public void setFeedInfo(FeedInfo feedInfo) {
    this.feedInfo = feedInfo;
  }

  public void likeWithLoginCheck(Activity activity) {
    // The callback goes through like(), which checks isLoggedIn again before acting.
    if (!LoginManager.getInstance().login(activity, this::like)) {
      return;
    }

    like();
  }

  private void like() {
    if (UserInfoStore.getInstance().isLoggedIn()) {
      likeInternal(null);
    }
  }

  private void likeAtPoint(Point point) {
    likeInternal(point);
  }

  public void likeAtPointWithLogin(Activity activity, Point point) {
    // Unlike the plain like path, this callback calls likeInternal without checking isLoggedIn
    // again.
    if (!LoginManager.getInstance().login(activity, () -> FeedLikeController.this.likeAtPoint(point))) {
      return;
    }

    likeInternal(point);
  }

  /**
   * A non-null point means a like at a screen position: the animation event is posted even when
   * the item is already liked. Example: not liked with count 9 becomes liked with count 10, and
   * the event carries needSynchronize true only for a like without a point. An already liked item
   * gets only the log and animation, with no request.
   */
  private void likeInternal(Point point) {
    if (feedInfo.getAuthorInfo() != null) {
      UiLog.likeClick(feedInfo.getAuthorInfo().getId(), feedInfo.getItemId(), true, Kanas.get().getCurrentPageName());
    }
    if (point != null) {
      EventBus.getDefault().post(new FeedDetailEvent.DoubleClickAnimEvent(feedInfo, point));
    }
    if (!feedInfo.isLiked()) {
      long likeCnt = feedInfo.getLikeCnt() + 1;
      feedInfo.setLikeCnt(likeCnt);
      feedInfo.setLiked(true);

      boolean needSynchronize = point == null;
      EventBus.getDefault()
          .post(new FeedDetailEvent.FavorStateUpdateEvent(feedInfo.getItemId(), feedInfo.isLiked(),
              likeCnt, needSynchronize));

      HashMap<String, Object> likeFeedMap = new HashMap<>();
      likeFeedMap.put("llsid", feedInfo.getLlsid());
      likeFeedMap.put("itemId", feedInfo.getItemId());

      ApiClient.getInstance().apiService.like(likeFeedMap)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::showRewardResult, this::onLikeError);
    }
  }

  /**
   * Nothing is shown when rewardInfo is null; the popup uses the context given to the constructor.
   */
  private void showRewardResult(RewardInfoResponse result) throws Exception {
    if (result.rewardInfo != null) {
      ReceiveGiftSuccessResultView.Companion.show(context, result.rewardInfo.title,
          result.rewardInfo.coins);
    }
  }

  private void onLikeError(Throwable e) throws Exception {
    // Only error code 301 is handled: the count drops by one, for example 10 to 9. The liked flag
    // stays true, and the event reports liked with needSynchronize false. Any other error leaves
    // the local state as it is.
    if (e instanceof ApiError && ((ApiError) e).getErrorCode() == 301) {
      feedInfo.setLikeCnt(feedInfo.getLikeCnt() - 1);
      EventBus.getDefault()
          .post(new FeedDetailEvent.FavorStateUpdateEvent(feedInfo.getItemId(), true,
              feedInfo.getLikeCnt(), false));
    }
  }

  public void unlikeWithLoginCheck(Activity activity) {
    if (!LoginManager.getInstance().login(activity, this::unlike)) {
      return;
    }

    unlike();
  }

  /**
   * Public and without a login prompt; it does nothing when the user is logged out.
   */
  public void unlike() {
    if (UserInfoStore.getInstance().isLoggedIn()) {
      unlikeInternal();
    }
  }

  private void unlikeInternal() {
    if (feedInfo.getAuthorInfo() != null) {
      UiLog.likeClick(feedInfo.getAuthorInfo().getId(), feedInfo.getItemId(), false, Kanas.get().getCurrentPageName());
    }

    // Runs only on a liked item. Example: count 10 becomes 9 and liked becomes false; the event
    // always has needSynchronize true.
    if (feedInfo.isLiked()) {
      long likeCnt = feedInfo.getLikeCnt() - 1;
      feedInfo.setLikeCnt(likeCnt);
      feedInfo.setLiked(false);
      EventBus.getDefault()
          .post(new FeedDetailEvent.FavorStateUpdateEvent(feedInfo.getItemId(), feedInfo.isLiked(),
              likeCnt, true));

      HashMap<String, Object> likeFeedMap = new HashMap<>();
      likeFeedMap.put("llsid", feedInfo.getLlsid());
      likeFeedMap.put("itemId", feedInfo.getItemId());

      ApiClient.getInstance().apiService.unlike(likeFeedMap)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(FeedLikeController::onUnlikeResponse, FeedLikeController::onUnlikeError);
    }
  }

  /**
   * Both unlike callbacks are empty, so the local unliked state stays whatever the server answers.
   */
  private static void onUnlikeResponse(NONE response) throws Exception {

  }

  private static void onUnlikeError(Throwable error) throws Exception {

  }
}
