/*
 * Pads both sides by half of what remains after a 28dp thumb, so a thumb-wide first child sits
 * centred on screen at scroll 0. For example, a 1080px screen and an 84px thumb give 498px.
 * Clipping is off, so children may draw into the padding.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.util.AttributeSet

import com.kwai.sun.hisense.util.util.DisplayUtils

import app.util8.DimenUtils

class MuxerTrackScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : EditScroller(context, attrs, defStyle) {

    private val screenWidth = DisplayUtils.getScreenWidth(context)
    private val thumbWidth = DimenUtils.dpToPxInContext(context, 28f).toInt()
    private val trackHeight = DimenUtils.dpToPxInContext(context, 34f).toInt()

    init {
        val padding = ((screenWidth - thumbWidth) / 2f).toInt()
        setPadding(padding, paddingTop, padding, paddingBottom)
        clipToPadding = false
        clipChildren = false
    }

}
