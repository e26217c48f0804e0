/*
 * Stand-in for the sticker library's text sticker type (com.xiaopo.flying.sticker; not in
 * src/main/java, no registry serves it). StickerView only tells text stickers from the others by it
 * (setShowStickerType: 0 text only, 2 all but text).
 */
package com.xiaopo.flying.sticker;

public abstract class TextSticker extends Sticker {
}
