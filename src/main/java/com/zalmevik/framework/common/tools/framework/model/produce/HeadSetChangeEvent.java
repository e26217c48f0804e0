/*
 * Carries a new headset state as an event posted through EventBus.
 */
package com.zalmevik.framework.common.tools.framework.model.produce;

public class HeadSetChangeEvent {

    public HeadsetState headsetState;

    public HeadSetChangeEvent(HeadsetState headsetState) {
        this.headsetState = headsetState;
    }
}
