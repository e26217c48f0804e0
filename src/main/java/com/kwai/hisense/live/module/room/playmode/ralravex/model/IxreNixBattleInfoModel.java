/*
 * Gson model of one battle: its id, a status code, the remaining time in milliseconds, the invite
 * target's head image, an optional action apply, and one IxreNixBattleTeamInfoModel each for the
 * self and target sides.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class IxreNixBattleInfoModel extends BaseItem {
   /**
    * Filled from the JSON key actionApply, not from the field name; stays null when that key is
    * missing.
    */
   @SerializedName("actionApply")
   public RoomBattleActionApplyInfo roomBattleActionApplyInfo;
   @SerializedName("battleId")
   public long battleId;
   @SerializedName("inviteTargetHead")
   public String inviteTargetHead;
   @SerializedName("remainMillis")
   public long remainMillis;
   @SerializedName("self")
   public IxreNixBattleTeamInfoModel self;
   @SerializedName("status")
   public int status;
   @SerializedName("target")
   public IxreNixBattleTeamInfoModel target;
}
