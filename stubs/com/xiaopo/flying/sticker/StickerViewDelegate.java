/*
 * Stand-in for the sticker library's view delegate (com.xiaopo.flying.sticker; not in src/main/java,
 * no registry serves it): what a sticker drawn through drawWithDelegate asks its view to draw.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

public interface StickerViewDelegate {

    /** Draws the border and icons when the sticker is the view's current one; true if it drew them. */
    boolean drawStickerWithBorder(Canvas canvas, Sticker sticker);
}
