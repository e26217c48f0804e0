/*
 * Holds the state of a moment editing screen: the picked images and their upload progress, paged
 * topic suggestions, and game tag info. addImages compresses each picked image to a cache path,
 * queues the path in pendingPaths and taskIdMap with an empty task id, then calls uploadNext,
 * which starts the head of the queue only when the uploader is idle. Each upload callback records
 * the result, removes the path and calls uploadNext again, so the queue drains one image at a time
 * through the shared currentPath. Game tag info comes from parseTopicGameInfo or from an RN event
 * whose listener is registered in init and unregistered in onCleared.
 */
package com.kwai.sun.hisense.ui.moment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.krn.container.KrnEventListener
import com.zalmevik.feature.apis.cynozo.model.TopicSuggestResponse
import com.zalmevik.framework.common.model.image.ImageBean
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.ui.moment.model.GameTag
import com.kwai.sun.hisense.ui.moment.model.GameTagInfo
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import api.ApiClient

import compress.ImageCompressor

import digest.DigestUtil

import event.KrnEventManager

import reporter.ErrorReporter

import rxutil.RxUtil

import service.ServiceLocator

import storage.FileStorage

import upload.ImageUploader
import upload.UploadCallback

class MomentEditNewViewModel : ViewModel() {
    companion object {
        const val EVENT_NAME = "hisense_rn_finished_play_infomation_editing"
    }

    private var suggestDisposable: Disposable? = null
    /**
     * Rebuilds the tags of the current GameTagInfo from the event's selectedArray, read as
     * alternating category and tag entries.
     */
    private val gameTagListener = object : KrnEventListener() {
        override fun onReceiveInMainThread(data: MutableMap<String, Any>?) {
            // selectedArray 中按 category、tag 两两成对
            val selectedArray: List<String?>? = data?.get("selectedArray") as? List<String?>
            val gameTagInfo = gameTagInfoLiveData.value
            val tags: MutableList<GameTag> = mutableListOf()
            // Example: size 5 gives the range 0..3 step 2, so i is 0 and 2, the pairs are (0,1)
            // and (2,3), and the odd last entry is ignored; a null array or a size below 2 gives
            // an empty range and an empty tag list.
            for (i in 0..((selectedArray?.size ?: 0) - 2) step 2) {
                tags.add(GameTag().apply {
                    category = selectedArray?.get(i)
                    tag = selectedArray?.get(i + 1)
                })
            }
            // When no GameTagInfo is loaded, the value stays null and observers receive null
            // again.
            gameTagInfo?.tags = tags
            gameTagInfoLiveData.value = gameTagInfo
        }
    }

    val topicSuggestLiveData = MutableLiveData<TopicSuggestResponse>()
    val gameTagInfoLiveData = MutableLiveData<GameTagInfo?>()
    val stateLiveData = MutableLiveData<Boolean>(false)

    val imageListLiveData = MutableLiveData<MutableList<ImageBean>>()

    /**
     * Local paths waiting to upload; index 0 is always the next one sent.
     */
    private val pendingPaths = CopyOnWriteArrayList<String>()

    val uploader: ImageUploader = ServiceLocator.get(ErrorReporter::class.java).createUploader()

    private val textMap: MutableMap<String?, String?> = mutableMapOf()

    // key是本地路径, value是taskId
    val taskIdMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * Path of the upload in flight; both callbacks use this field instead of their path argument,
     * so it must not change until a callback runs.
     */
    private var currentPath: String = ""

    var searchWord = ""
        private set

    private var cursor = ""

    init {
        KrnEventManager.register(EVENT_NAME, gameTagListener)
        uploader.setCompressEnabled(false)
        uploader.setScene("moment_edit")
        uploader.setCallback(object : UploadCallback {
            // Stores the task id in the map and on the matching beans, keeps the returned text
            // under that id for getTextFor, then starts the next upload.
            override fun onSuccess(path: String?, taskId: Long, text: String?) {
                // 上传成功
                pendingPaths.remove(currentPath)
                taskIdMap[currentPath] = taskId.toString()
                updateTaskId(currentPath, taskId.toString())
                textMap[taskId.toString()] = text
                uploadNext()
            }

            // Marks matching beans with "-1" and drops the path from the map, so the image can be
            // queued again by retryUpload or by adding it again.
            override fun onFailure() {
                // 上传失败
                pendingPaths.remove(currentPath)
                taskIdMap.remove(currentPath)
                updateTaskId(currentPath, "-1")
                uploadNext()
            }
        })
    }

    fun getTextFor(taskId: String?): String {
        return textMap[taskId] ?: ""
    }

    fun setCursor(value: String) {
        cursor = value
    }

