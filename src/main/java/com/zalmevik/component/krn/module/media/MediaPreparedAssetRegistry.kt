/*
 * Tracks prepared image files under one cache directory and gives callers a random token for each.
 * Construction canonicalizes the root and purges stale files. registerPreparedImage maps a new
 * token to a file's canonical path, and release deletes that file and drops the token. Both write
 * to the shared concurrent map.
 */
package com.zalmevik.component.krn.module.media

import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal class MediaPreparedAssetRegistry(
    cacheRoot: File,
    private val ttlMillis: Long = DEFAULT_TTL_MILLIS,
    private val clock: () -> Long = System::currentTimeMillis,
    private val deleteFile: (File) -> Boolean = File::delete,
) {
    /**
     * Canonical so isInsideCache can compare plain path prefixes against canonical child paths.
     */
    private val cacheRoot = cacheRoot.canonicalFile
    private val preparedFiles = ConcurrentHashMap<String, File>()

    init {
        require(ttlMillis > 0) { "TTL must be positive." }
        purgeExpired()
    }

    @Synchronized
    fun purgeExpired(): Int {
        // Example: clock 100_000_000 with the one-day default gives cutoff 13_600_000, and files
        // modified at or before that are deleted.
        val cutoff = clock() - ttlMillis
        if (!cacheRoot.isDirectory) return 0

        var deletedCount = 0
        cacheRoot.listFiles()?.forEach { file ->
            val canonical = try {
                file.canonicalFile
            } catch (ignored: IOException) {
                return@forEach
            }

            // The canonical check keeps links that resolve outside the root from being deleted.
            // The name check limits deletion to the three patterns below.
            if (!canonical.isInsideCache() || !file.name.isCacheFileName()) return@forEach
            if (!file.isFile) return@forEach

            val modifiedAtMillis = file.lastModified()
            // lastModified gives 0 when the time can't be read, so the range starting at 1 leaves
            // those files alone.
            if (modifiedAtMillis in 1L..cutoff && deleteFile(file)) {
                deletedCount += 1
            }
        }
        return deletedCount
    }

    private fun String.isCacheFileName(): Boolean {
        return (startsWith("source_") && endsWith(".input")) ||
            (startsWith("output_") && endsWith(".partial")) ||
            (startsWith("prepared_") && endsWith(".jpg"))
    }

    fun registerPreparedImage(file: File): String {
        val canonical = try {
            file.canonicalFile
        } catch (cause: IOException) {
            throw MediaImagePreparationException(
                code = MediaImageErrorCode.IO_FAILED,
                message = "Prepared image path is unavailable.",
                cause = cause,
            )
        }

        if (!canonical.isInsideCache() || !canonical.isFile) {
            throw MediaImagePreparationException(
                code = MediaImageErrorCode.IO_FAILED,
                message = "Prepared image is outside the module cache.",
            )
        }

        val token = UUID.randomUUID().toString()
        preparedFiles[token] = canonical
        return token
    }

    @Synchronized
    fun release(token: String): MediaReleaseResult {
        val file = preparedFiles[token] ?: return MediaReleaseResult.NOT_FOUND
        if (!file.isInsideCache()) return MediaReleaseResult.DELETE_FAILED
        // A file that is already gone counts as released. After a failed delete the token stays
        // mapped, so release can be retried.
        val released = !file.exists() || deleteFile(file)
        if (released) preparedFiles.remove(token)
        return if (released) MediaReleaseResult.RELEASED else MediaReleaseResult.DELETE_FAILED
    }

    private fun File.isInsideCache(): Boolean {
        // The added separator stops a sibling such as cache2 from matching a root named cache.
        return path == cacheRoot.path || path.startsWith(cacheRoot.path + File.separator)
    }

    companion object {
        const val DEFAULT_TTL_MILLIS = 24 * 60 * 60 * 1000L
    }
}
