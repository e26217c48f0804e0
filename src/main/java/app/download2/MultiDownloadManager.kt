/*
 * Builds and starts FileDownloader queue sets for models and stickers, skipping items that are
 * already being downloaded or already present. Model batches run in parallel, while a sticker
 * batch runs in order, with its needed models first and the sticker resource last. Each task comes
 * from the inherited createDownloadTask, using type 3 for models and 2 for stickers, and carries
 * the caller's flags as tags. Every queue wraps the given listener with createFileListener, asks
 * for up to 100 progress callbacks per task and retries once. Sticker starts also post a
 * MultiDownloadEvent on EventBus.
 */
package app.download2

import android.text.TextUtils
import com.kwai.sun.hisense.util.util.ListUtils
import app.util6.JsonUtils
import com.caltetix.android.download.DownloadListener
import com.caltetix.android.download.event.MultiDownloadEvent
import com.caltetix.android.model.ModelLoadHelper
import com.caltetix.android.model.net.ModelInfos
import com.caltetix.android.sticker.model.StickerEntity
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadQueueSet
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

object MultiDownloadManager : MultiDownloadManager2() {

    val TAG = "M2UMultiDownloadManager"

    /**
     * Returns null when nothing needs downloading, so callers must null-check; e.g. two models
     * where one is in progress and the other's file exists give null. The on-disk check also
     * refreshes the cached download flag.
     */
    fun createModelDownloadQueue(
        modelInfoList: List<ModelInfos.ModelInfo>,
        isAutoDownload: Boolean,
        needSaveResource: Boolean,
        isBackGround: Boolean,
        listener: DownloadListener?
    ): FileDownloadQueueSet? {
        val downloadTaskList: MutableList<BaseDownloadTask> = ArrayList()
        for (modelInfo in modelInfoList) {
            //判断该模型没有正在下载，且没有下载到本地
            if (!isModelDownloading(modelInfo) && !DownloadStatus.isFileDownloaded(modelInfo.downloadId, 3)) {
                "startDownload model->createModelMultiDownloadTask->" + modelInfo.name + "~~" + modelInfo.materialId + "~~" + isBackGround + " resource URL :" + modelInfo.resourceUrl
                // The three caller flags are attached to each task under numeric tag keys.
                val downloadTask = createDownloadTask(modelInfo.downloadId, 3, modelInfo.resourceUrl, true, modelInfo)
                    .setTag(4101, isAutoDownload)
                    .setTag(4102, needSaveResource)
                    .setTag(4097, isBackGround)
                downloadTaskList.add(downloadTask)
            }
        }
        // An empty list gives null rather than an empty queue set.
        if (ListUtils.isEmpty(downloadTaskList)) {
            return null
        }
        // All tasks start together, and the one wrapped listener receives the callbacks for every
        // task.
        return FileDownloadQueueSet(createFileListener(listener))
            .setCallbackProgressTimes(100)
            .setAutoRetryTimes(1)
            .downloadTogether(downloadTaskList)
    }

    /**
     * Models are filtered here by isModelReady rather than by the file on disk. The sticker task
     * is added whenever resourceUrl is non-null, even if it was downloaded before. Returns null
     * only when neither produces a task.
     */
    fun createStickerDownloadQueue(
        stickerEntity: StickerEntity,
        isManualDownload: Boolean,
        needSaveResource: Boolean,
        isBackGround: Boolean,
        listener: DownloadListener?
    ): FileDownloadQueueSet? {
        /*贴纸的所有需要下载的内容，串行下载*/
        val stickerDownloadTaskList: MutableList<BaseDownloadTask> = ArrayList()

        /*贴纸对应的模型需要下载*/
        val modelNameList: List<String>? = stickerEntity.models
        if (modelNameList != null) {
            val configs = ModelLoadHelper.getInstance().modelConfigs
            val modelInfoList = ModelLoadHelper.getInstance().modelInfoList
            "createStickerMultiDownloadTask->" + JsonUtils.getGson().toJson(modelNameList) + "->\n" + JsonUtils.getGson().toJson(configs) + "\n->" + JsonUtils.getGson().toJson(modelInfoList)
            // Inner models and names with no ModelInfo are skipped without any report.
            for (modelName in modelNameList) {
                //如果是内置模型，那么直接跳过
                if (ModelLoadHelper.getInstance().isInnerModel(modelName)) {
                    "createStickerMultiDownloadTask-> isInnerModel$modelName"
                    continue
                }
                /*如果具有模型配置，则执行模型下载*/
                val modelInfo = ModelLoadHelper.getInstance().getModelInfoByName(modelName)
                if (modelInfo == null) {
                    continue
                }
                "createStickerMultiDownloadTask->\n" + modelInfo.resourceUrl + "\n->" + ModelLoadHelper.getInstance().isModelReady(modelName) + "\n->" + isModelDownloading(modelInfo)
                // A model with an empty URL is never queued; startStickerForceDownload stops
                // before reaching here when such a model is not ready.
                if (!TextUtils.isEmpty(modelInfo.resourceUrl) && !ModelLoadHelper.getInstance().isModelReady(modelName) && !isModelDownloading(modelInfo)) {
                    // Model tasks also carry the sticker entity as a tag, like the sticker's own
                    // task.
                    val modelDownloadTask = createDownloadTask(modelInfo.downloadId, 3, modelInfo.resourceUrl, true, modelInfo)
                        .setTag(4101, isManualDownload)
                        .setTag(4102, needSaveResource)
                        .setTag(4097, isBackGround)
                        .setTag(4105, stickerEntity)
                    stickerDownloadTaskList.add(modelDownloadTask)
                }
            }
        }

        /*贴纸本身需要下载*/
        val enhancedZipUrls = stickerEntity.resourceUrl
        if (enhancedZipUrls != null) {
            // The sticker is keyed by materialId, and its own isNeedZip decides the zip flag.
            val downloadTask = createDownloadTask(stickerEntity.materialId, 2, enhancedZipUrls, stickerEntity.isNeedZip, stickerEntity)
                .setTag(4101, isManualDownload)
                .setTag(4102, needSaveResource)
                .setTag(4097, isBackGround)
                .setTag(4105, stickerEntity)
            // Added after the models, so in the sequential queue it runs last.
            stickerDownloadTaskList.add(downloadTask)
        }
        return if (ListUtils.isEmpty(stickerDownloadTaskList)) {
            null
        } else {
            // Tasks run one after another in list order.
            FileDownloadQueueSet(createFileListener(listener))
                .setCallbackProgressTimes(100)
                .setAutoRetryTimes(1)
                .downloadSequentially(stickerDownloadTaskList)
        }
    }

