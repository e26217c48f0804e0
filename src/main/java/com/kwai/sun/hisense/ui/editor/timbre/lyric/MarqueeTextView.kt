/*
 * Text view that claims focus at all times, because TextView runs marquee scrolling only for views
 * that are focused or selected.
 */
package com.kwai.sun.hisense.ui.editor.timbre.lyric

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

open class MarqueeTextView : androidx.appcompat.widget.AppCompatTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Overriding just this getter moves no real input focus; it changes only what callers of
     * isFocused see.
     */
    override fun isFocused(): Boolean {
        return true
    }
}
