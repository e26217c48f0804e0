/*
 * Prepares style templates for video editing by downloading a template zip from an http url,
 * extracting it into a per-style cache directory, and optionally fetching a font and extra
 * resources, with progress and the result reported through an Observable emitter.
 * prepareTemplateObservable is the entry point. prepareTemplate decides what work is needed and
 * joins template readiness with resource readiness, then onPrepareResult extracts the zip and
 * either hands off to downloadFont or emits the finished template. Requests for the same url share
 * one download through downloadingUrls and waitingTemplateDone, both changed only under the
 * downloadingUrls lock. The cache readers rebuild each template's state from what is on disk, and
 * fetchStyleTemplates stores the server response for readFullCache.
 */
package video.style

import app.analytics.KanasReporter
import android.text.TextUtils
import app.template2.StyleTemplateApi
import app.util8.AppContextHolder
import com.google.gson.reflect.TypeToken
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.kwai.editor.video_edit.model.style_template.StyleTemplateCategoryResponse
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsStyleDownloadManager
import com.kwai.sun.hisense.ui.editor_mv.mv_template.resource.TemplateResourceContext
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import app.font.FontFileHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.util6.JsonUtils
import okio.buffer
import okio.sink
import okio.source
import app.process2.PreferenceHelper
import scheduler.RxSchedulers
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile

/**
 * As an object it holds one set of download bookkeeping per process, shared by every caller on any
 * thread.
 */
object TemplateUtil {

    const val mvResourceRecentCacheKey = "KEY_MV_RESOURCE_RECENT_CACHE"
    const val styleResourceRecentCacheKey = "KEY_STYLE_RESOURCE_RECENT_CACHE"
    /**
     * Preference key holding the JSON template list that readDefaultCache parses and
     * mergeSupportDubbing relies on.
     */
    const val styleResourceDefaultCacheKey = "KEY_STYLE_RESOURCE_DEFAULT_CACHE"
    /**
     * Written by fetchStyleTemplates after each successful fetch and read back by readFullCache.
     */
    const val styleResourceFullCacheKey = "KEY_STYLE_RESOURCE_FULL_CACHE"
    const val tag = "TemplateUtil"

    /**
     * Runs on first access to the object, so the downloader is set up before any download below is
     * created.
     */
    init {
        FileDownloader.setup(AppContextHolder.getAppContext())
    }

    // Resource urls whose download is currently running
    private val downloadingUrls: ArrayList<String> = ArrayList()

    // Template subjects of later requests that wait on a running download, by url
    private val waitingTemplateDone = HashMap<String, ArrayList<PublishSubject<Boolean>>>()

    // Ends the running download of url and passes its result to every waiting request
    private fun finishDownload(url: String, error: Throwable?) {
        // Both structures are cleared under one lock, so a request arriving afterwards starts a
        // new download instead of joining the finished one.
        val waiting = synchronized(downloadingUrls) {
            downloadingUrls.remove(url)
            waitingTemplateDone.remove(url)
        }
        // The subjects are signalled after the lock is released, so their combineLatest
        // subscribers do not run while holding it; null means no request was waiting on this url.
        waiting?.forEach { if (error == null) it.onNext(true) else it.onError(error) }
    }

    // Rejects entry names that could escape the target directory
    private fun validateEntryName(entry: ZipEntry): String {
        val name = entry.name
        // The exception is thrown outside the per-entry try in unzipFile, so one such name stops
        // the whole extraction and unzipFile returns false.
        if (name.contains("../")) throw IllegalStateException("文件路径包含相对路径")
        return name
    }

    /**
     * State is recomputed from disk first, so the answer reflects current files rather than a
     * stored state. For example, a template without instrumental info is ready as soon as its
     * directory exists and its declared font, if any, is found.
     */
    fun isTemplateReady(template: VideoStyleTemplate, musicId: String): Boolean {
        refreshTemplateState(template)
        val downloaded = template.templateState == VideoStyleTemplate.STATE_DOWNLOADED
        if (template.instrumentalTemplateInfo == null) {
            return downloaded
        }
        return downloaded && TemplateResourceContext.instance.isResourceReady(template, musicId)
    }

