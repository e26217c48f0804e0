/*
 * Maps integer codes to loading statuses, with Normal as the fallback.
 */
package com.zalmevik.feed.main.barrage.module.feed.videoplayer

enum class LoadingStatus(val code:Int) {
    Normal(0), Seek(1), SeekHitCache(2), SeekUnHitCache(3);

    companion object {
        /**
         * Returns the first status whose code matches and Normal for any unknown code. For
         * example, 2 gives SeekHitCache and 7 gives Normal.
         */
        fun findByCode(code: Int): LoadingStatus {
            val loadingStatusList = values().filter { it.code == code }

            return if (loadingStatusList.isNotEmpty()) loadingStatusList.first() else Normal
        }
    }
}
