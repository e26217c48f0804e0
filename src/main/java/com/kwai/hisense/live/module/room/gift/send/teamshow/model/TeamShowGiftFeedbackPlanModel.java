/*
 * Holds one planned gift feedback: a batch id, one sender, a receiver list that starts empty, an
 * amount, an icon URL and a treasure-box flag.
 */
package com.kwai.hisense.live.module.room.gift.send.teamshow.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class TeamShowGiftFeedbackPlanModel extends BaseItem {
  public String batchId;
  public String senderUserId;
  public List<String> receiverUserIds = new ArrayList<>();
  public int amount;
  public String giftIconUrl;
  public boolean isTreasureBox;
}
