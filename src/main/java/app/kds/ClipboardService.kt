/*
 * Declares one clipboard-matching call keyed by biz, returning a nullable string.
 */
package app.kds

interface ClipboardService {
    fun matchClipboard(
        biz: String,
        scene: String?,
        alertScene: String?,
        statKey: String?,
        regexList: List<String>?
    ): String?
}
