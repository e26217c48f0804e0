/*
 * Empty event class whose type alone carries the message.
 */
package com.kwai.hisense.features.record.module.duet.event;

public class FinishDuetPrepareEvent {
}
