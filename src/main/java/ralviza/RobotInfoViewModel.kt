/*
 * Edits a robot's profile. loadRobotInfo reads the topic id, head and name from the launching
 * Intent. uploadRobotHead compresses and uploads a new head, and updateRobotInfo sends the topic
 * id, head task id and name to TorreNorApiService. headTaskId carries the upload result into that
 * request, so an update is refused while the uploader is busy.
 */
package ralviza

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.social.torrenor.data.TorreNorApiService
import com.zalmevik.features.social.torrenor.module.setting.model.MateInfo
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import app.digest.HashUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import app.transfer.FileUploadManager
import image.ImageCompressor
import app.network3.ErrorManager
import app.task3.CacheDirs

/**
 * headTaskId starts at "0", is set when an upload reports a prepared task and goes back to "0" when
 * an upload fails, so "0" is sent when no new head was uploaded.
 */
class RobotInfoViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * A single uploader is shared by every head upload, and its uploading flag gates
     * updateRobotInfo.
     */
    private val uploader = FileUploadManager()
    var topicId = ""
        private set
    var mateInfoLiveData = MutableLiveData<MateInfo>()
        private set
    private var headTaskId = "0"

    private fun compressedHeadPath(headUrl: String): String {
        // The name comes from HashUtils.safeMd5Hex of the source path, so the same source maps to
        // the same cached file and is not compressed again.
        return CacheDirs.getCacheDir().absolutePath + "/robot_info_compressed_${HashUtils.safeMd5Hex(headUrl)}.jpg"
    }

    fun uploadRobotHead(headUrl: String?) {
        // A null or empty path does nothing and leaves headTaskId unchanged.
        if (headUrl.isNullOrEmpty()) return
        val compressedPath = compressedHeadPath(headUrl)
        val compressedFile = File(compressedPath)
        if (compressedFile.exists()) {
            uploader.bizId = "robothead"
            uploader.uploadFile(compressedPath, KSUploaderKitCommon.MediaType.Image, object : FileUploadManager.UploadCallback {
                override fun onTaskPrepared(path: String, taskId: Long, url: String) {
                    // For example, task id 12345 is stored as "12345", the value updateRobotInfo
                    // later sends.
                    headTaskId = taskId.toString()
                }

                override fun onFail(errorCode: Int, msg: String) {
                    headTaskId = "0"
                    ToastUtil.showToast("\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
                }
            })
        } else {
            // No cached copy yet: compress the picture first, then upload it
            ImageCompressor.compress(headUrl, compressedPath, 1512)
            // This is the same upload as the cached branch, pointed at the path the compressor was
            // given as output.
            uploader.bizId = "robothead"
            uploader.uploadFile(compressedPath, KSUploaderKitCommon.MediaType.Image, object : FileUploadManager.UploadCallback {
                override fun onTaskPrepared(path: String, taskId: Long, url: String) {
                    headTaskId = taskId.toString()
                }

                override fun onFail(errorCode: Int, msg: String) {
                    headTaskId = "0"
                    ToastUtil.showToast("\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
                }
            })
        }
    }

    fun loadRobotInfo(intent: Intent?) {
        // A null intent or missing extra gives an empty topic id, which is still sent in updates.
        topicId = intent?.getStringExtra("topic_id").orEmpty()
        mateInfoLiveData.value = MateInfo().apply {
            robotHead = intent?.getStringExtra("robot_head_url")
            robotName = intent?.getStringExtra("robot_name")
        }
    }

    /**
     * block gets the returned User here or null from handleUpdateError, so callers see both
     * outcomes.
     */
    private fun onRobotInfoUpdated(block: (User?) -> Unit, userData: User) {
        ToastUtil.showToast("\u5df2\u66f4\u65b0TA\u7684\u89d2\u8272\u8bbe\u7f6e")
        block(userData)
    }

    private fun handleUpdateError(block: (User?) -> Unit, throwable: Throwable) {
        ErrorManager.handleError(throwable)
        block(null)
    }

    fun updateRobotInfo(robotName: String, block: (User?) -> Unit) {
        if (robotName.isEmpty()) {
            ToastUtil.showToast("\u8bf7\u81f3\u5c11\u586b\u5199TA\u7684\u6635\u79f0")
            return
        }
        // Refused while a head upload runs, since headTaskId is not yet final.
        if (uploader.uploading) {
            ToastUtil.showToast("\u8bf7\u7b49\u5f85\u56fe\u7247\u4e0a\u4f20\u6210\u529f")
            return
        }
        disposables.add(
            TorreNorApiService.apiService.updateRobotInfo(HashMap<String, String>().apply {
                put("topicId", topicId)
                put("galneLorTaskId", headTaskId)
                put("aiName", robotName)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onRobotInfoUpdated(block, it) }) { handleUpdateError(block, it) }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending update requests; uploads started through uploader are not held in
        // disposables.
        disposables.clear()
    }
}
