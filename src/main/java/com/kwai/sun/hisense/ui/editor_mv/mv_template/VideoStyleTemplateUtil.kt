/*
 * Loads cached style templates from preferences, fetches categorized templates from the service
 * and caches them, reports whether a template is usable, and downloads a template package on
 * demand. A download builds an Observable that fills in local paths on the template, reuses an
 * unpacked folder or a leftover zip where it can, and otherwise starts a FileDownloader task whose
 * listener reports progress and signals a subject. A second subject signals that the template's
 * extra MIDI or audio resources are prepared, and combineLatest waits for both before unpacking,
 * fetching the font if needed and emitting the final template. The same template object is changed
 * in place (templatePath, fontPath, templateState, downloadProgress) and re-emitted for each
 * progress step. The set of URLs being fetched is shared by every call and by the download
 * listeners.
 */
package com.kwai.sun.hisense.ui.editor_mv.mv_template

import app.analytics.KanasReporter
import android.text.TextUtils
import android.util.Log
import app.util8.AppContextHolder
import com.zalmevik.component.feature.videotemplate.service.VideoTemplateService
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
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile
import app.util6.JsonUtils
import com.google.gson.reflect.TypeToken
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source
import app.process2.PreferenceHelper
import com.velbeno.retrofit.utils.KwaiSchedulers

object VideoStyleTemplateUtil {

    /**
     * Log tag used by the unzip and download listener logging below.
     */
    private const val TAG = "TemplateUtil"

    private const val MV_RESOURCE_RECENT_CACHE_KEY = "KEY_MV_RESOURCE_RECENT_CACHE"

    // 最近使用的模版
    private const val STYLE_RESOURCE_RECENT_CACHE_KEY = "KEY_STYLE_RESOURCE_RECENT_CACHE"

    /**
     * Key read by getCachedTemplates, holding a JSON list of templates.
     */
    private const val STYLE_RESOURCE_DEFAULT_CACHE_KEY = "KEY_STYLE_RESOURCE_DEFAULT_CACHE"

    // 全部模板
    private const val STYLE_RESOURCE_FULL_CACHE_KEY = "KEY_STYLE_RESOURCE_FULL_CACHE"

    /**
     * URLs with a download task in flight; added before a task starts and removed by every
     * terminal listener callback, synchronized because callers and downloader callbacks may run on
     * different threads.
     */
    private val downloadingUrls: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * Runs on first use of the object, so FileDownloader is set up before downloadTemplate calls
     * getImpl.
     */
    init {
        FileDownloader.setup(AppContextHolder.getAppContext())
    }

