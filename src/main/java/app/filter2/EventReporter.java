/*
 * Builds Android Bundle payloads for analytics events and hands each one to KanasReporter under a
 * fixed event name. Each method is static and keeps no state. It first offers its arguments to
 * PatchProxy with a per-method key string and returns without logging when that guard reports
 * true. Otherwise it fills a fresh Bundle and logs it with exactly one reporter call. Most button
 * actions go through reportOperationTaskWithParams, most Lite variants and several popups through
 * reportElementShowWithBundle, and the recharge failure through reportTaskOfType3. Some payloads
 * also read shared state at call time: the scene type from the IxreNixManager instance and the
 * current user id from ServiceLocator.
 */
package app.filter2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.analytics.KanasReporter;
import app.bridge6.UserProfileProvider;
import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.robust.PatchProxy;

import service.ServiceLocator;

public class EventReporter {

  /**
   * Logs a USER_HEAD operation. Only non-empty identifiers are added, so the event carries between
   * one and four keys depending on what the caller has.
   */
  public static void reportUserHeadClick(
      String authorId, String pos, String llsid, String itemId, String cid) {
    // When isSupport is true and applyVoid returns true, the call counts as handled and nothing is
    // logged; otherwise execution falls through to build the Bundle. A guard of this shape,
    // sometimes without the isSupport check and with its own key string, opens every method below.
    if (PatchProxy.isSupport(EventReporter.class)
        && PatchProxy.applyVoid(
            new Object[] {authorId, pos, llsid, itemId, cid},
            null,
            EventReporter.class,
            "20")) {
      return;
    }
    Bundle bundle = new Bundle();
    // TextUtils.isEmpty is true for both null and "", so either one leaves the key absent rather
    // than stored as an empty value.
    if (!TextUtils.isEmpty(llsid)) {
      bundle.putString("llsid", llsid);
    }
    if (!TextUtils.isEmpty(itemId)) {
      bundle.putString("item_id", itemId);
    }
    if (!TextUtils.isEmpty(cid)) {
      bundle.putString("cid", cid);
    }
    // author_id is written unconditionally, so a null authorId is still stored under the key as a
    // null value.
    bundle.putString("author_id", authorId);
    KanasReporter.reportOperationTaskWithParams("USER_HEAD", bundle);
  }

