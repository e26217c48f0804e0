/*
 * Supplies eight fixed Android colors, in order, for chart lines; each call builds a new list.
 */
package com.kuaishou.krn.profile

import android.graphics.Color

object LineColorsLambda : () -> List<Int> {
    override fun invoke(): List<Int> {
        return listOf(
            Color.BLACK,
            Color.BLUE,
            Color.CYAN,
            Color.RED,
            Color.MAGENTA,
            Color.GREEN,
            Color.YELLOW,
            Color.WHITE
        )
    }
}
