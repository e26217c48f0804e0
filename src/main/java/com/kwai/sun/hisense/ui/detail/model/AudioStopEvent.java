/*
 * Outer holder for an empty nested stop event type.
 */
package com.kwai.sun.hisense.ui.detail.model;

public class AudioStopEvent {
    public static class StopEvent{
    }
}
