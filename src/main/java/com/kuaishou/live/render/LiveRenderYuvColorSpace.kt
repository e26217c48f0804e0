/*
 * Source-retained annotation naming BT.601 YUV color spaces: 0 video range, 1 full range.
 */
package com.kuaishou.live.render

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class LiveRenderYuvColorSpace {
    companion object {
        const val COLOR_SPACE_601_VIDEO_RANGE : Int = 0
        const val COLOR_SPACE_601_FULL_RANGE : Int = 1
    }
}