    /**
     * 获取缓存的模板数据
     */
    fun getCachedTemplates(): List<VideoStyleTemplate>? {
        // A missing key yields null, which the parse below turns into a null or failed result.
        val cacheJson = PreferenceHelper.getString(
            AppContextHolder.getAppContext(),
            STYLE_RESOURCE_DEFAULT_CACHE_KEY,
            null
        )
        // Any parse exception returns null instead of propagating; each parsed template has its
        // state recomputed from the files on disk, so the result reflects the cache folder now
        // rather than the state that was serialized.
        return try {
            JsonUtils.fromJsonType<List<VideoStyleTemplate>>(cacheJson, TemplateListTypeToken().type).also { list ->
                    list?.forEach { template ->
                        updateTemplateState(template)
                    }
                }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取缓存的模板分类数据
     *
     * @return 返回 StyleTemplateCategoryResponse 或 null
     */
    fun getCachedCategoryResponse(): StyleTemplateCategoryResponse? {
        val cacheJson = PreferenceHelper.getString(
            AppContextHolder.getAppContext(),
            STYLE_RESOURCE_FULL_CACHE_KEY,
            null
        )
        // A missing or empty cache and a JSON that parses to null both end at the final return
        // null.
        if (!TextUtils.isEmpty(cacheJson)) {
            val categoryResponse =
                JsonUtils.fromJson(cacheJson, StyleTemplateCategoryResponse::class.java)
            if (categoryResponse != null) {
                // States are refreshed from disk for every template in every category, as in
                // getCachedTemplates.
                categoryResponse.categories.forEach { category ->
                    category.resources.forEach { template ->
                        updateTemplateState(template)
                    }
                }
                return categoryResponse
            }
        }
        return null
    }

    /**
     * 获取全部模板
     * 会缓存到 STYLE_RESOURCE_FULL_CACHE_KEY 中
     *
     * @param musicId 音乐id
     * @param onNext 成功回调，返回分类数据
     * @param onError 错误回调
     */
    fun fetchCategoryTemplates(
        musicId: String,
        onNext: Consumer<StyleTemplateCategoryResponse>?,
        onError: Consumer<Throwable>?
    ) {
        // Work is subscribed on the io scheduler and no observeOn is applied, so onNext and
        // onError are not moved to the main thread; the response is written to the cache before
        // onNext sees it.
        VideoTemplateService.getApiService()
            .getTemplatesByCategory(musicId)
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { categoryResponse ->
                PreferenceHelper.putString(
                    AppContextHolder.getAppContext(),
                    STYLE_RESOURCE_FULL_CACHE_KEY,
                    JsonUtils.toJson(categoryResponse)
                )
                onNext?.accept(categoryResponse)
            }, Consumer { throwable ->
                onError?.accept(throwable)
            })
    }

    /**
     * 判断指定模板是否显示为已下载
     *
     * @param template 模板
     * @param musicId 音乐id
     */
    fun isTemplateReady(template: VideoStyleTemplate, musicId: String): Boolean {
        // Recomputes the state from disk first, so a stale templateState on the object does not
        // decide the result.
        updateTemplateState(template)
        val isTemplateDownloaded = template.templateState == VideoStyleTemplate.STATE_DOWNLOADED
        // Templates without instrumentalTemplateInfo only need the package and font; the others
        // also need TemplateResourceContext to report their resources ready for this musicId.
        return if (template.instrumentalTemplateInfo == null) {
            isTemplateDownloaded
        } else isTemplateDownloaded && TemplateResourceContext.instance
            .isResourceReady(template, musicId)
    }

    /**
     * 下载指定模板，配合[VideoStyleTemplate.downloadProgress]获取下载进度。
     *
     * @param template 模板
     * @param musicId 音乐id
     */
    fun downloadTemplate(
        template: VideoStyleTemplate,
        musicId: String
    ): Observable<VideoStyleTemplate> {
        // The body runs on KwaiSchedulers.ASYNC, while progress updates, the result and errors are
        // delivered on KwaiSchedulers.MAIN.
        return Observable.create { emitter: ObservableEmitter<VideoStyleTemplate> ->
            val resourceURL = template.resourceUrl
            if (resourceURL.isNullOrEmpty()) {
                if (!emitter.isDisposed) {
                    emitter.onError(RuntimeException("模版链接无效"))
                }
                return@create
            }

            // Only URLs starting with "http" are downloaded; any other non-empty value ends in the
            // error below.
            if (resourceURL.startsWith("http")) {
                // Package folder and zip share one base name; for styleId 42 the zip is
                // CACHE_DIR/42.zip and extractTemplateZip strips ".zip" to unpack into
                // CACHE_DIR/42, the path set here.
                template.templatePath = VideoStyleTemplate.CACHE_DIR + File.separator + template.styleId

                var needDownloadTemplateResource = File(template.templatePath).exists().not()
                val downloadZipFilePath =
                    "${VideoStyleTemplate.CACHE_DIR}${File.separator}${template.styleId}.zip"
                // A zip left from an earlier download whose folder is missing is unpacked without
                // going to the network.
                if (needDownloadTemplateResource && File(downloadZipFilePath).exists()) {
                    val unzipResult =
                        extractTemplateZip(template, downloadZipFilePath)
                    if (!unzipResult) {
                        notifyDownloadFailed(template, "unzip failed", emitter)
                        return@create
                    }
                    needDownloadTemplateResource = false
                }

                // A font download is needed only when a fontUrl is set and FontFileHelper finds no
                // local file for it.
                var needDownloadFontResource = false
                if (!template.fontUrl.isNullOrEmpty()) {
                    template.fontPath =
                        FontFileHelper.findFontFile(template.fontId, template.fontUrl)
                    needDownloadFontResource = template.fontPath.isNullOrEmpty()
                }
                // Shortcut path: the package is unpacked and the extra resources are ready, so at
                // most the font is fetched.
                if (!needDownloadTemplateResource && TemplateResourceContext.instance
                        .isResourceReady(template, musicId)
                ) {
                    // needDownloadTemplateResource is false here, so font progress is reported as
                    // plain 0 to 100 rather than in the upper half.
                    needDownloadFontResource.let {
                        if (it) {
                            downloadFont(template, needDownloadTemplateResource, emitter)
                        } else {
                            template.templateState = VideoStyleTemplate.STATE_DOWNLOADED
                            emitTemplate(template, emitter)
                        }
                    }
                    return@create
                }
                // Fed true by TemplateDownloadListener.completed, or by the seed below when the
                // package is already unpacked.
                val downloadSubject = PublishSubject.create<Boolean>()
                // Fed by the MIDI/audio preparation below; an error on it fails the whole
                // download.
                val resourceReadySubject = PublishSubject.create<Boolean>()
                // 模板包下载完成且附加资源准备完成后才继续
                val isDownloadedSubject = Observable.combineLatest(
                    resourceReadySubject,
                    downloadSubject,
                    BiFunction<Boolean, Boolean, Boolean> { a: Boolean, b: Boolean -> a && b })
                // Must subscribe before either subject emits, since a PublishSubject drops values
                // sent before a subscriber exists; the seed at the next step relies on this order.
                isDownloadedSubject.subscribe(
                    Consumer { isDownloaded: Boolean ->
                        if (isDownloaded) {
                            // The zip may be absent when the package folder already existed and
                            // only the extra resources were awaited.
                            if (File(downloadZipFilePath).exists()) {
                                val unzipResult = extractTemplateZip(template, downloadZipFilePath)
                                if (!unzipResult) {
                                    notifyDownloadFailed(
                                        template,
                                        "unzip failed",
                                        emitter
                                    )
                                    return@Consumer
                                }
                            }
                            if (needDownloadFontResource) {
                                downloadFont(
                                    template,
                                    needDownloadTemplateResource,
                                    emitter
                                )
                            } else {
                                template.templateState = VideoStyleTemplate.STATE_DOWNLOADED
                                emitTemplate(template, emitter)
                            }
                        }
                    },
                    Consumer { error: Throwable? ->
                        notifyDownloadFailed(template, error?.message, emitter)
                    })

                // Seeds the package half of combineLatest when the folder already exists.
                if (!needDownloadTemplateResource) {
                    downloadSubject.onNext(true)
                }

                // A second call for a URL that is already being fetched starts no new task and
                // returns here.
                if (!downloadingUrls.add(resourceURL)) {
                    return@create
                }
                val listener: TemplateDownloadListener = TemplateDownloadListener(
                    template,
                    emitter,
                    needDownloadFontResource,
                    resourceURL,
                    downloadSubject
                )

                // Clears any partial zip so the new task writes a fresh file at the path the
                // unpack step reads.
                deleteFile(downloadZipFilePath)
                FileDownloader.getImpl().create(resourceURL)
                    .setPath(downloadZipFilePath)
                    .addHeader("Connection", "close")
                    .setListener(listener)
                    .start()

                // Extra resources are prepared only for templates with a MIDI or audio URL; other
                // templates mark that half ready at once.
                if (TemplateResourceContext.instance.hasMidiUrl(template) || TemplateResourceContext.instance
                        .hasAudioUrl(template)
                ) {
                    if (TemplateResourceContext.instance
                            .isResourceReady(template, musicId)
                    ) {
                        resourceReadySubject.onNext(true)
                    } else {
                        // PrepareResultListener turns the prepare outcome into a value or an error
                        // on resourceReadySubject.
                        TemplateResourceContext.instance.prepareResources(
                            template,
                            musicId,
                            PrepareResultListener(
                                resourceReadySubject
                            )
                        )
                    }
                } else {
                    resourceReadySubject.onNext(true)
                }
            } else {
                if (!emitter.isDisposed) {
                    emitter.onError(RuntimeException("下载模版失败"))
                }
            }
        }.subscribeOn(KwaiSchedulers.ASYNC)
            .observeOn(KwaiSchedulers.MAIN)
    }

    /**
     * needDownloadTemplate is passed through so FontDownloadListener knows whether to map font
     * progress into the 50 to 100 range.
     */
    private fun downloadFont(
        temp: VideoStyleTemplate,
        needDownloadTemplate: Boolean,
        emitter: ObservableEmitter<VideoStyleTemplate>
    ) {
        val fontDownloadListener = FontDownloadListener(temp, emitter, needDownloadTemplate)
        LyricsStyleDownloadManager.getInstance().startDownload(
            temp.fontId,
            temp.fontUrl,
            fontDownloadListener,
            false
        )
    }

    /**
     * onComplete follows onNext, so this ends the stream for the subscriber.
     */
    private fun emitTemplate(
        temp: VideoStyleTemplate,
        emitter: ObservableEmitter<VideoStyleTemplate>
    ) {
        emitter.onNext(temp)
        emitter.onComplete()
    }

    /**
     * The state is set to failed even when the emitter is disposed, but the error and the
     * analytics report happen only while it is live; the raw errorMsg goes only to the report.
     */
    private fun notifyDownloadFailed(
        template: VideoStyleTemplate,
        errorMsg: String?,
        emitter: ObservableEmitter<VideoStyleTemplate>
    ) {
        template.templateState = VideoStyleTemplate.STATE_DOWNLOAD_FAILED
        if (!emitter.isDisposed) {
            emitter.onError(RuntimeException("下载失败，请检查网络后重试"))
            reportDownloadFailed(template, errorMsg)
        }
    }

    /**
     * 解压模版 zip 文件
     *
     * @return 解压结果，true 表示成功，false 表示失败
     */
    private fun extractTemplateZip(temp: VideoStyleTemplate, zipFilePath: String): Boolean {
        // A failed unpack removes the partial folder, because updateTemplateState treats the
        // folder's existence as a downloaded package.
        val targetDir: String = zipFilePath.replace(".zip", "")
        val unzipResult = unzipFile(targetDir, zipFilePath)
        return if (unzipResult) {
            temp.templatePath = targetDir
            true
        } else {
            deleteFile(targetDir)
            false
        }
    }

    /**
     * 解压缩文件
     * @param targetDir 要解压到的目录
     * @param zipFilePath 压缩文件路径
     * @return 解压结果，true 表示成功，false 表示失败
     */
    private fun unzipFile(targetDir: String, zipFilePath: String): Boolean {
        // An exception inside one entry is logged and that entry skipped, leaving result true;
        // only a failure to open or iterate the archive returns false.
        var result = true
        var exception: Exception? = null
        try {
            ZipFile(zipFilePath).use { zipFile ->
            zipFile.entries()?.let {
                Log.d(TAG, "Unzip begin:${zipFile.name}")
                while (it.hasMoreElements()) {
                    val zipEntry = it.nextElement()
                    val zipEntryName = getSafeEntryName(zipEntry)
                    try {
                        if (zipEntry.isDirectory) {
                            val dir = File(targetDir + File.separator + zipEntryName)
                            if (!dir.exists()) {
                                dir.mkdirs()
                            }
                        } else {
                            val file = File(targetDir + File.separator + zipEntryName)
                            if (!file.exists()) {
                                file.parentFile?.mkdirs()
                                file.createNewFile()
                            }
                            val inputStream = zipFile.getInputStream(zipEntry)
                            val bufferedSource: BufferedSource = inputStream.source().buffer()
                            bufferedSource.use { source: BufferedSource ->
                                file.sink().use { source.readAll(it) }
                            }
                        }
                        Log.d(TAG, "Unzip success:$zipEntryName")
                    } catch (e: Exception) {
                        Log.d(TAG, "Unzip failed:$zipEntryName")
                    }
                }
                Log.d(TAG, "Unzip end:${zipFile.name}")
                // The zip is removed after a full pass over the entries, so a later call finds the
                // folder instead of the zip.
                deleteFile(zipFilePath)
            }
            }
        } catch (e: Exception) {
            result = false
            exception = e
        }
        // A ZipException marks the archive as unreadable, so it is deleted and the next call
        // downloads it again rather than retrying the unpack at the leftover-zip check.
        if (exception is ZipException) {
            deleteFile(zipFilePath)
        }
        return result
    }

    /**
     * An entry name containing "../" throws; unzipFile catches this per entry, so that entry is
     * skipped and the rest are still written.
     */
    private fun getSafeEntryName(zipEntry: ZipEntry): String {
        val entryName = zipEntry.name
        if (entryName.contains("../")) {
            throw java.lang.IllegalStateException("文件路径包含相对路径")
        }
        return entryName
    }

    /**
     * Deletes a file or a whole folder tree; a missing path is a no-op.
     */
    private fun deleteFile(filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            file.deleteRecursively()
        }
    }