    /**
     * Null gives false; otherwise asks the inherited task tracking whether this downloadId is in
     * progress.
     */
    fun isModelDownloading(modelInfo: ModelInfos.ModelInfo?): Boolean {
        return if (modelInfo == null) {
            false
        } else super.isDownloadingById(modelInfo.downloadId)
    }

    /**
     * Checks the file on disk, which also updates the cached flag.
     */
    fun isModelDownloaded(modelInfo: ModelInfos.ModelInfo?): Boolean {
        return if (modelInfo == null) {
            false
        } else DownloadStatus.isFileDownloaded(modelInfo.downloadId, 3)
    }

    fun startModelDownload(
        modelInfo: ModelInfos.ModelInfo,
        isManualDownload: Boolean,
        needSaveResource: Boolean,
        isBackGround: Boolean,
        listener: DownloadListener?
    ) {
        // Goes through the list path, so a single model also gets old-version cleanup.
        startModelsDownload(mutableListOf(modelInfo), isManualDownload, needSaveResource, isBackGround, listener)
    }

    fun startStickerForceDownload(
        stickerEntity: StickerEntity?,
        isManualDownload: Boolean,
        needSaveResource: Boolean,
        isBackGround: Boolean,
        listener: DownloadListener? = null
    ) {
        if (stickerEntity == null) {
            return
        }
        "startForce~~~~~~" + stickerEntity.name + "~~" + stickerEntity.materialId + "~~" + isBackGround + " resource URL :" + stickerEntity.resourceUrl + "~~cateId:" + stickerEntity.cateId
        // Set when a model that is not ready has a ModelInfo but no download URL. Names with no
        // ModelInfo never set it.
        var isOnline = false
        //遍历所有的模型信息
        val models = stickerEntity.models
        if (models != null) {
            // E.g. models [a, b] where a is ready and b has an empty URL: a is skipped, b sets the
            // flag, an event is posted and no queue is created.
            for (fileName in models) {
                val modelInfo = ModelLoadHelper.getInstance().getModelInfoByName(fileName)
                if (ModelLoadHelper.getInstance().isModelReady(fileName)) {
                    //模型完全成功，继续下一个判断
                    continue
                }
                //模型未就绪且没有下载链接
                if (modelInfo != null && TextUtils.isEmpty(modelInfo.resourceUrl)) {
                    isOnline = true
                    break
                }
            }
        }
        // Posts an event and returns without downloading anything.
        if (isOnline) {
            EventBus.getDefault().post(
                MultiDownloadEvent(stickerEntity.materialId, 2, 3, -1.0f, "", needSaveResource, stickerEntity)
            )
            return
        }
        val downloadQueueSet = createStickerDownloadQueue(stickerEntity, isManualDownload, needSaveResource, isBackGround, listener)
        // The queue is null when nothing needs downloading; the event below is posted either way.
        downloadQueueSet?.start()
        EventBus.getDefault().post(
            MultiDownloadEvent(stickerEntity.materialId, 2, 4, 5f, "", false, stickerEntity)
        )
    }

    fun startModelsDownload(
        modelInfoList: List<ModelInfos.ModelInfo>,
        isManualDownload: Boolean,
        needSaveResource: Boolean,
        isBackGround: Boolean,
        listener: DownloadListener?
    ) {
        for (modeInfo in modelInfoList) {
            // Runs before the queue is built, so the on-disk check inside createModelDownloadQueue
            // sees the files as they are after cleanup.
            ModelLoadHelper.getInstance().deleteOldVersionIfNeed(modeInfo)
        }
        val downloadQueueSet = createModelDownloadQueue(modelInfoList, isManualDownload, needSaveResource, isBackGround, listener)
        // Nothing starts when no model needed downloading.
        downloadQueueSet?.start()
    }
}
