/*
 * Runs five fan-club requests for whatever room id IxreNixManager holds at call time: loading
 * detail, sending a popularity ticket, joining, quitting, and sendDengpai. Each request subscribes
 * on the io scheduler, delivers on the main thread, and reports through a LiveData. Ticket, join
 * and gift outcomes post 1 on success and -1 on failure, while quitResult only ever receives 1.
 * joinClub and sendGift both post to actionResult, so the value alone does not say which request
 * finished. Every subscription goes into one CompositeDisposable, which onCleared disposes.
 */
package app.room.lorderio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import app.bridge6.showLimitConsumeDialog
import app.lorderio.LordeRioTracker
import app.live.dispatch.MessageBus
import service.ServiceLocator
import app.network3.ErrorManager
import app.prefs2.AppPreferences
import app.room.api2.ServiceRegistry
import app.userinfo2.UserInfoProvider
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.LordeRioQuitMessageModel
import com.kwai.hisense.live.data.service.response.FansDetailResponse
import com.kwai.hisense.live.module.room.fenrevik.common.model.JoinClubEvent
import com.kwai.hisense.live.module.room.fenrevik.common.model.UserLordeRioInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * ViewModel for the fan-club actions of the current room.
 */
class LordeRioViewModel : ViewModel() {

    /**
     * Once disposed in onCleared, this container also disposes anything added to it later, so a
     * request started after that never delivers.
     */
    private var disposables = CompositeDisposable()
    private val _fansDetail = MutableLiveData<FansDetailResponse>()

    /** Latest fans-club detail of the current room. */
    val fansDetail: MutableLiveData<FansDetailResponse> get() = _fansDetail

