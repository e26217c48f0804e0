/*
 * Holds the position, speed and text state of one pre-voice barrage that starts at the right
 * screen edge on the first text barrage row; reset() restores that start so the instance can be
 * reused.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.text

import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.skin.BarrageSkin
import tb.BarrageStyle
import com.velbeno.utility.ScreenUtil

class PreVoiceBarrageSkin(var preText: String = "") : BarrageSkin() {

    init {
        x = ScreenUtil.screenWidth()
        y = topMargin
        mSpeed = 0.2f
    }

    var isSwitchOpen = false

    var textWidth = 0f

    var textSize = BarrageStyle.defaultTextSize()

    var textColor = BarrageStyle.defaultTextColor()

    val topMargin: Float
        get() {
            return (TextBarrageSkin.getPaddingTop()).toFloat()
        }
    /**
     * True from x equal to the screen width down to x equal to minus textWidth, so text 120 wide
     * still shows at x = -100.
     */
    val isVisible: Boolean
        get() = x in (-textWidth)..ScreenUtil.screenWidth().toFloat()

    var isMove = true


    fun reset() {
        resetX()
        preText = ""
        textWidth = 0f
        isSwitchOpen = false
        isMove = true
    }

    fun resetX() {
        x = ScreenUtil.screenWidth()
    }
}
