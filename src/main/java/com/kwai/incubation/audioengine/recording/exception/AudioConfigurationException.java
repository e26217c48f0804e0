/*
 * Checked exception carrying a fixed message that configuring the recorder failed.
 */
package com.kwai.incubation.audioengine.recording.exception;

/**
 * 音频配置错误
 */

public class AudioConfigurationException extends RecordingStudioException {
    public AudioConfigurationException() {
        super("配置录音器失败");
    }
}
