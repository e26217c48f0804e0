/*
 * Event object grouping an item id with a RewardInfo and a FeedInfo, all three public fields
 * filled by its single constructor.
 */
package com.kwai.sun.hisense.ui.event;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.mine.task.RewardInfo;

public class VideoUploadFinishEvent {
  public String itemId;
  public RewardInfo rewardInfo;
  public FeedInfo feedInfo;

  public VideoUploadFinishEvent(String itemId, RewardInfo rewardInfo, FeedInfo feedInfo ) {
    this.itemId = itemId;
    this.rewardInfo = rewardInfo;
    this.feedInfo = feedInfo;
  }
}
