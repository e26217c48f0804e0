/*
 * Fetches a video effect template archive and unpacks it into a directory, reporting progress
 * through an RxJava Observable. download wraps downloadTemplate in Observable.create, runs it on
 * the io scheduler and delivers results on main. A zip that is already cached is unpacked at once.
 * Otherwise FileDownloader writes the file to a path ending in "~", and TemplateDownloadListener
 * emits progress, renames the finished file and hands it to unzipTemplate. The same template
 * object is changed and emitted again at each step, and each failure path ends the stream with
 * onError.
 */
package app.template

import app.util8.AppContextHolder
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEffectTemplate
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile
import okio.buffer
import okio.sink
import okio.source
import scheduler.RxSchedulers

object TemplateDownloader {

    private const val tag = "TemplateUtil"

    /**
     * FileDownloader must be set up with a context before getImpl() is used, so setup runs when
     * this object is first touched.
     */
    init {
        FileDownloader.setup(AppContextHolder.getContext());
    }

    /**
     * 下载模板
     * 1、zip包已存在时不再下载
     * 2、对zip文件解压缩，得到最终模版目录
     */
    fun download(template: VideoEffectTemplate): Observable<VideoEffectTemplate> {
        val result = PatchProxy.applyOneRefs(template, this, TemplateDownloader::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as Observable<VideoEffectTemplate>
        }

        val url = template.resourceUrl;
        // Nothing starts until subscription; the emitter then gets progress items and finally
        // either onComplete or onError.
        return Observable.create<VideoEffectTemplate> { emitter ->
            downloadTemplate(url, template, emitter);
        }.subscribeOn(RxSchedulers.io).observeOn(RxSchedulers.main);
    }

    private fun downloadTemplate(url: String?, template: VideoEffectTemplate,
            emitter: ObservableEmitter<VideoEffectTemplate>) {
        if (PatchProxy.applyVoidThreeRefsWithListener(
                    url, template, emitter, null, TemplateDownloader::class.java, "6")) {
            return;
        }

        // The onMethodExit calls match the applyWithListener check above on every return path.
        if (url.isNullOrEmpty()) {
            if (!emitter.isDisposed) {
                emitter.onError(RuntimeException("模版链接无效"));
            }
            PatchProxy.onMethodExit(TemplateDownloader::class.java, "6");
            return;
        }
        // Only URLs that begin with "http" are downloaded; anything else is reported as a failed
        // download. For effectId 42 the zip path is CACHE_DIR/42.zip.
        if (url.startsWith("http")) {
            val templateDir =
                    VideoEffectTemplate.CACHE_DIR + File.separator + template.effectId + ".zip"
            val zipFile = File(templateDir);
            // An existing zip is unpacked without being fetched again.
            if (zipFile.exists()) {
                unzipTemplate(template, templateDir, emitter);
                PatchProxy.onMethodExit(TemplateDownloader::class.java, "6");
                return;
            }

            val sampleListener = TemplateDownloadListener(template, emitter, templateDir);
            // Downloading to CACHE_DIR/42.zip~ keeps a partial file from passing the exists()
            // check above; the file gets the .zip name only in completed.
            val tempPath = "$templateDir~";
            //删除可能残留的临时下载文件
            deleteFile(tempPath);
            FileDownloader.getImpl().create(url).setTag(templateDir).setPath(tempPath)
                    .addHeader("Connection", "close").setListener(sampleListener).start();
        } else {
            if (!emitter.isDisposed) {
                emitter.onError(RuntimeException("下载模版失败"));
            }
        }
        PatchProxy.onMethodExit(TemplateDownloader::class.java, "6");
    }

    private fun deleteFile(path: String) {
        if (PatchProxy.applyVoidOneRefs(path, this, TemplateDownloader::class.java, "4")) {
            return;
        }

        val file = File(path);
        if (file.exists()) {
            file.deleteRecursively();
        }
    }

