/*
 * Holds per-key upload scores and a total; @Keep preserves it through code shrinking.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.model

import androidx.annotation.Keep
import com.kwai.sun.hisense.ui.record.ktv.score.viewmodel.SingScoreViewModel

@Keep
data class ScoreInfo(

    var scoreMap: Map<Int?, SingScoreViewModel.UploadScore?>? = null,

    var totalScore: Int = 0

)
