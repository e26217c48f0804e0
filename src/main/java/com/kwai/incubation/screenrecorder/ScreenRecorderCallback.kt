package com.kwai.incubation.screenrecorder

/**
 * Stages of one screen recording as [com.kwai.incubation.screenrecorder.v2.ScreenVideoRecorder]
 * reports them: started, the recorded duration in ms while it runs, and stopped (with the error
 * when it failed, else null).
 */
abstract class ScreenRecorderCallback {
    abstract fun onStart()

    abstract fun onRecording(duration: Long)

    abstract fun onStop(error: Throwable?)
}
