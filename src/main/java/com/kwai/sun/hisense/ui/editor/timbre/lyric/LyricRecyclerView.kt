/*
 * Lyric list whose fading edges are moved out over its padding. It returns the negated top padding
 * and the bottom padding as offsets, so the framework grows the faded area by those amounts.
 */
package com.kwai.sun.hisense.ui.editor.timbre.lyric

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class LyricRecyclerView : RecyclerView {
    private val logTag = "LyricRecyclerView"

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun isPaddingOffsetRequired(): Boolean {
        return true
    }

    override fun getTopPaddingOffset(): Int {
        return -paddingTop
    }

    override fun getBottomPaddingOffset(): Int {
        return paddingBottom
    }
}
