/*
 * Holds the round id returned when a team-show round is started, read from the roundId JSON key.
 */
package com.kwai.hisense.live.module.room.playmode.teamshow.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class TeamShowStartRoundResponse extends BaseItem {
  @SerializedName("roundId")
  public String roundId;
}
