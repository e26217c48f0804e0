/*
 * Flip icon action that returns direction code 1, horizontal under the base class contract.
 */
package com.xiaopo.flying.sticker.eventaction;

public class FlipHorizontallyEvent extends AbstractFlipEvent {

    @Override
    protected int getFlipDirection() {
        return 1;
    }
}
