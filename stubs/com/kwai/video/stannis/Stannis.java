/*
 * Stand-in for the Stannis audio engine (com.kwai.video.stannis.Stannis), a native engine that is not
 * in src/main/java, is served by no registry and is not rebuilt. The engine object keeps the observers
 * registered with it and the audio-info switch; with no native engine, no audio runs, so no frame or
 * audio info ever reaches an observer. Only the members the project calls.
 */
package com.kwai.video.stannis;

import com.kwai.video.stannis.observers.AudioFrameObserver;
import com.kwai.video.stannis.observers.AudioInfoObserver;

public final class Stannis {

    /** The engine version this stand-in reports; there is no native engine behind it. */
    public static final String VERSION = "0";

    private static final Stannis INSTANCE = new Stannis();

    private volatile AudioFrameObserver audioFrameObserver;
    private volatile AudioInfoObserver audioInfoObserver;
    private volatile boolean audioInfoObserverOn;

    private Stannis() {
    }

    public static Stannis getInstance() {
        return INSTANCE;
    }

    public String getStannisVersion() {
        return VERSION;
    }

    /** Keeps one frame observer; null removes it. */
    public void registerAudioFrameObserver(AudioFrameObserver observer) {
        audioFrameObserver = observer;
    }

    /** Keeps one audio-info observer; null removes it. */
    public void registerAudioInfoObserver(AudioInfoObserver observer) {
        audioInfoObserver = observer;
    }

    public void setRegisterAudioInfoObserver(boolean on) {
        audioInfoObserverOn = on;
    }
}
