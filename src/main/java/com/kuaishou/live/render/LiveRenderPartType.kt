/*
 * Source-retained annotation holding the string type name for video parts.
 */
package com.kuaishou.live.render

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class LiveRenderPartType {
    companion object {
        const val LIVE_RENDER_PART_VIDEO = "LiveRenderPartVideo"
    }
}
