package com.xiaopo.flying.sticker.eventaction;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/**
 * Handlers for a sticker control icon, called with the owning view across one touch gesture: down,
 * then any number of moves, then up.
 */
public interface StickerIconEvent {
    /**
     * Called when the user is ACTION_DOWN event.
     *
     * @param stickerView current StickerView.
     * @param event       trigger event.
     */
    void onActionDown(StickerView stickerView, MotionEvent event);

    /**
     * Called when the user is ACTION_MOVE event.
     *
     * @param stickerView current StickerView.
     * @param event       trigger event.
     */
    void onActionMove(StickerView stickerView, MotionEvent event);

    /**
     * Called when the user is ACTION_UP event.
     *
     * @param stickerView current StickerView.
     * @param event       trigger event.
     */
    void onActionUp(StickerView stickerView, MotionEvent event);

}
