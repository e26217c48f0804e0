/*
 * Holds the draft of a moment post (text, an audio clip or an image, and a type) and publishes it
 * either to the feed or as a chat card. publish() chooses a path by momentType: image types
 * compress and upload the picture, audio types upload an m4a (encoding it from wav first when
 * needed), and type 4 sends text alone. Each upload callback stores the returned task id and url
 * in the fields and then calls submitPost, which sends the request and reports the outcome through
 * uploadStatus. A stored image url lets a later publish skip uploading the picture again.
 * refreshLyric2 separately replaces resultText with text from the server.
 */
package app.player

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.digest.HashUtils
import image.ImageCompressor
import app.network3.ErrorManager
import app.task3.CacheDirs
import app.transfer.FileUploadManager
import app.util8.ThreadUtils2
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.cynozo.data.CynoZoApiService
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfo
import com.kwai.incubation.audioengine.audioencoder.WavEncodeTask
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.HashMap

class CynoZoPublishViewModel : ViewModel() {

    var text = ""
    var audioPath = ""
    var audioUrl = ""
    var audioDurationMs = 0L
    /**
     * Task id returned by the uploader; it stays 0 until an upload is prepared, and resetAudio
     * sets it back to 0.
     */
    var audioTaskId = 0L
    var imagePath = ""
    var imageUrl = ""
    var imageTaskId = 0L
    /**
     * Chooses between the feed publish request and the chat card request in submitPost;
     * chatTargetUid is sent only when this is false.
     */
    var publishToFeed = true
    var chatTargetUid = ""
    /**
     * -1 means no type has been chosen, and publish() fails at once. Types 1 and 2 take the audio
     * path, 3 and 5 the image path, and 4 posts text alone. Any other value reaches the end of
     * publish() without posting a status.
     */
    var momentType = -1
    var playPosition = 0L

    private val uploader = FileUploadManager()

    val uploadStatus = MutableLiveData<Int>() //-1 失败， 1 成功
    val resultText = MutableLiveData<String>()
    /**
     * Only a successful chat card request fills this; publish() clears it first so that a reader
     * never sees content from an earlier send.
     */
    var sentContent: String? = ""
    var feedInfo: CynoZoFeedInfo? = null


    fun publish() {
        sentContent = ""
        when (momentType) {
            -1 -> {
                uploadStatus.postValue(-1)
                return
            }
            // Audio types only check here that a clip exists. The upload itself runs after the
            // when block, which this branch falls out of.
            2, 1 -> {
                if (!TextUtils.isEmpty(audioPath) || !TextUtils.isEmpty(audioUrl)) {

                } else {
                    uploadStatus.postValue(-1)
                    return
                }
            }
            3, 5 -> {
                // A non-empty url means the picture was already uploaded, so only the post is sent
                // again, with the stored task id.
                if (TextUtils.isEmpty(imageUrl)) {
                    val f = File(imagePath)

                    if (f.exists()) {
                        // The compressed copy is kept in the cache dir under the MD5 of the source
                        // path. The same picture therefore maps to the same file, and an earlier
                        // compression is reused.
                        val compressPath = getCompressedImagePath(imagePath)
                        if (File(compressPath).exists()) {
                            uploader.bizId = "palimage"
                            uploader.uploadFile(
                                compressPath,
                                KSUploaderKitCommon.MediaType.Image,
                                object : FileUploadManager.UploadCallback {
                                    override fun onTaskPrepared(path: String, taskId: Long, url: String) {
                                        imageTaskId = taskId
                                        imageUrl = url
                                        submitPost(imageTaskId = imageTaskId)
                                    }

                                    override fun onFail(ret: Int, msg: String) {
                                        ToastUtil.showToast("上传失败，请稍后再试")
                                        uploadStatus.postValue(-1)
                                    }
                                }
                            )
                        } else {
                            // Compresses into compressPath (passing 1512) and then uploads it the
                            // same way as the branch above.
                            ImageCompressor.compress(imagePath, compressPath, 1512)
                            uploader.bizId = "palimage"
                            uploader.uploadFile(
                                compressPath,
                                KSUploaderKitCommon.MediaType.Image,
                                object : FileUploadManager.UploadCallback {
                                    override fun onTaskPrepared(path: String, taskId: Long, url: String) {
                                        imageTaskId = taskId
                                        imageUrl = url
                                        submitPost(imageTaskId = imageTaskId)
                                    }

                                    override fun onFail(ret: Int, msg: String) {
                                        ToastUtil.showToast("上传失败，请稍后再试")
                                        uploadStatus.postValue(-1)
                                    }
                                }
                            )
                        }
                    } else {
                        ToastUtil.showToast("文件不存在，请重新选择图片")
                        uploadStatus.postValue(-1)
                        return
                    }
                } else {
                    submitPost(imageTaskId = imageTaskId)
                }
                // Image types end here; the upload callbacks finish the work asynchronously.
                return
            }
            4 -> {
                // Text-only type: submitPost sets all three ids to -1.
                submitPost()
                return
            }
        }

        if (momentType == 2 || momentType == 1) {
            if (!TextUtils.isEmpty(audioPath)) {
                // Example: /cache/rec.wav becomes /cache/rec.m4a. A path without .wav comes back
                // unchanged, so that file itself is what gets checked and uploaded.
                val m4aPath = toM4aPath(audioPath)
                val m4aDest = File(m4aPath)
                val wavDest = File(audioPath)
                // An existing m4a is uploaded as it is; the wav is encoded only when no m4a exists
                // yet.
                if (m4aDest.exists()) {
                    uploader.bizId = "palaudio"
                    uploader.uploadFile(m4aPath, KSUploaderKitCommon.MediaType.File, object : FileUploadManager.UploadCallback {
                        override fun onTaskPrepared(path: String, taskId: Long, url: String) {
                            audioTaskId = taskId
                            audioUrl = url
                            submitPost(audioTaskId, audioDurationMs)
                        }

                        override fun onFail(ret: Int, msg: String) {
                            ToastUtil.showToast("上传失败，请稍后再试")
                            uploadStatus.postValue(-1)
                        }
                    })
                } else if (wavDest.exists()) {
                    // Encode the wav to m4a first, then upload the result
                    ThreadUtils2.execute {
                        encodeAndUpload(m4aPath)
                    }
                } else {
                    ToastUtil.showToast("上传失败，请稍后再试")
                    uploadStatus.postValue(-1)
                }
            } else {
                // With no local path only audioUrl was set, so the post goes out with the stored
                // audioTaskId and no new upload.
                submitPost(audioTaskId, audioDurationMs)
            }
        }
    }

