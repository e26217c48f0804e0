package com.zalmevik.components.feed.common.event;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.ui.mine.task.RewardInfo;

/**
 * 视频上传结束
 */

public class VideoUploadFinishEvent {
    public String itemId;
    public FeedInfo feedInfo;
    public boolean firstWork; // 首发作品
    public boolean firstKaraWork; // 首发歌曲对应的作品
    /** The upload's reward, shown by the follow feed when set (the uploader's finish answer carries it). */
    public RewardInfo rewardInfo;

    /**
     * itemId is passed separately from feedInfo, so nothing checks that the two match.
     */
    public VideoUploadFinishEvent(String itemId, FeedInfo feedInfo, boolean firstWork, boolean firstKaraWork) {
        this.itemId = itemId;
        this.feedInfo = feedInfo;
        this.firstWork = firstWork;
        this.firstKaraWork = firstKaraWork;
    }
}
