/*
 * Runs duet matchmaking for a screen: each request goes out through DuetApiService on the io
 * scheduler, its result comes back on the main thread, and outcomes are published through the
 * LiveData exposed by the getters at the bottom. prepareData supplies the target user and song,
 * then startMatch clears the cancelled flag and calls matchDuet. A waiting response (status 0)
 * starts either a polling timer or a countdown timer, and that timer calls matchDuet again. A
 * status 1 response publishes room info, and status 4 stops the timer. The methods share applyId,
 * requesting, cancelled and countDownTimer, and cancelDuet or stopMatching tears that state down.
 */
package com.zalmevik.features.ktv.duet.module.matchstate.viewmodel

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.ktv.duet.component.message.model.MatchSuccessMessageModel
import com.zalmevik.features.ktv.duet.data.api.DuetApiService
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo
import com.zalmevik.features.ktv.duet.data.response.DuetMatchResponse
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uk.UserFollowService
import app.network3.ErrorManager

class DuetMatchStateViewModel : ViewModel() {
    private var countDownTimer: CountDownTimer? = null
    /**
     * Counts countdown ticks since the last matchDuet call: matchDuet resets it to 0 and each
     * onTick adds 1000, so a new request fires once it reaches checkIntervalMs.
     */
    var elapsedMs: Int = 0
    /**
     * Stops matchDuet and pickDuet from overlapping; a call made while a request is in flight is
     * dropped, not queued, and both consumers clear the flag.
     */
    var requesting: Boolean = false
    private var maxWaitTimeMs = 0
    /**
     * Last remaining time seen by the countdown; 0 means no countdown is running, which lets
     * startCountDown start a new one.
     */
    private var remainingMs = 0
    var targetUser: User? = null
        private set
    /**
     * Once true, startCountDown, startPolling and every timer tick return early; only
     * resetCancelled clears it.
     */
    var cancelled: Boolean = false

    // 为 true 时匹配请求的 musicId 传空
    var useEmptyMusic: Boolean = false

    /**
     * Server id of the current application; while it is empty the next response is treated as the
     * first, which gates posting matchMusicNames and handling errors.
     */
    var applyId: String = ""
    private val matchStatus = MutableLiveData<Int>()
    private val errorMessage = MutableLiveData<String>()
    private val countdownSeconds = MutableLiveData<Int>()
    private val matchMusicNames = MutableLiveData<List<String>>()
    private val matchResponse = MutableLiveData<DuetMatchResponse>()
    private val matching = MutableLiveData<Boolean>()
    private val roomInfo = MutableLiveData<DuetRoomInfo>()
    private val pickSuccess = MutableLiveData<Boolean>()
    /**
     * Stays at Int.MAX_VALUE until a response supplies a value, so the countdown never re-requests
     * before then; startPolling also uses it as the tick interval.
     */
    private var checkIntervalMs = Int.MAX_VALUE
    private val disposables = CompositeDisposable()

    private var musicId = ""

    private val actionEnabled = MutableLiveData<Boolean>()

