/*
 * Keeps the editable list of photo-wall covers, uploads newly added images one at a time and
 * submits the resulting task ids. The covers LiveData list starts with a null add slot, followed
 * by the profile's existing covers. addPath compresses an image, appends a cover and queues its
 * compressed path in pendingPaths. startNextUpload takes the queue head while the uploader is
 * idle, and the callback writes the task id or ERROR_TASK_ID onto every cover with that path
 * before starting the next upload. submitPhotoWall sends all valid task ids and uses the first as
 * the cover id.
 */
package user.photowall

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.framework.common.model.feed.UrlManifest
import com.zalmevik.framework.common.model.userinfo.UserCover
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import app.transfer.FileUploadManager

import app.bridge6.UserProfileProvider
import app.digest.HashUtils
import image.ImageCompressor
import app.network3.ErrorManager
import app.task3.CacheDirs
import service.ServiceLocator

class PhotoWallViewModel : ViewModel() {
    var userId : String = ""
    var covers : MutableLiveData<ArrayList<UserCover?>> = MutableLiveData()
    var position : MutableLiveData<Int> = MutableLiveData()
    var maxCount: Int = DEFAULT_MAX_COUNT
    /**
     * Maps a compressed path to its task id; an empty string means the path is queued or
     * uploading.
     */
    val taskIds = ConcurrentHashMap<String, String>()
    private var currentPath = ""
    /**
     * FIFO queue; its head is removed only when that upload's callback fires.
     */
    private val pendingPaths = CopyOnWriteArrayList<String>()
    var uploader = FileUploadManager()
    private val uploadListener = object : FileUploadManager.UploadCallback {
        // 获得 taskId 成功
        override fun onTaskPrepared(path: String, taskId: Long, avatar: String) {
            // Keyed by currentPath, not the callback's path, which holds because startNextUpload
            // starts an upload only while none is running.
            pendingPaths.remove(currentPath)
            taskIds[currentPath] = taskId.toString()
            updateCoverTaskId(currentPath, taskId.toString())
            startNextUpload()
        }

        override fun onFail(code: Int, msg: String) {
            pendingPaths.remove(currentPath)
            taskIds.remove(currentPath)
            // The error id makes submitPhotoWall skip these covers.
            updateCoverTaskId(currentPath, UrlManifest.ERROR_TASK_ID)
            startNextUpload()
        }
    }

    // 初始化 userId, maxCount, covers
    fun initFromIntent(intent: Intent?) {
        userId = intent?.getStringExtra("user_id") ?: ""
        updateMaxCount()
        val list: ArrayList<UserCover?> = ArrayList()
        // Index 0 is the add slot, so the list size always counts one more than the real covers.
        list.add(null)
        val serverList = ServiceLocator.instance.get(UserProfileProvider::class.java).covers
        if (serverList != null) {
            list.addAll(serverList)
        }
        covers.value = list
    }

    fun removeCoverAt(position: Int) {
        val list = covers.value ?: return
        // Out-of-range positions are ignored silently.
        if (position < 0 || position >= list.size) return
        list.removeAt(position)
        covers.postValue(list)
    }

    // 上传路径图片信息
    fun addPath(path: String) {
        // The compressed name comes from an md5 of the source path, so re-adding the same image
        // gives the same targetPath and reuses its taskIds entry.
        val targetPath = buildCompressedPath(path)
        ImageCompressor.compress(path, targetPath, 1512)

        val cover = UserCover()
        cover.localPath = targetPath

        // A known path is not queued again; if its id is still empty, updateCoverTaskId fills it
        // later on every cover sharing that localPath.
        if (taskIds.containsKey(targetPath)) {
            if (!taskIds[targetPath].isNullOrEmpty())
                cover.taskId = taskIds[targetPath]
        } else {
            pendingPaths.add(targetPath)
            taskIds[targetPath] = ""
        }

        val list = covers.value!!
        list.add(cover)
        covers.postValue(list)
        // For example, adding to [null, a] makes size 3, so position becomes 2.
        position.postValue(list.size - 1)
        startNextUpload()
    }

    // 重新上传指定 cover 的图片
    fun removeCover(bean: UserCover){
        // Requeues this cover's image for upload rather than taking it out of the list.
        if (bean.localPath.isNullOrEmpty()) return
        // 待上传路径中清除原有数据
        pendingPaths.remove(bean.localPath)
        // 路径对应的 taskId 中删除原来的 cover
        taskIds.remove(bean.localPath)
        // 将清除 taskId 的 cover 添加至上传图片循环中
        bean.taskId = ""
        pendingPaths.add(bean.localPath)
        taskIds[bean.localPath!!] = ""
        startNextUpload()
    }

    fun isMaxReached() : Boolean {
        // Applies only while the photo wall is closed, and the add slot is counted: [null, a] has
        // size 2, so it is already at the limit of 2.
        return (!ServiceLocator.instance.get(UserProfileProvider::class.java).isPhotoWallOpen() && (covers.value?.size
            ?: 0) >= DEFAULT_MAX_COUNT)
    }

    fun buildCompressedPath(path: String): String {
        return "${CacheDirs.getCacheDir().absolutePath}/album_compressed_${HashUtils.safeMd5Hex(path)}.jpg"
    }
    fun updateMaxCount() {
        maxCount = if (ServiceLocator.instance.get(UserProfileProvider::class.java).isPhotoWallOpen()) {
            VIP_MAX_COUNT
        } else {
            DEFAULT_MAX_COUNT
        }
    }

    fun submitPhotoWall(action: (Boolean) -> Unit) {
        // 收集已上传图片的 taskId
        val imageTaskIds = mutableListOf<String>()
        val list = covers.value
        if (list != null) {
            for (item in list) {
                // Skips the null add slot, covers not yet uploaded and failed uploads.
                if (item?.taskId.isNullOrEmpty().not() && item!!.taskId != UrlManifest.ERROR_TASK_ID)
                    imageTaskIds.add(item!!.taskId!!)
            }
        }
        // With no valid ids, an empty coverTaskId is sent.
        val coverTaskId = if (imageTaskIds.isEmpty()) "" else imageTaskIds.get(0)

        val body = HashMap<String, Any>()
        body["coverTaskId"] = coverTaskId
        body["imageTaskIds"] = imageTaskIds

        UserCenterApiService.apiService.updatePhotoWall(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                // 缓存最新图墙
                ServiceLocator.instance.get(UserProfileProvider::class.java).setPhotoWall(resp)
                // Runs on the main thread, after the response is cached.
                action(true)
            }, { error ->
                action(false)
                ErrorManager.handleError(error)
            })
    }

    private fun updateCoverTaskId(path: String, taskId: String) {
        // If covers is unset, an empty list is posted.
        val list = covers.value ?: ArrayList()
        list.forEach {
            if (it?.localPath == path) {
                it.taskId = taskId

            }
        }
        covers.postValue(list)
    }

    private fun startNextUpload() {
        // 不在上传 且 不为空
        if (pendingPaths.isNotEmpty() && uploader.uploading.not()) {
            // 队列中取 第一个 path 上传
            currentPath = pendingPaths[0]
            uploader.uploadFile(currentPath, KSUploaderKitCommon.MediaType.Image, uploadListener)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the upload in flight when the ViewModel is destroyed.
        uploader.cancel()
    }

    companion object {
        private const val DEFAULT_MAX_COUNT = 2
        private const val VIP_MAX_COUNT = 5
        /** Cover slots a user without the photo wall has, counting the add slot; the add slot dims past it. */
        const val nonVipCoverCount = 3

        fun getVipMaxCount(): Int {
            return VIP_MAX_COUNT
        }
    }
}
