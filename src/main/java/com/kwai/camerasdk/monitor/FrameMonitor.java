/*
 * Forwards frame receive, publish and drop events, each with a millisecond timestamp, to native
 * code identified by a handle, and lets callers toggle monitoring or export frame info to CSV.
 * Every public method locks the instance, so flag checks and native calls never interleave with
 * enabled or disposed changes. Enum arguments cross the native boundary as their numeric values.
 * dispose only sets a flag and releases nothing on the native side.
 */
package com.kwai.camerasdk.monitor;

import com.kwai.camerasdk.models.DropFramePosition;
import com.kwai.camerasdk.models.FrameProcessThread;
import com.kwai.robust.PatchProxy;

/**
 * Frame Monitor
 *
 */
public class FrameMonitor {
    /**
     * Native handle passed to every native call. It is final, so one monitor always talks to the
     * same native object.
     */
    public final long daenerys;
    /**
     * Once true, the three frame methods return without calling native code. Nothing here resets
     * it.
     */
    public boolean disposed = false;
    public boolean enabled = false;

    /**
     * The enable argument only seeds the Java flag; native code is not told until SetEnabled is
     * called.
     */
    public FrameMonitor(long daenerys, boolean enable) {
        this.daenerys = daenerys;
        enabled = enable;
    }

    /**
     * process receive frame info
     *
     * @param thread Thread
     * @param timestampMs Timestamp ms
     */
    public void processReceiveFrame(FrameProcessThread thread, long timestampMs) {
        synchronized (this) {
            // If the patch hook reports that it handled the call, the method returns before any
            // flag check or native call.
            if (PatchProxy.isSupport(FrameMonitor.class)
                    && PatchProxy.applyVoidTwoRefs(thread, timestampMs, this, FrameMonitor.class, "1")) {
                return;
            }
            // Events are dropped silently while disabled or after dispose, so callers need no
            // checks of their own.
            if (!enabled || disposed) {
                return;
            }
            nativeProcessReceiveFrame(daenerys, thread.getNumber(), timestampMs);
        }
    }

    /**
     * process publish frame info
     *
     * @param thread Thread
     * @param timestampMs Timestamp ms
     */
    public void processPublishFrame(FrameProcessThread thread, long timestampMs) {
        synchronized (this) {
            if (PatchProxy.isSupport(FrameMonitor.class)
                    && PatchProxy.applyVoidTwoRefs(thread, timestampMs, this, FrameMonitor.class, "2")) {
                return;
            }
            if (!enabled || disposed) {
                return;
            }
            nativeProcessPublishFrame(daenerys, thread.getNumber(), timestampMs);
        }
    }

    /**
     * process drop frame info
     *
     * @param position Position
     * @param timestampMs Timestamp ms
     */
    public void ProcessDropFrame(DropFramePosition position, long timestampMs) {
        synchronized (this) {
            if (PatchProxy.isSupport(FrameMonitor.class)
                    && PatchProxy.applyVoidTwoRefs(position, timestampMs, this, FrameMonitor.class, "3")) {
                return;
            }
            if (!enabled || disposed) {
                return;
            }
            nativeProcessDropFrame(daenerys, position.getNumber(), timestampMs);
        }
    }

    /**
     * set monitor enabled
     *
     * @param isEnabled Is enabled
     */
    public void SetEnabled(boolean isEnabled) {
        synchronized (this) {
            if (PatchProxy.isSupport(FrameMonitor.class)
                    && PatchProxy.applyVoidOneRefs(isEnabled, this, FrameMonitor.class, "4")) {
                return;
            }
            // The Java flag is updated before native code, and this runs even after dispose.
            enabled = isEnabled;
            nativeSetEnabled(daenerys, isEnabled);
        }
    }

    /**
     * dispose frame monitor
     */
    public synchronized void dispose() {
        disposed = true;
    }

    /**
     * save frame info to CSV file
     */
    public synchronized void SaveFrameInfoToCSVFile() {
        if (PatchProxy.applyVoid(null, this, FrameMonitor.class, "5")) {
            return;
        }
        // This call does not check enabled or disposed.
        nativeSaveFrameInfoToCSVFile(daenerys);
    }


    /** native interface */

    public final native void nativeProcessReceiveFrame(long nativeHandle, int thread, long timestampMs);
    public final native void nativeProcessPublishFrame(long nativeHandle, int thread, long timestampMs);
    public final native void nativeProcessDropFrame(long nativeHandle, int position, long timestampMs);
    public final native void nativeSetEnabled(long nativeHandle, boolean enabled);
    public final native void nativeSaveFrameInfoToCSVFile(long nativeHandle);
}
