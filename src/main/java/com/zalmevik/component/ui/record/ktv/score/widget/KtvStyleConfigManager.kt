/*
 * Downloads, unpacks and indexes per-style KTV scoring resource packages, and keeps each style's
 * config and a description of its unpacked files in memory maps backed by JSON files under one
 * external files directory. Lookups try memory first, then the JSON file, and for local resources
 * finally a scan of the unpacked folder. downloadResourceZip checks the unpacked files, marks the
 * style as in flight, queues callbacks, downloads the ZIP with FileDownloader and unpacks it on
 * the shared cache thread pool. It then scans the result into the cache and hands the outcome to
 * each queued callback. The downloadingFlags monitor guards the check-and-set of the in-flight
 * flag and the hand-off of the callback list.
 */
package com.zalmevik.component.ui.record.ktv.score.widget

import app.analytics.KanasReporter
import android.util.Log
import com.zalmevik.framework.common.model.music.KtvResourceConfig
import com.kwai.async.Async
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import app.ktv.resource.KtvLocalResources
import display.FileUtils2
import app.util6.JsonUtils
import java.io.File
import java.io.FileOutputStream
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipInputStream

/**
 * A single shared object, so every caller sees the same caches, in-flight flags and callback
 * lists.
 */
object KtvStyleConfigManager {

    private val TAG = "KtvStyleConfigManager"

    const val STYLE_CONFIG_DIR = "ktv_style_config"
    const val CONFIG_DIR = "config"
    const val RESOURCES_DIR = "resources"
    const val LOCAL_RESOURCES_DIR = "local_resources"

    /**
     * Keyed by styleId. cacheConfig fills it, and getCachedConfig fills it lazily from disk.
     * clearCache empties an entry.
     */
    private val configCache = ConcurrentHashMap<String, KtvResourceConfig>()
    private val localResourcesCache = ConcurrentHashMap<String, KtvLocalResources>()
    /**
     * True while a download is in flight. takeCallbacks resets it to false rather than removing
     * it, and the start decision reads and writes it only inside its own monitor.
     */
    private val downloadingFlags = ConcurrentHashMap<String, Boolean>()
    /**
     * Waiting callbacks per styleId. Each list is locked by its own monitor, and the whole list is
     * removed when the download ends.
     */
    private val callbacks = ConcurrentHashMap<String, MutableList<DownloadCallback>>()
    var cacheVersion: Int = -1
    const val EVENT_DOWNLOAD_START = "KTV_UI_RESOURCE_DOWNLOAD_START"
    const val EVENT_DOWNLOAD_RESULT = "KTV_UI_RESOURCE_DOWNLOAD_RESULT"
    const val EVENT_CACHE_HIT = "KTV_UI_RESOURCE_CACHE_HIT"
    const val EVENT_UNZIP_RESULT = "KTV_UI_RESOURCE_UNZIP_RESULT"

    /**
     * The notify methods and the cache-hit path call these directly on the caller's, downloader's
     * or pool thread. This code does not post them to the main thread. onProgress defaults to a
     * no-op, so implementers may ignore it.
     */
    interface DownloadCallback {
        fun onSuccess(resourceDir: String)
        fun onError(error: String)
        fun onProgress(progress: Int) {}
    }

    /**
     * Returns null for an empty id, a missing file or an unreadable file. A failed disk load is
     * not remembered, so the next call tries the file again.
     */
    fun getCachedConfig(styleId: String): KtvResourceConfig? {
        if (styleId.isEmpty()) return null
        configCache[styleId]?.let { return it }
        return loadConfigFromCache(styleId)?.also { configCache[styleId] = it }
    }

    /**
     * Three tiers. A memory hit is returned as is. A JSON hit is first completed with any font or
     * preview path it lacks. Only when both miss is the folder scanned.
     */
    fun getLocalResources(styleId: String): KtvLocalResources? {
        if (styleId.isEmpty()) return null
        localResourcesCache[styleId]?.let { return it }
        val cached = loadLocalResourcesFromCache(styleId)
        if (cached != null) {
            val filled = fillMissingFields(styleId, cached)
            localResourcesCache[styleId] = filled
            return filled
        }
        // The scan result is written to JSON in the background, so later cold lookups read the
        // file instead of walking the folder again.
        val scanned = scanLocalResources(styleId)
        if (scanned != null) {
            localResourcesCache[styleId] = scanned
            saveLocalResourcesAsync(styleId, scanned)
            return scanned
        }
        return null
    }

