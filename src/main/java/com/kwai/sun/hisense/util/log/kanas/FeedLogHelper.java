/*
 * Turns feed, danmu, comment and author UI actions into analytics events under fixed event names.
 * Most helpers build a fresh Bundle on each call, but the helpers that take a Bundle argument
 * write into that bundle and so change the caller's object. Shared builders keep common fields
 * consistent: buildAuthorBundle starts the follow, user-head and reco-friend events, and
 * putSolitarieInfo adds chain fields to the favorite and item-card events. The get...Source and
 * get...Role methods only map a model, or the logged-in user id read from UserInfoStore, to a
 * label string for use as a parameter value. No state is kept between calls.
 */
package com.kwai.sun.hisense.util.log.kanas;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.kwai.barrage.module.feed.comment.model.WhaleComment;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;

import app.analytics.KanasReporter;

import com.kwai.sun.hisense.util.preference.UserInfoStore;

/**
 * Static helpers that fill a Bundle of event parameters and send it through KanasReporter. A show
 * and a click helper for the same element share one event name and differ only in the tracker
 * call.
 */
public class FeedLogHelper {
    /**
     * Stores each argument as is under its snake_case key; Bundle keeps a null argument as a null
     * value rather than dropping the key. clickDanmuAdjustButton sends the same six keys.
     */
    public static void showDanmuAdjustButton(String danmu_author_id, String item_id, String llsid, String danmu_llsid, String danmu_id, String pos) {
        Bundle bundle = new Bundle();
        bundle.putString("danmu_author_id", danmu_author_id);
        bundle.putString("item_id", item_id);
        bundle.putString("llsid", llsid);
        bundle.putString("danmu_llsid", danmu_llsid);
        bundle.putString("danmu_id", danmu_id);
        bundle.putString("pos", pos);
        KanasReporter.reportElementShowWithBundle("DANMU_ADJUST_BUTTON", bundle);
    }

    /**
     * The tab_tag parameter is written under the key tag_tab, the key showDanmuCard also uses, so
     * the click and show events for a card carry the same field names.
     */
    public static void clickDanmuCard(String danmu_id, String danmu_author_id, String item_id, String llsid, String danmu_llsid, String op_danmu, String category_tab, String tab_tag) {
        Bundle bundle = new Bundle();
        bundle.putString("danmu_id", danmu_id);
        bundle.putString("danmu_author_id", danmu_author_id);
        bundle.putString("item_id", item_id);
        bundle.putString("llsid", llsid);
        bundle.putString("danmu_llsid", danmu_llsid);
        bundle.putString("op_danmu", op_danmu);
        bundle.putString("category_tab", category_tab);
        bundle.putString("tag_tab", tab_tag);
        KanasReporter.reportOperationTaskWithParams("DANMU_CARD", bundle);
    }

    public static void showDanmuCard(String danmu_id, String danmu_author_id, String item_id, String llsid, String danmu_llsid, String op_danmu, String category_tab, String tag_tab) {
        Bundle bundle = new Bundle();
        bundle.putString("danmu_id", danmu_id);
        bundle.putString("danmu_author_id", danmu_author_id);
        bundle.putString("item_id", item_id);
        bundle.putString("llsid", llsid);
        bundle.putString("danmu_llsid", danmu_llsid);
        bundle.putString("op_danmu", op_danmu);
        bundle.putString("category_tab", category_tab);
        bundle.putString("tag_tab", tag_tab);
        KanasReporter.reportElementShowWithBundle("DANMU_CARD", bundle);
    }

    /**
     * Only the click event carries click_area; the matching show event below sends an empty
     * Bundle.
     */
    public static void clickEmptyDanmuPopup(String click_area) {
        Bundle bundle = new Bundle();
        bundle.putString("click_area", click_area);
        KanasReporter.reportOperationTaskWithParams("EMPTY_DANMU_POPUP", bundle);
    }

    public static void showEmptyDanmuPopup() {
        KanasReporter.reportElementShowWithBundle("EMPTY_DANMU_POPUP", new Bundle());
    }

