package com.kwai.hisense.live.component.floating.data

import android.view.Gravity
import android.view.View
import app.view.click.ViewClickListener
import com.kwai.hisense.live.component.floating.enums.SidePattern

/**
 * What a floating window is built from: its layout and the callback that binds it, where it first
 * sits (gravity plus a one-time offset), the borders it is kept within, and how it may be dragged
 * and where it snaps after a drag (sidePattern).
 */
class FloatConfig {
    var layoutId: Int? = null
    var layoutView: View? = null
    var invokeView: ViewClickListener? = null
    var sidePattern: SidePattern = SidePattern.DEFAULT
    var dragEnable: Boolean = true
    var gravity: Int = Gravity.START or Gravity.TOP
    var offsetPair: Pair<Int, Int> = Pair(0, 0)
    var leftBorder: Int = 0
    var topBorder: Int = 0
    var rightBorder: Int = Int.MAX_VALUE
    var bottomBorder: Int = Int.MAX_VALUE
}