    /**
     * Ready means the assets folder holds the good, nice and per folders, both icon PNGs and at
     * least one particle PNG. The cool folder, background, font and preview are not required.
     * Every call hits the filesystem.
     */
    fun isResourceReady(styleId: String): Boolean {
        if (styleId.isEmpty()) return false
        val dir = getResourceAssetsDir(styleId)
        val good = findDirectoryPath(dir, "good")
        val nice = findDirectoryPath(dir, "nice")
        val per = findDirectoryPath(dir, "per")
        val unselectedIcon = findPngPath(dir, "未选中")
        val selectedIcon = findPngPath(dir, "选中")
        val particleImages = listPngPaths(dir, "粒子")
        findPreviewAnimationPath(dir)
        return dir.exists() &&
            good != null &&
            nice != null &&
            per != null &&
            unselectedIcon != null &&
            selectedIcon != null &&
            particleImages.isNotEmpty()
    }

    /**
     * Memory is updated at once and the file later, so a read straight after this call is served
     * from memory even before the JSON exists.
     */
    fun cacheConfig(styleId: String, config: KtvResourceConfig) {
        if (styleId.isEmpty()) return
        configCache[styleId] = config
        Async.getCacheThreadPoolExecutor().execute {
            saveConfigToCache(styleId, config)
        }
    }

    /**
     * Only memory is cleared at once. Until the pool task runs, the JSON files and folder still
     * exist, so a lookup in between can load them back. The in-flight flags and callbacks are left
     * untouched.
     */
    fun clearCache(styleId: String) {
        if (styleId.isEmpty()) return
        configCache.remove(styleId)
        localResourcesCache.remove(styleId)
        Async.getCacheThreadPoolExecutor().execute {
            try {
                File(getConfigDir(), "$styleId.json").delete()
                File(getLocalResourcesDir(), "$styleId.json").delete()
                File(getResourceBaseDir(), styleId).deleteRecursively()
                Log.d(TAG, "clearResources: cleared for styleId=$styleId")
            } catch (e: Exception) {
                Log.e(TAG, "clearResources error: ${e.message}")
            }
        }
    }

    /**
     * 下载激励词资源ZIP包并解压到本地
     * @param styleId 风格ID
     * @param zipUrl  资源包下载地址
     * @param styleVersion 风格版本号
     * @param callback 下载结果回调
     */
    fun downloadResourceZip(
        styleId: String,
        zipUrl: String,
        styleVersion: Int?,
        callback: DownloadCallback?
    ) {
        // Both empty-input checks fail fast through the callback, and no event is reported.
        if (styleId.isEmpty()) {
            callback?.onError("styleId is empty")
            return
        }
        if (zipUrl.isEmpty()) {
            callback?.onError("zipUrl is empty")
            return
        }

        // For example, styleId "abc" with a null version gives "abc_0".
        val identifyId = buildIdentifyId(styleId, styleVersion)

        // The check looks only at the files on disk, not at styleVersion, so any package unpacked
        // earlier for this styleId counts as a hit. The path passed on is the style root, the same
        // one reported after a download.
        if (isResourceReady(styleId)) {
            // 命中本地版本，上报缓存命中事件
            trackEvent(
                EVENT_CACHE_HIT, hashMapOf(
                    "identify_id" to identifyId,
                    "style_id" to styleId,
                    "style_version" to (styleVersion ?: 0).toString()
                )
            )
            callback?.onSuccess(File(getResourceBaseDir(), styleId).absolutePath)
            return
        }

        // This uses the same lock as takeCallbacks. A second caller therefore either joins the
        // list before it is taken, or finds the flag false and starts its own download.
        synchronized(downloadingFlags) {
            if (downloadingFlags[styleId] == true) {
                Log.d(TAG, "downloadResourceZip: already downloading for styleId=$styleId")
                addCallback(styleId, callback)
                return
            }

            downloadingFlags[styleId] = true
            addCallback(styleId, callback)
        }

        val downloadStartTime = System.currentTimeMillis()
        trackEvent(
            EVENT_DOWNLOAD_START, hashMapOf(
                "identify_id" to identifyId,
                "style_id" to styleId,
                "style_version" to (styleVersion ?: 0).toString(),
                "url" to zipUrl
            )
        )

        // The archive lands at the root as "<styleId>.zip" and is unpacked into
        // resources/<styleId>. The readiness check looks one folder deeper, so the archive must
        // contain that assets folder at its top level.
        val zipFile = File(getStyleConfigDir(), "$styleId.zip")
        val resourceDir = File(getResourceBaseDir(), styleId)

        // In setPath, false means the path names the target file itself, not a folder for it.
        FileDownloader.getImpl()
            .create(zipUrl)
            .setPath(zipFile.absolutePath, false)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    Log.d(TAG, "downloadResourceZip pending: styleId=$styleId, soFar=$soFarBytes, total=$totalBytes")
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    // The multiplication uses Long so large byte counts cannot overflow Int. For
                    // example, 512 of 2048 bytes gives 25. An unknown or zero total reports 0.
                    val progress = if (totalBytes > 0) (soFarBytes * 100L / totalBytes).toInt() else 0
                    notifyProgress(styleId, progress)
                }

