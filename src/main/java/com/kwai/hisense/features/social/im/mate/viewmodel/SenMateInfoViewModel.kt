/*
 * Backs a screen that edits a chat robot's profile. prepareData reads the robot id and type from
 * the launching Intent, and getRobotInfo loads the robot's current info into mateInfoLiveData.
 * uploadRobotHead compresses and uploads a chosen head image, and updateRobotInfo sends the names
 * together with the upload's task id. robotHeadTaskId is shared state: it starts as "0", changes
 * only when an upload succeeds, and updateRobotInfo reads it to pick its toast. Network calls run
 * on the io scheduler, deliver on the main thread, and are held in disposables until onCleared
 * clears them.
 */
package com.kwai.hisense.features.social.im.mate.viewmodel

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.component.feature.uploader.HSUpLoaderManager
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.social.im.mate.model.MateInfo
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import lg0.ApiClient

import bw.StorageDirs

import app.digest.HashUtils

import tv.ImageCompressor

import app.network3.ErrorManager

class SenMateInfoViewModel : ViewModel() {
    var robotId: String = ""
    var robotType: Int = -1
    val mateInfoLiveData = MutableLiveData<MateInfo>()
    private val disposables = CompositeDisposable()
    /**
     * "0" means no new head was uploaded; updateRobotInfo still sends it and treats it as nothing
     * under review.
     */
    var robotHeadTaskId = "0" //机器人头像上传任务id

    val uploaderManager = HSUpLoaderManager()

    /**
     * Hashing the source path gives each original image its own cache file, so picking the same
     * path again maps to the same compressed file.
     */
    fun getCompressedImagePath(file: String): String {
        return StorageDirs.getCacheDir().absolutePath + "/robot_info_compressed_" + HashUtils.hash(file) + ".jpg"
    }

    fun prepareData(intent: Intent?) {
        // A missing Intent or extra falls back to "" and -1, the same values as the field
        // defaults.
        robotId = intent?.getStringExtra("robot_id") ?: ""
        robotType = intent?.getIntExtra("robot_type", -1) ?: -1
    }

    fun getRobotInfo() {
        disposables.add(
            ApiClient.get().chatApi.getMateInfo(robotId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        mateInfoLiveData.value = it
                    },
                    {
                        ErrorManager.handleError(it)
                    }
                )
        )
    }

    fun uploadRobotHead(imagePath: String?) {
        if (imagePath.isNullOrEmpty()) {
            return
        }
        val compressPath = getCompressedImagePath(imagePath)
        // A compressed file left by an earlier pick of the same path is uploaded without
        // compressing again.
        if (File(compressPath).exists()) {
            //缓存存在，直接使用缓存路径
            uploaderManager.uploadTag = "robothead"
            uploaderManager.uploadFile(
                compressPath,
                KSUploaderKitCommon.MediaType.Image,
                object : HSUpLoaderManager.UploadCallback {
                    override fun onUploadSuccess(path: String, taskId: Long, url: String) {
                        // Only success records the task id; a failure leaves the previous id in
                        // place.
                        robotHeadTaskId = taskId.toString()
                    }

                    override fun onFail(code: Int, msg: String) {
                        ToastUtil.showToast("上传失败，请稍后再试")
                    }

                })
            return
        }
        // 压缩到 1512 后再上传
        ImageCompressor.compress(imagePath, compressPath, 1512)
        // The upload reads compressPath, which the compress call above fills, and then uses the
        // same callbacks as the cached branch.
        uploaderManager.uploadTag = "robothead"
        uploaderManager.uploadFile(
            compressPath,
            KSUploaderKitCommon.MediaType.Image,
            object : HSUpLoaderManager.UploadCallback {
                override fun onUploadSuccess(path: String, taskId: Long, url: String) {
                    robotHeadTaskId = taskId.toString()
                }

                override fun onFail(code: Int, msg: String) {
                    ToastUtil.showToast("上传失败，请稍后再试")
                }

            })
    }

    fun updateRobotInfo(robotName: String, myName: String, action: (Boolean) -> Unit) {
        // Type 5 may save with an empty robot name; for the other types, type 6 words the hint
        // with 她 and every other type with 他.
        if (robotType != 5 && (robotName.isEmpty())) {
            ToastUtil.showToast("请至少填写${if (robotType == 6) "她" else "他"}的昵称")
            return
        }
        // Refusing while an upload runs stops the request from going out before a new task id can
        // be recorded.
        if (uploaderManager.isUploading()) {
            ToastUtil.showToast("请等待图片上传成功")
            return
        }
        disposables.add(
            ApiClient.get().chatApi.updateRobotInfo(
                hashMapOf<String, String>(
                    "robotId" to robotId,
                    "robotHeadTaskId" to robotHeadTaskId,
                    "robotName" to robotName,
                    "myName" to myName
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Example: after a successful upload with taskId 42, robotHeadTaskId is "42",
                    // so the review toast shows; an untouched "0" shows the update toast instead,
                    // worded for type 6 or 7.
                    if (robotHeadTaskId.isNotEmpty() && "0" != robotHeadTaskId) {
                        ToastUtil.showToast("头像审核中")
                    } else {
                        ToastUtil.showToast(
                            "已更新${if (robotType == 6) "她的" else if (robotType == 7) "他的" else ""}角色设置"
                        )
                    }
                    action.invoke(true)
                }, {
                    ErrorManager.handleError(it)
                    // Callers get false on any error, after ErrorManager has handled it.
                    action.invoke(false)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes pending requests, so their callbacks no longer set LiveData or invoke
        // action after the ViewModel ends.
        disposables.clear()
    }
}
