/*
 * Stand-in for the wayne vod player SDK's hardware decoder config (not served): the decoder limits
 * that WaynePlayerInitModule.BenchmarkConfigImpl copies from the clip kit's device benchmark.
 */
package com.kwai.video.wayne.player.config.hw_codec;

public class VodMediaCodecConfig {
    public boolean useMediaCodecByteBuffer;
    public boolean supportAvcMediaCodec;
    public int mediaCodecAvcWidthLimit;
    public int mediaCodecAvcHeightLimit;
    public boolean supportHevcMediaCodec;
    public int mediaCodecHevcWidthLimit;
    public int mediaCodecHevcHeightLimit;
    public int mediaCodecMaxNum;
}
