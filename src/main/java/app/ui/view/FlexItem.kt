/*
 * A sticker layer that, after each direction resolution, sets its alpha from its position index
 * and a width or height percentage.
 */
package app.ui.view

import com.kwai.kcmp.core.layout.FlexDirection
import model.DialogParams

open class FlexItem : StickerLayer() {
    var width: Int = 0
    var directionRow = false
    var widthPercent: Float? = null
    var heightPercent: Float? = null
    var onChange: (() -> Unit)? = null
    private var index: Int? = null

    init {
        setRadius(1)
    }

    override fun resolveDirection(direction: FlexDirection): DialogParams {
        return super.resolveDirection(direction).apply {
            applyOffset()
        }
    }

    fun applyOffset() {
        // Without an index no offset is applied.
        val index = index ?: return
        val isRow = getAttribute("directionRow") == 1
        val wp = widthPercent
        val hp = heightPercent
        // Row mode, read from the directionRow attribute, uses widthPercent and otherwise
        // heightPercent; index 2 with 10f gives (2 - 0.5) * 10 = 15.
        if (isRow && wp != null) setAlpha((index - 0.5f) * wp)
        else if (!isRow && hp != null) setAlpha((index - 0.5f) * hp)
    }

}
