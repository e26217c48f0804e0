package com.zalmevik.components.feed.common.event;

import com.zalmevik.components.feed.common.model.FeedInfo;

/**
 * 视频上传结束
 */

public class VideoUploadFinishEvent {
    public String itemId;
    public FeedInfo feedInfo;
    public boolean firstWork; // 首发作品
    public boolean firstKaraWork; // 首发歌曲对应的作品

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
