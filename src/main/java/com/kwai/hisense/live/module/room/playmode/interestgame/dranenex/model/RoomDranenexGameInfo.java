/*
 * Gson model of one room's draw-and-guess game, filled by the JSON keys named on each field, with
 * a nested per-player entry. Game status uses the int constants declared here, while each player's
 * own status uses a separate scale. Unannotated fields are client-side flags, and isJoinedGame()
 * trusts the local join flag for only three seconds after its timestamp.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 你画我猜数据结构
 */

public class RoomDranenexGameInfo extends BaseItem {
  @SerializedName("sessionId")
  public String sessionId;
  @SerializedName("status")
  public int status;
  @SerializedName("statusRemainMs")
  public long statusRemainMs;
  @SerializedName("creatorJoint")
  public boolean creatorIsJoin;
  /**
   * Marked transient, so Gson neither reads nor writes it.
   */
  public transient boolean mightJoint;
  @SerializedName("playerInfo")
  public List<DranenexPlayerInfo> playerInfos = new ArrayList<>();
  @SerializedName("drawingPlayer")
  public IxreNixUser drawingUser;
  @SerializedName("correctPlayerCnt")
  public int correctPlayerCnt;
  @SerializedName("wordCandidates")
  public List<String> wordCandidates = new ArrayList<>();
  @SerializedName("jointPlayerCnt")
  public int jointPlayerCnt;
  @SerializedName("hint")
  public String hint;
  /**
   * 开始前剩余玩家人数
   */
  @SerializedName("remainSeatCnt")
  public int remainSeatCnt;
  /**
   * 开始最少人数
   */
  @SerializedName("minPlayerCnt")
  public int minPlayerCnt;

  /**
   * 画画游戏状态
   */
  public static final int DRANENEX_NOT_START = 0;
  public static final int DRANENEX_STARTED = 1;
  public static final int DRANENEX_SELECTING = 2;
  public static final int DRANENEX_DRAWING = 3;
  public static final int DRANENEX_FINISH = 4;
  public static final int DRANENEX_REVIEW = 5;
  public static final int DRANENEX_ONE_SUCCESS = -1; // 一个人猜中词
  public static final int DRANENEX_ONE_FAIL = -2; // 一个人猜错词

  public static class DranenexPlayerInfo extends BaseItem {
    @SerializedName("player")
    public IxreNixUser playerInfo;
    @SerializedName("totalScore")
    public int totalScore;
    @SerializedName("status")
    public int status;
    @SerializedName("selectedWord")
    public String selectedWord;
    @SerializedName("incrScore")
    public int incrScore;
    @SerializedName("wrongAnswer")
    public String wrongAnswer;
    @SerializedName("rank")
    public int rank;
    @SerializedName("picUrl")
    public String picUrl;

    /**
     * Per-player status value, separate from the game status constants. It shares the number 4
     * with DRANENEX_FINISH but belongs to a different field.
     */
    public static final int STATUS_ANSWER_RIGHT = 4;

    /**
     * Compares only total score, status, score increment and wrong answer, and ignores player,
     * selected word, rank and picture URL. TextUtils.equals counts two nulls as equal, and a null
     * argument gives false.
     */
    public boolean areContentsTheSame(DranenexPlayerInfo info) {

      if (info == null) return false;

      return totalScore == info.totalScore
              && status == info.status
              && incrScore == info.incrScore
              && TextUtils.equals(wrongAnswer, info.wrongAnswer);
    }

    @Override
    public String toString() {
      // Prints the player as userId-nickname, or null, rather than the whole user object.
      return "DranenexPlayerInfo{" +
              "playerInfo=" + (playerInfo == null ? null : playerInfo.userId + "-" + playerInfo.getNickName()) +
              ", totalScore=" + totalScore +
              ", status=" + status +
              ", selectedWord='" + selectedWord + '\'' +
              ", incrScore=" + incrScore +
              ", wrongAnswer='" + wrongAnswer + '\'' +
              ", rank=" + rank +
              ", picUrl='" + picUrl + '\'' +
              '}';
    }
  }

  /**
   * The joined flag pairs with the wall-clock millisecond time it was set; -1 means no time
   * recorded.
   */
  public boolean isJoinedGame= false;
  public long joinedGameTime= -1;

  /**
   * True only while the flag is set and under 3000 ms have passed. Example: joined at t, this
   * returns true at t+2999 and false from t+3000. With the default -1 the elapsed time is huge, so
   * the result is false.
   */
  public boolean isJoinedGame() {
    return isJoinedGame && System.currentTimeMillis() - joinedGameTime < 3000;
  }

  @Override
  public String toString() {
    return "RoomDranenexGameInfo{" +
            "sessionId='" + sessionId + '\'' +
            ", status=" + status +
            ", statusRemainMs=" + statusRemainMs +
            ", creatorIsJoin=" + creatorIsJoin +
            ", mightJoint=" + mightJoint +
            ", playerInfos=" + playerInfos +
            ", drawingUser=" + (drawingUser == null ? null : drawingUser.userId + "-" + drawingUser.getNickName()) +
            ", correctPlayerCnt=" + correctPlayerCnt +
            ", wordCandidates=" + wordCandidates +
            ", jointPlayerCnt=" + jointPlayerCnt +
            ", hint='" + hint + '\'' +
            ", remainSeatCnt=" + remainSeatCnt +
            ", minPlayerCnt=" + minPlayerCnt +
            '}';
  }
}
