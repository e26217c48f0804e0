/*
 * Static helpers that turn app interactions into analytics reports. Each one builds an android
 * Bundle of string and int parameters and passes it, with a fixed event name, to one of
 * KanasReporter's calls: element-show, operation (tap) or type-3 task reports. Every method before
 * the generic overloads first asks PatchProxy whether it handled the call, and returns without
 * reporting if so. Some event names are shared: BUTTON_FOLLOW is used by three follow methods and
 * BUTTON_SING by the music methods, which differ only in the keys they fill. The generic logEvent,
 * logClick and logShow overloads at the end skip the PatchProxy check and pass the caller's name
 * and Bundle straight through.
 */
package analytics.events;

import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.KanasReporter;

import com.kwai.kanas.Kanas;
import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

public class EventLogger {
    public static void logSaveSharePopup(Bundle params) {
        // PatchProxy gets the call first; when it reports the call handled, the method returns and
        // no report is sent.
        if (PatchProxy.applyVoidOneRefs(params, null, EventLogger.class, "5")) {
            return;
        }

        // A null argument becomes a fresh empty Bundle, so the reporter always receives a non-null
        // one; a non-null argument is passed on as the same object.
        Bundle bundle = params == null ? new Bundle() : params;
        KanasReporter.reportElementShowWithBundle("RECORD_SCREEN_SAVE_SHARE_POPUP", bundle);
    }

    public static void logWindowShare(Bundle params) {
        if (PatchProxy.applyVoidOneRefs(params, null, EventLogger.class, "4")) {
            return;
        }

        Bundle bundle = params == null ? new Bundle() : params;
        // The current page name from Kanas is written into the caller's own Bundle, replacing any
        // "from" value already there, so the caller sees this key afterwards.
        bundle.putString("from", Kanas.get().getCurrentPageName());
        KanasReporter.reportElementShowWithBundle("WINDOW_SHARE", bundle);
    }

    public static void logBindingKsPopup(String clickArea) {
        if (PatchProxy.applyVoidOneRefs(clickArea, null, EventLogger.class, "25")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("click_area", clickArea);
        KanasReporter.reportOperationTaskWithParams("BINDING_KS_POPUP", bundle);
    }

    public static void logBindingKsResult(boolean result, String errMsg) {
        // The dispatch is tried only when isSupport is true; otherwise the method goes straight on
        // to logging.
        if (PatchProxy.isSupport(EventLogger.class) && PatchProxy.applyVoidTwoRefs(result, errMsg, null, EventLogger.class, "26")) {
            return;
        }

        Bundle bundle = new Bundle();
        // The boolean becomes a string, true giving "success" and false giving "fail"; errMsg is
        // stored as given, null included.
        bundle.putString("result", result ? "success" : "fail");
        bundle.putString("errMsg", errMsg);
        // Sent as a type-3 task report rather than an operation, unlike the popup tap just above.
        KanasReporter.reportTaskOfType3("BINDING_KS_RESULT_ITEM", bundle);
    }

    public static void logFollowButton(String authorUserId, boolean follow, String llsid, String feedId, String cid, String task, int relationship, String entranceTab) {
        if (PatchProxy.isSupport(EventLogger.class) && PatchProxy.applyVoid(new Object[]{authorUserId, follow, llsid, feedId, cid, task, relationship, entranceTab}, null, EventLogger.class, "2")) {
            return;
        }

        Bundle bundle = new Bundle();
        // Feed context keys are added only when non-empty, so a null or "" llsid, feedId or cid
        // leaves the key out instead of sending an empty value.
        if (!TextUtils.isEmpty(llsid)) {
            bundle.putString("llsid", llsid);
        }
        if (!TextUtils.isEmpty(feedId)) {
            bundle.putString("item_id", feedId);
        }
        if (!TextUtils.isEmpty(cid)) {
            bundle.putString("cid", cid);
        }
        // status is fixed at 0 here, while relationship carries the caller's int unchanged.
        bundle.putInt("status", 0);
        bundle.putString("author_id", authorUserId);
        // true sends "follow", false sends "unfollow"; the same mapping is used by every
        // BUTTON_FOLLOW method.
        bundle.putString("is_follow", follow ? "follow" : "unfollow");
        bundle.putInt("relationship", relationship);
        // pos appears only for a non-empty entranceTab.
        if (!TextUtils.isEmpty(entranceTab)) {
            bundle.putString("pos", entranceTab);
        }
        KanasReporter.reportOperationTaskWithParams("BUTTON_FOLLOW", bundle);
    }

    public static void logFollowClick(String authorUserId, boolean follow, String llsid, String feedId, String cid, String task, String entranceTab) {
        if (PatchProxy.isSupport(EventLogger.class) && PatchProxy.applyVoid(new Object[]{authorUserId, follow, llsid, feedId, cid, task, entranceTab}, null, EventLogger.class, "1")) {
            return;
        }

        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(llsid)) {
            bundle.putString("llsid", llsid);
        }
        if (!TextUtils.isEmpty(feedId)) {
            bundle.putString("item_id", feedId);
        }
        if (!TextUtils.isEmpty(cid)) {
            bundle.putString("cid", cid);
        }
        // Unlike logFollowButton, pos is written even when entranceTab is null or empty, and no
        // relationship key is sent at all.
        bundle.putString("pos", entranceTab);
        bundle.putInt("status", 0);
        bundle.putString("author_id", authorUserId);
        bundle.putString("is_follow", follow ? "follow" : "unfollow");
        KanasReporter.reportOperationTaskWithParams("BUTTON_FOLLOW", bundle);
    }

