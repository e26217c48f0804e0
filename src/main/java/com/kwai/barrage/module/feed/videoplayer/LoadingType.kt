/*
 * Two-state marker for the start or the end of a loading period.
 */
package com.kwai.barrage.module.feed.videoplayer

public enum class LoadingType {
    LoadingStart,
    LoadingEnd
}