    /**
     * A null feedInfo reports nothing. Only feedInfo itself is checked: its author info must be
     * non-null because getId() is called on it directly.
     */
    public static void clickFavoriteButton(String pos, FeedInfo feedInfo) {
        if (feedInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // putSolitarieInfo runs first, so is_solitaire here comes from isChains() and is not
        // replaced later, unlike in the item-card helpers.
        putSolitarieInfo(bundle, feedInfo);
        bundle.putString("pos", pos);
        bundle.putString("author_id", feedInfo.getAuthorInfo().getId());
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        bundle.putString("cid", feedInfo.cid);
        // The label is the opposite of the current collected flag: an item already collected
        // reports not_favorite, and an uncollected one reports favorite.
        bundle.putString("is_favorite", feedInfo.collected ? "not_favorite" : "favorite");
        bundle.putInt("relationship", feedInfo.getAuthorRelationship());
        KanasReporter.reportOperationTaskWithParams("FAVORITE_BUTTON", bundle);
    }

    public static void showSourceFeedKvideoDetails(String from, String kvideoId) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("kvideo_id", kvideoId);
        KanasReporter.reportElementShowWithBundle("SOURCE_FEED_KVIDEO_DETAILS", bundle);
    }

    /**
     * info must be non-null. click_area is always written, while tab_name is written only when it
     * is non-empty.
     */
    public static void clickItemCard(String from, FeedInfo info, String click_area, String tabName, int topicCount) {
        Bundle b = new Bundle();
        // putSolitarieInfo writes is_solitaire from isChains() and, for chains,
        // solitarie_limit_condition; the createType check below then replaces is_solitaire, and
        // the limit condition stays.
        putSolitarieInfo(b, info);
        b.putString("from", from);
        // With no author info, author_id and relationship are left out of the event instead of
        // failing.
        if (info.getAuthorInfo() != null) {
            b.putString("author_id", info.getAuthorInfo().getId());
            b.putInt("relationship", info.getAuthorRelationship());
        }
        b.putString("item_id", info.getItemId());
        b.putString("llsid", info.getLlsid());
        // at_count counts the at-mark entries, for example 3 for three marked users, and falls
        // back to 0 when the list is null, so the key is always present.
        if (info.userAtMarkInfos != null) {
            b.putInt("at_count", info.userAtMarkInfos.size());
        } else {
            b.putInt("at_count", 0);
        }
        b.putInt("topic_count", topicCount);
        b.putInt("data_type", info.getDataType());
        b.putString("cid", info.cid);
        b.putString("click_area", click_area);
        // A null or empty tab name leaves the tab_name key out entirely.
        if (!TextUtils.isEmpty(tabName)) {
            b.putString("tab_name", tabName);
        }
        // create type 10 marks a solitaire item
        b.putInt("is_solitaire", info.createType == 10 ? 1 : 0);
        KanasReporter.reportOperationTaskWithParams("ITEM_CARD", b);
    }

    /**
     * Sends the same fields as clickItemCard except click_area and tab_name. is_solitaire is
     * overwritten from createType in the same way.
     */
    public static void showItemCard(String from, FeedInfo info, int topic_count) {
        Bundle b = new Bundle();
        putSolitarieInfo(b, info);
        b.putString("from", from);
        if (info.getAuthorInfo() != null) {
            b.putString("author_id", info.getAuthorInfo().getId());
            b.putInt("relationship", info.getAuthorRelationship());
        }
        b.putString("item_id", info.getItemId());
        b.putString("llsid", info.getLlsid());
        if (info.userAtMarkInfos != null) {
            b.putInt("at_count", info.userAtMarkInfos.size());
        } else {
            b.putInt("at_count", 0);
        }
        b.putInt("topic_count", topic_count);
        b.putInt("data_type", info.getDataType());
        b.putString("cid", info.cid);
        b.putInt("is_solitaire", info.createType == 10 ? 1 : 0);
        KanasReporter.reportElementShowWithBundle("ITEM_CARD", b);
    }

