/*
 * Empty final class with no fields. An instance carries nothing but its type.
 */
package com.kwai.hisense.live.data.model;

public final class CheckIfNeedClearQueueEvent {
}
