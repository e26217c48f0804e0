/*
 * Holds the status of one pushed video stream: identity, frame size, measured and target rates,
 * and counters of samples and zero-valued samples for bitrate and frame rate.
 */
package com.kwai.hisense.live.component.zennorio;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ZennoRioPushVideoStatus extends BaseItem {
    public String streamName;
    public String protocol;
    public int frameWidth;
    public int frameHeight;
    public float frameRate;
    public float sentBitrate;
    public float encodedBitrate;
    public float captureFrameRate;
    public int targetFrameRate;
    public int targetSentBitrate;
    public int sentBitrateCount;
    public int sentBitrateZeroCount;
    public int sentFrameRateCount;
    public int sentFrameRateZeroCount;

    /**
     * Resets only the measured rates and sample counters. Stream name, protocol, frame size and
     * targets are kept for the next round.
     */
    public void clearData(){
        sentBitrate = 0;
        encodedBitrate = 0;
        frameRate = 0;
        captureFrameRate = 0;
        sentBitrateCount = 0;
        sentBitrateZeroCount = 0;
        sentFrameRateCount = 0;
        sentFrameRateZeroCount = 0;
    }
}
