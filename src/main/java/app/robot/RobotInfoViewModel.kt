/*
 * Backs a screen that edits a robot's name, the user's name and the robot's avatar. loadFromIntent
 * must run first, because fetchMateInfo and submitRobotInfo send the robotId it reads.
 * uploadHeadImage uploads a compressed picture and keeps its task id in headTaskId, which
 * submitRobotInfo later sends with the names. All Rx subscriptions share one CompositeDisposable,
 * cleared in onCleared.
 */
package app.robot

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.tracking.ImApiClient
import app.digest.HashUtils
import image.ImageCompressor
import app.network3.ErrorManager
import app.task3.CacheDirs
import app.transfer.FileUploadManager
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.features.social.torrenor.module.setting.model.MateInfo
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class RobotInfoViewModel : ViewModel() {
    val mateInfoLiveData = MutableLiveData<MateInfo>()
    private val disposables = CompositeDisposable()
    private val uploader = FileUploadManager()

    var robotId: String = ""
        private set
    /**
     * "0" means no uploaded avatar and is restored when an upload fails. Any other value makes a
     * successful submit report the avatar as under review.
     */
    private var headTaskId: String = "0"
    var robotType: Int = -1
        private set

    fun uploadHeadImage(localPath: String?) {
        if (localPath.isNullOrEmpty()) return

        // The compressed copy's path depends only on the source path, so a picture compressed
        // earlier is uploaded straight from the cache. Otherwise it is compressed into that path
        // first, then uploaded the same way.
        val cachedPath = getHeadImagePath(localPath)
        if (File(cachedPath).exists()) {
            uploader.bizId = "robothead"
            uploader.uploadFile(cachedPath, KSUploaderKitCommon.MediaType.Image, object : FileUploadManager.UploadCallback {
                override fun onTaskPrepared(path: String, taskId: Long, url: String) {
                    headTaskId = taskId.toString()
                }

                override fun onFail(code: Int, msg: String) {
                    headTaskId = "0"
                    ToastUtil.showToast("上传失败，请稍后再试")
                }

            })
        } else {
            ImageCompressor.compress(localPath, cachedPath, 1512)
            uploader.bizId = "robothead"
            uploader.uploadFile(cachedPath, KSUploaderKitCommon.MediaType.Image, object : FileUploadManager.UploadCallback {
                override fun onTaskPrepared(path: String, taskId: Long, url: String) {
                    headTaskId = taskId.toString()
                }

                override fun onFail(code: Int, msg: String) {
                    headTaskId = "0"
                    ToastUtil.showToast("上传失败，请稍后再试")
                }

            })
        }
    }

    fun loadFromIntent(intent: Intent?) {
        robotId = intent?.getStringExtra("robot_id") ?: ""
        // Missing extras give an empty robotId and robotType -1.
        robotType = intent?.getIntExtra("robot_type", -1) ?: -1
    }

    /**
     * Publishes the robot's config to mateInfoLiveData on the main thread. Failures go only to
     * ErrorManager and leave the LiveData unchanged.
     */
    fun fetchMateInfo() {
        disposables.add(
            ImApiClient.getInstance().api.getRobotConfigInfo(robotId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mateInfo ->
                    mateInfoLiveData.value = mateInfo
                }, { throwable ->
                    ErrorManager.handleError(throwable)
                })
        )
    }

    fun submitRobotInfo(robotName: String, myName: String, onResult: (Boolean) -> Unit) {
        // A robot name is required unless robotType is 5, and the submit also waits for any upload
        // in progress. Both checks only show a toast and return without calling onResult.
        if (robotType != 5 && robotName.isEmpty()) {
            ToastUtil.showToast("请至少填写${if (robotType == 6) "她" else "他"}的昵称")
            return
        }

        if (uploader.uploading) {
            ToastUtil.showToast("请等待图片上传成功")
            return
        }

        // Sent on the io thread. On the main thread, onResult gets true after a toast, or false
        // after ErrorManager handles the error.
        disposables.add(
            ImApiClient.getInstance().api.updateRobotInfo(
                hashMapOf(
                    "robotId" to robotId,
                    "robotHeadTaskId" to headTaskId,
                    "robotName" to robotName,
                    "myName" to myName
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A task id other than "0" means a new avatar went with the update, so the
                    // toast reports review instead of success.
                    if (headTaskId.isNotEmpty() && "0" != headTaskId) {
                        // 显示审核中
                        ToastUtil.showToast("头像审核中")
                    } else {
                        // 显示更新成功
                        ToastUtil.showToast("已更新${if (robotType == 6) "她的" else if (robotType == 7) "他的" else ""}角色设置")
                    }
                    onResult(true)

                }, { throwable ->
                    ErrorManager.handleError(throwable)
                    onResult(false)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private fun getHeadImagePath(localPath: String?): String
    {
        // Named from the MD5 hex of the source path, in the cache directory.
        return CacheDirs.getCacheDir().getAbsolutePath() + "/robot_info_compressed_" + HashUtils.safeMd5Hex(localPath) + ".jpg";
    }
}
