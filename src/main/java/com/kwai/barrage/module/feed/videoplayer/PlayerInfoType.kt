/*
 * Two kinds of player info: first frame and video image size.
 */
package com.kwai.barrage.module.feed.videoplayer

enum class PlayerInfoType {
    FirstFrame,
    VideoImageSize
}
