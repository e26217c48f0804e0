/*
 * Mutable holder for a score and the prefix text drawn before it.
 */
package app.pitch.score

data class ScoreTextInfo(
    var score: Int = 0,
    var prefix: String = "",
)
