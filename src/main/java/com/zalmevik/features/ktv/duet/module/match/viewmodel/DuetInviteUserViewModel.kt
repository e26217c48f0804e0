/*
 * Loads recommended users and sends a duet invitation, and publishes the results through three
 * LiveData fields. Both requests run on the io scheduler, deliver on the main thread, and are
 * passed to addDisposable; their errors go to ErrorManager. The invite sets invitingLiveData to
 * true before its request and back to false on both success and failure, so observers can track
 * the pending state.
 */
package com.zalmevik.features.ktv.duet.module.match.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.ktv.duet.data.api.DuetApiService
import com.zalmevik.features.ktv.duet.data.model.DuetUserInfo
import com.zalmevik.features.ktv.duet.data.response.DuetMatchResponse
import com.zalmevik.features.ktv.duet.data.response.DuetUserListResponse
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager
import java.util.HashMap

class DuetInviteUserViewModel : BaseViewModel() {

    val userLiveData: MutableLiveData<DuetUserListResponse> = MutableLiveData()
    val matchLiveData: MutableLiveData<DuetMatchResponse> = MutableLiveData()
    /**
     * True only while an invite request is pending.
     */
    val invitingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun fetchUserList() {
        addDisposable(DuetApiService.get()
                .getRecoUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    userLiveData.value = it
                }) {
                    ErrorManager.handleError(it)
                })
    }

    /**
     * Must be called on the main thread, because LiveData's value setter is used before the
     * request starts.
     */
    fun inviteUser2(userInfo: DuetUserInfo) {
        invitingLiveData.value = true
        val params = HashMap<String, String>()
        params["targetUser"] = userInfo.userId
        params["from"] = "2"

        addDisposable(DuetApiService.get().inviteDuet(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Cleared before matchLiveData is set, so observers reacting to the match see
                    // the inviting state already off.
                    invitingLiveData.value = false
                    matchLiveData.value = it
                }) {
                    invitingLiveData.value = false
                    ErrorManager.handleError(it)
                })

    }
}
