/*
 * Drives the bind-relation invite screen. Arguments supply the invited user and an optional
 * preferred type. The config request fills configLiveData with relation types and keepsakes, and
 * bindRelation picks entries from that config by index and sends the invite. Results reach the UI
 * through three LiveData fields, and analytics are reported on the click and on each outcome.
 * Requests run on the io scheduler and deliver on the main thread.
 */
package com.kwai.hisense.features.usercenter.relation.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.relation.model.UserRelationConfig
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import logging.ErrorLogger
import service.ServiceLocator

/**
 * 用户关系绑定viewmodel
 */
class UserRelationBindViewModel: ViewModel() {
    private val disposables = CompositeDisposable()
    var inviteUser: UserRelationInviteUser? = null
        private set
    /**
     * -1 means no preferred type was passed; any other value only switches on the config request's
     * flag, and the value itself is never sent.
     */
    var preferType = -1
        private set

    val configLiveData = MutableLiveData<UserRelationConfig>()
    /**
     * Carries 813 from the server as-is, or -1 for other failures that the app-wide handler did
     * not take.
     */
    val errorCodeLiveData = MutableLiveData<Int>()
    val inviteSuccessLiveData = MutableLiveData<Boolean>()

    /**
     * A null bundle keeps the previous values; a missing or wrongly typed INVITE_USER entry sets
     * inviteUser to null.
     */
    fun readArguments(arguments: Bundle?) {
        if (arguments == null) {
            return
        }
        inviteUser = arguments.getSerializable("INVITE_USER") as? UserRelationInviteUser
        preferType = arguments.getInt("PREFER_TYPE", -1)
    }

    fun loadUserRelationConfigList() {
        // Sends an empty room id when there is no invited user or room id, and 1 instead of null
        // when a preferred type exists, e.g. preferType 2 sends 1. Errors are only logged, so
        // configLiveData keeps its last value.
        val observable = UserCenterApiService.getApiService().getUserRelationConfigList(inviteUser?.inRoomId ?: "",
            if(preferType != -1) 1 else null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(observable.subscribe(Consumer {
            configLiveData.value = it
        }, Consumer {
            ErrorLogger.logError(it)
        }))
    }

    fun bindRelation(typeIndex: Int, keepsakeIndex: Int) {
        // Relies on the config having been loaded; before that, both lookups give null and the
        // invite goes out with a null type and keepsake.
        val bindRelation = configLiveData.value?.relationConfigs?.get(typeIndex)
        val keepsakeId = configLiveData.value?.keepsakes?.get(keepsakeIndex)?.id

        val inviteClickBundle = Bundle()
        inviteClickBundle.putString("bind_user_id", inviteUser?.userId)
        inviteClickBundle.putString("bind_type", bindRelation?.name)
        inviteClickBundle.putString("bind_item_id",keepsakeId)
        KanasReporter.reportOperationTaskWithParams("INVITE_BIND_RELATIONSHIP_POPUP_BUTTON", inviteClickBundle)

        val params: MutableMap<String, Any?> = HashMap()
        params["targetUid"] = inviteUser?.userId
        params["type"] = bindRelation?.type
        params["keepsakeId"] = keepsakeId
        params["roomId"] = inviteUser?.inRoomId

        val observable = UserCenterApiService.getApiService().inviteRelation(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(observable.subscribe({
            ToastUtil.showToast("邀请成功")
            inviteSuccessLiveData.value = true
            val staticsBundle = Bundle()
            staticsBundle.putString("bind_user_id", inviteUser?.userId)
            staticsBundle.putString("bind_type", bindRelation?.name)
            staticsBundle.putString("bind_item_id", keepsakeId)
            staticsBundle.putString("status", "success")
            KanasReporter.reportOperationTaskWithParams("INVITE_BIND_RELATIONSHIP_STATUS_ITEM", staticsBundle)
        }, {
            // 813 goes straight to the UI. Other errors are offered to AppFeatureApi first, and -1
            // is posted and logged only when it declines them, so a handled error posts nothing.
            if (it is ApiError && it.errorCode == 813) {
                errorCodeLiveData.postValue(it.errorCode)
            } else {
                if (!ServiceLocator.get(AppFeatureApi::class.java).handleError(it)) {
                    errorCodeLiveData.postValue(-1)
                    ErrorLogger.logError(it)
                }
            }
            // The fail report is sent on every error path, including errors the shared handler
            // consumed.
            val staticsBundle = Bundle()
            staticsBundle.putString("bind_user_id", inviteUser?.userId)
            staticsBundle.putString("bind_type", bindRelation?.name)
            staticsBundle.putString("bind_item_id", keepsakeId)
            staticsBundle.putString("status", "fail")
            staticsBundle.putString("fail_reson", it.message)
            KanasReporter.reportOperationTaskWithParams("INVITE_BIND_RELATIONSHIP_STATUS_ITEM", staticsBundle)
        }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending requests so their callbacks never write LiveData after the ViewModel is
        // cleared.
        disposables.clear()
    }
}
