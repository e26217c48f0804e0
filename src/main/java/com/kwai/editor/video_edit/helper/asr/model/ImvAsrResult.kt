/*
 * Holds one recognition result and fills itself from an engine AsrResult through parse, which
 * copies the texts, the calibration segments, the dropped package numbers and the total package
 * count. The SerializedName keys set the JSON field names.
 */
package com.kwai.editor.video_edit.helper.asr.model

import com.google.gson.annotations.SerializedName
import com.kwai.stentor.AsrProduct.AsrResult
import org.parceler.Parcel
import java.util.concurrent.CopyOnWriteArrayList

@Parcel
class ImvAsrResult {

    @SerializedName("dynamicResult")
    var dynamicResult: String? = null

    @SerializedName("serverDroppedPackage")
    var serverDroppedPackage = CopyOnWriteArrayList<Long>()

    @SerializedName("totalPackage")
    var totalPackage: Long = 0L

    //音迹二次校准的结果
    @SerializedName("audioFixResult")
    var audioFixResult = CopyOnWriteArrayList<ImvAsrDetailResult>()

    @SerializedName("fixResult")
    var fixResult: String? = null

    /**
     * Appends to audioFixResult without clearing it, so a second call adds to the earlier
     * segments, while serverDroppedPackage is replaced; returns this.
     */
    fun parse(asrResult: AsrResult): ImvAsrResult {
        asrResult.audioFixResult.forEach { imvAsrResult ->
            audioFixResult.add(
                ImvAsrDetailResult(
                    imvAsrResult.fixedResult,
                    imvAsrResult.startTime,
                    imvAsrResult.endTime,
                    imvAsrResult.confidence
                )
            )
        }
        dynamicResult = asrResult.dynamicResult
        fixResult = asrResult.fixResult
        // A null server list leaves serverDroppedPackage empty; otherwise the list is stored
        // sorted, so 7, 3, 5 becomes 3, 5, 7.
        val serverPList: MutableList<Long> = mutableListOf()
        asrResult.serverDroppedPkg?.let { serverPList.addAll(it) }
        serverPList.sort()
        serverDroppedPackage.clear()
        serverDroppedPackage.addAll(serverPList)
        totalPackage = asrResult.totalPgk
        return this
    }
}
