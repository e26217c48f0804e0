/*
 * Callbacks reporting a recording's outcome: success with path and timestamp, failure, or progress
 * pts.
 */
package com.kwai.camera.service.feature.record;

import org.jetbrains.annotations.NotNull;

public interface OnRecordVideoListener {
    void onRecordVideoSuccess(@NotNull String videoPath, long timestamp);

    void onRecordVideoFail();

    void onRecordVideoProgress(long pts);
}
