/*
 * Parses a space-separated shadow string into scaled offsets, a blur radius and a color int,
 * exposed through read-only getters. Parsing runs once in the constructor, so the values never
 * change afterwards.
 */
package app.render.shadow

import app.render.RenderContext
import app.util.DimensionUtils
import app.util.DimensionUtils.fWithDesignWidth

/**
 * boxShadow shape: [offsetX, offsetY, blurRadius, color]
 */
class ShadowParams  constructor(shadowValue: String, val context: RenderContext?) {
    private var offsetX = 0f
    private var offsetY = 0f
    private var blurRadius = 0f
    private var color = 0

    init {
        // The split is on single spaces, so doubled spaces add empty tokens and change the count.
        // Any count other than four leaves every value at zero, and a non-numeric number token
        // makes toFloat throw.
        shadowValue.split(" ").also { attrs ->
            if (attrs.size == SHADOW_TYPE_COUNT) {
                offsetX = context.fWithDesignWidth(attrs[0].toFloat())
                offsetY = context.fWithDesignWidth(attrs[1].toFloat())
                blurRadius = context.fWithDesignWidth(attrs[2].toFloat())
                color = DimensionUtils.parseColor(attrs[SHADOW_TYPE_COUNT - 1])
            }
        }
    }

    fun getColor(): Int {
        return color
    }

    fun getOffsetX(): Float {
        return offsetX
    }

    fun getOffsetY(): Float {
        return offsetY
    }

    fun getBlurRadius(): Float {
        return blurRadius
    }

    fun isZeroOffset(): Boolean {
        return offsetY == 0F && offsetX == 0F
    }

    companion object {
        const val TYPE_NONE = 0
        const val TYPE_X = 1
        const val TYPE_Y = 2
        const val TYPE_BLUR = 3
        const val SHADOW_TYPE_COUNT = 4
    }
}
