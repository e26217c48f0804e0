/*
 * Icon action that removes the selected sticker from the view when the touch on the icon is
 * released; press and move do nothing.
 */
package com.xiaopo.flying.sticker.eventaction;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
