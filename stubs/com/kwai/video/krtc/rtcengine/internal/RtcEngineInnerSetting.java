/*
 * Stand-in for the Arya RTC engine's internal settings (com.kwai.video.krtc.rtcengine.internal.
 * RtcEngineInnerSetting), part of a native engine that is not in src/main/java, is served by no
 * registry and is not rebuilt. The project only passes a default one when it creates an engine; the
 * RTM layer applies a setting's values to the engine config only when it is valid, that is when it
 * carries an engine config string.
 */
package com.kwai.video.krtc.rtcengine.internal;

public class RtcEngineInnerSetting {
    public int mQosInterval;
    public boolean mOpenApi;
    public boolean mVideoHwEnc;
    public boolean mVideoHwDec;
    public boolean mHevc;
    public boolean mUseStannis = true;
    public String mAryaConfig;

    /** The process-wide setting the SDK's own demo app installs; the project installs none. */
    public static RtcEngineInnerSetting getRtcEngineInnerSetting() {
        return null;
    }

    public boolean isValid() {
        return mAryaConfig != null && !mAryaConfig.isEmpty();
    }
}
