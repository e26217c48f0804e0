/*
 * Event type with no payload, so an instance signals only through its class.
 */
package com.kwai.sun.hisense.ui.detail.event;

public class MarkerEvent {
}
