/*
 * Tells whether a file is larger than 20 MB, from either a File or a path string, after first
 * letting PatchProxy supply the answer.
 */
package app.velrolix

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.File
import kotlin.jvm.JvmStatic

object FileSizeUtil {
    
    private const val MEGABYTE = 1024 * 1024L
    /**
     * With MEGABYTE the limit is 20 × 1,048,576 = 20,971,520 bytes; only sizes strictly above it
     * count as oversized.
     */
    private const val MAX_SIZE_MB = 20L
    
    @JvmStatic
    fun isOversized(file: File?): Boolean {
        val result = PatchProxy.applyOneRefs(file, null, FileSizeUtil::class.java, "1")
        // Any result other than the PatchProxyResult class sentinel is a patched answer and is
        // returned as is.
        if (result != PatchProxyResult::class.java) return result as Boolean
        // A null file yields false. File.length() gives 0 for a missing file, so a missing file is
        // also not oversized.
        return file?.length()?.let { it > MAX_SIZE_MB * MEGABYTE } ?: false
    }
    
    @JvmStatic
    fun isPathOversized(filePath: String): Boolean {
        val result = PatchProxy.applyOneRefs(filePath, null, FileSizeUtil::class.java, "2")
        if (result != PatchProxyResult::class.java) return result as Boolean
        return File(filePath).length() > MAX_SIZE_MB * MEGABYTE
    }
}
