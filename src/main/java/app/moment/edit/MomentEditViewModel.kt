/*
 * Builds the state behind a moment-editing screen: a list of images, topic suggestions, and game
 * tags, each exposed as LiveData for the UI to observe. Added images are queued in imagePaths, and
 * uploadNext feeds them to the shared upload controller one at a time. The listener registered in
 * init moves the head of the queue into taskIdMap and uploadResults, then starts the next upload.
 * Topic search pages through results with a server cursor, and game tags arrive either from a
 * network request or from a KRN event that rewrites the current tag list.
 */
package app.moment.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import app.digest.HashUtils
import app.image.ImageCompressor
import app.service.api.NetworkClient
import app.task3.CacheDirs
import app.upload2.UploadController
import app.upload2.UploadListener
import app.util6.RxUtils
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
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import krn.event.KrnEventBus
import app.locator.ServiceLocator

class MomentEditViewModel : ViewModel() {

    private var disposable: Disposable? = null

    /**
     * Rebuilds the tag list from a KRN event and reposts the existing GameTagInfo, so other fields
     * of that object are kept.
     */
    private val tagListener: KrnEventListener = object : KrnEventListener {
        override fun onReceiveInMainThread(params: MutableMap<String, Any>?) {
            val items = params?.get("selectedArray")
            val array = if (items is List<*>) items else null
            val old = gameTagLiveData.value
            val gameTags = ArrayList<GameTag>()
            // selectedArray holds consecutive category/tag pairs
            for (i in 0..(array?.size ?: 0) - 2 step 2) {
                val gameTag = GameTag()
                gameTag.category = array?.get(i) as String?
                gameTag.tag = array?.get(i + 1) as String?
                gameTags.add(gameTag)
            }
            // If no GameTagInfo has been posted yet, the new tags are dropped and the value stays
            // null.
            old?.tags = gameTags
            gameTagLiveData.value = old
        }

    }

    val topicLiveData = MutableLiveData<TopicSuggestResponse>()
    val gameTagLiveData = MutableLiveData<GameTagInfo>()
    val loadingLiveData = MutableLiveData(false)
    val imagesLiveData = MutableLiveData<MutableList<ImageBean>>()

    /**
     * FIFO queue of local paths still waiting to upload. Index 0 is the next path taken by
     * uploadNext.
     */
    private val imagePaths = CopyOnWriteArrayList<String>()
    private val uploader: UploadController = ServiceLocator.get<AppFeatureApi>().videoUploader
    /**
     * Maps an upload task id to the key returned by the uploader, with an empty string when no key
     * was returned.
     */
    private val uploadResults = mutableMapOf<String, String>()
    /**
     * Per local path, an empty string means the path is queued or uploading, and a non-empty value
     * is the finished task id. A path missing from the map has not been seen yet.
     */
    val taskIdMap = ConcurrentHashMap<String, String>()

    /**
     * Path of the upload in flight. Both listener callbacks use it, so it must be set before each
     * upload starts.
     */
    private var currentPath = ""
    var searchWord = ""
        private set

    /**
     * Paging cursor for topic suggestions. An empty string starts from the first page, and "-1"
     * stops searchTopics until resetCursor is called.
     */
    private var cursor = ""

    companion object {
        const val EDIT_EVENT_KEY = "hisense_rn_finished_play_infomation_editing"

        private fun handleSuggestResponse(
            topicType: Int, loadMore: Boolean, vm: MomentEditViewModel,
            it: TopicSuggestResponse
        ) {
            it.topicType = topicType
            it.loadMore = loadMore
            // A missing nextCursor resets paging to the start rather than ending it.
            vm.cursor = it.nextCursor ?: ""
            vm.topicLiveData.value = it
        }

        private fun handleSuggestError(it: Throwable) {
            ToastUtil.showToast("网络请求异常请稍后再试")
        }

        private fun handleTagInfo(vm: MomentEditViewModel, it: GameTagInfo) {
            vm.gameTagLiveData.value = it
        }

        private fun handleTagInfoError(vm: MomentEditViewModel, it: Throwable) {
            vm.gameTagLiveData.value = null
        }
    }

    /**
     * Registers for the tag event that onCleared unregisters, then unpauses the uploader and
     * installs the listener that drives the upload queue.
     */
    init {
        KrnEventBus.getInstance().addListener(EDIT_EVENT_KEY, tagListener)
        uploader.isPaused = false
        uploader.startUpload("moment_edit")
        uploader.setListener(object : UploadListener {
            // Stores the task id under the current path, mirrors it onto matching ImageBeans and
            // records the key, then continues with the next queued path.
            override fun onUploadResult(path: String?, taskId: Long, key: String?) {
                imagePaths.remove(currentPath)
                taskIdMap[currentPath] = taskId.toString()
                setImageTaskId(currentPath, taskId.toString())
                uploadResults[taskId.toString()] = key ?: ""
                uploadNext()
            }

            // Drops the current path from tracking and marks its images with task id "-1".
            override fun onUploadFinished() {
                imagePaths.remove(currentPath)
                taskIdMap.remove(currentPath)
                setImageTaskId(currentPath, "-1")
                uploadNext()
            }

        })
    }

