/*
 * Kinds of player info: first frame or video image size.
 */
package com.zalmevik.feed.main.barrage.module.feed.videoplayer

enum class PlayerInfoType {
    FirstFrame, VideoImageSize
}
