/*
 * Stand-in for the Arya RTC engine's QoS observer (com.kwai.video.krtc.observers.AryaQosObserver),
 * part of a native engine that is not rebuilt. The cloud-game factory hands one on to a session;
 * with no native engine nothing calls it.
 */
package com.kwai.video.krtc.observers;

public interface AryaQosObserver {
}
