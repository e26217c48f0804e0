/*
 * Manages a custom room background image: showing the room's current custom image, compressing and
 * uploading a picked local image, and saving the upload's task id to the room. imageData holds the
 * one shared ImageBean. selectLocalImage or applyLocalImage set localPath and start an upload. The
 * uploader's listener then writes the resulting task id back into that bean through updateImage.
 * save sends whatever task id the bean holds at that moment.
 */
package com.kwai.hisense.live.module.room.more.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.more.model.ImageBean
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.digest.HashUtils
import image.ImageCompressor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import locator.ServiceLocator
import report.ErrorReporter
import storage.StorageDirs
import upload.ImageUploader
import upload.UploadListener

class RoomBgSettingViewModel : ViewModel() {
    val imageData = MutableLiveData<ImageBean?>()

    private val uploader: ImageUploader =
        ServiceLocator.get(ErrorReporter::class.java).createImageUploader()

    /**
     * Path of the file most recently handed to the uploader; uploadImage always uploads this
     * value, so it has to be set before each upload.
     */
    private var localPath = ""

    private val disposables = CompositeDisposable()

    init {
        uploader.setCompressEnabled(false)
        uploader.setBizType("roombackground")
        uploader.setListener(object : UploadListener {
            // A successful upload stores taskId as decimal text, for example 42 becomes "42", and
            // resets url to empty; a failed one stores "-1".
            override fun onSuccess(info: String?, taskId: Long, key: String?) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(info, taskId, key, this, javaClass, "1")) {
                    return
                }

                updateImage(localPath, "", taskId.toString())
            }

            override fun onFailure() {
                if (PatchProxy.applyVoid(null, this, javaClass, "2")) {
                    return
                }

                updateImage(localPath, "", "-1")
            }
        })
    }

    fun clearImage() {
        if (PatchProxy.applyVoid(null, this, RoomBgSettingViewModel::class.java, "3")) {
            return
        }

        imageData.postValue(null)
    }

    /**
     * Builds the target file path in the image cache directory: moment_compressed_, then
     * HashUtils.hash of the source uri, then .jpg.
     */
    private fun buildCompressedPath(uri: String): String {
        val result = PatchProxy.applyOneRefs(uri, this, RoomBgSettingViewModel::class.java, "6")
        return if (result != PatchProxyResult::class.java) result as String else "${StorageDirs.imageCacheDir().absolutePath}/moment_compressed_${HashUtils.hash(uri)}.jpg"
    }

    fun loadFromRoom() {
        if (PatchProxy.applyVoid(null, this, RoomBgSettingViewModel::class.java, "4")) {
            return
        }

        // A room image is shown only if it is flagged custom and has a non-empty roomImage.
        // Missing room info or feedImage, a false or null flag, or an empty url all post null.
        val feedImage = IxreNixManager.getInstance().roomInfo?.feedImage
        if (feedImage != null && feedImage.customRoomImage == true && !feedImage.roomImage.isNullOrEmpty()) {
            val bean = ImageBean().apply {
                url = feedImage.roomImage
            }
            imageData.postValue(bean)
        } else {
            imageData.postValue(null)
        }
    }

    fun applyLocalImage(bean: ImageBean) {
        if (PatchProxy.applyVoidOneRefs(bean, this, RoomBgSettingViewModel::class.java, "1")) {
            return
        }

        // A null or empty localPath starts no upload. This bean is never posted, so the upload
        // result lands on whatever bean imageData already holds.
        bean.localPath?.let {
            if (it.isEmpty()) {
                return
            }

            bean.taskId = ""
            localPath = bean.localPath ?: ""

            uploadImage()
        }
    }

    fun save(action: (isSuccess: Boolean, roomImage: String?) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(action, this, RoomBgSettingViewModel::class.java, "9")) {
            return
        }

        val params = HashMap<String, Any>().apply {
            put("roomId", IxreNixManager.getInstance().roomId)
            // With no image in imageData, the task id sent is "0".
            put("taskId", imageData.value?.taskId ?: "0")
        }

        disposables.add(IxreNixDataClient.dataClient.updateRoomBackground(
            params
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer {
                // The response's feedImage replaces the cached room info, so later loadFromRoom
                // calls see the saved background.
                IxreNixManager.getInstance().roomInfo?.feedImage = it.feedImage
                action.invoke(true, it.feedImage?.roomImage)
            }, Consumer {
                // On failure the callback gets false and an empty string, and the error goes to
                // the ErrorReporter if the locator finds one.
                action.invoke(false, "")
                val errorReportService: ErrorReporter? = ServiceLocator.find(ErrorReporter::class.java).get()
                errorReportService?.report(it)
            }
        ))
    }

    fun selectLocalImage(path: String?) {
        if (PatchProxy.applyVoidOneRefs(path, this, RoomBgSettingViewModel::class.java, "5")) {
            return
        }

        if (path.isNullOrEmpty()) {
            return
        }

        // The picked file is compressed into the cache path first; both the new bean and localPath
        // point at that copy, so the copy is what gets uploaded.
        val target = buildCompressedPath(path)

        ImageCompressor.compress(path, target, 1512)

        val bean = ImageBean().apply {
            localPath = target
            mType = 2
        }
        localPath = target
        imageData.postValue(bean)
        uploadImage()
    }

    private fun updateImage(path: String, url: String, taskId: String) {
        if (PatchProxy.applyVoidThreeRefs(path, url, taskId, this, RoomBgSettingViewModel::class.java, "7")) {
            return
        }

        // If the state was cleared to null, the result is dropped. Otherwise the existing bean is
        // changed in place and posted again so observers are notified.
        val oldBean = imageData.value ?: return
        oldBean.run {
            this.taskId = taskId
            this.url = url
            imageData.postValue(oldBean)
        }
    }

    private fun uploadImage() {
        if (PatchProxy.applyVoid(null, this, RoomBgSettingViewModel::class.java, "8")) {
            return
        }
        uploader.upload(localPath)
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, RoomBgSettingViewModel::class.java, "10")) {
            return
        }
        disposables.clear()
        super.onCleared()
    }
}
