/*
 * Holds the room background image the user picks and reports it to observers through
 * imageLiveData. On creation it unpauses the upload controller, starts it under a fixed tag and
 * registers a listener whose callbacks write a task id into the currently posted bean through
 * updateImage. Selecting a local image compresses it into a cache file named from an MD5 of the
 * source path, posts a bean for it and cancels any upload keyed by that path. requestImageTask
 * sends the posted bean's taskId with the room id and copies the returned feed image into the
 * shared room info. onCleared swaps in a listener that does nothing, so late upload callbacks no
 * longer reach this object.
 */
package app.live.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.more.model.ImageBean
import app.bridge6.AppFeatureApi
import app.task3.CacheDirs
import app.digest.HashUtils
import app.upload2.UploadListener
import image.ImageCompressor
import service.ServiceLocator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import app.room.api2.ServiceRegistry

class RoomBackgroundViewModel : ViewModel() {

    val imageLiveData = MutableLiveData<ImageBean>()
    /**
     * Fetched once per ViewModel; the init block configures it and onCleared detaches its
     * listener.
     */
    private val backgroundManager = ServiceLocator.getService(AppFeatureApi::class.java).getUploadController()

    /**
     * Empty until onImageSelected or selectLocalImage sets it; both upload callbacks hand it to
     * updateImage.
     */
    private var localImagePath: String = ""

    init {
        backgroundManager.setPaused(false)
        backgroundManager.startUpload("roombackground")
        backgroundManager.setListener(object : UploadListener {
            override fun onUploadResult(localPath: String, remoteUrl: Long, publishId: String) {
                // On success the numeric remoteUrl, as text, becomes the bean's taskId, and its
                // url is set to an empty string.
                updateImage(localImagePath, "", remoteUrl.toString())
            }

            override fun onUploadFinished() {
                // On finish the taskId becomes "-1", which requestImageTask then sends in place of
                // its "0" fallback.
                updateImage(localImagePath, "", "-1")
            }
        })
    }

    fun clearImage() {
        imageLiveData.postValue(null)
    }

    /**
     * The same input path always maps to the same file name, so compressing the same source again
     * overwrites the earlier output.
     */
    fun getCompressedPath(inputPath: String): String {
        val directory: File = CacheDirs.getCacheDir()
        val outputName = "moment_compressed_" + HashUtils.safeMd5Hex(inputPath) + ".jpg"
        return directory.absolutePath + "/" + outputName
    }


    fun loadRoomImage() {
        val feedImage = IxreNixManager.getInstance().getRoomInfo()?.feedImage
        // The server image is shown only when customRoomImage is true and roomImage is non-empty;
        // in every other case null is posted, just as clearImage does.
        if (feedImage?.customRoomImage == true && !feedImage.roomImage.isNullOrEmpty()) {
            val imageBean = ImageBean()
            imageBean.url = feedImage.roomImage
            imageLiveData.postValue(imageBean)
            return
        }
        imageLiveData.postValue(null)
    }

    fun onImageSelected(bean: ImageBean) {
        if (bean.localPath.isNullOrEmpty()) return
        // Only the passed bean is changed here; nothing is posted to imageLiveData.
        bean.taskId = "";
        localImagePath = bean.localPath ?: ""

        saveLocalPath()
    }

    fun requestImageTask(action: (Boolean, String?) -> Unit) {
        val arg = hashMapOf<String, Any>()
        arg["roomId"] = IxreNixManager.getInstance().getRoomId()
        // Falls back to "0" when no bean is posted or its taskId is null.
        arg["taskId"] = imageLiveData.value?.taskId ?: "0"
        ServiceRegistry.getRoomService().updateRoomBackground(arg)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Storing the returned feedImage lets later loadRoomImage calls show the new
                    // background.
                    IxreNixManager.getInstance().getRoomInfo()?.apply {
                        feedImage = it.feedImage
                    }
                    action(true, it.feedImage?.roomImage)
                },
                {
                    // On failure the callback receives an empty string as the image before the
                    // error is shown.
                    action(false, "")
                    ServiceLocator.get(AppFeatureApi::class.java)
                        .showError(it)
                })
    }

    fun selectLocalImage(localPath: String?) {
        if (localPath.isNullOrEmpty()) return
        val compressedPath = getCompressedPath(localPath)
        // Compression runs on the calling thread and finishes before the bean is posted.
        ImageCompressor.compress(localPath, compressedPath, 1512)
        val imageBean = ImageBean()
        imageBean.localPath = compressedPath
        imageBean.mType = 2
        localImagePath = compressedPath
        imageLiveData.postValue(imageBean)
        saveLocalPath()
    }

    public override fun onCleared() {
        // With this listener in place, upload results can no longer call updateImage after the
        // ViewModel is cleared.
        backgroundManager.setListener(object : UploadListener {
            override fun onUploadResult(localPath: String, remoteUrl: Long, publishId: String) {}

            override fun onUploadFinished() {}
        })
        super.onCleared()
    }

    private fun updateImage(localPath: String, url: String, publishId: String) {
        // If no bean has been posted yet, the upload result is dropped.
        val imageBean = imageLiveData.value ?: return
        imageBean.taskId = publishId
        imageBean.url = url
        imageLiveData.postValue(imageBean)
    }

    private fun saveLocalPath() {
        backgroundManager.cancelUpload(localImagePath)
    }
}
