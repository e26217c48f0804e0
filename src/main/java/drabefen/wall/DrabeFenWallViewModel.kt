/*
 * Keeps the editable list of photo-wall backgrounds, uploads newly picked images one at a time,
 * and saves the final set to the server. addBackground compresses the picked image into a cache
 * file and appends it to pendingPaths, then calls uploadNext. uploadNext starts the uploader on
 * the head of that queue, and the callback records the returned task id in taskIdByPath and on
 * every matching list entry before starting the next upload. savePhotoWall then sends the
 * collected task ids with the cover and bandId. loadFromIntent must run first, since addBackground
 * dereferences the list with !!.
 */
package drabefen.wall

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.framework.common.model.feed.UrlManifest
import com.zalmevik.framework.common.model.userinfo.DrabeFenBackground
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import image.ImageCompressor
import app.digest.HashUtils
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import app.task3.CacheDirs
import sellaria.DrabeFenBackgroundManager
import app.transfer.FileUploadManager
import viewmodel.DisposableViewModel

class DrabeFenWallViewModel : DisposableViewModel() {
    /**
     * Slot 0 is a null placeholder added by loadFromIntent, so real backgrounds start at index 1.
     */
    private var backgrounds = MutableLiveData<ArrayList<DrabeFenBackground?>>()
    private var position = MutableLiveData<Int>()
    private var bandId: String = ""
    private val albumTipsLiveData = MutableLiveData<String>()
    /**
     * An empty string means queued or uploading; a non-empty value is the finished task id or
     * UrlManifest.ERROR_TASK_ID.
     */
    private val taskIdByPath = ConcurrentHashMap<String, String>()
    /**
     * Set by uploadNext; the callbacks find the finished entry through this field, not through
     * their own arguments.
     */
    private var currentUploadPath = ""
    /**
     * The head stays in the queue while it uploads and is removed only in a callback, which keeps
     * one upload running at a time.
     */
    private val pendingPaths = CopyOnWriteArrayList<String?>()
    private var uploader = FileUploadManager()
    private var selectedIndex = -1

    private val uploadListener = object : FileUploadManager.UploadCallback {
        override fun onTaskPrepared(path: String, taskId: Long, avatar: String) {
            pendingPaths.remove(currentUploadPath)
            taskIdByPath[currentUploadPath] = taskId.toString()
            updateTaskId(currentUploadPath, taskId.toString())
            uploadNext()
        }

        override fun onFail(pathHash: Int, msg: String) {
            pendingPaths.remove(currentUploadPath)
            taskIdByPath.remove(currentUploadPath)
            updateTaskId(currentUploadPath, UrlManifest.ERROR_TASK_ID)
            uploadNext()
        }
    }

    /**
     * The same source path always maps to the same cache file, so picking an image twice finds its
     * earlier entry in taskIdByPath.
     */
    private fun getCompressedPath(localPath: String): String =
        CacheDirs.getCacheDir().absolutePath + "/album_compressed_" + HashUtils.safeMd5Hex(localPath) + ".jpg"

    fun addBackground(path: String) {
        val compressedPath = getCompressedPath(path)
        ImageCompressor.compress(path, compressedPath, 1512)
        val background = DrabeFenBackground()
        background.localPath = compressedPath
        // A path already in the map is not queued again: with a finished id the new entry reuses
        // it, and with "" it gets its id later from updateTaskId, which matches by localPath.
        if (!taskIdByPath.containsKey(compressedPath)) {
            pendingPaths.add(compressedPath)
            taskIdByPath[compressedPath] = ""
        } else {
            val taskId = taskIdByPath[compressedPath]
            if (!taskId.isNullOrEmpty()) {
                background.taskId = taskIdByPath[compressedPath]
            }
        }
        val list = backgrounds.value!!
        list.add(background)
        backgrounds.postValue(list)
        position.postValue(list.size - 1)
        uploadNext()
    }

