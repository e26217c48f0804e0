/*
 * Handles the avatar-edit screen. It shows the current avatar and worn widget from UserService2
 * and uploads a new image, then tells the server about it. In uploadHead the upload callback leads
 * to updateUserHead, and every outcome ends in uploadState. The LiveData fields are set with
 * postValue, so the callbacks may run on any thread.
 */
package com.kwai.hisense.features.usercenter.info.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.feature.uploader.HSUpLoaderManager
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import stat.StatTracker
import user.UserService2
import logging.ErrorReporter

class EditUserHeadViewModel : ViewModel() {

    private val headUrl = MutableLiveData<String>()
    val mHeadUrl: MutableLiveData<String>
        get() = headUrl

    private val wearingWidget = MutableLiveData<String>()
    val mWearingWidget: MutableLiveData<String>
        get() = wearingWidget

    // 1 on success, -1 on upload or update failure
    val uploadState = MutableLiveData<Int>()

    val uploadManager = HSUpLoaderManager()

    fun uploadHead(path: String?) {
        // A null path returns at once: nothing is posted, uploaded or reported through
        // uploadState.
        if (path == null) {
            return
        }

        // The local file path is posted first, so the screen shows the new image before the upload
        // finishes.
        headUrl.postValue(path)
        uploadManager.setUploadTag("userhead")
        uploadManager.upload(
            path,
            KSUploaderKitCommon.MediaType.Image,
            object : HSUpLoaderManager.UploadCallback {
                override fun onUploadSuccess(path: String, taskId: Long, url: String) {
                    // The profile is updated by the upload task id, not by the url
                    updateUserHead(taskId.toString())
                }

                // An upload failure skips updateUserHead entirely, so the profile request is never
                // sent.
                override fun onFail(code: Int, msg: String) {
                    ToastUtil.showToast("上传失败，请稍后再试")
                    uploadState.postValue(-1)
                }
            })
    }

    /**
     * The request carries only headImgTaskId. On success the returned profile is stored in
     * UserService2 before 1 is posted, so observers that read the user see the new data.
     */
    private fun updateUserHead(taskId: String) {
        val params = HashMap<String, Any?>()
        params["headImgTaskId"] = taskId

        UserCenterApiService.getApiService().updateUserInfo(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ServiceLocator.get(UserService2::class.java).updateProfile(it)
                uploadState.postValue(1)
                StatTracker.log("hisense_rn_eidt_user_head", hashMapOf("headUrl" to it.authorInfo.headUrl))
            }, {
                ErrorReporter.e(it)
                uploadState.postValue(-1)
            })
    }

    /**
     * If UserService2 has no user, both fields receive null.
     */
    fun prepareData() {
        headUrl.postValue(
            ServiceLocator.get(UserService2::class.java).user
                ?.getShowHeadUrl(ServiceLocator.get(UserService2::class.java).currentUserId)
        )
        wearingWidget.postValue(ServiceLocator.get(UserService2::class.java).user?.medalInfo?.wearing?.widget)
    }

    /**
     * This refreshes only the widget and leaves headUrl as it is.
     */
    fun loadWearingWidget() {
        wearingWidget.postValue(ServiceLocator.get(UserService2::class.java).user?.medalInfo?.wearing?.widget)
    }

}
