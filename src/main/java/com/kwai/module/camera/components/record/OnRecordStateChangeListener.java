/*
 * Receives recording lifecycle callbacks: session start, per-segment start, progress and finish,
 * session finish, segment deletion, and return to idle. Each callback except onIdle carries the
 * record mode. Progress values are floats computed by the mode.
 */
package com.kwai.module.camera.components.record;

import com.kwai.camera.service.feature.record.RecordModeEnum;

public interface OnRecordStateChangeListener {
    void onStart(RecordModeEnum recordMode, float maxSegment, float maxTime);

    void onSegmentStart(RecordModeEnum mode, int curSegment, int totalSize, float maxSegment);

    void onSegmentUpdateProgress(RecordModeEnum mode, float segmentProgress, float recordProgress);

    void onSegmentFinish(RecordModeEnum mode, float recordProgress, int curSegment, int segmentAlived, boolean isCancel);

    void onFinish(RecordModeEnum mode, boolean hasAnyToPlay);

    void onDeleteSegmentSuccess(RecordModeEnum mode, float progress);

    void onIdle();
}
