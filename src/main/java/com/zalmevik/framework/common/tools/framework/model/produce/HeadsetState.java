/*
 * Possible headset outputs: none, wired or Bluetooth, plus an unset value.
 */
package com.zalmevik.framework.common.tools.framework.model.produce;

public enum HeadsetState {
    UNSET,
    OFF,
    WIRED_ON,
    BLUETOOTH_ON,
}
