/*
 * Holds a mutable local video path and a fixed duration.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model

import androidx.annotation.Keep
import org.parceler.Parcel

@Parcel
@Keep
class VideoEntity constructor(videoPath: String, val duration: Long) {
    /**
     * 视频本地路径
     */
    var videoPath: String = videoPath

    /**
     * The Parcel read path builds instances here, then fills both fields.
     */
    constructor() : this("", 0)

}
