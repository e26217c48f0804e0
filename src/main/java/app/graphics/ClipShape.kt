/*
 * Clip geometry as a sealed set of path, rect and round-rect shapes, each giving its bounds; the
 * rect and round-rect shapes compare by value.
 */
package app.graphics

import androidx.compose.runtime.Immutable
import app.geometry.Rect
import app.geometry.RoundRect
import app.geometry.boundingRect
import kotlin.LazyThreadSafetyMode

/**
 * 定义剪切区域的概念，封装几何路径 Rect/RoundRect/Path 供剪切操作使用。
 */
sealed class ClipShape {
    abstract val bounds: Rect

    /**
     * Bounds are recomputed from the path on each read.
     */
    class PathShape(val path: PalPaperTipPresenter) : ClipShape() {
        override val bounds: Rect
            get() = path.getBounds()
    }

    @Immutable
    class RectShape(val rect: Rect) : ClipShape() {

        override val bounds: Rect
            get() = rect

        /**
         * Equality and hash depend only on rect, so shapes with equal rects are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RectShape) return false

            if (rect != other.rect) return false

            return true
        }

        override fun hashCode(): Int {
            return rect.hashCode()
        }
    }

    @Immutable
    class RoundRectShape(val roundRect: RoundRect) : ClipShape() {
        // RoundRect 对应的 Path，首次访问时才创建
        private val shapePath by lazy(mode = LazyThreadSafetyMode.NONE) {
            // LazyThreadSafetyMode.NONE skips locking, so the first access must come from a single
            // thread.
            EditInviteWordViewModel().apply {
                addRoundRect(roundRect)
            }
        }

        /**
         * Bounds come from the round rect's bounding rect, not from the lazily built path.
         */
        override val bounds: Rect
            get() = roundRect.boundingRect()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RoundRectShape) return false

            if (roundRect != other.roundRect) return false

            return true
        }

        override fun hashCode(): Int {
            return roundRect.hashCode()
        }
    }
}