    /**
     * Sends a DOWNLOAD_TEMPLATE_FAILED event with the resource URL and the message, a null message
     * becoming an empty string.
     */
    private fun reportDownloadFailed(temp: VideoStyleTemplate, errorMsg: String?) {
        val map = HashMap<String, String?>()
        map["url"] = temp.resourceUrl
        map["error_msg"] = errorMsg ?: ""
        KanasReporter.reportCustomStatWithMap("DOWNLOAD_TEMPLATE_FAILED", map, false)
    }

    /**
     * State rules: no folder gives STATE_INVALID; a folder with fontId above zero and a fontUrl
     * gives STATE_DOWNLOADED only if the font file is found, else STATE_TEMPLATE_DOWNLOADED; a
     * folder with no font requirement gives STATE_DOWNLOADED. For example, folder present, fontId
     * 7 and no local font file gives STATE_TEMPLATE_DOWNLOADED.
     */
    private fun updateTemplateState(temp: VideoStyleTemplate) {
        val templatePath =
            VideoStyleTemplate.CACHE_DIR + File.separator + temp.styleId
        if (File(templatePath).exists()) {
            temp.templatePath = templatePath
            if (temp.fontId > 0 && !TextUtils.isEmpty(temp.fontUrl)) {
                temp.fontPath =
                    FontFileHelper.findFontFile(temp.fontId, temp.fontUrl)
                temp.templateState =
                    if (!TextUtils.isEmpty(temp.fontPath)) VideoStyleTemplate.STATE_DOWNLOADED
                    else VideoStyleTemplate.STATE_TEMPLATE_DOWNLOADED
            } else {
                temp.templateState = VideoStyleTemplate.STATE_DOWNLOADED
            }
        } else {
            temp.templateState = VideoStyleTemplate.STATE_INVALID
        }
    }

