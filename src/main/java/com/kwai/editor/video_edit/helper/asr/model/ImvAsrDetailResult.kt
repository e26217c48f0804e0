/*
 * Holds one calibrated recognition segment: its text, start and end times, and confidence.
 */
package com.kwai.editor.video_edit.helper.asr.model

import org.parceler.Parcel

@Parcel
class ImvAsrDetailResult(
    fixedResult: String = "",
    var startTime: Float = 0f,
    var endTime: Float = 0f,
    var confidence: Float = 0f
) {

    var fixedResult: String = fixedResult
}
