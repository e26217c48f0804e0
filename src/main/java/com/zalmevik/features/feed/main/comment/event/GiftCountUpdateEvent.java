/*
 * Event carrying a video's gift count and exposure count. giftSenders starts as an empty mutable
 * list, because the constructor does not take senders.
 */
package com.zalmevik.features.feed.main.comment.event;

import com.zalmevik.framework.common.model.gift.GiftHistoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新礼物数，用户数
 */
public class GiftCountUpdateEvent {
    public String videoId;
    public long giftCount;
    public long exposureCount;
    public List<GiftHistoryInfo> giftSenders = new ArrayList<>();

    public GiftCountUpdateEvent(String videoId, long giftCount, long exposureCount) {
        this.videoId = videoId;
        this.giftCount = giftCount;
        this.exposureCount = exposureCount;
    }
}
