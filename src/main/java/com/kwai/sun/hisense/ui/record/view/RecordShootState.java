/*
 * Names the recording phases: idle, countdown, recording, paused.
 */
package com.kwai.sun.hisense.ui.record.view;

/**
 * @description: 录制状态
 */
public enum RecordShootState {
    SHOOT_IDLE,
    COUNTDOWN,
    SHOOT_RECORDING,
    SHOOT_PAUSE,
}
