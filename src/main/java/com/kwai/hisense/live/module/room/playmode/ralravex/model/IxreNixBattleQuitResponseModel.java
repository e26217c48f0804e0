/*
 * Plain fields of an answer to a quit request with the same applyId: who acted, whether that user
 * is on the same side, and whether it was rejected or timed out.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class IxreNixBattleQuitResponseModel extends BaseItem {
   public String applyId;
   public String opUserId;
   public String opUserName;
   public boolean opUserSameSide;
   public boolean reject;
   public boolean timeout;
}