    /**
     * Unlike showItemCard, it skips putSolitarieInfo, so no solitarie_limit_condition is sent. It
     * writes tab_name even when it is empty, and it needs non-null author info because the author
     * id is read without a check.
     */
    public static void showItemCardWithTab(String from, FeedInfo info, int topicCount, String tabName) {
        Bundle b = new Bundle();
        b.putString("tab_name", tabName);
        b.putString("from", from);
        b.putString("author_id", info.getAuthorInfo().getId());
        b.putString("item_id", info.getItemId());
        b.putString("llsid", info.getLlsid());
        if (info.userAtMarkInfos != null) {
            b.putInt("at_count", info.userAtMarkInfos.size());
        } else {
            b.putInt("at_count", 0);
        }
        b.putInt("topic_count", topicCount);
        b.putInt("data_type", info.getDataType());
        b.putString("cid", info.cid);
        b.putInt("relationship", info.getAuthorRelationship());
        // Same rule as the other item-card helpers: createType 10 gives 1, any other value gives
        // 0.
        b.putInt("is_solitaire", info.createType == 10 ? 1 : 0);
        KanasReporter.reportElementShowWithBundle("ITEM_CARD", b);
    }

    public static void showSuccessPublish() {
        KanasReporter.reportElementShowWithBundle("SUCCESS_PUBLISH", new Bundle());
    }

    /**
     * Both room-entrance helpers send the room id as the only parameter.
     */
    public static void clickRoomEntranceButton(String room_id) {
        Bundle bundle = new Bundle();
        bundle.putString("room_id", room_id);
        KanasReporter.reportOperationTaskWithParams("ROOM_ENTRANCE_BUTTON", bundle);
    }

    public static void showRoomEntranceButton(String room_id) {
        Bundle bundle = new Bundle();
        bundle.putString("room_id", room_id);
        KanasReporter.reportElementShowWithBundle("ROOM_ENTRANCE_BUTTON", bundle);
    }

    /**
     * type and status are forwarded as given, without checks.
     */
    public static void clickDanmuButton(String type, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("status", status);
        KanasReporter.reportOperationTaskWithParams("DANMU_BUTTON", bundle);
    }

    public static void clickLeadToastBubble(String bubble_type, String click_area) {
        Bundle bundle = new Bundle();
        bundle.putString("bubble_type", bubble_type);
        bundle.putString("click_area", click_area);
        KanasReporter.reportOperationTaskWithParams("LEAD_TOAST_BUBBLE", bundle);
    }

    /**
     * Passing a null music id makes the helper below leave music_id out.
     */
    public static void showLeadToastBubble(String bubble_type) {
        showLeadToastBubbleWithMusic(bubble_type, null);
    }

    public static void showLeadToastBubbleWithMusic(String bubble_type, String musicId) {
        Bundle bundle = new Bundle();
        bundle.putString("bubble_type", bubble_type);
        // music_id is added only when a music id is given; null or empty leaves the event with
        // just bubble_type.
        if (!TextUtils.isEmpty(musicId)) {
            bundle.putString("music_id", musicId);
        }
        KanasReporter.reportElementShowWithBundle("LEAD_TOAST_BUBBLE", bundle);
    }

    /**
     * danmu_author_id and item_id are put twice with the same values. A later put replaces the
     * earlier entry, so the bundle holds the same seven keys that showPickButton sends.
     */
    public static void clickPickButton(String danmu_author_id, String item_id, String llsid, String danmu_llsid, String danmu_id, String pick_status, String pos) {
        Bundle bundle = new Bundle();
        bundle.putString("danmu_author_id", danmu_author_id);
        bundle.putString("item_id", item_id);
        bundle.putString("llsid", llsid);
        bundle.putString("danmu_author_id", danmu_author_id);
        bundle.putString("item_id", item_id);
        bundle.putString("danmu_llsid", danmu_llsid);
        bundle.putString("danmu_id", danmu_id);
        bundle.putString("pick_status", pick_status);
        bundle.putString("pos", pos);
        KanasReporter.reportOperationTaskWithParams("PICK_BUTTON", bundle);
    }

    public static void showPickButton(String danmu_author_id, String item_id, String llsid, String danmu_llsid, String danmu_id, String pick_status, String pos) {
        Bundle bundle = new Bundle();
        bundle.putString("danmu_author_id", danmu_author_id);
        bundle.putString("item_id", item_id);
        bundle.putString("llsid", llsid);
        bundle.putString("danmu_llsid", danmu_llsid);
        bundle.putString("danmu_id", danmu_id);
        bundle.putString("pick_status", pick_status);
        bundle.putString("pos", pos);
        KanasReporter.reportElementShowWithBundle("PICK_BUTTON", bundle);
    }

