/*
 * Loading statuses, each tied to a unique integer code from 0 to 3.
 */
package com.kwai.barrage.module.feed.videoplayer

public enum class LoadingStatus(val code: Int) {
    Normal(0),
    Seek(1),
    SeekHitCache(2),
    SeekUnHitCache(3);
    companion object {
        /**
         * Scans values() for a matching code; since codes are unique, first() is the only match,
         * and an unknown code such as 7 or -1 yields Normal instead of throwing.
         */
        fun fromCode(code: Int): LoadingStatus {
            val arr = values().filter { it.code == code }
            return if (arr.isNotEmpty()) {
                arr.first()
            } else {
                Normal
            }
        }

    }
}
