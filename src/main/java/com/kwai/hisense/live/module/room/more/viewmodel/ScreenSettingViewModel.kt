/*
 * Keeps a room's screen images, uploads them one at a time and saves the resulting task ids
 * together with a summary. addMedia compresses picked images to cache paths, queues new paths in
 * pendingPaths and marks them in taskIdMap with an empty id. uploadNext starts the head of the
 * queue. The uploader listener records the id, or -1 on failure, on the matching ImageBeans and
 * then starts the next upload. save sends only ids whose upload finished.
 */
package com.kwai.hisense.live.module.room.more.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.more.model.ImageBean
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import bw.ImageStorage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import service.ServiceLocator
import app.progress.Md5Util
import pv.UploadListener
import pv.Uploader
import tv.ImageCompressor
import uk.ErrorReporter

class ScreenSettingViewModel : ViewModel() {
    /**
     * Maps a compressed local path to its upload task id. The id is empty while the path is queued
     * or uploading and holds the id as text after success; failed paths are removed.
     */
    val taskIdMap = ConcurrentHashMap<String, String>()

    val imageList = MutableLiveData<List<ImageBean>>()

    val summary = MutableLiveData<String>()

    private val uploader: Uploader =
    ServiceLocator.getService(ErrorReporter::class.java).build()
    private val pendingPaths = CopyOnWriteArrayList<String>() // 待上传队列
    private var currentPath: String = ""       // 当前正在上传的 path（用于回调里精确回写 taskId）
    private val disposables = CompositeDisposable()

