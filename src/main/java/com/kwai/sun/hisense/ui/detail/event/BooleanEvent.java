/*
 * Event object that carries one mutable boolean value as its payload.
 */
package com.kwai.sun.hisense.ui.detail.event;

/**
 * Boolean事件
 */

public class BooleanEvent {
    public boolean value;

    public BooleanEvent(boolean value) {
        this.value = value;
    }
}
