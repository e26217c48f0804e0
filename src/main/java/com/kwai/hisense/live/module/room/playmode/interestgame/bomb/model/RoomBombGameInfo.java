/*
 * Gson model for one room's bomb game. status holds one of the phase codes declared here, from 0
 * (not started) to 10, and isGameFinish reports whether it is one of the two end codes. Fields
 * marked with SerializedName read renamed JSON keys, and the rest bind under their own field
 * names.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.bomb.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;
import java.util.Map;

/**
 * 房间炸弹游戏详情
 */
public class RoomBombGameInfo extends BaseItem {
  public static final int NUMBER_SETTING = 2; //出数字选手在设置中
  public static final int NUMBER_SET_FINISH = 3; // 设置完成，准备开始进行数字输入
  public static final int NUMBER_WRITING = 4; // 数字选手正在输入中
  public static final int NUMBER_WROTE_PASS = 5; // 数字选手刚刚输入完成数字，并等待其他选手输入
  public static final int NUMBER_WROTE_TIMEOUT = 6;
  public static final int NUMBER_WROTE_HIT = 7;
  public static final int NUMBER_ALL_PLAYER_PASS = 8;
  public static final int BOMB_GAME_NOT_START = 0;
  public static final int START_RANDOM_SETTER = 1;
  public static final int BOMB_GAME_HIT_FINISHED = 9;//炸弹被引爆
  public static final int BOMB_GAME_SINGLE_FINISHED = 10;//最后一名选手没超时胜利

  @SerializedName("minPlayerCnt") public int minPlayerCount;
  @SerializedName("remainSeatCnt") public int remainSeatCount;
  @SerializedName("creatorJoint") public boolean creatorIsJoin;
  @SerializedName("hitEffectUrl") public String hitEffectUrl;

  public String sessionId;

  public int status;

  /**
   * Milliseconds left in the current status, exactly as received; nothing in this class counts it
   * down.
   */
  public long statusRemainMs;
  public IxreNixUser setterUser;
  public IxreNixUser currentUser;
  public int wroteNumber;

  public int roundNum;
  public long numRangeMin;
  public long numRangeMax;
  public List<IxreNixUser> victoryUser;
  public Map<String, Integer> playerStatus;

  /**
   * Only status 9 or 10 returns true; for example, status 8 or an unknown code returns false.
   */
  public boolean isGameFinish() {
    return status == BOMB_GAME_HIT_FINISHED || status == BOMB_GAME_SINGLE_FINISHED;
  }

}
