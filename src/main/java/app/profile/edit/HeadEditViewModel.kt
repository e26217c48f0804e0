/*
 * Uploads a new profile head image, saves it on the user's profile and reports the result through
 * LiveData. The local path goes into headUrl at once. When the uploader reports a prepared task,
 * its taskId is sent to the profile update API. On success the returned profile is stored,
 * uploadStatus gets 1 and the KRN side is told the new head URL; an upload or API failure sets
 * uploadStatus to -1. prepareData and loadMedalWidget fill headUrl and medalWidget from the stored
 * profile.
 */
package app.profile.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.transfer.FileUploadManager

import app.bridge6.UserProfileProvider

import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import krn.event.KrnEventBus

import app.network3.ErrorManager

import service.ServiceLocator

class HeadEditViewModel : ViewModel() {

    /**
     * All three are written with postValue, which delivers the value on the main thread, so they
     * can be set from callback or worker threads.
     */
    val headUrl = MutableLiveData<String>()
    val medalWidget = MutableLiveData<String?>()
    /**
     * 1 after the profile is saved and -1 after an upload or update failure. A null file path
     * posts nothing.
     */
    val uploadStatus = MutableLiveData<Int>()

    private val uploader = FileUploadManager()

    private val disposables = CompositeDisposable()

    /**
     * Clearing disposes a pending profile update, so its callbacks do not run after the ViewModel
     * is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun uploadHeadImage(filePath: String?) {
        if (filePath == null) return
        headUrl.postValue(filePath)
        uploader.bizId = "userhead"
        uploader.uploadFile(
            filePath,
            KSUploaderKitCommon.MediaType.Image,
            object : FileUploadManager.UploadCallback {
                override fun onTaskPrepared(uploadKey: String, taskId: Long, token: String) {
                    updateHeadImage(taskId.toString())
                }

                override fun onFail(code: Int, message: String) {
                    ToastUtil.showToast("上传失败，请稍后再试")
                    uploadStatus.postValue(-1)
                }
            }
        )
    }

    private fun updateHeadImage(headImgTaskId: String) {
        val params = HashMap<String, Any>()
        params["headImgTaskId"] = headImgTaskId
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // subscription is kept in disposables so onCleared can dispose it.
        disposables.add(UserCenterApiService.getApiService().updateUserInfo(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    onProfileUpdateSuccess(response)
                },
                { error ->
                    onProfileUpdateError(error)
                }
            ))
    }

    private fun onProfileUpdateSuccess(response: ProfileResponse) {
        ServiceLocator.getService(UserProfileProvider::class.java).setProfile(response)
        uploadStatus.postValue(1)
        KrnEventBus.sendEvent("hisense_rn_eidt_user_head", HashMap<String, Any?>().apply {
            put("headUrl", response.authorInfo.headUrl)
        })
    }

    private fun onProfileUpdateError(error: Throwable?) {
        ErrorManager.handleError(error)
        uploadStatus.postValue(-1)
    }

    fun loadMedalWidget() {
        val info = ServiceLocator.getService(UserProfileProvider::class.java).authorInfo
        // Posts null when there is no author info or no worn medal.
        medalWidget.postValue(info?.medalInfo?.wearing?.widget)
    }

    fun prepareData() {
        val profileProvider = ServiceLocator.getService(UserProfileProvider::class.java)
        val info = profileProvider.authorInfo
        headUrl.postValue(info?.getShowHeadUrl(profileProvider.currentUserId))
        val widget = profileProvider.authorInfo?.medalInfo?.wearing?.widget
        medalWidget.postValue(widget)
    }
}
