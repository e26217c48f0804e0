/*
 * Checked exception carrying a fixed message that starting the recorder failed.
 */
package com.kwai.incubation.audioengine.recording.exception;

public class StartRecordingException extends RecordingStudioException {

    public static final long serialVersionUID = -1450096806486292659L;

    public StartRecordingException() {
        super("启动录音器失败");
    }
}
