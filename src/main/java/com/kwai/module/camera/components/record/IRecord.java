/*
 * Declares segmented recording controls: start, stop, cancel, delete last segment, reset, plus
 * recording and stoppability queries.
 */
package com.kwai.module.camera.components.record;

public interface IRecord {
    void startRecord();

    void stopRecord();

    void cancelRecord();

    void deleteLastSegment();

    boolean isRecord();

    //录制中且当前片段时长满足录制模式要求时，可以停止录制
    boolean canStop();

    void reset();

}
