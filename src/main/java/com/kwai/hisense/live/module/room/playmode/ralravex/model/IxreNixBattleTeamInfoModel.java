/*
 * Plain fields for one side of a battle: its room and room creator ids, its players, a vote map
 * with long keys and values, its top senders, its total score, and two voice-closing flags, one
 * for each direction between the sides.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.model;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.data.model.KtvSimpleUser;

import java.util.List;
import java.util.Map;

public class IxreNixBattleTeamInfoModel extends BaseItem {
   public Map<Long, Long> playerVote;
   public List<IxreNixUser> players;
   public String roomCreatorId;
   public String roomId;
   public boolean selfCloseTargetVoice;
   public boolean targetCloseSelfVoice;
   public List<KtvSimpleUser> topSender;
   public long totalTeamScore;
}