    /**
     * Forwards the caller's Bundle as is; logMusicUse and logMusicRecommend route their Bundles
     * through here, so they also report under BUTTON_SING.
     */
    public static void logSingButton(Bundle bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, null, EventLogger.class, "8")) {
            return;
        }
        KanasReporter.reportOperationTaskWithParams("BUTTON_SING", bundle);
    }

    public static void logMusicUse(String musicId, String producePageType, String llsid, String feedId, String cid, String produceTaskId) {
        if (PatchProxy.isSupport(EventLogger.class) && PatchProxy.applyVoid(new Object[]{musicId, producePageType, llsid, feedId, cid, produceTaskId}, null, EventLogger.class, "6")) {
            return;
        }

        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(llsid)) {
            bundle.putString("llsid", llsid);
        }
        if (!TextUtils.isEmpty(feedId)) {
            bundle.putString("item_id", feedId);
        }
        if (!TextUtils.isEmpty(cid)) {
            bundle.putString("cid", cid);
        }
        bundle.putString("music_id", musicId);
        bundle.putString("from", producePageType);
        bundle.putString("produce_task_id", produceTaskId);
        // Reporting through logSingButton means the event name is BUTTON_SING, and logSingButton's
        // own PatchProxy check also runs before anything is sent.
        logSingButton(bundle);
    }

    public static void logMusicRecommend(String musicId, String producePageType, String llsid, String feedId, String cid, String produceTaskId, String reason) {
        if (PatchProxy.isSupport(EventLogger.class) && PatchProxy.applyVoid(new Object[]{musicId, producePageType, llsid, feedId, cid, produceTaskId, reason}, null, EventLogger.class, "7")) {
            return;
        }

        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(llsid)) {
            bundle.putString("llsid", llsid);
        }
        if (!TextUtils.isEmpty(feedId)) {
            bundle.putString("item_id", feedId);
        }
        if (!TextUtils.isEmpty(cid)) {
            bundle.putString("cid", cid);
        }
        bundle.putString("music_id", musicId);
        bundle.putString("from", producePageType);
        bundle.putString("produce_task_id", produceTaskId);
        // Same keys as logMusicUse plus reco_reason, still reported under BUTTON_SING.
        bundle.putString("reco_reason", reason);
        logSingButton(bundle);
    }

    public static void logBuyVipButton(String opType, String vipOperate, @Nullable String from) {
        if (PatchProxy.applyVoidThreeRefs(opType, vipOperate, from, null, EventLogger.class, "21")) {
            return;
        }

        Bundle bundle = new Bundle();
        // opType is stored under the key time_sku.
        bundle.putString("time_sku", opType);
        bundle.putString("vip_operate", vipOperate);
        // show_source is left out when from is null or empty, matching logBuyVipPopup below.
        if (!TextUtils.isEmpty(from)) {
            bundle.putString("show_source", from);
        }
        KanasReporter.reportOperationTaskWithParams("BUY_VIP_POPUP_BUTTON", bundle);
    }

    public static void logBuyVipPopup(@Nullable String showSource) {
        if (PatchProxy.applyVoidOneRefs(showSource, null, EventLogger.class, "20")) {
            return;
        }

        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(showSource)) {
            bundle.putString("show_source", showSource);
        }
        KanasReporter.reportElementShowWithBundle("BUY_VIP_POPUP", bundle);
    }

    public static void logCancelSyncKsPopup(String clickArea) {
        if (PatchProxy.applyVoidOneRefs(clickArea, null, EventLogger.class, "27")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("click_area", clickArea);
        KanasReporter.reportOperationTaskWithParams("ITEM_CANCEL_SYNCHRONIZE_KS_POPUP", bundle);
    }

    public static void logPublishSuccessPopup() {
        if (PatchProxy.applyVoid(null, null, EventLogger.class, "28")) {
            return;
        }

        // A show report with no parameters still passes an empty Bundle rather than null.
        KanasReporter.reportElementShowWithBundle("SUCCESS_PUBLISH", new Bundle());
    }

    public static void logGuideEvaluatePopupClick(String clickArea) {
        if (PatchProxy.applyVoidOneRefs(clickArea, null, EventLogger.class, "10")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("click_area", clickArea);
        // This tap and the show in logGuideEvaluatePopup share one event name; only the report
        // kind, operation versus element show, tells them apart.
        KanasReporter.reportOperationTaskWithParams("GUIDE_EVALUATE_POPUP", bundle);
    }

    public static void logGuideEvaluatePopup() {
        if (PatchProxy.applyVoid(null, null, EventLogger.class, "9")) {
            return;
        }

        KanasReporter.reportElementShowWithBundle("GUIDE_EVALUATE_POPUP", new Bundle());
    }

    public static void logImportButton() {
        if (PatchProxy.applyVoid(null, null, EventLogger.class, "24")) {
            return;
        }

        KanasReporter.reportOperationTaskWithParams("IMPORT_BUTTON", new Bundle());
    }

    public static void logImportEntranceButton(String produceTaskId) {
        if (PatchProxy.applyVoidOneRefs(produceTaskId, null, EventLogger.class, "23")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("produce_task_id", produceTaskId);
        KanasReporter.reportOperationTaskWithParams("IMPORT_ENTRANCE_BUTTON", bundle);
    }

    public static void logRechargeFail(String from, String code, String message) {
        if (PatchProxy.applyVoidThreeRefs(from, code, message, null, EventLogger.class, "22")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("erro_code", code);
        bundle.putString("erro_msg", message);
        // Reported as a type-3 task; all three strings are stored as given, so null values become
        // null entries.
        KanasReporter.reportTaskOfType3("RECHARGE_FAIL_ITEM", bundle);
    }

    public static void logTeenagerStylePopupClick(String clickArea) {
        if (PatchProxy.applyVoidOneRefs(clickArea, null, EventLogger.class, "12")) {
            return;
        }

        Bundle bundle = new Bundle();
        // The tapped area goes under button_text here, and under button_name in the
        // cancel-follow-bind popups, rather than the click_area key used elsewhere.
        bundle.putString("button_text", clickArea);
        KanasReporter.reportOperationTaskWithParams("TEENAGER_STYLE_POPUP", bundle);
    }

    public static void logTeenagerStylePopup() {
        if (PatchProxy.applyVoid(null, null, EventLogger.class, "11")) {
            return;
        }

        KanasReporter.reportElementShowWithBundle("TEENAGER_STYLE_POPUP", new Bundle());
    }

    public static void logTeenagerStyleResult(String result) {
        if (PatchProxy.applyVoidOneRefs(result, null, EventLogger.class, "13")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("teenager_style_status", result);
        // The result string is sent unchanged as teenager_style_status in a type-3 task report.
        KanasReporter.reportTaskOfType3("TEENAGER_STYLE_RESULT_ITEM", bundle);
    }

    public static void logCancelFollowBindPopupClick(String clickArea) {
        if (PatchProxy.applyVoidOneRefs(clickArea, null, EventLogger.class, "18")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("button_name", clickArea);
        KanasReporter.reportOperationTaskWithParams("CANCEL_FOLLOW_BIND_POPUP", bundle);
    }

    public static void logCancelFollowBindPopup() {
        if (PatchProxy.applyVoid(null, null, EventLogger.class, "15")) {
            return;
        }

        KanasReporter.reportElementShowWithBundle("CANCEL_FOLLOW_BIND_POPUP", new Bundle());
    }

    public static void logCancelFollowBindCalmPopupClick(String clickArea) {
        if (PatchProxy.applyVoidOneRefs(clickArea, null, EventLogger.class, "17")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("button_name", clickArea);
        KanasReporter.reportOperationTaskWithParams("CANCEL_FOLLOW_BIND_CALM_POPUP", bundle);
    }

    public static void logCancelFollowBindCalmPopup() {
        if (PatchProxy.applyVoid(null, null, EventLogger.class, "16")) {
            return;
        }

        KanasReporter.reportElementShowWithBundle("CANCEL_FOLLOW_BIND_CALM_POPUP", new Bundle());
    }

    public static void logWindowCancelFollowClick(String clickArea) {
        if (PatchProxy.applyVoidOneRefs(clickArea, null, EventLogger.class, "19")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("click_area", clickArea);
        KanasReporter.reportOperationTaskWithParams("WINDOW_CANCEL_FOLLOW", bundle);
    }

    public static void logWindowCancelFollow() {
        if (PatchProxy.applyVoid(null, null, EventLogger.class, "14")) {
            return;
        }

        KanasReporter.reportElementShowWithBundle("WINDOW_CANCEL_FOLLOW", new Bundle());
    }

    public static void logFollowStatus(String authorUserId, boolean follow, String llsid, String feedId, String cid, String task, boolean following, int relationship) {
        if (PatchProxy.isSupport(EventLogger.class) && PatchProxy.applyVoid(new Object[]{authorUserId, follow, llsid, feedId, cid, task, Boolean.valueOf(following), Integer.valueOf(relationship)}, null, EventLogger.class, "3")) {
            return;
        }

        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(llsid)) {
            bundle.putString("llsid", llsid);
        }
        if (!TextUtils.isEmpty(feedId)) {
            bundle.putString("item_id", feedId);
        }
        if (!TextUtils.isEmpty(cid)) {
            bundle.putString("cid", cid);
        }
        bundle.putString("author_id", authorUserId);
        bundle.putString("is_follow", follow ? "follow" : "unfollow");
        // status follows following, true giving 1 and false giving 0; the other two BUTTON_FOLLOW
        // methods always send 0.
        if (following) {
            bundle.putInt("status", 1);
        } else {
            bundle.putInt("status", 0);
        }
        // No pos key is sent by this variant, whatever the entry point.
        bundle.putInt("relationship", relationship);

        KanasReporter.reportOperationTaskWithParams("BUTTON_FOLLOW", bundle);
    }

    /** An operation (a tap) under the given name, with its parameters if any. */
    public static void logEvent(String action, @Nullable Bundle params) {
        KanasReporter.reportOperationTaskWithParams(action, params);
    }

    public static void logClick(String action) {
        // Reports a tap with no parameters through reportOperationTask rather than with an empty
        // Bundle.
        KanasReporter.reportOperationTask(action);
    }

    public static void logClick(String action, @Nullable Bundle params) {
        // Behaves exactly like logEvent: same reporter call, with a null params passed on
        // unchanged.
        KanasReporter.reportOperationTaskWithParams(action, params);
    }

    /** An element shown under the given name, with its parameters if any. */
    public static void logShow(String action) {
        KanasReporter.reportElementShow(action);
    }

    public static void logShow(String action, @Nullable Bundle params) {
        // params may be null and is forwarded as is, whereas logSaveSharePopup and logWindowShare
        // substitute an empty Bundle for null.
        KanasReporter.reportElementShowWithBundle(action, params);
    }
}
