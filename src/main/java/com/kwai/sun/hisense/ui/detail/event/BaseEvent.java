package com.kwai.sun.hisense.ui.detail.event;

/**
 * Base Event
 */
public class BaseEvent {
}