    fun addImage(imagePath: String) {
        val images = imagesLiveData.value ?: arrayListOf()
        val newImage = ImageBean()
        newImage.localPath = imagePath
        newImage.mType = 2
        // A new path is queued with an empty id. A path that already has a task id reuses it
        // without uploading again. A path that is still pending is only added to the list.
        if (!taskIdMap.containsKey(imagePath)) {
            imagePaths.add(imagePath)
            taskIdMap[imagePath] = ""
        } else if (!taskIdMap[imagePath].isNullOrEmpty()) newImage.taskId = taskIdMap[imagePath]
        images.add(newImage)
        imagesLiveData.value = images
        uploadNext()
    }

    /**
     * The hash of the source path makes the name stable, so choosing the same gallery file twice
     * gives the same compressed path and is deduplicated by taskIdMap.
     */
    fun getCompressedPath(path: String) =
        "${CacheDirs.getCacheDir().absolutePath}/moment_compressed_${HashUtils.safeMd5Hex(path)}.jpg"

    fun getUploadResult(taskId: String?): String = uploadResults[taskId] ?: ""

    fun searchTopics(
        word: String,
        activity: BaseActivity,
        state: Int,
        isLoadMore: Boolean = false
    ) {
        // Searches are skipped while the cursor is "-1", even when the word changes.
        if (cursor == "-1") return
        searchWord = word
        val map = mutableMapOf<String, String>()
        // Cancels any earlier suggestion request, so only the latest search posts a result.
        RxUtils.disposeQuietly(disposable)

        map.clear()
        map["query"] = word
        map["suggestScene"] = state.toString()
        map["cursor"] = cursor
        disposable = NetworkClient.getInstance().apiService.getSuggestTopicList(map)
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleSuggestResponse(state, isLoadMore, this, it) },
                { handleSuggestError(it) }
            )
    }

    fun isImagePathsEmpty() = imagePaths.size == 0

    fun resetCursor() {
        cursor = ""
    }

    fun requestGameTagInfo(content: String, activity: BaseActivity) {
        val map = mutableMapOf<String, String>()
        map.clear()
        map["content"] = content
        NetworkClient.getInstance().apiService.getGameTagInfo(map)
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleTagInfo(this, it) },
                { handleTagInfoError(this, it) }
            )
    }

    /**
     * Clears the image's task id and puts its path at the end of the queue so that it is uploaded
     * again.
     */
    fun resetImageTask(newImage: ImageBean) {
        if (newImage.localPath.isNullOrEmpty()) return
        imagePaths.remove(newImage.localPath)
        taskIdMap.remove(newImage.localPath)
        newImage.taskId = ""
        imagePaths.add(newImage.localPath)
        taskIdMap[newImage.localPath!!] = ""
        uploadNext()
    }

    /**
     * Reorders the backing list in place without posting a new value.
     */
    fun moveImage(srcPosition: Int, targetPosition: Int) {
        val items = imagesLiveData.value
        val removed = items?.removeAt(srcPosition)
        removed?.let { imagesLiveData.value?.add(targetPosition, it) }
    }

    /**
     * Throws IndexOutOfBoundsException for an invalid position. Otherwise the removed image's path
     * is also dropped from the upload queue.
     */
    fun removeImageAt(position: Int) {
        val images = imagesLiveData.value ?: return
        val removed = images.removeAt(position)
        imagePaths.remove(removed.localPath)
        taskIdMap.remove(removed.localPath)
        imagesLiveData.value = images
    }

    /**
     * Untracking happens before the null check, so the path leaves the queue even when no image
     * list exists.
     */
    fun removeImage(image: ImageBean) {
        imagePaths.remove(image.localPath)
        taskIdMap.remove(image.localPath)
        val images = imagesLiveData.value ?: return
        images.remove(image)
        imagesLiveData.value = images
    }

    /**
     * Each media item is compressed to its cache path, and the compressed file, not the original,
     * is what gets queued and shown. The list is posted once after the loop.
     */
    fun addGalleryMedia(it: ArrayList<BaseGalleryMedia>?) {
        val images = imagesLiveData.value ?: arrayListOf()
        it?.forEach { context ->
            val compressed = getCompressedPath(context.path)
            ImageCompressor.compress(context.path, compressed, 1512)
            val newImage = ImageBean()
            newImage.localPath = compressed
            newImage.mType = 2
            if (!taskIdMap.containsKey(compressed)) {
                imagePaths.add(compressed)
                taskIdMap[compressed] = ""
            } else if (!taskIdMap[compressed].isNullOrEmpty()) newImage.taskId = taskIdMap[compressed]
            images.add(newImage)
        }
        imagesLiveData.value = images
        uploadNext()
    }

    /**
     * Unregisters the KRN listener so that the event bus no longer holds this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        KrnEventBus.getInstance().removeListener(EDIT_EVENT_KEY, tagListener)
    }

    /**
     * Updates every image with the given path, since duplicates share one upload, then reposts the
     * list.
     */
    private fun setImageTaskId(localPath: String, taskId: String) {
        val images = imagesLiveData.value ?: arrayListOf()
        images.forEach {
            if (it.localPath == localPath) it.taskId = taskId
        }
        imagesLiveData.value = images
    }

    /**
     * Starts nothing while an upload is running. The listener calls this again when that upload
     * ends, which keeps uploads one at a time.
     */
    private fun uploadNext() {
        if (imagePaths.isEmpty() || uploader.isUploading()) return
        currentPath = imagePaths[0]
        uploader.startUpload(currentPath)
    }

}
