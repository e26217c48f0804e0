/*
 * Lays out children like a plain FrameLayout. Its only override, dispatchDraw, first offers the
 * call to PatchProxy and otherwise draws the children as usual.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import com.kwai.robust.PatchProxy

class TrackLineMixer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    override fun dispatchDraw(canvas: Canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, TrackLineMixer::class.java, "1")) {
            return
        }
        super.dispatchDraw(canvas)
    }
}
