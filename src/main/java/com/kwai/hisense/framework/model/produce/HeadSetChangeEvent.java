/*
 * Event object that carries one HeadsetState value to its receivers.
 */
package com.kwai.hisense.framework.model.produce;

public class HeadSetChangeEvent {
    public HeadsetState headsetState;

    public HeadSetChangeEvent(HeadsetState headsetState) {
        this.headsetState = headsetState;
    }
}
