/*
 * Icon action that flips the selected sticker when the touch on the icon is released. Subclasses
 * pick only the direction code, and press and move do nothing.
 */
package com.xiaopo.flying.sticker.eventaction;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public abstract class AbstractFlipEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // The direction code is read on each release, so a subclass may return a different code
        // each time.
        stickerView.flipCurrentSticker(getFlipDirection());
    }

    /**
     * Get flip direction
     *
     * @return 1 for horizontal, 2 for vertical, 3 for both directions
     */
    protected abstract int getFlipDirection();
}
