/*
 * Loads recommended duet partners and sends a duet invitation, publishing each result through
 * LiveData on the main thread. fetchUserList stores its response in userList, while requestMatch
 * raises loading, sends the target user plus optional verification fields and stores the reply in
 * matchResult. A failed invitation is first offered to FaceVerificationHelper with the current
 * activity; if the helper takes it, its success callback calls requestMatch again with the
 * returned type and token, otherwise ErrorManager handles the error. Every subscription is passed
 * to addDisposable so the base view model can release it.
 */
package app.duet.songlist

import androidx.lifecycle.MutableLiveData
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.network3.ErrorManager
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.features.ktv.duet.data.model.DuetUserInfo
import com.zalmevik.features.ktv.duet.data.response.DuetMatchResponse
import com.zalmevik.features.ktv.duet.data.response.DuetUserListResponse
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import duet.api.DuetRoomApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel

class DuetInviteUserViewModel : DisposableViewModel() {

    // 用户列表
    val userList: MutableLiveData<DuetUserListResponse> = MutableLiveData()
    // 匹配结果
    val matchResult: MutableLiveData<DuetMatchResponse> = MutableLiveData()
    // 是否在请求中
    val loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * No loading flag is raised here, and on failure userList keeps whatever value it had before.
     */
    fun fetchUserList() {
        DuetRoomApi.getService()
            .getRecoUsers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    userList.value = it
                },
                { throwable ->
                    // 统一交给 ErrorManager
                    ErrorManager.handleError(throwable)
                }
            )
            .also { addDisposable(it) }
    }

    /**
     * 请求对唱匹配。
     * 可选的验证字段：
     *  - ztIdentityVerificationType：验证类型
     *  - ztIdentityVerificationCheckToken：验证成功后的校验 token
     */
    fun requestMatch(
        userInfo: DuetUserInfo,
        ztIdentityVerificationType: String? = null,
        ztIdentityVerificationCheckToken: String? = null
    ) {
        // LiveData.setValue must run on the main thread, so requestMatch has to be called from it,
        // including through the verification retry callback.
        loading.value = true
        // The header map is always sent empty.
        val header = HashMap<String, String>()
        val body = HashMap<String, String>().apply {
            put("targetUser", userInfo.userId)
            put("from", "2")
            // 只有两个验证字段都有值时才带上
            if (!ztIdentityVerificationType.isNullOrEmpty() &&
                !ztIdentityVerificationCheckToken.isNullOrEmpty()
            ) {
                // For example, a non-empty type with a null token sends neither field, so the
                // request goes out as a plain invitation.
                put("ztIdentityVerificationType", ztIdentityVerificationType)
                put("ztIdentityVerificationCheckToken", ztIdentityVerificationCheckToken)
            }
        }

        DuetRoomApi.getService()
            .inviteDuet(header, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // loading is cleared on both paths before anything else, so a retry started
                    // from the error path raises it again from a settled state.
                    loading.value = false
                    matchResult.value = it
                },
                { throwable ->
                    loading.value = false

                    // With no current activity, or one that is finishing, the helper is not called
                    // and canUseFace is false, which sends the error to ErrorManager.
                    val activity = HisenseActivityManager.getCurrentActivity()
                    val canUseFace =
                        activity != null &&
                                !activity.isFinishing &&
                                FaceVerificationHelper.handleVerifyError(
                                    throwable,
                                    activity,
                                    { type, token ->
                                        // 验证成功后，带上校验结果重试匹配请求
                                        requestMatch(userInfo, type, token)
                                    }
                                )

                    // When the helper has taken the error, it is only logged and never reaches
                    // ErrorManager.
                    if (canUseFace) {
                        ModuleLogger.log(
                            Logger2.ImLogger,
                            "DuetInviteUserViewModel",
                            "duetCheck failed, check slide verification"
                        )
                    } else {
                        ErrorManager.handleError(throwable)
                    }
                }
            )
            .also { addDisposable(it) }
    }
}
