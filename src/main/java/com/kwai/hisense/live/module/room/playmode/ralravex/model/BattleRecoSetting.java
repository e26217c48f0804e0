/*
 * Holds two flags read by Gson from the keys disableBattleFriend and disableBattleReco; each stays
 * false when its key is absent, since neither field has an initializer, and the getters and
 * setters only read and write the public fields.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public final class BattleRecoSetting extends BaseItem {
   @SerializedName("disableBattleFriend")
   public boolean disableBattleFriend;
   @SerializedName("disableBattleReco")
   public boolean disableBattleReco;

   public final boolean getDisableBattleFriend() {
      return this.disableBattleFriend;
   }

   public final boolean getDisableBattleReco() {
      return this.disableBattleReco;
   }

   public final void setDisableBattleFriend(boolean disableBattleFriend) {
      this.disableBattleFriend = disableBattleFriend;
   }

   public final void setDisableBattleReco(boolean disableBattleReco) {
      this.disableBattleReco = disableBattleReco;
   }
}
