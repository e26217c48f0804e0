/*
 * Plain fields of a quit request: its apply id, the user who sent it, and the remaining time in
 * milliseconds.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.model;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class IxreNixBattleQuitApplyModel extends BaseItem {
   public String applyId;
   public IxreNixUser applyUser;
   public long remainMs;
}
