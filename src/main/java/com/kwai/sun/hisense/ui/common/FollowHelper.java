/*
 * Static helpers that follow and unfollow a user over the network and report the outcome through a
 * CommonListener and a FollowEvent on the default EventBus. The follow entry points log an event
 * and funnel into sendFollowRequest, whose failure handler can resend the follow with
 * identity-verification fields. Unfollow starts with queryFollowInfo, whose response picks one of
 * four dialogs; confirming a dialog calls requestUnfollow, whose response may open a further
 * dialog before the unfollow completes. Each request is added to the caller's CompositeDisposable,
 * and its results are observed on the main thread except in fetchItemLayout.
 */
package com.kwai.sun.hisense.ui.common;

import app.misc.ParamsBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import kotlin.Unit;

import com.zalmevik.component.feature.verification.FaceVerificationHelper;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.CompanionTips;
import com.zalmevik.framework.common.model.userinfo.SenderInfo;
import com.zalmevik.framework.common.model.userinfo.UnFollowTips;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.framework.common.tools.hisense.util.CommonListener;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.kwai.robust.PatchProxy;

import app.analytics.KanasReporter;
import app.network3.ErrorManager;
import app.service.api.NetworkClient;
import analytics.events.EventLogger;
import app.bridge6.UserProfileProvider;
import service.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class FollowHelper {

    /**
     * Failure path of requestUnfollow: the listener receives the target uid rather than the
     * throwable, and the error is then passed to ErrorManager.
     */
    public static void handleUnfollowError(CommonListener commonListener, String str, Throwable th2) throws Exception {
        if (commonListener != null) {
            commonListener.onFailed(str);
        }
        ErrorManager.handleError(th2);
    }

    /**
     * Acknowledge button of the dismiss-limit dialog; the body is empty, so pressing it starts no
     * request.
     */
    public static void onAcknowledgeClick(DialogInterface dialogInterface, int i11) {
    }

    /**
     * Success path of sendFollowRequest: notifies the listener with the uid and posts
     * FollowEvent(uid, true) carrying the follow status returned by the server.
     */
    public static void onFollowSucceeded(CommonListener commonListener, String str, SenderInfo senderInfo) throws Exception {
        if (commonListener != null) {
            commonListener.onSuccess(str);
        }
        EventBus.getDefault().post(new FollowEvent(str, true).setFollowStatus(senderInfo.getFollowStatus()));
    }

    /**
     * Cancel button of the plain unfollow confirmation; it only logs the click, so no unfollow
     * request is sent.
     */
    public static void onUnfollowDialogCancel(DialogInterface dialogInterface, int i11) {
        EventLogger.logWindowCancelFollowClick("cancel");
    }

    /**
     * Cancel button of the companion-tips dialog; like the plain cancel, it only logs and sends
     * nothing.
     */
    public static void onUnfollowTipsCancel(DialogInterface dialogInterface, int i11) {
        EventLogger.logCancelFollowBindPopupClick("取消");
    }

    /**
     * Shows the plain unfollow confirmation with message str for target uid str2. The values str3
     * to str7 are forwarded unchanged, so requestUnfollow receives the llsid, the itemId and the
     * values it passes to ParamsBuilder and EventLogger.
     */
    public static void showUnfollowConfirmDialog(CompositeDisposable compositeDisposable, String str, final String str2, final CommonListener commonListener, Context context, final String str3, final String str4, final String str5, final String str6, final String str7) {
        // When PatchProxy reports that it handled the call, the method returns before doing
        // anything else; most methods here open with the same guard.
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, str, str2, commonListener, context, str3, str4, str5, str6, str7}, null, FollowHelper.class, "17")) {
            return;
        }
        EventLogger.logWindowCancelFollow();
        new AlertDialog.Builder(context).setMessage(str).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i11) {
                FollowHelper.onUnfollowDialogConfirm(compositeDisposable, str2, commonListener, str3, str4, str5, str6, str7, dialogInterface, i11);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i11) {
                FollowHelper.onUnfollowDialogCancel(dialogInterface, i11);
            }
        }).create().show();
    }

    /**
     * Confirm button of the plain dialog: sends the unfollow with confirm "0", whereas
     * onUnfollowTipsConfirm sends "1". The wrapper listener ignores whatever object
     * requestUnfollow reports and passes the uid str to the caller's listener instead.
     */
    public static void onUnfollowDialogConfirm(CompositeDisposable compositeDisposable, final String str, final CommonListener commonListener, String str2, String str3, String str4, String str5, String str6, DialogInterface dialogInterface, int i11) {
        EventLogger.logWindowCancelFollowClick("commit");
        requestUnfollow(compositeDisposable, str, new CommonListener() {
            @Override
            public void onFailed(Object obj) {
                if (PatchProxy.applyVoidOneRefs(obj, this, getClass(), "2")) {
                    return;
                }
                CommonListener commonListener2 = commonListener;
                if (commonListener2 != null) {
                    commonListener2.onFailed(str);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.applyVoidOneRefs(obj, this, getClass(), "1")) {
                    return;
                }
                CommonListener commonListener2 = commonListener;
                if (commonListener2 != null) {
                    commonListener2.onSuccess(str);
                }
            }
        }, "0", str2, str3, str4, str5, str6);
    }

    /**
     * Confirm button of the companion-tips dialog; it follows the same path as
     * onUnfollowDialogConfirm but logs a different click and sends confirm "1".
     */
    public static void onUnfollowTipsConfirm(CompositeDisposable compositeDisposable, final String str, final CommonListener commonListener, String str2, String str3, String str4, String str5, String str6, DialogInterface dialogInterface, int i11) {
        EventLogger.logCancelFollowBindPopupClick("确认");
        requestUnfollow(compositeDisposable, str, new CommonListener() {
            @Override
            public void onFailed(Object obj) {
                if (PatchProxy.applyVoidOneRefs(obj, this, getClass(), "2")) {
                    return;
                }
                CommonListener commonListener2 = commonListener;
                if (commonListener2 != null) {
                    commonListener2.onFailed(str);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.applyVoidOneRefs(obj, this, getClass(), "1")) {
                    return;
                }
                CommonListener commonListener2 = commonListener;
                if (commonListener2 != null) {
                    commonListener2.onSuccess(str);
                }
            }
        }, "1", str2, str3, str4, str5, str6);
    }

    /**
     * Builds the unfollow body: uid and confirm are always set, while llsid (str3) and itemId
     * (str4) are set only when non-empty. str5 goes to ParamsBuilder together with the llsid to
     * build the query map. Example: requestUnfollow(cd, "42", l, "0", "", "7", ...) sends {uid=42,
     * itemId=7, confirm=0}.
     */
    public static void requestUnfollow(final CompositeDisposable compositeDisposable, final String str, final CommonListener commonListener, String str2, final String str3, final String str4, final String str5, final String str6, final String str7) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, str, commonListener, str2, str3, str4, str5, str6, str7}, null, FollowHelper.class, "10")) {
            return;
        }
        // The unfollow click is logged (false) when the request is made, before the server
        // answers.
        EventLogger.logFollowClick(str, false, str3, str4, str5, str6, str7);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", str);
        if (!TextUtils.isEmpty(str3)) {
            hashMap.put("llsid", str3);
        }
        if (!TextUtils.isEmpty(str4)) {
            hashMap.put("itemId", str4);
        }
        hashMap.put("confirm", str2);
        // The call runs on the io scheduler and its result comes back on the main thread, because
        // onUnfollowResult may show dialogs and toasts.
        compositeDisposable.add(NetworkClient.getInstance().apiService.unfollow(ParamsBuilder.buildParams(str3, str5), hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                senderInfo -> onUnfollowResult(compositeDisposable, str, commonListener, str3, str4, str5, str6, str7, senderInfo),
                th2 -> handleUnfollowError(commonListener, str, th2)));
    }

    /**
     * Handles the unfollow response in priority order. Non-empty companion tips reopen the tips
     * dialog, and a positive calm remaining time opens the cooling-off dialog; only otherwise does
     * the unfollow count as done. On the two dialog branches the listener is not called and no
     * event is posted, and when there is no top activity the method returns silently.
     */
    public static void onUnfollowResult(CompositeDisposable compositeDisposable, String str, CommonListener commonListener, String str2, String str3, String str4, String str5, String str6, SenderInfo senderInfo) throws Exception {
        CompanionTips companionTips = senderInfo.companionTips;
        if (companionTips != null && !TextUtils.isEmpty(companionTips.getTips())) {
            Activity activity = HisenseActivityManager.INSTANCE.getTopActivity();
            if (activity != null) {
                showCancelFollowDialog(compositeDisposable, str, commonListener, activity, senderInfo.companionTips.getTips(), str2, str3, str4, str5, str6);
                return;
            }
            return;
        }
        CompanionTips companionTips2 = senderInfo.companionTips;
        // calmRemainMs is boxed, so a null, zero or negative value skips the cooling-off dialog.
        if (companionTips2 != null && companionTips2.getCalmRemainMs() != null && senderInfo.companionTips.getCalmRemainMs().longValue() > 0) {
            Activity activity = HisenseActivityManager.INSTANCE.getTopActivity();
            if (activity != null) {
                showCalmRemainDialog(compositeDisposable, str, commonListener, activity, senderInfo.companionTips.getCalmRemainMs().longValue(), str2, str3, str4, str5, str6);
                return;
            }
            return;
        }
        // Done branch: shows the optional server toast, reports success with the uid, passes that
        // uid to setCurrentUserId, then posts FollowEvent(uid, false) with the returned status.
        if (!TextUtils.isEmpty(senderInfo.toast)) {
            ToastUtil.showToast(senderInfo.toast);
        }
        if (commonListener != null) {
            commonListener.onSuccess(str);
        }
        ServiceLocator.INSTANCE.getService(UserProfileProvider.class).setCurrentUserId(str);
        EventBus.getDefault().post(new FollowEvent(str, false).setFollowStatus(senderInfo.getFollowStatus()));
    }

    /**
     * Callback target for FaceVerificationHelper: resends the follow with the verification type
     * (str6) and token (str7). It returns Unit.INSTANCE to match the Kotlin function type that the
     * callback expects.
     */
    public static Unit retryFollowAfterVerification(CompositeDisposable compositeDisposable, String str, String str2, CommonListener commonListener, String str3, String str4, String str5, String str6, String str7) {
        sendFollowRequest(compositeDisposable, str, str2, commonListener, str3, str4, str5, str6, str7);
        return Unit.INSTANCE;
    }

    // Maps a follow status to its counterpart after following (true) or unfollowing (false).
    public static int convertStatus(boolean z11, int i11) {
        // Example: convertStatus(true, 0) gives 1 and convertStatus(true, 4) gives 3;
        // convertStatus(false, 1) gives 0 and convertStatus(false, 3) gives 4. Any other pair,
        // such as (true, 2), returns i11 unchanged, so the two directions undo each other only for
        // the pairs 0/1 and 3/4.
        if (z11) {
            if (i11 == 0) {
                return 1;
            }
            if (i11 == 4) {
                return 3;
            }
        } else {
            if (i11 == 1) {
                return 0;
            }
            if (i11 == 3) {
                return 4;
            }
        }
        return i11;
    }

    /**
     * Reports layout i11 for item str. The call is subscribed on io with no switch to the main
     * thread, and both result handlers have empty bodies, so the outcome never reaches the caller.
     */
    public static void fetchItemLayout(CompositeDisposable compositeDisposable, String str, int i11) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoidThreeRefs(compositeDisposable, str, Integer.valueOf(i11), null, FollowHelper.class, "7")) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("itemId", str);
        hashMap.put("layout", String.valueOf(i11));
        compositeDisposable.add(NetworkClient.getInstance().apiService.updateDanmuLayout(ParamsBuilder.buildParams(null, null), hashMap).subscribeOn(Schedulers.io()).subscribe(
                none -> onItemLayoutReported(none),
                th2 -> onItemLayoutFailed(th2)));
    }

    /**
     * Follow entry that logs through logFollowButton using the status i11 and str6. Only str, the
     * listener and str2 to str4 (llsid, itemId and the value ParamsBuilder receives) reach the
     * request.
     */
    public static void followWithCategory(CompositeDisposable compositeDisposable, String str, CommonListener commonListener, String str2, String str3, String str4, String str5, int i11, String str6) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, str, commonListener, str2, str3, str4, str5, Integer.valueOf(i11), str6}, null, FollowHelper.class, "2")) {
            return;
        }
        EventLogger.logFollowButton(str, true, str2, str3, str4, str5, i11, str6);
        followUser(compositeDisposable, str, commonListener, str2, str3, str4);
    }

    /**
     * Same path as followWithCategory but logs through logFollowClick; str5 and str6 serve only
     * the log.
     */
    public static void followWithLog(CompositeDisposable compositeDisposable, String str, CommonListener commonListener, String str2, String str3, String str4, String str5, String str6) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, str, commonListener, str2, str3, str4, str5, str6}, null, FollowHelper.class, "1")) {
            return;
        }
        EventLogger.logFollowClick(str, true, str2, str3, str4, str5, str6);
        followUser(compositeDisposable, str, commonListener, str2, str3, str4);
    }

    /**
     * Same path again, logging through logFollowStatus with z11 and i11.
     */
    public static void followWithFlag(CompositeDisposable compositeDisposable, String str, CommonListener commonListener, String str2, String str3, String str4, String str5, boolean z11, int i11) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, str, commonListener, str2, str3, str4, str5, Boolean.valueOf(z11), Integer.valueOf(i11)}, null, FollowHelper.class, "3")) {
            return;
        }
        EventLogger.logFollowStatus(str, true, str2, str3, str4, str5, z11, i11);
        followUser(compositeDisposable, str, commonListener, str2, str3, str4);
    }

    /**
     * Takes the llsid, itemId and cid from authorInfo and toggles the follow; str and str2 travel
     * on as the last two forwarded values.
     */
    public static void followAuthor(CompositeDisposable compositeDisposable, AuthorInfo authorInfo, CommonListener commonListener, Context context, String str, String str2) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, authorInfo, commonListener, context, str, str2}, null, FollowHelper.class, "12")) {
            return;
        }
        toggleFollow(compositeDisposable, authorInfo, commonListener, context, authorInfo.llsid, authorInfo.itemId, authorInfo.cid, str, str2);
    }

    /**
     * Variant for callers without a Context: it uses the top activity, and when there is none it
     * returns without calling the listener.
     */
    public static void queryFollowInfoForActivity(CompositeDisposable compositeDisposable, String str, CommonListener commonListener, String str2, String str3, String str4, String str5, String str6) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, str, commonListener, str2, str3, str4, str5, str6}, null, FollowHelper.class, "8")) {
            return;
        }
        Activity activity = HisenseActivityManager.INSTANCE.getTopActivity();
        if (activity == null) {
            return;
        }
        queryFollowInfo(compositeDisposable, activity, str, commonListener, str2, str3, str4, str5, str6);
    }

    /**
     * Opens a CoolingOffDialog configured with the remaining milliseconds j11 and the target uid
     * str, logging the popup before showing it.
     */
    public static void showCalmRemainDialog(CompositeDisposable compositeDisposable, final String str, CommonListener commonListener, Context context, final long j11, final String str2, final String str3, final String str4, final String str5, final String str6) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, str, commonListener, context, Long.valueOf(j11), str2, str3, str4, str5, str6}, null, FollowHelper.class, "16")) {
            return;
        }
        CoolingOffDialog coolingOffDialog = new CoolingOffDialog(context);
        coolingOffDialog.setRemainingMillis(j11);
        coolingOffDialog.setTargetUid(str);
        EventLogger.logCancelFollowBindCalmPopup();
        coolingOffDialog.show();
    }

    /**
     * Companion-tips dialog: a fixed title with the server text str2 as a red message (-65536 is
     * Color.RED). Confirm sends the unfollow with confirm "1" through onUnfollowTipsConfirm, and
     * cancel only logs.
     */
    public static void showCancelFollowDialog(final CompositeDisposable compositeDisposable, final String str, final CommonListener commonListener, Context context, String str2, final String str3, final String str4, final String str5, final String str6, final String str7) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, str, commonListener, context, str2, str3, str4, str5, str6, str7}, null, FollowHelper.class, "14")) {
            return;
        }
        EventLogger.logCancelFollowBindPopup();
        new AlertDialog.Builder(context).setTitle("确认不再关注TA吗？").setMessage(str2).setMessageColor(-65536).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i11) {
                FollowHelper.onUnfollowTipsConfirm(compositeDisposable, str, commonListener, str3, str4, str5, str6, str7, dialogInterface, i11);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i11) {
                FollowHelper.onUnfollowTipsCancel(dialogInterface, i11);
            }
        }).create().show();
    }

    /**
     * Tells the user that unbinding is blocked. The message is a fixed prefix, then str2 (the
     * server's dismiss-limit value) shown in #FF3D89 without underline, then a fixed suffix. The
     * only button is an acknowledge button, so no unfollow request follows.
     */
    public static void showDismissLimitDialog(CompositeDisposable compositeDisposable, String str, CommonListener commonListener, Context context, String str2, String str3, String str4, String str5, String str6, String str7) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, str, commonListener, context, str2, str3, str4, str5, str6, str7}, null, FollowHelper.class, "15")) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("受拍卖最短时间限制，");
        SpannableString spannableString = new SpannableString(str2);
        // The ClickableSpan is used only for its updateDrawState styling; its onClick does
        // nothing.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                if (PatchProxy.applyVoidOneRefs(textPaint, this, getClass(), "1")) {
                    return;
                }
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#FF3D89"));
                textPaint.setUnderlineText(false);
            }
        }, 0, str2.length(), 33);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append("无法主动解绑。可以与对方协商取得同意后由对方发起解除绑定。");
        new AlertDialog.Builder(context).setTitle("操作被限制").setMessage(spannableStringBuilder).setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i11) {
                FollowHelper.onAcknowledgeClick(dialogInterface, i11);
            }
        }).create().show();
        KanasReporter.reportElementShow("AUCTION_OPERATE_LIMIT_POPUP");
    }

    /**
     * Chooses the unfollow dialog from the checkUnfollow response, and the first match wins:
     * companion tips text, then a positive calm remaining time, then a dismiss-limit value, else
     * the plain confirmation. Example: with empty tips, calmRemainMs 0 and dismissLimitDays "3",
     * the dismiss-limit dialog is shown. A top activity is required; without one nothing is shown
     * and the listener is not called.
     */
    public static void showFollowPrompt(final CompositeDisposable compositeDisposable, final String str, final CommonListener commonListener, final String str2, final String str3, final String str4, final String str5, final String str6, final SenderInfo senderInfo) throws Exception {
        Activity activity = HisenseActivityManager.INSTANCE.getTopActivity();
        if (activity == null) {
            return;
        }
        CompanionTips companionTips = senderInfo.companionTips;
        if (companionTips != null && !TextUtils.isEmpty(companionTips.getTips())) {
            showCancelFollowDialog(compositeDisposable, str, commonListener, activity, senderInfo.companionTips.getTips(), str2, str3, str4, str5, str6);
            return;
        }
        CompanionTips companionTips2 = senderInfo.companionTips;
        if (companionTips2 != null && companionTips2.getCalmRemainMs() != null && senderInfo.companionTips.getCalmRemainMs().longValue() > 0) {
            showCalmRemainDialog(compositeDisposable, str, commonListener, activity, senderInfo.companionTips.getCalmRemainMs().longValue(), str2, str3, str4, str5, str6);
            return;
        }
        CompanionTips companionTips3 = senderInfo.companionTips;
        if (companionTips3 != null && !TextUtils.isEmpty(companionTips3.getDismissLimitDays())) {
            showDismissLimitDialog(compositeDisposable, str, commonListener, activity, senderInfo.companionTips.getDismissLimitDays(), str2, str3, str4, str5, str6);
            return;
        }
        UnFollowTips unFollowTips = senderInfo.followTips;
        // The plain dialog shows followTips.tips when it is present and otherwise the fixed
        // default question.
        showUnfollowConfirmDialog(compositeDisposable, (unFollowTips == null || TextUtils.isEmpty(unFollowTips.tips)) ? "确认不再关注TA吗？" : senderInfo.followTips.tips, str, commonListener, activity, str2, str3, str4, str5, str6);
    }

    /**
     * Follows when authorInfo.hasFollowed() is false; otherwise it starts the unfollow flow
     * through queryFollowInfo.
     */
    public static void toggleFollow(final CompositeDisposable compositeDisposable, final AuthorInfo authorInfo, final CommonListener commonListener, Context context, String str, String str2, String str3, String str4, String str5) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, authorInfo, commonListener, context, str, str2, str3, str4, str5}, null, FollowHelper.class, "13")) {
            return;
        }
        if (!authorInfo.hasFollowed()) {
            // The wrapper sets the local follow flag only on success, so a failed request leaves
            // authorInfo unchanged; both outcomes report the author id.
            followWithCategory(compositeDisposable, authorInfo.getId(), new CommonListener() {
                @Override
                public void onFailed(Object obj) {
                    if (PatchProxy.applyVoidOneRefs(obj, this, getClass(), "2")) {
                        return;
                    }
                    CommonListener commonListener2 = commonListener;
                    if (commonListener2 != null) {
                        commonListener2.onFailed(authorInfo.getId());
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    if (PatchProxy.applyVoidOneRefs(obj, this, getClass(), "1")) {
                        return;
                    }
                    authorInfo.follow(true);
                    CommonListener commonListener2 = commonListener;
                    if (commonListener2 != null) {
                        commonListener2.onSuccess(authorInfo.getId());
                    }
                }
            }, str, str2, str3, str4, authorInfo.getFollowStatus(), str5);
        } else {
            queryFollowInfo(compositeDisposable, context, authorInfo.getId(), commonListener, str, str2, str3, str4, str5);
        }
    }

    /**
     * Plain follow outside a room: roomId is the empty string.
     */
    public static void followUser(CompositeDisposable compositeDisposable, String str, CommonListener commonListener, String str2, String str3, String str4) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, str, commonListener, str2, str3, str4}, null, FollowHelper.class, "4")) {
            return;
        }
        followWithRoom(compositeDisposable, str, "", commonListener, str2, str3, str4);
    }

    /**
     * No verification yet: the type and token are empty, so sendFollowRequest leaves them out of
     * the query.
     */
    public static void followWithRoom(CompositeDisposable compositeDisposable, String str, String str2, CommonListener commonListener, String str3, String str4, String str5) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, str, str2, commonListener, str3, str4, str5}, null, FollowHelper.class, "5")) {
            return;
        }
        sendFollowRequest(compositeDisposable, str, str2, commonListener, str3, str4, str5, "", "");
    }

    /**
     * The body always carries uid and roomId (roomId may be empty), and carries llsid and itemId
     * only when they are non-empty. The query map comes from ParamsBuilder.buildParams(llsid,
     * str5). The verification type and token are added to that map only when both are non-empty,
     * as on the resend from retryFollowAfterVerification.
     */
    public static void sendFollowRequest(final CompositeDisposable compositeDisposable, final String str, final String str2, final CommonListener commonListener, final String str3, String str4, final String str5, final String str6, final String str7) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, str, str2, commonListener, str3, str4, str5, str6, str7}, null, FollowHelper.class, "6")) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", str);
        hashMap.put("roomId", str2);
        if (!TextUtils.isEmpty(str3)) {
            hashMap.put("llsid", str3);
        }
        if (!TextUtils.isEmpty(str4)) {
            hashMap.put("itemId", str4);
        }
        Map<String, String> buildParams = ParamsBuilder.buildParams(str3, str5);
        if (!TextUtils.isEmpty(str6) && !TextUtils.isEmpty(str7)) {
            buildParams.put("ztIdentityVerificationType", str6);
            buildParams.put("ztIdentityVerificationCheckToken", str7);
        }
        compositeDisposable.add(NetworkClient.getInstance().apiService.follow(buildParams, hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                senderInfo -> onFollowSucceeded(commonListener, str, senderInfo),
                th2 -> onFollowFailed(commonListener, str, compositeDisposable, str2, str3, str4, str5, th2)));
    }

    /**
     * The listener is told of the failure first, so a follow that is later resent after
     * verification still reports onFailed. A successful resend then calls onSuccess on the same
     * listener.
     */
    public static void onFollowFailed(CommonListener commonListener, String str, final CompositeDisposable compositeDisposable, final String str2, final String str3, final String str4, final String str5, Throwable th2) throws Exception {
        if (commonListener != null) {
            commonListener.onFailed(str);
        }
        // When there is no top activity, or the activity is finishing, the error is neither
        // offered to verification nor passed to ErrorManager.
        Activity activity = HisenseActivityManager.INSTANCE.getTopActivity();
        // Errors that open an identity check retry the follow with the verification result.
        if (activity != null && !activity.isFinishing()
                && !FaceVerificationHelper.INSTANCE.handleVerifyError(th2, activity, (type, token) -> retryFollowAfterVerification(compositeDisposable, str, str2, commonListener, str3, str4, str5, type, token))) {
            ErrorManager.handleError(th2);
        }
    }

    public static void onItemLayoutFailed(Throwable th2) throws Exception {
    }

    public static void onItemLayoutReported(NONE none) throws Exception {
    }

    /**
     * Failure of checkUnfollow: the listener receives the uid, the error goes to ErrorManager, and
     * no dialog is shown.
     */
    public static void onFollowInfoFailed(CommonListener commonListener, String str, Throwable th2) throws Exception {
        if (commonListener != null) {
            commonListener.onFailed(str);
        }
        ErrorManager.handleError(th2);
    }

    /**
     * Asks the server about unfollowing str, sending only the uid, and hands the response to
     * showFollowPrompt on the main thread. The values str2 to str6 are carried through the dialogs
     * to requestUnfollow.
     */
    public static void queryFollowInfo(final CompositeDisposable compositeDisposable, Context context, final String str, final CommonListener commonListener, final String str2, final String str3, final String str4, final String str5, final String str6) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, context, str, commonListener, str2, str3, str4, str5, str6}, null, FollowHelper.class, "9")) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", str);
        compositeDisposable.add(NetworkClient.getInstance().apiService.checkUnfollow(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                senderInfo -> showFollowPrompt(compositeDisposable, str, commonListener, str2, str3, str4, str5, str6, senderInfo),
                th2 -> onFollowInfoFailed(commonListener, str, th2)));
    }

    /**
     * Shortcut that fills the last two forwarded values with empty strings and relies on the top
     * activity.
     */
    public static void queryFollowInfoDefault(CompositeDisposable compositeDisposable, String str, CommonListener commonListener, String str2, String str3, String str4) {
        if (PatchProxy.isSupport(FollowHelper.class) && PatchProxy.applyVoid(new Object[]{compositeDisposable, str, commonListener, str2, str3, str4}, null, FollowHelper.class, "11")) {
            return;
        }
        queryFollowInfoForActivity(compositeDisposable, str, commonListener, str2, str3, str4, "", "");
    }
}
