/*
 * Reports UI show and tap events for popups, play, follow and like buttons, user heads, and the
 * comment, share, three-point, report and gift panels. It also reports import buttons. Each method
 * builds a Bundle and passes it to KanasReporter: show events go through
 * reportElementShowWithBundle and taps through reportOperationTaskWithParams. Matching show and
 * click methods share one element name. Booleans are turned into word pairs such as play or pause
 * before sending. The like events read the current user id from UserInfoStore, and the share event
 * reads the current page name from Kanas; otherwise no outside state is used.
 */
package com.kwai.sun.hisense.util.log.analytics;

import android.os.Bundle;

import app.analytics.KanasReporter;
import com.kwai.kanas.Kanas;
import com.kwai.sun.hisense.util.preference.UserInfoStore;

public class UiLog {
    /**
     * A popup shown; popup names it (for example "newer" or "log_in"), area is where it was
     * opened from, empty when nothing was tapped.
     */
    public static void logShow(String area, String popup) {
        Bundle bundle = new Bundle();
        bundle.putString("popup", popup);
        // logShow and logClick send the same two keys under POPUP. They differ only in which
        // reporter call they use.
        bundle.putString("click_area", area);
        KanasReporter.reportElementShowWithBundle("POPUP", bundle);
    }

    /**
     * A tap in a popup; area names the control (for example "get" or "close").
     */
    public static void logClick(String area, String popup) {
        Bundle bundle = new Bundle();
        bundle.putString("popup", popup);
        bundle.putString("click_area", area);
        KanasReporter.reportOperationTaskWithParams("POPUP", bundle);
    }

    /**
     * 暂停按钮曝光日志
     *
     * @param itemId
     * @param isPlay 是否播放
     */
    public static void playButtonShow(String itemId, boolean isPlay, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        // isPlay true sends "play" and false sends "pause". playButtonClick uses the same mapping,
        // so show and click values agree.
        bundle.putString("is_play", isPlay ? "play" : "pause");
        bundle.putString("from", from);
        KanasReporter.reportElementShowWithBundle("BUTTON_PLAY", bundle);
    }

    /**
     * 暂停按钮点击日志
     *
     * @param itemId
     * @param isPlay
     * @param from
     */
    public static void playButtonClick(String itemId, boolean isPlay, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("is_play", isPlay ? "play" : "pause");
        bundle.putString("from", from);
        KanasReporter.reportOperationTaskWithParams("BUTTON_PLAY", bundle);
    }

    /**
     * 用户头像曝光日志
     *
     * @param authorId
     * @param from
     */
    public static void userHeadShow(String authorId, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("author_id", authorId);
        // author_id here is the caller's authorId. No signed-in account id is added, unlike the
        // like events.
        bundle.putString("from", from);
        KanasReporter.reportElementShowWithBundle("USER_HEAD", bundle);
    }

    /**
     * 用户头像点击日志
     *
     * @param authorId
     * @param from
     */
    public static void userHeadClick(String authorId, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("author_id", authorId);
        bundle.putString("from", from);
        KanasReporter.reportOperationTaskWithParams("USER_HEAD", bundle);
    }

    /**
     * 关注按钮曝光日志
     *
     * @param authorId
     * @param isFollow
     * @param from
     */
    public static void followButtonShow(String authorId, boolean isFollow, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("author_id", authorId);
        // Both follow methods use the same mapping: true becomes "follow" and false becomes
        // "unfollow".
        bundle.putString("is_follow", isFollow ? "follow" : "unfollow");
        bundle.putString("from", from);
        KanasReporter.reportElementShowWithBundle("BUTTON_FOLLOW", bundle);
    }

    /**
     * 关注按钮点击日志
     *
     * @param authorId
     * @param isFollow
     * @param from
     */
    public static void followButtonClick(String authorId, boolean isFollow, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("author_id", authorId);
        bundle.putString("is_follow", isFollow ? "follow" : "unfollow");
        bundle.putString("from", from);
        KanasReporter.reportOperationTaskWithParams("BUTTON_FOLLOW", bundle);
    }

