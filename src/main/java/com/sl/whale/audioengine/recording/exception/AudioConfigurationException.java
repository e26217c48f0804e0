/*
 * Checked exception for a failed recorder configuration, with a fixed message saying configuring
 * the recorder failed.
 */
package com.sl.whale.audioengine.recording.exception;

public class AudioConfigurationException
        extends com.sl.whale.audioengine.recording.exception.RecordingStudioException {
    public AudioConfigurationException() {
        super("配置录音器失败");
    }
}