    fun requestSugList(word: String, activity: BaseActivity, suggestScene: Int, isLoadMore: Boolean = false) {
        // A cursor of "-1" means there are no more pages, so requests stop until resetCursor or
        // setCursor changes it.
        if (cursor == "-1") {
            return
        }
        searchWord = word
        val args = mutableMapOf<String, String>()
        // Cancels the previous request so that a slower, older response cannot overwrite a newer
        // search.
        RxUtil.dispose(suggestDisposable)
        args.clear()
        args["query"] = word
        args["suggestScene"] = suggestScene.toString()
        args["cursor"] = cursor
        suggestDisposable = ApiClient.get().apiService.getSuggestTopicList(args)
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    response.topicType = suggestScene
                    response.isLoadMore = isLoadMore
                    // A missing nextCursor becomes "", so the next request starts from the first
                    // page.
                    cursor = response.nextCursor ?: ""
                    topicSuggestLiveData.value = response
                }
            ) {
                ToastUtil.showToast("\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38\u8bf7\u7a0d\u540e\u518d\u8bd5")
            }
    }

    fun isPendingEmpty(): Boolean {
        return pendingPaths.size == 0
    }

    fun resetCursor() {
        cursor = ""
    }

    fun parseTopicGameInfo(content: String, activity: BaseActivity) {
        val args = mutableMapOf<String, String>()
        args.clear()
        args["content"] = content
        ApiClient.get().apiService.getTopicGameInfo(args)
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    gameTagInfoLiveData.value = response
                }
            ) {
                gameTagInfoLiveData.value = null
            }
    }

    /**
     * Removes the path and then adds it again at the tail, with an empty id in the map and on the
     * bean, so it uploads after any images already queued.
     */
    fun retryUpload(bean: ImageBean) {
        if (bean.localPath.isNullOrEmpty()) {
            return
        }
        pendingPaths.remove(bean.localPath)
        taskIdMap.remove(bean.localPath)
        bean.taskId = ""
        pendingPaths.add(bean.localPath)
        taskIdMap[bean.localPath!!] = ""
        uploadNext()
    }

    fun moveImage(from: Int, to: Int) {
        val list = imageListLiveData.value
        // The value of to is an index into the list after the removal; an index out of range
        // throws.
        list?.removeAt(from)?.let { beanToDelete ->
            imageListLiveData.value?.add(to, beanToDelete)
        }
    }

    fun removeImageAt(position: Int) {
        val images = imageListLiveData.value ?: return
        val remove = images.removeAt(position)
        // Removes the path from the queue and the map as well, so it is not uploaded later.
        pendingPaths.remove(remove.localPath)
        taskIdMap.remove(remove.localPath)
        imageListLiveData.value = images
    }

    fun removeImage(bean: ImageBean) {
        pendingPaths.remove(bean.localPath)
        taskIdMap.remove(bean.localPath)
        imageListLiveData.value = imageListLiveData.value?.apply {
            remove(bean)
        } ?: return
    }

    /**
     * Same source paths give the same compressed path. If the map already holds "123" for it, the
     * bean gets id 123 with no upload; if it holds "", the bean is added without an id and the
     * path is not queued twice.
     */
    fun addImages(newImages: ArrayList<BaseGalleryMedia>?) {
        val images = imageListLiveData.value ?: mutableListOf()
        newImages?.forEach { media ->
            val compressPath = buildCompressedPath(media.path)
            ImageCompressor.compress(media.path, compressPath, 1512)
            val imageBean = ImageBean().apply {
                localPath = compressPath
                mType = 2
            }
            if (!taskIdMap.containsKey(compressPath)) {
                pendingPaths.add(compressPath)
                taskIdMap[compressPath] = ""
            } else if (!taskIdMap[compressPath].isNullOrEmpty()) {
                imageBean.taskId = taskIdMap[compressPath]
            }
            images.add(imageBean)
        }
        imageListLiveData.value = images
        uploadNext()
    }

    /**
     * Every bean with a matching path gets the id, and reassigning the value notifies observers.
     */
    fun updateTaskId(localPath: String?, taskId: String) {
        val list = imageListLiveData.value ?: mutableListOf()
        list.forEach {
            if (it.localPath == localPath) {
                it.taskId = taskId
            }
        }
        imageListLiveData.value = list
    }

    fun uploadNext() {
        // The isUploading check, together with the callbacks calling this again, keeps exactly one
        // upload running while the queue is not empty.
        if (pendingPaths.isNotEmpty() && !uploader.isUploading) {
            currentPath = pendingPaths[0]
            uploader.upload(currentPath)
        }
    }

    fun buildCompressedPath(originalPath: String): String {
        // The file name comes from a digest of the original path, so the same source always maps
        // to the same cache file.
        return "${FileStorage.getCacheDir().absolutePath}/moment_compressed_${DigestUtil.digest(originalPath)}.jpg"
    }

    override fun onCleared() {
        super.onCleared()
        KrnEventManager.unregister(EVENT_NAME, gameTagListener)
    }
}
