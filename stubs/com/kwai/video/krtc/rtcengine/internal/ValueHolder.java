/*
 * Stand-in for the KRTC SDK's value holder (com.kwai.video.krtc.rtcengine.internal.ValueHolder), not
 * served by any registry: one value that can be replaced.
 */
package com.kwai.video.krtc.rtcengine.internal;

public class ValueHolder<T> {
    public volatile T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
