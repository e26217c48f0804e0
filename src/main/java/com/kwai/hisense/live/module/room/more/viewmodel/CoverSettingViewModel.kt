/*
 * Manages the cover images for a room. Gallery picks are compressed into cache files, queued, and
 * uploaded one at a time through a single MediaUploader. Upload results become task ids that are
 * stored in pathToTaskId and copied onto matching ImageBeans in images. save then sends the room
 * id with every usable task id. pendingPaths is a FIFO queue, and currentPath is the file in
 * flight. addImages and resetUpload enqueue a path and call uploadNext, and each listener callback
 * calls uploadNext again, which keeps the chain going.
 */
package com.kwai.hisense.live.module.room.more.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.more.model.ImageBean
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.network3.ErrorManager
import hash.HashUtil
import image.ImageCompressor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import service.ServiceLocator
import mediaservice.MediaUploadService
import storage.AppDirs
import uploader.MediaUploader
import uploader.UploadListener

class CoverSettingViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Maps a compressed path to its task id. The value is "" while the path is queued or uploading
     * and the id once it succeeds. Failed paths are removed. addImages uses this map to reuse an
     * id when the same path is added again.
     */
    val pathToTaskId = ConcurrentHashMap<String, String>()
    val images = MutableLiveData<List<ImageBean>>()
    private val uploader: MediaUploader =
        ServiceLocator.getService(MediaUploadService::class.java).createUploader()
    /**
     * The head of the queue is the next path to upload. It is removed only when the listener
     * reports a result for currentPath.
     */
    private val pendingPaths = CopyOnWriteArrayList<String>()
    /**
     * The callbacks resolve their result through this field rather than their path argument, which
     * works because uploadNext never starts a second upload while one is running.
     */
    private var currentPath: String = ""

    init {
        uploader.setCompress(false)
        uploader.setBizType("roomcover")
        uploader.setListener(object : UploadListener {
            override fun onSuccess(path: String?, taskId: Long, url: String?) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(
                        path,
                        taskId,
                        url,
                        this,
                        javaClass,
                        "1"
                    )
                ) {
                    return
                }
                // Removing the path first makes the following path the new head. For example, with
                // queue [a, b], if a succeeds with id 42, the map gets a = "42", a's bean gets
                // "42", and b starts uploading.
                pendingPaths.remove(currentPath)
                pathToTaskId[currentPath] = taskId.toString()
                setTaskId(currentPath, taskId.toString())
                uploadNext()
            }

            override fun onFailure() {
                if (PatchProxy.applyVoid(
                        null,
                        this,
                        javaClass,
                        "2"
                    )
                ) {
                    return
                }
                // The failed path leaves both the queue and the map, so adding the same picture
                // again queues it afresh.
                pendingPaths.remove(currentPath)
                pathToTaskId.remove(currentPath)
                // "-1" marks a failed upload
                setTaskId(currentPath, "-1")
                uploadNext()
            }
        })
    }

    fun clearImages() {
        if (PatchProxy.applyVoid(
                null,
                this,
                CoverSettingViewModel::class.java,
                "3"
            )
        ) {
            return
        }
        // Only the list is emptied. Queued and running uploads continue, and setTaskId then finds
        // no bean to update.
        images.postValue(mutableListOf())
    }

    /**
     * The name comes from a hash of the source path, so picking the same picture again gives the
     * same output path. That is what lets addImages find it in pathToTaskId.
     */
    private fun buildCompressedPath(orgPath: String): String {
        val proxy = PatchProxy.applyOneRefs(
            orgPath,
            this,
            CoverSettingViewModel::class.java,
            "6"
        )
        if (proxy != PatchProxyResult::class.java) {
            return proxy as String
        }
        return AppDirs.getCacheDir().absolutePath + "/moment_compressed_" + HashUtil.hash(
            orgPath
        ) + ".jpg"
    }

    fun setImageList(body: List<ImageBean>?) {
        if (PatchProxy.applyVoidOneRefs(
                body,
                this,
                CoverSettingViewModel::class.java,
                "4"
            )
        ) {
            return
        }
        // Null or empty input keeps the current list rather than clearing it.
        if (body.isNullOrEmpty()) {
            return
        }
        // The list is copied into an ArrayList so that the MutableList casts in addImages and
        // removeImage succeed on it.
        val listValue = ArrayList<ImageBean>()
        listValue.addAll(body)
        images.postValue(listValue)
    }

    fun resetUpload(item: ImageBean) {
        if (PatchProxy.applyVoidOneRefs(
                item,
                this,
                CoverSettingViewModel::class.java,
                "1"
            )
        ) {
            return
        }
        val path = item.localPath
        if (path.isNullOrEmpty()) {
            return
        }
        // Removing and re-adding moves the path to the tail of the queue and resets its id to "".
        // If the path is the upload in flight, uploadNext waits until the uploader is idle.
        pendingPaths.remove(path)
        pathToTaskId.remove(path)
        item.taskId = ""
        pendingPaths.add(path)
        pathToTaskId[path] = ""
        uploadNext()
    }

    fun removeImage(item: ImageBean) {
        if (PatchProxy.applyVoidOneRefs(
                item,
                this,
                CoverSettingViewModel::class.java,
                "2"
            )
        ) {
            return
        }
        val path = item.localPath
        if (path != null) {
            pendingPaths.remove(path)
            pathToTaskId.remove(path)
        }
        // Without a mutable list, the queue is still cleaned but nothing is posted.
        val listValue = images.value as? MutableList<ImageBean> ?: return
        listValue.remove(item)
        images.postValue(listValue)
    }

    fun save(handler: (Boolean, RoomInfo?) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(
                handler,
                this,
                CoverSettingViewModel::class.java,
                "9"
            )
        ) {
            return
        }
        val param = HashMap<String, Any?>()
        param["roomId"] = IxreNixManager.getInstance().roomId
        val taskIds = mutableListOf<String>()
        images.value?.forEach {
            // Skips null, "" (pending) and "-1" (failed). For example, ids 7, "", -1 and 9 send
            // [7, 9].
            if (!it.taskId.isNullOrEmpty() && it.taskId != "-1") {
                taskIds.add(it.taskId ?: "")
            }
        }
        param["taskIds"] = taskIds
        // The request runs on the io scheduler and the handler runs on the main thread. The
        // subscription is tracked so onCleared can cancel it.
        disposables.add(
            IxreNixDataClient.dataClient.updateRoomCover(param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    ToastUtil.showToast("保存成功")
                    handler(true, data)
                }, { throwable ->
                    handler(false, null)
                    ErrorManager.handleError(throwable)
                })
        )
    }

    fun addImages(pathList: ArrayList<BaseGalleryMedia>?) {
        if (PatchProxy.applyVoidOneRefs(
                pathList,
                this,
                CoverSettingViewModel::class.java,
                "5"
            )
        ) {
            return
        }
        // Compression runs synchronously on the caller's thread for each picture before anything
        // is posted.
        val listValue = images.value as? MutableList<ImageBean> ?: mutableListOf()
        pathList?.forEach {
            val outPath = buildCompressedPath(it.path)
            ImageCompressor.compress(
                it.path,
                outPath,
                1512
            )
            val imageBean = ImageBean()
            imageBean.localPath = outPath
            imageBean.mType = 2
            // A new path is queued with "". A known path copies its stored id if it has one. If
            // the id is still "", the bean stays without one until setTaskId fills every bean with
            // that path.
            if (!pathToTaskId.containsKey(outPath)) {
                pendingPaths.add(outPath)
                pathToTaskId[outPath] = ""
            } else {
                val taskId = pathToTaskId[outPath]
                if (!taskId.isNullOrEmpty()) {
                    imageBean.taskId = taskId
                }
            }
            listValue.add(imageBean)
        }
        images.postValue(listValue)
        // Called after posting so the new entries start uploading if the uploader is idle.
        uploadNext()
    }

    private fun setTaskId(itemPath: String, taskId: String?) {
        if (PatchProxy.applyVoidTwoRefs(
                itemPath,
                taskId,
                this,
                CoverSettingViewModel::class.java,
                "7"
            )
        ) {
            return
        }
        // Beans are changed in place and the same list is posted again, so observers receive the
        // update. Every bean with this path is matched.
        val listValue = images.value ?: mutableListOf()
        listValue.forEach {
            if (it.localPath == itemPath) {
                it.taskId = taskId
            }
        }
        images.postValue(listValue)
    }

    fun uploadNext() {
        if (PatchProxy.applyVoid(
                null,
                this,
                CoverSettingViewModel::class.java,
                "8"
            )
        ) {
            return
        }
        // Starts only when the uploader is idle. Otherwise the running upload's callback calls
        // this again, so the queue drains one file at a time.
        if (pendingPaths.isNotEmpty() && !uploader.isUploading()) {
            currentPath = pendingPaths[0]
            uploader.upload(currentPath)
        }
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, CoverSettingViewModel::class.java, "10")) {
            return
        }
        super.onCleared()
        // Cancels a save still in progress and drops the queue and id map.
        disposables.clear()
        pathToTaskId.clear()
        pendingPaths.clear()
    }
}
