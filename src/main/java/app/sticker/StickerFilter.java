/*
 * Declares a hook that takes a canvas and a sticker and answers with a boolean.
 */
package app.sticker;

import android.graphics.Canvas;

import com.xiaopo.flying.sticker.Sticker;

import org.jetbrains.annotations.NotNull;

public interface StickerFilter {
    boolean onDrawSticker(@NotNull Canvas canvas, @NotNull Sticker sticker);
}