    init {
        uploader.apply {
            // Autostart is turned off; uploads are started from uploadNext.
            setAutoStart(false)
            setBizType("roomscreen")
            setListener(object : UploadListener {
                override fun onSuccess(uuid: String?, taskId: Long, path: String?) {
                    if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(uuid, taskId, path, this, javaClass, "1")) {
                        return
                    }

                    // The result is recorded against currentPath, which uploadNext set just before
                    // this upload started. Removing it from the queue first lets uploadNext pick
                    // the following path.
                    pendingPaths.remove(currentPath)
                    taskIdMap[currentPath] = "$taskId"
                    updateTaskId(currentPath, "$taskId")
                    uploadNext()
                }

                override fun onFailure() {
                    if (PatchProxy.applyVoid(null, this, javaClass, "2")) {
                        return
                    }

                    pendingPaths.remove(currentPath)
                    taskIdMap.remove(currentPath)
                    updateTaskId(currentPath, "-1")   // 上传失败也给个明确值
                    uploadNext()
                }
            })
        }
    }

    fun clearImageList() {
        if (PatchProxy.applyVoid(null, this, ScreenSettingViewModel::class.java, "3")) {
            return
        }

        imageList.postValue(arrayListOf())
    }

    private fun compressedPathFor(originalPath: String): String {
        val result = PatchProxy.applyOneRefs(originalPath, this, ScreenSettingViewModel::class.java, "7")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        // The name hashes the original path, so picking the same source file again yields the same
        // target path. addMedia uses this to find an earlier upload.
        return ImageStorage.cacheDir().absolutePath + "/moment_compressed_" + Md5Util.md5(originalPath) + ".jpg"
    }

    fun replaceImages(images: List<ImageBean>?) {
        if (PatchProxy.applyVoidOneRefs(images, this, ScreenSettingViewModel::class.java, "4")) {
            return
        }

        if (images.isNullOrEmpty()) {
            return
        }

        val temp = arrayListOf<ImageBean>()
        temp.addAll(images)
        imageList.postValue(temp)
    }

    fun setSummary(newSummary: String?) {
        if (PatchProxy.applyVoidOneRefs(newSummary, this, ScreenSettingViewModel::class.java, "5")) {
            return
        }

        summary.postValue(newSummary)
    }

    fun resetImageTask(imageBean: ImageBean) {
        if (PatchProxy.applyVoidOneRefs(imageBean, this, ScreenSettingViewModel::class.java, "1")) {
            return
        }

        val path = imageBean.getLocalPath() ?: return
        if (path.isEmpty()) return

        // Removing and then re-adding moves the path to the end of the queue and marks it as not
        // uploaded, so save skips it until a new id arrives.
        pendingPaths.remove(path)
        taskIdMap.remove(path)
        imageBean.setTaskId("")
        pendingPaths.add(path)
        taskIdMap[path] = ""
        uploadNext()
    }

    fun deleteImage(imageBean: ImageBean) {
        if (PatchProxy.applyVoidOneRefs(imageBean, this, ScreenSettingViewModel::class.java, "2")) {
            return
        }

        val path = imageBean.getLocalPath()
        pendingPaths.remove(path)   // 仍在队列里 → 直接移除，不再上传
        taskIdMap.remove(path)

        // This only works when imageList already holds a mutable list; that same list instance is
        // modified and posted again.
        val list = imageList.value as MutableList<ImageBean>? ?: return
        list.remove(imageBean)
        imageList.postValue(list)
    }

    fun save(action: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(action, this, ScreenSettingViewModel::class.java, "10")) {
            return
        }

        val request = hashMapOf<String, Any>()
        request["roomId"] = IxreNixManager.getInstance().roomId
        request["summary"] = summary.value ?: ""
        val taskIds = ArrayList<String>()
        //拿出来成功的taskIds
        imageList.value?.forEach { item ->
            item.getTaskId()
                ?.takeIf { it.isNotEmpty() && it != "-1" }
                ?.let { taskIds.add(it) }
        }
        request["taskIds"] = taskIds
        disposables.add(IxreNixDataClient.dataClient.saveRoomScreens(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("保存成功")
                action.invoke(true)
            }, {
                // action gets false here and true after the success toast, so the caller learns
                // the outcome either way.
                action.invoke(false)
                ServiceLocator.get(ErrorReporter::class.java)?.report(it)
            }))
    }

    fun addMedia(images: ArrayList<BaseGalleryMedia>?) {
        if (PatchProxy.applyVoidOneRefs(images, this, ScreenSettingViewModel::class.java, "6")) {
            return
        }

        val list = imageList.value as MutableList<ImageBean>? ?: arrayListOf()
        images?.forEach {
            val sourcePath = it.path
            val targetPath = compressedPathFor(sourcePath)
            // Compression runs synchronously on the calling thread before the item is added.
            ImageCompressor.compress(sourcePath, targetPath, 1512)
            val imageBean = ImageBean().apply {
                setLocalPath(targetPath)
                setMType(2)
                // A path not yet in taskIdMap is queued. A known path is not queued again and
                // reuses its id if that upload finished. Adding the same photo twice while it is
                // still uploading gives two beans with no id; updateTaskId later fills both
                // because it matches by path.
                if (!taskIdMap.containsKey(targetPath)) {
                    pendingPaths.add(targetPath)
                    taskIdMap[targetPath] = ""
                } else {
                    if (taskIdMap[targetPath]?.isNotEmpty() == true) {
                        setTaskId(taskIdMap[targetPath])
                    }
                }
            }
            list.add(imageBean)
        }
        imageList.postValue(list)
        uploadNext()
    }

    private fun updateTaskId(path: String, taskId: String) {
        if (PatchProxy.applyVoidTwoRefs(path, taskId, this, ScreenSettingViewModel::class.java, "8")) {
            return
        }

        // Beans are changed in place and the same list is posted again, so every item with this
        // path receives the id.
        val list = imageList.value ?: arrayListOf()
        list.forEach {
            if (path == it.getLocalPath()) {
                it.setTaskId(taskId)
            }
        }
        imageList.postValue(list)
    }

    fun uploadNext() {
        if (PatchProxy.applyVoid(null, this, ScreenSettingViewModel::class.java, "9")) {
            return
        }

        // Uploads run one at a time: the method returns when the uploader is busy or the queue is
        // empty, and each upload callback calls it again. The head stays in pendingPaths until a
        // callback removes it.
        if (pendingPaths.isEmpty() || uploader.isUploading()) return
        currentPath = pendingPaths[0]
        uploader.upload(currentPath)
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, ScreenSettingViewModel::class.java, "11")) {
            return
        }

        super.onCleared()
        taskIdMap.clear()
        pendingPaths.clear()
        disposables.dispose()
    }
}
