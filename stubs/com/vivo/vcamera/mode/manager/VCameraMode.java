/*
 * Stand-in for vivo's camera-unit SDK (com.vivo.vcamera, a vendor SDK that only vivo devices carry; not served): an
 * opened camera mode. VCameraManager creates none in this build (the device has no vivo camera service); the members
 * below are what the vivo session and its controllers call on one.
 */
package com.vivo.vcamera.mode.manager;

import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.os.Handler;

import com.vivo.vcamera.core.buffer.ImageProxy;

public abstract class VCameraMode {
    public interface VPostCallback {
        void onPostDataCallback(ImageProxy imageProxy);
    }

    public interface VMetadataCallback {
        void onMetadataPartial(CaptureResult captureResult);
        void onMetadataCompleted(CaptureResult captureResult);
    }

    public interface VFocusStateListener {
        void onFocusStarted();
        void onFocusScanning();
        void onFocusCompleted();
        void onFocusCanceled();
    }

    public interface VCaptureCallback {
        void onCaptureStarted(long timestamp);
        void onCaptureProgressed(CaptureResult captureResult);
        void onCaptureCompleted();
        void onCaptureBufferReceived();
        void onCaptureFailure();
    }

    public abstract void autoFocus(float x, float y, Rect region);
    public abstract void aeFocus(float x, float y, Rect region);
    public abstract void cancelAutoFocus();
    public abstract void setAEExposure(int exposureCompensation);
    public abstract void lockAE();
    public abstract void unLockAE();
    public abstract void setFlashMode(int flashMode, boolean submit);
    public abstract void setZoom(float zoomRatio, boolean submit);
    public abstract VRepeatingParameter getRepeatingParameter();
    public abstract void setPostCallback(VPostCallback callback, Handler handler);
    public abstract void setMetadataCallback(VMetadataCallback callback, Handler handler);
    public abstract void setFocusStateListener(VFocusStateListener listener);
    public abstract ModeConfigure createModeConfig();
    public abstract void configure(ModeConfigure config);
    public abstract void close();
}
