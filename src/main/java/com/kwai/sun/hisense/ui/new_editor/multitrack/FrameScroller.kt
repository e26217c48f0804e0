/*
 * Content begins one handle width left of the screen centre, because each side is padded by half
 * the screen minus the handle width (e.g. 540 − 40 = 500px). Clipping is off, so children still
 * draw inside the padding.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.util.AttributeSet

import app.editor.scroll.TimelineConfig
import com.kwai.sun.hisense.util.util.DisplayUtils

class FrameScroller @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : EditScroller(context, attrs, defStyle) {
    private val screenWidth = DisplayUtils.getScreenWidth(context)
    init {
        val frameInScreen = TimelineConfig.INSTANCE.getHandleWidth()
        val halfMargin = ((screenWidth shr 1) - frameInScreen)
        setPadding(halfMargin, paddingTop, halfMargin, paddingBottom)
        clipToPadding = false
        clipChildren = false
    }
}
