/*
 * Gson response model for a list of games, where each nested Game carries an integer id, a name
 * and an icon string.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.bomb.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class GameListResponse extends BaseItem {
  /**
   * The list starts as an empty ArrayList, so a newly constructed response holds no games rather
   * than null.
   */
  @SerializedName("list") public List<Game> list = new ArrayList<>();

  public static class Game extends BaseItem {
    @SerializedName("gameId") public int gameId;
    @SerializedName("name") public String name;
    @SerializedName("icon") public String icon;
  }
}