    fun fetchFansDetail() {
        // When PatchProxy.applyVoid returns true, the method returns before any request starts;
        // each method below opens with the same guard under its own string key.
        if (PatchProxy.applyVoid(null, this, LordeRioViewModel::class.java, "1")) {
            return
        }
        // Read on every call, so the request targets whichever room is current at that moment.
        val roomId = IxreNixManager.getInstance().roomId
        // On failure only ErrorManager is told; fansDetail keeps its previous value.
        val d = ServiceRegistry.getRoomService()
            .getLordeRioInfo(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data -> _fansDetail.postValue(data) },
                { throwable -> ErrorManager.handleError(throwable) }
            )
        disposables.add(d)
    }

    // ---- send popularity ticket ----
    private val _ticketResult = MutableLiveData<Int>()
    val ticketResult: MutableLiveData<Int> get() = _ticketResult

    fun sendPopularityTicket() {
        if (PatchProxy.applyVoid(null, this, LordeRioViewModel::class.java, "2")) {
            return
        }
        val roomId = IxreNixManager.getInstance().roomId
        // The request body is a map whose only key is roomId.
        val map = HashMap<String, Any>().apply { put("roomId", roomId) }
        val d = ServiceRegistry.getRoomService().sendPopularityTicket(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _ ->
                    ToastUtil.showToast("送出人气票（1\uD83D\uDC8E）")
                    _ticketResult.postValue(1)
                },
                { throwable ->
                    if (!ServiceLocator.get(AppFeatureApi::class.java).showLimitConsumeDialog(throwable)) {
                        // -1 is posted only when showLimitConsumeDialog returns false. When it
                        // returns true, the dialog handles the error and ticketResult receives
                        // nothing.
                        _ticketResult.postValue(-1)
                        ErrorManager.handleError(throwable)
                    }
                }
            )
        disposables.add(d)
    }

    fun markTicketSent() {
        if (PatchProxy.applyVoid(null, this, LordeRioViewModel::class.java, "3")) {
            return
        }
        // Nothing here calls this after a successful send, so callers must set the KEY_SEND_TICKET
        // flag themselves.
        AppPreferences.Companion.getInstance().putBoolean("KEY_SEND_TICKET", true)
    }

    fun isTicketSent(): Boolean {
        val result = PatchProxy.apply(null, this, LordeRioViewModel::class.java, "4")
        // Any result other than the PatchProxyResult class object is taken as the answer and cast
        // to Boolean. Otherwise the stored flag is read, which is false if it was never written.
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return AppPreferences.Companion.getInstance().getBoolean("KEY_SEND_TICKET", false)
    }

    // ---- join club ----
    private val _actionResult = MutableLiveData<Int>()
    val actionResult: MutableLiveData<Int> get() = _actionResult

    fun joinClub(fromArea: String) {
        if (PatchProxy.applyVoidOneRefs(fromArea, this, LordeRioViewModel::class.java, "6")) {
            return
        }
        val roomId = IxreNixManager.getInstance().roomId
        val map = HashMap<String, Any>().apply { put("roomId", roomId) }
        val d = ServiceRegistry.getRoomService().joinLordeRio(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    ToastUtil.showToast("加入成功")
                    // Carries the host user id and the response's followStatus, so listeners can
                    // update follow state without a new request.
                    EventBus.getDefault().post(
                        FollowEvent(IxreNixManager.getInstance().getHostUserId(), true)
                            .setFollowStatus(response.followStatus)
                    )
                    EventBus.getDefault().post(JoinClubEvent())
                    val client = IxreNixManager.getInstance()
                    val roomInfo = client.getRoomInfo()
                    // Replaces the cached club info in place. If getRoomInfo returns null, nothing
                    // is cached, but the result and tracking steps still run. A null alightStatus
                    // is stored as 0.
                    roomInfo?.clubInfo = UserLordeRioInfo().apply {
                        clubId = response.clubId
                        icon = response.icon
                        level = response.level
                        title = response.title
                        alightStatus = response.alightStatus ?: 0
                    }
                    _actionResult.postValue(1)
                    // Tracking is reported only on success, after actionResult has been posted.
                    LordeRioTracker.reportJoinLorderioClick(fromArea)
                },
                { throwable ->
                    val blocked = ServiceLocator.get(AppFeatureApi::class.java).showLimitConsumeDialog(throwable)
                    // Same rule as the ticket failure path: when the dialog is shown, no -1 is
                    // posted and ErrorManager is skipped.
                    if (!blocked) {
                        _actionResult.postValue(-1)
                        ErrorManager.handleError(throwable)
                    }
                }
            )
        disposables.add(d)
    }

    fun quitClub() {
        if (PatchProxy.applyVoid(null, this, LordeRioViewModel::class.java, "8")) {
            return
        }
        val roomId = IxreNixManager.getInstance().roomId
        val map = HashMap<String, Any>().apply { put("roomId", roomId) }
        val d = ServiceRegistry.getRoomService().quitLordeRio(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _ ->
                    ToastUtil.showToast("已退出")
                    // A failure only reaches ErrorManager and posts nothing to quitResult.
                    _quitResult.postValue(1)
                    // Builds the quit message from the current author with all three flags false
                    // and posts it together with 54.
                    MessageBus.postMessage(
                        54,
                        LordeRioQuitMessageModel(IxreNixUser.valueOf(UserInfoProvider.getAuthor(), false, false, false))
                    )
                },
                { throwable -> ErrorManager.handleError(throwable) }
            )
        disposables.add(d)
    }

    // ---- send gift ----
    private val _quitResult = MutableLiveData<Int>()
    /**
     * Property initializers run during construction, so quitClub above can post to this field even
     * though it is declared below.
     */
    val quitResult: MutableLiveData<Int> get() = _quitResult

    fun sendGift() {
        if (PatchProxy.applyVoid(null, this, LordeRioViewModel::class.java, "7")) {
            return
        }
        val roomId = IxreNixManager.getInstance().roomId
        val map = HashMap<String, Any>().apply { put("roomId", roomId) }
        val d = ServiceRegistry.getRoomService().sendDengpai(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    _actionResult.postValue(1)
                    // Shows a toast only when increasedExp is positive: for example, 5 produces a
                    // toast ending in +5, while 0 shows no toast, yet actionResult still receives
                    // 1.
                    if (response.increasedExp > 0) {
                        ToastUtil.showToast("赠送成功，亲密值+" + response.increasedExp)
                    }
                },
                { throwable ->
                    val blocked = ServiceLocator.get(AppFeatureApi::class.java).showLimitConsumeDialog(throwable)
                    if (!blocked) {
                        _actionResult.postValue(-1)
                        ErrorManager.handleError(throwable)
                    }
                }
            )
        disposables.add(d)
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, LordeRioViewModel::class.java, "9")) {
            return
        }
        super.onCleared()
        // Disposing here stops pending requests from posting to this model's LiveData after it has
        // been cleared.
        disposables.dispose()
    }
}