    /**
     * Copies supportDubbing from the default cache onto recent templates that lack it, matched by
     * styleId; with no readable default cache nothing changes, and for duplicate styleIds in the
     * cache associateBy keeps the last one.
     */
    fun mergeSupportDubbing(recentList: List<VideoStyleTemplate>) {
        val cacheList = readDefaultCache()
        if (cacheList == null) {
            return
        }
        val templateMap = cacheList.associateBy { it.styleId }
        recentList.forEach { newTemplate ->
            val cached = templateMap.get(newTemplate.styleId)
            if (cached != null && newTemplate.supportDubbing == null) {
                cached.supportDubbing?.let { newTemplate.supportDubbing = it }
            }
        }
    }

    /**
     * The template is marked failed even when the emitter is already disposed, but the failure is
     * reported to analytics only when the error can still reach a subscriber.
     */
    fun emitDownloadError(template: VideoStyleTemplate, errorMessage: String?, emitter: ObservableEmitter<VideoStyleTemplate>) {
        template.templateState = VideoStyleTemplate.STATE_DOWNLOAD_FAILED
        if (!emitter.isDisposed) {
            emitter.onError(RuntimeException("下载失败，请检查网络后重试"))
            trackDownloadFailure(template, errorMessage)
        }
    }

    /**
     * Completing the stream means any later onNext from a listener on this emitter is dropped by
     * RxJava.
     */
    fun emitTemplateReady(template: VideoStyleTemplate, emitter: ObservableEmitter<VideoStyleTemplate>) {
        emitter.onNext(template)
        emitter.onComplete()
    }

    /**
     * Returns null when the key is absent or the JSON cannot be parsed; every parsed template has
     * its state recomputed from the cache directory before being returned.
     */
    fun readDefaultCache(): List<VideoStyleTemplate>? {
        var list: List<VideoStyleTemplate>? = null
        val cacheJson = PreferenceHelper.getString(AppContextHolder.getAppContext(), styleResourceDefaultCacheKey, null)
        try {
            val cached = JsonUtils.getGson().fromJson<List<VideoStyleTemplate>>(cacheJson, object : TypeToken<ArrayList<VideoStyleTemplate>>() {}.type)
            if (cached != null) {
                for (template in cached) {
                    refreshTemplateState(template)
                }
            }
            list = cached
        } catch (e: Exception) {
            // an unreadable cache counts as no cache
        }
        return list
    }

    fun trackDownloadFailure(template: VideoStyleTemplate, errorMessage: String?) {
        val map = HashMap<String, String>()
        map.put("url", template.resourceUrl)
        // A null error message is reported as an empty string.
        map.put("error_msg", errorMessage ?: "")
        KanasReporter.reportCustomStatWithMap("DOWNLOAD_TEMPLATE_FAILED", map, false)
    }

    /**
     * The target directory is the zip path without ".zip", so CACHE_DIR/42.zip extracts into
     * CACHE_DIR/42, the same path refreshTemplateState checks. On failure the partial directory is
     * removed so it is not mistaken for an extracted template.
     */
    fun unzipTemplate(template: VideoStyleTemplate, zipPath: String): Boolean {
        val dir = zipPath.replace(".zip", "")
        if (unzipFile(dir, zipPath)) {
            template.templatePath = dir
            return true
        }
        deleteFile(dir)
        return false
    }

