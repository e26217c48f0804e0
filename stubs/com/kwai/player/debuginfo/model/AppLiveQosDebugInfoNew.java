/*
 * Stand-in for the kwai player SDK's live QoS part of a debug snapshot (outside code, not served):
 * the fields the debug overlay's live pages show.
 */
package com.kwai.player.debuginfo.model;

public class AppLiveQosDebugInfoNew {

    public String playUrl;
    public boolean isLiveManifest;
    public String mediaTypeAppend;
    public String protocolVersion;
    public String deviceType;
    public String videoDecoder;
    public String audioDecoder;
    public String hostInfo;
    public String vencInit;
    public String aencInit;
    public String vencDynamic;
    public String comment;
    public boolean isLiveEncrypted;
    public String tscInfo;
    public String videoExtraInfo;
    public String adaptiveInfo;

    public int width;
    public int height;
    public float videoReadFramesPerSecond;
    public float videoDecodeFramesPerSecond;
    public float videoDisplayFramesPerSecond;
    public int kflvBandwidthCurrent;
    public int kflvBandwidthFragment;
    public long totalDataSize;
    public long decodedDataSize;
    public int videoBitrate;
    public int audioBitrate;

    public long firstScreenTimeTotal;
    public String firstScreenStepCostInfo;
    public long firstScreenTimeDroppedDuration;
    public long totalDroppedDuration;
    public int blockCnt;
    public long blockDuration;
    public int videoBlockCnt;
    public long videoBlockDuration;

    public long audioDelay;
    public long videoDelayRecv;
    public long videoDelayBefDec;
    public long videoDelayAftDec;
    public long videoDelayRender;

    public long audioBufferTimeLength;
    public long audioBufferByteLength;
    public long videoBufferTimeLength;
    public long videoBufferByteLength;
    public long kflvCurrentBufferMs;
    public long kflvEstimateBufferMs;
    public long audioTotalDataSize;
    public long videoTotalDataSize;

    public String memoryInfo;
    public String cpuInfo;
    public int speedupThresholdMs;
    public String taskDetails;
    public String dataSourceType;
    public String upstreamType;

    public String getDeviceType() {
        return deviceType;
    }
}
