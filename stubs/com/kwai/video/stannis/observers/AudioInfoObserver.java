/*
 * Stand-in for the Stannis audio engine's audio-info callback (outside code, not served): the engine
 * hands each observer a map of measured values (the pitch among them).
 */
package com.kwai.video.stannis.observers;

import java.util.Map;

public interface AudioInfoObserver {
    boolean onGetAudioInfo(Map<Object, Object> info);
}
