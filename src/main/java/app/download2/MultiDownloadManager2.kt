/*
 * Tracks material downloads made through FileDownloader and turns how they end into follow-up
 * work. createDownloadTask builds a task whose tags carry the download id, type, entity, unzip
 * path and unzip flag, and stores it in tasks under that id. createFileListener supplies the
 * MultiDownloadListener that reads those tags back when the library calls it. On success the
 * listener unzips when asked, records the result in DownloadStateStore and posts a
 * MultiDownloadEvent; on error or pause it deletes the partial file. Both endings drop the task
 * from tasks and send a sticker analytics report, while canDownload answers from DownloadStatus
 * alone.
 */
package app.download2

import android.os.Bundle
import android.text.TextUtils
import app.analytics.KanasReporter
import com.kwai.sun.hisense.util.util.ListUtils
import app.util8.AppContextHolder
import app.crash.CrashReporter
import app.progress.FileUtil2
import app.eventbus.AppLogger
import app.util6.JsonUtils
import com.zalmevik.framework.common.tools.bugly.CustomException
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.caltetix.android.download.DownloadListener
import com.caltetix.android.download.event.MultiDownloadEvent
import com.caltetix.android.model.ModelLoadHelper
import com.caltetix.android.model.net.ModelInfos
import com.caltetix.android.sticker.data.InitPreloadDataManager
import com.caltetix.android.sticker.model.BaseEntity
import com.caltetix.android.sticker.model.MVEntity
import com.caltetix.android.sticker.model.StickerEntity
import com.kwai.common.io.FileHelper
import com.kwai.common.io.ZipUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import org.greenrobot.eventbus.EventBus
import java.io.File

open class MultiDownloadManager2 {
    /**
     * Live tasks keyed by download id; an entry stays from createDownloadTask until a listener
     * ending calls removeTask, and a second task with the same id replaces the first.
     */
    private val tasks = mutableMapOf<String, BaseDownloadTask>()
    private val logTag = "MultiDownloadManager"

    constructor() {
        // Setup runs on every construction with the application context, before this instance
        // creates any task.
        FileDownloader.setup(AppContextHolder.getAppContext())
    }

    @Synchronized
    open fun cancelTask(id: String?) {
        if (tasks.containsKey(id)) {
            tasks[id]?.cancel()
        }
    }

    private fun buildMvIds(bean: MVEntity): Map<Int, String> {
        val ids = HashMap<Int, String>()
        // Key 1 is the type under which DownloadStatus checks the MV material.
        ids[1] = bean.materialId
        return ids
    }

    private fun buildStickerIds(bean: StickerEntity): Map<Int, String> {
        val ids = HashMap<Int, String>()
        // The sticker id goes under key 2, and an MV with a non-empty id is added under key 1,
        // e.g. sticker "a" with MV "b" gives {2:"a", 1:"b"}.
        ids[2] = bean.materialId
        val mvId = bean.mMVEntity?.materialId
        if (mvId != null && !TextUtils.isEmpty(mvId)) {
            ids.putAll(buildMvIds(bean.mMVEntity!!))
        }
        return ids
    }

    /**
     * Checks every entry, passing the map key as the type; one file not downloaded makes the
     * result false, and an empty map gives true.
     */
    private fun areAllMaterialsReady(ids: Map<Int, String>): Boolean {
        var ready = true
        ids.keys.forEach {
            val type = it
            ids[it]?.run {
                if (!DownloadStatus.isFileDownloaded(this, type)) {
                    ready = false
                }
            }
        }
        return ready
    }

    private fun areModelsReady(materialBean: StickerEntity?): Boolean {
        // A null sticker or empty model list counts as ready; otherwise each name is looked up,
        // names with no ModelInfo are skipped, and the first model not downloaded under type 3
        // returns false straight out of forEach.
        if (materialBean == null || ListUtils.isEmpty(materialBean.models)) {
            return true
        }
        materialBean.models!!.forEach { modelName ->
            ModelLoadHelper.getInstance().getModelInfoByName(modelName)?.run {
                if (!DownloadStatus.isFileDownloaded(downloadId, 3)) {
                    return false
                }
            }
        }

        return true
    }

    open fun isDownloading(materialBean: StickerEntity): Boolean {
        return isDownloadingById(materialBean.materialId)
    }

