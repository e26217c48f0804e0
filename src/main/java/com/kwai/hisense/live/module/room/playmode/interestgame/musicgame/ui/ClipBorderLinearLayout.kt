/*
 * Gives a LinearLayout rounded corners by setting a custom outline provider and turning on outline
 * clipping in init, so content drawn past the 20dp corner radius is cut off.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

import app.ui.util.dpToPxRoundedFloat

class ClipBorderLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        //裁剪圆角
        outlineProvider = RoundOutlineProvider()
        clipToOutline = true
    }

    //裁剪圆角
    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Uses the view's current width and height each time the framework asks for the
            // outline, so the rounded rect follows size changes.
            outline.setRoundRect(0, 0, view.width, view.height, 20.dpToPxRoundedFloat())
        }
    }
}