    /**
     * Turns the FileDownloader callbacks for one task into emissions on the shared emitter.
     */
    private class TemplateDownloadListener(
            private val template: VideoEffectTemplate,
            private val emitter: ObservableEmitter<VideoEffectTemplate>,
            private val zipPath: String) : FileDownloadSampleListener() {
        override fun pending(task: BaseDownloadTask, soFar: Int, total: Int) {
            if (PatchProxy.isSupport(TemplateDownloadListener::class.java) &&
                    PatchProxy.applyVoidThreeRefs(task, soFar, total, this,
                            TemplateDownloadListener::class.java,
                            "1")) {
                return;
            }

            super.pending(task, soFar, total);
            // The total == 0 check avoids dividing by zero while the size is unknown. With soFar
            // 512 and total 2048, the progress is 512 * 100 / 2048 = 25.
            if (total == 0) {
                return;
            }
            template.templateState = VideoEffectTemplate.STATE_DOWNLOADING;
            template.downloadProgress = soFar * 100 / total;
            emitter.onNext(template);
        }

        override fun progress(task: BaseDownloadTask, soFar: Int, total: Int) {
            if (PatchProxy.isSupport(TemplateDownloadListener::class.java) &&
                    PatchProxy.applyVoidThreeRefs(task, soFar, total, this,
                            TemplateDownloadListener::class.java,
                            "2")) {
                return;
            }

            super.progress(task, soFar, total);
            if (total == 0) {
                return;
            }
            template.templateState = VideoEffectTemplate.STATE_DOWNLOADING;
            template.downloadProgress = soFar * 100 / total;
            emitter.onNext(template);
        }

        override fun completed(task: BaseDownloadTask) {
            if (PatchProxy.applyVoidOneRefs(task, this, TemplateDownloadListener::class.java, "3")) {
                return;
            }

            super.completed(task);

            //下载完成，zip包路径替换
            val tempFile = File(task.path);
            tempFile.renameTo(File(zipPath));

            TemplateDownloader.unzipTemplate(template, zipPath, emitter);
        }

        override fun paused(task: BaseDownloadTask, soFar: Int, total: Int) {
            if (PatchProxy.isSupport(TemplateDownloadListener::class.java) &&
                    PatchProxy.applyVoidThreeRefs(task, soFar, total, this,
                            TemplateDownloadListener::class.java,
                            "4")) {
                return;
            }

            super.paused(task, soFar, total);
            if (total == 0) {
                return;
            }
            // A pause counts as a failure: the last percentage stays on the template, then the
            // stream errors.
            template.downloadProgress = soFar * 100 / total;
            notifyFailure();
        }

        override fun error(task: BaseDownloadTask, e: Throwable?) {
            if (PatchProxy.applyVoidTwoRefs(
                        task, e, this, TemplateDownloadListener::class.java, "5")) {
                return;
            }

            super.error(task, e);
            notifyFailure();
        }

        override fun warn(task: BaseDownloadTask) {
            if (PatchProxy.applyVoidOneRefs(task, this, TemplateDownloadListener::class.java, "6")) {
                return;
            }

            super.warn(task);
            notifyFailure();
        }

        /**
         * Shared by paused, error and warn. It sets the template to the STATE_DOWNLOAD_FAILED
         * constant from VideoStyleTemplate and errors the stream unless the subscriber has already
         * disposed.
         */
        private fun notifyFailure() {
            if (PatchProxy.applyVoid(null, this, TemplateDownloadListener::class.java, "7")) {
                return;
            }

            template.templateState = VideoStyleTemplate.STATE_DOWNLOAD_FAILED;
            if (!emitter.isDisposed) {
                emitter.onError(RuntimeException("下载失败，请检查网络后重试"));
            }
        }
    }

    private fun unzipTemplate(template: VideoEffectTemplate, zipPath: String,
            emitter: ObservableEmitter<VideoEffectTemplate>) {
        if (PatchProxy.applyVoidThreeRefs(
                    template, zipPath, emitter, this, TemplateDownloader::class.java, "2")) {
            return;
        }

        // The output directory is the zip path without ".zip", so CACHE_DIR/42.zip becomes
        // CACHE_DIR/42. replace removes every occurrence of ".zip", not only the suffix.
        val templateDir = zipPath.replace(".zip", "")
        val unzip = unzip(templateDir, zipPath);
        if (unzip) {
            template.templatePath = templateDir;
            template.templateState = VideoEffectTemplate.STATE_DOWNLOADED;
            // The final item carries templatePath and STATE_DOWNLOADED, then the stream completes.
            emitter.onNext(template);
            emitter.onComplete();
        } else {
            if (!emitter.isDisposed) {
                emitter.onError(RuntimeException("解压模版失败"));
            }
            //解压失败后删除模版目录
            deleteFile(templateDir);
        }
    }

    /**
     * Returns false only when opening or walking the archive throws, including when an entry name
     * contains "../". A failure while writing a single entry is swallowed and leaves the result
     * true. The zip is deleted after success, and also after a ZipException, so the next download
     * call fetches it again instead of reusing the file.
     */
    private fun unzip(unzipTemplatePath: String, zipFilePath: String): Boolean {
        val result = PatchProxy.applyTwoRefs(unzipTemplatePath, zipFilePath, this,
                TemplateDownloader::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }

        var resultUnzipSuccess = true;
        var unzipException: Exception? = null
        try {
            ZipFile(zipFilePath).use { zipFile ->
            val zipEnumeration = zipFile.entries()
            while (zipEnumeration.hasMoreElements()) {
                val entry = zipEnumeration.nextElement();
                // 路径不安全时整个解压失败
                val entryName = entry.getSafeEntryName()
                try {
                    if (entry.isDirectory) {
                        val entryDir = File(unzipTemplatePath + File.separator + entryName);
                        if (!entryDir.exists()) {
                            entryDir.mkdirs()
                        }
                    } else {
                        val targetFile = File(unzipTemplatePath + File.separator + entryName)
                        // Parent directories are created here because a file entry may come before
                        // its directory entry, or have none.
                        if (!targetFile.exists()) {
                            targetFile.parentFile.mkdirs()
                            targetFile.createNewFile()
                        }
                        // use closes both streams, and readAll copies the whole entry over any
                        // existing file content.
                        zipFile.getInputStream(entry).source().buffer().use { src -> targetFile.sink().use { src.readAll(it) } }
                    }
                } catch (e: Exception) {
                    // 单个条目解压失败时跳过，继续下一个
                }
            }
            }
        } catch (e: Exception) {
            //记录下当前异常，如果是zip异常，就删除zip资源
            unzipException = e
            resultUnzipSuccess = false;
        }
        if (resultUnzipSuccess) {
            //解压结束，删除zip文件
            try {
                deleteFile(zipFilePath);
            } catch (e: Exception) {
                unzipException = e
            }
        }
        if (unzipException is ZipException) {
            deleteFile(zipFilePath)
        }
        return resultUnzipSuccess;
    }

    /**
     * 构建安全路径
     * @return 返回安全路径
     */
    private fun ZipEntry.getSafeEntryName(): String {
        val result = PatchProxy.applyOneRefs(
                this, this@TemplateDownloader, TemplateDownloader::class.java, "5")
        if (result !== PatchProxyResult::class.java) {
            return result as String
        }

        // Only the literal "../" sequence is checked; error throws IllegalStateException with the
        // given message.
        return name.takeIf { "../" !in it } ?: error("文件路径包含相对路径")
    }
}
