/*
 * Carries a video's gift and exposure counts and a list of gift senders. The sender list starts
 * empty rather than null, so it can be iterated before anything is added.
 */
package com.zalmevik.feed.main.comment.event;

import com.zalmevik.framework.common.model.gift.GiftHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class GiftCountUpdateEvent {

    public long giftCount;
    public long exposureCount;
    public List<GiftHistoryInfo> giftSenders = new ArrayList<>();
    public String videoId;

    public GiftCountUpdateEvent(String videoId, long giftCount, long exposureCount) {
        this.videoId = videoId;
        this.giftCount = giftCount;
        this.exposureCount = exposureCount;
    }
}
