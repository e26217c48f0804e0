package app.download2

import app.cache.dirs.CachePaths
import app.digest.HashUtils

object DownloadPaths {
    /**
     * Any other type gives an empty folder, so the local path becomes just the name from
     * getIdPath.
     */
    fun getTypeFolder(type: Int): String {
        return when(type) {
            1 -> CachePaths.instance.mvDir()
            2 -> CachePaths.instance.stickerDir()
            3 -> CachePaths.instance.modelLoadDir()
            else -> ""
        }
    }

    fun getFileName(id: String, isZip: Boolean): String? {
        return if (isZip) {
            getIdPath(id) + ".zip"
        } else {
            getIdPath(id)
        }
    }

    /**
     * Files are named by HashUtils.safeMd5Hex of the id rather than by the id itself; null when
     * hashing fails.
     */
    fun getIdPath(id: String): String? {
        return HashUtils.safeMd5Hex(id)
    }

    fun getPath(id: String): String? {
        return getIdPath(id)
    }

    fun getOptionalPath(id: String, isIdPath: Boolean): String? {
        return if (isIdPath) getIdPath(id) else ""
    }
}