    /**
     * A font failure does not fail the Observable: onFailed still completes it, with the template
     * marked STATE_TEMPLATE_DOWNLOADED.
     */
    private class FontDownloadListener(
        private val template: VideoStyleTemplate,
        private val emitter: ObservableEmitter<VideoStyleTemplate>,
        private val needDownloadTemplateResource: Boolean
    ) : LyricsStyleDownloadManager.IFontDownloadListener {

        override fun onSucceed(fontPath: String) {
            template.fontPath = fontPath
            template.templateState = VideoStyleTemplate.STATE_DOWNLOADED
            emitTemplate(template, emitter)
        }

        override fun onFailed() {
            template.templateState = VideoStyleTemplate.STATE_TEMPLATE_DOWNLOADED
            emitTemplate(template, emitter)
        }

        override fun onProgressed(progress: Float) {
            template.templateState = VideoStyleTemplate.STATE_DOWNLOADING
            // Font progress fills the upper half when the template was also downloaded. For
            // example, progress 0.4 gives 40, halved to 20, plus 50 makes 70.
            var percent: Int = (progress * 100).toInt()
            if (needDownloadTemplateResource) {
                percent = percent / 2 + 50
            }
            template.downloadProgress = percent
            emitter.onNext(template)
        }
    }

    /**
     * Subclass that lets Gson see the element type of the list; used by getCachedTemplates.
     */
    class TemplateListTypeToken : TypeToken<ArrayList<VideoStyleTemplate>>()

