/*
 * Computes a corner radius each time it is invoked, so the result follows the decoration's current
 * disabled state.
 */
package com.kwai.library.widget.popup.sheet

import com.kwai.sun.hisense.R
import decoration.CornerRadiusDecoration
import display.DimensionUtils

class TopCornerRadiusLambda(private val decoration: CornerRadiusDecoration) :
    Function0<Float> {
    override operator fun invoke(): Float {
        return if (decoration.isCornersDisabled()) {
            0f
        } else {
            // Otherwise the 12dp global radius, converted to pixels.
            DimensionUtils.dimenToPx(R.dimen.global_radius_12dp).toFloat()
        }
    }
}