                // A pause notifies no one. The flag stays true and the callbacks stay queued.
                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                override fun completed(task: BaseDownloadTask?) {
                    Log.d(TAG, "downloadResourceZip completed: styleId=$styleId")
                    val downloadCostMs = System.currentTimeMillis() - downloadStartTime
                    trackEvent(
                        EVENT_DOWNLOAD_RESULT, hashMapOf(
                            "identify_id" to identifyId,
                            "style_id" to styleId,
                            "style_version" to (styleVersion ?: 0).toString(),
                            "success" to "1",
                            "error_code" to "0",
                            "error_msg" to "",
                            "cost_ms" to downloadCostMs.toString()
                        )
                    )
                    // The archive is deleted whether unpacking worked or not. The reported total
                    // cost is download time plus unpack time.
                    unzipAsync(zipFile, resourceDir) { success, errorMsg, unzipCostMs ->
                        zipFile.delete()
                        trackEvent(
                            EVENT_UNZIP_RESULT, hashMapOf(
                                "identify_id" to identifyId,
                                "style_id" to styleId,
                                "style_version" to (styleVersion ?: 0).toString(),
                                "success" to if (success) "1" else "0",
                                "error_msg" to (errorMsg ?: ""),
                                "unzip_cost_ms" to unzipCostMs.toString(),
                                "total_cost_ms" to (downloadCostMs + unzipCostMs).toString()
                            )
                        )
                        // The cache is updated before notifying, so a callback that calls
                        // getLocalResources gets the fresh entry. A scan that finds nothing still
                        // reports success.
                        if (success) {
                            val local = scanLocalResources(styleId)
                            if (local != null) {
                                localResourcesCache[styleId] = local
                                saveLocalResourcesAsync(styleId, local)
                            }
                            notifySuccess(styleId, resourceDir.absolutePath)
                        } else {
                            // The whole unpacked folder is removed on failure, so no partly
                            // extracted files stay behind to be found later.
                            resourceDir.deleteRecursively()
                            notifyError(styleId, errorMsg ?: "unzip failed")
                        }
                    }
                }

