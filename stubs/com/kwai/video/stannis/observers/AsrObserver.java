/*
 * Stand-in for the Stannis audio engine's on-device recogniser callback (native engine, not
 * rebuilt): each recognised word with its times in ms, and the end of a run.
 */
package com.kwai.video.stannis.observers;

public abstract class AsrObserver {
    public abstract void onAsrResult(String wordContext, int startTime, int endTime, String extra1, String extra2);

    public abstract void onFinish(boolean success);
}
