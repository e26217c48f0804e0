/*
 * Holds optional local file paths for KTV visual resources. Every field defaults to null, so
 * callers set only what they have, and bubblePath holds a list.
 */
package app.ktv.resource

data class KtvLocalResources(
    val goodAnimationPath: String? = null,
    val niceAnimationPath: String? = null,
    val perfectAnimationPath: String? = null,
    val coolAnimationPath: String? = null,
    val backgroundImagePath: String? = null,
    val bubblePath: List<String>? = null,
    val normalBallFilePath: String? = null,
    val hitBallFilePath: String? = null,
    val fontFilePath: String? = null,
    val previewAnimationPath: String? = null
)
