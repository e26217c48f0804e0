/*
 * Manages a queue of local cover images for a room. addMedia compresses each picked file to a
 * cache path derived from a hash of its source, adds it to images and queues it; uploadNext takes
 * the head of pendingPaths whenever the uploader is idle. The listener set in init gets the
 * outcome for uploadingPath, records a task id or "-1", dequeues that path and moves on. taskIds
 * maps each compressed path to its id, holding an empty string while the path is queued.
 * submitImages later sends only the usable ids of the current images to the room service.
 */
package app.live.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import app.digest.HashUtils
import image.ImageCompressor
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import service.ServiceLocator
import app.task3.CacheDirs
import app.upload2.UploadListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.more.model.ImageBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ImageUploadViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Keyed by compressed path; addMedia checks it to avoid queuing a path it has already seen.
     */
    val taskIds = ConcurrentHashMap<String, String>()
    private val pendingPaths = CopyOnWriteArrayList<String>()
    /**
     * Only one path is in flight at a time; both callbacks attribute their outcome to whatever
     * this holds, so it must not change before a callback arrives.
     */
    private var uploadingPath = ""
    val images = MutableLiveData<MutableList<ImageBean>>()
    private val uploader = ServiceLocator.get(AppFeatureApi::class.java).getUploadController()

    /**
     * Configured once; every result for every image comes back through this single listener.
     */
    init {
        uploader.setPaused(false)
        uploader.startUpload("roomcover");
        uploader.setListener(object : UploadListener {
            // Stores the id both in taskIds and on the matching ImageBean, so submitImages can
            // read it from images.
            override fun onUploadResult(code: String, task_id: Long, extra: String) {
                pendingPaths.remove(uploadingPath)
                taskIds[uploadingPath] = task_id.toString()
                updateTaskId(uploadingPath, task_id.toString())
                uploadNext()
            }

            override fun onUploadFinished() {
                pendingPaths.remove(uploadingPath)
                taskIds.remove(uploadingPath)
                // "-1" marks an image whose upload did not produce a task id
                updateTaskId(uploadingPath, "-1")
                uploadNext()
            }
        })
    }

    /**
     * Compression runs synchronously on the caller's thread before each bean is built. A path
     * already in taskIds reuses any stored id and is not queued again, so picking the same file
     * twice adds a second bean but only one upload.
     */
    fun addMedia(list: ArrayList<BaseGalleryMedia>?) {
        val existed = images.value ?: mutableListOf()
        list?.forEach {
            val out = compressedPathFor(it.path)
            ImageCompressor.compress(it.path, out, 1512);
            val model = ImageBean().apply {
                localPath = out
                mType = 2
                if (taskIds.containsKey(out)) {
                    if (taskIds[out]?.isNotEmpty() == true)
                        taskId = taskIds[out]
                } else {
                    pendingPaths.add(out)
                    taskIds[out] = ""
                }
            }
            existed.add(model)
        }
        // The same list object is mutated and posted, so observers see the change later.
        images.postValue(existed);
        uploadNext()
    }

    fun uploadNext() {
        // Returns while an upload is running; the listener calls this again when that upload ends,
        // so the queue drains one path at a time.
        if (pendingPaths.isEmpty() || uploader.isUploading)
            return;
        uploadingPath = pendingPaths.get(0);
        uploader.cancelUpload(uploadingPath);
    }

    /**
     * Dropping the path from both the queue and the map means picking the same file again
     * compresses and uploads it afresh.
     */
    fun removeImage(image: ImageBean) {
        pendingPaths.remove(image.localPath)
        taskIds.remove(image.localPath)
        val list = images.value ?: return
        list.remove(image)
        images.postValue(list)
    }

    /**
     * Clears the old id and moves the path to the end of the queue.
     */
    fun requeueImage(bean: ImageBean) {
        val key = bean.localPath
        if (key.isNullOrEmpty()) return
        pendingPaths.remove(bean.localPath)
        taskIds.remove(bean.localPath)
        bean.taskId = ""
        pendingPaths.add(bean.localPath);
        taskIds[key] = "" //进入上传队列
        uploadNext()
    }

    /**
     * Matches by localPath, so every bean sharing that path gets the id.
     */
    private fun updateTaskId(key: String?, taskId: String) {
        val existed = images.value ?: mutableListOf()
        existed.forEach {
            if (key == it.localPath)
                it.taskId = taskId
        }
        images.postValue(existed)
    }

    /**
     * A null or empty list leaves images untouched; otherwise a copy is posted, so later edits to
     * the caller's list do not reach it.
     */
    fun setImages(list: List<ImageBean>?) {
        if (list.isNullOrEmpty()) return
        val arrays = mutableListOf<ImageBean>()
        arrays.addAll(list)
        images.postValue(arrays)
    }

    fun clearImages() {
        images.postValue(mutableListOf())
    }

    /**
     * The same original path always yields the same output path, which is what lets taskIds
     * recognise repeats.
     */
    fun compressedPathFor(original: String): String {
        val dir = CacheDirs.getCacheDir().absolutePath
        return "$dir/moment_compressed_${HashUtils.safeMd5Hex(original)}.jpg"
    }

    fun submitImages(onResult: (success: Boolean, roomInfo: RoomInfo?) -> Unit) {
        val params = mutableMapOf<String, Any>()
        params["roomId"] = IxreNixManager.instance.roomId
        val taskIds = mutableListOf<String>()
        images.value?.forEach {
            // Skips beans with no id yet and those marked "-1"; for example, ids "12", "" and "-1"
            // send only "12".
            if (!it.taskId.isNullOrEmpty() && "-1" != it.taskId) {
                taskIds.add(it.taskId ?: "")
            }
        }

        params["taskIds"] = taskIds

        disposables.add(
            ServiceRegistry.getRoomService().updateLiveCoverInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ roomInfo ->
                    ToastUtil.showToast("保存成功")
                    // onResult runs on the main thread in both outcomes; on failure the error also
                    // goes to ErrorManager.
                    onResult(true, roomInfo)
                }, { throwable ->
                    onResult(false, null)
                    ErrorManager.handleError(throwable)
                })
        )
    }

    /**
     * Empties the queue and the id map as well as disposing of pending requests.
     */
    override fun onCleared() {
        super.onCleared()

        disposables.clear()
        taskIds.clear()
        pendingPaths.clear()
    }
}
