/*
 * Builds Android Bundle parameter sets for feed, item-card, user, comment-panel and barrage
 * analytics events and hands each one to KanasReporter. Show events go to
 * reportElementShowWithBundle and click or operation events go to reportOperationTaskWithParams,
 * often under the same element name for both. Most methods fill a new Bundle, but the
 * comment-panel barrage methods write into a Bundle the caller passes in, so the added keys stay
 * on that caller-owned object. buildAuthorBundle and putSolitarieFields supply shared fields, and
 * the source and role helpers return label strings for callers to put into bundles. Every member
 * is static and the class holds no state.
 */
package com.zalmevik.feed.main.common.track;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleComment;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import service.ServiceLocator;

import app.analytics.KanasReporter;

import app.bridge6.UserProfileProvider;

public class FeedLogHelper {

    /**
     * Chooses the "pos" value: KNOW_USER gives follow_reco_may_know, ITEM_FEED gives item_card and
     * ITEM_SOLITARIE_POPUP gives solitarie_popup in both user-head methods, while
     * logFollowButtonEvent maps only the first two.
     */
    public enum PosType {
        KNOW_USER,
        ITEM_FEED,
        ITEM_SOLITARIE_POPUP,
    }

    /**
     * Click counterpart of logReplaceTopPopupShow; both use the REPLACE_TOP_POPUP name, and only
     * this one adds click_area.
     */
    public static void logReplaceTopPopupClick(String type, String clickArea) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("click_area", clickArea);

