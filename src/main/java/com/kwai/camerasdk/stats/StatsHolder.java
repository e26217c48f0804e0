/*
 * Wraps a native stats object identified by the daenerys handle and forwards camera and config
 * events to it through native methods. The constructor registers an InternalListenerAdapter with
 * native code, so stats flow back through that adapter to whatever StatsListener is set. After
 * dispose, every public method skips its native call and returns null or "" where a value is
 * expected.
 */
package com.kwai.camerasdk.stats;

import android.support.annotation.Keep;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.PreviewStats;

import org.aspectj.lang.annotation.Aspect;

/*
    Makes sure that after dispose() no other call reaches the native side.
 */
@Keep
@Aspect
public class StatsHolder {
    private static final String TAG = "StatsHolder";

    @Keep
    public interface CameraStateChecker {
        @CalledFromNative
        boolean isPreviewing();
    }

    /**
     * Package-private so InternalListenerAdapter can read it on every callback; null means
     * callbacks are dropped.
     */
    StatsListener listener = null;
    /**
     * Handle passed as the first argument to every native call; fixed at construction.
     */
    private final long daenerys;
    private boolean disposed = false;
    /**
     * Initialized before the constructor body runs, so it already exists when the constructor
     * registers it with native code.
     */
    private InternalStatsListener internalListener = new InternalListenerAdapter(this);

    public StatsHolder(long daenerys) {
        this.daenerys = daenerys;
        nativeSetStatsListener(daenerys, internalListener);
    }

    public PreviewStats collectPreviewStats() {
        // Stays null when disposed, when native returns null, or when the bytes fail to parse.
        PreviewStats ret = null;
        if (!disposed) {
            try {
                byte[] retBytes = nativeCollectPreviewStats(daenerys);
                if (retBytes != null) {
                    ret = PreviewStats.parseFrom(retBytes);
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public void pause() {
        if (!disposed) {
            nativePause(daenerys);
        }
    }

    public void resume() {
        if (!disposed) {
            nativeResume(daenerys);
        }
    }

    public void startPreview() {
        if (!disposed) {
            nativeStartPreview(daenerys);
        }
    }

    public void stopPreview() {
        if (!disposed) {
            nativeStopPreview(daenerys);
        }
    }

    public void switchCamera(boolean isFront) {
        if (!disposed) {
            nativeSwitchCamera(daenerys, isFront);
        }
    }

    /**
     * After dispose a new listener is ignored and the previous one stays, so the adapter keeps
     * forwarding to it.
     */
    public void setListener(StatsListener cb) {
        if (!disposed) {
            this.listener = cb;
        }
    }

    public void setCameraApiVersion(int cameraApiVersion) {
        if (!disposed) {
            nativeSetCameraApiVersion(daenerys, cameraApiVersion);
        }
    }

    public void setRecordingHint(boolean isRecording) {
        if (!disposed) {
            nativeSetRecordingHint(daenerys, isRecording);
        }
    }

    public void onOpenCameraFailed(int retryCount) {
        if (!disposed) {
            nativeOnOpenCameraFailed(daenerys, retryCount);
        }
    }

    /** Hands the engine the config the app asked for and the one it was corrected to. */
    public void setDaenerysConfig(DaenerysConfig originConfig, DaenerysConfig config) {
        if (!disposed) {
            // Both configs are serialized to protobuf bytes; a null config throws
            // NullPointerException before the native call.
            nativeSetDaenerysConfig(daenerys, originConfig.toByteArray(), config.toByteArray());
        }
    }

    /** How the config compared with the default (DaenerysParameterUtils.CONFIG_*). */
    public void setDaenerysConfigInfo(int configStatus) {
        if (!disposed) {
            nativeSetDaenerysConfigInfo(daenerys, configStatus);
        }
    }

    public void setPipelineStatsCollectEnabled(boolean enabled) {
        if (!disposed) {
            nativeSetPipelineStatsCollectEnabled(daenerys, enabled);
        }
    }

    public String getSessionId() {
        // An empty string stands in for the session id once disposed.
        return (disposed ? "" : nativeGetSessionId(daenerys));
    }

    /**
     * Only sets the flag: it makes no native call and leaves the listener registered in the
     * constructor in place.
     */
    public void dispose() {
        disposed = true;
    }

    /**
     * The statsholder parameter receives the daenerys handle, as does the first parameter of every
     * native method below.
     */
    private native void nativeSetStatsListener(final long statsholder, InternalStatsListener cb);

    private native byte[] nativeCollectPreviewStats(final long statsHolder);

    private native void nativeSetDaenerysConfig(final long statsHolder, byte[] originConfig, byte[] config);

    private native void nativeSetDaenerysConfigInfo(final long statsHolder, int configStatus);

    private native void nativeSetPipelineStatsCollectEnabled(final long statsHolder, boolean enabled);

    private native void nativePause(final long statsHolder);

    private native void nativeResume(final long statsHolder);

    private native void nativeStartPreview(final long statsHolder);

    private native void nativeStopPreview(final long statsHolder);

    private native void nativeSwitchCamera(final long statsHolder, boolean front);

    private native void nativeSetRecordingHint(final long statsHolder, boolean isRecording);

    private native void nativeSetCameraApiVersion(final long statsHolder, int cameraApiVersion);

    private native void nativeOnOpenCameraFailed(final long statsHolder, int retryCount);

    private native String nativeGetSessionId(final long statsHolder);

}
