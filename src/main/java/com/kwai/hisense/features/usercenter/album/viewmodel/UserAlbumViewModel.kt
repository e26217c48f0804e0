/*
 * Manages a user's photo album list: it loads saved covers behind a leading null entry, compresses
 * images the user adds and uploads them one at a time, recording each upload's task id on the
 * matching cover. addImage and retryCover queue local paths in pendingPaths and taskIdMap, and
 * uploadNextPending starts the head of the queue when the uploader is idle. AlbumUploadCallback
 * then drops the finished path, writes the task id or the error marker onto the cover, and starts
 * the next upload. currentPath is shared between uploadNextPending and the callback, so only one
 * upload is tracked at a time. saveImages sends the usable task ids to the server, with the first
 * one as the cover.
 */
package com.kwai.hisense.features.usercenter.album.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.feature.uploader.HSUpLoaderManager
import com.zalmevik.framework.common.model.feed.UrlManifest
import com.zalmevik.framework.common.model.userinfo.UserCover
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import service.ServiceLocator
import digest.HashUtil
import app.storage.FileManager
import imagecompress.ImageCompressor
import userservice.UserService2
import app.network3.ErrorManager

class UserAlbumViewModel : ViewModel() {
    private var userId = ""

    /**
     * Index 0 holds the null entry that prepareData inserts; real covers follow it.
     */
    var covers = MutableLiveData<ArrayList<UserCover?>>()
        private set
    val selectedIndex = MutableLiveData<Int>()

    private var maxCount: Int = normalMaxCount

    /**
     * Keyed by compressed path; the value is "" while the upload is queued or running and the task
     * id once it succeeds, and the entry is removed on failure.
     */
    val taskIdMap = ConcurrentHashMap<String, String>()
    /**
     * Path of the upload in progress; the callbacks act on this instead of the path they receive.
     */
    private var currentPath = ""
    /**
     * Upload queue in order; the head is the running upload and is removed only when its callback
     * fires.
     */
    private val pendingPaths = CopyOnWriteArrayList<String?>()
    private var uploader: HSUpLoaderManager = HSUpLoaderManager()
    private val uploadCallback = AlbumUploadCallback()

    companion object {
        private val vipMaxCount = 5
        private val normalMaxCount = 2
        fun getVipMaxCount(): Int {
            // If PatchProxy returns anything other than the PatchProxyResult class marker, that
            // value is returned instead of the normal result; every method here follows this
            // pattern.
            val result = PatchProxy.apply(null, this, Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
            return vipMaxCount
        }
    }

    fun prepareData(intent: Intent?) {
        if (PatchProxy.applyVoidOneRefs(intent, this, UserAlbumViewModel::class.java, "4")) {
            return
        }
        userId = intent?.getStringExtra("user_id") ?: ""
        updateMaxCount()
        val mutableCovers = arrayListOf<UserCover?>()
        // With three saved photos the list ends up with four entries, null first.
        mutableCovers.add(null)
        val photos =
            ServiceLocator.getService(UserService2::class.java).getAlbumCovers()
        if (photos != null) {
            mutableCovers.addAll(photos)
        }
        covers.value = mutableCovers
    }

    fun addImage(path: String) {
        if (PatchProxy.applyVoidOneRefs(path, this, UserAlbumViewModel::class.java, "11")) {
            return
        }
        // The name is derived from a hash of the source path, so adding the same image twice
        // yields the same key in taskIdMap.
        val compressPath = getCompressedPath(path)

        ImageCompressor.compress(path, compressPath, 1512)

        val cover = UserCover().apply { localPath = compressPath }

        // A new path is queued. A path already uploaded reuses its task id without uploading
        // again. A path still pending is not queued twice, and the success callback later sets the
        // id on every cover with that path.
        if (!taskIdMap.containsKey(compressPath)) {
            pendingPaths.add(compressPath)
            taskIdMap[compressPath] = ""
        } else if (!taskIdMap[compressPath].isNullOrEmpty()) {
            cover.taskId = taskIdMap[compressPath]
        }
        // covers.value is asserted non-null, so prepareData must run first.
        covers.value!!.apply {
            add(cover)
            covers.postValue(this)
            // Selects the cover just appended: with the null entry plus two covers, the size
            // becomes 4 and index 3 is selected.
            selectedIndex.postValue(size - 1)
        }
        uploadNextPending()
    }

    fun isLimitReached(): Boolean {
        val result = PatchProxy.apply(
            null,
            this,
            UserAlbumViewModel::class.java,
            "10"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The count includes the null entry, so a non-VIP with one photo has size 2 and reaches
        // normalMaxCount; VIP users are never limited here.
        val currentSize = covers.value?.size ?: 0
        return !ServiceLocator.getService(UserService2::class.java)
            .isVip() && currentSize >= normalMaxCount
    }

    fun removeCover(index: Int) {
        if (PatchProxy.isSupport(UserAlbumViewModel::class.java)
            && PatchProxy.applyVoidOneRefs(index, this, UserAlbumViewModel::class.java, "6")
        ) {
            return
        }
        val currentList = covers.value ?: return
        // Out-of-range indices are ignored; the cover's path stays in pendingPaths and taskIdMap.
        if (index in currentList.indices) {
            currentList.removeAt(index)
            covers.postValue(currentList)
        }
    }

    private fun getCompressedPath(originPath: String): String {
        val result = PatchProxy.applyOneRefs(
            originPath,
            this@UserAlbumViewModel,
            UserAlbumViewModel::class.java,
            "8"
        )
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        val albumCacheDir = FileManager.cacheDir().absolutePath
        return "$albumCacheDir/album_compressed_${HashUtil.hash(originPath)}.jpg"
    }

    fun retryCover(cover: UserCover) {
        if (PatchProxy.applyVoidOneRefs(cover, this, UserAlbumViewModel::class.java, "7")) {
            return
        }
        if (cover.localPath.isNullOrEmpty()) return
        // Removing and re-adding moves the path to the tail of the queue with an empty id, so it
        // is uploaded again once earlier items finish.
        pendingPaths.remove(cover.localPath)
        taskIdMap.remove(cover.localPath)
        cover.taskId = ""
        pendingPaths.add(cover.localPath)
        taskIdMap[cover.localPath!!] = ""
        uploadNextPending()
    }

    fun updateMaxCount() {
        if (PatchProxy.applyVoid(
                null,
                this,
                UserAlbumViewModel::class.java,
                "5"
            )
        ) return
        maxCount =
            if (ServiceLocator.getService(UserService2::class.java).isVip()) {
                vipMaxCount
            } else {
                normalMaxCount
            }
    }

    fun saveImages(action: (saved: Boolean) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(action, this, UserAlbumViewModel::class.java, "9")) {
            return
        }
        val taskIds = mutableListOf<String>()
        covers.value?.forEach {
            // Skips null covers, empty ids and the error marker; list order decides which id
            // becomes coverTaskId.
            if (!it?.taskId.isNullOrEmpty() && it?.taskId != UrlManifest.ERROR_TASK_ID) taskIds.add(it!!.taskId!!)
        }
        val params = HashMap<String, Any>().apply {
            put("coverTaskId", if (taskIds.isEmpty()) "" else taskIds[0])
            put("imageTaskIds", taskIds)
        }
        // The request runs on the io scheduler and its callbacks run on the main thread; on
        // success the response is stored in UserService2 before action(true), and on error
        // action(false) runs before ErrorManager handles it.
        UserCenterApiService.apiService.updatePhotoWall(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ServiceLocator.getService(
                    UserService2::class.java
                ).updatePhotoWall(it)
                action(true)
            }, {
                action(false)
                ErrorManager.handleError(it)
            })
    }

