/*
 * Turns a VideoEffectTemplate into an Observable that follows it from a remote zip to an unpacked
 * local folder. fetchTemplate checks the resource URL and reuses a zip already at the cache path
 * named by effectId. Otherwise it downloads the zip to a temporary path with FileDownloader and
 * renames it when the download completes. Both routes end in unzipAndEmit, which extracts the
 * archive beside the zip and emits the template once more before completing. Progress and failure
 * are reported by changing templateState and downloadProgress on that one template instance and
 * emitting or erroring through a single emitter.
 */
package com.kwai.sun.hisense.ui.editor_mv.mv_template

import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEffectTemplate
import com.kwai.sun.hisense.HisenseApplication
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.velbeno.retrofit.utils.KwaiSchedulers
import com.velbeno.utility.Log
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile
import okio.buffer
import okio.sink
import okio.source

object TemplateUtil {

    /**
     * Runs once, when the object is first used, so FileDownloader is set up with the application
     * context before fetchTemplate calls FileDownloader.getImpl().
     */
    init {
        FileDownloader.setup(HisenseApplication.getAppContext())
    }

    /**
     * Nothing happens until subscription. The subscriber then gets zero or more downloading
     * updates of the same template object, followed by either one downloaded emission and
     * completion, or an error. The create block runs on KwaiSchedulers.ASYNC and emissions are
     * observed on KwaiSchedulers.MAIN.
     */
    fun fetchTemplate(template: VideoEffectTemplate): Observable<VideoEffectTemplate> {
        val downloadUrl = template.resourceUrl
        val downloadObservable = Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<VideoEffectTemplate> ->
            if (downloadUrl.isNullOrEmpty()) {
                emitter.onError(RuntimeException("模版链接无效"))
                return@ObservableOnSubscribe
            }

            // Only URLs starting with http are downloaded; any other non-empty value ends in the
            // download-failed error of the else branch.
            if (downloadUrl.startsWith("http")) {
                // For effectId 42 this is <CACHE_DIR>/42.zip; the unpacked folder later uses the
                // same path with .zip removed.
                val path = VideoEffectTemplate.CACHE_DIR+File.separator+template.effectId+".zip"
                //如果文件已经下载
                if(File(path).exists()) {
                    //解压zip
                    unzipAndEmit(template,path,emitter)
                } else {
                    //下载文件
                    val listener = object : FileDownloadSampleListener() {
                        // Progress is a whole percentage from integer math: soFar 512 of total
                        // 2048 gives 512*100/2048 = 25. A total of 0 returns early, so the
                        // division never runs with a zero divisor.
                        override fun pending(task: BaseDownloadTask, soFar: Int, total: Int) {
                            //开始下载
                            super.pending(task, soFar, total)
                            Log.d("TemplateUtil","Download Progress:$soFar/$total")
                            if(total==0) {
                                return
                            }
                            template.apply {
                                templateState = VideoEffectTemplate.STATE_DOWNLOADING
                                downloadProgress = (soFar*100/total)
                                emitter.onNext(this)
                            }
                        }

                        // Computes the same percentage and emission as pending, repeated for each
                        // progress callback while bytes arrive.
                        override fun progress(task: BaseDownloadTask, soFar: Int, total: Int) {
                            //下载中
                            super.progress(task, soFar, total)
                            Log.d("TemplateUtil","Download Progress:$soFar/$total")
                            if(total==0) {
                                return
                            }
                            template.apply {
                                templateState = VideoEffectTemplate.STATE_DOWNLOADING
                                downloadProgress = (soFar*100/total)
                                emitter.onNext(this)
                            }
                        }

                        // The download lands at path~ and is renamed to the final zip path only
                        // here, so the exists check in fetchTemplate finds a zip at the final path
                        // only after a download has finished.
                        override fun completed(task: BaseDownloadTask) {
                            //完成下载
                            super.completed(task)
                            Log.d("TemplateUtil","Download Complete:${Thread.currentThread().name}")
                            //改名
                            val tempFile = File(task.path)
                            tempFile.renameTo(File(path))
                            //回调
                            unzipAndEmit(template,path,emitter)
                        }

                        // A pause is handled as a failure: the state becomes failed, the last
                        // percentage is kept and the stream errors. With total 0 it returns before
                        // any of this.
                        override fun paused(task: BaseDownloadTask, soFar: Int, total: Int) {
                            //下载暂停
                            super.paused(task, soFar, total)
                            Log.d("TemplateUtil","Download Paused")
                            if(total==0) {
                                return
                            }
                            template.apply {
                                templateState = VideoEffectTemplate.STATE_DOWNLOAD_FAILED
                                downloadProgress = (soFar*100/total)
                                emitter.onError(RuntimeException("下载模版失败"))
                            }
                        }

                        // error and warn both mark the template failed and end the stream with the
                        // same message; the task's Throwable goes only to super and is not passed
                        // on to the subscriber.
                        override fun error(task: BaseDownloadTask, e: Throwable?) {
                            //下载失败
                            super.error(task, e)
                            Log.d("TemplateUtil","Download Error")
                            template.apply {
                                templateState = VideoEffectTemplate.STATE_DOWNLOAD_FAILED
                                emitter.onError(RuntimeException("下载模版失败"))
                            }
                        }

                        override fun warn(task: BaseDownloadTask) {
                            super.warn(task)
                            Log.d("TemplateUtil","Download Warn")
                            template.apply {
                                templateState = VideoEffectTemplate.STATE_DOWNLOAD_FAILED
                                emitter.onError(RuntimeException("下载模版失败"))
                            }
                        }
                    }
                    // Removes any leftover file at the temporary path before starting; the final
                    // zip path is attached as the task tag.
                    val tempPath = path + "~"
                    deleteFile(tempPath)
                    FileDownloader.getImpl().create(downloadUrl).setTag(path as Any).setPath(tempPath).setListener(listener).start()
                }
            } else {
                emitter.onError(RuntimeException("下载模版失败"))
            }
        }).subscribeOn(KwaiSchedulers.ASYNC).observeOn(KwaiSchedulers.MAIN)

        return downloadObservable
    }

    /**
     * On success the template gets the unpacked folder as templatePath and the downloaded state,
     * then one last onNext and onComplete. On failure it errors first and then removes whatever
     * was partly extracted, for example <cache>/42 for <cache>/42.zip.
     */
    private fun unzipAndEmit(currentMVTemplate: VideoEffectTemplate, path: String, emitter: ObservableEmitter<VideoEffectTemplate>) {
        val unZipPath = path.replace(".zip","")

        if(unzipFile(unZipPath,path)) {
            currentMVTemplate.apply {
                templatePath = unZipPath
                templateState = VideoEffectTemplate.STATE_DOWNLOADED
                emitter.onNext(this)
                emitter.onComplete()
            }
        } else {
            //删除解压后的文件夹
            emitter.onError(RuntimeException("解压模版失败"))
            deleteFile(unZipPath)
        }
    }

    /**
     * Returns true once every entry has been walked, even if some entries failed to write, because
     * per-entry exceptions are only logged. The zip is deleted after a full pass, and also when a
     * ZipException is thrown, so a damaged archive is downloaded again on the next fetch. Other
     * exceptions leave the zip in place and return false.
     */
    private fun unzipFile(targetDirPath:String, zipFilePath:String):Boolean {

        var isSuccess = false
        try {
            ZipFile(zipFilePath).use { zipFile ->
            val enumeration = zipFile.entries()
            Log.d("TemplateUtil", "Unzip begin:${zipFile.name}")
            while (enumeration.hasMoreElements()) {
                val ze = enumeration.nextElement()
                // This call is outside the per-entry try, so a name containing ../ throws
                // IllegalStateException to the outer catch. Extraction then stops, the zip is kept
                // and the result is false.
                val fullName = getSafeEntryName(ze)
                try {
                    if(ze.isDirectory) {
                        val dirFile = File(targetDirPath+File.separator+fullName)
                        if(!dirFile.exists()) {
                            dirFile.mkdirs()
                        }
                    } else {
                        val entryFile = File(targetDirPath+File.separator+fullName)
                        // Missing parent folders are created first; an existing file is written
                        // over, because the okio sink opens it without append.
                        if(!entryFile.exists()) {
                            entryFile.parentFile.mkdirs()
                            entryFile.createNewFile()
                        }
                        val ins = zipFile.getInputStream(ze)
                        // readAll copies the whole entry, and use then closes both the entry
                        // stream and the file sink.
                        ins.source().buffer().use { reader -> entryFile.sink().use { reader.readAll(it) } }
                    }
                    Log.d("TemplateUtil", "Unzip success:$fullName")
                } catch (ex:Exception) {
                    Log.d("TemplateUtil", "Unzip failed:$fullName")
                }
            }
            // Reached only after the loop has gone through all entries.
            isSuccess = true
            Log.d("TemplateUtil", "Unzip end:${zipFile.name}")
            }

            //删除压缩文件
            deleteFile(zipFilePath)

        } catch (ex:Exception) {
            if(ex is ZipException) {
                //压缩文件有问题
                deleteFile(zipFilePath)
            }
        }

        return isSuccess
    }

    /**
     * deleteRecursively removes either a single file or a whole folder, which covers both the
     * temporary zip and the unpacked directory; a missing path does nothing.
     */
    private fun deleteFile(path: String) {
        val targetFile = File(path)
        if(targetFile.exists()) {
            targetFile.deleteRecursively()
        }
    }

    /**
     * Throws through error() for any entry name containing ../; every other name is returned
     * unchanged for the caller to join to the target folder.
     */
    @Throws(IllegalStateException::class)
    private fun getSafeEntryName(zipEntry: ZipEntry):String {
        val entryName = zipEntry.name
        if(entryName.contains("../")) {
            error("文件路径包含相对路径")
        }
        return entryName
    }

}
