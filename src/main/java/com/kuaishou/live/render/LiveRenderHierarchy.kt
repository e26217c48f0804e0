/*
 * Source-retained annotation holding integer hierarchy levels: unknown, video, and the render-part
 * default.
 */
package com.kuaishou.live.render

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class LiveRenderHierarchy {
    companion object {
        const val LIVE_RENDER_HIERARCHY_UNKNOWN = 0
        const val LIVE_RENDER_HIERARCHY_VIDEO = 1 // 直播主视频
        const val LIVE_RENDER_HIERARCHY_RENDER_PART_DEFAULT = 2
    }
}