    /**
     * 喜欢按钮曝光日志
     *
     * @param authorId
     * @param itemId
     * @param isLike
     * @param from
     */
    public static void likeShow(String authorId, String itemId, boolean isLike, String from) {
        Bundle bundle = new Bundle();
        // account_id is read from UserInfoStore at call time rather than passed in. This differs
        // from the comment methods, where the caller supplies it.
        bundle.putString("account_id", UserInfoStore.getInstance().getUserId());
        bundle.putString("author_id", authorId);
        bundle.putString("item_id", itemId);
        // true becomes "like" and false becomes "unlike", as in likeClick.
        bundle.putString("is_like", isLike ? "like" : "unlike");
        bundle.putString("from", from);
        KanasReporter.reportElementShowWithBundle("KVIDEO_LIKE", bundle);
    }

    /**
     * 喜欢按钮点击日志
     *
     * @param authorId
     * @param itemId
     * @param isLike
     * @param from
     */
    public static void likeClick(String authorId, String itemId, boolean isLike, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("account_id", UserInfoStore.getInstance().getUserId());
        bundle.putString("author_id", authorId);
        bundle.putString("item_id", itemId);
        bundle.putString("is_like", isLike ? "like" : "unlike");
        bundle.putString("from", from);
        KanasReporter.reportOperationTaskWithParams("KVIDEO_LIKE", bundle);
    }

    /**
     * 评论面板曝光日志
     *
     * @param accountId
     * @param itemId
     * @param from
     */
    public static void commentWindowShow(String accountId, String itemId, String from) {
        Bundle bundle = new Bundle();
        // The three comment events send identical keys: the panel show, the send key and the close
        // button. They differ only in element name and reporter call.
        bundle.putString("account_id", accountId);
        bundle.putString("item_id", itemId);
        bundle.putString("from", from);
        KanasReporter.reportElementShowWithBundle("COMMENT_WINDOW", bundle);
    }

    /**
     * 发送评论按键点击日志
     *
     * @param accountId
     * @param itemId
     * @param from
     */
    public static void commentEnterClick(String accountId, String itemId, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("account_id", accountId);
        bundle.putString("item_id", itemId);
        bundle.putString("from", from);
        KanasReporter.reportOperationTaskWithParams("COMMENT_ENTER", bundle);
    }

    /**
     * 评论面板关闭按钮点击日志
     *
     * @param accountId
     * @param itemId
     * @param from
     */
    public static void commentDoneClick(String accountId, String itemId, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("account_id", accountId);
        bundle.putString("item_id", itemId);
        bundle.putString("from", from);
        KanasReporter.reportOperationTaskWithParams("COMMENT_DONE", bundle);
    }

    /**
     * 分享面板曝光
     *
     * @param bundle
     */
    public static void shareWindowShow(Bundle bundle) {
        // A null bundle is replaced with an empty one. Otherwise the caller's bundle is written
        // into directly, so after this call it holds a from entry, replacing any from it already
        // had.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // from is the page name Kanas reports as current, not a caller argument as in the other
        // methods here.
        bundle.putString("from", Kanas.get().getCurrentPageName());
        KanasReporter.reportElementShowWithBundle("WINDOW_SHARE", bundle);
    }

    /**
     * 三点面板曝光
     *
     * @param itemId
     * @param from
     */
    public static void threePointWindowShow(String itemId, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("from", from);
        KanasReporter.reportElementShowWithBundle("THREE_POINT_WINDOW", bundle);
    }

    /**
     * 三点面板按钮点击日志
     *
     * @param itemId     作品id
     * @param clickArea
     * @param from
     */
    public static void threePointWindowClick(String itemId, String clickArea, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("click_area", clickArea);
        bundle.putString("from", from);
        KanasReporter.reportOperationTaskWithParams("THREE_POINT_WINDOW", bundle);
    }

