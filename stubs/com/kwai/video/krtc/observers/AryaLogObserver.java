/*
 * Stand-in for the Arya RTC SDK's log observer (com.kwai.video.krtc.observers.AryaLogObserver), not
 * served by any registry: receives the engine's log lines.
 */
package com.kwai.video.krtc.observers;

public interface AryaLogObserver {
    void onLog(String logText);
}
