/*
 * Gson result of a start-again request: an invite id, a maximum wait in milliseconds and a flag
 * for refusing the battle, each exposed through a getter.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class RalraVexStartAgainResponse extends BaseItem {
   @SerializedName("invite")
   @Nullable
   public String invite;
   @SerializedName("maxWaitTimeMs")
   @Nullable
   public Long maxWaitTimeMs;
   /**
    * Boxed types let null stand for a missing key, so unboxing any of these fields without a null
    * check can throw NullPointerException.
    */
   @SerializedName("notAgreeBattle")
   @Nullable
   public Boolean notAgreeBattle;

   @Nullable
   public final String getInvite() {
      return this.invite;
   }

   @Nullable
   public final Long getMaxWaitTimeMs() {
      return this.maxWaitTimeMs;
   }

   @Nullable
   public final Boolean getNotAgreeBattle() {
      return this.notAgreeBattle;
   }
}