    /**
     * Registration in init pairs with unregister in onCleared so onEventMainThread receives
     * MatchSuccessMessageModel events.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Cancelling the timer keeps a pending tick from calling matchDuet after clearing, and
     * clearing disposables drops in-flight requests.
     */
    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }

    /**
     * On success, applies the same local teardown as stopMatching and reports true; on error it
     * reports false and leaves the timer and applyId untouched, so matching continues.
     */
    fun cancelDuet(callback: (Boolean) -> Unit) {
        val body = HashMap<String, Any>()
        body["applyId"] = applyId
        val consumeCancelSeltaLia =
            Consumer<NONE> {
                cancelled = true
                countDownTimer?.cancel()
                countDownTimer = null
                matching.value = false
                applyId = ""
                remainingMs = 0
                actionEnabled.value = false
                callback.invoke(true)
            }
        val consumeCancelDuetError =
            Consumer<Throwable> {
                callback.invoke(false)
            }
        disposables.add(
            DuetApiService.getService()
                .cancelMatch(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumeCancelSeltaLia, consumeCancelDuetError)
        )
    }

    /**
     * Local-only teardown with no server call; the cancelled flag makes any leftover tick a no-op.
     */
    fun stopMatching() {
        cancelled = true
        countDownTimer?.cancel()
        countDownTimer = null
        matching.value = false
        applyId = ""
        remainingMs = 0
        actionEnabled.value = false
    }

    /**
     * Returns without invoking callback when there is no target user id; otherwise the callback
     * receives the follow service's first argument.
     */
    fun followTargetUser(callback: (Boolean) -> Unit) {
        val callbackFollow = { isFriend: Boolean, _: Any? ->
            callback(isFriend)
        }
        val targetUserId = targetUser?.userId ?: ""
        if (targetUserId.isEmpty()) return
        ServiceLocator
            .getInstance()
            .getService(UserFollowService::class.java)
            .followUser(disposables, targetUserId, "", callbackFollow, "", "", "")
    }

    /**
     * Sends the current room's duetId, or an empty string when there is no room, and ignores both
     * success and failure.
     */
    fun giveUpMatch() {
        val body = HashMap<String, Any>()
        body["duetId"] = roomInfo.value?.duetInfo?.duetId ?: ""
        val consumeGiveUpResult =
            Consumer<NONE> {
            }
        val consumeGiveUpError =
            Consumer<Throwable> {
            }
        disposables.add(
            DuetApiService.getService()
                .giveUp(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumeGiveUpResult, consumeGiveUpError)
        )
    }

    fun matchDuet(isInfinity: Boolean = false) {
        if (requesting) return
        elapsedMs = 0
        requesting = true
        val body = HashMap<String, Any>()
        body["applyId"] = applyId
        // matchType is 1 when a target user was given via prepareData and 0 otherwise.
        body["matchType"] = if (targetUser != null) 1 else 0
        targetUser?.let {
            body["targetUser"] = it.userId
        }
        body["musicId"] = if (useEmptyMusic) "" else musicId
        val consumeMatchSeltaLia =
            Consumer<DuetMatchResponse> {
                requesting = false
                // Only the first response, when applyId is still empty, posts music names; later
                // polls keep the same list.
                if (applyId.isEmpty()) {
                    matchMusicNames.postValue(it.matchMusicNames)
                }
                applyId = it.applyId ?: ""
                checkIntervalMs = it.checkIntervalMs ?: Int.MAX_VALUE
                maxWaitTimeMs = it.maxWaitTimeMs ?: 60000
                // The null check keeps a later poll that also returns status 1 from posting room
                // info and logging the event a second time.
                if (it.status == 1 && roomInfo.value == null) { // 匹配成功
                    countDownTimer?.cancel()
                    countDownTimer = null
                    remainingMs = 0
                    roomInfo.postValue(it.bubbleInfo)
                    val bundle = Bundle()
                    bundle.putString("duet_id", it.duetId)
                    Analytics.logEvent("MATCH_SUCCESS_ITEM", bundle)
                } else if (it.status == 4) {
                    matching.value = false
                    ToastUtil.showToast("对方已拒绝")
                    countDownTimer?.cancel()
                    countDownTimer = null
                    remainingMs = 0
                } else {
                    // Any status other than 0, 1 or 4, and a status 1 that arrives when room info
                    // already exists, only posts the response.
                    if (it.status == 0) {
                        if (isInfinity) {
                            // startPolling ignores the call while a timer exists, so repeated
                            // status 0 responses do not stack timers.
                            startPolling(it.leftWaitTimeMs)
                        } else {
                            it.leftWaitTimeMs?.let {
                                startCountDown(it)
                            }
                        }
                    }
                    matchResponse.postValue(it)
                }
            }
        val consumeMatchDuetError =
            Consumer<Throwable> {
                requesting = false
                // Errors on later polls are ignored, and the running timer simply retries on its
                // next tick.
                if (applyId.isEmpty()) { // 仅在首次请求时处理错误
                    val errorCode = (it as? ApiError)?.errorCode
                    // Code 817 posts status 3 and runs the generic handler, 816 posts only the
                    // message, and any other error runs the generic handler and posts status 1.
                    if (errorCode == 817) {
                        matchStatus.postValue(3)
                        ErrorManager.handleError(it)
                    } else if (errorCode == 816) {
                        val error = it as? ApiError
                        errorMessage.postValue(error?.message)
                    } else {
                        ErrorManager.handleError(it)
                        matchStatus.postValue(1)
                    }
                }
            }
        disposables.add(
            DuetApiService.getService()
                .matchDuet(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumeMatchSeltaLia, consumeMatchDuetError)
        )
    }

    /**
     * Picks a specific user and song directly, without touching timers or checkIntervalMs; success
     * posts room info and pickSuccess true, and failure posts pickSuccess false and status 1.
     */
    fun pickDuet(
        targetUserId: Long,
        musicId: Long
    ) {
        if (requesting) return
        requesting = true
        val body = HashMap<String, Any>()
        body["targetUser"] = targetUserId
        body["musicId"] = musicId
        val consumePickSeltaLia =
            Consumer<DuetMatchResponse> {
                requesting = false
                if (applyId.isEmpty()) {
                    matchMusicNames.postValue(it.matchMusicNames)
                }
                applyId = it.applyId ?: ""
                maxWaitTimeMs = it.maxWaitTimeMs ?: 60000
                if (it.status == 1 && roomInfo.value == null) {
                    roomInfo.postValue(it.bubbleInfo)
                    pickSuccess.postValue(true)
                    val bundle = Bundle()
                    bundle.putString("duet_id", it.duetId)
                    Analytics.logEvent("MATCH_SUCCESS_ITEM", bundle)
                } else {
                    matchResponse.postValue(it)
                }
            }
        val consumePickDuetError =
            Consumer<Throwable> {
                requesting = false
                pickSuccess.postValue(false)
                // The toast appears only when the error carries no message; ErrorManager still
                // runs in every case.
                if (it.message.isNullOrEmpty()) {
                    ToastUtil.showToast(R.string.duet_match_card_pick_failed)
                }
                ErrorManager.handleError(it)
                matchStatus.postValue(1)
            }
        disposables.add(
            DuetApiService.getService()
                .pickDuet(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumePickSeltaLia, consumePickDuetError)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: MatchSuccessMessageModel) {
        if (model.status == 1) {
            roomInfo.value
        }
    }

    // 传入对方用户信息和歌曲信息
    fun prepareData(intent: Intent) {
        // A missing extra, or one of the wrong type, leaves targetUser null, which makes matchDuet
        // send matchType 0.
        targetUser = intent.getSerializableExtra("target_user") as? User
        musicId = intent.getStringExtra("music_id") ?: ""
    }

    /**
     * cancelled is cleared before matchDuet so the resulting startPolling is not blocked; roomInfo
     * is reset synchronously, before the async response arrives, so the next status 1 response
     * passes its null check.
     */
    fun startMatch() {
        resetCancelled()
        matchDuet(isInfinity = true)
        actionEnabled.value = true
        roomInfo.value = null
    }

    fun startCountDown(timeout: Int) {
        if (cancelled) return
        matching.value = true
        // Restarts only when no countdown is running or the server time drifts by more than 3000
        // ms; for example, with remainingMs 42000, a timeout of 44500 (difference 2500) keeps the
        // timer, while 38000 (difference 4000) restarts it.
        if (remainingMs == 0 || Math.abs(timeout - remainingMs) > 3000) { // 和服务器不符
            countDownTimer?.cancel()
            countDownTimer = null
            // Rounds milliseconds to whole seconds, for example 29600 becomes 30.
            countdownSeconds.postValue(Math.round(timeout.toFloat() / 1000))
            countDownTimer =
                object : CountDownTimer(timeout.toLong(), 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        if (cancelled) return
                        remainingMs = millisUntilFinished.toInt()
                        countdownSeconds.postValue(Math.round(remainingMs.toFloat() / 1000))
                        // Adding a flat 1000 matches the interval passed to the constructor; if
                        // matchDuet is skipped because a request is in flight, elapsedMs is not
                        // reset and the next tick tries again.
                        elapsedMs += 1000
                        if (elapsedMs >= checkIntervalMs) {
                            // Called with isInfinity false, so a status 0 reply feeds
                            // leftWaitTimeMs back into startCountDown, which resyncs only on
                            // drift.
                            matchDuet()
                        }
                    }

                    override fun onFinish() {
                        // Status 2 is posted when the full timeout runs out with no success; this
                        // path does not check cancelled.
                        matchStatus.postValue(2)
                        matching.value = false
                    }
                }
            countDownTimer?.start()
        }
    }

    /**
     * Uses a CountDownTimer with a Long.MAX_VALUE duration as a repeating poll every
     * checkIntervalMs; leftWaitTimeMs is captured once, because later responses cannot replace a
     * running timer.
     */
    fun startPolling(leftWaitTimeMs: Int?) {
        if (cancelled) return
        if (countDownTimer != null) return
        countDownTimer =
            object : CountDownTimer(Long.MAX_VALUE, checkIntervalMs.toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    if (cancelled) return
                    // Because the captured value never changes, a value of 0 or less clears
                    // applyId on every tick, so each poll is sent as a fresh application.
                    if ((leftWaitTimeMs ?: 0) <= 0) { // 剩余等待时间耗尽，清空applyId以便重新发起请求
                        applyId = ""
                        remainingMs = 0
                    }
                    matchDuet(isInfinity = true)
                }

                override fun onFinish() {
                }
            }
        countDownTimer?.start()
    }

    public final fun resetCancelled() {
        cancelled = false
    }

    /**
     * The getters return the mutable LiveData, so observers share the same instances the request
     * callbacks write to.
     */
    public fun getMatchingLiveData(): MutableLiveData<Boolean> {
        return this.matching
    }

    public fun getErrorMessageLiveData(): MutableLiveData<String> {
        return this.errorMessage
    }

    public fun getMatchMusicNamesLiveData(): MutableLiveData<List<String>> {
        return this.matchMusicNames
    }

    public fun getMatchResponseLiveData(): MutableLiveData<DuetMatchResponse> {
        return this.matchResponse
    }

    public fun getMatchStatusLiveData(): MutableLiveData<Int> {
        return this.matchStatus
    }

    public fun getRoomInfoLiveData(): MutableLiveData<DuetRoomInfo> {
        return this.roomInfo
    }

    public fun getCountdownSecondsLiveData(): MutableLiveData<Int> {
        return this.countdownSeconds
    }

    public fun getPickSuccessLiveData(): MutableLiveData<Boolean> {
        return this.pickSuccess
    }

    public fun getActionEnabledLiveData(): MutableLiveData<Boolean> {
        return this.actionEnabled
    }
}
