package com.kwai.modules.middleware.loadingstate

import android.content.res.ColorStateList

/**
 * Text styling for a state view; a state view applies only a config of its own type (2: empty).
 * Values left null keep the view's own.
 */
class StateConfig(val type: Int) {
    var text: CharSequence? = null
    var textColor: Int? = null
    var textColorList: ColorStateList? = null
    var textSize: Float? = null

    fun hasChange(type: Int): Boolean = this.type == type
}
