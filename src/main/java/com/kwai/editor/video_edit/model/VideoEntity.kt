/*
 * Holds a video path and duration; read builds one through the empty constructor.
 */
package com.kwai.editor.video_edit.model

import androidx.annotation.Keep
import org.parceler.Parcel

@Parcel
@Keep
class VideoEntity(var videoPath: String, val duration:Long) {
    constructor() : this("",0L)
}
