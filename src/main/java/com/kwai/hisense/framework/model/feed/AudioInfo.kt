/*
 * Holds a track's audio location, duration and md5 checksum; every field may be null.
 */
package com.kwai.hisense.framework.model.feed

import com.kwai.sun.hisense.util.okhttp.BaseItem

data class AudioInfo(// 音乐
    val audioUrl: AudioUrl?,
    val duration: Int?,// 时长
    val md5: String?
) : BaseItem()
