/*
 * Stand-in for the kwai player SDK's vod QoS part of a debug snapshot (outside code, not served):
 * the fields the debug overlay's vod pages show.
 */
package com.kwai.player.debuginfo.model;

public class AppVodQosDebugInfoNew {

    // media and sizes
    public String transcodeType;
    public String httpVersion;
    public int deviceWidth;
    public int deviceHeight;
    public int viewWidth;
    public int viewHeight;
    public int metaWidth;
    public int metaHeight;
    public float metaFps;
    public long bitrate;
    public String metaVideoDecoderInfo;
    public String metaAudioDecoderInfo;
    public String metaComment;

    // playback
    public String currentState;
    public int ffpLoopCnt;
    public String fullErrorMsg;
    public long metaDurationMs;
    public long currentPositionMs;
    public long playableDurationMs;
    public long firstScreenWithoutAppCost;
    public String firstScreenStepCostInfo;
    public int blockCount;
    public int blockTimeMs;
    public String blockStatus;
    public String dropFrame;
    public boolean isPreloadPlayer;
    public boolean quickStart;
    public int startStrategy;
    public int alivePlayerCnt;
    public boolean startPlayBlockUsed;
    public String startPlayBlockStatus;
    public boolean dccAlgConfigEnabled;
    public boolean dccAlgUsed;
    public String dccAlgStatus;
    public String dccStatus;
    public String vodAdaptiveInfo;

    // retries
    public int activeRetryCnt;
    public int passiveRetryCnt;
    public String retryDetail;
    public String cdnRetryInfo;

    // network and cache
    public String resolverType;
    public String host;
    public String serverIp;
    public boolean cacheEnabled;
    public boolean cacheIsReadingCachedFile;
    public long cacheTotalBytes;
    public long cacheDownloadedBytes;
    public int cacheErrorCode;
    public int cacheStopReason;
    public int downloadCurrentSpeedKbps;
    public String cacheV2Info;
    public String cacheCurrentReadingUri;
    public String dataExtraInfo = "";
    public boolean vodP2spEnabled;
    public String vodP2spStatus;
    public String fileSizeMatchInfo;

    // debugger
    public String customString;
    public String customStringV2;
    public String autoTestTags;
    public String avQueueStatus;
    public String memoryInfo;
    public String cpuInfo;

    /** The download line: speed and cached share of the current file. */
    public String getPrettyDownloadSpeedInfo() {
        long percent = cacheTotalBytes <= 0 ? 0 : cacheDownloadedBytes * 100 / cacheTotalBytes;
        return String.format(java.util.Locale.US, "%d KB/s | %d%%", downloadCurrentSpeedKbps, percent);
    }
}