    /**
     * Encodes audioPath into m4aPath. Once encoding completes, it uploads the result with the same
     * callbacks as the direct m4a upload in publish.
     */
    private fun encodeAndUpload(m4aPath: String) {
        val encoder = WavEncodeTask()
        encoder.start(audioPath, m4aPath, "", object : WavEncodeTask.EncodeListener {
            override fun onProgress(progress: Int) {}

            override fun onCompletion() {
                // The encoder is stopped before the upload begins.
                encoder.stop()
                uploader.bizId = "palaudio"
                uploader.uploadFile(m4aPath, KSUploaderKitCommon.MediaType.File, object : FileUploadManager.UploadCallback {
                    override fun onTaskPrepared(path: String, taskId: Long, url: String) {
                        audioTaskId = taskId
                        audioUrl = url
                        submitPost(audioTaskId, audioDurationMs)
                    }

                    override fun onFail(ret: Int, msg: String) {
                        ToastUtil.showToast("上传失败，请稍后再试")
                        uploadStatus.postValue(-1)
                    }
                })
            }

            override fun onError(code: Int) {
                // Deleting the partial output keeps the exists check in publish from uploading a
                // broken m4a on the next attempt.
                File(m4aPath).delete()
                ToastUtil.showToast("上传失败，请稍后再试")
                uploadStatus.postValue(-1)
            }
        })
    }

    /**
     * The parameters shadow the fields of the same names, so only what the caller passes is sent,
     * and any null becomes -1. Image posts pass only imageTaskId, so their audio fields go out as
     * -1.
     */
    fun submitPost(audioTaskId: Long? = null, audioDurationMs: Long? = null, imageTaskId: Long? = null) {
        val map = HashMap<String, String>()

        map["audioTaskId"] = audioTaskId?.toString() ?: "-1"
        map["durationMs"] = audioDurationMs?.toString() ?: "-1"
        map["imageTaskId"] = imageTaskId?.toString() ?: "-1"
        map["text"] = text
        map["type"] = momentType.toString()

        if (publishToFeed) {
            CynoZoApiService.apiService.palDetailPublish(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    uploadStatus.postValue(1)
                    ToastUtil.showToast("发布成功")
                }, { e ->
                    uploadStatus.postValue(-1)
                    ErrorManager.handleError(e)
                })
        } else {
            // chatTargetUid is added only for the chat card request.
            map["chatTargetUid"] = chatTargetUid
            CynoZoApiService.apiService.buildImCard(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The response body is kept in sentContent for the caller to read once
                    // uploadStatus turns 1.
                    sentContent = it
                    uploadStatus.postValue(1)
                    ToastUtil.showToast("发送成功")
                }, { e ->
                    uploadStatus.postValue(-1)
                    ErrorManager.handleError(e)
                })
        }
    }

    fun refreshLyric2() {
        // Sends the current lyric text, or an empty string when resultText has no value yet.
        val text = resultText.value ?: ""
        CynoZoApiService.apiService.refreshLyric(momentType.toString(), text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                resultText.postValue(it.lyric ?: "")
            }, { e ->
                resultText.postValue(text)
                ErrorManager.handleError(e)
            })
    }

    fun cancelUpload() {
        uploader.cancel()
    }

    /** The sing page drops its content with its view: the pending upload, the text and the clip. */
    fun clearData() {
        // Only the audio fields and the text are cleared here; the image fields stay until
        // resetImage is called.
        cancelUpload()
        text = ""
        resetAudio()
    }

    fun isMediaValid(): Boolean {
        when (momentType) {
            3, 5 -> {
                // Only image types need media: either a local path or an uploaded url is enough to
                // pass.
                if (imagePath.isEmpty() && imageUrl.isEmpty()) {
                    return false
                }
            }
        }
        return true
    }

    fun resetAudio() {
        audioUrl = ""
        audioTaskId = 0L
        audioPath = ""
        audioDurationMs = 0L
    }

    fun resetImage() {
        imagePath = ""
        imageUrl = ""
        imageTaskId = 0L
    }

    private fun getCompressedImagePath(imagePath: String): String {
        return "${CacheDirs.getCacheDir().absolutePath}/moment_compressed_${HashUtils.safeMd5Hex(imagePath)}.jpg"
    }

    private fun toM4aPath(inputPath: String): String {
        return inputPath.replace(".wav", ".m4a")
    }

    fun getAudioSource(): String {
        // A local path takes priority over the uploaded url.
        return if (TextUtils.isEmpty(this.audioPath)) {
            this.audioUrl
        } else {
            this.audioPath
        }
    }
}
