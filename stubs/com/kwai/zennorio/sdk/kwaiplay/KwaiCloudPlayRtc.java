/*
 * Stand-in for the cloud-game SDK's RTC game session (outside code, not served): the session that
 * streams a cloud game over the Arya RTC engine into a surface in the container. The RTC engine and
 * the game stream are not rebuilt: this session keeps its game, size and settings, reports its runs
 * through the base session (init, pause/resume, destroy) and shows no game picture.
 */
package com.kwai.zennorio.sdk.kwaiplay;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.video.krtc.observers.AryaQosObserver;
import com.kwai.zennorio.sdk.model.KwaiInitParams;
import com.kwai.zennorio.sdk.monitor.ZennoRioMonitor;

import java.util.Map;

import app.cloud.BaseZennoRioSdk;
import app.data.TripleHolder;
import cloudplay.CloudPlayCallback;
import cloudplay.CloudPlayListener;
import monitor.ICloudGameMonitor;

public class KwaiCloudPlayRtc extends BaseZennoRioSdk {

    public final int zennoRioType;
    public final int width;
    public final int height;
    @Nullable
    public final TripleHolder appInfo;
    @Nullable
    public Activity activity;
    @Nullable
    public String sessionId;
    public int bitRate;
    public int displayQuality;
    public int frameRate;

    public KwaiCloudPlayRtc(@NonNull ICloudGameMonitor monitor, String gameId, int zennoRioType,
            @NonNull CloudPlayListener gameListener, @NonNull CloudPlayCallback sdkConfig,
            @NonNull KwaiInitParams initParams, @NonNull ViewGroup container,
            @Nullable AryaQosObserver qosObserver, boolean qosEnabled, @Nullable String extraConfig,
            @Nullable TripleHolder appInfo, int width, int height) {
        super((ZennoRioMonitor) monitor, gameListener, sdkConfig, initParams, container);
        this.gameId = gameId;
        this.zennoRioType = zennoRioType;
        this.appInfo = appInfo;
        this.width = width;
        this.height = height;
    }

    /** No RTC engine to set up: the session is ready at once. */
    @Override
    public void setupSdk(@NonNull Context ctx) {
        onInitSuccess(ctx);
    }

    @Override
    public void releaseSdk() {
        activity = null;
    }

    @Override
    public void applyErrorCodeMap(Map<Integer, Integer> code) {
    }

    @Override
    public void applyStatusCodeMap(Map<Integer, Integer> code) {
    }

    @NonNull
    @Override
    public String getVersion() {
        return "0.0.0";
    }

    @NonNull
    @Override
    public String getPlatform() {
        return "Kwai";
    }

    @NonNull
    @Override
    public String getTag() {
        return "KwaiCloudPlayRtc";
    }

    @Override
    public String getSdkName() {
        return "KwaiCloudPlayRtc";
    }

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    /** No game stream: the requested stream size is not applied to anything. */
    @Override
    public void setResolution(short width, byte height, byte fps) {
    }

    @Override
    public void setSessionId(@NonNull String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void setVideoQuality(int bitRate, int resolution) {
        this.bitRate = bitRate;
        this.displayQuality = resolution;
    }

    @Override
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    @Override
    public void setAudioMuted(boolean audioMuted) {
        this.audioEnabled = !audioMuted;
    }
}
