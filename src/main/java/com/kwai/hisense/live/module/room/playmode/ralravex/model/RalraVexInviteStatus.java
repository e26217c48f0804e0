/*
 * Gson model of a pending invite: the invite id, the user id and the remaining wait in
 * milliseconds, read and written through plain getters and setters.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

/**
 * The JSON keys differ from the field names: "invite" fills inviteId and "maxWaitTimeMs" fills
 * waitRemainMs, the same keys RalraVexStartAgainResponse uses.
 */
public final class RalraVexInviteStatus extends BaseItem {
   /**
    * Null when the invite key is absent, so callers must check it before use.
    */
   @SerializedName("invite")
   @Nullable
   public String inviteId;
   /**
    * Has no SerializedName, so Gson fills it only from a key named userId; otherwise it stays 0
    * until setUserId is called.
    */
   public long userId;
   @SerializedName("maxWaitTimeMs")
   public long waitRemainMs;

   @Nullable
   public final String getInviteId() {
      return this.inviteId;
   }

   public final long getUserId() {
      return this.userId;
   }

   public final long getWaitRemainMs() {
      return this.waitRemainMs;
   }

   public final void setInviteId(@Nullable String inviteId) {
      this.inviteId = inviteId;
   }

   public final void setUserId(long userId) {
      this.userId = userId;
   }

   public final void setWaitRemainMs(long waitRemainMs) {
      this.waitRemainMs = waitRemainMs;
   }
}
