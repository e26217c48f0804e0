/*
 * Models a text item that scrolls leftward across the top of the screen. It enters from the right
 * edge at a fixed speed of 0.2. Its vertical position comes from the text skin's top padding.
 * isVisible treats it as on screen while any part of textWidth overlaps the span from 0 to the
 * screen's short side. reset returns it to the entry edge and clears the text state so the same
 * instance can be reused.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.text

import app.barrage.BarrageConstants
import display.ScreenUtils
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.BarrageSkin
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class PreVoiceBarrageSkin(
    preText: String = ""
) : BarrageSkin() {

    /**
     * This is read fresh on each access, so it follows later changes to TextBarrageSkin's mutable
     * PADDING_TOP. The init block copies it into y only once.
     */
    val topMargin: Float
        get() {
            val result = PatchProxy.apply(null, this, PreVoiceBarrageSkin::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toFloat()
            }
            return TextBarrageSkin.paddingTop.toFloat()
        }

    var textWidth = 0f
    var preText: String = preText
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, PreVoiceBarrageSkin::class.java, "1")) {
                return
            }
            field = value
        }
    var textSize: Float
    var textColor: Int
    var isMove: Boolean

    var isSwitchOpen = false

    /**
     * Text size and color are captured once here, and reset does not refresh them.
     */
    init {
        textSize = BarrageConstants.INSTANCE.textSize
        textColor = BarrageConstants.INSTANCE.currentTextColor
        isMove = true
        x = ScreenUtils.getScreenShortSide().toFloat()
        y = topMargin
        mSpeed = .2f
    }

    fun isVisible(): Boolean {
        val result = PatchProxy.apply(null, this, PreVoiceBarrageSkin::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // With a short side of 1080 and a textWidth of 200, the item stays visible for x from -200
        // to 1080 inclusive. That is, it counts as visible until its right end passes the left
        // edge.
        return x >= -textWidth && x <= ScreenUtils.getScreenShortSide()
    }


    fun resetX() {
        if (PatchProxy.applyVoid(null, this, PreVoiceBarrageSkin::class.java, "3")) {
            return
        }
        x = ScreenUtils.getScreenShortSide().toFloat()
    }

    fun reset() {
        if (PatchProxy.applyVoid(null, this, PreVoiceBarrageSkin::class.java, "5")) {
            return
        }
        resetX()
        preText = ""
        textWidth = 0f
        isSwitchOpen = false
        isMove = true
    }
}