                // Download failures report error_code -1. Every queued callback gets the exception
                // message, or "download failed" when there is none.
                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    val downloadCostMs = System.currentTimeMillis() - downloadStartTime
                    Log.e(TAG, "downloadResourceZip error: ${e?.message}")
                    val errorMsg = e?.message ?: "download failed"
                    trackEvent(
                        EVENT_DOWNLOAD_RESULT, hashMapOf(
                            "identify_id" to identifyId,
                            "style_id" to styleId,
                            "style_version" to (styleVersion ?: 0).toString(),
                            "success" to "0",
                            "error_code" to "-1",
                            "error_msg" to errorMsg,
                            "cost_ms" to downloadCostMs.toString()
                        )
                    )
                    notifyError(styleId, errorMsg)
                }

                // This is only logged, and no callback is notified from here.
                override fun warn(task: BaseDownloadTask?) {
                    Log.w(TAG, "downloadResourceZip warn: styleId=$styleId")
                }
            })
            .start()
    }

    /**
     * A null callback is dropped. The add runs under the list's monitor because notifySuccess,
     * notifyError and notifyProgress iterate under that same monitor.
     */
    private fun addCallback(styleId: String, callback: DownloadCallback?) {
        if (callback == null) return
        val list = callbacks.getOrPut(styleId) { mutableListOf() }
        synchronized(list) {
            list.add(callback)
        }
    }

    /**
     * Because takeCallbacks removes the list, each queued callback gets exactly one terminal call
     * from a given download.
     */
    private fun notifySuccess(styleId: String, resourceDir: String) {
        takeCallbacks(styleId)?.let { list ->
            synchronized(list) {
                list.forEach { it.onSuccess(resourceDir) }
            }
        }
    }

    /**
     * This returns null when no callback was queued, for example when every caller passed null.
     */
    private fun takeCallbacks(styleId: String): MutableList<DownloadCallback>? {
        // The in-progress flag is cleared together with taking the list, so a new request
        // either joins this result or starts its own download with its own list.
        return synchronized(downloadingFlags) {
            downloadingFlags[styleId] = false
            callbacks.remove(styleId)
        }
    }

    private fun notifyError(styleId: String, error: String) {
        takeCallbacks(styleId)?.let { list ->
            synchronized(list) {
                list.forEach { it.onError(error) }
            }
        }
    }

    /**
     * Progress reads the list without removing it and without taking the downloadingFlags lock.
     */
    private fun notifyProgress(styleId: String, progress: Int) {
        callbacks[styleId]?.let { list ->
            synchronized(list) {
                list.forEach { it.onProgress(progress) }
            }
        }
    }

    /**
     * 检查指定风格的资源是否正在下载
     */
    fun isDownloading(styleId: String): Boolean {
        // This is false before any download and again after one ends, since the flag is reset
        // rather than removed.
        if (styleId.isEmpty()) return false
        return downloadingFlags[styleId] == true
    }

    // ==================== 私有方法 ====================

    private fun getStyleConfigDir(): File {
        // Layout under the external root: the zip files directly, then config/ for config JSON,
        // local_resources/ for scanned JSON and resources/<styleId>/ for unpacked packages.
        return File(FileUtils2.getExternalFilesPath(STYLE_CONFIG_DIR))
    }

    private fun getConfigDir(): File {
        return File(FileUtils2.getExternalFilesPath(STYLE_CONFIG_DIR), CONFIG_DIR)
    }

    private fun getLocalResourcesDir(): File {
        return File(FileUtils2.getExternalFilesPath(STYLE_CONFIG_DIR), LOCAL_RESOURCES_DIR)
    }

    private fun getResourceBaseDir(): File {
        return File(FileUtils2.getExternalFilesPath(STYLE_CONFIG_DIR), RESOURCES_DIR)
    }

    private fun getResourceAssetsDir(styleId: String): File {
        // The assets live in a fixed sub-folder of the style folder, not directly in it.
        return File(getResourceBaseDir(), "$styleId/激励词资源")
    }

    /**
     * Parse or IO errors are logged and turned into null, so a corrupt file behaves like a missing
     * one.
     */
    private fun loadConfigFromCache(styleId: String): KtvResourceConfig? {
        try {
            val file = File(getConfigDir(), "$styleId.json")
            if (!file.exists()) return null
            return JsonUtils.fromJson(file.readText(), KtvResourceConfig::class.java)
        } catch (e: Exception) {
            Log.e(TAG, "loadConfigFromCache error: ${e.message}")
            return null
        }
    }

    private fun saveConfigToCache(styleId: String, config: KtvResourceConfig) {
        try {
            val file = File(getConfigDir(), "$styleId.json")
            file.parentFile?.mkdirs()
            // The write overwrites any earlier file for the same styleId.
            file.writeText(JsonUtils.toJson(config))
            Log.d(TAG, "saveConfig: saved config for styleId=$styleId")
        } catch (e: Exception) {
            Log.e(TAG, "saveConfig error: ${e.message}")
        }
    }

    private fun loadLocalResourcesFromCache(styleId: String): KtvLocalResources? {
        try {
            val file = File(getLocalResourcesDir(), "$styleId.json")
            if (!file.exists()) return null
            return JsonUtils.fromJson(file.readText(), KtvLocalResources::class.java)
        } catch (e: Exception) {
            Log.e(TAG, "loadLocalResourcesFromCache error: ${e.message}")
            return null
        }
    }

    private fun saveLocalResourcesAsync(styleId: String, resources: KtvLocalResources) {
        Async.getCacheThreadPoolExecutor().execute {
            saveLocalResourcesToCache(styleId, resources)
        }
    }

    private fun saveLocalResourcesToCache(styleId: String, resources: KtvLocalResources) {
        try {
            val file = File(getLocalResourcesDir(), "$styleId.json")
            file.parentFile?.mkdirs()
            file.writeText(JsonUtils.toJson(resources))
            Log.d(TAG, "saveLocalResourcesToCache: saved for styleId=$styleId")
        } catch (e: Exception) {
            Log.e(TAG, "saveLocalResourcesToCache error: ${e.message}")
        }
    }

    /**
     * Only the font and preview paths are filled in, and every other field is kept from the JSON.
     * If nothing new is found, the same instance is returned and nothing is rewritten. Otherwise
     * the completed copy is also saved.
     */
    private fun fillMissingFields(styleId: String, resources: KtvLocalResources): KtvLocalResources {
        if (resources.fontFilePath != null && resources.previewAnimationPath != null) return resources

        val assetsDir = getResourceAssetsDir(styleId)
        val fontFilePath = resources.fontFilePath ?: findFontFilePath(assetsDir)
        val previewAnimationPath = resources.previewAnimationPath ?: findPreviewAnimationPath(assetsDir)
        if (fontFilePath == resources.fontFilePath && previewAnimationPath == resources.previewAnimationPath) {
            return resources
        }
        return resources.copy(
            fontFilePath = fontFilePath,
            previewAnimationPath = previewAnimationPath
        ).also {
            saveLocalResourcesAsync(styleId, it)
        }
    }

    /**
     * Partial packages are accepted here, unlike in isResourceReady. The result is null only when
     * the assets folder is missing or every lookup comes back empty.
     */
    private fun scanLocalResources(styleId: String): KtvLocalResources? {
        val assetsDir = getResourceAssetsDir(styleId)
        if (!assetsDir.exists()) return null

        val good = findDirectoryPath(assetsDir, "good")
        val nice = findDirectoryPath(assetsDir, "nice")
        val per = findDirectoryPath(assetsDir, "per")
        val cool = findDirectoryPath(assetsDir, "cool")
        val unselectedIcon = findPngPath(assetsDir, "未选中")
        val selectedIcon = findPngPath(assetsDir, "选中")
        val particleImages = listPngPaths(assetsDir, "粒子")
        val bgImage = findBgImagePath(assetsDir)
        val fontFilePath = findFontFilePath(assetsDir)
        val previewAnimationPath = findPreviewAnimationPath(assetsDir)

        if (good == null && nice == null && per == null && cool == null &&
            bgImage == null && unselectedIcon == null && selectedIcon == null &&
            particleImages.isEmpty() && fontFilePath == null && previewAnimationPath == null
        ) return null

        return KtvLocalResources(
            goodAnimationPath = good,
            niceAnimationPath = nice,
            perfectAnimationPath = per,
            coolAnimationPath = cool,
            backgroundImagePath = bgImage,
            bubblePath = particleImages,
            normalBallFilePath = unselectedIcon,
            hitBallFilePath = selectedIcon,
            fontFilePath = fontFilePath,
            previewAnimationPath = previewAnimationPath
        )
    }

    /**
     * An exact name match is tried first. Otherwise the first sub-folder whose trimmed name
     * matches is used, so "good " also counts. An unreadable folder yields null.
     */
    private fun findDirectoryPath(assetsDir: File, name: String): String? {
        val direct = File(assetsDir, name)
        if (direct.exists() && direct.isDirectory) return direct.absolutePath

        return assetsDir.listFiles()
            ?.firstOrNull { it.isDirectory && it.name.trim() == name }
            ?.absolutePath
    }

    private fun findBgImagePath(assetsDir: File): String? {
        // Name prefix and extension are matched case-insensitively. When several files match, one
        // is picked at random, so separate scans may choose different images, while the saved JSON
        // keeps one choice stable.
        val candidates = assetsDir.listFiles()?.filter {
            it.isFile &&
                it.nameWithoutExtension.startsWith("background", ignoreCase = true) &&
                it.extension.lowercase() in listOf("png", "jpg", "jpeg")
        }.orEmpty()
        return if (candidates.isNotEmpty()) candidates.random().absolutePath else null
    }

    /**
     * The prefix match is case-sensitive and the extension match is not. Sorting by plain string
     * order puts "粒子10.png" before "粒子2.png".
     */
    private fun listPngPaths(assetsDir: File, prefix: String): List<String> {
        return assetsDir.listFiles()
            ?.filter {
                it.isFile &&
                    it.extension.equals("png", ignoreCase = true) &&
                    it.nameWithoutExtension.startsWith(prefix)
            }
            ?.sortedBy { it.name }
            ?.map { it.absolutePath }
            .orEmpty()
    }

    /**
     * Only the exact "<name>.png" directly in the folder counts, so "选中" never matches the file
     * "未选中.png".
     */
    private fun findPngPath(assetsDir: File, name: String): String? {
        val file = File(assetsDir, "$name.png")
        return if (file.exists() && file.isFile) file.absolutePath else null
    }

    /**
     * The walk includes nested folders. font_package.ttf, matched without regard to case, wins.
     * Otherwise the font whose file name sorts first is used.
     */
    private fun findFontFilePath(assetsDir: File): String? {
        if (!assetsDir.exists() || !assetsDir.isDirectory) return null
        val fontFiles = assetsDir.walk()
            .filter { it.isFile && it.extension.lowercase() in listOf("ttf", "otf", "ttc") }
            .sortedBy { it.name }
            .toList()
        return fontFiles.firstOrNull { it.name.equals("font_package.ttf", ignoreCase = true) }?.absolutePath
            ?: fontFiles.firstOrNull()?.absolutePath
    }

    /**
     * The preview is looked up only under this fixed name directly in the assets folder.
     */
    private fun findPreviewAnimationPath(assetsDir: File): String? {
        val webpFile = File(assetsDir, "preview_ani.webp")
        return if (webpFile.exists() && webpFile.isFile) webpFile.absolutePath else null
    }

    /**
     * The callback runs on the pool thread, which is why success notifications arrive off the
     * caller's thread.
     */
    private fun unzipAsync(zipFile: File, targetDir: File, callback: (Boolean, String?, Long) -> Unit) {
        Async.getCacheThreadPoolExecutor().execute {
            unzipFile(zipFile, targetDir, callback)
        }
    }

    /**
     * The elapsed time is measured on failure too, so the unzip event always carries a duration.
     */
    private fun unzipFile(zipFile: File, targetDir: File, callback: (Boolean, String?, Long) -> Unit) {
        val startTime = System.currentTimeMillis()
        try {
            targetDir.mkdirs()

            ZipInputStream(zipFile.inputStream()).use { zis ->
                var entry = zis.nextEntry
                while (entry != null) {
                    val newFile = File(targetDir, entry.name)
                    // Canonical paths resolve ".." and links, so an entry named "../x" resolves
                    // outside targetDir and fails the prefix check below.
                    val destFilePath = newFile.canonicalPath
                    val destDirPath = targetDir.canonicalPath
                    // Reject entries that would escape the target directory
                    if (destFilePath != destDirPath && !destFilePath.startsWith(destDirPath + File.separator)) {
                        // Throwing aborts the whole extraction. The callback then gets false, and
                        // the caller deletes the folder.
                        throw SecurityException("ZIP entry is outside of target dir")
                    }

                    if (entry.isDirectory) {
                        newFile.mkdirs()
                    } else {
                        // Parent folders are created here because archives may omit directory
                        // entries.
                        newFile.parentFile?.mkdirs()
                        // copyTo reads only the current entry's bytes, since the stream ends at
                        // each entry boundary.
                        FileOutputStream(newFile).use { fos ->
                            zis.copyTo(fos)
                        }
                    }
                    entry = zis.nextEntry
                }
            }
            Log.d(TAG, "unzipFile: success, path=${targetDir.absolutePath}")
            callback(true, null, System.currentTimeMillis() - startTime)
        } catch (e: Exception) {
            Log.e(TAG, "unzipFile error: ${e.message}")
            callback(false, e.message, System.currentTimeMillis() - startTime)
        }
    }

    private fun buildIdentifyId(styleId: String, styleVersion: Int?): String {
        // A null version counts as 0, matching the style_version value sent in every event.
        return "${styleId}_${styleVersion ?: 0}"
    }

    private fun trackEvent(eventName: String, params: HashMap<String, String>) {
        KanasReporter.reportCustomStatWithMap(eventName, params, false)
    }
}
