/*
 * Abstract key that the keyboard drives through two hooks: one sets the key's label and the other
 * toggles its selected look. The keyboard only calls setSelectKey on children of this type.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui.textkeyboard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class BaseKeyboardKeyView : FrameLayout {

    abstract fun setContentText(text: String)

    abstract fun setSelectKey(isSelected: Boolean)

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleParams: Int) : super(
        context,
        attributeSet,
        defStyleParams
    )
}
