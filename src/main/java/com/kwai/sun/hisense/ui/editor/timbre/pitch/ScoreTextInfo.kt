/*
 * Holds a score and the prefix text that TuneScoreTextView draws together.
 */
package com.kwai.sun.hisense.ui.editor.timbre.pitch

data class ScoreTextInfo(var score: Int = 0, var prefix: String = "")
