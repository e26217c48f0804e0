/*
 * Throttles a stream of frame timestamps, taken as milliseconds, toward targetFps: a frame passes
 * only once baseDelayMs plus passedFrames frame intervals have elapsed since the first timestamp.
 * A gap of 500 ms or more since the last passed frame rebases the schedule at the current elapsed
 * time and restarts the count.
 */
package com.kwai.video.krtc.rtcengine.camera;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.krtc.utils.Log;

public class KCameraFrameFilter {
    public long passedFrames = 0;
    public long droppedFrames = 0;
    public long windowStartTime = 0;
    public long baseDelayMs = 0;
    public int targetFps = 30;
    public long firstTimestamp = 0;

    public KCameraFrameFilter(){}

    public KCameraFrameFilter(int targetFps){
        this.targetFps = targetFps;
    }

    /**
     * Throttles frames to the target fps; returns true if the frame should be dropped.
     */
    public boolean shouldDropFrame(long timestamp) {
        if (PatchProxy.isSupport(KCameraFrameFilter.class)) {
            Object apply = PatchProxy.applyOneRefs(
                    timestamp, this, KCameraFrameFilter.class, "1");
            if (apply != PatchProxyResult.class) {
                return ((Boolean) apply).booleanValue();
            }
        }
        boolean shouldDrop = false;
        if (firstTimestamp == 0) {
            firstTimestamp = timestamp;
        }

        if (windowStartTime == 0) {
            windowStartTime = timestamp;
        }

        long relativeTimer = timestamp - windowStartTime;
        if (relativeTimer >= 500) {
            baseDelayMs = timestamp - firstTimestamp;
            passedFrames = 0;
        }

        // At 30 fps with frames from time 1000: 1000 passes (0 > 0 is false), 1010 drops (33 >
        // 10), and 1040 passes (33 > 40 is false).
        if (baseDelayMs + (passedFrames * 1000 / targetFps) > timestamp - firstTimestamp) {
            shouldDrop = true;
        }
        if (shouldDrop) {
            // Only every 256th drop is logged, to keep the log quiet.
            if (((++droppedFrames) & 0xff) == 0) {
                Log.d("KCameraFrameFilter", "drop frames=" + droppedFrames);
            }
        } else {
            ++passedFrames;
            // Only passed frames move the window start, so the 500 ms reset measures time since
            // the last frame that passed.
            windowStartTime = timestamp;
        }

        return shouldDrop;
    }
}
