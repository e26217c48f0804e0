/*
 * Holds one sentence's tuning scores: total, pitch and timing.
 */
package com.kwai.editor.video_edit.helper.tune

import androidx.annotation.Keep

@Keep
data class TuneImproveScore(
    var sent_id: Int = 0,
    var total_score: Int = 0,
    var pitch_score: Int =0,
    var time_score: Int = 0
)
