/*
 * Passes the most recent VideoFrame from a producer calling putFrame to a consumer calling
 * takeFrame, with both synchronized on the holder. With waitEnabled, takeFrame waits for a
 * putFrame notify when no frame is held. With fenceEnabled, putFrame adds a fence and takeFrame
 * calls Sync on the same lazily created GLSynchronizer. takeFrame does not remove the frame, so
 * only clearFrame empties the slot.
 */
package com.kwai.video.editorsdk2;

import com.kwai.camerasdk.utils.GLSynchronizer;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class FrameSyncHolder {

    public VideoFrame frame;
    public GLSynchronizer synchronizer;
    public final boolean fenceEnabled;
    public final boolean waitEnabled;

    public FrameSyncHolder(boolean waitEnabled, boolean fenceEnabled) {
        this.waitEnabled = waitEnabled;
        this.fenceEnabled = fenceEnabled;
    }

    public synchronized VideoFrame takeFrame()
        throws InterruptedException {
        Object result;
        result = PatchProxy.apply(null, this, FrameSyncHolder.class, "1");
        if (result != PatchProxyResult.class) {
            return (VideoFrame) result;
        }
        VideoFrame ret = currentFrame();
        // Waits only once rather than in a loop, so takeFrame can still return null after waking.
        if (waitEnabled && ret == null) {
            wait();
            ret = currentFrame();
        }
        if (fenceEnabled) {
            // Sync runs even when no frame was returned.
            getSynchronizer().Sync();
        }
        return ret;
    }

    public synchronized void clearFrame() {
        frame = null;
    }

    public void releaseSynchronizer() {
        if (PatchProxy.applyVoid(null, this, FrameSyncHolder.class, "4")) {
            return;
        }
        // Clearing the field lets a later getSynchronizer call build a new synchronizer.
        if (synchronizer != null) {
            synchronizer.dispose();
            synchronizer = null;
        }
    }

    public final synchronized VideoFrame currentFrame() {
        return frame;
    }

    public final GLSynchronizer getSynchronizer() {
        Object result;
        result = PatchProxy.apply(null, this, FrameSyncHolder.class, "3");
        if (result != PatchProxyResult.class) {
            return (GLSynchronizer) result;
        }
        // Created on first use by putFrame or takeFrame.
        if (synchronizer == null) {
            synchronizer = new GLSynchronizer();
        }
        return synchronizer;
    }

    public synchronized void putFrame(VideoFrame frame) {
        if (PatchProxy.applyVoidOneRefs(frame, this, FrameSyncHolder.class, "2")) {
            return;
        }
        this.frame = frame;
        if (fenceEnabled) {
            getSynchronizer().AddFence();
        }
        // notify wakes one waiting takeFrame, which matches the single consumer that wait()
        // expects.
        if (waitEnabled) {
            notify();
        }
    }
}
