/*
 * Holds a room's team-show round state as Gson fills it from the JSON keys named in each
 * annotation. It covers the numeric stage, round id, rule text and timing, mic-queue and diamond
 * settings, MVP candidates and the chosen MVP, and return-gift details.
 */
package com.kwai.hisense.live.module.room.playmode.teamshow.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.Collections;
import java.util.List;

public class RoomTeamShowInfoModel extends BaseItem {
  /**
   * Codes for the stage field, running from 0 to 3 in order: preparing, interacting, MVP selecting
   * and MVP result.
   */
  public static final int STAGE_PREPARE = 0;
  public static final int STAGE_INTERACTING = 1;
  public static final int STAGE_MVP_SELECTING = 2;
  public static final int STAGE_MVP_RESULT = 3;
  /**
   * 3000 milliseconds, which is three seconds.
   */
  public static final long MVP_RESULT_DISPLAY_MILLIS = 3000L;

  @SerializedName("stage")
  public int stage;

  @SerializedName("roundId")
  public String roundId;

  @SerializedName("ruleText")
  public String ruleText;

  @SerializedName("leftMillis")
  public long leftMillis;

  @SerializedName("elapsedMillis")
  public long elapsedMillis;

  @SerializedName("roundDurationMillis")
  public int roundDurationMillis;

  @SerializedName("autoQueueMicUserCnt")
  public int autoQueueMicUserCnt;

  @SerializedName("applyMicNeedDiamonds")
  public int applyMicNeedDiamonds;

  /**
   * Starts as an immutable empty list, so adding to it before Gson or a caller replaces it throws
   * UnsupportedOperationException.
   */
  @SerializedName("mvpCandidates")
  public List<IxreNixUser> mvpCandidates = Collections.emptyList();

  /**
   * Marked nullable, so readers must check it for null before use.
   */
  @SerializedName("selectedMvp")
  @Nullable
  public IxreNixUser selectedMvp;

  @SerializedName("returnGiftInfo")
  @Nullable
  public ReturnGiftInfoModel returnGiftInfo;

  /**
   * Name, price and icon of the return gift, taken from the JSON keys name, price and icon.
   */
  public static class ReturnGiftInfoModel extends BaseItem {
    @SerializedName("name")
    public String name;

    @SerializedName("price")
    public int price;

    @SerializedName("icon")
    public String icon;
  }
}
