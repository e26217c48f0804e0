/*
 * Outer holder for the empty nested StopEvent class, whose type alone is the message.
 */
package com.zalmevik.feed.main.detail.model;

public class AudioStopEvent {

    public static class StopEvent {

    }
}
