/*
 * Icon action for drag-to-zoom. On press it tells every listener that a zoom started and puts the
 * view into zoom state. On move it zooms and rotates the selected sticker from the event, and on
 * release it tells listeners the zoom finished.
 */
package com.xiaopo.flying.sticker.eventaction;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        // With no sticker selected, no listener is told and zoom state is not entered.
        if (stickerView.getCurrentSticker() != null) {
            for (StickerView.OnStickerOperationListener listener : stickerView.getOnStickerOperationListener()) {
                listener.onStickerZoomDown(stickerView.getCurrentSticker());
            }
            stickerView.setZoomState();
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        // Runs on every move, whether or not the press entered zoom state.
        stickerView.zoomAndRotateCurrent(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Finish notices go out only while a sticker is still selected at release.
        if (stickerView.getOnStickerOperationListener() != null) {
            if (stickerView.getCurrentSticker() != null) {
                {
                    for (StickerView.OnStickerOperationListener listener : stickerView.getOnStickerOperationListener()) {
                        listener.onStickerZoomFinished(stickerView.getCurrentSticker());
                    }
                }
            }
        }
    }

}
