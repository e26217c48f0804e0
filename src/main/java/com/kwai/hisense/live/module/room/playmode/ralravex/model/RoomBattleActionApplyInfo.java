/*
 * Gson model of one action apply in a battle: its action type, apply id, applying user id, added
 * duration and remaining wait, all held as nullable boxed values with getters and setters.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class RoomBattleActionApplyInfo extends BaseItem {
   @SerializedName("actionType")
   @Nullable
   public Integer actionType;
   @SerializedName("addDurationMs")
   @Nullable
   public Long addDurationMs;
   @SerializedName("applyId")
   @Nullable
   public String applyId;
   @SerializedName("applyUid")
   @Nullable
   public String applyUid;
   @SerializedName("waitRemainMs")
   @Nullable
   public Long waitRemainMs;

   /**
    * Defaults that mark missing data: -1 for the action type and both durations, empty strings for
    * both ids. They only survive when the JSON omits a key; a key sent as an explicit null makes
    * Gson store null, so readers still need null checks.
    */
   public RoomBattleActionApplyInfo() {
      this.actionType = -1;
      this.applyUid = "";
      this.applyId = "";
      // The chained assignment gives both durations the same boxed -1L value.
      this.addDurationMs = this.waitRemainMs = -1L;
   }

   @Nullable
   public final Integer getActionType() {
      return this.actionType;
   }

   @Nullable
   public final Long getAddDurationMs() {
      return this.addDurationMs;
   }

   @Nullable
   public final String getApplyId() {
      return this.applyId;
   }

   @Nullable
   public final String getApplyUid() {
      return this.applyUid;
   }

   @Nullable
   public final Long getWaitRemainMs() {
      return this.waitRemainMs;
   }

   public final void setActionType(@Nullable Integer actionType) {
      this.actionType = actionType;
   }

   public final void setAddDurationMs(@Nullable Long addDurationMs) {
      this.addDurationMs = addDurationMs;
   }

   public final void setApplyId(@Nullable String applyId) {
      this.applyId = applyId;
   }

   public final void setApplyUid(@Nullable String applyUid) {
      this.applyUid = applyUid;
   }

   public final void setWaitRemainMs(@Nullable Long waitRemainMs) {
      this.waitRemainMs = waitRemainMs;
   }
}
