/*
 * Lists the kinds of player information as plain constants without codes.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.videoplayer

enum class PlayerInfoType {
    FirstFrame,  //首帧回调
    VideoImageSize,  //视频大小
}
