/*
 * Empty event type with no fields, so an instance carries no data beyond its type.
 */
package com.kwai.sun.hisense.ui.detail.event;

public class SignalEvent {
}