    public static void reportWindowShow(Bundle bundle) {
        // The caller's bundle is passed through as given. Unlike shareWindowShow, there is no null
        // replacement and no from key.
        KanasReporter.reportElementShowWithBundle("REPORT_WINDOW", bundle);
    }

    /**
     * 唱同款按钮点击日志
     *
     * @param musicId
     * @param from
     */
    public static void singButtonClick(String musicId, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("music_id", musicId);
        bundle.putString("from", from);
        KanasReporter.reportOperationTaskWithParams("BUTTON_SING", bundle);
    }

    /**
     * 取消关注面板曝光
     */
    public static void cancelFollowWindowShow() {
        Bundle bundle = new Bundle();
        KanasReporter.reportElementShowWithBundle("WINDOW_CANCEL_FOLLOW", bundle);
    }

    /**
     * 取消关注面板按钮点击日志
     *
     * @param clickArea
     */
    public static void cancelFollowWindowClick(String clickArea) {
        Bundle bundle = new Bundle();
        // cancelFollowWindowShow sends no keys, so only this click event says which control was
        // used, through click_area.
        bundle.putString("click_area", clickArea);
        KanasReporter.reportOperationTaskWithParams("WINDOW_CANCEL_FOLLOW", bundle);
    }

    public static void newerPopupShow() {
        // An empty bundle is sent, so the event carries only its element name.
        // importEntranceButtonClick and importButtonClick do the same for taps.
        KanasReporter.reportElementShowWithBundle("ENCOURAGE_NEWER_POPUP", new Bundle());
    }


    public static void giftPopupShow(String itemId, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("from", from);
        KanasReporter.reportElementShowWithBundle("GIFT_POPUP", bundle);
    }

    public static void giftPopupClick(String clickArea, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("click_area", clickArea);
        bundle.putString("from", from);
        // This click carries click_area and from but no item_id, while giftPopupShow sends item_id
        // and from.
        KanasReporter.reportOperationTaskWithParams("GIFT_POPUP", bundle);
    }

    /**
     * 点击礼物按钮 日志
     * @param itemId
     */
    public static void giftButtonClick(String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        // This reports under GIFT_BUTTON, a different name from the GIFT_POPUP events, with
        // item_id as its only key.
        KanasReporter.reportOperationTaskWithParams("GIFT_BUTTON", bundle);
    }

    public static void galvoVioPopupShow(String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        KanasReporter.reportElementShowWithBundle("GIFT_RANK_POPUP", bundle);
    }

    public static void giveGiftButtonClick(String itemId, int sugarNum) {
        Bundle bundle = new Bundle();
        // gift_type is fixed to SUGAR, and every value in this bundle goes in as a string.
        bundle.putString("gift_type", "SUGAR");
        bundle.putString("gift_count", String.valueOf(sugarNum));
        // is_combo is "1" only when more than one sugar is given. For example, 3 gives gift_count
        // "3" and is_combo "1", while 1 gives "1" and "0". Zero or a negative count also gives
        // is_combo "0".
        bundle.putString("is_combo", sugarNum > 1 ? "1" : "0");
        bundle.putString("item_id", itemId);
        KanasReporter.reportOperationTaskWithParams("GIVE_GIFT_BUTTON", bundle);
    }

    public static void getMoreGiftButtonClick(String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        KanasReporter.reportOperationTaskWithParams("GET_MORE_GIFT_BUTTON", bundle);
    }

    public static void importEntranceButtonClick() {
        KanasReporter.reportOperationTaskWithParams("IMPORT_ENTRANCE_BUTTON", new Bundle());
    }

    public static void importButtonClick() {
        KanasReporter.reportOperationTaskWithParams("IMPORT_BUTTON", new Bundle());
    }
}
