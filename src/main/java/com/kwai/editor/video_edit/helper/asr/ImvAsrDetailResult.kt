/*
 * Holds one detail entry's text, start time, end time and confidence.
 */
package com.kwai.editor.video_edit.helper.asr

import org.parceler.Parcel

@Parcel
open class ImvAsrDetailResult(
    var fixedResult: String = "",
    var startTime: Float = 0f,
    var endTime: Float = 0f,
    var confidence: Float = 0f
)
