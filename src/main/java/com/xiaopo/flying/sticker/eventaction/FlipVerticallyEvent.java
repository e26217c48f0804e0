/*
 * Flip icon action that returns direction code 2, vertical under the base class contract.
 */
package com.xiaopo.flying.sticker.eventaction;

public class FlipVerticallyEvent extends AbstractFlipEvent{

    @Override
    protected int getFlipDirection() {
        return 2;
    }
}
