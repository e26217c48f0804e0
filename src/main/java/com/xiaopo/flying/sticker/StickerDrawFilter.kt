/*
 * Declares a predicate deciding whether a given sticker is drawn on a canvas.
 */
package com.xiaopo.flying.sticker

import android.graphics.Canvas

/**
 * sticker draw 过滤器
 */
interface StickerDrawFilter {

    fun shouldDraw(canvas: Canvas, sticker: Sticker): Boolean

}
