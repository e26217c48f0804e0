/*
 * Holds a skin type with its base and overlay frame sequences; the image directory is fixed, while
 * the resource path comes from SkinPathResolver for the type.
 */
package com.kwai.barrage.module.feed.barrage.ui.operation

import anim.BitmapFrameSequence
import com.kwai.barrage.module.feed.barrage.ui.helper.SkinPathResolver

class BarrageSkin2 constructor(
    val type: Int
) {
    var frame: BitmapFrameSequence? = null
    var overlay: BitmapFrameSequence? = null
    fun getImageDirectory(): String {

        return "anim/whale_barrage_sonic/images"
    }

    fun getResourcePath():String {
        return SkinPathResolver.getSkinPath(false, type)
    }
}
