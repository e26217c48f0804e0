/*
 * Records in memory which id and type pairs count as downloaded, each key built from a type prefix
 * plus the id. Only true is stored, so a missing key means not downloaded.
 */
package app.download2

import java.util.LinkedHashMap

object DownloadStateStore {

    val stateMap: MutableMap<String, Boolean> = LinkedHashMap()

    /**
     * buildKey("42", 2) gives "sticker_42"; unknown types get the bare id, so they share keys.
     */
    fun buildKey(id: String, type: Int): String {
        val prefix = when(type) {
            1 -> "mv_"
            2 -> "sticker_"
            3 -> "model_"
            else -> ""
        }
        return "$prefix$id"
    }

    fun isDownloaded(id: String, type: Int): Boolean {
        return stateMap[buildKey(id, type)] == true
    }

    fun setDownloaded(id: String, type: Int, downloaded: Boolean) {
        if (downloaded) {
            stateMap[buildKey(id, type)] = true
        } else {
            stateMap.remove(buildKey(id, type))
        }
    }
}
