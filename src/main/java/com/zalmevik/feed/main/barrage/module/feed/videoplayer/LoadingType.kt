/*
 * Marks whether a loading phase is starting or ending.
 */
package com.zalmevik.feed.main.barrage.module.feed.videoplayer

enum class LoadingType {
    LoadingStart, LoadingEnd
}