        KanasReporter.reportOperationTaskWithParams("REPLACE_TOP_POPUP", bundle);
    }

    public static void logReplaceTopPopupShow(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);

        KanasReporter.reportElementShowWithBundle("REPLACE_TOP_POPUP", bundle);
    }

    /**
     * A true close reports a CLOSE_RECO_FRIEND_BUTTON operation and a false one a USER_CARD show;
     * both branches build the same author bundle, so authorInfo must be non-null either way.
     */
    public static void logUserCardShowOrClose(boolean close, String from, AuthorInfo authorInfo) {
        if (close) {
            KanasReporter.reportOperationTaskWithParams("CLOSE_RECO_FRIEND_BUTTON", buildAuthorBundle(authorInfo, from));
        } else {
            KanasReporter.reportElementShowWithBundle("USER_CARD", buildAuthorBundle(authorInfo, from));
        }
    }

    /**
     * Shared author fields for user-card, user-head and follow events; a null info throws
     * NullPointerException at getId(), while null strings are stored as null values, which Bundle
     * accepts.
     */
    public static Bundle buildAuthorBundle(AuthorInfo info, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("author_id", info.getId());
        bundle.putString("cid", info.cid);
        bundle.putString("llsid", info.llsid);
        bundle.putInt("reco_reason_type", info.recoReasonType);
        return bundle;
    }

    /**
     * item展示时调用
     */
    public static void logDouItemCardShow(String from, FeedInfo feedInfo, int topicCount) {
        // The item-card show payload; logItemCardClick builds the same fields in the same order
        // and adds click_area and an optional tab_name.
        Bundle bundle = new Bundle();
        // Runs first, so any later put of the same key replaces what it wrote.
        putSolitarieFields(bundle, feedInfo);
        bundle.putString("from", from);
        // Author id and relationship are sent only when author info exists, so cards without an
        // author still log with no author keys.
        if (feedInfo.getAuthorInfo() != null) {
            bundle.putString("author_id", feedInfo.getAuthorInfo().getId());
            bundle.putInt("relationship", feedInfo.getAuthorRelationship());
        }
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        // at_count is the size of userAtMarkInfos, or 0 when that list is null, so the key is
        // always present as an int.
        if (feedInfo.userAtMarkInfos!=null){
            bundle.putInt("at_count", feedInfo.userAtMarkInfos.size());
        }else {
            bundle.putInt("at_count",0);
        }
        bundle.putInt("topic_count", topicCount);
        bundle.putInt("data_type", feedInfo.getDataType());
        bundle.putString("cid", feedInfo.cid);
        // This put replaces the is_solitaire value putSolitarieFields wrote, because a Bundle
        // keeps the last value per key. It is 1 only when createType equals 10;
        // solitarie_limit_condition from the helper stays.
        bundle.putInt("is_solitaire", feedInfo.createType == 10 ? 1 : 0);

        KanasReporter.reportElementShowWithBundle("ITEM_CARD", bundle);
    }

    /**
     * clickArea is always stored, even when null; topicCount is passed in by the caller and not
     * read from feedInfo.
     */
    public static void logItemCardClick(String from, FeedInfo feedInfo, String clickArea, String tabName, int topicCount) {
        Bundle bundle = new Bundle();
        putSolitarieFields(bundle, feedInfo);
        bundle.putString("from", from);
        if (feedInfo.getAuthorInfo() != null) {
            bundle.putString("author_id", feedInfo.getAuthorInfo().getId());
            bundle.putInt("relationship", feedInfo.getAuthorRelationship());
        }
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        if (feedInfo.userAtMarkInfos!=null){
            bundle.putInt("at_count", feedInfo.userAtMarkInfos.size());
        }else {
            bundle.putInt("at_count",0);
        }
        bundle.putInt("topic_count", topicCount);
        bundle.putInt("data_type", feedInfo.getDataType());
        bundle.putString("cid", feedInfo.cid);
        bundle.putString("click_area", clickArea);
        // TextUtils.isEmpty is true for null and "", so for either of them the tab_name key is
        // left out instead of being sent empty.
        if (!TextUtils.isEmpty(tabName)) {
            bundle.putString("tab_name", tabName);
        }
        // As in the show method, this replaces the is_solitaire value that putSolitarieFields
        // wrote at the top.
        bundle.putInt("is_solitaire", feedInfo.createType == 10 ? 1 : 0);

        KanasReporter.reportOperationTaskWithParams("ITEM_CARD", bundle);
    }

    /**
     * 一起拍事件参数：
     * 1：is_solitaire          是否是一起拍  0-否 1-是
     * 2：solitarie_limit_condition
     * all：允许所有人接龙
     * my_follow：允许我关注的人接龙
     * my_follow_my_fan：允许互关的人接龙
     */
    public static void putSolitarieFields(Bundle bundle, FeedInfo feedInfo) {
        // is_solitaire here follows isChains(); callers that write is_solitaire again afterwards
        // replace this value.
        bundle.putInt("is_solitaire", feedInfo.isChains() ? 1 : 0);
        if (feedInfo.isChains()) {
            // When isChains() is true, getSequencedVoiceVO() is dereferenced without a check, so
            // chain feeds must carry that object.
            int permitType = feedInfo.getSequencedVoiceVO().getPermitType();
            // Maps permitType 0 to all, 1 to my_follow and 2 to my_follow_my_fan; any other value,
            // for example 3, stores an empty string and not a missing key.
            bundle.putString("solitarie_limit_condition", permitType == 0 ? "all" : (permitType == 1) ? "my_follow" : (permitType == 2) ? "my_follow_my_fan" : "");
        }
    }

    /**
     * Unlike the other card loggers it reads getAuthorInfo().getId() with no null check, so it
     * needs a non-null author and throws NullPointerException otherwise. It sends tab_name even
     * when null and does not call putSolitarieFields.
     */
    public static void logAuthorItemCardShow(String from, FeedInfo feedInfo, int topicCount,String tabName) {
        Bundle bundle = new Bundle();
        bundle.putString("tab_name",tabName);
        bundle.putString("from", from);
        bundle.putString("author_id", feedInfo.getAuthorInfo().getId());
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        if (feedInfo.userAtMarkInfos!=null){
            bundle.putInt("at_count", feedInfo.userAtMarkInfos.size());
        }else {
            bundle.putInt("at_count",0);
        }
        bundle.putInt("topic_count", topicCount);
        bundle.putInt("data_type", feedInfo.getDataType());
        bundle.putString("cid", feedInfo.cid);
        bundle.putInt("relationship", feedInfo.getAuthorRelationship());
        // is_solitaire is 1 only for createType 10, with no solitarie_limit_condition key.
        bundle.putInt("is_solitaire", feedInfo.createType == 10 ? 1 : 0);

        KanasReporter.reportElementShowWithBundle("ITEM_CARD", bundle);
    }

    /**
     * Sends an empty Bundle; the event name alone identifies it.
     */
    public static void logSuccessPublishShow() {
        Bundle bundle = new Bundle();
        KanasReporter.reportElementShowWithBundle("SUCCESS_PUBLISH", bundle);
    }

    /**
     * Show and click for the room entrance both carry only room_id.
     */
    public static void logRoomEntranceButtonClick(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomId);
        KanasReporter.reportOperationTaskWithParams("ROOM_ENTRANCE_BUTTON", bundle);
    }

    public static void logRoomEntranceButtonShow(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomId);
        KanasReporter.reportElementShowWithBundle("ROOM_ENTRANCE_BUTTON", bundle);
    }

    /**
     * cid is read from the public field and llsid through its getter, matching the other feed
     * loggers.
     */
    public static void logLookMoreButtonClick(String from, FeedInfo feedInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("cid", feedInfo.cid);
        bundle.putString("llsid", feedInfo.getLlsid());

        KanasReporter.reportOperationTaskWithParams("LOOK_MORE_BUTTON", bundle);
    }

    /**
     * A posType of null or any unmatched value leaves pos out; click picks an operation report and
     * otherwise a show report, both named USER_HEAD.
     */
    public static void logUserHeadEvent(boolean click, AuthorInfo authorInfo, String from, PosType posType) {
        Bundle bundle = buildAuthorBundle(authorInfo, from);
        if (posType == PosType.KNOW_USER) {
            bundle.putString("pos", "follow_reco_may_know");
        } else if (posType == PosType.ITEM_FEED) {
            bundle.putString("pos", "item_card");
        } else if (posType == PosType.ITEM_SOLITARIE_POPUP) {
            bundle.putString("pos", "solitarie_popup");
        }
        if (click) {
            KanasReporter.reportOperationTaskWithParams("USER_HEAD", bundle);
        } else {
            KanasReporter.reportElementShowWithBundle("USER_HEAD", bundle);
        }
    }

    /**
     * Same pos mapping as logUserHeadEvent, plus item_id added after the author fields, so both
     * events share the USER_HEAD name and differ only by that key.
     */
    public static void logItemUserHeadEvent(boolean click, String itemId, AuthorInfo authorInfo, String from, PosType posType) {
        Bundle bundle = buildAuthorBundle(authorInfo, from);
        if (posType == PosType.KNOW_USER) {
            bundle.putString("pos", "follow_reco_may_know");
        } else if (posType == PosType.ITEM_FEED) {
            bundle.putString("pos", "item_card");
        } else if (posType == PosType.ITEM_SOLITARIE_POPUP) {
            bundle.putString("pos", "solitarie_popup");
        }
        bundle.putString("item_id", itemId);
        if (click) {
            KanasReporter.reportOperationTaskWithParams("USER_HEAD", bundle);
        } else {
            KanasReporter.reportElementShowWithBundle("USER_HEAD", bundle);

        }
    }

    public static void logUserCardClick(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        KanasReporter.reportOperationTaskWithParams("USER_CARD", bundle);
    }

    /**
     * 推荐理由展示
     */
    public static void logRecoReasonItemShow(FeedInfo feedInfo) {
        // Reads recoReason and recoReasonType straight from the feed's fields, so a null reason is
        // sent as a null value.
        Bundle bundle = new Bundle();
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        bundle.putString("reason", feedInfo.recoReason);
        bundle.putInt("reco_reason_type", feedInfo.recoReasonType);
        KanasReporter.reportElementShowWithBundle("RECO_REASON_ITEM", bundle);
    }

    /**
     * 关注按钮状态展示点击事件
     */
    @Deprecated
    public static void logFollowButtonEvent(boolean click, AuthorInfo authorInfo, int preRelation, boolean follow, String from, PosType posType) {
        // Only KNOW_USER and ITEM_FEED set pos; ITEM_SOLITARIE_POPUP or null leave it out.
        Bundle bundle = buildAuthorBundle(authorInfo, from);
        if (posType == PosType.KNOW_USER) {
            bundle.putString("pos", "follow_reco_may_know");
        } else if (posType == PosType.ITEM_FEED) {
            bundle.putString("pos", "item_card");
        }
        // The label is inverted between the two branches. With follow true, a click sends unfollow
        // and a show sends follow; with follow false, a click sends follow and a show sends
        // unfollow.
        if (click) {
            bundle.putString("is_follow", follow ? "unfollow" : "follow");
        } else {
            bundle.putString("is_follow", !follow ? "unfollow" : "follow");
        }
        // status is always 0, and relationship is the preRelation argument and not anything from
        // authorInfo.
        bundle.putInt("status", 0);
        bundle.putInt("relationship", preRelation);
        if (click) {
            KanasReporter.reportOperationTaskWithParams("BUTTON_FOLLOW", bundle);
        } else {
            KanasReporter.reportElementShowWithBundle("BUTTON_FOLLOW", bundle);
        }
    }

    /**
     * A null bundle skips the tab_name put but is still reported, so the event then goes out with
     * no parameters from this method.
     */
    public static void logTabButtonClick(Bundle bundle, String tabName) {
        if (bundle != null) {
            bundle.putString("tab_name", tabName);
        }
        KanasReporter.reportOperationTaskWithParams("TAB_BUTTON", bundle);
    }

    /**
     * Both comment-panel events pass the caller's Bundle through unchanged; the caller decides
     * every key.
     */
    public static void logCommentPanelShow(Bundle bundle) {
        KanasReporter.reportElementShowWithBundle("COMMENT_PANEL_SHOW", bundle);
    }

    public static void logCommentPanelHiddenShow(Bundle bundle) {
        KanasReporter.reportElementShowWithBundle("COMMENT_PANEL_HIDDEN", bundle);
    }

    /**
     * Put-top and cancel-top share the single "type" key and differ only in event name.
     */
    public static void logCommentAreaPutTopClick(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        KanasReporter.reportOperationTaskWithParams("COMMENT_AREA_PUT_TOP_BUTTON", bundle);
    }

    public static void logCommentAreaCancelTopClick(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        KanasReporter.reportOperationTaskWithParams("COMMENT_AREA_CANCEL_TOP_BUTTON", bundle);
    }

    /**
     * Only status is put into the bundle.
     */
    public static void logDanmuButtonClick(String tag, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        KanasReporter.reportOperationTaskWithParams("DANMU_BUTTON", bundle);
    }

    /**
     * Writes into the caller's bundle, so a null bundle throws NullPointerException and the
     * caller's object keeps these keys afterwards. like_pos is fixed to comment_panel_danmu.
     */
    public static void logDanmuLikeClick(Bundle bundle, long danmuId, String danmuAuthorId, String userType, String status, String danmuFrom) {
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);
        bundle.putString("user_type", userType);
        bundle.putString("status", status);
        bundle.putString("danmu_from", danmuFrom);
        bundle.putString("like_pos", "comment_panel_danmu");
        KanasReporter.reportOperationTaskWithParams("DANMU_LIKE_BUTTON", bundle);
    }

    /**
     * Passes a null musicId, which the isEmpty check below turns into a payload without music_id.
     */
    public static void logLeadToastBubbleShowSimple(String bubbleType) {
        logLeadToastBubbleShow(bubbleType, null);
    }

    /**
     * music_id is added only when non-empty; bubble_type is always stored, even if null.
     */
    public static void logLeadToastBubbleShow(String bubbleType, String musicId) {
        Bundle bundle = new Bundle();
        bundle.putString("bubble_type", bubbleType);
        if (!TextUtils.isEmpty(musicId)) {
            bundle.putString("music_id", musicId);
        }
        KanasReporter.reportElementShowWithBundle("LEAD_TOAST_BUBBLE", bundle);
    }

    /**
     * Here the barrage id is stored as a String, while the comment-panel methods store danmu_id as
     * a long.
     */
    public static void logDanmuAdjustButtonShow(String author_id, String itemId, String llsid, String danmuLlsid, String danmuId, String pos) {
        Bundle bundle = new Bundle();
        bundle.putString("danmu_author_id", author_id);
        bundle.putString("item_id", itemId);
        bundle.putString("llsid", llsid);
        bundle.putString("danmu_llsid", danmuLlsid);
        bundle.putString("danmu_id", danmuId);
        bundle.putString("pos", pos);
        KanasReporter.reportElementShowWithBundle("DANMU_ADJUST_BUTTON", bundle);
    }

    /**
     * Carries the same keys as logDanmuAdjustButtonShow and is reported as an operation under
     * DANMU_ADJUST_BUTTON.
     */
    public static void logDanmuAdjustButtonClick(String author_id, String itemId, String llsid, String danmuLlsid, String danmuId, String pos) {
        Bundle bundle = new Bundle();
        bundle.putString("danmu_author_id", author_id);
        bundle.putString("item_id", itemId);
        bundle.putString("llsid", llsid);

        bundle.putString("danmu_author_id", author_id);
        bundle.putString("item_id", itemId);
        bundle.putString("danmu_llsid", danmuLlsid);
        bundle.putString("danmu_id", danmuId);
        bundle.putString("pos", pos);
        KanasReporter.reportOperationTaskWithParams("DANMU_ADJUST_BUTTON", bundle);
    }

    /**
     * Carries the same keys as logPickButtonShow, pick_status included, and is reported as an
     * operation under PICK_BUTTON.
     */
    public static void logPickButtonClick(String author_id, String itemId, String llsid, String danmuLlsid, String danmuId, String pickStatus, String pos) {
        Bundle bundle = new Bundle();
        bundle.putString("danmu_author_id", author_id);
        bundle.putString("item_id", itemId);
        bundle.putString("llsid", llsid);

        bundle.putString("danmu_author_id", author_id);
        bundle.putString("item_id", itemId);
        bundle.putString("danmu_llsid", danmuLlsid);
        bundle.putString("danmu_id", danmuId);
        bundle.putString("pick_status", pickStatus);
        bundle.putString("pos", pos);
        KanasReporter.reportOperationTaskWithParams("PICK_BUTTON", bundle);
    }

    public static void logPickButtonShow(String author_id, String itemId, String llsid, String danmuLlsid, String danmuId, String pickStatus, String pos) {
        Bundle bundle = new Bundle();
        bundle.putString("danmu_author_id", author_id);
        bundle.putString("item_id", itemId);
        bundle.putString("llsid", llsid);
        bundle.putString("danmu_llsid", danmuLlsid);
        bundle.putString("danmu_id", danmuId);
        bundle.putString("pick_status", pickStatus);
        bundle.putString("pos", pos);
        KanasReporter.reportElementShowWithBundle("PICK_BUTTON", bundle);
    }

    /**
     * Carries the same eight keys as logDanmuCardShow; the two differ only in the reporter call.
     */
    public static void logDanmuCardClick(String danmuId, String danmuAuthorId, String itemId, String llsid, String danmuLlsid, String opDanmu, String categoryTab, String tagTab) {
        Bundle bundle = new Bundle();
        bundle.putString("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);
        bundle.putString("item_id", itemId);
        bundle.putString("llsid", llsid);
        bundle.putString("danmu_llsid", danmuLlsid);
        bundle.putString("op_danmu", opDanmu);
        bundle.putString("category_tab", categoryTab);
        bundle.putString("tag_tab", tagTab);
        KanasReporter.reportOperationTaskWithParams("DANMU_CARD", bundle);
    }

    public static void logDanmuCardShow(String danmuId, String danmuAuthorId, String itemId, String llsid, String danmuLlsid, String opDanmu, String categoryTab, String tagTab) {
        Bundle bundle = new Bundle();
        bundle.putString("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);
        bundle.putString("item_id", itemId);
        bundle.putString("llsid", llsid);
        bundle.putString("danmu_llsid", danmuLlsid);
        bundle.putString("op_danmu", opDanmu);
        bundle.putString("category_tab", categoryTab);
        bundle.putString("tag_tab", tagTab);
        KanasReporter.reportElementShowWithBundle("DANMU_CARD", bundle);
    }

    /**
     * The show counterpart below sends a fresh empty Bundle, so only the click carries click_area.
     */
    public static void logEmptyDanmuPopupClick(String clickArea) {
        Bundle bundle = new Bundle();
        bundle.putString("click_area", clickArea);
        KanasReporter.reportOperationTaskWithParams("EMPTY_DANMU_POPUP", bundle);
    }

    public static void logEmptyDanmuPopupShow() {
        KanasReporter.reportElementShowWithBundle("EMPTY_DANMU_POPUP", new Bundle());
    }

    /**
     * kvideo_id and from are stored as given, with no empty check.
     */
    public static void logSourceFeedKvideoDetailsShow(String from, String kvideoId) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("kvideo_id", kvideoId);
        KanasReporter.reportElementShowWithBundle("SOURCE_FEED_KVIDEO_DETAILS", bundle);
    }

    /**
     * pos is supplied by the caller here, not derived from PosType.
     */
    public static void logGrabWheatSolitarieButtonClick(String pos) {
        Bundle bundle = new Bundle();
        bundle.putString("pos", pos);
        KanasReporter.reportOperationTaskWithParams("GRAB_WHEAT_SOLITARIE_BUTTON", bundle);
    }

    /**
     * Adds keys to the caller's bundle, which must be non-null; danmuId is stored as a long.
     */
    public static void logCommentPanelDanmuDeleteClick(Bundle bundle, long danmuId, String danmuAuthorId, String userType) {
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);
        bundle.putString("user_type", userType);
        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_DELETE_BUTTON", bundle);
    }

    /**
     * Both arguments are stored even when null.
     */
    public static void logSentenceDanmuFoldClick(String status, String userType) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("user_type", userType);

        KanasReporter.reportOperationTaskWithParams("SENTENCE_DANMU_FOLD_BUTTON", bundle);
    }

    /**
     * Same caller-bundle contract as the delete method: the keys are added to the passed object
     * before it is reported.
     */
    public static void logCommentPanelDanmuBubbleShow(Bundle bundle, long danmuId, String danmuAuthorId, String userType) {
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);
        bundle.putString("user_type", userType);
        KanasReporter.reportElementShowWithBundle("COMMENT_PANEL_DANMU_BUBBLE", bundle);
    }

    /**
     * Caller's bundle gains danmu_id, danmu_author_id and user_type before the report.
     */
    public static void logCommentPanelDanmuCommentEnterClick(Bundle bundle, long danmuId, String danmuAuthorId, String userType) {
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);
        bundle.putString("user_type", userType);

        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_COMMENT_ENTER_BUTTON", bundle);
    }

    /**
     * Barrage id and author are added only when danmuId is positive; 0 or a negative id sends just
     * user_type, so the author key is dropped along with the id.
     */
    public static void logCommentPanelDanmuCommentSendClick(Bundle bundle, long danmuId, String danmuAuthorId, String userType) {
        if (danmuId > 0) {
            bundle.putLong("danmu_id", danmuId);
            bundle.putString("danmu_author_id", danmuAuthorId);
        }
        bundle.putString("user_type", userType);

        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_COMMENT_SEND_BUTTON", bundle);
    }

    /**
     * Builds its own Bundle, unlike the neighbouring comment-panel methods.
     */
    public static void logDanmuFilterTabClick(String filterName, String userType) {
        Bundle bundle = new Bundle();
        bundle.putString("filter_name", filterName);
        bundle.putString("user_type", userType);

        KanasReporter.reportOperationTaskWithParams("DANMU_FILTER_TAB_BUTTON", bundle);
    }

    /**
     * Here status is the fourth argument and there is no user_type key.
     */
    public static void logCommentPanelDanmuPickClick(Bundle bundle, long danmuId, String danmuAuthorId, String status) {
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);
        bundle.putString("status", status);

        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_PICK_BUTTON", bundle);
    }

    /**
     * Adds only the barrage id and author to the caller's bundle.
     */
    public static void logCommentPanelDanmuPreviewClick(Bundle bundle, long danmuId, String danmuAuthorId) {
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);

        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_PREVIEW_BUTTON", bundle);
    }

    /**
     * Only user_type is sent.
     */
    public static void logSingSentenceDanmuClick(String userType) {
        Bundle bundle = new Bundle();
        bundle.putString("user_type", userType);

        KanasReporter.reportOperationTaskWithParams("SING_SENTENCE_DANMU_BUTTON", bundle);
    }

    /**
     * status is added before the id fields; every key goes into the caller's bundle.
     */
    public static void logCommentPanelDanmuPlayClick(Bundle bundle, String status, long danmuId, String danmuAuthorId, String userType) {
        bundle.putString("status", status);
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuAuthorId);
        bundle.putString("user_type", userType);
        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_PLAY_BUTTON", bundle);
    }

    /**
     * danmuSource 1 is checked before isPicked. A picked barrage whose info has danmuSource 1
     * gives danmu_manghe, a picked one with another source gives author_pick, and a null
     * getBarrageInfo() skips straight to the picked check.
     */
    public static String getBarrageSource(VoiceBarrage danmu) {
        if (danmu.getBarrageInfo() != null && danmu.getBarrageInfo().danmuSource == 1) {
            return "danmu_manghe";
        } else if (danmu.isPicked()) {
            return "author_pick";
        } else {
            return "author";
        }
    }

    /**
     * The order is the reverse of getBarrageSource: isPicked wins over danmuSource 1, so a picked
     * item with source 1 gives author_pick. A null item or null danmuInfo yields the default
     * author.
     */
    public static String getCommentItemSource(CommentItem commentItem) {
        String commentSource = "author";
        if (commentItem != null && commentItem.danmuInfo != null) {
            if (commentItem.danmuInfo.isPicked()) {
                commentSource = "author_pick";
            } else if (commentItem.danmuInfo.danmuSource == 1) {
                commentSource = "danmu_manghe";
            }
        }
        return commentSource;
    }

    /**
     * Any role type other than PRODUCT_OWNER or COMMENT_OWNER, null included, maps to other; a
     * null whaleComment throws NullPointerException.
     */
    public static String getWhaleCommentRole(WhaleComment whaleComment) {
        WhaleComment.CommentRoleType commentRoleType = whaleComment.getCommentRoleType();
        String role;
        if (commentRoleType == WhaleComment.CommentRoleType.PRODUCT_OWNER) {
            role = "video_author";
        } else if (commentRoleType == WhaleComment.CommentRoleType.COMMENT_OWNER) {
            role = "danmu_author";
        } else {
            role = "other";
        }
        return role;
    }

    /**
     * The video-owner check runs first, so a current user who owns both the video and the comment
     * is labelled video_author. TextUtils.equals treats two nulls as equal, so a null owner id and
     * a null current user id also give video_author.
     */
    public static String getCommentUserRole(String videoOwnerId, CommentItem commentItem) {
        String role = "other";
        if (TextUtils.equals(videoOwnerId, ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())) {
            role = "video_author";
        } else if (TextUtils.equals(commentItem.userId, ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())) {
            role = "danmu_author";
        }
        return role;
    }

    /**
     * item_id, llsid and cid are each added only when non-empty, and text is always stored;
     * feedInfo itself must be non-null.
     */
    public static void logActivityEntranceButtonClick(String activityType, FeedInfo feedInfo, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", activityType);
        if (!TextUtils.isEmpty(feedInfo.getItemId())) {
            bundle.putString("item_id", feedInfo.getItemId());
        }
        if (!TextUtils.isEmpty(feedInfo.getLlsid())) {
            bundle.putString("llsid", feedInfo.getLlsid());
        }
        if (!TextUtils.isEmpty(feedInfo.cid)) {
            bundle.putString("cid", feedInfo.cid);
        }
        bundle.putString("text", text);

        KanasReporter.reportOperationTaskWithParams("ACTIVITY_ENTRANCE_BUTTON", bundle);
    }

    /**
     * Same optional-key rules as the click version, reported as a show.
     */
    public static void logActivityEntranceButtonShow(String activityType, FeedInfo feedInfo, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", activityType);
        if (!TextUtils.isEmpty(feedInfo.getItemId())) {
            bundle.putString("item_id", feedInfo.getItemId());
        }
        if (!TextUtils.isEmpty(feedInfo.getLlsid())) {
            bundle.putString("llsid", feedInfo.getLlsid());
        }
        if (!TextUtils.isEmpty(feedInfo.cid)) {
            bundle.putString("cid", feedInfo.cid);
        }
        bundle.putString("text", text);

        KanasReporter.reportElementShowWithBundle("ACTIVITY_ENTRANCE_BUTTON", bundle);
    }

    /**
     * The caller supplies the event name, and userType is stored under the key "type", not
     * "user_type".
     */
    public static void logEventClick(String eventName, String userType) {
        Bundle bundle = new Bundle();
        bundle.putString("type", userType);
        KanasReporter.reportOperationTaskWithParams(eventName, bundle);
    }
}
