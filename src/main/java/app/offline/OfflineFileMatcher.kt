/*
 * Serves WebView requests from files of locally stored offline packages, one package per hyId, and
 * records every hit and miss. createResponse asks hyIdSupplier for the current hyIds and tries
 * them in order. For each, tryRespond loads the match info, respondWithMatch maps the URL to a
 * file and manifest entry through resolveFile, and buildResponse makes the response. The first
 * hyId that yields a response wins and is logged by recordHit; otherwise recordMiss runs. Both
 * kinds of record share missRecords, which getOfflinePackages, getUnmatchedUrls and getMissRecords
 * read back.
 */
package app.offline

import android.net.Uri
import androidx.annotation.RequiresApi
import app.common.Provider2
import app.logging2.Logger2
import app.offline.db.OfflinePackageMatchInfoEntity
import app.webcache.CacheWebResponse
import app.webcache.ContentItem
import app.webcache.WebRequest
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.skywalker.ext.sure
import com.kwai.yoda.Yoda
import com.kwai.yoda.bridge.YodaBaseWebView
import hybrid.update.HybridPackageConfig
import hybrid.update.PackageRequest
import java.io.File
import java.io.FileNotFoundException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

open class OfflineFileMatcher(
    val hyIdSupplier: Provider2<List<String>?>
) : OfflineRequestHandler() {

    /**
     * Holds hit records (with hyId, version and file path) and miss records (url only) in arrival
     * order. The copy-on-write list lets readers iterate a snapshot while requests keep adding.
     */
    @JvmField
    val missRecords = CopyOnWriteArrayList<PackageRequest>()

    /**
     * Single-hyId form: the supplier returns a new one-element list on each call.
     */
    constructor(hyId: String) : this(Provider2 { arrayListOf(hyId) })

    fun clearRecords() = missRecords.clear()

    /**
     * Builds one config per supplied hyId from its match info and whether its package file exists,
     * then overlays the hit records. A hit for a hyId not currently supplied still gets its own
     * config, and a later hit overwrites the version and load type set earlier.
     */
    fun getOfflinePackages(): List<HybridPackageConfig> {
        val configsMap = mutableMapOf<String, HybridPackageConfig>()
        hyIdSupplier.get()?.forEach { hyId ->
            HybridPackageConfig(hyId).also { config ->
                findMatchInfo(hyId)?.run {
                    config.hasConfig = true
                    config.hyVersion = version
                    config.loadType = loadType
                }
                OfflinePackageManager.getHyPackageFile(hyId)?.run {
                    config.hasPackage = this.exists().sure()
                }
                configsMap[hyId] = config
            }
        }

        // Records failing hasHyId are skipped here. Every other record marks its config as having
        // config and package and adds its url-to-file entry.
        missRecords.forEach { record ->
            if (record != null && record.hasHyId()) {
                val config = configsMap[record.hyId] ?: HybridPackageConfig(record.hyId)
                config.hyVersion = record.hyVersion
                config.loadType = record.loadType
                config.hasConfig = true
                config.hasPackage = true
                config.addEntry(record.url, record.filePath)
                configsMap[record.hyId] = config
            }
        }
        return configsMap.values.toList()
    }

    /**
     * Lists urls of records without a hyId; records from recordMiss set only the url.
     */
    fun getUnmatchedUrls(): List<String> = missRecords
        .filter { it.hasHyId().not() }
        .map { it.url }

    /**
     * Any exception while matching, including FileNotFoundException from opening the file, is
     * logged, and the request is then recorded as a miss with a null result.
     */
    @RequiresApi(21)
    override fun createResponse(
        request: WebRequest,
        view: YodaBaseWebView?
    ): CacheWebResponse? {
        try {
            Logger2.info("Start to find file ${request.url}")
            hyIdSupplier.get()?.forEach { hyId ->
                val response = tryRespond(hyId, request)
                if (response != null) {
                    recordHit(request, hyId, response, view)
                    response.cacheTag = hyId
                    return response
                }
            }
        } catch (e: Exception) {
            Logger2.error(e)
        }

        recordMiss(request, view)
        return null
    }

    /**
     * Returns the live list itself, not a copy, so clearRecords also empties what callers hold.
     */
    fun getMissRecords(): List<PackageRequest> = missRecords

    /**
     * Unlike respondWithMatch, this returns the file even when the manifest has no entry for it.
     */
    fun getOfflineFile(hyId: String, url: Uri): File? {
        return findMatchInfo(hyId)?.run {
            this@OfflineFileMatcher.resolveFile(url, this)?.first
        }
    }

    /**
     * Adds a record carrying only the url, which getUnmatchedUrls then reports.
     */
    fun recordMiss(request: WebRequest, view: YodaBaseWebView?) {
        Logger2.info("${request.url} not match hyId")
        PackageRequest().also { item ->
            item.url = request.url.toString()
            view?.sessionLogger?.metricsReporter?.recordIfEnableLogPackageIdCount(item)
            missRecords.add(item)
        }
    }

    /**
     * Re-reads the match info; if it is null by now, no hit record is added. The record's filePath
     * is the response's cacheKey, which buildResponse sets to the absolute file path.
     */
    @RequiresApi(21)
    fun recordHit(
        request: WebRequest,
        hyId: String,
        response: CacheWebResponse,
        view: YodaBaseWebView?
    ) {
        Logger2.info("The result of match ${request.url} success - ${hyId}")
        findMatchInfo(hyId)?.run {
            PackageRequest().also { item ->
                item.url = request.url.toString()
                item.hyId = hyId
                item.hyVersion = this.version
                item.loadType = this.loadType
                item.filePath = response.cacheKey
                item.status = response.statusCode.toString()
                view?.sessionLogger?.metricsReporter?.recordIfEnableLogPackageIdCount(item)
                missRecords.add(item)
                Azeroth2.fileRegistry?.registerFile("yoda_offline_package", "")
            }
        }
    }

    /**
     * Open so subclasses can supply match info without going through the global Yoda handler.
     */
    open fun findMatchInfo(hyId: String): OfflinePackageMatchInfoEntity? {
        return Yoda.get().offlinePackageHandler?.getMatchInfo(hyId)
    }

    @RequiresApi(21)
    @Throws(FileNotFoundException::class)
    fun tryRespond(hyId: String, request: WebRequest): CacheWebResponse? {
        val matchInfo = findMatchInfo(hyId)
        if (matchInfo == null) {
            Logger2.info("The matchInfo is null - ${hyId}")
            return null
        }
        return respondWithMatch(request, matchInfo)
    }

    @RequiresApi(21)
    @Throws(FileNotFoundException::class)
    fun respondWithMatch(request: WebRequest, matchInfo: OfflinePackageMatchInfoEntity): CacheWebResponse? {
        val url: Uri = request.url
        if (url.toString().isEmpty()) {
            return null
        }
        val result = resolveFile(url, matchInfo)
        if (result != null) {
            val content = result.second
            // A file found without a manifest entry is not served, because the manifest supplies
            // the content type, status and headers.
            if (content == null) {
                Logger2.info("The ${url} file is ok but the manifest is null.")
                return null
            }
            return buildResponse(result.first, request, content)
        }
        return null
    }

    @RequiresApi(21)
    @Throws(FileNotFoundException::class)
    fun buildResponse(
        file: File,
        request: WebRequest?,
        manifest: ContentItem
    ): CacheWebResponse {
        Logger2.info("Start to create response ${request?.url} - ${file.absolutePath}.")
        val result = parseContentType(manifest.contentType)
        val response = CacheWebResponse(result.first, result.second, openStream(file))

        // Starts from the manifest status and headers. The header map is a mutable copy so the
        // range handling below can edit it.
        var resultCode = manifest.statusCode
        val headers = manifest.headers.toMutableMap()

        // Flag responses whose manifest declares HTML content
        if (manifest.contentType.contains("text/html", true)) {
            response.fromCache = true
        }

        // Try to mock 206 response
        resolveContentRange(request, file)?.let {
            resultCode = 206
            // A partial body must not advertise the full file length, so both capitalisations of
            // the header are dropped before Content-Range is set.
            headers.remove("Content-Length")
            headers.remove("Content-Length".lowercase(Locale.US))
            headers["Content-Range"] = it
        }

        if (isRevertContentTypeEnabled()) {
            headers["Content-Type"] = manifest.contentType
        }
        // The status, including a mocked 206, is applied only when the manifest status is at least
        // 100; otherwise resultCode is not used.
        if (manifest.statusCode >= 100) {
            response.setStatusCodeAndReasonPhrase(resultCode, OFFLINE_REASON)
        }
        // Hit records take their filePath from this key.
        response.cacheKey = file.absolutePath
        response.responseHeaders = headers
        Logger2.info("Finish to create response ${request?.url} - ${file.absolutePath}.")
        return response
    }

    open fun isFileCheckEnabled() = true

    /**
     * Returns true when no switch provider is available; otherwise returns the switch value, which
     * defaults to true.
     */
    open fun isRevertContentTypeEnabled() =
        Azeroth2.switchProvider?.getBooleanValue(key = "enableRevertContentTypeHeader", defaultValue = true) ?: true

    /**
     * Maps a URL to a file under the hyId's package root. It tries four candidate paths in order
     * and returns the first regular file with the manifest entry found so far, or null.
     */
    fun resolveFile(url: Uri, matchInfo: OfflinePackageMatchInfoEntity): Pair<File, ContentItem?>? {
        val domain = url.host ?: ""
        val urlPath = url.path ?: ""
        // Rejects any host or path containing ".." followed by a separator, which would climb
        // above the package root.
        if (domain.contains("..${File.separatorChar}") || urlPath.contains("..${File.separatorChar}")) {
            return null
        }
        val packRoot = OfflinePackageManager.getHyPackage(matchInfo.hyId)
        // When file checks are on, a missing or non-directory package root ends the search at
        // once.
        if (isFileCheckEnabled() && isDirectoryFile(packRoot).not()) {
            return null
        }

        val mixPath = "$domain$urlPath"
        // Host and path are joined without a separator and trailing separators are trimmed: host
        // a.com with path /x/y/ gives a.com/x/y.
        val slash = mixPath.trimEnd(File.separatorChar)

        // case 1. test/a.txt
        var manifest = matchInfo.contentJson[slash]
        // Manifest keys may be stored with or without the trailing separator, so both forms are
        // tried.
        if (manifest == null) {
            manifest = matchInfo.contentJson["${slash}${File.separatorChar}"]
        }
        File(packRoot, slash).also { file ->
            if (isRegularFile(file)) {
                Logger2.info("Match $url file at step one $slash.")
                return Pair(file, manifest)
            }
        }

        // case 2. test/index.html
        val altSlash = if (slash.endsWith(INDEX_PATH)) {
            // Toggles the index page: a.com/x/index.html becomes a.com/x, and a.com/x becomes
            // a.com/x/index.html. A manifest found in case one is kept; altSlash is looked up only
            // when none was found.
            slash.substringBefore(INDEX_PATH, slash)
        } else {
            "$slash$INDEX_PATH"
        }
        File(packRoot, altSlash).also { file ->
            if (isRegularFile(file)) {
                if (manifest == null) {
                    manifest = matchInfo.contentJson[altSlash]
                }
                Logger2.info("Match $url file at step two $altSlash.")
                return Pair(file, manifest)
            }
        }

        // case 3. file name from the manifest
        val manifestName = manifest?.fileName ?: ""
        // Uses the file name declared by the manifest entry, relative to the package root, when
        // neither URL-derived path exists.
        if (manifestName.isNotEmpty()) {
            File(packRoot, manifestName).also { file ->
                if (isRegularFile(file)) {
                    Logger2.info("Match $url file at step three $manifestName.")
                    return Pair(file, manifest)
                }
            }
        }

        // case 4. directory mapped from the domain in domainFileJson
        val domainMap = matchInfo.domainFileJson[domain]
        if (!domainMap.isNullOrEmpty()) {
            // The mapped directory replaces the host and the untrimmed URL path is appended, so
            // map value dir with path /x gives dir/x.
            val domainSlash = domainMap + urlPath
            File(packRoot, domainSlash).also { file ->
                if (isRegularFile(file)) {
                    if (manifest == null) {
                        manifest = matchInfo.contentJson[domainSlash]
                    }
                    Logger2.info("Match $url file at step four $domainSlash.")
                    return Pair(file, manifest)
                }
            }
        }

        Logger2.info("Match $url file fail.")
        return null
    }

    companion object {
        const val TAG = "OfflineFileMatcher"
        const val OFFLINE_REASON = "offline"
        const val NO_MATCH = "no-match"
        /**
         * A separator followed by index.html, toggled by case two of resolveFile.
         */
        @JvmField
        val INDEX_PATH = "${File.separator}index.html"
    }
}
