/*
 * Backs a screen that edits a robot's name and avatar for one topic. prepareData should run first:
 * it reads topicId, the avatar URL and the name from the Intent and publishes them through
 * mateInfoLiveData. uploadRobotHead compresses the chosen image into a cache file, uploads it and
 * keeps the returned photo id in galneLorTaskId. updateRobotInfo sends topicId, that id and the
 * name to the server, then reports the resulting User, or null on error, to its caller.
 * Subscriptions are collected in disposables and cleared in onCleared.
 */
package com.zalmevik.features.social.torrenor.module.setting.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.feature.uploader.HSUpLoaderManager
import com.zalmevik.features.social.torrenor.data.TorreNorApiService
import com.zalmevik.features.social.torrenor.module.setting.model.MateInfo
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import cache.CacheDirHelper
import app.digest.HashUtils
import image.ImageCompressor
import app.network3.ErrorManager

class TorreNorInfoEditViewModel : ViewModel() {
    // 存储匹配信息的LiveData
    val mateInfoLiveData: MutableLiveData<MateInfo> = MutableLiveData()

    // 用于管理和清理RxJava订阅的对象
    private val disposables: CompositeDisposable = CompositeDisposable()

    // session 参数
    var topicId = ""
        private set

    /**
     * Photo id from the most recent successful avatar upload. It stays "0" until an upload
     * succeeds, and updateRobotInfo sends whatever value it holds at that moment.
     */
    private var galneLorTaskId = "0"

    //上传图片工具
    private val uploader = HSUpLoaderManager()

    // 构建压缩后的头像存储路径
    private fun buildCompressedHeadPath(sourcePath: String): String {
        // Hashing the source path gives one cache file per source image, so picking the same image
        // again maps to the same compressed file.
        return "${CacheDirHelper.cacheDir().absolutePath}/robot_info_compressed_${HashUtils.hash(sourcePath)}.jpg"
    }

    /*
  *上传机器人头像
   */
    fun uploadRobotHead(filePath: String?) {
        // check path validty
        if (filePath.isNullOrEmpty()) {
            return
        }
        // 构建压缩后的图标路径
        val compressedPath = buildCompressedHeadPath(filePath!!)
        // A compressed copy left from an earlier pick of the same image is uploaded directly,
        // which skips compression.
        if (File(compressedPath).exists()) {
            uploader.uploadTag = "robothead"
            uploader.upload(compressedPath, KSUploaderKitCommon.MediaType.Image, object : HSUpLoaderManager.UploadCallback {
                override fun onUploadSuccess(path: String, photoId: Long, url: String) {
                    galneLorTaskId = photoId.toString()
                }

                override fun onFail(code: Int, msg: String) {
                    ToastUtil.showToast("上传失败，请稍后再试")
                }

                override fun onTokenReady(token: String) {
                    super.onTokenReady(token)
                }
            })
            return
        }
        // Writes the compressed copy to compressedPath, then uploads it with the same callbacks as
        // the cached branch above.
        ImageCompressor.compress(filePath, compressedPath, 1512)

        uploader.uploadTag = "robothead"
        uploader.upload(compressedPath, KSUploaderKitCommon.MediaType.Image, object : HSUpLoaderManager.UploadCallback {
            override fun onUploadSuccess(path: String, photoId: Long, url: String) {
                galneLorTaskId = photoId.toString()
            }

            override fun onFail(code: Int, msg: String) {
                ToastUtil.showToast("上传失败，请稍后再试")
            }

            override fun onTokenReady(token: String) {
                super.onTokenReady(token)
            }
        })
    }

    /*
    *更新机器人信息
     */
    fun updateRobotInfo(robotName: String, action: (info: User?) -> Unit) {

        if (robotName.isEmpty()) {
            ToastUtil.showToast("请至少填写TA的昵称")

            return
        }
        // Saving during an upload would send the previous galneLorTaskId, so submission waits until
        // the upload has finished.
        if (uploader.uploading) {
            ToastUtil.showToast("请等待图片上传成功")
            return
        }
        // topicId comes from prepareData and is empty if the Intent carried no topic_id extra.
        val param: MutableMap<String, String> = HashMap()
        disposables.add(
            TorreNorApiService.apiService.updateRobotInfo(param.apply {
                put("topicId", topicId)
                put("galneLorTaskId", galneLorTaskId)
                put("aiName", robotName)
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("已更新TA的角色设置")
                    // Both callbacks run on the main thread. action gets the returned User on
                    // success, or null after ErrorManager has handled the failure.
                    action(it)
                }, {
                    ErrorManager.handleError(it)
                    action(null)
                }))
    }

    // 在ViewModel被清除时，清理所有订阅以避免内存泄漏
    override fun onCleared() {
        super.onCleared()
        // Clearing disposes any pending update request, so its callbacks and action do not run
        // after the ViewModel is gone.
        disposables.clear()
    }

    // 接收意图数据，初始化机器人名称和头像
    fun prepareData(intent: Intent?) {
        // A null Intent or missing extras leave topicId empty and both MateInfo fields null.
        topicId = intent?.getStringExtra("topic_id") ?: ""
        mateInfoLiveData.value = MateInfo().apply {
            robotHead = intent?.getStringExtra("robot_head_url")
            robotName = intent?.getStringExtra("robot_name")

        }
    }
}
