// Stand-in for the ClipKit SDK's player decoder limits (outside code, not served): which hardware
// decoders the player may use and up to which size. The device benchmark is not rebuilt, so none
// is enabled.
package com.kwai.video.clipkit.hardware;

public class KwaiplayerDecoderConfig {
    public boolean useMediaCodecByteBuffer;
    public boolean supportAvcMediaCodec;
    public int mediaCodecAvcWidthLimit;
    public int mediaCodecAvcHeightLimit;
    public boolean supportHevcMediaCodec;
    public int mediaCodecHevcWidthLimit;
    public int mediaCodecHevcHeightLimit;
    public int mediaCodecMaxNum;
}
