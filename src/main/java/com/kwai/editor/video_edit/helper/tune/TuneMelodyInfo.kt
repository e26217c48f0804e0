/*
 * Carries two melody lists, a pitch recommendation, a denoise flag and an optional integer-keyed
 * score map.
 */
package com.kwai.editor.video_edit.helper.tune

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.kwai.hisense.autotune.model.AutotuneMelody

@Keep
data class TuneMelodyInfo(
    @SerializedName("a")
    val vocalMelodyInfo: ArrayList<AutotuneMelody>,

    @SerializedName("b")
    val tuneMelodyInfo: ArrayList<AutotuneMelody>,

    @SerializedName("autoTunePitchRecommend")
    var autoTunePitchRecommend: Int,
    //自动降噪状态
    @SerializedName("openAutoTuneDenoiseState")
    var openAutoTuneDenoiseState: Boolean,
    //优化效果分数
    @SerializedName("tunedImproveScoreMap")
    var tunedImproveScoreMap: Map<Int, TuneImproveScore>?) {
}
