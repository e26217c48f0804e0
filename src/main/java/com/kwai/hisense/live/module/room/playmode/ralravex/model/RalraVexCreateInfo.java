/*
 * Gson model of one user entry in a battle list: ids, gender, follow status, hot score, mvp, head
 * image and names, most filled from SerializedName keys. The four fields without a SerializedName
 * (ralraVexInviteStatus, itemType, onlineCount, subscribed) are the only ones with setters, so
 * Gson matches them only by their field names and other code can set them after parsing. Every
 * other field is exposed through a getter only.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RalraVexCreateInfo extends BaseItem {
   @SerializedName("cid")
   public int cid;
   @SerializedName("followStatus")
   public int followStatus;
   @SerializedName("gender")
   public int gender;
   /**
    * Null unless the JSON has a ralraVexInviteStatus key or setRalraVexInviteStatus stores one;
    * the getter is marked Nullable for that reason.
    */
   @Nullable
   public RalraVexInviteStatus ralraVexInviteStatus;
   @SerializedName("headUrl")
   @NotNull
   public final String headUrl;
   @SerializedName("hotScore")
   public int hotScore;
   public int itemType;
   @SerializedName("mvp")
   public int mvp;
   @SerializedName("nickName")
   @NotNull
   public final String nickName;
   /**
    * Separate from onlineUserCnt: this count has no JSON key of its own and is changed through
    * setOnlineCount, while onlineUserCnt is read only from the onlineUserCnt key.
    */
   public int onlineCount;
   @SerializedName("onlineUserCnt")
   public int onlineUserCnt;
   @SerializedName("realNickname")
   @NotNull
   public final String realNickname;
   public boolean subscribed;
   @SerializedName("userId")
   public long userId;

   /**
    * The three final strings start as the literal "string" so their NotNull getters return a
    * non-null value on an object built here. Gson sets fields reflectively, final ones included,
    * so the headUrl, nickName and realNickname keys replace these values when present.
    */
   public RalraVexCreateInfo() {
      this.headUrl = "string";
      this.nickName = "string";
      this.realNickname = "string";
   }

   public final int getCid() {
      return this.cid;
   }

   public final int getFollowStatus() {
      return this.followStatus;
   }

   public final int getGender() {
      return this.gender;
   }

   @Nullable
   public final RalraVexInviteStatus getRalraVexInviteStatus() {
      return this.ralraVexInviteStatus;
   }

   @NotNull
   public final String getHeadUrl() {
      return this.headUrl;
   }

   public final int getHotScore() {
      return this.hotScore;
   }

   public final int getItemType() {
      return this.itemType;
   }

   public final int getMvp() {
      return this.mvp;
   }

   @NotNull
   public final String getNickName() {
      return this.nickName;
   }

   public final int getOnlineCount() {
      return this.onlineCount;
   }

   public final int getOnlineUserCnt() {
      return this.onlineUserCnt;
   }

   @NotNull
   public final String getRealNickname() {
      return this.realNickname;
   }

   public final boolean getSubscribed() {
      return this.subscribed;
   }

   public final long getUserId() {
      return this.userId;
   }

   public final void setRalraVexInviteStatus(@Nullable RalraVexInviteStatus ralraVexInviteStatus) {
      this.ralraVexInviteStatus = ralraVexInviteStatus;
   }

   public final void setItemType(int itemType) {
      this.itemType = itemType;
   }

   public final void setOnlineCount(int onlineCount) {
      this.onlineCount = onlineCount;
   }

   public final void setSubscribed(boolean subscribed) {
      this.subscribed = subscribed;
   }
}
