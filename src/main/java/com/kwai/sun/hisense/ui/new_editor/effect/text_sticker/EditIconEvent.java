/*
 * Sticker icon action that ignores press and drag and, on release, hands the StickerView's current
 * sticker to the edit listener.
 */
package com.kwai.sun.hisense.ui.new_editor.effect.text_sticker;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.eventaction.StickerIconEvent;

public class EditIconEvent implements StickerIconEvent {
    private onEditListener onEditListener;

    public EditIconEvent(onEditListener listener) {
        onEditListener = listener;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Sticker currentSticker = stickerView.getCurrentSticker();
        // A release with no sticker selected, or with no listener given to the constructor, is
        // ignored.
        if (currentSticker != null && onEditListener != null) {
            onEditListener.onEdit(currentSticker);
        }
    }

    public interface onEditListener {
        void onEdit(Sticker sticker);
    }
}
