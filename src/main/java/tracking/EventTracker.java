/*
 * Static helpers that turn UI events into analytics reports. Each builds a fresh Bundle of string
 * or int params and passes it, with a fixed element name, to KanasReporter; nothing is kept
 * between calls. Two report paths are used. reportElementShowWithBundle serves the show loggers,
 * both follow-button loggers and the achievement card. reportOperationTaskWithParams serves the
 * click loggers and the special-follow button. So one element name, such as USER_HEAD or
 * BUTTON_SPECIAL_FOLLOW, can be sent through both paths.
 */
package tracking;

import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.KanasReporter;

public class EventTracker {
  /**
   * 关注按钮
   *
   * @param cid 作者cid
   * @param isFollow 关注/取关操作 true 关注、 false 取关
   */
  public static void logFollowButton(String cid, boolean isFollow, String pageName) {
    Bundle params = new Bundle();
    params.putString("author_id", cid);
    params.putString("is_follow", isFollow ? "follow" : "unfollow");
    // Unlike the relation variant, pos is always the fixed value item_card here.
    params.putString("pos", "item_card");
    KanasReporter.reportElementShowWithBundle("BUTTON_FOLLOW", params);
  }

  /**
   * 关注按钮（带关系）
   *
   * @param cid 作者cid
   * @param isFollow 关注/取关操作 true 关注、 false 取关
   * @param relation 关系
   * @param position 位置，为空时不上报
   */
  public static void logFollowButtonWithRelation(String cid, boolean isFollow, String pageName,
      int relation, String position) {
    Bundle params = new Bundle();
    params.putString("author_id", cid);
    params.putString("is_follow", isFollow ? "follow" : "unfollow");
    // relation is sent as an int, not as a string.
    params.putInt("relationship", relation);
    // When position is null or empty the pos key is left out entirely, not sent blank.
    if (!TextUtils.isEmpty(position)) {
      params.putString("pos", position);
    }
    KanasReporter.reportElementShowWithBundle("BUTTON_FOLLOW", params);
  }

  /**
   * 特殊关注点击
   *
   * @param isFollow 是否已关注 true 已关注，false 未关注
   * @param authorCid 作者cid
   * @param pos 位置
   */
  public static void logSpecialFollowButton(boolean isFollow, String authorCid, String pos) {
    Bundle params = new Bundle();
    // isFollow describes the current state, so the value sent is the action the tap performs. True
    // (already followed) gives unfollow and false gives follow, which is the reverse of the
    // mapping in logFollowButton.
    params.putString("is_follow", isFollow ? "unfollow" : "follow");
    params.putString("author_id", authorCid);
    params.putString("pos", pos);
    KanasReporter.reportOperationTaskWithParams("BUTTON_SPECIAL_FOLLOW",
        params);
  }

  /**
   * 特殊关注显示
   *
   * @param authorCid 作者cid
   * @param pos 位置
   */
  public static void logSpecialFollowShow(String authorCid, String pos) {
    Bundle params = new Bundle();
    params.putString("author_id", authorCid);
    params.putString("pos", pos);
    KanasReporter.reportElementShowWithBundle("BUTTON_SPECIAL_FOLLOW", params);
  }

  /**
   * 用户头像点击，空参数不上报
   *
   * @param cid 用户cid
   * @param requestId 上报为 llsid
   * @param photoId 上报为 item_id
   * @param llsid 上报为 cid
   */
  public static void logUserHeadClick(String cid, String pageName, String requestId, String photoId,
      String llsid) {
    Bundle params = new Bundle();
    if (!TextUtils.isEmpty(requestId)) {
      params.putString("llsid", requestId);
    }
    if (!TextUtils.isEmpty(photoId)) {
      params.putString("item_id", photoId);
    }
    if (!TextUtils.isEmpty(llsid)) {
      params.putString("cid", llsid);
    }
    // author_id is put even when cid is null or empty, unlike the three optional ids above.
    params.putString("author_id", cid);
    KanasReporter.reportOperationTaskWithParams("USER_HEAD", params);
  }

  /**
   * 用户头像显示
   *
   * @param cid 用户cid
   */
  public static void logUserHeadShow(String cid, String pageName) {
    Bundle params = new Bundle();
    params.putString("author_id", cid);
    KanasReporter.reportElementShowWithBundle("USER_HEAD", params);
  }

  /**
   * pymk卡片点击
   */
  public static void logPymkCardClick(String pos, String llsid, String userId) {
    Bundle params = new Bundle();
    // The pos argument is sent under click_area, not under pos.
    params.putString("click_area", pos);
    params.putString("llsid", llsid);
    params.putString("user_id", userId);
    KanasReporter.reportOperationTaskWithParams("PYMK_CARD", params);
  }

  public static void logAchievementCard(int gameId) {
    Bundle params = new Bundle();
    // gameId is sent under the achievement_type key.
    params.putInt("achievement_type", gameId);
    KanasReporter.reportElementShowWithBundle("ACHIEVEMENT_CARD", params);
  }

  public static void logFriendsAuthorizePopupShow() {
    // The popup impression carries no params. The same element name is reused by the click logger
    // below, which adds click_area.
    Bundle params = new Bundle();
    KanasReporter.reportElementShowWithBundle("KS_FRIENDS_AUTHORIZE_POPUP", params);
  }

  public static void logFriendsAuthorizePopupClick(String clickArea) {
    Bundle params = new Bundle();
    params.putString("click_area", clickArea);
    KanasReporter.reportOperationTaskWithParams("KS_FRIENDS_AUTHORIZE_POPUP", params);
  }
}
