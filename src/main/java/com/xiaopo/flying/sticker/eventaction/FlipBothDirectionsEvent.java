/*
 * Flip icon action that returns direction code 3, both axes under the base class contract.
 */
package com.xiaopo.flying.sticker.eventaction;

public class FlipBothDirectionsEvent extends AbstractFlipEvent {

    @Override
    protected int getFlipDirection() {
        return 3;
    }
}