    /**
     * info must be non-null. Only cid and llsid are taken from it, with no item id.
     */
    public static void clickLookMoreButton(String from, FeedInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("cid", info.cid);
        bundle.putString("llsid", info.getLlsid());
        KanasReporter.reportOperationTaskWithParams("LOOK_MORE_BUTTON", bundle);
    }


    /**
     * The two branches use different event names: a click is logged as the close button, and a
     * show as USER_CARD. Both use the author bundle, with type stored under from.
     */
    public static void reportRecoFriendCard(boolean isClick, String type, AuthorInfo authorInfo) {
        if (isClick) {
            KanasReporter.reportOperationTaskWithParams("CLOSE_RECO_FRIEND_BUTTON", buildAuthorBundle(authorInfo, type));
        } else {
            KanasReporter.reportElementShowWithBundle("USER_CARD", buildAuthorBundle(authorInfo, type));
        }
    }


    /**
     * pageName becomes from through buildAuthorBundle. pos is set only for KNOW_USER and
     * ITEM_FEED, so ITEM_SOLITARIE_POPUP or a null type sends no pos.
     */
    @Deprecated
    public static void reportFollowButton(boolean isClick, AuthorInfo authorInfo, int relationship,
            boolean isFollowed, String pageName, PosType type) {
        Bundle bundle = buildAuthorBundle(authorInfo, pageName);
        if (type == PosType.KNOW_USER) {
            bundle.putString("pos", "follow_reco_may_know");
        } else if (type == PosType.ITEM_FEED) {
            bundle.putString("pos", "item_card");
        }

        // A click reports the state the tap switches to, so an already followed author gives
        // unfollow. A show reports the current state, so the same author gives follow.
        if (isClick) {
            bundle.putString("is_follow", isFollowed ? "unfollow" : "follow");
        } else {
            bundle.putString("is_follow", isFollowed ? "follow" : "unfollow");
        }

        // status is always 0 here, whatever the inputs.
        bundle.putInt("status", 0);
        bundle.putInt("relationship", relationship);
        if (isClick) {
            KanasReporter.reportOperationTaskWithParams("BUTTON_FOLLOW", bundle);
        } else {
            KanasReporter.reportElementShowWithBundle("BUTTON_FOLLOW", bundle);
        }
    }

    /**
     * info must be non-null. The reason text and its numeric type are copied directly from the
     * feed item.
     */
    public static void showRecoReasonItem(FeedInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", info.getItemId());
        bundle.putString("llsid", info.getLlsid());
        bundle.putString("reason", info.recoReason);
        bundle.putInt("reco_reason_type", info.recoReasonType);
        KanasReporter.reportElementShowWithBundle("RECO_REASON_ITEM", bundle);
    }