    private fun updateCoverTaskId(localPath: String, taskId: String) {
        if (PatchProxy.applyVoidTwoRefs(
                localPath, taskId, this, UserAlbumViewModel::class.java, "12"
            )
        ) {
            return
        }
        // Every cover with this path gets the id, then the same list instance is posted again.
        val currentList = covers.value ?: arrayListOf()
        currentList.forEach {
            if (null != it && it.localPath == localPath) {
                it.taskId = taskId
            }
        }
        covers.postValue(currentList)
    }

    private fun uploadNextPending() {
        if (PatchProxy.applyVoid(
                null,
                this,
                UserAlbumViewModel::class.java,
                "13"
            )
        )
            return
        // The uploading check keeps uploads serial; each callback calls this again to start the
        // next one.
        if (pendingPaths.isNotEmpty() && !uploader.uploading) {
            currentPath = pendingPaths[0]!!
            uploader.upload(
                currentPath,
                KSUploaderKitCommon.MediaType.Image,
                uploadCallback
            )
        }
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(
                null,
                this,
                UserAlbumViewModel::class.java,
                "14"
            )
        ) return
        super.onCleared()
        // Cancels any upload in progress once the ViewModel is cleared.
        uploader.cancel()
    }

    inner class AlbumUploadCallback : HSUpLoaderManager.UploadCallback {
        override fun onUploadSuccess(path: String, taskId: Long, avatar: String) {
            if (PatchProxy.isSupport(AlbumUploadCallback::class.java)
                && PatchProxy.applyVoidThreeRefs(
                    path, taskId, avatar, this, AlbumUploadCallback::class.java, "1"
                )
            ) {
                return
            }
            // On success the task id is kept in taskIdMap, so re-adding the same image reuses it
            // without a new upload.
            pendingPaths.remove(currentPath)
            taskIdMap[currentPath] = taskId.toString()
            updateCoverTaskId(currentPath, taskId.toString())
            uploadNextPending()
        }

        override fun onFail(code: Int, msg: String) {
            if (PatchProxy.isSupport(AlbumUploadCallback::class.java)
                && PatchProxy.applyVoidTwoRefs(code, msg, this, AlbumUploadCallback::class.java, "2")
            ) {
                return
            }
            // Removing the key lets a later addImage of the same image queue it again; the error
            // marker makes saveImages skip this cover until retryCover requeues it.
            pendingPaths.remove(currentPath)
            taskIdMap.remove(currentPath)
            updateCoverTaskId(currentPath, UrlManifest.ERROR_TASK_ID)
            uploadNextPending()
        }
    }
}
