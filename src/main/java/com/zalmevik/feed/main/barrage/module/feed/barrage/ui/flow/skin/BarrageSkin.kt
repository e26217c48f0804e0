/*
 * Holds a barrage skin's size, position, id, name and two speeds as plain, mutable, serializable
 * fields.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.skin

import java.io.Serializable

open class BarrageSkin() : Serializable {
    var mWidth: Int = 0              // 皮肤宽度

    var mHeight: Int = 0

    var x: Float = 0F

    var y: Float = 0F

    var id: Int = 1


    var name = ""

    var mSpeed: Float = 1f

    var mSpeedIn: Float = 2f
}
