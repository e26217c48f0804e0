/*
 * Builds Android Bundles of analytics parameters for feed cards, user heads, activity entrances,
 * comment-panel danmu actions and popups, and hands each one to KanasReporter. Exposures go
 * through reportElementShowWithBundle and taps through reportOperationTaskWithParams, often under
 * the same element name. Every method is static and the class holds no state. Values come from the
 * arguments, from FeedInfo or AuthorInfo fields, and in a few places from the current user id or a
 * config flag read through ServiceLocator's UserProfileProvider. Nearly every method first offers
 * its arguments to PatchProxy and returns at once when PatchProxy reports the call handled.
 * buildUserBundle and putSolitaireInfo are shared builders that other methods extend, and four
 * helpers near the end map comment and barrage data to role and source strings.
 */
package com.zalmevik.features.feed.main.common.track;

import barrage.RoomParamsBuilder;

import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.KanasReporter;
import app.bridge6.UserProfileProvider;
import app.feedbutton.FeedDubbingUtils;

import com.zalmevik.components.feed.common.model.FeedActivityLabel;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleComment;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import service.ServiceLocator;

/**
 * Has no fields, so any method can be called without setup. The string key passed as the last
 * PatchProxy argument differs in every method, which keeps the routing of each method distinct.
 */
public class FeedLogHelper {
    public static void reportUserCard(boolean isDismiss, String from, AuthorInfo authorInfo) {
        // The isSupport check short-circuits, so Boolean.valueOf and the argument packing for
        // applyVoidThreeRefs run only when PatchProxy reports support. A true result means the
        // call was handled elsewhere and nothing is reported here.
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoidThreeRefs(Boolean.valueOf(isDismiss), from, authorInfo, null, FeedLogHelper.class, "1")) {
            return;
        }
        // A dismiss is sent as a CLOSE_RECO_FRIEND_BUTTON operation and anything else as a
        // USER_CARD exposure. Both branches carry the same buildUserBundle fields.
        if (isDismiss) {
            KanasReporter.reportOperationTaskWithParams("CLOSE_RECO_FRIEND_BUTTON", buildUserBundle(authorInfo, from));
        } else {
            KanasReporter.reportElementShowWithBundle("USER_CARD", buildUserBundle(authorInfo, from));
        }
    }

    /**
     * Returns a new Bundle holding from, author_id, cid, llsid and reco_reason_type from
     * authorInfo. authorInfo must be non-null because its fields are read directly, while a null
     * from is simply stored as null. reportUserHead, reportUserHeadWithItem and reportFollowButton
     * add keys to the returned Bundle, so each call must produce its own mutable Bundle.
     */
    public static Bundle buildUserBundle(AuthorInfo authorInfo, String from) {
        // When PatchProxy handles the call, it returns the Bundle to use. The
        // PatchProxyResult.class marker means it did not, and only then is the Bundle built below.
        Object applyTwoRefs = PatchProxy.applyTwoRefs(authorInfo, from, null, FeedLogHelper.class, "9");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (Bundle) applyTwoRefs;
        }
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        // author_id comes from getId(), while cid, llsid and recoReasonType are read as plain
        // fields.
        bundle.putString("author_id", authorInfo.getId());
        bundle.putString("cid", authorInfo.cid);
        bundle.putString("llsid", authorInfo.llsid);
        bundle.putInt("reco_reason_type", authorInfo.recoReasonType);
        return bundle;
    }

    public static void reportLookMoreButton(String from, FeedInfo itemInfo) {
        // applyVoidTwoRefs is called without an isSupport check here. A true result still skips
        // the report.
        if (PatchProxy.applyVoidTwoRefs(from, itemInfo, null, FeedLogHelper.class, "2")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        // cid is read as a field but llsid through getLlsid(), so itemInfo must be non-null.
        bundle.putString("cid", itemInfo.cid);
        bundle.putString("llsid", itemInfo.getLlsid());
        KanasReporter.reportOperationTaskWithParams("LOOK_MORE_BUTTON", bundle);
    }

    public static void reportSingLevelIcon(FeedInfo itemInfo) {
        if (PatchProxy.applyVoidOneRefs(itemInfo, null, FeedLogHelper.class, "3")) {
            return;
        }
        // Boolean.FALSE is passed as the config default. The empty first branch is the do-nothing
        // path: a SING_LEVEL_ICON exposure is sent only when enableShowHonor is true and
        // ktvSongLevel is non-empty.
        if (!ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getConfig("enableShowHonor", Boolean.FALSE).booleanValue() || TextUtils.isEmpty(itemInfo.ktvSongLevel)) {
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("sing_level", itemInfo.ktvSongLevel);
            KanasReporter.reportElementShowWithBundle("SING_LEVEL_ICON", bundle);
        }
    }

    /**
     * Click counterpart of reportRoomEntranceShow. It puts entry under room_id and from under pos,
     * and sends them as an operation instead of an exposure.
     */
    public static void reportRoomEntranceClick(String entry, String from) {
        if (PatchProxy.applyVoidTwoRefs(entry, from, null, FeedLogHelper.class, "4")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("room_id", entry);
        bundle.putString("pos", from);
        KanasReporter.reportOperationTaskWithParams("ROOM_ENTRANCE_BUTTON", bundle);
    }

    /**
     * Same keys as reportRoomEntranceClick, reported as a ROOM_ENTRANCE_BUTTON exposure.
     */
    public static void reportRoomEntranceShow(String entry, String from) {
        if (PatchProxy.applyVoidTwoRefs(entry, from, null, FeedLogHelper.class, "5")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("room_id", entry);
        bundle.putString("pos", from);
        KanasReporter.reportElementShowWithBundle("ROOM_ENTRANCE_BUTTON", bundle);
    }

    /**
     * Adds a pos string chosen from posType on top of buildUserBundle, then isClick picks an
     * operation or an exposure under the same USER_HEAD name. All three PosType values have a
     * branch, so only a null posType leaves pos unset. For example, ITEM_FEED with isClick true
     * sends a USER_HEAD operation with pos item_card.
     */
    public static void reportUserHead(boolean isClick, AuthorInfo authorInfo, String from, PosType posType) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoidFourRefs(Boolean.valueOf(isClick), authorInfo, from, posType, null, FeedLogHelper.class, "6")) {
            return;
        }
        Bundle buildUserBundle = buildUserBundle(authorInfo, from);
        if (posType == PosType.KNOW_USER) {
            buildUserBundle.putString("pos", "follow_reco_may_know");
        } else if (posType == PosType.ITEM_FEED) {
            buildUserBundle.putString("pos", "item_card");
        } else if (posType == PosType.ITEM_SOLITARIE_POPUP) {
            buildUserBundle.putString("pos", "solitarie_popup");
        }
        if (isClick) {
            KanasReporter.reportOperationTaskWithParams("USER_HEAD", buildUserBundle);
        } else {
            KanasReporter.reportElementShowWithBundle("USER_HEAD", buildUserBundle);
        }
    }

    /**
     * Same pos mapping and USER_HEAD routing as reportUserHead, plus item_id. Its five arguments
     * are packed into an Object array for PatchProxy.applyVoid.
     */
    public static void reportUserHeadWithItem(boolean isClick, String itemId, AuthorInfo authorInfo, String from, PosType posType) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoid(new Object[]{Boolean.valueOf(isClick), itemId, authorInfo, from, posType}, null, FeedLogHelper.class, "7")) {
            return;
        }
        Bundle buildUserBundle = buildUserBundle(authorInfo, from);
        if (posType == PosType.KNOW_USER) {
            buildUserBundle.putString("pos", "follow_reco_may_know");
        } else if (posType == PosType.ITEM_FEED) {
            buildUserBundle.putString("pos", "item_card");
        } else if (posType == PosType.ITEM_SOLITARIE_POPUP) {
            buildUserBundle.putString("pos", "solitarie_popup");
        }
        // item_id is put before the branch, so both the click and the exposure carry it.
        buildUserBundle.putString("item_id", itemId);
        if (isClick) {
            KanasReporter.reportOperationTaskWithParams("USER_HEAD", buildUserBundle);
        } else {
            KanasReporter.reportElementShowWithBundle("USER_HEAD", buildUserBundle);
        }
    }

    /**
     * Unlike reportUserCard, this sends USER_CARD as an operation and carries only user_id.
     */
    public static void reportUserCardById(String id) {
        if (PatchProxy.applyVoidOneRefs(id, null, FeedLogHelper.class, "8")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("user_id", id);
        KanasReporter.reportOperationTaskWithParams("USER_CARD", bundle);
    }

    /**
     * Does not consult PatchProxy. pos is set only for KNOW_USER and ITEM_FEED, so
     * ITEM_SOLITARIE_POPUP and null leave it out. The status argument is stored under
     * relationship, while the status key itself is fixed at 0.
     */
    @Deprecated
    public static void reportFollowButton(boolean isClick, AuthorInfo authorInfo, int status, boolean isFollowed, String from, PosType posType) {
        String str;
        String str2;
        Bundle buildUserBundle = buildUserBundle(authorInfo, from);
        if (posType == PosType.KNOW_USER) {
            buildUserBundle.putString("pos", "follow_reco_may_know");
        } else if (posType == PosType.ITEM_FEED) {
            buildUserBundle.putString("pos", "item_card");
        }
        // is_follow names the state after a click but the current state on an exposure. With
        // isFollowed true, a click reports unfollow and an exposure reports follow.
        if (isClick) {
            if (isFollowed) {
                str2 = "unfollow";
            } else {
                str2 = "follow";
            }
            buildUserBundle.putString("is_follow", str2);
        } else {
            if (isFollowed) {
                str = "follow";
            } else {
                str = "unfollow";
            }
            buildUserBundle.putString("is_follow", str);
        }
        buildUserBundle.putInt("status", 0);
        buildUserBundle.putInt("relationship", status);
        if (isClick) {
            KanasReporter.reportOperationTaskWithParams("BUTTON_FOLLOW", buildUserBundle);
        } else {
            KanasReporter.reportElementShowWithBundle("BUTTON_FOLLOW", buildUserBundle);
        }
    }

    /**
     * The single argument is sent under the pos key of a GRAB_WHEAT_SOLITARIE_BUTTON operation.
     */
    public static void reportGrabWheatButton(String itemId) {
        if (PatchProxy.applyVoidOneRefs(itemId, null, FeedLogHelper.class, "19")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("pos", itemId);
        KanasReporter.reportOperationTaskWithParams("GRAB_WHEAT_SOLITARIE_BUTTON", bundle);
    }

    /** The outcome of a sing-chain grab, reported under its own name (e.g. solitarie_grab_wheat_success). */
    public static void reportSolitaireGrabResult(String result) {
        // Skips PatchProxy and sends no parameters; the result string itself becomes the event
        // name.
        KanasReporter.reportOperationTask(result);
    }

    /**
     * Delegates with rankType -1, which never equals 5 in reportActivityEntryClickWithRank, so no
     * rank_type key is sent.
     */
    public static void reportActivityEntryClick(String activityId, FeedInfo feedInfo, String title) {
        if (PatchProxy.applyVoidThreeRefs(activityId, feedInfo, title, null, FeedLogHelper.class, "17")) {
            return;
        }
        reportActivityEntryClickWithRank(activityId, feedInfo, title, -1);
    }

    /**
     * Writes is_solitaire as 1 or 0 from isChains(). For a chain it also writes
     * solitarie_limit_condition from the permit type: 0 gives all, 1 gives my_follow, 2 gives
     * my_follow_my_fan, and any other value gives an empty string. For example, permitType 2
     * yields my_follow_my_fan.
     */
    public static void putSolitaireInfo(Bundle bundle, FeedInfo feedInfo) {
        if (PatchProxy.applyVoidTwoRefs(bundle, feedInfo, null, FeedLogHelper.class, "10")) {
            return;
        }
        bundle.putInt("is_solitaire", feedInfo.isChains() ? 1 : 0);
        if (feedInfo.isChains()) {
            // getSequencedVoiceVO() is read only inside the isChains() branch, so non-chain feeds
            // are never asked for it.
            int permitType = feedInfo.getSequencedVoiceVO().getPermitType();
            bundle.putString("solitarie_limit_condition", permitType == 0 ? "all" : permitType == 1 ? "my_follow" : permitType == 2 ? "my_follow_my_fan" : "");
        }
    }

    /**
     * item_id, llsid and cid are added only when non-empty, so missing values are left out instead
     * of being sent as empty strings. text is always put, even when title is null. Only rankType 5
     * adds rank_type score; every other value, including -1, adds nothing. feedInfo must be
     * non-null.
     */
    public static void reportActivityEntryClickWithRank(String activityId, FeedInfo feedInfo, String title, int rankType) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoidFourRefs(activityId, feedInfo, title, Integer.valueOf(rankType), null, FeedLogHelper.class, "18")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", activityId);
        if (!TextUtils.isEmpty(feedInfo.getItemId())) {
            bundle.putString("item_id", feedInfo.getItemId());
        }
        if (!TextUtils.isEmpty(feedInfo.getLlsid())) {
            bundle.putString("llsid", feedInfo.getLlsid());
        }
        if (!TextUtils.isEmpty(feedInfo.cid)) {
            bundle.putString("cid", feedInfo.cid);
        }
        bundle.putString("text", title);
        if (rankType == 5) {
            bundle.putString("rank_type", "score");
        }
        KanasReporter.reportOperationTaskWithParams("ACTIVITY_ENTRANCE_BUTTON", bundle);
    }

    /**
     * Delegates with rankType -1, so the exposure never carries rank_type.
     */
    public static void reportActivityEntryShow(String activityType, FeedInfo feedInfo, String text) {
        if (PatchProxy.applyVoidThreeRefs(activityType, feedInfo, text, null, FeedLogHelper.class, "15")) {
            return;
        }
        reportActivityEntryShowWithRank(activityType, feedInfo, text, -1);
    }

    /**
     * Builds exactly the keys of reportActivityEntryClickWithRank, with the same empty-value and
     * rankType 5 rules, but reports an ACTIVITY_ENTRANCE_BUTTON exposure.
     */
    public static void reportActivityEntryShowWithRank(String activityId, FeedInfo feedInfo, String title, int rankType) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoidFourRefs(activityId, feedInfo, title, Integer.valueOf(rankType), null, FeedLogHelper.class, "16")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", activityId);
        if (!TextUtils.isEmpty(feedInfo.getItemId())) {
            bundle.putString("item_id", feedInfo.getItemId());
        }
        if (!TextUtils.isEmpty(feedInfo.getLlsid())) {
            bundle.putString("llsid", feedInfo.getLlsid());
        }
        if (!TextUtils.isEmpty(feedInfo.cid)) {
            bundle.putString("cid", feedInfo.cid);
        }
        bundle.putString("text", title);
        if (rankType == 5) {
            bundle.putString("rank_type", "score");
        }
        KanasReporter.reportElementShowWithBundle("ACTIVITY_ENTRANCE_BUTTON", bundle);
    }

    /**
     * Sends an ITEM_CARD exposure with tab_name first. Unlike reportItemCardShow, it reads
     * getAuthorInfo().getId() without a null check, so the feed must have author info. It also
     * skips putSolitaireInfo and the room fields, and takes is_solitaire only from createType ==
     * 10.
     */
    public static void reportItemCardExposureWithTab(String from, FeedInfo feedInfo, int topicCount, String tabName) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoidFourRefs(from, feedInfo, Integer.valueOf(topicCount), tabName, null, FeedLogHelper.class, "14")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("tab_name", tabName);
        bundle.putString("from", from);
        bundle.putString("author_id", feedInfo.getAuthorInfo().getId());
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        // at_count is the size of userAtMarkInfos, or 0 when the list is null. For example, three
        // AtParam entries give at_count 3.
        List<AtParam> list = feedInfo.userAtMarkInfos;
        if (list != null) {
            bundle.putInt("at_count", list.size());
        } else {
            bundle.putInt("at_count", 0);
        }
        bundle.putInt("topic_count", topicCount);
        bundle.putInt("data_type", feedInfo.getDataType());
        bundle.putString("cid", feedInfo.cid);
        bundle.putInt("relationship", feedInfo.getAuthorRelationship());
        bundle.putInt("is_solitaire", feedInfo.createType == 10 ? 1 : 0);
        bundle.putString("item_type", FeedDubbingUtils.getFeedType(feedInfo));
        KanasReporter.reportElementShowWithBundle("ITEM_CARD", bundle);
    }

    /**
     * putSolitaireInfo runs first, so the later puts in this method can overwrite its keys.
     */
    public static void reportItemCardShow(String from, FeedInfo feedInfo, int topicCount) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoidThreeRefs(from, feedInfo, Integer.valueOf(topicCount), null, FeedLogHelper.class, "11")) {
            return;
        }
        Bundle bundle = new Bundle();
        putSolitaireInfo(bundle, feedInfo);
        bundle.putString("from", from);
        // The guard lets a feed without author info still be reported, just without author_id and
        // relationship.
        if (feedInfo.getAuthorInfo() != null) {
            bundle.putString("author_id", feedInfo.getAuthorInfo().getId());
            bundle.putInt("relationship", feedInfo.getAuthorRelationship());
        }
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        List<AtParam> list = feedInfo.userAtMarkInfos;
        if (list != null) {
            bundle.putInt("at_count", list.size());
        } else {
            bundle.putInt("at_count", 0);
        }
        bundle.putInt("topic_count", topicCount);
        bundle.putInt("data_type", feedInfo.getDataType());
        bundle.putString("cid", feedInfo.cid);
        // This overwrites the is_solitaire that putSolitaireInfo wrote from isChains(), so the
        // reported flag follows createType == 10 instead. solitarie_limit_condition is kept.
        bundle.putInt("is_solitaire", feedInfo.createType == 10 ? 1 : 0);
        bundle.putString("item_type", FeedDubbingUtils.getFeedType(feedInfo));
        // The room fields are added only for a KTV room feed that also has ixreNixInfo. A
        // room-type feed with null ixreNixInfo is reported as a plain card.
        if (feedInfo.isIxreNixType() && feedInfo.ixreNixInfo != null) {
            bundle.putString("card_type", "room");
            // fillRoomBundle writes into the same Bundle after all card keys, so any key it also
            // writes replaces the card value.
            RoomParamsBuilder.INSTANCE.fillRoomBundle(bundle, feedInfo.ixreNixInfo);
        }
        KanasReporter.reportElementShowWithBundle("ITEM_CARD", bundle);
    }

    /**
     * Click counterpart of reportItemCardShow, sent as an ITEM_CARD operation. It adds click_area,
     * adds tab_name only when non-empty, and omits item_type. Its five arguments reach PatchProxy
     * as an Object array.
     */
    public static void reportItemCardClick(String from, FeedInfo feedInfo, String clickArea, String tabName, int topicCount) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoid(new Object[]{from, feedInfo, clickArea, tabName, Integer.valueOf(topicCount)}, null, FeedLogHelper.class, "28")) {
            return;
        }
        Bundle bundle = new Bundle();
        putSolitaireInfo(bundle, feedInfo);
        bundle.putString("from", from);
        if (feedInfo.getAuthorInfo() != null) {
            bundle.putString("author_id", feedInfo.getAuthorInfo().getId());
            bundle.putInt("relationship", feedInfo.getAuthorRelationship());
        }
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        List<AtParam> list = feedInfo.userAtMarkInfos;
        if (list != null) {
            bundle.putInt("at_count", list.size());
        } else {
            bundle.putInt("at_count", 0);
        }
        bundle.putInt("topic_count", topicCount);
        bundle.putInt("data_type", feedInfo.getDataType());
        bundle.putString("cid", feedInfo.cid);
        bundle.putString("click_area", clickArea);
        if (!TextUtils.isEmpty(tabName)) {
            bundle.putString("tab_name", tabName);
        }
        // As in reportItemCardShow, this replaces the isChains()-based is_solitaire with the
        // createType == 10 result.
        bundle.putInt("is_solitaire", feedInfo.createType == 10 ? 1 : 0);
        if (feedInfo.isIxreNixType() && feedInfo.ixreNixInfo != null) {
            bundle.putString("card_type", "room");
            RoomParamsBuilder.INSTANCE.fillRoomBundle(bundle, feedInfo.ixreNixInfo);
        }
        KanasReporter.reportOperationTaskWithParams("ITEM_CARD", bundle);
    }

    /**
     * Sends recoReason and recoReasonType, read directly from feedInfo, as reason and
     * reco_reason_type on a RECO_REASON_ITEM exposure.
     */
    public static void reportRecoReasonItem(FeedInfo feedInfo) {
        if (PatchProxy.applyVoidOneRefs(feedInfo, null, FeedLogHelper.class, "30")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        bundle.putString("reason", feedInfo.recoReason);
        bundle.putInt("reco_reason_type", feedInfo.recoReasonType);
        KanasReporter.reportElementShowWithBundle("RECO_REASON_ITEM", bundle);
    }

    /**
     * fromId goes under from and channelId under kvideo_id.
     */
    public static void reportKvideoSource(String fromId, String channelId) {
        if (PatchProxy.applyVoidTwoRefs(fromId, channelId, null, FeedLogHelper.class, "29")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("from", fromId);
        bundle.putString("kvideo_id", channelId);
        KanasReporter.reportElementShowWithBundle("SOURCE_FEED_KVIDEO_DETAILS", bundle);
    }

    /**
     * Writes into the caller's Bundle instead of a new one. The caller's keys therefore travel
     * with the event, and the Bundle is changed in place, so it must be non-null. danmuId is boxed
     * for PatchProxy only when isSupport is true.
     */
    public static void reportCommentDeleteButton(Bundle bundle, long danmuId, String danmuAuthorId, String userType) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoidFourRefs(bundle, Long.valueOf(danmuId), danmuAuthorId, userType, null, FeedLogHelper.class, "49")) {
            return;
        }
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);
        bundle.putString("user_type", userType);
        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_DELETE_BUTTON", bundle);
    }

    /**
     * Builds a fresh Bundle with status and user_type for a SENTENCE_DANMU_FOLD_BUTTON operation.
     */
    public static void reportSentenceDanmuFold(String status, String userType) {
        if (PatchProxy.applyVoidTwoRefs(status, userType, null, FeedLogHelper.class, "40")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("user_type", userType);
        KanasReporter.reportOperationTaskWithParams("SENTENCE_DANMU_FOLD_BUTTON", bundle);
    }

    /**
     * Adds danmu_id, danmu_author_id and user_type to the caller's Bundle in place, then reports a
     * COMMENT_PANEL_DANMU_BUBBLE exposure.
     */
    public static void reportCommentPanelDanmuBubble(Bundle bundle, long danmuId, String danmuAuthorId, String userType) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoidFourRefs(bundle, Long.valueOf(danmuId), danmuAuthorId, userType, null, FeedLogHelper.class, "46")) {
            return;
        }
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);
        bundle.putString("user_type", userType);
        KanasReporter.reportElementShowWithBundle("COMMENT_PANEL_DANMU_BUBBLE", bundle);
    }

    /**
     * tab_name is added only when the Bundle exists. A null Bundle is still passed on to
     * reportOperationTaskWithParams unchanged.
     */
    public static void reportTabButton(Bundle bubbleExposeBundle, String tabName) {
        if (PatchProxy.applyVoidTwoRefs(bubbleExposeBundle, tabName, null, FeedLogHelper.class, "37")) {
            return;
        }
        if (bubbleExposeBundle != null) {
            bubbleExposeBundle.putString("tab_name", tabName);
        }
        KanasReporter.reportOperationTaskWithParams("TAB_BUTTON", bubbleExposeBundle);
    }

    public static void reportDanmuButton(String status, String hasNew) {
        if (PatchProxy.applyVoidTwoRefs(status, hasNew, null, FeedLogHelper.class, "54")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("status", hasNew);
        KanasReporter.reportOperationTaskWithParams("DANMU_BUTTON", bundle);
    }

    /**
     * Builds a fresh Bundle with filter_name and user_type for a DANMU_FILTER_TAB_BUTTON
     * operation.
     */
    public static void reportDanmuFilterTab(String filterName, String userType) {
        if (PatchProxy.applyVoidTwoRefs(filterName, userType, null, FeedLogHelper.class, "38")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("filter_name", filterName);
        bundle.putString("user_type", userType);
        KanasReporter.reportOperationTaskWithParams("DANMU_FILTER_TAB_BUTTON", bundle);
    }

    /**
     * Adds to the caller's Bundle in place. pos is stored under danmu_from, and like_pos is fixed
     * to comment_panel_danmu, so every like sent through this method carries that value.
     */
    public static void reportDanmuLikeButton(Bundle bundle, long danmuId, String danmuAuthorId, String userType, String status, String pos) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoid(new Object[]{bundle, Long.valueOf(danmuId), danmuAuthorId, userType, status, pos}, null, FeedLogHelper.class, "51")) {
            return;
        }
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);
        bundle.putString("user_type", userType);
        bundle.putString("status", status);
        bundle.putString("danmu_from", pos);
        bundle.putString("like_pos", "comment_panel_danmu");
        KanasReporter.reportOperationTaskWithParams("DANMU_LIKE_BUTTON", bundle);
    }

    /**
     * Adds danmu_id, danmu_author_id and status to the caller's Bundle in place, with no
     * user_type, before a COMMENT_PANEL_DANMU_PICK_BUTTON operation.
     */
    public static void reportCommentPanelPickButton(Bundle bundle, long danmuId, String danmuAuthorId, String status) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoidFourRefs(bundle, Long.valueOf(danmuId), danmuAuthorId, status, null, FeedLogHelper.class, "50")) {
            return;
        }
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);
        bundle.putString("status", status);
        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_PICK_BUTTON", bundle);
    }

    /**
     * Same in-place pattern as the other comment-panel methods, with status placed first in the
     * argument list and the PatchProxy array.
     */
    public static void reportCommentPanelPlayButton(Bundle bundle, String status, long danmuId, String danmuAuthorId, String userType) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoid(new Object[]{bundle, status, Long.valueOf(danmuId), danmuAuthorId, userType}, null, FeedLogHelper.class, "47")) {
            return;
        }
        bundle.putString("status", status);
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);
        bundle.putString("user_type", userType);
        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_PLAY_BUTTON", bundle);
    }

    /**
     * Adds only danmu_id and danmu_author_id to the caller's Bundle before reporting the preview
     * tap.
     */
    public static void reportCommentPanelPreviewButton(Bundle bundle, long danmuId, String danmuAuthorId) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoidThreeRefs(bundle, Long.valueOf(danmuId), danmuAuthorId, null, FeedLogHelper.class, "48")) {
            return;
        }
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);
        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_PREVIEW_BUTTON", bundle);
    }

    /**
     * Builds a fresh Bundle holding only user_type.
     */
    public static void reportSingSentenceDanmuButton(String userType) {
        if (PatchProxy.applyVoidOneRefs(userType, null, FeedLogHelper.class, "39")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("user_type", userType);
        KanasReporter.reportOperationTaskWithParams("SING_SENTENCE_DANMU_BUTTON", bundle);
    }

    /**
     * Adds danmu_id, danmu_author_id and user_type to the caller's Bundle in place before a
     * COMMENT_PANEL_DANMU_COMMENT_ENTER_BUTTON operation.
     */
    public static void reportCommentEnterButton(Bundle bundle, long danmuId, String danmuAuthorId, String userType) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoidFourRefs(bundle, Long.valueOf(danmuId), danmuAuthorId, userType, null, FeedLogHelper.class, "52")) {
            return;
        }
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);
        bundle.putString("user_type", userType);
        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_COMMENT_ENTER_BUTTON", bundle);
    }

    public static void reportCommentSendButton(Bundle bundle, long danmuId, String danmuAuthorId, String userType) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoidFourRefs(bundle, Long.valueOf(danmuId), danmuAuthorId, userType, null, FeedLogHelper.class, "53")) {
            return;
        }
        // danmu_id and danmu_author_id are added only for a positive danmuId. An id of 0 or below
        // leaves both out, while user_type is always set. For example, danmuId 0 sends only
        // user_type plus the caller's own keys.
        if (danmuId > 0) {
            bundle.putLong("danmu_id", danmuId);
            bundle.putString("danmu_author_id", danmuAuthorId);
        }
        bundle.putString("user_type", userType);
        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_COMMENT_SEND_BUTTON", bundle);
    }

    /**
     * Passes the caller's Bundle through unchanged as a COMMENT_PANEL_HIDDEN exposure.
     */
    public static void reportCommentPanelHidden(Bundle bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, null, FeedLogHelper.class, "36")) {
            return;
        }
        KanasReporter.reportElementShowWithBundle("COMMENT_PANEL_HIDDEN", bundle);
    }

    /**
     * Passes the caller's Bundle through unchanged as a COMMENT_PANEL_SHOW exposure.
     */
    public static void reportCommentPanelShow(Bundle bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, null, FeedLogHelper.class, "35")) {
            return;
        }
        KanasReporter.reportElementShowWithBundle("COMMENT_PANEL_SHOW", bundle);
    }

    /**
     * The status argument is sent under the type key.
     */
    public static void reportCommentAreaCancelTop(String status) {
        if (PatchProxy.applyVoidOneRefs(status, null, FeedLogHelper.class, "42")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", status);
        KanasReporter.reportOperationTaskWithParams("COMMENT_AREA_CANCEL_TOP_BUTTON", bundle);
    }

    /**
     * The status argument is sent under the type key, mirroring reportCommentAreaCancelTop.
     */
    public static void reportCommentAreaPutTop(String status) {
        if (PatchProxy.applyVoidOneRefs(status, null, FeedLogHelper.class, "41")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", status);
        KanasReporter.reportOperationTaskWithParams("COMMENT_AREA_PUT_TOP_BUTTON", bundle);
    }

    /**
     * The event name comes from the caller, so one method serves any operation that needs only a
     * type parameter.
     */
    public static void reportDynamicEvent(String eventName, String type) {
        if (PatchProxy.applyVoidTwoRefs(eventName, type, null, FeedLogHelper.class, "45")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        KanasReporter.reportOperationTaskWithParams(eventName, bundle);
    }

    /**
     * Operation counterpart of logTopicEntrance with the same topic_id and topic_name keys. label
     * must be non-null.
     */
    public static void reportTopicEntrance(FeedActivityLabel label) {
        if (PatchProxy.applyVoidOneRefs(label, null, FeedLogHelper.class, "13")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("topic_id", label.id);
        bundle.putString("topic_name", label.text);
        KanasReporter.reportOperationTaskWithParams("TOPIC_ENTRANCE_BTN", bundle);
    }

    /**
     * Sends the same keys as reportTopicEntrance, but as a TOPIC_ENTRANCE_BTN exposure.
     */
    public static void logTopicEntrance(FeedActivityLabel label) {
        if (PatchProxy.applyVoidOneRefs(label, null, FeedLogHelper.class, "12")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("topic_id", label.id);
        bundle.putString("topic_name", label.text);
        KanasReporter.reportElementShowWithBundle("TOPIC_ENTRANCE_BTN", bundle);
    }

    /**
     * Maps arguments to keys by position: itemId to danmu_id, authorId to danmu_author_id, userId
     * to item_id, llsid to llsid, source to danmu_llsid, playStatus to op_danmu, swipe to
     * category_tab and interact to tag_tab. It reports these as a DANMU_CARD exposure.
     */
    public static void logDanmuCard(String itemId, String authorId, String userId, String llsid, String source, String playStatus, String swipe, String interact) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoid(new Object[]{itemId, authorId, userId, llsid, source, playStatus, swipe, interact}, null, FeedLogHelper.class, "22")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("danmu_id", itemId);
        bundle.putString("danmu_author_id", authorId);
        bundle.putString("item_id", userId);
        bundle.putString("llsid", llsid);
        bundle.putString("danmu_llsid", source);
        bundle.putString("op_danmu", playStatus);
        bundle.putString("category_tab", swipe);
        bundle.putString("tag_tab", interact);
        KanasReporter.reportElementShowWithBundle("DANMU_CARD", bundle);
    }

    /**
     * Same eight-key mapping as logDanmuCard, sent as a DANMU_CARD operation.
     */
    public static void reportDanmuCard(String itemId, String authorId, String userId, String llsid, String source, String playStatus, String swipe, String interact) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoid(new Object[]{itemId, authorId, userId, llsid, source, playStatus, swipe, interact}, null, FeedLogHelper.class, "23")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("danmu_id", itemId);
        bundle.putString("danmu_author_id", authorId);
        bundle.putString("item_id", userId);
        bundle.putString("llsid", llsid);
        bundle.putString("danmu_llsid", source);
        bundle.putString("op_danmu", playStatus);
        bundle.putString("category_tab", swipe);
        bundle.putString("tag_tab", interact);
        KanasReporter.reportOperationTaskWithParams("DANMU_CARD", bundle);
    }

    /**
     * Maps arguments by position: itemId to danmu_author_id, authorId to item_id, userId to llsid,
     * llsid to danmu_llsid, source to danmu_id, playStatus to pick_status and swipe to pos. It
     * reports these as a PICK_BUTTON exposure.
     */
    public static void reportPickButtonShow(String itemId, String authorId, String userId, String llsid, String source, String playStatus, String swipe) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoid(new Object[]{itemId, authorId, userId, llsid, source, playStatus, swipe}, null, FeedLogHelper.class, "24")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("danmu_author_id", itemId);
        bundle.putString("item_id", authorId);
        bundle.putString("llsid", userId);
        bundle.putString("danmu_llsid", llsid);
        bundle.putString("danmu_id", source);
        bundle.putString("pick_status", playStatus);
        bundle.putString("pos", swipe);
        KanasReporter.reportElementShowWithBundle("PICK_BUTTON", bundle);
    }

    /**
     * Ends with the same keys and values as reportPickButtonShow, sent as a PICK_BUTTON operation.
     */
    public static void reportPickButtonClick(String itemId, String authorId, String userId, String llsid, String source, String playStatus, String swipe) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoid(new Object[]{itemId, authorId, userId, llsid, source, playStatus, swipe}, null, FeedLogHelper.class, "25")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("danmu_author_id", itemId);
        bundle.putString("item_id", authorId);
        bundle.putString("llsid", userId);
        bundle.putString("danmu_author_id", itemId);
        bundle.putString("item_id", authorId);
        bundle.putString("danmu_llsid", llsid);
        bundle.putString("danmu_id", source);
        bundle.putString("pick_status", playStatus);
        bundle.putString("pos", swipe);
        KanasReporter.reportOperationTaskWithParams("PICK_BUTTON", bundle);
    }

    /**
     * Uses the same positional mapping as reportPickButtonShow for its first five arguments, with
     * playStatus going to pos. It reports a DANMU_ADJUST_BUTTON exposure.
     */
    public static void logDanmuAdjustButton(String itemId, String authorId, String userId, String llsid, String source, String playStatus) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoid(new Object[]{itemId, authorId, userId, llsid, source, playStatus}, null, FeedLogHelper.class, "26")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("danmu_author_id", itemId);
        bundle.putString("item_id", authorId);
        bundle.putString("llsid", userId);
        bundle.putString("danmu_llsid", llsid);
        bundle.putString("danmu_id", source);
        bundle.putString("pos", playStatus);
        KanasReporter.reportElementShowWithBundle("DANMU_ADJUST_BUTTON", bundle);
    }

    /**
     * Ends with the same keys and values as logDanmuAdjustButton, sent as a DANMU_ADJUST_BUTTON
     * operation.
     */
    public static void reportDanmuAdjustButton(String itemId, String authorId, String userId, String llsid, String source, String playStatus) {
        if (PatchProxy.isSupport(FeedLogHelper.class) && PatchProxy.applyVoid(new Object[]{itemId, authorId, userId, llsid, source, playStatus}, null, FeedLogHelper.class, "27")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("danmu_author_id", itemId);
        bundle.putString("item_id", authorId);
        bundle.putString("llsid", userId);
        bundle.putString("danmu_author_id", itemId);
        bundle.putString("item_id", authorId);
        bundle.putString("danmu_llsid", llsid);
        bundle.putString("danmu_id", source);
        bundle.putString("pos", playStatus);
        KanasReporter.reportOperationTaskWithParams("DANMU_ADJUST_BUTTON", bundle);
    }

    public static void reportLeadToastBubbleSimple(String bubbleType) {
        if (PatchProxy.applyVoidOneRefs(bubbleType, null, FeedLogHelper.class, "32")) {
            return;
        }
        // Passes a null musicId, which TextUtils.isEmpty treats as empty, so no music_id key is
        // sent.
        reportLeadToastBubble(bubbleType, null);
    }

    public static void reportLeadToastBubble(String bubbleType, String musicId) {
        if (PatchProxy.applyVoidTwoRefs(bubbleType, musicId, null, FeedLogHelper.class, "33")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("bubble_type", bubbleType);
        // music_id is added only when non-empty; bubble_type is always present.
        if (!TextUtils.isEmpty(musicId)) {
            bundle.putString("music_id", musicId);
        }
        KanasReporter.reportElementShowWithBundle("LEAD_TOAST_BUBBLE", bundle);
    }

    /**
     * click_area is the only parameter of the EMPTY_DANMU_POPUP operation.
     */
    public static void reportEmptyDanmuPopup(String clickArea) {
        if (PatchProxy.applyVoidOneRefs(clickArea, null, FeedLogHelper.class, "21")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("click_area", clickArea);
        KanasReporter.reportOperationTaskWithParams("EMPTY_DANMU_POPUP", bundle);
    }

    public static void logEmptyDanmuPopup() {
        // With no arguments, PatchProxy.applyVoid receives null as its argument array.
        if (PatchProxy.applyVoid(null, null, FeedLogHelper.class, "20")) {
            return;
        }
        // The exposure carries a new empty Bundle.
        KanasReporter.reportElementShowWithBundle("EMPTY_DANMU_POPUP", new Bundle());
    }

    /**
     * Exposure side of the REPLACE_TOP_POPUP pair, carrying only type.
     */
    public static void reportReplaceTopPopupShow(String type) {
        if (PatchProxy.applyVoidOneRefs(type, null, FeedLogHelper.class, "43")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        KanasReporter.reportElementShowWithBundle("REPLACE_TOP_POPUP", bundle);
    }

    /**
     * Click side of the pair: status is sent under type and pos under click_area.
     */
    public static void reportReplaceTopPopupClick(String status, String pos) {
        if (PatchProxy.applyVoidTwoRefs(status, pos, null, FeedLogHelper.class, "44")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", status);
        bundle.putString("click_area", pos);
        KanasReporter.reportOperationTaskWithParams("REPLACE_TOP_POPUP", bundle);
    }

    /**
     * Positions read by reportUserHead, reportUserHeadWithItem and reportFollowButton, each mapped
     * to a pos string there. reportFollowButton has no branch for ITEM_SOLITARIE_POPUP.
     */
    public enum PosType {
        KNOW_USER,
        ITEM_FEED,
        ITEM_SOLITARIE_POPUP
    }

    /**
     * Checks the content author first, so if authorId is the current user the role is video_author
     * even when that user also wrote the comment. Otherwise the role is danmu_author when
     * commentItem.userId matches the current user, and other if not. TextUtils.equals treats two
     * nulls as equal. commentItem must be non-null whenever the first check fails. For example,
     * with current user 42, authorId 7 and comment userId 42, the result is danmu_author.
     */
    public static String getCommentRole(String authorId, CommentItem commentItem) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(authorId, commentItem, null, FeedLogHelper.class, "55");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (String) applyTwoRefs;
        }
        if (TextUtils.equals(authorId, ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())) {
            return "video_author";
        }
        return TextUtils.equals(commentItem.userId, ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId()) ? "danmu_author" : "other";
    }

    public static String getWhaleCommentRole(WhaleComment comment) {
        Object applyOneRefs = PatchProxy.applyOneRefs(comment, null, FeedLogHelper.class, "56");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // Uses the comment's own role type instead of comparing ids. PRODUCT_OWNER maps to
        // video_author, COMMENT_OWNER to danmu_author, and anything else, including null, to
        // other.
        WhaleComment.CommentRoleType commentRoleType = comment.getCommentRoleType();
        return commentRoleType == WhaleComment.CommentRoleType.PRODUCT_OWNER ? "video_author" : commentRoleType == WhaleComment.CommentRoleType.COMMENT_OWNER ? "danmu_author" : "other";
    }

    public static String getCommentSource(CommentItem comment) {
        Object applyOneRefs = PatchProxy.applyOneRefs(comment, null, FeedLogHelper.class, "58");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // A null comment or null danmuInfo falls through to author. isPicked() is checked before
        // danmuSource, so a picked danmu with danmuSource 1 still reports author_pick.
        if (comment != null && comment.danmuInfo != null) {
            if (comment.danmuInfo.isPicked()) {
                return "author_pick";
            }
            if (comment.danmuInfo.danmuSource == 1) {
                return "danmu_manghe";
            }
        }
        return "author";
    }

    public static String getVoiceBarrageSource(VoiceBarrage barrage) {
        Object applyOneRefs = PatchProxy.applyOneRefs(barrage, null, FeedLogHelper.class, "57");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // The order here is the reverse of getCommentSource: danmuSource 1 returns danmu_manghe
        // even for a picked barrage. Otherwise isPicked() chooses between author_pick and author.
        // barrage itself must be non-null, though a null getBarrageInfo() is tolerated.
        if (barrage.getBarrageInfo() != null && barrage.getBarrageInfo().danmuSource == 1) {
            return "danmu_manghe";
        }
        return barrage.isPicked() ? "author_pick" : "author";
    }

    public static void reportItemCardTabClick(String tabName, FeedInfo info) {
        // The usual early return is inverted: the body runs only when PatchProxy does not handle
        // the call. The ITEM_CARD operation carries only tab_name, item_id, llsid, cid and
        // data_type, without the author, counts or solitaire keys of reportItemCardClick.
        if (!PatchProxy.applyVoidTwoRefs(tabName, info, null, FeedLogHelper.class, "59")) {
            Bundle bundle = new Bundle();
            bundle.putString("tab_name", tabName);
            bundle.putString("item_id", info.getItemId());
            bundle.putString("llsid", info.getLlsid());
            bundle.putString("cid", info.cid);
            bundle.putInt("data_type", info.getDataType());
            KanasReporter.reportOperationTaskWithParams("ITEM_CARD", bundle);
        }
    }
}
