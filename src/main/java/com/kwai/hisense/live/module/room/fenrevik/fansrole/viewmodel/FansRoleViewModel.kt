/*
 * Runs the fans-club actions for the current room. Each action reads the room id from
 * IxreNixManager, sends one request through IxreNixDataClient on the io scheduler, and handles the
 * outcome on the main thread. Results reach the UI through LiveData fields, where 1 means success
 * and -1 means a failure the shared API error handler did not take over. Every subscription goes
 * into one CompositeDisposable, which onCleared disposes.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import apierror.ApiErrorHandlerService
import apierror.ApiErrorHelper
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.LordeRioQuitMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.data.service.response.FansDetailResponse
import com.kwai.hisense.live.module.room.fenrevik.common.model.JoinClubEvent
import com.kwai.hisense.live.module.room.fenrevik.common.model.UserLordeRioInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import logger.FansClubLogger
import message.MessageDispatcher
import org.greenrobot.eventbus.EventBus
import app.network3.ErrorManager
import user.UserInfoManager
import java.util.HashMap

class FansRoleViewModel : ViewModel() {
    /**
     * Collects the subscription of every request started here, so all of them can be cancelled
     * together.
     */
    var disposables = CompositeDisposable()

    val clubInfo = MutableLiveData<FansDetailResponse>()
    /**
     * joinResult, ticketResult and quitResult carry 1 on success and -1 on an unhandled failure.
     * quitResult only ever receives 1.
     */
    val joinResult = MutableLiveData<Int>()
    val ticketResult = MutableLiveData<Int>()
    val quitResult = MutableLiveData<Int>()

    fun fetchClubInfo() {
        // A failure goes only to ErrorManager, so clubInfo keeps its previous value, or null if
        // nothing has loaded yet.
        disposables.add(
            IxreNixDataClient.dataClient.fetchFansDetail(IxreNixManager.getInstance().roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    clubInfo.postValue(it)
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    fun sendPopularityTicket() {
        val params = HashMap<String, Any?>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        disposables.add(
            IxreNixDataClient.dataClient.sendPopularityTicket(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("送出人气票（1💎）")
                    ticketResult.postValue(1)
                }, {
                    // When handleApiError returns true, the shared handler has dealt with the
                    // error, so neither -1 nor ErrorManager runs. Only otherwise do observers get
                    // -1.
                    if (!ApiErrorHelper.handleApiError(ServiceLocator.get(ApiErrorHandlerService::class.java), it)) {
                        ticketResult.postValue(-1)
                        ErrorManager.handleError(it)
                    }
                })
        )
    }

    /**
     * This is one app-wide flag, not keyed by room id, and it stays true once markTicketSent runs.
     * sendPopularityTicket never sets it, so callers must call markTicketSent themselves.
     */
    fun hasSentTicket(): Boolean =
        WhaleSharePreference.getInstanceLazy().getBoolean("KEY_SEND_TICKET", false)

    fun markTicketSent() {
        WhaleSharePreference.getInstanceLazy().putBoolean("KEY_SEND_TICKET", true)
    }

    fun joinClub(fromArea: String) {
        val params = HashMap<String, Any?>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        disposables.add(
            IxreNixDataClient.dataClient.joinFansClub(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("加入成功")
                    // Broadcasts the room owner's follow state using the followStatus from the
                    // join response, then posts JoinClubEvent for other listeners.
                    EventBus.getDefault().post(
                        FollowEvent(IxreNixManager.getInstance().ownerId, true).setFollowStatus(it.followStatus)
                    )
                    EventBus.getDefault().post(JoinClubEvent())
                    // Copies the new membership into the cached room info. When roomInfo is null
                    // this copy is skipped, but joinResult still gets 1.
                    val roomInfo = IxreNixManager.getInstance().roomInfo
                    if (roomInfo != null) {
                        roomInfo.clubInfo = UserLordeRioInfo().apply {
                            clubId = it.clubId
                            icon = it.icon
                            level = it.level
                            title = it.title
                            // A null alightStatus from the server is stored as 0.
                            alightStatus = it.alightStatus ?: 0
                        }
                    }
                    joinResult.postValue(1)
                    // Logged only after a successful join, tagged with the caller's fromArea.
                    FansClubLogger.logJoinClub(fromArea)
                }, {
                    if (!ApiErrorHelper.handleApiError(ServiceLocator.get(ApiErrorHandlerService::class.java), it)) {
                        joinResult.postValue(-1)
                        ErrorManager.handleError(it)
                    }
                })
        )
    }

    fun quitClub() {
        val params = HashMap<String, Any?>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        disposables.add(
            IxreNixDataClient.dataClient.quitFansClub(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("已退出")
                    quitResult.postValue(1)
                    // 通知有人退出了
                    val user = IxreNixUser.valueOf(UserInfoManager.me, false, false, false)
                    val model = LordeRioQuitMessageModel(user)
                    MessageDispatcher.dispatch(54, model)
                }, {
                    // Quit failures are not posted to quitResult.
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * 送灯牌
     */
    fun sendDengpai() {
        val params = HashMap<String, Any?>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        disposables.add(
            IxreNixDataClient.dataClient.sendDengpai(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success is reported on joinResult, the same field joinClub uses, so one
                    // observer sees both actions. The toast appears only for a positive
                    // increasedExp: 10 shows +10, while 0 shows nothing.
                    joinResult.postValue(1)
                    if (it.increasedExp > 0) {
                        ToastUtil.showToast("赠送成功，亲密值+${it.increasedExp}")
                    }
                }, {
                    if (!ApiErrorHelper.handleApiError(ServiceLocator.get(ApiErrorHandlerService::class.java), it)) {
                        joinResult.postValue(-1)
                        ErrorManager.handleError(it)
                    }
                })
        )
    }

    /**
     * Cancels requests still in flight, so their callbacks cannot post into LiveData afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
