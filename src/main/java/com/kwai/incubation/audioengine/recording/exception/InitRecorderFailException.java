/*
 * Checked exception carrying a fixed message that initialising the recorder failed.
 */
package com.kwai.incubation.audioengine.recording.exception;

public class InitRecorderFailException extends RecordingStudioException {

    public static final long serialVersionUID = 1204332793566791080L;

    public InitRecorderFailException() {
        super("初始化录音器失败");
    }
}
