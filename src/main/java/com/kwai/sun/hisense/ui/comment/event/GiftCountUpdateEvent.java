/*
 * Event carrying a video's new gift count; giftSenders starts as an empty list that callers fill
 * after construction.
 */
package com.kwai.sun.hisense.ui.comment.event;

import com.kwai.hisense.framework.model.gift.GiftHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class GiftCountUpdateEvent {
    public String videoId;
    public long giftCount;
    public List<GiftHistoryInfo> giftSenders = new ArrayList<>();

    public GiftCountUpdateEvent(String videoId, long giftCount) {
        this.videoId = videoId;
        this.giftCount = giftCount;
    }
}
