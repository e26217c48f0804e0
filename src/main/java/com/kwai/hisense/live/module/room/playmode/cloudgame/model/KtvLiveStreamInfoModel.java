package com.kwai.hisense.live.module.room.playmode.cloudgame.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * The stream that a room's pull-stream player plays, as the room info carries it and as the
 * stream-info push maps it (ProtoModelMapper.toLiveStreamInfoModel).
 */
public class KtvLiveStreamInfoModel extends BaseItem {
    public String streamToken;
    public long maxScatterMs;

    public String getStreamToken() {
        return streamToken;
    }

    public void setStreamToken(String streamToken) {
        this.streamToken = streamToken;
    }

    public long getMaxScatterMs() {
        return maxScatterMs;
    }

    public void setMaxScatterMs(long maxScatterMs) {
        this.maxScatterMs = maxScatterMs;
    }
}
