/*
 * Maps integer codes to seek and cache-hit states for stall tracking.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.videoplayer

/**
 *
 * @Desc:用于区分是否命中缓存
 */
enum class LoadingStatus(val code: Int) {
    Normal(0), Seek(1), SeekHitCache(2), SeekUnHitCache(3);
    companion object {
        /**
         * Unknown codes such as 7 match no constant, so the result falls back to Normal.
         */
        fun fromCode(code: Int): LoadingStatus {
            return values().filter { it.code == code }.run {
                if (this.isNotEmpty()) {
                    first()
                } else {
                    Normal
                }
            }
        }
    }
}
