/*
 * Backs a screen that invites another user into a relationship. parseArguments must run first,
 * because it sets the invited user and preferred type that loadRelationConfigs sends when fetching
 * the relation types and keepsakes into configLiveData. bindRelation then picks an entry from each
 * loaded list by position, sends the invite and reports analytics before and after. Outcomes reach
 * observers through inviteSuccessLiveData and errorCodeLiveData, and every request is added to
 * disposables, which onCleared clears.
 */
package app.userrelation

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.network3.ErrorManager
import service.ServiceLocator
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.relation.model.UserRelationConfig
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class InviteRelationViewModel : ViewModel() {

    /**
     * Read from the arguments; its userId and inRoomId are sent with both requests.
     */
    private var invitedUser: UserRelationInviteUser? = null

    private val configLiveData = MutableLiveData<UserRelationConfig>()

    private val errorCodeLiveData = MutableLiveData<Int>()

    private val inviteSuccessLiveData = MutableLiveData<Boolean>()

    val disposables = CompositeDisposable()

    /**
     * Stays -1 when the arguments carry no preferred type, and loadRelationConfigs then sends no
     * type filter.
     */
    private var preferType = -1
    fun getPreferType(): Int {
        return preferType
    }

    fun getErrorCodeLiveData(): MutableLiveData<Int> {
        return errorCodeLiveData
    }

    fun getInviteSuccessLiveData(): MutableLiveData<Boolean> {
        return inviteSuccessLiveData
    }

    fun loadRelationConfigs() {
        // Any preferred type other than -1 is sent to the server as 1, not as its own value. On
        // failure configLiveData keeps its previous value and the error goes to ErrorManager.
        disposables.add(
            UserCenterApiService.getApiService().getUserRelationConfigList(
                invitedUser?.inRoomId ?: "", if (preferType == -1) null else 1
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    configLiveData.setValue(it)
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    fun getConfigLiveData(): MutableLiveData<UserRelationConfig> {
        return configLiveData
    }

    fun getInvitedUser(): UserRelationInviteUser? {
        return invitedUser
    }

    fun parseArguments(arguments: Bundle?) {
        // A null bundle leaves both fields as they were, and a user entry of the wrong type
        // becomes null through the safe cast.
        val bundle = arguments ?: return
        invitedUser = bundle.getSerializable(KEY_INVITE_USER) as? UserRelationInviteUser
        preferType = bundle.getInt(KEY_PREFER_TYPE, -1)
    }

    fun bindRelation(configPos: Int, keepPos: Int) {
        // Both positions must be valid indices into the loaded lists. Before the configs load,
        // type and keepsakeId are null and the invite is sent with null fields.
        val type = configLiveData.value?.relationConfigs?.get(configPos)
        val keepsakeId = configLiveData.value?.keepsakes?.get(keepPos)?.id
        val trackInfo = Bundle()
        trackInfo.putString("bind_user_id", invitedUser?.userId)
        trackInfo.putString("bind_type", type?.name)
        trackInfo.putString("bind_item_id", keepsakeId)
        // The button tap is reported before the request, whatever its outcome.
        KanasReporter.reportOperationTaskWithParams(
            "INVITE_BIND_RELATIONSHIP_POPUP_BUTTON",
            trackInfo
        )
        disposables.add(
            UserCenterApiService.getApiService().inviteRelation(
                hashMapOf(
                    "targetUid" to invitedUser?.userId,
                    "type" to type?.type,
                    "keepsakeId" to keepsakeId,
                    "roomId" to invitedUser?.inRoomId
                )
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("邀请成功")
                    // setValue is valid here because results are observed on the main thread.
                    inviteSuccessLiveData.setValue(true)

                    val trackInfo = Bundle()
                    trackInfo.putString("bind_user_id", invitedUser?.userId)
                    trackInfo.putString("bind_type", type?.name)
                    trackInfo.putString("bind_item_id", keepsakeId)
                    trackInfo.putString("status", "success")
                    KanasReporter.reportTaskOfType3(
                        "INVITE_BIND_RELATIONSHIP_STATUS_ITEM",
                        trackInfo
                    )
                }, {
                    // Code 813 is passed to observers as is, skipping generic handling. Otherwise
                    // nothing is posted if AppFeatureApi.handleError handled the error (the consume-limit dialog). In the
                    // remaining case -1 is posted and the error is handled generically.
                    if (it is ApiError && it.errorCode == 813) {
                        errorCodeLiveData.postValue(it.errorCode)
                    } else if (!ServiceLocator.get(AppFeatureApi::class.java).handleError(it, true)
                    ) {
                        errorCodeLiveData.postValue(-1)
                        ErrorManager.handleError(it)
                    }
                    // Failures are reported with the same fields as success, plus the error
                    // message.
                    val trackInfo = Bundle()
                    trackInfo.putString("bind_user_id", invitedUser?.userId)
                    trackInfo.putString("bind_type", type?.name)
                    trackInfo.putString("bind_item_id", keepsakeId)
                    trackInfo.putString("status", "fail")
                    trackInfo.putString("fail_reson", it.message)
                    KanasReporter.reportTaskOfType3(
                        "INVITE_BIND_RELATIONSHIP_STATUS_ITEM",
                        trackInfo
                    )
                })
        )
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposes in-flight requests so their callbacks no longer update LiveData or show toasts
        // once the ViewModel is cleared.
        disposables.clear()
    }

    companion object {
        const val KEY_INVITE_USER = "INVITE_USER"
        const val KEY_PREFER_TYPE =
            "PREFER_TYPE" // 优先展示的关系类型
    }
}
