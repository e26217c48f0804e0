/*
 * Handles liking and unliking one feed item. The public entry points go through
 * ContextTask.runIfNeeded and a membership check, then doLike or doUnlike change the feed in
 * place, post state events on EventBus and send the request through FeedDataClient. The local
 * count and liked flag change before the network call. The result callbacks then either post
 * confirmation events or, for a failed like, roll the change back and may retry after face
 * verification. All methods share the single feed field, which setFeed replaces.
 */
package com.zalmevik.features.feed.main.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;

import kotlin.Unit;

import com.zalmevik.component.feature.verification.FaceVerificationHelper;
import com.zalmevik.components.feed.common.event.VideoFavorEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.common.model.FeedLikeResponse;
import com.zalmevik.features.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.kwai.kanas.Kanas;
import com.kwai.robust.PatchProxy;

import app.bridge6.ContextTask;
import app.bridge6.UserProfileProvider;
import app.solmelix.FeedGoldTaskManager;
import app.feedbutton.FeedLogParams;
import app.pellelio.ClickEventReporter;
import app.network3.ErrorManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import service.ServiceLocator;

@SuppressLint("CheckResult")
public class FeedFavorHelper {
    /**
     * Every method reads and changes this feed in place. The result callbacks read the field when
     * they run, so a feed swapped in by setFeed before a response arrives is the one they update.
     */
    public FeedInfo feed;

    public FeedFavorHelper(FeedInfo feed) {
        this.feed = feed;
    }

    /**
     * Likes with no tap point, no verification values and source 1. It does this only when
     * UserProfileProvider reports a member and otherwise does nothing.
     */
    public final void likeIfLoggedIn() {
        if (PatchProxy.applyVoid(null, this, FeedFavorHelper.class, "2")) return;
        if (ServiceLocator.INSTANCE.getService(UserProfileProvider.class).isMember()) {
            doLike(null, "", 1, "");
        }
    }