    /**
     * Reports package progress and turns the downloader's terminal callbacks into either a signal
     * on downloadCompleteSubject or a failure.
     */
    private class TemplateDownloadListener(
        private val template: VideoStyleTemplate,
        private val emitter: ObservableEmitter<VideoStyleTemplate>,
        private val needDownloadFontResource: Boolean,
        private val resourceUrl: String,
        private val downloadCompleteSubject: PublishSubject<Boolean>
    ) : FileDownloadSampleListener() {
        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            super.pending(task, soFarBytes, totalBytes)
            Log.d(TAG, "Download Progress:$soFarBytes/$totalBytes")
            // A total of zero means the size is not known yet, so no progress is emitted.
            if (totalBytes == 0) {
                return
            }
            template.templateState = VideoStyleTemplate.STATE_DOWNLOADING
            template.downloadProgress = 0
            emitter.onNext(template)
        }

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            super.progress(task, soFarBytes, totalBytes)
            Log.d(TAG, "Download Progress:$soFarBytes/$totalBytes")
            if (totalBytes == 0) {
                return
            }
            template.templateState = VideoStyleTemplate.STATE_DOWNLOADING
            // Multiplying as Long keeps large files from overflowing Int; 30,000,000 bytes times
            // 100 is past Int.MAX_VALUE. When a font follows, the package fills only the lower
            // half, so 60 percent becomes 30.
            var percent: Int = (soFarBytes.toLong() * 100 / totalBytes).toInt()
            if (needDownloadFontResource) {
                percent /= 2
            }
            template.downloadProgress = percent
            emitter.onNext(template)
        }

        /**
         * A pause is treated as a failure; removing the URL, as every terminal callback does, lets
         * a later call start the download again.
         */
        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            super.paused(task, soFarBytes, totalBytes)
            downloadingUrls.remove(resourceUrl)
            notifyDownloadFailed(template, "download paused", emitter)
        }

        /**
         * Unpacking is not done here; it happens in the combineLatest consumer once the extra
         * resources are also ready.
         */
        override fun completed(task: BaseDownloadTask) {
            super.completed(task)
            Log.d(TAG, "Download Complete:" + Thread.currentThread().name)
            downloadingUrls.remove(resourceUrl)

            downloadCompleteSubject.onNext(true)
        }

        override fun error(task: BaseDownloadTask, e: Throwable?) {
            super.error(task, e)
            downloadingUrls.remove(resourceUrl)

            notifyDownloadFailed(template, e?.message, emitter)
        }

        override fun warn(task: BaseDownloadTask) {
            super.warn(task)
            downloadingUrls.remove(resourceUrl)

            notifyDownloadFailed(template, "download warn", emitter)
        }
    }

    /**
     * Adapts TemplateResourceContext preparation results to the subject that downloadTemplate
     * combines with the package download.
     */
    private class PrepareResultListener(private val resourceReadySubject: PublishSubject<Boolean>) :
        TemplateResourceContext.IResourcePrepareListener {
        /**
         * Marks the extra-resource half of combineLatest ready.
         */
        override fun onResourcePrepareSuccess(template: VideoStyleTemplate) {
            resourceReadySubject.onNext(true)
        }

        override fun onResourcePrepareFail(template: VideoStyleTemplate) {
            // An error here ends the combined stream with a failure, so the downloaded zip is not
            // unpacked by this call.
            resourceReadySubject.onError(RuntimeException("resource prepare failed"))
        }
    }

}
