/*
 * Icon action that, on release, duplicates the selected sticker, marks the copy as copied and
 * selected, adds it to the view and notifies an optional listener.
 */
package com.xiaopo.flying.sticker.eventaction;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

public class CopyIconEvent implements StickerIconEvent {
    /**
     * Every constructor overwrites this initial value; the listener-only constructor also passes
     * 2.
     */
    private int mAverage = 2;

    private OnCopyListener mOnCopyListener;

    public CopyIconEvent(int average, OnCopyListener onCopyListener) {
        this.mAverage = average;
        this.mOnCopyListener = onCopyListener;
    }

    public CopyIconEvent(OnCopyListener onCopyListener) {
        this(2, onCopyListener);
    }

    public CopyIconEvent(int average) {
        this(average, null);
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // With no sticker selected, nothing is copied and the listener is not called.
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker != null) {
            Sticker newSticker = sticker.copy();
            newSticker.setCopied(true);
            newSticker.setSelected(true);
            // 32 is passed as a fixed argument alongside mAverage; what both mean is up to
            // StickerView.
            stickerView.addStickerAt(newSticker, 32, mAverage);
            // The listener receives the copy only after it has been added to the view.
            if (mOnCopyListener != null) {
                mOnCopyListener.onCopy(newSticker);
            }
        }
    }

    public interface OnCopyListener {
        void onCopy(Sticker copySticker);
    }
}
