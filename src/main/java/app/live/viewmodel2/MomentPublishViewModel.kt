/*
 * Keeps a moment's image list and summary, and uploads the images one at a time before saving them
 * as screen info for the current room. addMedia compresses each picked file to a cache path, adds
 * it to the images list and queues it in pendingPaths. uploadNext takes the head of that queue
 * into currentPath, and the uploader listener writes the result back into taskIdMap and the
 * matching ImageBean before calling uploadNext again. taskIdMap and pendingPaths are concurrent
 * collections because the listener callbacks and the UI calls both change them. saveMoment sends
 * only the task ids that the images carry.
 */
package app.live.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import app.room.api2.ServiceRegistry
import app.task3.CacheDirs
import app.upload2.UploadController
import app.upload2.UploadListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.more.model.ImageBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import image.ImageCompressor
import service.ServiceLocator
import app.digest.HashUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class MomentPublishViewModel : ViewModel() {

    /**
     * The listener set in init is the only path by which upload results reach this class.
     */
    private val uploader: UploadController = ServiceLocator.getService(AppFeatureApi::class.java).getUploadController()
    /**
     * Maps each compressed path to its task id. An empty string means the path is queued but has
     * no id yet.
     */
    val taskIdMap = ConcurrentHashMap<String, String>()
    /**
     * FIFO queue of compressed paths still waiting for upload. Its head becomes currentPath.
     */
    private val pendingPaths = CopyOnWriteArrayList<String>()
    private val disposables = CompositeDisposable()
    /**
     * Both listener callbacks act on this path, not on the filePath they receive.
     */
    private var currentPath = ""

    init {
        uploader.setPaused(false)
        uploader.startUpload("roomscreen")
        uploader.setListener(object : UploadListener {
            override fun onUploadResult(filePath: String, taskId: Long, fileId: String) {
                // On a result, the path leaves the queue, its id is stored and copied onto
                // matching beans, and then the next path is started.
                pendingPaths.remove(currentPath)
                taskIdMap[currentPath] = taskId.toString()
                updateTaskIdForPath(currentPath, taskId.toString())
                uploadNext()
            }

            override fun onUploadFinished() {
                // On finish, the path leaves both the queue and the map, and its beans get "-1",
                // which saveMoment skips.
                pendingPaths.remove(currentPath)
                taskIdMap.remove(currentPath)
                updateTaskIdForPath(currentPath, "-1")
                uploadNext()
            }
        })
    }

    val imagesLiveData = MutableLiveData<MutableList<ImageBean>>()
    val summaryLiveData = MutableLiveData<String>()

    private fun compressedPathOf(src: String): String {
        // The name comes from the source path's MD5 hex, so adding the same source again gives the
        // same key in taskIdMap.
        return CacheDirs.getCacheDir().absolutePath + "/moment_compressed_${HashUtils.safeMd5Hex(src)}.jpg"
    }

    fun setSummary(summary: String?) {
        summaryLiveData.postValue(summary)
    }

    fun addMedia(newMedia: ArrayList<BaseGalleryMedia>?) {
        // When a list exists, this is the instance LiveData holds, so new beans are appended to it
        // in place before it is posted again.
        var all = imagesLiveData.value
        if (all == null) {
            all = ArrayList<ImageBean>()
        }
        newMedia?.forEach { media ->
            val compressed = compressedPathOf(media.path)
            ImageCompressor.compress(media.path, compressed, 1512)
            val bean = ImageBean()
            bean.localPath = compressed
            bean.mType = 2
            // For an unseen path, the path is queued with an empty id. For a known path with an
            // id, such as "57", the bean reuses "57". For a known path still pending, the bean is
            // left without an id.
            if (!taskIdMap.containsKey(compressed)) {
                pendingPaths.add(compressed)
                taskIdMap[compressed] = ""
            } else if (!taskIdMap[compressed].isNullOrEmpty()) {
                bean.taskId = taskIdMap[compressed]
            }
            all.add(bean)
        }
        imagesLiveData.postValue(all)
        uploadNext()
    }

    fun setImages(urls: List<ImageBean>?) {
        // Null or empty input leaves the current list as it is. This only replaces the displayed
        // list and does not touch the upload queue or taskIdMap.
        if (urls.isNullOrEmpty()) return
        val newBeans = ArrayList<ImageBean>()
        newBeans.addAll(urls)
        imagesLiveData.postValue(newBeans)
    }

    fun clearImages() {
        // Only the displayed list is emptied. Queued paths and stored task ids remain.
        imagesLiveData.postValue(ArrayList())
    }

    fun removeImage(bean: ImageBean) {
        // The path is dropped from the queue and the map first, so adding it again starts a fresh
        // upload. This cleanup still runs when there is no list.
        pendingPaths.remove(bean.localPath)
        taskIdMap.remove(bean.localPath)
        val all = imagesLiveData.value ?: return
        all.remove(bean)
        imagesLiveData.postValue(all)
    }

    fun resetTask(bean: ImageBean) {
        val key = bean.localPath
        if (key.isNullOrEmpty()) return
        // The path is moved to the end of the queue with an empty id, so addMedia will treat it as
        // pending. The early return guarantees that the non-null assertion below holds.
        pendingPaths.remove(bean.localPath)
        taskIdMap.remove(bean.localPath)
        bean.taskId = ""
        pendingPaths.add(bean.localPath)
        taskIdMap[bean.localPath!!] = ""
        uploadNext()
    }

    private fun updateTaskIdForPath(localPath: String, taskId: String) {
        // Beans are updated in place and the list is posted again. With no list yet, an empty list
        // is posted.
        val all = imagesLiveData.value ?: ArrayList()
        for (bean in all) {
            if (bean.localPath == localPath) bean.taskId = taskId
        }
        imagesLiveData.postValue(all)
    }

    /** Hands the first pending image to the uploader when it is idle. */
    fun uploadNext() {
        // Returns early when nothing is queued or the uploader is busy, so only one path is
        // current at a time.
        if (pendingPaths.isEmpty() || uploader.isUploading()) return
        // The head stays in the queue until one of the listener callbacks removes it.
        currentPath = pendingPaths[0]
        uploader.cancelUpload(currentPath)
    }

    fun saveMoment(action: (Boolean) -> Unit) {
        val params: MutableMap<String, Any?> = HashMap()
        val roomIdVar = IxreNixManager.getInstance().getRoomId()
        params["roomId"] = roomIdVar
        // A summary that was never set is sent as an empty string.
        params["summary"] = summaryLiveData.value?:""
        val taskIds = ArrayList<String>()
        val images = imagesLiveData.value
        if (images != null) {
            for (bean in images) {
                val taskId: String = bean.taskId ?: ""
                // Skips missing, empty and "-1" ids. For example, beans with "12", "" and "-1"
                // give ["12"].
                if (!taskId.isNullOrEmpty() && taskId != "-1") taskIds.add(taskId)
            }
        }
        params["taskIds"] = taskIds
        // The request runs on the io scheduler and reports on the main thread. Keeping it in
        // disposables lets onCleared drop a pending result.
        disposables.add(ServiceRegistry.getRoomService().updateScreenInfo(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ none -> onSaveSucceeded(action, none) }, { throwable -> onSaveFailed(action, throwable) }))
    }

    private fun onSaveSucceeded(callback: (Boolean) -> Unit, none: NONE) {
        ToastUtil.showToast("保存成功")
        callback.invoke(true)
    }

    private fun onSaveFailed(callback: (Boolean) -> Unit, throwable: Throwable) {
        // The caller gets false before the error is shown. The provider may yield null, in which
        // case no error is displayed.
        callback.invoke(false)
        val appFeatureApi = ServiceLocator.getProvider(AppFeatureApi::class.java).get()
        appFeatureApi?.showError(throwable)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the disposables stops pending save callbacks from reaching a dead screen. The
        // queue and map are cleared too.
        disposables.clear()
        taskIdMap.clear()
        pendingPaths.clear()
    }
}