    public void likeWhenLoggedIn(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, FeedFavorHelper.class, "1")) return;
        // When runIfNeeded returns false, the like is left to the callback passed to it. Only a true
        // result likes right away.
        if (!ServiceLocator.INSTANCE.getService(ContextTask.class).runIfNeeded(activity, () -> {
            likeIfLoggedIn();
            return null;
        }))
            return;
        likeIfLoggedIn();
    }

    /**
     * Uses the same runIfNeeded gating as likeWhenLoggedIn but calls doLike directly with the tap
     * point and source 2. This skips the member check that likeIfLoggedIn makes.
     */
    public void likeAtPointWhenLoggedIn(Activity activity, Point point) {
        if (PatchProxy.applyVoidTwoRefs(activity, point, this, FeedFavorHelper.class, "3")) return;
        if (!ServiceLocator.INSTANCE.getService(ContextTask.class).runIfNeeded(activity, () -> {
            doLike(point, "", 2, "");
            return null;
        }))
            return;
        doLike(point, "", 2, "");
    }

    /**
     * Marks the feed liked and raises its count before the request is sent. It relies on
     * onLikeError to undo that when the failure is an ApiError.
     */
    public final void doLike(Point point, String ztIdentityVerificationType, int source, String ztIdentityVerificationCheckToken) {
        if (PatchProxy.isSupport(FeedFavorHelper.class) && PatchProxy.applyVoidFourRefs(point, ztIdentityVerificationType, Integer.valueOf(source), ztIdentityVerificationCheckToken, this, FeedFavorHelper.class, "4")) {
            return;
        }
        // The click is reported and the animation posted before the isLiked check, so a tap on an
        // already liked feed still logs and animates but sends no request.
        if (feed.getAuthorInfo() != null) {
            ClickEventReporter.reportVideoLike(feed.getAuthorInfo().getId(), feed.getItemId(), true, source, Kanas.get().getCurrentPageName(), feed.getLlsid(), feed.cid, feed.getAuthorRelationship(), feed);
        }
        if (point != null) {
            EventBus.getDefault().post(new FeedDetailEvent.DoubleClickAnimEvent(feed, point));
        }
        if (feed.isLiked()) {
            return;
        }
        // Example: likeCnt 10 gives curCount 11, the feed is set to 11 and liked, and the event
        // carries 11.
        long curCount = feed.getLikeCnt() + 1;
        feed.setLikeCnt(feed.getLikeCnt() + 1);
        feed.setLiked(true);
        // A tap point means DoubleClickAnimEvent was already posted, so the state event asks for
        // animation only when there is no point.
        boolean needAnim = point == null;
        EventBus.getDefault().post(new FeedDetailEvent.FavorStateUpdateEvent(feed.getItemId(), feed.isLiked(), curCount, needAnim));
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("itemId", feed.getItemId());
        paramMap.put("llsid", feed.getLlsid());

        Map<String, String> logParams = FeedLogParams.buildLogParams(feed);
        // The verification type and token are sent only when both are non-empty; a first attempt
        // passes empty strings, so neither is sent.
        if (!TextUtils.isEmpty(ztIdentityVerificationType) && !TextUtils.isEmpty(ztIdentityVerificationCheckToken)) {
            logParams.put("ztIdentityVerificationType", ztIdentityVerificationType);
            logParams.put("ztIdentityVerificationCheckToken", ztIdentityVerificationCheckToken);
        }
        // The request runs on the io scheduler and its result returns on the main thread, where
        // the callbacks change the feed and post events.
        FeedDataClient.INSTANCE.getRxService().like(logParams, paramMap, feed.passbackParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onLikeSuccess(response), throwable -> onLikeError(point, source, throwable));
    }

    /**
     * Posts the confirmed like with the feed's current count. The gold task report is sent only
     * when the response has an action key and the feed's cid equals "100".
     */
    private void onLikeSuccess(FeedLikeResponse response) throws Exception {
        EventBus.getDefault().post(new VideoFavorEvent(feed, true, feed.getLikeCnt()));
        if (!TextUtils.isEmpty(response.actionReportKey) && TextUtils.equals("100", feed.cid)) {
            FeedGoldTaskManager.INSTANCE.submitInteractReport(1, response.actionReportKey);
        }
    }

    /**
     * 接口失败时回滚点赞状态；需要身份验证时，验证通过后带上验证参数重新点赞
     */
    private void onLikeError(Point point, int source, Throwable throwable) throws Exception {
        // Only ApiError failures roll back; any other throwable leaves the liked state and raised
        // count in place.
        if (throwable instanceof ApiError) {
            // Example: a count of 11 goes back to 10 with liked false, and the event carries 10
            // with no animation.
            feed.setLikeCnt(feed.getLikeCnt() - 1);
            feed.setLiked(false);
            EventBus.getDefault().post(new FeedDetailEvent.FavorStateUpdateEvent(feed.getItemId(), false, feed.getLikeCnt(), false));
            Activity activity = HisenseActivityManager.INSTANCE.getTopActivity();
            // Without a live top activity the rollback still happens, but neither verification nor
            // error handling runs.
            if (activity != null && !activity.isFinishing()) {
                // The retry keeps the original point and source and adds the verification type and
                // token. Because the rollback already cleared isLiked, the retried doLike passes
                // its guard and counts the like again. When handleVerifyError returns false, the
                // error goes to ErrorManager instead.
                if (!FaceVerificationHelper.INSTANCE.handleVerifyError(throwable, activity, (type, token) -> {
                    doLike(point, type, source, token);
                    return Unit.INSTANCE;
                })) {
                    ErrorManager.handleError(throwable);
                }
            }
        }
    }

    /**
     * Works like likeWhenLoggedIn: it unlikes now when runIfNeeded returns true and otherwise
     * leaves the unlike to the callback.
     */
    public void unlikeWhenLoggedIn(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, FeedFavorHelper.class, "5")) return;
        if (!ServiceLocator.INSTANCE.getService(ContextTask.class).runIfNeeded(activity, () -> {
            unlikeIfLoggedIn();
            return null;
        }))
            return;
        unlikeIfLoggedIn();
    }

    public void unlikeIfLoggedIn() {
        if (PatchProxy.applyVoid(null, this, FeedFavorHelper.class, "6")) return;
        if (ServiceLocator.INSTANCE.getService(UserProfileProvider.class).isMember()) {
            doUnlike();
        }
    }

    /**
     * Reports with liked false and source 1, then returns unless the feed is liked. Example: a
     * count of 11 becomes 10, and the state event always asks for animation.
     */
    public final void doUnlike() {
        if (PatchProxy.applyVoid(null, this, FeedFavorHelper.class, "7")) return;
        if (feed.getAuthorInfo() != null) {
            ClickEventReporter.reportVideoLike(feed.getAuthorInfo().getId(), feed.getItemId(), false, 1, Kanas.get().getCurrentPageName(), feed.getLlsid(), feed.cid, feed.getAuthorRelationship(), feed);
        }
        if (!feed.isLiked()) {
            return;
        }
        long curCount = feed.getLikeCnt() - 1;
        feed.setLikeCnt(feed.getLikeCnt() - 1);
        feed.setLiked(false);
        EventBus.getDefault().post(new FeedDetailEvent.FavorStateUpdateEvent(feed.getItemId(), feed.isLiked(), curCount, true));

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("itemId", feed.getItemId());
        paramMap.put("llsid", feed.getLlsid());

        // The cancel request carries no passback parameter or verification values. Failures go to
        // ignoreError, whose body is empty, so the local unliked state and count stay as they are.
        FeedDataClient.INSTANCE.getRxService().cancelLike(FeedLogParams.buildLogParams(feed), paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onUnlikeSuccess(response), throwable -> ignoreError(throwable));
    }

    /**
     * Posts the confirmed unlike with the feed's current count.
     */
    private void onUnlikeSuccess(NONE response) throws Exception {
        EventBus.getDefault().post(new VideoFavorEvent(feed, false, feed.getLikeCnt()));
    }

    public static void ignoreError(Throwable throwable) throws Exception {

    }

    public void setFeed(FeedInfo feed) {
        this.feed = feed;
    }

}
