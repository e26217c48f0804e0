package com.kwai.sun.hisense.ui.record.event;

/**
 * Posted on the EventBus when a KTV prepare page finishes, so that pages of the recording flow
 * still open can close.
 */
public class ExitKtvRecordEvent {
}
