/*
 * Declares a diff engine: a support check, plus a diff call taking an algorithm name and three
 * paths that returns an Int.
 */
package app.holder

interface DiffEngine {
    fun isSupported(): Boolean

    fun diff(algorithm: String, srcPath: String, diffPath: String, dstPath: String): Int

    companion object {
        const val ALGORITHM_BSDIFF = "bsdiff"
        const val ENGINE_VERSION = 1
    }
}