    open fun isDownloadingById(id: String?): Boolean {
        // A stored task counts as downloading unless its TAG_FLAG tag is exactly true; a null or
        // false flag gives true, and a missing task gives false.
        val task = tasks[id]
        val flag = task?.getTag(TAG_FLAG)
        return task != null && (flag == null || flag != true)
    }

    @Synchronized
    open fun removeTask(task: BaseDownloadTask) {
        // The key is the TAG_DOWNLOAD_ID tag set by createDownloadTask; a task without it is not
        // found and nothing is removed.
        val taskId = task.getTag(TAG_DOWNLOAD_ID) as String?
        if (tasks.containsKey(taskId)) {
            tasks.remove(taskId)
            AppLogger.info(logTag, "MultiDownloadManager remove $taskId")
        }
    }

    open fun reportDownloadEnd(task: BaseDownloadTask, success: Boolean, costDuration: Long, failureReason: String? = null) {
        // Only a StickerEntity tag produces a report; any other entity, or none, sends nothing.
        val materialFile: BaseEntity? = task.getTag(TAG_ENTITY) as BaseEntity?
        if (materialFile is StickerEntity) {
            val bundle = Bundle().apply {
                putString("sticker_id", materialFile.materialId)
                putString("sticker_name", materialFile.name)
                putString("is_new", if (materialFile.containerNew()) "1" else "0")
                // Falls back to the preload data's category name for cateId when the sticker's own
                // category is empty.
                putString("category_name",
                    if (!TextUtils.isEmpty(materialFile.category))
                        materialFile.category
                    else
                        InitPreloadDataManager.getInstance().getPreloadStickerData()
                            .getCategoryByCateId(materialFile.cateId)
                )
                putLong("category_id", materialFile.cateId.toLong())
                putString("status", if (success) "success" else "fail")
                // fail_reason is added only for a failure that has a message; cost is the elapsed
                // milliseconds as a string.
                if (failureReason != null && !success) {
                    putString("fail_reason", failureReason)
                }
                putString("cost", costDuration.toString())
            }
            KanasReporter.reportOperationTaskWithParams("STICKER_DOWNLOAD_STATUS", bundle)
        }
    }

    /**
     * succeeded and startTime live on this listener instance, not on the task, so they cover every
     * task this instance is attached to.
     */
    class MultiDownloadListener(private val listener: DownloadListener?, private val manager: MultiDownloadManager2) :
        FileDownloadSampleListener() {

        /**
         * Starts true and is only ever set false, by a failure, a pause or an unzip exception.
         */
        private var succeeded: Boolean = true
        private var startTime: Long = -1L

        public override fun started(task: BaseDownloadTask) {
            super.started(task)
            // Only the first start is timed; -1 means no start was seen, which makes the reported
            // cost 0.
            if (startTime <= 0L) {
                startTime = System.currentTimeMillis()
            }
        }

        public override fun blockComplete(task: BaseDownloadTask) {
            LogManager.getTaggedLogger(manager.logTag).info("blockComplete")
            super.blockComplete(task)
            listener?.onBlockComplete(task)
        }

        public override fun completed(task: BaseDownloadTask) {
            LogManager.getTaggedLogger(manager.logTag).info("completed")
            super.completed(task)
            onDownloadSucceeded(task)
        }

        public override fun error(task: BaseDownloadTask, e: Throwable) {
            e.printStackTrace()
            LogManager.getTaggedLogger(manager.logTag).info("error->${e.message}->${e.cause}")
            super.error(task, e)
            onDownloadFailed(task, e)
        }

        public override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            LogManager.getTaggedLogger(manager.logTag).info("paused $soFarBytes->$totalBytes")
            super.paused(task, soFarBytes, totalBytes)
            // A pause is handled as a failure, so the partial file is deleted and the task is
            // dropped from tasks.
            onDownloadFailed(task, Throwable("paused->soFarBytes:$soFarBytes->totalBytes:$totalBytes"))
        }

