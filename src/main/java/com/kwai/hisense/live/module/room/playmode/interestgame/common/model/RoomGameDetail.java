/*
 * Gson model for a room's game state. roomGameStatus is GAME_STATE_NONE (0) or GAME_STATE_HAS_GAME
 * (1), and roomGameId identifies the game. The undercover, bomb, dranenex and guessSong objects
 * each hold one game's details and stay null when their key is absent from the JSON.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.module.room.playmode.interestgame.bomb.model.RoomBombGameInfo;
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongGameInfo;
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo;
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel;

public class RoomGameDetail extends BaseItem {
  public static final int GAME_STATE_NONE = 0; //大厅
  public static final int GAME_STATE_HAS_GAME = 1;

  public int roomGameStatus;
  public int roomGameId;
  public boolean canExit;
  /**
   * The JSON key roomGameBgUrl maps to the field roomGameBackground, so searching for the key by
   * field name will not find it.
   */
  @SerializedName("roomGameBgUrl")
  public String roomGameBackground;
  @SerializedName("resourceConfigUrl")
  public String resourceConfigUrl;//资源文件url

  @SerializedName("undercover")
  public UndercoverGameInfoModel undercoverGameInfo;

  @SerializedName("bomb") public RoomBombGameInfo bombGameInfo;

  @SerializedName("dranenex") public RoomDranenexGameInfo dranenexGameInfo;
  @SerializedName("guessSong") public GuessSongGameInfo guessSongGameInfo;
}
