/*
 * Runs like and unlike for one FeedInfo. Each public entry point first calls LoginHelper.tryLogin
 * and runs the send step either at once, when it returns true, or through the lambda passed to it.
 * The send step calls the like or unlike API on an io thread and applies the result on the main
 * thread. The response handlers read the feedInfo field when they run, not when the request was
 * sent, so the field is state shared between a call and its later result.
 */
package com.kwai.sun.hisense.ui.detail;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;

import com.kwai.sun.hisense.ui.detail.model.FeedItemLayout;
import com.kwai.sun.hisense.ui.detail.model.LikeChangedEvent;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.login.LoginHelper;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ApiError;
import com.kwai.sun.hisense.util.okhttp.NONE;
import com.kwai.sun.hisense.util.analytics.AnalyticsLogger;
import com.kwai.sun.hisense.util.userinfo.UserInfoStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Likes and unlikes one FeedInfo. Its liked flag and count change only after the server succeeds,
 * or, for the flag alone, when a like fails with error 301. Each change is broadcast as
 * LikeChangedEvent.
 */
public class LikeHelper {
  private FeedInfo feedInfo;

  public LikeHelper(FeedInfo feedInfo) {
    this.feedInfo = feedInfo;
  }

  /**
   * If this is called while a request is pending, that request's result updates and reports the
   * new FeedInfo, because the handlers read the field only when they run.
   */
  public void setFeedInfo(FeedInfo feedInfo) {
    this.feedInfo = feedInfo;
  }

  /**
   * Both routes go through likeIfLoggedIn, which drops the like unless UserInfoStore reports a
   * login at the moment it runs.
   */
  public void likeWithLogin(final Activity activity) {
    if (LoginHelper.getInstance().tryLogin(
            activity,
            () -> likeIfLoggedIn()
    )) {
      likeIfLoggedIn();
    }
  }

  private void likeIfLoggedIn() {
    if (UserInfoStore.getInstance().isLoggedIn()) {
      sendLike(null);
    }
  }

  /**
   * Unlike likeWithLogin, neither route checks isLoggedIn before sendLike. The point is passed on,
   * so the analytics value becomes 2 and a FeedItemLayout is built.
   */
  public void likeAtPoint(Activity activity, final Point point) {
    if (LoginHelper.getInstance().tryLogin(
            activity,
            () -> {
              sendLike(point);
            }
    )) {
      sendLike(point);
    }
  }

  /**
   * Analytics are logged on every call, even when the item is already liked and no request is
   * made. A non-null point also passes a FeedItemLayout with the tap location to EventBus.a().d.
   */
  private void sendLike(Point point) {
    Bundle bundle = new Bundle();
    //點贊
    if (point != null) {
      bundle.putInt("LIKE_CLICK", 2);
      EventBus.a().d(new FeedItemLayout(feedInfo, point));
    } else {
      //圖標
      bundle.putInt("LIKE_CLICK", 1);
    }
    AnalyticsLogger.logEventWithParams("LIKE_ICON", bundle);

    // Already-liked items send no request, so this path never raises the count for an item whose
    // flag is already true.
    if (!feedInfo.isLiked()) {
      HashMap params = new HashMap<>();
      params.put("itemId", feedInfo.getItemId());
      params.put("llsid", feedInfo.getLlsid());
      ApiClient.getInstance().apiService.likeItem(params)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                      (NONE none) -> {
                        // The new count comes from the cached value, not from the server; for
                        // example, 41 becomes 42.
                        long likeCount = feedInfo.getLikeCnt() + 1;
                        feedInfo.setLikeCnt(likeCount);
                        feedInfo.setLiked(true);
                        // isFromFeed is true for the icon path, where point is null, and false for
                        // a tap at a point.
                        boolean isFromFeed = point == null;
                        EventBus.a().d(
                                new LikeChangedEvent(
                                        feedInfo.getItemId(),
                                        feedInfo.isLiked(),
                                        likeCount,
                                        isFromFeed
                                )
                        );
                      },
                      (Throwable t) -> {
                        // Only error 301 posts an event: liked=true with the count unchanged,
                        // and feedInfo's own flag is set to liked too. Other errors are dropped.
                        if ((t instanceof ApiError)
                                && ((ApiError) t).getErrorCode() == 301) {
                          feedInfo.setLiked(true);
                          EventBus.a().d(
                                  new LikeChangedEvent(
                                          feedInfo.getItemId(),
                                          true,
                                          feedInfo.getLikeCnt()
                                          , false
                                  )
                          );
                        }
                      }
              );
    }
  }

  public void unlikeWithLogin(final Activity activity) {
    if (LoginHelper.getInstance().tryLogin(
            activity,
            () -> unlikeIfLoggedIn()
    )) {
      unlikeIfLoggedIn();
    }
  }

  /**
   * This is public, unlike likeIfLoggedIn, so callers can skip the login prompt, but it still does
   * nothing when the user is logged out.
   */
  public void unlikeIfLoggedIn() {
    if (UserInfoStore.getInstance().isLoggedIn()) {
      sendUnlike();
    }
  }

  /**
   * A request is sent only while the item is marked liked. On success the count drops by one from
   * the cached value, for example 42 to 41. Errors are ignored, so the flag and the count stay as
   * they were.
   */
  private void sendUnlike() {
    if (feedInfo.isLiked()) {
      HashMap params = new HashMap<>();
      params.put("itemId", feedInfo.getItemId());
      params.put("llsid", feedInfo.getLlsid());
      ApiClient.getInstance().apiService.unlikeItem(params)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                      (NONE none) -> {
                        long likeCount = feedInfo.getLikeCnt() - 1;
                        feedInfo.setLikeCnt(likeCount);
                        feedInfo.setLiked(false);
                        EventBus.a().d(
                                new LikeChangedEvent(
                                        feedInfo.getItemId(),
                                        feedInfo.isLiked(),
                                        likeCount,
                                        true
                                )
                        );
                      },
                      (Throwable t) -> {

                      }
              );
    }
  }
}