        public override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            super.progress(task, soFarBytes, totalBytes)
            task.run {
                val sticker = getTag(TAG_STICKER) as StickerEntity?
                val progress = soFarBytes * 100f / totalBytes
                this@MultiDownloadListener.listener?.onProgress(this, soFarBytes, totalBytes)
                // The progress event and the model progress update happen only when a TAG_STICKER
                // tag is present, and createDownloadTask does not set that tag.
                sticker?.let {
                    val bean = getTag(TAG_ENTITY) as BaseEntity?
                    manager.postProgressEvent(this, progress)
                    if (bean is ModelInfos.ModelInfo) {
                        ModelLoadHelper.updateModelDownloadProgress(bean, soFarBytes, totalBytes)
                    }
                }
            }
        }

        private fun onDownloadFailed(task: BaseDownloadTask, e: Throwable) {
            // Cleared before reportDownloadEnd runs, so the report always says fail.
            succeeded = false
            listener?.onFailed(task, e)
            val downloadId = task.getTag(TAG_DOWNLOAD_ID) as String?
            val type = task.getTag(TAG_TYPE) as Int?
            if (!TextUtils.isEmpty(downloadId) && type != null) {
                manager.notifyDownloadResult(downloadId, type, "")
            }
            // Deletes whatever part of the file reached task.path.
            FileUtil2.deleteFile(task.path)
            manager.removeTask(task)
            // Milliseconds since the first start, e.g. a start at 1000 and a failure at 4500 gives
            // 3500.
            val costDuration = if (startTime > 0L) System.currentTimeMillis() - startTime else 0L
            manager.reportDownloadEnd(task, succeeded, costDuration, e.message)
        }

        private fun onDownloadSucceeded(task: BaseDownloadTask) {
            // Removed before the outside listener hears of completion, so isDownloadingById
            // already returns false inside onCompleted.
            manager.removeTask(task)
            listener?.onCompleted(task)
            val bean = task.getTag(TAG_ENTITY) as BaseEntity?
            if (bean is ModelInfos.ModelInfo) {
                ModelLoadHelper.onModelDownloadCompleted(bean)
            }
            val unzipPath = task.getTag(TAG_UNZIP_PATH) as String?
            val needZip = task.getTag(TAG_NEED_ZIP) as Boolean?
            val downloadId = task.getTag(TAG_DOWNLOAD_ID) as String?
            val type = task.getTag(TAG_TYPE) as Int?
            val sticker = task.getTag(TAG_STICKER) as StickerEntity?
            LogManager.getTaggedLogger(manager.logTag).info("onSucceed->${task.path}->unzipPath:$unzipPath->needZip:$needZip->${JsonUtils.getGson().toJson(bean)}->${sticker?.toString()}")
            val zipFile = File(task.path)
            if (zipFile.exists()) {
                if (!TextUtils.isEmpty(unzipPath) && needZip == true) {
                    LogManager.getTaggedLogger(manager.logTag).info("onSucceed->${zipFile.absolutePath}->${zipFile.parent}->unzipPath:$unzipPath")
                    try {
                        // An exception here turns the whole download into a failure; the zip is
                        // deleted afterwards either way.
                        ZipUtils.unzip(zipFile, unzipPath!!, "", ZipUtils.defaultCharset())
                    } catch (e: Exception) {
                        succeeded = false
                    }
                    FileHelper.delete(zipFile)
                }
                // If the downloaded file is missing, neither the result log nor
                // DownloadStateStore is told, but the event below still follows `succeeded`.
                if (!TextUtils.isEmpty(downloadId) && type != null) {
                    // The path is the downloaded file itself unless unzipping was requested, in
                    // which case it is the unzip folder.
                    manager.notifyDownloadResult(downloadId, type, if (needZip != true) zipFile.absolutePath else unzipPath)
                    // Stores the succeeded flag, so a failed unzip is recorded as false.
                    DownloadStateStore.setDownloaded(downloadId!!, type, succeeded)
                }
            }
            if (succeeded) {
                manager.postDownloadEvent(task, 1)
            } else {
                manager.postDownloadEvent(task, 2)
            }

            // Measured after unzipping, so the reported cost includes the unzip time.
            val costDuration = if (startTime > 0L) System.currentTimeMillis() - startTime else 0L
            manager.reportDownloadEnd(task, succeeded, costDuration)
        }

    }

    fun createDownloadTask(
        downloadId: String,
        type: Int,
        downloadUrl: String?,
        needUnzip: Boolean,
        baseEntity: BaseEntity
    ): BaseDownloadTask {
        // The folder comes from the type; an empty folder throws IllegalArgumentException through
        // require in debuggable builds and is otherwise reported to CrashReporter.
        val fileDir = DownloadPaths.getTypeFolder(type)
        if (TextUtils.isEmpty(fileDir)) {
            require(!app.util6.AppContextHolder.isDebuggable()) { "download type error please check $type downloadUrl: $downloadUrl" }
            CrashReporter.report(CustomException("download type error please check $type downloadUrl: $downloadUrl"))
        }
        // The download path and the unzip path are both built under the type folder from the
        // download id and needUnzip.
        val fileDownPath = fileDir + DownloadPaths.getFileName(downloadId, needUnzip)
        val unzipPath = fileDir + DownloadPaths.getOptionalPath(downloadId, needUnzip)
        LogManager.getTaggedLogger(logTag).info("createStickerMultiDownloadTask->downloadPath:${fileDownPath}->unzipPath:$unzipPath->downloadUrl:$downloadUrl")
        val task = FileDownloader.getImpl().create(downloadUrl)
            .setTag(TAG_TYPE, type)
            .setTag(TAG_UNZIP_PATH, unzipPath)
            .setTag(TAG_DOWNLOAD_ID, downloadId)
            .setTag(TAG_ENTITY, baseEntity)
            .setTag(TAG_NEED_ZIP, needUnzip)
            .setPath(fileDownPath)
        // Registered before the caller starts the task, so isDownloadingById is true for this id
        // from here on.
        tasks[downloadId] = task
        return task!!
    }

    /**
     * Records where a finished material download landed: the file itself, its unzip folder, or "" when the
     * download failed (no part of the app registers for these results; the sticker code finds the files through
     * DownloadStatus.getLocalPath and hears of the end through MultiDownloadEvent).
     */
    fun notifyDownloadResult(downloadId: String?, type: Int, path: String?) {
        LogManager.getTaggedLogger(logTag).info("downloadResult->$downloadId->type:$type->path:$path")
    }

    fun createFileListener(listener: DownloadListener?): FileDownloadListener {
        return MultiDownloadListener(listener, this)
    }

    //status：1成功，2失败
    fun postDownloadEvent(task: BaseDownloadTask, status: Int) {
        // A missing type tag defaults to 2, and the event's progress is 1.0 for status 1 and 0.0
        // for anything else.
        val downloadId = task.getTag(TAG_DOWNLOAD_ID) as String?
        val type = task.getTag(TAG_TYPE) as Int?
        val entity = task.getTag(TAG_ENTITY) as BaseEntity?
        EventBus.getDefault().post(
            MultiDownloadEvent(
                downloadId, type ?: 2, status,
                if (status == 1) 1.0f else 0.0f, "", false, entity
            )
        )
    }

    fun postProgressEvent(task: BaseDownloadTask, progress: Float) {
        val sticker = task.getTag(TAG_STICKER) as StickerEntity?
        var downloadId: String? = null
        // A sticker's materialId takes priority over TAG_DOWNLOAD_ID, and any sticker forces type
        // 2, e.g. sticker "s1" on a task with id "m9" and type 3 posts "s1" with type 2.
        if (sticker?.materialId != null) {
            downloadId = sticker.materialId
        }
        if (downloadId == null) {
            downloadId = task.getTag(TAG_DOWNLOAD_ID) as String?
        }
        val type = if (sticker != null) 2 else task.getTag(TAG_TYPE) as Int?
        val entity = sticker ?: task.getTag(TAG_ENTITY) as BaseEntity?
        EventBus.getDefault().post(
            MultiDownloadEvent(
                downloadId, type ?: 2, 0,
                progress, "", false, entity
            )
        )
    }

    fun canDownload(materialBean: StickerEntity): Boolean {
        // True only when every id from buildStickerIds and every known model already counts as
        // downloaded.
        return areAllMaterialsReady(buildStickerIds(materialBean)) &&
                areModelsReady(materialBean)
    }

    companion object {
        /**
         * Read only by isDownloadingById; no code here sets it.
         */
        const val TAG_FLAG = 0x1001//标记，为true时不算下载中
        const val TAG_TYPE = 0x1002//下载的资源类别
        const val TAG_DOWNLOAD_ID = 0x1003//下载ID
        const val TAG_ENTITY = 0x1004//下载实体
        const val TAG_RESERVED_4101 = 0x1005
        const val TAG_RESERVED_4102 = 0x1006
        const val TAG_UNZIP_PATH = 0x1007//解压路径
        const val TAG_NEED_ZIP = 0x1008//是否需要解压
        const val TAG_STICKER = 0x1009//sticker
    }
}