    fun removeBackground(pos: Int) {
        val list = backgrounds.value ?: return
        // Out-of-range positions are ignored. The path stays in taskIdByPath, so adding the same
        // image again reuses its task id.
        if (pos < 0 || pos >= list.size) return
        list.removeAt(pos)
        backgrounds.postValue(list)
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun getBackgrounds(): MutableLiveData<ArrayList<DrabeFenBackground?>> {
        return backgrounds
    }

    fun getPosition(): MutableLiveData<Int> {
        return position
    }

    fun getTaskIdByPath(): ConcurrentHashMap<String, String> {
        return taskIdByPath
    }

    fun getAlbumTips(): MutableLiveData<String> {
        return albumTipsLiveData
    }

    fun loadFromIntent(data: Intent?) {
        // A missing intent or extra leaves bandId and the tips as empty strings.
        bandId = data?.getStringExtra("band_id") ?: ""
        val albumTips = data?.getStringExtra("band_album_tips") ?: ""
        albumTipsLiveData.value = albumTips
        val manager = DrabeFenBackgroundManager
        val data = ArrayList<DrabeFenBackground?>()
        data.add(null)
        data.addAll(manager.getBackgrounds())
        backgrounds.value = data
    }

    fun resetBackground(bean: DrabeFenBackground) {
        if (bean.localPath.isNullOrEmpty()) return
        // Clears the old state and appends the path to the end of the queue, so the image uploads
        // again after any uploads already waiting.
        pendingPaths.remove(bean.localPath)
        taskIdByPath.remove(bean.localPath)
        bean.taskId = ""
        pendingPaths.add(bean.localPath)
        taskIdByPath[bean.localPath!!] = ""
        uploadNext()
    }

    fun savePhotoWall(action: (Boolean) -> Unit) {
        val ids = ArrayList<String>()
        var coverIndex = -1
        backgrounds.value?.forEachIndexed { i, bg ->
            // The null slot, entries without a task id and failed uploads are left out.
            if (!bg?.taskId.isNullOrEmpty() && bg.taskId != UrlManifest.ERROR_TASK_ID) {
                // Example: list [null, A "a", B ERROR_TASK_ID, C "c"] with selectedIndex 3 gives
                // ids ["a", "c"] and coverIndex 1, so the cover is "c".
                if (i == selectedIndex) coverIndex = ids.size
                ids.add(bg.taskId!!)
            }
        }
        // selectedIndex is a list position, so the cover is the id of the background at that
        // position. A selection without a task id falls back to the first id.
        val index = if (coverIndex >= 0) coverIndex else 0
        val param: MutableMap<String, Any> = java.util.HashMap()
        param["coverTaskId"] = if (ids.isEmpty()) "" else ids[index]
        param["imageTaskIds"] = ids
        param["bandId"] = bandId
        val api = DrabeFenDataService.apiService.updatePhotoWall(param)
        val disposable = api.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                DrabeFenBackgroundManager.setWall(it)
                action.invoke(true)
            }, {
                action.invoke(false)
                ErrorManager.handleError(it)
            })
        addDisposable(disposable)
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun updateTaskId(localPath: String, taskId: String) {
        val data = backgrounds.value ?: ArrayList()

        // Every entry with the same localPath is updated, including duplicates of one picked
        // image.
        data.forEach {
            if (it?.localPath == localPath) {
                it?.taskId = taskId
            }
        }
        backgrounds.postValue(data)
    }

    fun uploadNext() {
        // Returns when nothing is queued or an upload is still running; the callbacks call this
        // again to continue the queue.
        if (pendingPaths.isEmpty() || uploader.uploading) {
            return
        }
        currentUploadPath = pendingPaths[0]!!
        uploader.uploadFile(currentUploadPath, KSUploaderKitCommon.MediaType.Image, uploadListener)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the uploader keeps the callbacks from running after the view model is gone.
        uploader.cancel()
    }
}
