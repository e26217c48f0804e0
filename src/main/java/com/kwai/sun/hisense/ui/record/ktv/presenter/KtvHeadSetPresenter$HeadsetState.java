/*
 * Four headset states: unset, none, wired and Bluetooth.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

public enum KtvHeadSetPresenter$HeadsetState {
    UNSET,
    OFF,
    WIRED_ON,
    BLUETOOTH_ON
}
