/*
 * Holds position and style for the lead-in text. It starts at the right screen edge, at the text
 * rows' top padding, and moves at a fixed speed of 0.2. It stays hidden until isSwitchOpen is set,
 * and reset() returns it to that initial state.
 */
package com.kwai.barrage.module.feed.barrage.ui.flow.text

import com.kwai.barrage.config.BarrageConstants
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.BarrageSkin
import com.kwai.sun.hisense.util.util.ScreenUtils

class PreVoiceBarrageSkin(var preText: String = "") : BarrageSkin() {
    var textSize = BarrageConstants.textSize

    var textWidth = 0f
    var textColor = BarrageConstants.defaultTextColor

    var isSwitchOpen = false
    var isMove = true


    private fun getTopMargin(): Float {
        return TextBarrageSkin.paddingTop.toFloat()
    }


    init {
        x = ScreenUtils.getShortSide().toFloat()
        y = getTopMargin()
        mSpeed =0.2f
    }

    fun resetX(){
        x = ScreenUtils.getShortSide().toFloat()
    }

    /**
     * True while any part of the text lies between -textWidth and the screen's short side, both
     * bounds inclusive.
     */
    fun isVisible(): Boolean {
        return (x >= -textWidth && x <= ScreenUtils.getShortSide().toFloat())
    }

    fun reset(){
        resetX()
        preText = ""
        textWidth = 0f
        isSwitchOpen = false
        isMove = true
    }

}
