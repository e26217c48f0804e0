/*
 * Headset states: not set, off, wired on, or Bluetooth on.
 */
package com.kwai.hisense.framework.model.produce;

public enum HeadsetState {
    UNSET,
    OFF,
    WIRED_ON,
    BLUETOOTH_ON
}
