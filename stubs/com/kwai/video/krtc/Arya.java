/*
 * Stand-in for the Arya RTC engine's entry class (com.kwai.video.krtc.Arya), a native engine that is
 * not in src/main/java, is served by no registry and is not rebuilt. It holds the nested types and
 * the calls the project's RTM layer (rtcengine.internal.rtm.RtmEngineImpl) makes; with no native
 * engine, no mix is ever published, no call is placed and no frame or event comes back. What is read
 * back (the stream's resolution) is what was set.
 */
package com.kwai.video.krtc;

import com.kwai.video.krtc.observers.AryaCallObserver;
import com.kwai.video.krtc.observers.AryaQosObserver;
import com.kwai.video.krtc.rtcengine.rtm.RtcEngineRtm.KuaishouRtcEngineRtmResolution;

public class Arya {

    /** Layout of a published mixed stream; the project only passes it through. */
    public static class LivePublishMixContent {
        /** The background image of the mixed picture. */
        public String imageUrl;
    }

    /** The timers the RTM layer keeps per channel. */
    public enum KWAryaChannelTimeType {
        KWAryaChannelTimeJoinChannel,
        KWAryaChannelTimeSetRtmAudioOnly
    }

    /** The pulled stream a call is placed for. */
    public static class RtmStreamParam {
        public String callId = "";
        public boolean audioOnly;
        public int audioJitterMinThresh;
    }

    public static class InitParam {
        public boolean enableWebSocket;
        public boolean isZennoRioScene;
    }

    /** The engine's settings, as the RTM layer copies them from its config. */
    public static class AryaConfig {
        public String appId;
        public String appUserId;
        public String appName;
        public String appVersion;
        public String deviceId;
        public String dumpPath;
        public String aryaConfig;
        public int dumpEnableFlag;
        public int userNetworkType;
        public int httpRequestTimeout;
        public int httpRetryCount;
        public int qosUploadInterval;
        public boolean enableVideoRequest;
        public boolean enableNeedleLog;
        public boolean enableOpenApi;
        public boolean enableDebugMode;
        public boolean enableUseTexture;
        public boolean videoEnableCrop;
        public boolean videoEnableHwEnc;
        public boolean videoEnableHwDec;
        public boolean videoEnableHevc;
        public boolean enableNetState;
    }

    /** The resolution last chosen for the pulled stream; null until one is chosen or after a leave. */
    private KuaishouRtcEngineRtmResolution currentResolution;

    public static long getCurrentThreadId() {
        return Thread.currentThread().getId();
    }

    public void init(Object audioObserver, AryaCallObserver callObserver, AryaQosObserver qosObserver, InitParam param) {
    }

    public void updateConfig(AryaConfig config) {
    }

    public void setCreateEngineTime(String clientName, String clientVersion, long startMs, long doneMs) {
    }

    public void setEnableRecording(boolean enable) {
    }

    public void setActionEvent(AryaEventCollection.ActionEvent event) {
    }

    public void setVoipCallConfig() {
    }

    public void startRtmCall(String callId, String userId, byte[] signalMessage, RtmStreamParam param) {
    }

    public void updateRtmDataSource(String callId, String userId, byte[] signalMessage, RtmStreamParam param) {
    }

    public void leaveRtmChannel(String channelId) {
        currentResolution = null;
    }

    public void setAudioRouteListener(Object listener) {
    }

    public void setRtmAudioOnly(String channelId, boolean audioOnly) {
    }

    public void setRtmVideoOnly(String channelId, boolean videoOnly) {
    }

    public void setIntervalDebugInfo(int intervalMs) {
    }

    public void setMergeDebugInfo(boolean merge) {
    }

    public void onForeground() {
    }

    public void onBackground() {
    }

    /** Keeps the chosen resolution as the current one. */
    public boolean setRtmResolution(String channelId, KuaishouRtcEngineRtmResolution resolution) {
        currentResolution = resolution;
        return true;
    }

    public KuaishouRtcEngineRtmResolution getCurrentRtmResolution() {
        return currentResolution;
    }

    /** The stream's manifest would list the others; without an engine only the current one is known. */
    public KuaishouRtcEngineRtmResolution[] getAvailableRtmResolutions() {
        return currentResolution == null ? new KuaishouRtcEngineRtmResolution[0]
                : new KuaishouRtcEngineRtmResolution[] {currentResolution};
    }

    public void SetVideoRxFirstFrameDelay(String channelId, int delayMs) {
    }

    public void SetAudioRxFirstFrameDelay(String channelId, int delayMs) {
    }

    public void startBroadcastObserver() {
    }

    public void updateWallClockTime(long wallClockMs) {
    }

    public void setHashCodeForDestroyLog(int hash) {
    }
}
