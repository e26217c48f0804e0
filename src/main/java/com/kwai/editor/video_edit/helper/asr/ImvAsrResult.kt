/*
 * Holds a recognition result as a dynamic text, a fixed text and a list of timed detail entries.
 * parse copies these from a stentor AsrResult, and the Gson annotations keep the JSON names equal
 * to the field names.
 */
package com.kwai.editor.video_edit.helper.asr

import com.google.gson.annotations.SerializedName
import com.kwai.stentor.AsrProduct.AsrResult

import org.parceler.Parcel

@Parcel
open class ImvAsrResult {
    @SerializedName("dynamicResult")
    var dynamicResult: String? = null

    @SerializedName("fixResult")
    var fixResult: String? = null

    @SerializedName("audioFixResult")
    var audioFixResult: MutableList<ImvAsrDetailResult> = ArrayList()

    /**
     * Each call appends to the existing list without clearing it, so parsing twice into one object
     * doubles the entries; the method always returns this.
     */
    fun parse(asrResult: AsrResult): ImvAsrResult? {
        for (detail in asrResult.audioFixResult) {
            audioFixResult.add(
                ImvAsrDetailResult(
                    detail.fixedResult,
                    detail.startTime,
                    detail.endTime,
                    detail.confidence
                )
            )
        }
        dynamicResult = asrResult.dynamicResult
        fixResult = asrResult.fixResult
        return this
    }
}
