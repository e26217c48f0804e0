/*
 * Builds analytics bundles for taps and on-screen impressions across feed, gift, danmu, follow,
 * like and sing screens, and hands each one to KanasReporter under a fixed event name. Every
 * method first offers its arguments to a PatchProxy hook keyed by this class and a string index,
 * and returns early when the hook reports it handled the call. Otherwise it fills a fresh Bundle
 * and sends it through reportOperationTaskWithParams or reportElementShowWithBundle; many events
 * come in pairs that differ only in that choice. The class keeps no state; the current user id is
 * read from ServiceLocator on each call. The sing reports share one path: buildSingBundle fills
 * the keys, buildSingBundleWithInfo overwrites item_type, and reportSingButton sends the result as
 * BUTTON_SING.
 */
package app.pellelio;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalmevik.component.feature.record.service.RecordOffsetHelper;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bridge6.UserProfileProvider;
import app.analytics.KanasReporter;
import app.audio.dump.VocalAlignCalculatorRouter;
import app.feedbutton.FeedDubbingUtils;
import service.ServiceLocator;

import org.jetbrains.annotations.Nullable;

/**
 * 点击
 *
 */
public class ClickEventReporter {

    /**
     * Sends BUTTON_PLAY as an operation task, with is_play set to "play" when b is true and
     * "pause" otherwise; reportPlayButtonAlt sends the same five keys as an element show under
     * hook index "1" instead of "2".
     */
    public static void reportPlayButton(String itemId, String llsid, String cid, boolean b, String from) {
        // The array form of applyVoid is reached only when isSupport returns true for this class,
        // so the boxed argument array is built only in that case; if the hook applies, no bundle
        // is built and nothing is reported.
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{itemId, llsid, cid, Boolean.valueOf(b), from}, null, ClickEventReporter.class, "2")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("llsid", llsid);
        bundle.putString("cid", cid);
        bundle.putString("is_play", b ? "play" : "pause");
        bundle.putString("from", from);
        KanasReporter.reportOperationTaskWithParams("BUTTON_PLAY", bundle);
    }

    /**
     * Same keys and values as reportPlayButton, but logged as an element show rather than an
     * operation task.
     */
    public static void reportPlayButtonAlt(String itemId, String llsid, String cid, boolean b, String from) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{itemId, llsid, cid, Boolean.valueOf(b), from}, null, ClickEventReporter.class, "1")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("llsid", llsid);
        bundle.putString("cid", cid);
        bundle.putString("is_play", b ? "play" : "pause");
        bundle.putString("from", from);
        KanasReporter.reportElementShowWithBundle("BUTTON_PLAY", bundle);
    }

    /**
     * 用户头像点击打点
     */
    public static void reportUserHeadOnly(final String authorId, final String from) {
        // The two-reference hook is called with no isSupport check first; a true result skips the
        // report entirely.
        if (PatchProxy.applyVoidTwoRefs(authorId, from, null, ClickEventReporter.class, "3")) {
            return;
        }
        // Only author_id goes into the USER_HEAD show event, and it is put even when authorId is
        // null or empty.
        Bundle bundle = new Bundle();
        bundle.putString("author_id", authorId);
        KanasReporter.reportElementShowWithBundle("USER_HEAD", bundle);

    }

    /**
     * 用户头像点击打点
     */
    public static void reportUserHeadAlt(FeedInfo feedInfo, final String from) {
        // feedInfo must not be null here: its getters are called without a check, so a null
        // argument throws before anything is reported.
        if (PatchProxy.applyVoidTwoRefs(feedInfo, from, null, ClickEventReporter.class, "4")) {
            return;
        }
        Bundle eventValues = new Bundle();
        // item_id, llsid and cid are each added only when non-empty, so the receiving side must
        // treat all three keys as optional for this event.
        if (!TextUtils.isEmpty(feedInfo.getItemId())) {
            eventValues.putString("item_id", feedInfo.getItemId());
        }
        if (!TextUtils.isEmpty(feedInfo.getLlsid())) {
            eventValues.putString("llsid", feedInfo.getLlsid());
        }
        if (!TextUtils.isEmpty(feedInfo.cid)) {
            eventValues.putString("cid", feedInfo.cid);
        }
        eventValues.putString("author_id", from);
        KanasReporter.reportElementShowWithBundle("USER_HEAD", eventValues);
    }

    /**
     * 用户头像点击打点
     */
    public static void reportUserHeadSimple(String userId, String from, String llsid, String itemId, String cid) {
        // Unlike the FeedInfo variants, the ids come in as plain strings; empty or null llsid,
        // itemId and cid are left out, while author_id is always put, even when userId is null.
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{userId, from, llsid, itemId, cid}, null, ClickEventReporter.class, "5")) {
            return;
        }
        Bundle eventValues = new Bundle();
        if (!TextUtils.isEmpty(llsid)) {
            eventValues.putString("llsid", llsid);
        }
        if (!TextUtils.isEmpty(itemId)) {
            eventValues.putString("item_id", itemId);
        }
        if (!TextUtils.isEmpty(cid)) {
            eventValues.putString("cid", cid);
        }
        eventValues.putString("author_id", userId);
        KanasReporter.reportOperationTaskWithParams("USER_HEAD", eventValues);
    }

    /**
     * 用户头像点击打点
     */
    public static void reportUserHeadWithInfo(FeedInfo feedInfo, String userId, int rank) {
        // feedInfo may be null: each of the three feed keys checks it separately, so a null feed
        // yields a bundle holding only author_id and the int rank.
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoidThreeRefs(feedInfo, userId, rank, null, ClickEventReporter.class, "6")) {
            return;
        }
        Bundle eventValues = new Bundle();
        if (feedInfo != null && !TextUtils.isEmpty(feedInfo.getItemId())) {
            eventValues.putString("item_id", feedInfo.getItemId());
        }
        if (feedInfo != null && !TextUtils.isEmpty(feedInfo.getLlsid())) {
            eventValues.putString("llsid", feedInfo.getLlsid());
        }
        if (feedInfo != null && !TextUtils.isEmpty(feedInfo.cid)) {
            eventValues.putString("cid", feedInfo.cid);
        }
        eventValues.putString("author_id", userId);
        eventValues.putInt("rank", rank);
        KanasReporter.reportOperationTaskWithParams("USER_HEAD", eventValues);
    }

    /**
     * 送礼物弹窗发送按钮
     *
     * @param feedInfo      feedInfo
     * @param from          from
     * @param giftCount     giftCount
     * @param giftNums      giftNums
     * @param tabName       tabName
     * @param giftId        giftId
     * @param giftName      giftName
     * @param scene         scene
     * @param giftTypeLlsid giftTypeLlsid
     * @param index         index
     */
    public static void reportGiveGiftSend(FeedInfo feedInfo, String from, int giftCount, int giftNums, String tabName, String giftId, String giftName, String scene, @Nullable String giftTypeLlsid, int index) {
        // feedInfo must be non-null, since getItemId, getLlsid and getAuthorInfo are called on it
        // directly; the int parameters are boxed into the hook array in declaration order.
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{feedInfo, from, Integer.valueOf(giftCount), Integer.valueOf(giftNums), tabName, giftId, giftName, scene, giftTypeLlsid, Integer.valueOf(index)}, null, ClickEventReporter.class, "76")) {
            return;
        }
        Bundle eventValues = new Bundle();
        // item_id and llsid are optional keys here, added only when the feed supplies non-empty
        // values.
        String itemId = feedInfo.getItemId();
        if (!TextUtils.isEmpty(itemId)) {
            eventValues.putString("item_id", itemId);
        }

        String llsid = feedInfo.getLlsid();
        if (!TextUtils.isEmpty(llsid)) {
            eventValues.putString("llsid", llsid);
        }

        // The from argument is logged under type, and giftCount under total_coin; the remaining
        // gift fields are put as given, null included.
        eventValues.putString("type", from);
        eventValues.putInt("total_coin", giftCount);
        eventValues.putInt("gift_nums", giftNums);
        eventValues.putString("tab_name", tabName);
        eventValues.putString("gift_id", giftId);
        eventValues.putString("gift_name", giftName);
        eventValues.putString("scene", scene);
        // Compares the feed author's id with the current user's id through TextUtils.equals.
        // Example: author "42" and current user "42" gives "me"; author "42" and current user "7"
        // gives "other"; a null author info gives "other" without calling getId.
        eventValues.putString("gift_receiver_type", feedInfo.getAuthorInfo() != null && TextUtils.equals(feedInfo.getAuthorInfo().getId(), ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId()) ? "me" : "other");
        // gift_type_llsid is nullable and optional; null or empty values leave the key out, while
        // index is always written.
        if (!TextUtils.isEmpty(giftTypeLlsid)) {
            eventValues.putString("gift_type_llsid", giftTypeLlsid);
        }
        eventValues.putInt("index", index);

        KanasReporter.reportOperationTaskWithParams("GIVE_GIFT_POPUP_SEND_BUTTON", eventValues);
    }

    /**
     * 送礼物弹窗展示
     */
    public static void reportGiveGiftPopup() {
        // Element show for the gift popup with an empty bundle; the hook is called with a null
        // argument array because the method takes no parameters.
        if (PatchProxy.applyVoid(null, null, ClickEventReporter.class, "69")) {
            return;
        }
        KanasReporter.reportElementShowWithBundle("GIVE_GIFT_POPUP", new Bundle());
    }

    public static void reportImportButton() {
        // Reports IMPORT_BUTTON as an operation task carrying no parameters.
        if (PatchProxy.applyVoid(null, null, ClickEventReporter.class, "78")) {
            return;
        }
        KanasReporter.reportOperationTaskWithParams("IMPORT_BUTTON", new Bundle());
    }

    public static void reportImportEntranceButton(String produceTaskId) {
        // produce_task_id is put as given, so a null id still produces the key with a null value.
        if (PatchProxy.applyVoidOneRefs(produceTaskId, null, ClickEventReporter.class, "77")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("produce_task_id", produceTaskId);
        KanasReporter.reportOperationTaskWithParams("IMPORT_ENTRANCE_BUTTON", eventValues);
    }

    /**
     * 弹幕删除弹窗的点击
     */
    public static void reportDanmuDeletePopup(String clickArea) {
        // Operation task for a tap in the danmu delete popup, tagged with which area was clicked.
        if (PatchProxy.applyVoidOneRefs(clickArea, null, ClickEventReporter.class, "79")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("click_area", clickArea);
        KanasReporter.reportOperationTaskWithParams("DANMU_DELETE_POPUP", eventValues);
    }

    /**
     * 收到弹幕弹窗展示
     */
    public static void reportReceiveDanmuPopup() {
        // Impression half of the RECEIVE_DANMU_POPUP pair, sent with an empty bundle.
        if (PatchProxy.applyVoid(null, null, ClickEventReporter.class, "57")) {
            return;
        }

        KanasReporter.reportElementShowWithBundle("RECEIVE_DANMU_POPUP", new Bundle());
    }

    /**
     * 收到弹幕弹窗点击
     */
    public static void reportReceiveDanmuPopupClick(String clickArea) {
        // Click half of the RECEIVE_DANMU_POPUP pair; the same event name carries click_area here
        // and nothing on the show side.
        if (PatchProxy.applyVoidOneRefs(clickArea, null, ClickEventReporter.class, "58")) {
            return;
        }

        Bundle eventValues = new Bundle();
        eventValues.putString("click_area", clickArea);

        KanasReporter.reportOperationTaskWithParams("RECEIVE_DANMU_POPUP", eventValues);
    }

    /**
     * feedInfo must be non-null. item_id and llsid are put unconditionally, while music_id appears
     * only when the feed has music info and text only when non-empty.
     */
    public static void reportSingThisButton(FeedInfo feedInfo, String text) {
        if (PatchProxy.applyVoidTwoRefs(feedInfo, text, null, ClickEventReporter.class, "61")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", feedInfo.getItemId());
        eventValues.putString("llsid", feedInfo.getLlsid());
        if (feedInfo.getMusicInfo() != null) {
            eventValues.putString("music_id", feedInfo.getMusicInfo().getId());
        }
        if (!TextUtils.isEmpty(text)) {
            eventValues.putString("text", text);
        }
        // item_type is derived from this feedInfo, unlike the sing bundles, which pass null to
        // putItemType.
        putItemType(eventValues, feedInfo);
        KanasReporter.reportElementShowWithBundle("SING_THIS_BUTTON", eventValues);
    }

    /**
     * feedInfo may be null, and the null is passed to FeedDubbingUtils.getFeedType unchanged.
     * reportSingMusic and buildSingBundle always call this with null.
     */
    public static void putItemType(Bundle eventValues, @Nullable FeedInfo feedInfo) {
        // Even this helper has its own hook index, so a patched putItemType can suppress item_type
        // for every caller without touching them.
        if (PatchProxy.applyVoidTwoRefs(eventValues, feedInfo, null, ClickEventReporter.class, "62")) {
            return;
        }
        // Overwrites any existing item_type in the bundle, which is how buildSingBundleWithInfo
        // replaces the value buildSingBundle wrote.
        eventValues.putString("item_type", FeedDubbingUtils.getFeedType(feedInfo));
    }

    /**
     * 歌曲作品集入口
     */
    public static void reportSongPortfolioEntrance(FeedInfo feedInfo) {
        // feedInfo must be non-null; the result is tied to whether the feed carries music info.
        if (PatchProxy.applyVoidOneRefs(feedInfo, null, ClickEventReporter.class, "64")) {
            return;
        }

        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", feedInfo.getItemId());
        eventValues.putString("llsid", feedInfo.getLlsid());
        if (feedInfo.getMusicInfo() != null) {
            eventValues.putString("music_id", feedInfo.getMusicInfo().getId());
        }
        // jump_portfolio is 1 exactly when music_id was added above and 0 when it was not.
        // Example: a feed without music info gives jump_portfolio 0 and no music_id key.
        eventValues.putInt("jump_portfolio", feedInfo.getMusicInfo() == null ? 0 : 1);

        KanasReporter.reportOperationTaskWithParams("SONG_PORTFOLIO_ENTRANCE_BUTTON", eventValues);
    }

    /**
     * 歌曲作品集入口
     */
    public static void reportSongPortfolioEntranceAlt(FeedInfo feedInfo) {
        // Impression counterpart of reportSongPortfolioEntrance with identical keys; only the
        // reporter call and the hook index differ.
        if (PatchProxy.applyVoidOneRefs(feedInfo, null, ClickEventReporter.class, "63")) {
            return;
        }

        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", feedInfo.getItemId());
        eventValues.putString("llsid", feedInfo.getLlsid());
        if (feedInfo.getMusicInfo() != null) {
            eventValues.putString("music_id", feedInfo.getMusicInfo().getId());
        }
        eventValues.putInt("jump_portfolio", feedInfo.getMusicInfo() == null ? 0 : 1);

        KanasReporter.reportElementShowWithBundle("SONG_PORTFOLIO_ENTRANCE_BUTTON", eventValues);
    }

    /**
     * 充值入口按钮
     *
     * @param pos 入口位置
     */
    public static void reportRechargeEntranceButton(String pos) {
        // Click report for the recharge entrance; pos records where on screen the entrance sat.
        if (PatchProxy.applyVoidOneRefs(pos, null, ClickEventReporter.class, "74")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("pos", pos);
        KanasReporter.reportOperationTaskWithParams("RECHARGE_ENTRANCE_BUTTON", eventValues);
    }

    /**
     * 充值入口按钮
     *
     * @param pos 入口位置
     */
    public static void reportRechargeEntranceButtonAlt(String pos) {
        // Show report paired with reportRechargeEntranceButton, carrying the same pos key.
        if (PatchProxy.applyVoidOneRefs(pos, null, ClickEventReporter.class, "73")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("pos", pos);
        KanasReporter.reportElementShowWithBundle("RECHARGE_ENTRANCE_BUTTON", eventValues);
    }

    /**
     * 领取金币按钮
     *
     * @param pos 位置
     */
    public static void reportEarnCoinButton(String pos) {
        // Operation task for the earn-coin button, keyed by position only.
        if (PatchProxy.applyVoidOneRefs(pos, null, ClickEventReporter.class, "72")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("pos", pos);
        KanasReporter.reportOperationTaskWithParams("EARN_COIN_BUTTON", eventValues);
    }

    /**
     * 领取金币按钮
     *
     * @param pos 位置
     */
    public static void reportEarnCoinButtonAlt(String pos) {
        // Impression counterpart of reportEarnCoinButton; same pos value, element-show channel.
        if (PatchProxy.applyVoidOneRefs(pos, null, ClickEventReporter.class, "71")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("pos", pos);
        KanasReporter.reportElementShowWithBundle("EARN_COIN_BUTTON", eventValues);
    }

    /**
     * 送礼物弹框-点击排行榜按钮
     */
    public static void reportGiveGalvoVioButton() {
        // Reports the event GIVE_GIFT_RANK_BUTTON as an operation task with an empty bundle.
        if (PatchProxy.applyVoid(null, null, ClickEventReporter.class, "7")) {
            return;
        }
        KanasReporter.reportOperationTaskWithParams("GIVE_GIFT_RANK_BUTTON", new Bundle());
    }

    /**
     * 按住演唱 短片段弹窗
     *
     * @param itemId       itemId
     * @param llsid        llsid
     * @param relationship relationship
     */
    public static void reportPressSingShortDialog(String itemId, String llsid, int relationship) {
        // relationship is autoboxed to an Integer to fit the three-reference hook; a true hook
        // result skips the show event.
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoidThreeRefs(itemId, llsid, relationship, null, ClickEventReporter.class, "81")) {
            return;
        }

        // All three values are put as given, with no empty checks, so null ids reach the reporter
        // as null values.
        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", itemId);
        eventValues.putString("llsid", llsid);
        eventValues.putInt("relationship", relationship);

        // Logged as a dialog shown, not a click. The short and long dialogs share the same three
        // keys.
        KanasReporter.reportElementShowWithBundle("PRESS_SING_SHORT_DIALOG", eventValues);
    }

    /**
     * 按住演唱 长片段弹窗
     *
     * @param itemId       itemId
     * @param llsid        llsid
     * @param relationship relationship
     */
    public static void reportPressSingLongDialog(String itemId, String llsid, int relationship) {
        // Long-clip counterpart of reportPressSingShortDialog, differing only in event name and
        // hook index.
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoidThreeRefs(itemId, llsid, relationship, null, ClickEventReporter.class, "83")) {
            return;
        }

        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", itemId);
        eventValues.putString("llsid", llsid);
        eventValues.putInt("relationship", relationship);

        KanasReporter.reportElementShowWithBundle("PRESS_SING_LONG_DIALOG", eventValues);
    }

    /**
     * 按住演唱 点击取消
     *
     * @param itemId       itemId
     * @param llsid        llsid
     * @param relationship relationship
     */
    public static void reportPressSingCancelButton(String itemId, String llsid, int relationship) {
        // Same three keys as the press-sing dialogs, but logged as an operation task because it
        // records a tap on cancel.
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoidThreeRefs(itemId, llsid, relationship, null, ClickEventReporter.class, "84")) {
            return;
        }

        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", itemId);
        eventValues.putString("llsid", llsid);
        eventValues.putInt("relationship", relationship);

        KanasReporter.reportOperationTaskWithParams("PRESS_SING_CANCEL_BUTTON", eventValues);
    }

    /**
     * 按住演唱 录制时长弹窗
     */
    public static void reportPressSingDurationDialog(
            String itemId,
            String authorId,
            String llsid,
            long duration,
            int relationship
    ) {
        // duration and relationship are boxed into the hook array; the early return sits inside
        // the isSupport guard.
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{itemId, authorId, llsid, Long.valueOf(duration), Integer.valueOf(relationship)}, null, ClickEventReporter.class, "82")
        ) {
            return;
        }

        // authorId is not stored directly; it only decides user_type below.
        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", itemId);
        eventValues.putString("llsid", llsid);
        eventValues.putLong("record_duration", duration);
        eventValues.putInt("relationship", relationship);
        // "video_author" when authorId matches the current user id, "danmu_author" otherwise.
        // Example: authorId "42" and current user "42" gives "video_author"; authorId "42" and
        // current user "7" gives "danmu_author".
        eventValues.putString("user_type",
                TextUtils.equals(authorId, ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())
                        ? "video_author"
                        : "danmu_author"
        );

        // Sent as a type-3 task, while the other press-sing dialogs are reported as
        // shown. The duration goes in as a long under record_duration.
        KanasReporter.reportTaskOfType3("PRESS_SING_DURATION_DIALOG", eventValues);
    }

    /**
     * 按住演唱按钮点击
     */

    public static void reportPressSingButton(
            @Nullable String itemId,
            @Nullable String llsid,
            @Nullable String authorId,
            @Nullable String singScene,
            int relationship
    ) {
        // Every string argument may be null and is put as given, so missing values arrive as keys
        // holding null rather than absent keys.
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{itemId, llsid, authorId, singScene, Integer.valueOf(relationship)}, null, ClickEventReporter.class, "80")) {
            return;
        }

        Bundle eventValues = new Bundle();
        // singScene is logged under from, keeping the same key name the other sing events use.
        eventValues.putString("item_id", itemId);
        eventValues.putString("llsid", llsid);
        eventValues.putString("author_id", authorId);
        eventValues.putString("from", singScene);
        eventValues.putInt("relationship", relationship);
        // record_type is computed when this report is built, from the device check and whether a
        // wired or a Bluetooth headset is on.
        eventValues.putInt("record_type", RecordOffsetHelper.INSTANCE.computeCapType(VocalAlignCalculatorRouter.Companion.getInstance().getUseToBDevice(), HeadsetBroadcastReceiver.isWiredOn(), HeadsetBroadcastReceiver.isBluetoothOn()));

        KanasReporter.reportOperationTaskWithParams("PRESS_SING_BUTTON", eventValues);
    }

    public static void reportMusicSingActionWithInfo(String musicId, String from, String llsid, String itemId, String cid, String produceTaskId,
                                                     int relationship, @Nullable String text, @Nullable FeedInfo feedInfo) {
        // Delegates to the shared sing path with a null role, so this event never carries
        // user_type.
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{musicId, from, llsid, itemId, cid, produceTaskId, Integer.valueOf(relationship), text, feedInfo}, null, ClickEventReporter.class, "46")) {
            return;
        }
        // buildSingBundleWithInfo first writes item_type from null, then overwrites it with the
        // value derived from feedInfo before reportSingButton sends the bundle.
        reportSingButton(buildSingBundleWithInfo(musicId, from, llsid, itemId, cid, produceTaskId, relationship, null, text, feedInfo));
    }

    /**
     * Final step of every sing report in this class: reportSingMusic, reportMusicSingAction and
     * reportMusicSingActionWithInfo all end here with a bundle built elsewhere.
     */
    public static void reportSingButton(Bundle eventValues) {
        if (PatchProxy.applyVoidOneRefs(eventValues, null, ClickEventReporter.class, "47")) {
            return;
        }
        // The bundle is passed on as received, so callers that keep a reference to it after this
        // call share it with the reporter.
        KanasReporter.reportOperationTaskWithParams("BUTTON_SING", eventValues);
    }

    /***
     *  切换 tab 类型
     * **/
    public static void reportSwitchTabType(String switchTo) {
        // Operation task recording which tab type the user switched to.
        if (PatchProxy.applyVoidOneRefs(switchTo, null, ClickEventReporter.class, "108")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("switch_to", switchTo);
        KanasReporter.reportOperationTaskWithParams("SWITCH_TAB_TYPE", eventValues);
    }

    /**
     * Reports PUBLISH_DYNAMIC_BUTTON with no parameters.
     */
    public static void reportPublishDynamicButton() {
        if (PatchProxy.applyVoid(null, null, ClickEventReporter.class, "109")) {
            return;
        }
        // reportOperationTask takes only the event name, so there is no bundle to fill.
        KanasReporter.reportOperationTask("PUBLISH_DYNAMIC_BUTTON");
    }

    /***
     * 伴奏卡片点击
     * **/
    public static void reportAccCard(MusicInfo musicInfo, final String tabType) {
        // musicInfo must be non-null; id, llsid and cid are read from it and put without empty
        // checks.
        if (PatchProxy.applyVoidTwoRefs(musicInfo, tabType, null, ClickEventReporter.class, "110")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("music_id", musicInfo.getId());
        eventValues.putString("llsid", musicInfo.llsid);
        // data_type is a constant string here, not derived from musicInfo, and has a string type,
        // unlike the int data_type in reportItemCard and reportVideoLike.
        eventValues.putString("data_type", "");
        eventValues.putString("cid", musicInfo.cid);
        // k_music encodes the karable flag as 1 or 0, so the backend receives an int rather than a
        // boolean.
        eventValues.putInt("k_music", musicInfo.karable ? 1 : 0);
        eventValues.putString("tab_name", tabType);
        KanasReporter.reportOperationTaskWithParams("ACC_CARD", eventValues);
    }

    /***
     * 伴奏卡片曝光
     * **/

    public static void reportAccCardAlt(MusicInfo musicInfo, final String tabType) {
        // Impression version of reportAccCard with the same six keys and values.
        if (PatchProxy.applyVoidTwoRefs(musicInfo, tabType, null, ClickEventReporter.class, "111")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("music_id", musicInfo.getId());
        eventValues.putString("llsid", musicInfo.llsid);
        eventValues.putString("data_type", "");
        eventValues.putString("cid", musicInfo.cid);
        eventValues.putInt("k_music", musicInfo.karable ? 1 : 0);
        eventValues.putString("tab_name", tabType);
        KanasReporter.reportElementShowWithBundle("ACC_CARD", eventValues);
    }

    /**
     * 点击歌手名称
     */
    public static void reportSingerNameButton(String name) {
        // Operation task for a tap on a singer name; the name string is the only parameter.
        if (PatchProxy.applyVoidOneRefs(name, null, ClickEventReporter.class, "112")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("name", name);
        KanasReporter.reportOperationTaskWithParams("SINGER_NAME_BUTTON", eventValues);
    }

    /**
     * 卡片曝光
     */
    public static void reportItemCard(String tabName, FeedInfo feedInfo) {
        // feedInfo must be non-null; its fields are put without empty checks, so missing ids
        // appear as null values.
        if (PatchProxy.applyVoidTwoRefs(tabName, feedInfo, null, ClickEventReporter.class, "113")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("tab_name", tabName);
        eventValues.putString("item_id", feedInfo.getItemId());
        eventValues.putString("llsid", feedInfo.getLlsid());
        eventValues.putString("cid", feedInfo.cid);
        // data_type here is an int from getDataType, logged unconditionally, unlike putDataType
        // which skips -1.
        eventValues.putInt("data_type", feedInfo.getDataType());
        // item_type is derived inline instead of through putItemType, so the putItemType hook does
        // not apply to ITEM_CARD.
        eventValues.putString("item_type", FeedDubbingUtils.getFeedType(feedInfo));
        KanasReporter.reportElementShowWithBundle("ITEM_CARD", eventValues);
    }

    /***
     * 个人页作品操作按钮
     * **/
    public static void reportPersonWorksOperationAlt(String text, String tabName) {
        // Impression version of the personal-page works operation button; text and tabName are put
        // as given.
        if (PatchProxy.applyVoidTwoRefs(text, tabName, null, ClickEventReporter.class, "114")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("text", text);
        eventValues.putString("tab_name", tabName);
        KanasReporter.reportElementShowWithBundle("PERSON_WORKS_OPERATION_BUTTON", eventValues);
    }

    /***
     * 个人页作品操作按钮
     * **/
    public static void reportPersonWorksOperation(String text, String tabName) {
        // Click version with the same two keys, reported as an operation task under hook index
        // "115".
        if (PatchProxy.applyVoidTwoRefs(text, tabName, null, ClickEventReporter.class, "115")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("text", text);
        eventValues.putString("tab_name", tabName);
        KanasReporter.reportOperationTaskWithParams("PERSON_WORKS_OPERATION_BUTTON", eventValues);
    }

    /***
     * 弹幕作品按钮点击
     */
    public static void reportDanmuWorkButton(String danmuFromItemId, String danmuId) {
        // Identifies a danmu by its own id and the item it came from, under dm_from_item_id and
        // danmu_id.
        if (PatchProxy.applyVoidTwoRefs(danmuFromItemId, danmuId, null, ClickEventReporter.class, "117")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("dm_from_item_id", danmuFromItemId);
        eventValues.putString("danmu_id", danmuId);
        KanasReporter.reportOperationTaskWithParams("DANMU_WORK_BUTTON", eventValues);
    }

    /**
     * Carries only dm_from_item_id, reported as an operation task.
     */
    public static void reportGoPublishButton(String danmuFromItemId) {
        if (PatchProxy.applyVoidOneRefs(danmuFromItemId, null, ClickEventReporter.class, "119")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("dm_from_item_id", danmuFromItemId);
        KanasReporter.reportOperationTaskWithParams("GO_PUBLISH_BOTTON_CLICK", eventValues);
    }

    /**
     * Impression of the return-stay popup with no extra data.
     */
    public static void reportReturnStayPopup() {
        if (PatchProxy.applyVoid(null, null, ClickEventReporter.class, "120")) {
            return;
        }
        // reportElementShow takes only the event name.
        KanasReporter.reportElementShow("RETURN_STAY_POPUP");
    }

    /**
     * Show event for the feedback-reason popup; the matching tap is reportFeedbackReasonButton.
     */
    public static void reportFeedbackReasonPopup() {
        if (PatchProxy.applyVoid(null, null, ClickEventReporter.class, "121")) {
            return;
        }
        KanasReporter.reportElementShow("FEEDBACK_REASON_POPUP");
    }

    /**
     * The chosen feedback type goes under user_feedback_type.
     */
    public static void reportFeedbackReasonButton(String feedbackType) {
        if (PatchProxy.applyVoidOneRefs(feedbackType, null, ClickEventReporter.class, "122")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("user_feedback_type", feedbackType);
        KanasReporter.reportOperationTaskWithParams("FEEDBACK_REASON_BOTTON_CLICK", eventValues);
    }

    /**
     * The parameter order differs from the key names: source becomes danmu_from and status becomes
     * the int danmu_work_btn_status, so callers must pass them positionally with care.
     */
    public static void reportDanmuPanelPopup(String itemId, String danmuId, String llsid, String danmuAuthorId, String userType,
                                             String source, int status) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{itemId, danmuId, llsid, danmuAuthorId, userType, source, Integer.valueOf(status)}, null, ClickEventReporter.class, "116")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", itemId);
        eventValues.putString("llsid", llsid);
        eventValues.putString("danmu_author_id", danmuAuthorId);
        eventValues.putString("user_type", userType);
        eventValues.putString("danmu_from", source);
        eventValues.putString("danmu_id", danmuId);
        eventValues.putInt("danmu_work_btn_status", status);
        KanasReporter.reportElementShowWithBundle("DANMU_PANEL_POPUP", eventValues);

    }

    /**
     * Tap on a head in the danmu panel; the four strings map one to one onto same-named keys.
     */
    public static void reportDanmuPanelHead(String itemId, String llsid, String authorId, String userType) {
        if (PatchProxy.applyVoidFourRefs(itemId, llsid, authorId, userType, null, ClickEventReporter.class, "85")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", itemId);
        eventValues.putString("llsid", llsid);
        eventValues.putString("author_id", authorId);
        eventValues.putString("user_type", userType);
        KanasReporter.reportOperationTaskWithParams("DANMU_PANEL_HEAD_BUTTON", eventValues);
    }

    /**
     * Same four keys as reportDanmuPanelHead, under the follow-button event name.
     */
    public static void reportDanmuPanelFollow(String itemId, String llsid, String authorId, String userType) {
        if (PatchProxy.applyVoidFourRefs(itemId, llsid, authorId, userType, null, ClickEventReporter.class, "86")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", itemId);
        eventValues.putString("llsid", llsid);
        eventValues.putString("author_id", authorId);
        eventValues.putString("user_type", userType);
        KanasReporter.reportOperationTaskWithParams("DANMU_PANEL_FOLLOW_BUTTON", eventValues);
    }

    /**
     * Adds a string status to the panel keys; user_type is taken from the user_type parameter as
     * given.
     */
    public static void reportDanmuPanelPick(String itemId, String llsid, String authorId, String user_type, String status) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{itemId, llsid, authorId, user_type, status}, null, ClickEventReporter.class, "87")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", itemId);
        eventValues.putString("llsid", llsid);
        eventValues.putString("author_id", authorId);
        eventValues.putString("user_type", user_type);
        eventValues.putString("status", status);
        KanasReporter.reportOperationTaskWithParams("DANMU_PANEL_PICK_BUTTON", eventValues);
    }

    /**
     * Eight strings boxed for the hook; source is logged as danmu_from and pos as like_pos.
     */
    public static void reportDanmuLikeButton(String itemId, String danmuId, String llsid, String danmuAuthorId, String user_type, String status,
                                             String source, String pos) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{itemId, danmuId, llsid, danmuAuthorId, user_type, status, source, pos}, null, ClickEventReporter.class, "88")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", itemId);
        eventValues.putString("llsid", llsid);
        eventValues.putString("danmu_author_id", danmuAuthorId);
        eventValues.putString("user_type", user_type);
        eventValues.putString("status", status);
        eventValues.putString("danmu_id", danmuId);
        eventValues.putString("danmu_from", source);
        eventValues.putString("like_pos", pos);
        KanasReporter.reportOperationTaskWithParams("DANMU_LIKE_BUTTON", eventValues);
    }

    /**
     * The first argument is stored under item_id, as in the delete, comment and vocal-alignment
     * panel reports that follow.
     */
    public static void reportDanmuPanelMute(String danmuId, String llsid, String status) {
        if (PatchProxy.applyVoidThreeRefs(danmuId, llsid, status, null, ClickEventReporter.class, "92")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", danmuId);
        eventValues.putString("llsid", llsid);
        eventValues.putString("status", status);
        KanasReporter.reportOperationTaskWithParams("DANMU_PANEL_MUTE_BUTTON", eventValues);
    }

    /**
     * Operation task for the danmu panel delete button, keyed by item_id and llsid.
     */
    public static void reportDanmuPanelDelete(String danmuId, String llsid) {
        if (PatchProxy.applyVoidTwoRefs(danmuId, llsid, null, ClickEventReporter.class, "91")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", danmuId);
        eventValues.putString("llsid", llsid);
        KanasReporter.reportOperationTaskWithParams("DANMU_PANEL_DELETE_BUTTON", eventValues);
    }

    /**
     * Same two keys as the delete report, under the comment-button event.
     */
    public static void reportDanmuPanelComment(String danmuId, String llsid) {
        if (PatchProxy.applyVoidTwoRefs(danmuId, llsid, null, ClickEventReporter.class, "90")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", danmuId);
        eventValues.putString("llsid", llsid);
        KanasReporter.reportOperationTaskWithParams("DANMU_PANEL_COMMENT_BUTTON", eventValues);
    }

    /**
     * Tap on the vocal-alignment entry in the danmu panel, with item_id and llsid only.
     */
    public static void reportDanmuVocalAlignmentButton(String danmuId, String llsid) {
        if (PatchProxy.applyVoidTwoRefs(danmuId, llsid, null, ClickEventReporter.class, "93")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", danmuId);
        eventValues.putString("llsid", llsid);
        KanasReporter.reportOperationTaskWithParams("DANMU_PANEL_VOCAL_ALIGNMENT_BUTTON", eventValues);
    }

    /**
     * Both ints are boxed to Integer for the two-reference hook; the bundle carries the suggested
     * and the confirmed alignment values.
     */
    public static void reportDanmuVoiceAlignmentConfirm(int sugValue, int value) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(sugValue), Integer.valueOf(value), null, ClickEventReporter.class, "94")
        ) {
            return;
        }
        Bundle eventValues = new Bundle();

        eventValues.putInt("sug_value", sugValue);
        eventValues.putInt("final_value", value);

        KanasReporter.reportOperationTaskWithParams("DANMU_VOICE_ALIGNMENT_CONFIRM_BUTTON", eventValues);
    }

    /**
     * Float and int arguments are boxed for the four-reference hook before any null check.
     */
    public static void reportSendDanmuButton(FeedInfo feedInfo, String soundEffect, float accValue, int alignmentValue) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoidFourRefs(feedInfo, soundEffect, Float.valueOf(accValue), Integer.valueOf(alignmentValue), null, ClickEventReporter.class, "101")
        ) {
            return;
        }
        // A null feedInfo ends the call silently after the hook check, so no SEND_DANMU_BUTTON
        // event is sent.
        if (feedInfo == null) {
            return;
        }
        Bundle eventValues = new Bundle();
        // danmu_author_id is the current user, looked up through ServiceLocator on each call
        // rather than passed in.
        eventValues.putString("danmu_author_id", ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId());
        eventValues.putString("item_id", feedInfo.getItemId());
        eventValues.putString("llsid", feedInfo.getLlsid());
        eventValues.putString("sound_effect", soundEffect);
        // Maps accValue onto an offset around 50 and logs it as a string. Example: accValue 0.75f
        // gives 75 - 50 = 25, logged as "25.0"; accValue 0.5f gives "0.0".
        eventValues.putString("acc_adjust_final_value", String.valueOf(accValue * 100f - 50f));
        eventValues.putString("alignment_adjust_final_value", String.valueOf(alignmentValue));
        // getAuthorInfo is dereferenced without a check, so a feed lacking author info throws
        // here; matching ids give "video_author", others "danmu_author".
        eventValues.putString("user_type",
                TextUtils.equals(feedInfo.getAuthorInfo().getId(), ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())
                        ? "video_author"
                        : "danmu_author"
        );

        KanasReporter.reportOperationTaskWithParams("SEND_DANMU_BUTTON", eventValues);
    }

    /**
     * A null effect returns quietly after the hook; otherwise its displayName is the single logged
     * value.
     */
    public static void reportSoundEffectItem(SoundEffect effect) {
        if (PatchProxy.applyVoidOneRefs(effect, null, ClickEventReporter.class, "102")) {
            return;
        }
        if (effect == null) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("sound_effect", effect.displayName);
        KanasReporter.reportOperationTaskWithParams("SOUND_EFFECT_ITEM", eventValues);
    }

    /**
     * Same null rule and key as reportSoundEffectItem, under the confirm-button event name.
     */
    public static void reportConfirmSoundEffectButton(SoundEffect effect) {
        if (PatchProxy.applyVoidOneRefs(effect, null, ClickEventReporter.class, "103")) {
            return;
        }
        if (effect == null) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("sound_effect", effect.displayName);
        KanasReporter.reportOperationTaskWithParams("CONFIRM_SOUND_EFFECT_BUTTON", eventValues);
    }

    /**
     * Impression counterpart of reportSoundEffectItem; same sound_effect key, element-show
     * channel.
     */
    public static void reportSoundEffectItemAlt(SoundEffect effect) {
        if (PatchProxy.applyVoidOneRefs(effect, null, ClickEventReporter.class, "104")) {
            return;
        }
        if (effect == null) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("sound_effect", effect.displayName);
        KanasReporter.reportElementShowWithBundle("SOUND_EFFECT_ITEM", eventValues);
    }

    /**
     * Seek tap on an item; all three ids are put as given without empty checks.
     */
    public static void reportItemSeekButton(String feedInfoId,
                                            String llsid,
                                            String cid) {
        if (PatchProxy.applyVoidThreeRefs(feedInfoId, llsid, cid, null, ClickEventReporter.class, "99")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", feedInfoId);
        eventValues.putString("llsid", llsid);
        eventValues.putString("cid", cid);
        KanasReporter.reportOperationTaskWithParams("ITEM_SEEK_BUTTON", eventValues);
    }

    /**
     * Show version of the seek button, which carries no cid.
     */
    public static void reportItemSeekButtonAlt(String feedInfoId,
                                               String llsid) {
        if (PatchProxy.applyVoidTwoRefs(feedInfoId, llsid, null, ClickEventReporter.class, "98")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("item_id", feedInfoId);
        eventValues.putString("llsid", llsid);
        KanasReporter.reportElementShowWithBundle("ITEM_SEEK_BUTTON", eventValues);
    }

    /**
     * danmuId is a long, boxed for the hook; a null feedInfo then returns without reporting.
     */
    public static void reportDanmuEditButton(FeedInfo feedInfo, long danmuId, String clickArea) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoidThreeRefs(feedInfo, Long.valueOf(danmuId), clickArea, null, ClickEventReporter.class, "100")
        ) {
            return;
        }
        if (feedInfo == null) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("danmu_author_id", ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId());
        eventValues.putString("item_id", feedInfo.getItemId());
        eventValues.putString("llsid", feedInfo.getLlsid());
        eventValues.putString("click_area", clickArea);
        // The long id is converted to its decimal string, for example 12345L becomes "12345", and
        // logged under barrage_temp_id.
        eventValues.putString("barrage_temp_id", String.valueOf(danmuId));
        // As in reportSendDanmuButton, the feed must carry author info, and the
        // author-versus-current-user comparison picks user_type.
        eventValues.putString("user_type",
                TextUtils.equals(feedInfo.getAuthorInfo().getId(), ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())
                        ? "video_author"
                        : "danmu_author"
        );

        KanasReporter.reportOperationTaskWithParams("DANMU_EDIT_BUTTON", eventValues);
    }

    /**
     * llsid is optional, while account_id, item_id and relationship are always put; data_type goes
     * through putDataType.
     */
    public static void reportCommentEnter(String accId, String videoId, String authorId, String llsid, int relationship, int dataType) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{accId, videoId, authorId, llsid, Integer.valueOf(relationship), Integer.valueOf(dataType)}, null, ClickEventReporter.class, "30")) {
            return;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(llsid)) {
            bundle.putString("llsid", llsid);
        }
        bundle.putString("account_id", accId);
        bundle.putString("item_id", videoId);
        bundle.putInt("relationship", relationship);
        // A dataType of -1 leaves data_type out of the COMMENT_ENTER event entirely.
        putDataType(bundle, dataType);
        KanasReporter.reportOperationTaskWithParams("COMMENT_ENTER", bundle);
    }

    /**
     * Same bundle layout as reportCommentEnter, sent under COMMENT_DONE once the comment is
     * finished.
     */
    public static void reportCommentDone(String accId, String videoId, String authorId, String llsid, int relationship, int dataType) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{accId, videoId, authorId, llsid, Integer.valueOf(relationship), Integer.valueOf(dataType)}, null, ClickEventReporter.class, "31")) {
            return;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(llsid)) {
            bundle.putString("llsid", llsid);
        }
        bundle.putString("account_id", accId);
        bundle.putString("item_id", videoId);
        bundle.putInt("relationship", relationship);
        putDataType(bundle, dataType);
        KanasReporter.reportOperationTaskWithParams("COMMENT_DONE", bundle);
    }

    /**
     * Shared by the two comment reports; -1 is the marker for no data type.
     */
    public static void putDataType(Bundle bundle, int dataType) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoidTwoRefs(bundle, Integer.valueOf(dataType), null, ClickEventReporter.class, "32")) {
            return;
        }
        // Example: dataType 0 is stored as data_type 0, while -1 leaves the key absent; every
        // other value is written as is.
        if (dataType != -1) {
            bundle.putInt("data_type", dataType);
        }
    }

    /**
     * pos is added only when non-empty; is_follow is "follow" for true and "unfollow" for false.
     */
    public static void reportFollowButtonWithRelation(String authorId, boolean isFollow, String llsid, int relationship, String pos) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{authorId, Boolean.valueOf(isFollow), llsid, Integer.valueOf(relationship), pos}, null, ClickEventReporter.class, "12")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("author_id", authorId);
        eventValues.putString("is_follow", isFollow ? "follow" : "unfollow");
        eventValues.putInt("relationship", relationship);
        if (!TextUtils.isEmpty(pos)) {
            eventValues.putString("pos", pos);
        }
        KanasReporter.reportElementShowWithBundle("BUTTON_FOLLOW", eventValues);
    }

    /**
     * Both strings are put as given, under BUTTON_SPECIAL_FOLLOW, as an element show.
     */
    public static void reportSpecialFollowButtonAlt(String authorId, String pos) {
        if (PatchProxy.applyVoidTwoRefs(authorId, pos, null, ClickEventReporter.class, "9")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("author_id", authorId);
        bundle.putString("pos", pos);
        KanasReporter.reportElementShowWithBundle("BUTTON_SPECIAL_FOLLOW", bundle);
    }

    /**
     * The pos argument is replaced before use, so this event always reports pos as "item_card"
     * whatever the caller passes.
     */
    public static void reportFollowButtonCard(String authorId, boolean isFollow, String pos) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoidThreeRefs(authorId, Boolean.valueOf(isFollow), pos, null, ClickEventReporter.class, "8")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("author_id", authorId);
        bundle.putString("is_follow", isFollow ? "follow" : "unfollow");
        pos = "item_card";
        bundle.putString("pos", pos);
        KanasReporter.reportElementShowWithBundle("BUTTON_FOLLOW", bundle);
    }

    /**
     * Operation-task counterpart of the special follow event, with hook index "10".
     */
    public static void reportSpecialFollowButton(boolean isFollow, String authorId, String pos) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoidThreeRefs(Boolean.valueOf(isFollow), authorId, pos, null, ClickEventReporter.class, "10")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("is_follow", isFollow ? "unfollow" : "follow");
        bundle.putString("author_id", authorId);
        bundle.putString("pos", pos);
        KanasReporter.reportOperationTaskWithParams("BUTTON_SPECIAL_FOLLOW", bundle);
    }

    /**
     * feedInfo must be non-null; the feed ids are optional keys, and pos is always "item_card".
     */
    public static void reportFollowButton(FeedInfo feedInfo, String from, boolean isFollow) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoidThreeRefs(feedInfo, from, Boolean.valueOf(isFollow), null, ClickEventReporter.class, "11")) {
            return;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(feedInfo.getItemId())) {
            bundle.putString("item_id", feedInfo.getItemId());
        }
        if (!TextUtils.isEmpty(feedInfo.getLlsid())) {
            bundle.putString("llsid", feedInfo.getLlsid());
        }
        if (!TextUtils.isEmpty(feedInfo.cid)) {
            bundle.putString("cid", feedInfo.cid);
        }
        bundle.putString("author_id", from);
        bundle.putString("is_follow", isFollow ? "follow" : "unfollow");
        from = "item_card";
        bundle.putString("pos", from);
        KanasReporter.reportElementShowWithBundle("BUTTON_FOLLOW", bundle);
    }

    /**
     * Nine arguments are boxed for the hook; feedInfo must be non-null because getDataType is
     * called on it without a check.
     */
    public static void reportVideoLike(String authorId, String itemId, boolean isChecked, int type, String accId, String llsid, String cid, int relationship, FeedInfo feedInfo) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{authorId, itemId, Boolean.valueOf(isChecked), Integer.valueOf(type), accId, llsid, cid, Integer.valueOf(relationship), feedInfo}, null, ClickEventReporter.class, "29")) {
            return;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(llsid)) {
            bundle.putString("llsid", llsid);
        }
        if (!TextUtils.isEmpty(cid)) {
            bundle.putString("cid", cid);
        }
        // account_id always comes from the current user lookup rather than from a parameter.
        bundle.putString("account_id", ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId());
        bundle.putString("author_id", authorId);
        bundle.putString("item_id", itemId);
        // is_like is "like" when isChecked is true and "unlike" otherwise; data_type is written
        // even when it is -1, unlike putDataType.
        bundle.putString("is_like", isChecked ? "like" : "unlike");
        bundle.putInt("relationship", relationship);
        bundle.putInt("data_type", feedInfo.getDataType());
        bundle.putInt("type", type);
        KanasReporter.reportOperationTaskWithParams("KVIDEO_LIKE", bundle);
    }

    /**
     * Element-show variant of the like event; author_id comes from the accId parameter, and llsid
     * and cid come from feedInfo when non-empty.
     */
    public static void reportVideoLikeAlt(String accId, String videoId, boolean isChecked, String llsid, int relationship, FeedInfo feedInfo) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{accId, videoId, Boolean.valueOf(isChecked), llsid, Integer.valueOf(relationship), feedInfo}, null, ClickEventReporter.class, "26")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("account_id", ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId());
        bundle.putString("author_id", accId);
        bundle.putString("item_id", videoId);
        bundle.putString("is_like", isChecked ? "like" : "unlike");
        bundle.putInt("relationship", relationship);
        bundle.putInt("data_type", feedInfo.getDataType());
        if (!TextUtils.isEmpty(feedInfo.getLlsid())) {
            bundle.putString("llsid", feedInfo.getLlsid());
        }
        if (!TextUtils.isEmpty(feedInfo.cid)) {
            bundle.putString("cid", feedInfo.cid);
        }
        KanasReporter.reportElementShowWithBundle("KVIDEO_LIKE", bundle);
    }

    /**
     * feedInfo must be non-null; the event is sent only for user-info cards, and other feeds
     * produce no report.
     */
    public static void reportPymkCardAlt(FeedInfo feedInfo) {
        if (PatchProxy.applyVoidOneRefs(feedInfo, null, ClickEventReporter.class, "27")) {
            return;
        }
        if (feedInfo.isUserInfoCard()) {
            Bundle eventValues = new Bundle();
            // user_id and llsid come from the nested userFeed, not from the outer feed's getters,
            // so userFeed and its userInfo must be set for user-info cards.
            eventValues.putString("user_id", feedInfo.userFeed.userInfo.getId());
            eventValues.putString("cid", feedInfo.cid);
            eventValues.putString("llsid", feedInfo.userFeed.llsid);
            KanasReporter.reportElementShowWithBundle("PYMK_CARD", eventValues);
        }
    }

    /**
     * itemId is logged under music_id and authorType under user_type, as an element show.
     */
    public static void reportDeeplinkButton(String linkType, String llsid, String itemId, String authorType) {
        if (PatchProxy.applyVoidFourRefs(linkType, llsid, itemId, authorType, null, ClickEventReporter.class, "19")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("link_type", linkType);
        bundle.putString("llsid", llsid);
        bundle.putString("music_id", itemId);
        bundle.putString("user_type", authorType);
        KanasReporter.reportElementShowWithBundle("DEEPLINK_BUTTON", bundle);
    }

    /**
     * Click version of the rank entrance, carrying rank_type.
     */
    public static void reportRankEntranceButton(String rankType) {
        if (PatchProxy.applyVoidOneRefs(rankType, null, ClickEventReporter.class, "21")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("rank_type", rankType);
        KanasReporter.reportOperationTaskWithParams("RANK_ENTRANCE_BUTTON", bundle);
    }

    /**
     * Show version of the rank entrance, with the same rank_type key.
     */
    public static void reportRankEntranceButtonAlt(String rankType) {
        if (PatchProxy.applyVoidOneRefs(rankType, null, ClickEventReporter.class, "20")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("rank_type", rankType);
        KanasReporter.reportElementShowWithBundle("RANK_ENTRANCE_BUTTON", bundle);
    }

    /**
     * Tap on a people-you-may-know card, recording the area, llsid and user id.
     */
    public static void reportPymkCard(String clickArea, String llsid, String userId) {
        if (PatchProxy.applyVoidThreeRefs(clickArea, llsid, userId, null, ClickEventReporter.class, "28")) {
            return;
        }
        Bundle eventValues = new Bundle();
        eventValues.putString("click_area", clickArea);
        eventValues.putString("llsid", llsid);
        eventValues.putString("user_id", userId);
        KanasReporter.reportOperationTaskWithParams("PYMK_CARD", eventValues);

    }

    /**
     * An empty or null title leaves rule_title out, so the show event can go out with an empty
     * bundle.
     */
    public static void reportRulePopup(String ruleTitle) {
        if (PatchProxy.applyVoidOneRefs(ruleTitle, null, ClickEventReporter.class, "22")) {
            return;
        }
        Bundle eventValues = new Bundle();
        if (!TextUtils.isEmpty(ruleTitle)) {
            eventValues.putString("rule_title", ruleTitle);
        }
        KanasReporter.reportElementShowWithBundle("RULE_POPUP", eventValues);
    }

    /**
     * Operation task for a tap inside the three-point window; click_area says which option was
     * chosen.
     */
    public static void reportThreePointWindow(String itemId, String llsid, String clickArea, String from) {
        if (PatchProxy.applyVoidFourRefs(itemId, llsid, clickArea, from, null, ClickEventReporter.class, "36")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("llsid", llsid);
        bundle.putString("click_area", clickArea);
        bundle.putString("from", from);
        KanasReporter.reportOperationTaskWithParams("THREE_POINT_WINDOW", bundle);
    }

    /**
     * Impression of the three-point window, without click_area.
     */
    public static void reportThreePointWindowAlt(String itemId, String llsid, String from) {
        if (PatchProxy.applyVoidThreeRefs(itemId, llsid, from, null, ClickEventReporter.class, "35")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("llsid", llsid);
        bundle.putString("from", from);
        KanasReporter.reportElementShowWithBundle("THREE_POINT_WINDOW", bundle);
    }

    /**
     * Pin-to-top tap, keyed by item_id and llsid.
     */
    public static void reportPutTopButton(String itemId, String llsid) {
        if (PatchProxy.applyVoidTwoRefs(itemId, llsid, null, ClickEventReporter.class, "37")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("llsid", llsid);
        KanasReporter.reportOperationTaskWithParams("KVIDEO_PUT_TOP_BUTTON", bundle);
    }

    /**
     * Mirror of reportPutTopButton for removing the pin.
     */
    public static void reportCancelTopButton(String itemId, String llsid) {
        if (PatchProxy.applyVoidTwoRefs(itemId, llsid, null, ClickEventReporter.class, "38")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("llsid", llsid);
        KanasReporter.reportOperationTaskWithParams("KVIDEO_CANCEL_TOP_BUTTON", bundle);
    }

    /**
     * Builds its own sing bundle without relationship or user_type, then sends it through
     * reportSingButton as BUTTON_SING.
     */
    public static void reportSingMusic(String musicId, String from, String llsid, String itemId, String cid, String produceTaskId) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{musicId, from, llsid, itemId, cid, produceTaskId}, null, ClickEventReporter.class, "39")) {
            return;
        }
        Bundle bundle = new Bundle();
        // llsid, item_id and cid are optional; music_id, from and produce_task_id are always put,
        // null included.
        if (!TextUtils.isEmpty(llsid)) {
            bundle.putString("llsid", llsid);
        }
        if (!TextUtils.isEmpty(itemId)) {
            bundle.putString("item_id", itemId);
        }
        if (!TextUtils.isEmpty(cid)) {
            bundle.putString("cid", cid);
        }
        bundle.putString("music_id", musicId);
        bundle.putString("from", from);
        bundle.putString("produce_task_id", produceTaskId);
        putItemType(bundle, null);
        reportSingButton(bundle);
    }

    /**
     * Same keys as reportDuetButton, including relationship, but under the plus-button event name.
     */
    public static void reportDuetPlusButton(String musicId, String from, String llsid, String itemId, String cid, String produceTaskId, int relationship) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{musicId, from, llsid, itemId, cid, produceTaskId, Integer.valueOf(relationship)}, null, ClickEventReporter.class, "40")) {
            return;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(llsid)) {
            bundle.putString("llsid", llsid);
        }
        if (!TextUtils.isEmpty(itemId)) {
            bundle.putString("item_id", itemId);
        }
        if (!TextUtils.isEmpty(cid)) {
            bundle.putString("cid", cid);
        }
        bundle.putString("music_id", musicId);
        bundle.putString("from", from);
        bundle.putInt("relationship", relationship);
        bundle.putString("produce_task_id", produceTaskId);
        KanasReporter.reportOperationTaskWithParams("DUET_ITEM_PLUS_BUTTON", bundle);
    }

    /**
     * Duet tap with optional feed ids and always-present music, source, relationship and task
     * keys.
     */
    public static void reportDuetButton(String musicId, String from, String llsid, String itemId, String cid, String produceTaskId, int relationship) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{musicId, from, llsid, itemId, cid, produceTaskId, Integer.valueOf(relationship)}, null, ClickEventReporter.class, "41")) {
            return;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(llsid)) {
            bundle.putString("llsid", llsid);
        }
        if (!TextUtils.isEmpty(itemId)) {
            bundle.putString("item_id", itemId);
        }
        if (!TextUtils.isEmpty(cid)) {
            bundle.putString("cid", cid);
        }
        bundle.putString("music_id", musicId);
        bundle.putString("from", from);
        bundle.putInt("relationship", relationship);
        bundle.putString("produce_task_id", produceTaskId);
        KanasReporter.reportOperationTaskWithParams("DUET_ITEM_DUET_BUTTON", bundle);
    }

    /**
     * Returns a new bundle owned by the caller; nothing is reported here, callers pass it to
     * reportSingButton or extend it first.
     */
    public static Bundle buildSingBundle(String musicId, String from, String llsid, String itemId, String cid, String produceTaskId, int relationship, String role, @Nullable String text) {
        if (PatchProxy.isSupport(ClickEventReporter.class)) {
            // When the hook is supported, any result other than the PatchProxyResult.class marker
            // is cast to Bundle and returned in place of the built one.
            Object obj = PatchProxy.apply(new Object[]{musicId, from, llsid, itemId, cid, produceTaskId, Integer.valueOf(relationship), role, text}, null, ClickEventReporter.class, "43");
            if (obj != PatchProxyResult.class) {
                return (Bundle) obj;
            }
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(llsid)) {
            bundle.putString("llsid", llsid);
        }
        if (!TextUtils.isEmpty(itemId)) {
            bundle.putString("item_id", itemId);
        }
        if (!TextUtils.isEmpty(cid)) {
            bundle.putString("cid", cid);
        }
        bundle.putString("music_id", musicId);
        bundle.putString("from", from);
        bundle.putString("produce_task_id", produceTaskId);
        bundle.putInt("relationship", relationship);
        // role is optional and becomes user_type only when non-empty, so callers that pass null
        // omit the key.
        if (!TextUtils.isEmpty(role)) {
            bundle.putString("user_type", role);
        }
        if (!TextUtils.isEmpty(text)) {
            bundle.putString("text", text);
        }
        // item_type is always written from a null feed here; buildSingBundleWithInfo overwrites it
        // afterwards when a feed is known.
        putItemType(bundle, null);
        return bundle;
    }

    /**
     * Thin wrapper that builds the sing bundle with the given role and sends it as BUTTON_SING.
     */
    public static void reportMusicSingAction(String musicId, String from, String llsid, String itemId, String cid, String produceTaskId,
                                             int relationship, String role, @Nullable String text) {
        if (PatchProxy.isSupport(ClickEventReporter.class) && PatchProxy.applyVoid(new Object[]{musicId, from, llsid, itemId, cid, produceTaskId, Integer.valueOf(relationship), role, text}, null, ClickEventReporter.class, "45")) {
            return;
        }
        reportSingButton(buildSingBundle(musicId, from, llsid, itemId, cid, produceTaskId, relationship, role, text));
    }

    /**
     * Builds through buildSingBundle, so the same optional-key rules apply, then replaces
     * item_type using feedInfo, which may be null.
     */
    public static Bundle buildSingBundleWithInfo(String musicId, String from, String llsid, String itemId, String cid, String produceTaskId,
                                                 int relationship, String role, @Nullable String text, @Nullable FeedInfo feedInfo) {
        if (PatchProxy.isSupport(ClickEventReporter.class)) {
            Object obj = PatchProxy.apply(new Object[]{musicId, from, llsid, itemId, cid, produceTaskId, Integer.valueOf(relationship), role, text, feedInfo}, null, ClickEventReporter.class, "44");
            if (obj != PatchProxyResult.class) {
                return (Bundle) obj;
            }
        }
        // buildSingBundle may itself return a patched bundle; putItemType then writes into
        // whichever bundle came back.
        Bundle bundle = buildSingBundle(musicId, from, llsid, itemId, cid, produceTaskId, relationship, role, text);
        putItemType(bundle, feedInfo);
        return bundle;
    }
}
