/*
 * Mutable score fields with zero or empty defaults, so read can build an empty one and fill it
 * field by field.
 */
package com.kwai.editor.video_edit.model

import org.parceler.Parcel

@Parcel
class KaraokeScoreResult {
    var endLine: Int = 0
    var improveScore: Int = 0
    var lineCount: Int = 0
    var meanScore: Int = 0
    var pitchScore: Int = 0
    var score: Int = 0
    var startLine: Int = 0
    var timeScore: Int = 0
    var totalScore: Int = 0
    var scoreTip: String = ""
}
