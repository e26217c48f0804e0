/*
 * Event object carrying one boolean value, set by its constructor.
 */
package com.kwai.sun.hisense.ui.detail.event;

public class FlagEvent {
    public boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
