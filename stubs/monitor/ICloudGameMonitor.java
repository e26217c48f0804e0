/*
 * Stand-in for the cloud-game SDK's monitor interface (outside code, not served): what the SDK's
 * factory and game sessions (KwaiZennoRioFactory, app.cloud.BaseZennoRioSdk) tell the monitor;
 * com.kwai.zennorio.sdk.monitor.ZennoRioMonitor implements it.
 */
package monitor;

import android.content.Context;

import com.kwai.zennorio.sdk.model.KwaiInitParams;

import cloudplay.CloudPlayCallback;
import zennorio.monitor.MonitorListener;

public interface ICloudGameMonitor {

    void init(KwaiInitParams initParams, Context context);

    void startMonitor();

    void resumeMonitor();

    void stopMonitor();

    boolean isMonitoring();

    void setListener(MonitorListener listener);

    void setStatusCallback(CloudPlayCallback listener);

    void setSessionInfo(String app, String bizId, String scene);

    void setUserId(String userId);

    void setServerIp(String ip);

    void setPlayStartTime(long costMs);

    void setDisplayInfo(String status, String msg);

    void setDisplayQuality(int displayQuality);

    /** One SDK event with its error code and message. */
    void logEvent(String eventName, int errorCode, String eventMsg);

    void onPlayReady();

    void onRenderFirstFrame();

    void onScreenChanged();

    void onQueueFinished();

    void onPlayEnded();

    void onError(int retCode, int subCode, String msg);

    void onStartFailed(int errorCode, int subCode, String message);

    void onConnectLost(String localCode, int httpCode, String msg);

    void reportFrameStats(int fps, int latency, int maxLatency, int jitter, int maxJitter, int rtt, int loss,
            int bitrate, int maxBitrate, int decode, int maxDecode, int render, int ls1, int ls2);
}
