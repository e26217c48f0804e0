/*
 * Stand-in for the Stannis engine's record-to-file callback (outside native SDK, not served).
 * Callers override the events they need; the others do nothing.
 */
package com.kwai.video.stannis.observers;

public abstract class RecordFileObserver {

    public void onStart(String filePath) {
    }

    public void onProgress(String filePath, long position, long value) {
    }

    public void onError(String filePath, int errorCode) {
    }

    public void onComplete(String filePath, long duration) {
    }
}
