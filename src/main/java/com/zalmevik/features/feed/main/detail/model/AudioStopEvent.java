/*
 * Holds StopEvent, an empty nested class that carries nothing but its type.
 */
package com.zalmevik.features.feed.main.detail.model;

public class AudioStopEvent {
    public static class StopEvent {

    }
}
