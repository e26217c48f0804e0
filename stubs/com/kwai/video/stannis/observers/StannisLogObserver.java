/*
 * Stand-in for the Stannis audio engine's log callback (outside code, not served): the engine hands
 * each log line to it.
 */
package com.kwai.video.stannis.observers;

public interface StannisLogObserver {
    void onLog(String log);
}
