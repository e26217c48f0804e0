package com.kwai.barrage

import com.kwai.module.component.common.utils.PreferenceUtils
import app.util6.AppContextHolder

/**
 * 视频预缓存相关配置
 */
object VideoCacheConfig {
    /**
     * 预缓存时长，单位为秒。
     */
    val preCacheSeconds: Float
        get() = PreferenceUtils.getDefaultFloat(AppContextHolder.getContext(), "key_video_cache_pre_seconds", 20f)
}
