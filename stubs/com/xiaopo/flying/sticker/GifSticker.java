/*
 * Stand-in for the sticker library's animated sticker (com.xiaopo.flying.sticker; not in
 * src/main/java, no registry serves it): a sticker of frames that StickerView steps through, one
 * frame each getFrameDuration() milliseconds.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

public abstract class GifSticker extends Sticker {

    private int currentFrame;

    public abstract int getFrameCount();

    public abstract long getFrameDuration();

    public abstract void drawFrame(int frame, @NonNull Canvas canvas);

    @Override
    public void draw(@NonNull Canvas canvas) {
        drawFrame(currentFrame, canvas);
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int currentFrame) {
        this.currentFrame = currentFrame;
    }
}