  /**
   * Logs the BUTTON_FOLLOW operation with the same optional identifiers as reportUserHeadClick,
   * plus the follow direction, relationship role, optional pos and the current scene type.
   */
  public static void reportFollowButton(
      String authorId,
      boolean isFollow,
      String llsid,
      String itemId,
      String cid,
      String from,
      int fromRole,
      String pos) {
    if (PatchProxy.isSupport(EventReporter.class)
        && PatchProxy.applyVoid(
            new Object[] {authorId, isFollow, llsid, itemId, cid, from, fromRole, pos},
            null,
            EventReporter.class,
            "27")) {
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
    // status is the constant 0 for every call through this method.
    bundle.putInt("status", 0);
    bundle.putString("author_id", authorId);
    // Example: isFollow true gives "follow", false gives "unfollow"; fromRole is stored as-is
    // under relationship.
    bundle.putString("is_follow", isFollow ? "follow" : "unfollow");
    bundle.putInt("relationship", fromRole);
    if (!TextUtils.isEmpty(pos)) {
      bundle.putString("pos", pos);
    }
    // room_play_type is the current IxreNixManager instance's score, read at the moment of
    // logging.
    bundle.putInt("room_play_type", IxreNixManager.Companion.getInstance().getSceneType());
    KanasReporter.reportOperationTaskWithParams("BUTTON_FOLLOW", bundle);
  }

  /**
   * Logs BUTTON_FOLLOW as an element show rather than an operation, with no llsid, item_id or cid.
   * Note that fromRoomId is what lands under the pos key here.
   */
  public static void reportFollowButtonLite(
      String authorId, boolean isFollow, String pos, int fromRole, String fromRoomId) {
    if (PatchProxy.isSupport(EventReporter.class)
        && PatchProxy.applyVoid(
            new Object[] {authorId, isFollow, pos, fromRole, fromRoomId},
            null,
            EventReporter.class,
            "1")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("author_id", authorId);
    bundle.putString("is_follow", isFollow ? "follow" : "unfollow");
    bundle.putInt("relationship", fromRole);
    if (!TextUtils.isEmpty(fromRoomId)) {
      bundle.putString("pos", fromRoomId);
    }
    // The scene type is read from the shared IxreNixManager instance at the moment of logging, so
    // it reflects the room state at that moment, not when the button appeared.
    bundle.putInt("room_play_type", IxreNixManager.Companion.getInstance().getSceneType());
    KanasReporter.reportElementShowWithBundle("BUTTON_FOLLOW", bundle);
  }

  /**
   * Logs TRANSPOSE with the shift value. It differs from reportTransposeLite, which sends the same
   * event name, only by adding chorus_type.
   */
  public static void reportTranspose(
      long transposeValue, String type, boolean isChorusingWithTeamMate) {
    if (PatchProxy.isSupport(EventReporter.class)
        && PatchProxy.applyVoidThreeRefs(
            transposeValue, type, isChorusingWithTeamMate, null, EventReporter.class, "26")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putLong("value", transposeValue);
    bundle.putString("type", type);
    // Example: isChorusingWithTeamMate true gives chorus_type "double"; false gives "multi".
    bundle.putString(
        "chorus_type",
        isChorusingWithTeamMate ? "double" : "multi");
    KanasReporter.reportOperationTaskWithParams("TRANSPOSE", bundle);
  }

  public static void reportCoinNotEnoughPopup(String type, String clickArea) {
    if (PatchProxy.applyVoidTwoRefs(type, clickArea, null, EventReporter.class, "4")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    bundle.putString("click_area", clickArea);
    KanasReporter.reportOperationTaskWithParams("COIN_NOT_ENOUGH_POPUP", bundle);
  }

  /**
   * The pos argument is stored under the type key, matching the key reportCoinNotEnoughPopup uses
   * for its type.
   */
  public static void reportCoinNotEnoughPopupLite(String pos) {
    if (PatchProxy.applyVoidOneRefs(pos, null, EventReporter.class, "5")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("type", pos);
    KanasReporter.reportElementShowWithBundle("COIN_NOT_ENOUGH_POPUP", bundle);
  }

  /**
   * num is logged unchecked as message_num; zero or negative values pass through unchanged.
   */
  public static void reportEditThanksMessageSave(int num) {
    if (PatchProxy.isSupport(EventReporter.class)
        && PatchProxy.applyVoidOneRefs(num, null, EventReporter.class, "2")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putInt("message_num", num);
    KanasReporter.reportOperationTaskWithParams("EDIT_THANKS_MESSAGE_POPUP_SAVE_BUTTON", bundle);
  }

  public static void reportEditThanksMessagePopup() {
    if (PatchProxy.applyVoid(null, null, EventReporter.class, "3")) {
      return;
    }
    // An empty Bundle is still passed, so the event carries only its name.
    Bundle bundle = new Bundle();
    KanasReporter.reportElementShowWithBundle("EDIT_THANKS_MESSAGE_POPUP", bundle);
  }

  public static void reportFirstRechargeBanner(String fromRoomId) {
    if (PatchProxy.applyVoidOneRefs(fromRoomId, null, EventReporter.class, "14")) {
      return;
    }
    // Unlike the optional fields elsewhere, pos is written even when fromRoomId is null or empty.
    Bundle bundle = new Bundle();
    bundle.putString("pos", fromRoomId);
    KanasReporter.reportOperationTaskWithParams("FIRST_RECHARGE_BANNER", bundle);
  }

  public static void reportFirstRechargeBannerLite(String fromRoomId) {
    if (PatchProxy.applyVoidOneRefs(fromRoomId, null, EventReporter.class, "12")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("pos", fromRoomId);
    KanasReporter.reportElementShowWithBundle("FIRST_RECHARGE_BANNER", bundle);
  }

  public static void reportFirstRechargePackageButton() {
    if (PatchProxy.applyVoid(null, null, EventReporter.class, "10")) {
      return;
    }
    Bundle bundle = new Bundle();
    KanasReporter.reportOperationTaskWithParams("FIRST_RECHARGE_PACKAGE_POPUP_BUTTON", bundle);
  }

  public static void reportEarnCoinButton(String fromRoomId) {
    if (PatchProxy.applyVoidOneRefs(fromRoomId, null, EventReporter.class, "6")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("pos", fromRoomId);
    KanasReporter.reportOperationTaskWithParams("EARN_COIN_BUTTON", bundle);
  }

  public static void reportEarnCoinButtonLite(String fromRoomId) {
    if (PatchProxy.applyVoidOneRefs(fromRoomId, null, EventReporter.class, "7")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("pos", fromRoomId);
    KanasReporter.reportElementShowWithBundle("EARN_COIN_BUTTON", bundle);
  }

  /**
   * Logs the gift send operation with the gift, cost, count, tab, receiver and recipient-selection
   * details, plus the scene type read at call time.
   */
  public static void reportGiveGiftSend(
      String giftReceiverId,
      String type,
      int totalCoin,
      int giftNums,
      String tabName,
      String giftId,
      String giftName,
      int sendGiftUserNum,
      boolean isAllMikeUserChecked,
      @Nullable String giftTypeLLsid,
      int index) {
    if (PatchProxy.isSupport(EventReporter.class)
        && PatchProxy.applyVoid(
            new Object[] {
              giftReceiverId,
              type,
              totalCoin,
              giftNums,
              tabName,
              giftId,
              giftName,
              sendGiftUserNum,
              isAllMikeUserChecked,
              giftTypeLLsid,
              index
            },
            null,
            EventReporter.class,
            "15")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("gift_receiver_id", giftReceiverId);
    bundle.putString("type", type);
    bundle.putInt("total_coin", totalCoin);
    bundle.putInt("gift_nums", giftNums);
    bundle.putString("tab_name", tabName);
    bundle.putString("gift_id", giftId);
    bundle.putString("gift_name", giftName);
    bundle.putInt("room_play_type", IxreNixManager.Companion.getInstance().getSceneType());
    bundle.putInt("send_gift_user_num", sendGiftUserNum);
    // The boolean is stored as an int, 1 for checked and 0 otherwise, unlike the string flags used
    // by the follow and switch events.
    bundle.putInt("is_all_mike_user_checked", isAllMikeUserChecked ? 1 : 0);
    // TextUtils.equals treats two nulls as equal. Example: receiver "42" with current user "42"
    // gives "me", receiver "42" with "7" gives "other", and null with null also gives "me".
    bundle.putString(
        "gift_receiver_type",
        TextUtils.equals(
                giftReceiverId,
                ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())
            ? "me"
            : "other");
    if (!TextUtils.isEmpty(giftTypeLLsid)) {
      bundle.putString("gift_type_llsid", giftTypeLLsid);
    }
    bundle.putInt("index", index);
    KanasReporter.reportOperationTaskWithParams("GIVE_GIFT_POPUP_SEND_BUTTON", bundle);
  }

  public static void reportSendFreeGiftButton(String giftReceiverId) {
    if (PatchProxy.applyVoidOneRefs(giftReceiverId, null, EventReporter.class, "16")) {
      return;
    }
    Bundle bundle = new Bundle();
    // The receiver goes under receive_gift_user_id, a different key from the gift_receiver_id used
    // by reportGiveGiftSend.
    bundle.putString("receive_gift_user_id", giftReceiverId);
    KanasReporter.reportOperationTaskWithParams("SEND_FREE_GIFT_BUTTON", bundle);
  }

  public static void reportGiveGiftPopup() {
    if (PatchProxy.applyVoid(null, null, EventReporter.class, "17")) {
      return;
    }
    Bundle bundle = new Bundle();
    KanasReporter.reportElementShowWithBundle("GIVE_GIFT_POPUP", bundle);
  }

  public static void reportGuideAccSwitch(boolean isOpen) {
    if (PatchProxy.isSupport(EventReporter.class)
        && PatchProxy.applyVoidOneRefs(isOpen, null, EventReporter.class, "22")) {
      return;
    }
    Bundle bundle = new Bundle();
    // Example: isOpen true is logged as guide_open "open", false as "close".
    bundle.putString("guide_open", isOpen ? "open" : "close");
    KanasReporter.reportOperationTaskWithParams("GUIDE_ACC_SWITCH", bundle);
  }

  /**
   * Logs LEAD_TOAST_BUBBLE as an element show; music_id is added only when non-empty.
   */
  public static void reportLeadToastBubble(String bubbleType, String musicId) {
    if (PatchProxy.applyVoidTwoRefs(
        bubbleType, musicId, null, EventReporter.class, "23")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("bubble_type", bubbleType);
    if (!TextUtils.isEmpty(musicId)) {
      bundle.putString("music_id", musicId);
    }
    KanasReporter.reportElementShowWithBundle("LEAD_TOAST_BUBBLE", bundle);
  }

  /**
   * Logs RECHARGE_BUTTON with the amount as a long; label_text is added only when non-empty.
   */
  public static void reportRechargeButton(String from, long rechargeAmount, String labelText) {
    if (PatchProxy.isSupport(EventReporter.class)
        && PatchProxy.applyVoidThreeRefs(
            from, rechargeAmount, labelText, null, EventReporter.class, "9")) {
      return;
    }
    Bundle params = new Bundle();
    params.putString("from", from);
    params.putLong("recharge_amount", rechargeAmount);
    if (!TextUtils.isEmpty(labelText)) {
      params.putString("label_text", labelText);
    }
    KanasReporter.reportOperationTaskWithParams("RECHARGE_BUTTON", params);
  }

  public static void reportRechargeEntranceButton(String entrance) {
    if (PatchProxy.applyVoidOneRefs(entrance, null, EventReporter.class, "13")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("pos", entrance);
    KanasReporter.reportOperationTaskWithParams("RECHARGE_ENTRANCE_BUTTON", bundle);
  }

  public static void reportRechargeEntranceButtonLite(String entrance) {
    if (PatchProxy.applyVoidOneRefs(entrance, null, EventReporter.class, "18")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("pos", entrance);
    KanasReporter.reportElementShowWithBundle("RECHARGE_ENTRANCE_BUTTON", bundle);
  }

  /**
   * The only method that logs through reportTaskOfType3. The keys are sent exactly as spelled
   * here, and code and errorMsg are stored even when null.
   */
  public static void reportRechargeFailItem(String from, String code, String errorMsg) {
    if (PatchProxy.applyVoidThreeRefs(
        from, code, errorMsg, null, EventReporter.class, "11")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("from", from);
    bundle.putString("erro_code", code);
    bundle.putString("erro_msg", errorMsg);
    KanasReporter.reportTaskOfType3("RECHARGE_FAIL_ITEM", bundle);
  }

  /**
   * Builds the same three fields as reportRechargeButton but logs them under
   * RECHARGE_PANNEL_CHECKED_BUTTON.
   */
  public static void reportRechargePanelCheckedButton(String from, long rechargeAmount, String labelText) {
    if (PatchProxy.isSupport(EventReporter.class)
        && PatchProxy.applyVoidThreeRefs(
            from, rechargeAmount, labelText, null, EventReporter.class, "8")) {
      return;
    }
    Bundle params = new Bundle();
    params.putString("from", from);
    params.putLong("recharge_amount", rechargeAmount);
    if (!TextUtils.isEmpty(labelText)) {
      params.putString("label_text", labelText);
    }
    KanasReporter.reportOperationTaskWithParams("RECHARGE_PANNEL_CHECKED_BUTTON", params);
  }

  public static void reportMonitor(String monitorStatus, boolean isOpen) {
    if (PatchProxy.isSupport(EventReporter.class)
        && PatchProxy.applyVoidTwoRefs(
            monitorStatus, isOpen, null, EventReporter.class, "24")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("monitor_status", monitorStatus);
    // Example: isOpen true gives switch_status "open"; monitorStatus is passed through unchanged.
    bundle.putString("switch_status", isOpen ? "open" : "close");
    KanasReporter.reportOperationTaskWithParams("MONITOR", bundle);
  }

  public static void reportRulePopup(String rulePopupTitle) {
    if (PatchProxy.applyVoidOneRefs(rulePopupTitle, null, EventReporter.class, "21")) {
      return;
    }
    Bundle bundle = new Bundle();
    // A null or empty title leaves the Bundle empty, so the event carries only its name.
    if (!TextUtils.isEmpty(rulePopupTitle)) {
      bundle.putString("rule_title", rulePopupTitle);
    }
    KanasReporter.reportElementShowWithBundle("RULE_POPUP", bundle);
  }

  public static void reportSwitchTabType(String switchStatus) {
    if (PatchProxy.applyVoidOneRefs(switchStatus, null, EventReporter.class, "19")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("switch_to", switchStatus);
    KanasReporter.reportOperationTaskWithParams("SWITCH_TAB_TYPE", bundle);
  }

  /**
   * Sends TRANSPOSE without chorus_type, so the two transpose methods can be told apart only by
   * that key's presence.
   */
  public static void reportTransposeLite(long transposeValue, String type) {
    if (PatchProxy.isSupport(EventReporter.class)
        && PatchProxy.applyVoidTwoRefs(
            transposeValue, type, null, EventReporter.class, "25")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putLong("value", transposeValue);
    bundle.putString("type", type);
    KanasReporter.reportOperationTaskWithParams("TRANSPOSE", bundle);
  }
}