    public static void clickReplaceTopPopup(String type, String clickArea) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("click_area", clickArea);
        KanasReporter.reportOperationTaskWithParams("REPLACE_TOP_POPUP", bundle);
    }

    /**
     * The click variant adds click_area to the same type field.
     */
    public static void showReplaceTopPopup(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        KanasReporter.reportElementShowWithBundle("REPLACE_TOP_POPUP", bundle);
    }

    public static void clickGrabWheatSolitarieButton(String pos) {
        Bundle bundle = new Bundle();
        bundle.putString("pos", pos);
        KanasReporter.reportOperationTaskWithParams("GRAB_WHEAT_SOLITARIE_BUTTON", bundle);
    }

    /**
     * Each value maps to a pos string in the reporting helpers: KNOW_USER to follow_reco_may_know,
     * ITEM_FEED to item_card, ITEM_SOLITARIE_POPUP to solitarie_popup.
     */
    public enum PosType {
        KNOW_USER, ITEM_FEED, ITEM_SOLITARIE_POPUP
    }

    /**
     * All three PosType values set pos; a null posType sends the event without pos.
     */
    public static void reportUserHead(boolean isClick, AuthorInfo authorInfo, String type, PosType posType) {
        Bundle bundle = buildAuthorBundle(authorInfo, type);
        if (posType == PosType.KNOW_USER) {
            bundle.putString("pos", "follow_reco_may_know");
        } else if (posType == PosType.ITEM_FEED) {
            bundle.putString("pos", "item_card");
        } else if (posType == PosType.ITEM_SOLITARIE_POPUP) {
            bundle.putString("pos", "solitarie_popup");
        }
        if (isClick) {
            KanasReporter.reportOperationTaskWithParams("USER_HEAD", bundle);
        } else {
            KanasReporter.reportElementShowWithBundle("USER_HEAD", bundle);
        }
    }

    /**
     * Returns a new Bundle that callers add more keys to before reporting. authorInfo must be
     * non-null, and the type argument is stored under from, not type.
     */
    public static Bundle buildAuthorBundle(AuthorInfo authorInfo, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("from", type);
        bundle.putString("author_id", authorInfo.getId());
        bundle.putString("cid", authorInfo.cid);
        bundle.putString("llsid", authorInfo.llsid);
        bundle.putInt("reco_reason_type", authorInfo.recoReasonType);
        return bundle;
    }

    /**
     * Same as reportUserHead, with item_id added after pos so the event can be tied to a feed
     * item.
     */
    public static void reportUserHeadForItem(boolean isClick, String itemId, AuthorInfo authorInfo, String type, PosType posType) {
        Bundle bundle = buildAuthorBundle(authorInfo, type);
        if (posType == PosType.KNOW_USER) {
            bundle.putString("pos", "follow_reco_may_know");
        } else if (posType == PosType.ITEM_FEED) {
            bundle.putString("pos", "item_card");
        } else if (posType == PosType.ITEM_SOLITARIE_POPUP) {
            bundle.putString("pos", "solitarie_popup");
        }
        bundle.putString("item_id", itemId);
        if (isClick) {
            KanasReporter.reportOperationTaskWithParams("USER_HEAD", bundle);
        } else {
            KanasReporter.reportElementShowWithBundle("USER_HEAD", bundle);
        }
    }

    /**
     * The blind-box source check comes before the pick check, so a picked barrage whose
     * danmuSource is 1 gives danmu_manghe. getCommentItemSource checks in the opposite order.
     */
    public static String getVoiceBarrageSource(VoiceBarrage voiceBarrage) {
        if (voiceBarrage.getBarrageInfo() != null &&
                voiceBarrage.getBarrageInfo().danmuSource == 1) {
            return "danmu_manghe";
        } else if (voiceBarrage.isPicked()) {
            return "author_pick";
        } else {
            return "author";
        }
    }

    public static void clickUserCard(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        KanasReporter.reportOperationTaskWithParams("USER_CARD", bundle);
    }

    /**
     * A null item or null danmuInfo gives author. Here a picked entry gives author_pick even when
     * danmuSource is 1.
     */
    public static String getCommentItemSource(CommentItem item) {
        if (item != null && item.danmuInfo != null) {
            if (item.danmuInfo.isPicked()) {
                return "author_pick";
            } else if (item.danmuInfo.danmuSource == 1) {
                return "danmu_manghe";
            }
        }
        return "author";
    }

    /**
     * is_solitaire: 1 for a solitaire item, 0 otherwise
     */
    public static void putSolitarieInfo(Bundle bundle, FeedInfo feedInfo) {
        // is_solitaire follows isChains(). getSequencedVoiceVO() is read only for chains, so it
        // must be non-null when isChains() is true.
        bundle.putInt("is_solitaire", feedInfo.isChains() ? 1 : 0);
        if (feedInfo.isChains()) {
            // Permit types 0, 1 and 2 map to all, my_follow and my_follow_my_fan. Any other type
            // leaves the empty string, and that string is still written.
            String permitCondition = "";
            int permitType = feedInfo.getSequencedVoiceVO().getPermitType();
            if (permitType == 0) {
                permitCondition = "all";
            } else if (permitType == 1) {
                permitCondition = "my_follow";
            } else if (permitType == 2) {
                permitCondition = "my_follow_my_fan";
            }
            bundle.putString("solitarie_limit_condition", permitCondition);
        }
    }

    /**
     * Roles are compared with ==, so a null role type falls through to other. whaleComment itself
     * must be non-null.
     */
    public static String getWhaleCommentRole(WhaleComment whaleComment) {
        WhaleComment.CommentRoleType commentRoleType = whaleComment.getCommentRoleType();
        if (commentRoleType == WhaleComment.CommentRoleType.PRODUCT_OWNER) {
            return "video_author";
        } else if (commentRoleType == WhaleComment.CommentRoleType.COMMENT_OWNER) {
            return "danmu_author";
        }
        return "other";
    }

    /**
     * Compares ids with the logged-in user's id. The video-author check comes first, so a user who
     * wrote both the video and the comment is reported as video_author.
     */
    public static String getCommentRole(String itemAuthorId, CommentItem commentItem) {
        String role;
        // TextUtils.equals treats two nulls as equal, so a null item author id matches a null
        // stored user id.
        if (TextUtils.equals(itemAuthorId, UserInfoStore.getInstance().getUserId())) {
            //视频作者
            role = "video_author";
        } else if (TextUtils.equals(commentItem.userId, UserInfoStore.getInstance().getUserId())) {
            //评论作者
            role = "danmu_author";
        } else {
            //其他
            role = "other";
        }
        return role;
    }

    /**
     * item_id, llsid and cid are added only when non-empty, while text is always written. feedInfo
     * must be non-null.
     */
    public static void clickActivityEntranceButton(String activityType, FeedInfo feedInfo, String text) {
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
     * Same field rules as the click variant, sent as a show event.
     */
    public static void showActivityEntranceButton(String activityType, FeedInfo feedInfo, String text) {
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
     * Writes into the caller's bundle, so the caller's object is changed and any existing keys
     * with these names are replaced. danmu_id is stored as a long, not a string.
     */
    public static void clickCommentPanelDanmuEnterButton(Bundle bundle, long danmuId, String danmuUserId, String role) {
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuUserId);
        bundle.putString("user_type", role);
        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_COMMENT_ENTER_BUTTON", bundle);
    }

    public static void clickCommentPanelDanmuSendButton(
            Bundle bundle, long danmuId, String danmuUserId, String role) {
        // Danmu fields are written only for a positive id. For example, 0 sends just user_type
        // plus whatever the passed bundle already held, including any danmu_id it already
        // contained.
        if (danmuId > 0) {
            bundle.putLong("danmu_id", danmuId);
            bundle.putString("danmu_author_id", danmuUserId);
        }
        bundle.putString("user_type", role);
        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_COMMENT_SEND_BUTTON", bundle);
    }

    /**
     * Changes the caller's bundle in the same way as the enter-button helper.
     */
    public static void clickCommentPanelDanmuDeleteButton(
            Bundle bundle, long danmuId, String danmuUserId, String role) {
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuUserId);
        bundle.putString("user_type", role);
        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_DELETE_BUTTON", bundle);
    }

    /**
     * Uses a fresh bundle, unlike the comment-panel helpers that take one.
     */
    public static void clickSentenceDanmuFoldButton(String status, String role) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("user_type", role);
        KanasReporter.reportOperationTaskWithParams("SENTENCE_DANMU_FOLD_BUTTON", bundle);
    }

    /**
     * Show counterpart to the comment-panel click helpers; it also writes into the caller's
     * bundle.
     */
    public static void showCommentPanelDanmuBubble(Bundle bundle, long danmuId, String danmuUserId, String role) {
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuUserId);
        bundle.putString("user_type", role);
        KanasReporter.reportElementShowWithBundle("COMMENT_PANEL_DANMU_BUBBLE", bundle);
    }

    public static void clickDanmuFilterTabButton(String filterName, String role) {
        Bundle bundle = new Bundle();
        bundle.putString("filter_name", filterName);
        bundle.putString("user_type", role);
        KanasReporter.reportOperationTaskWithParams("DANMU_FILTER_TAB_BUTTON", bundle);
    }

    /**
     * like_pos is fixed to comment_panel_danmu. action goes to status and fromType goes to
     * danmu_from.
     */
    public static void clickDanmuLikeButton(
            Bundle bundle, long danmuId, String danmuUserId, String role, String action, String fromType) {
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuUserId);
        bundle.putString("user_type", role);
        bundle.putString("status", action);
        bundle.putString("danmu_from", fromType);
        bundle.putString("like_pos", "comment_panel_danmu");
        KanasReporter.reportOperationTaskWithParams("DANMU_LIKE_BUTTON", bundle);
    }

    /**
     * Sends status but no user_type, unlike most other comment-panel helpers.
     */
    public static void clickCommentPanelDanmuPickButton(Bundle bundle, long danmuId, String danmuUserId, String status) {
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuUserId);
        bundle.putString("status", status);
        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_PICK_BUTTON", bundle);
    }

    /**
     * Writes the play status first, then the same danmu fields as the other panel helpers, into
     * the caller's bundle.
     */
    public static void clickCommentPanelDanmuPlayButton(
            Bundle bundle, String status, long danmuId, String danmuUserId, String role) {
        bundle.putString("status", status);
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuUserId);
        bundle.putString("user_type", role);
        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_PLAY_BUTTON", bundle);
    }

    /**
     * Only the danmu id and author are added to the caller's bundle.
     */
    public static void clickCommentPanelDanmuPreviewButton(Bundle bundle, long danmuId, String danmuUserId) {
        bundle.putLong("danmu_id", danmuId);
        bundle.putString("danmu_author_id", danmuUserId);
        KanasReporter.reportOperationTaskWithParams("COMMENT_PANEL_DANMU_PREVIEW_BUTTON", bundle);
    }

    public static void clickSingSentenceDanmuButton(String role) {
        Bundle bundle = new Bundle();
        bundle.putString("user_type", role);
        KanasReporter.reportOperationTaskWithParams("SING_SENTENCE_DANMU_BUTTON", bundle);
    }

    /**
     * Forwards the caller's bundle unchanged, with no keys added.
     */
    public static void showCommentPanelHidden(Bundle bundle) {
        KanasReporter.reportElementShowWithBundle("COMMENT_PANEL_HIDDEN", bundle);
    }

    public static void showCommentPanelShow(Bundle bundle) {
        KanasReporter.reportElementShowWithBundle("COMMENT_PANEL_SHOW", bundle);
    }

    /**
     * The user_type parameter is stored under the key type.
     */
    public static void clickCommentAreaPutTopButton(String user_type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", user_type);
        KanasReporter.reportOperationTaskWithParams("COMMENT_AREA_PUT_TOP_BUTTON", bundle);
    }

    public static void clickCommentAreaCancelTopButton(String user_type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", user_type);
        KanasReporter.reportOperationTaskWithParams("COMMENT_AREA_CANCEL_TOP_BUTTON", bundle);
    }

    /**
     * The caller supplies the event name. The role is stored under type, as in the put-top and
     * cancel-top helpers.
     */
    public static void reportClickEvent(String event, String user_type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", user_type);
        KanasReporter.reportOperationTaskWithParams(event, bundle);
    }

    /**
     * A null bundle skips adding tab_name and is passed to the reporter as is.
     */
    public static void clickTabButton(Bundle bundle, String tab_name) {
        if (bundle != null) {
            bundle.putString("tab_name", tab_name);
        }
        KanasReporter.reportOperationTaskWithParams("TAB_BUTTON", bundle);
    }

    /**
     * Repeated puts replace their earlier entries, so this sends the same six keys as
     * showDanmuAdjustButton, as a click event.
     */
    public static void clickDanmuAdjustButton(String danmu_author_id, String item_id, String llsid, String danmu_llsid, String danmu_id, String pos) {
        Bundle bundle = new Bundle();
        bundle.putString("danmu_author_id", danmu_author_id);
        bundle.putString("item_id", item_id);
        bundle.putString("llsid", llsid);
        bundle.putString("danmu_author_id", danmu_author_id);
        bundle.putString("item_id", item_id);
        bundle.putString("danmu_llsid", danmu_llsid);
        bundle.putString("danmu_id", danmu_id);
        bundle.putString("pos", pos);
        KanasReporter.reportOperationTaskWithParams("DANMU_ADJUST_BUTTON", bundle);
    }
}
