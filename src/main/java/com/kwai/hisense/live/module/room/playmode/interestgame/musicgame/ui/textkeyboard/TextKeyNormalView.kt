/*
 * Concrete keyboard key that inflates its own layout into itself in every constructor and finds
 * its background image and label lazily by id. Selecting the key marks the view selected and hides
 * both children, so a chosen key leaves a gap in its row. Deselecting shows both children again.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui.textkeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kwai.sun.hisense.R

class TextKeyNormalView : BaseKeyboardKeyView {

    /**
     * Resolved on first access, so every access must come after inflateLayout; each constructor
     * calls inflateLayout before returning.
     */
    private val imageKeyBackgroundView: ImageView by lazy {
        findViewById(R.id.image_key_background)
    }

    private val textKeyView: TextView by lazy {
        findViewById(R.id.text_key_name)
    }

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflateLayout(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleParams: Int) : super(
        context,
        attributeSet,
        defStyleParams
    ) {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.ktv_view_text_key_normal, this, true)
    }

    fun getImageKeyBackground(): ImageView {
        return imageKeyBackgroundView
    }

    fun getTextKey(): TextView {
        return textKeyView
    }

    override fun setContentText(text: String) {
        getTextKey().text = text
    }

    override fun setSelectKey(isSelected: Boolean) {
        // TextKeyboardView.onKeyClicked reads this selected flag and ignores clicks on keys that
        // are already selected.
        this.isSelected = isSelected
        if (isSelected) {
            getImageKeyBackground().visibility = View.INVISIBLE
            getTextKey().visibility = View.INVISIBLE
        } else {
            getImageKeyBackground().visibility = View.VISIBLE
            getTextKey().visibility = View.VISIBLE
        }
    }
}
