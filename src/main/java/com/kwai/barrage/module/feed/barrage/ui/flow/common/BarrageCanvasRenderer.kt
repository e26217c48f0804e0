/*
 * Clears the surface of a weakly held view and draws every registered item at a given time, one
 * frame per call. drawFrame locks the surface canvas, wipes it to transparent, calls draw on each
 * item in the order added, and then hands the canvas to postCanvas. updateItems only advances item
 * state and draws nothing. clearSurface only wipes the surface. Each drawing path returns without
 * drawing once the view has been collected, has no surface or the surface is invalid. Errors from
 * locking, drawing or posting are caught and passed to logError.
 */
package com.kwai.barrage.module.feed.barrage.ui.flow.common

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PorterDuff
import android.view.Surface
import java.lang.ref.WeakReference

/**
 * Draws the registered barrage items onto the surface of a [BarrageSurfaceView].
 */
class BarrageCanvasRenderer(private var surfaceRef: WeakReference<BarrageSurfaceView>?) {

    private val items = ArrayList<BarrageItem>(3)
    /**
     * Turns on anti-aliasing and bitmap filtering for every draw made on the locked canvas.
     */
    private val drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    fun addItem(itemView: BarrageItem) {
        items.add(itemView)
    }

    fun removeItem(itemView: BarrageItem) {
        items.remove(itemView)
    }

    fun drawFrame(time: Long) {
        val view = surfaceRef?.get() ?: return
        val surface = view.surface ?: return
        var canvas: Canvas? = null
        try {
            if (!surface.isValid) return
            canvas = surface.lockCanvas(null) ?: return
            canvas.drawFilter = drawFilter
            // CLEAR mode erases the pixels of the previous frame; without it, items would leave
            // trails at their old positions.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            for (item in items) {
                item.draw(canvas, time)
            }
        } catch (t: Throwable) {
            logError("弹幕绘制异常捕获", t)
        } finally {
            // Runs even when an item throws, so a canvas that was locked is still unlocked and
            // posted rather than left locked.
            postCanvas(canvas)
        }
    }

    fun updateItems(time: Long) {
        for (item in items) {
            item.update(time)
        }
    }

    fun clearSurface() {
        val view = surfaceRef?.get() ?: return
        val surface = view.surface ?: return
        var canvas: Canvas? = null
        try {
            if (!surface.isValid) return
            canvas = surface.lockCanvas(null) ?: return
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        } catch (t: Throwable) {
            logError("弹幕绘制异常捕获", t)
        } finally {
            postCanvas(canvas)
        }
    }

    /**
     * A null canvas means the lock never succeeded, so there is nothing to release.
     */
    private fun postCanvas(canvas: Canvas?) {
        if (canvas == null) return
        val view = surfaceRef?.get() ?: return
        val surface = view.surface ?: return
        try {
            // The view and surface are fetched again here, because the surface may have become
            // invalid between lock and post.
            if (!surface.isValid) return
            surface.unlockCanvasAndPost(canvas)
        } catch (t: Throwable) {
            logError("弹幕绘制unlock异常捕获", t)
        }
    }

    // Drawing errors are swallowed; nothing is reported.
    private fun logError(message: String, throwable: Throwable) {
    }

}