    /**
     * Returns false only when opening or iterating the archive fails or an entry name is rejected.
     * The zip is deleted after a full pass; after a failure it is deleted only for a ZipException,
     * otherwise it stays on disk and prepareTemplate will try to extract it again on the next
     * request.
     */
    private fun unzipFile(targetDir: String, zipPath: String): Boolean {
        var isCompleted = true
        var exception: Exception? = null
        try {
            ZipFile(zipPath).use { zipFile ->
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement() as ZipEntry
                val entryName = validateEntryName(entry)
                // a failing entry is skipped, the remaining entries are still extracted
                try {
                    if (entry.isDirectory) {
                        val directory = File(targetDir + File.separator + entryName)
                        if (!directory.exists()) {
                            directory.mkdirs()
                        }
                    } else {
                        val outFile = File(targetDir + File.separator + entryName)
                        // An existing file is kept here and then overwritten by the sink below, so
                        // extracting again replaces earlier contents.
                        if (!outFile.exists()) {
                            outFile.parentFile?.mkdirs()
                            outFile.createNewFile()
                        }
                        zipFile.getInputStream(entry).source().buffer().use { fileReader ->
                            outFile.sink().use { fileReader.readAll(it) }
                        }
                    }
                } catch (ex: Exception) {
                }
            }
            }
            // Reached after the loop even when some entries failed, so the zip is gone even if the
            // directory is incomplete.
            deleteFile(zipPath)
        } catch (ex: Exception) {
            exception = ex
            isCompleted = false
        }
        if (exception is ZipException) {
            deleteFile(zipPath)
        }
        return isCompleted
    }

    /**
     * Derives state from disk alone: no directory gives STATE_INVALID; a directory with a declared
     * font (id above 0 and url set) that is not found locally gives STATE_TEMPLATE_DOWNLOADED;
     * every other directory gives STATE_DOWNLOADED. templatePath is set only when the directory
     * exists.
     */
    private fun refreshTemplateState(template: VideoStyleTemplate) {
        val dir = VideoStyleTemplate.CACHE_DIR + File.separator + template.styleId
        if (File(dir).exists()) {
            template.templatePath = dir
            if (template.fontId > 0L && !TextUtils.isEmpty(template.fontUrl)) {
                template.fontPath = FontFileHelper.findFontFile(template.fontId, template.fontUrl)
                if (!TextUtils.isEmpty(template.fontPath)) {
                    template.templateState = VideoStyleTemplate.STATE_DOWNLOADED
                } else {
                    template.templateState = VideoStyleTemplate.STATE_TEMPLATE_DOWNLOADED
                }
            } else {
                template.templateState = VideoStyleTemplate.STATE_DOWNLOADED
            }
        } else {
            template.templateState = VideoStyleTemplate.STATE_INVALID
        }
    }

    /**
     * Recursive so the same helper removes both a zip file and an extracted directory.
     */
    private fun deleteFile(path: String) {
        val file = File(path)
        if (file.exists()) {
            file.deleteRecursively()
        }
    }

    /**
     * Work runs on the io scheduler and emissions arrive on main; subscribers receive repeated
     * progress snapshots of the same template object, then the ready template, or an error.
     */
    fun prepareTemplateObservable(template: VideoStyleTemplate, musicId: String): Observable<VideoStyleTemplate> {
        return Observable.create<VideoStyleTemplate> { emitter ->
            prepareTemplate(template, musicId, emitter)
        }.subscribeOn(RxSchedulers.io).observeOn(RxSchedulers.main)
    }

    private fun prepareTemplate(template: VideoStyleTemplate, musicId: String, emitter: ObservableEmitter<VideoStyleTemplate>) {
        val resourceUrl = template.resourceUrl
        if (resourceUrl.isNullOrEmpty()) {
            if (!emitter.isDisposed) {
                emitter.onError(RuntimeException("模版链接无效"))
            }
            return
        }
        // Urls that do not start with "http" fall through to the final branch and fail.
        if (resourceUrl.startsWith("http")) {
            val cacheDir = VideoStyleTemplate.CACHE_DIR
            template.templatePath = cacheDir + File.separator + template.styleId
            // An existing directory counts as extracted; its contents are not checked.
            var needsUnzip = !File(template.templatePath).exists()
            val zipPath = cacheDir + File.separator + template.styleId + ".zip"
            // A zip left from an earlier download is extracted before deciding whether anything
            // must be fetched again.
            if (needsUnzip && File(zipPath).exists()) {
                if (!unzipTemplate(template, zipPath)) {
                    emitDownloadError(template, "unzip failed", emitter)
                    return
                }
                needsUnzip = false
            }
            if (!template.fontUrl.isNullOrEmpty()) {
                template.fontPath = FontFileHelper.findFontFile(template.fontId, template.fontUrl)
            }
            // Example: fontUrl set but no local font found means the font is fetched after the
            // template, and zip progress is halved to leave room for it.
            val needsFontDownload = template.fontPath.isNullOrEmpty() && !template.fontUrl.isNullOrEmpty()
            // The fast path needs the extracted directory and ready resources; anything else goes
            // through the combined path below.
            if (!needsUnzip && TemplateResourceContext.instance.isResourceReady(template, musicId)) {
                if (needsFontDownload) {
                    downloadFont(template, needsUnzip, emitter)
                } else {
                    template.templateState = VideoStyleTemplate.STATE_DOWNLOADED
                    emitTemplateReady(template, emitter)
                }
            } else {
                // Publish subjects do not replay, so the combineLatest subscription is attached
                // before either subject can receive a value.
                val templateDone = PublishSubject.create<Boolean>()
                val resourceDone = PublishSubject.create<Boolean>()
                // continues only once both the template files and the extra resources are ready
                Observable.combineLatest(resourceDone, templateDone, BiFunction<Boolean, Boolean, Boolean> { resourceReady, templateReady ->
                    resourceReady && templateReady
                }).subscribe({ ready ->
                    onPrepareResult(zipPath, template, needsFontDownload, needsUnzip, emitter, ready)
                }, { error ->
                    emitDownloadError(template, error.message, emitter)
                })
                // Template files already on disk count as done, so combineLatest first waits on
                // resourceDone.
                if (!needsUnzip) {
                    templateDone.onNext(true)
                }
                // At most one download per url is started from here. A later request for the same
                // url starts none and receives the result of the running one.
                val isRunning = synchronized(downloadingUrls) {
                    // A request that joins a running download registers its templateDone, which
                    // finishDownload later signals with the shared result.
                    val running = downloadingUrls.contains(resourceUrl)
                    if (running) {
                        waitingTemplateDone.getOrPut(resourceUrl) { ArrayList() }.add(templateDone)
                    } else {
                        downloadingUrls.add(resourceUrl)
                    }
                    running
                }
                val downloadListener = object : FileDownloadSampleListener() {
                    override fun completed(task: BaseDownloadTask) {
                        super.completed(task)
                        // The url is released and waiting requests are signalled before this
                        // request's own subject fires.
                        finishDownload(resourceUrl, null)
                        templateDone.onNext(true)
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable?) {
                        super.error(task, e)
                        // A null cause is replaced so waiting requests still receive an error
                        // rather than nothing.
                        finishDownload(resourceUrl, e ?: RuntimeException("download error"))
                        emitDownloadError(template, e?.message, emitter)
                    }

                    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        super.paused(task, soFarBytes, totalBytes)
                        // A pause counts as a failure: the url is released and this request
                        // errors.
                        finishDownload(resourceUrl, RuntimeException("download paused"))
                        emitDownloadError(template, "download paused", emitter)
                    }

                    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        super.pending(task, soFarBytes, totalBytes)
                        // Nothing is emitted while the total size is 0, the same guard used in
                        // progress below.
                        if (totalBytes == 0) {
                            return
                        }
                        template.templateState = VideoStyleTemplate.STATE_DOWNLOADING
                        template.downloadProgress = 0
                        emitter.onNext(template)
                    }

                    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        super.progress(task, soFarBytes, totalBytes)
                        if (totalBytes == 0) {
                            return
                        }
                        template.templateState = VideoStyleTemplate.STATE_DOWNLOADING
                        // Multiplying as Long keeps soFarBytes * 100 from overflowing Int; 30 of
                        // 120 bytes gives 25, or 12 when a font download follows.
                        template.downloadProgress = (soFarBytes.toLong() * 100 / totalBytes).toInt()
                        // the font download fills the second half of the progress
                        if (needsFontDownload) {
                            template.downloadProgress = template.downloadProgress / 2
                        }
                        emitter.onNext(template)
                    }

                    override fun warn(task: BaseDownloadTask) {
                        super.warn(task)
                        // A warning from the downloader is handled the same way as an error.
                        finishDownload(resourceUrl, RuntimeException("download warn"))
                        emitDownloadError(template, "download warn", emitter)
                    }
                }
                if (!isRunning) {
                    // Any earlier zip at this path is removed so the new download writes a fresh
                    // file.
                    deleteFile(zipPath)
                    FileDownloader.getImpl().create(resourceUrl).setPath(zipPath).addHeader("Connection", "close").setListener(downloadListener).start()
                }
                // Resources count as ready when both hasAudioUrl and isMidiUrlPresent are false,
                // or when isAudioReady holds for musicId; otherwise they are prepared, and a
                // failure sends false, which onPrepareResult turns into an error.
                if (!TemplateResourceContext.instance.hasAudioUrl(template) && !TemplateResourceContext.instance.isMidiUrlPresent(template)) {
                    resourceDone.onNext(true)
                } else if (TemplateResourceContext.instance.isAudioReady(template, musicId)) {
                    resourceDone.onNext(true)
                } else {
                    TemplateResourceContext.instance.prepareResources(template, musicId, object : TemplateResourceContext.IResourcePrepareListener {
                        override fun onResourcePrepareSuccess(template: VideoStyleTemplate) {
                            resourceDone.onNext(true)
                        }

                        override fun onResourcePrepareFail(template: VideoStyleTemplate) {
                            resourceDone.onNext(false)
                        }
                    })
                }
            }
        } else if (!emitter.isDisposed) {
            emitter.onError(RuntimeException("下载模版失败"))
        }
    }

    /**
     * A zip still on disk means a download finished and is extracted now; when the directory was
     * already present and no zip exists, extraction is skipped. needsUnzip is passed on to choose
     * the font progress scale.
     */
    private fun onPrepareResult(zipPath: String, template: VideoStyleTemplate, needsFontDownload: Boolean, needsUnzip: Boolean, emitter: ObservableEmitter<VideoStyleTemplate>, ready: Boolean) {
        if (ready) {
            if (File(zipPath).exists() && !unzipTemplate(template, zipPath)) {
                emitDownloadError(template, "unzip failed", emitter)
            } else if (needsFontDownload) {
                downloadFont(template, needsUnzip, emitter)
            } else {
                template.templateState = VideoStyleTemplate.STATE_DOWNLOADED
                emitTemplateReady(template, emitter)
            }
        } else {
            emitDownloadError(template, "resource prepare failed", emitter)
        }
    }

    /**
     * isSecondStep selects the upper-half progress scale so the font follows the halved zip
     * progress.
     */
    private fun downloadFont(template: VideoStyleTemplate, isSecondStep: Boolean, emitter: ObservableEmitter<VideoStyleTemplate>) {
        LyricsStyleDownloadManager.getInstance().startDownload(template.fontId, template.fontUrl, object : LyricsStyleDownloadManager.IFontDownloadListener {
            override fun onSucceed(fontPath: String) {
                template.fontPath = fontPath
                template.templateState = VideoStyleTemplate.STATE_DOWNLOADED
                emitTemplateReady(template, emitter)
            }

            override fun onProgressed(progress: Float) {
                template.templateState = VideoStyleTemplate.STATE_DOWNLOADING
                if (isSecondStep) {
                    // In the second step the font percentage fills the upper half, so a progress of
                    // 0.2 shows as 60.
                    template.downloadProgress = (progress * 50).toInt() + 50
                } else {
                    template.downloadProgress = (progress * 100).toInt()
                }
                emitter.onNext(template)
            }

            // A failed font still ends the stream normally with STATE_TEMPLATE_DOWNLOADED, so the
            // caller receives the template rather than an error.
            override fun onFailed() {
                template.templateState = VideoStyleTemplate.STATE_TEMPLATE_DOWNLOADED
                emitTemplateReady(template, emitter)
            }
        }, false)
    }

    /**
     * Unlike readDefaultCache, a parse failure is not caught here, so a Gson exception reaches the
     * caller.
     */
    fun readFullCache(): StyleTemplateCategoryResponse? {
        val cacheJson = PreferenceHelper.getString(AppContextHolder.getAppContext(), styleResourceFullCacheKey, null)
        if (!TextUtils.isEmpty(cacheJson)) {
            val response = JsonUtils.getGson().fromJson(cacheJson, StyleTemplateCategoryResponse::class.java)
            if (response != null) {
                for (category in response.categories) {
                    for (template in category.resources) {
                        refreshTemplateState(template)
                    }
                }
                return response
            }
        }
        return null
    }

    /**
     * The response is cached before onSuccess runs; no observeOn is applied, so the callbacks are
     * not moved to the main thread here.
     */
    fun fetchStyleTemplates(musicId: String, onSuccess: Consumer<StyleTemplateCategoryResponse>?, onError: Consumer<Throwable>?) {
        StyleTemplateApi.getApi().fetchTemplatesByCategory(musicId).subscribeOn(Schedulers.io()).subscribe({ response ->
            PreferenceHelper.putString(AppContextHolder.getAppContext(), styleResourceFullCacheKey, JsonUtils.getGson().toJson(response))
            onSuccess?.accept(response)
        }, { error ->
            onError?.accept(error)
        })
    }
}
