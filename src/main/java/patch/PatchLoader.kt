/*
 * Contract for loading a patch file into a class loader from a coroutine after prepare has set the
 * cache and dex-optimization paths; it reports success and a message.
 */
package patch

import java.io.File

interface PatchLoader {
    suspend fun loadPatch(
            patchVersion: String,
            patchFile: File?,
            patchId: String?, systemClassLoader: ClassLoader
    ):
            OptResult

    data class OptResult(
            val isSuccess: Boolean,
            val msg: String = "empty"
    )


    /**
     * patch load前期准备工作
     */
    fun prepare(cacheDir: String, dexOptPath: File?)
}
