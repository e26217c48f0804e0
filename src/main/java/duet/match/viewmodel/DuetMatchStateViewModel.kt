/*
 * Runs a duet matching flow: it takes the target user and music id from the launching intent,
 * sends a pre-match request, then repeats a match request keyed by the applyId the server returns,
 * and publishes each outcome through LiveData fields the screen observes. preMatchDuet and
 * pickDuet both treat error code 103 as a request for real-name verification: they show a dialog,
 * open a verification page, and on success resend the same request with the returned type and
 * token. One CountDownTimer field holds either an open-ended polling timer or a finite wait
 * countdown, and their ticks call back into startMatch, which returns early while isRequesting is
 * set. stopMatching sets a cancelled flag that stops ticks from acting until resetCancelled clears
 * it. onCleared cancels the timer, unregisters from EventBus and clears all subscriptions.
 */
package duet.match.viewmodel

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.sun.hisense.ui.base.ActivityStack
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import app.logging2.Logger2
import app.network3.ErrorManager
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.features.ktv.duet.component.message.model.MatchSuccessMessageModel
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo
import com.zalmevik.features.ktv.duet.data.response.DuetMatchResponse
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.tools.hisense.util.CommonListener
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.sun.hisense.R
import duet.api.DuetRoomApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DuetMatchStateViewModel : ViewModel() {
    
    companion object {
        const val TAG = "DuetMatchStateViewModel"
    }
    

    /**
     * When true, both match requests send an empty musicId instead of the value read from the
     * intent.
     */
    var randomMusic: Boolean = false
    /**
     * Filled from the "music_id" intent extra by readIntentExtras and left empty when that extra
     * is absent.
     */
    var musicId: String = ""

    private set
    /**
     * An empty applyId makes startMatch begin with preMatchDuet. Each match response overwrites
     * it. stopMatching clears it, and so does a polling tick whose starting leftTimeMs was missing
     * or not positive.
     */
    var applyId = ""

    
    /**
     * Receives bare numeric codes: 1 after generic request failures, 2 when the wait countdown
     * runs out, and 3 after error 817 or a declined or failed verification.
     */
    val stateLiveData = MutableLiveData<Int>()

    /**
     * Carries the server message of error 816 instead of a state change.
     */
    val errorMessageLiveData = MutableLiveData<String?>()

    /**
     * Whole seconds left in the wait countdown, rounded to the nearest second.
     */
    val countdownLiveData = MutableLiveData<Int>()

    /**
     * Posted only from a response that arrives while applyId is still empty, so it comes from the
     * first response of an application.
     */
    val musicNamesLiveData = MutableLiveData<List<String>>()

    val matchResponseLiveData = MutableLiveData<DuetMatchResponse>()

    val matchingLiveData = MutableLiveData<Boolean>()

    /**
     * Stays null until a status-1 response arrives. While it is non-null, later status-1 responses
     * do not report success again, and resetMatch sets it back to null.
     */
    val roomInfoLiveData = MutableLiveData<DuetRoomInfo?>()

    val matchSuccessLiveData = MutableLiveData<Boolean>()
    
    /**
     * Set to true by resetMatch and to false by stopMatching.
     */
    val resetLiveData = MutableLiveData<Boolean>()
    
    private val disposables = CompositeDisposable()
    /**
     * Shared by the polling timer and the wait countdown, so at most one of them runs at a time.
     * Null means neither is running, which startLeftWaitTimer requires before it creates one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set while a pre-match, match or pick request is in flight. startMatch, doMatchDuet and
     * pickDuet return early while it is set, so timer ticks cannot stack requests.
     */
    private var isRequesting = false
    /**
     * Set by stopMatching. Both timer start functions and all tick handlers return early while it
     * is set.
     */
    private var cancelled = false
    
    /**
     * Stays at Int.MAX_VALUE until a match response supplies a value. With that default,
     * elapsedTimeMs never reaches it, so countdown ticks never poll.
     */
    private var checkIntervalMs = Int.MAX_VALUE
    /**
     * Grows by 1000 on each countdown tick and is reset to 0 by every doMatchDuet. For example,
     * with checkIntervalMs 5000, the fifth tick after a request triggers startMatch(false).
     */
    var elapsedTimeMs = 0
    private var maxWaitTimeMs = 0
    /**
     * The last millisUntilFinished seen by the countdown. A value of 0 means there is no baseline,
     * so the next startWaitCountdown always restarts the countdown.
     */
    private var remainingWaitMs = 0
    
    val isCancelled: Boolean
        get() = cancelled

    /**
     * The registration lets onEventMainThread receive events, and onCleared must undo it so the
     * bus does not keep this instance alive.
     */
    init {
        EventBus.getDefault().register(this)
    }
    

    /**
     * Needed before matching can resume after stopMatching, because both timer start functions and
     * all tick handlers return early while cancelled is set.
     */
    fun resetCancelled() {
        cancelled = false
    }

    /**
     * Starts an open-ended polling timer. Its total length is Long.MAX_VALUE, so onFinish is
     * practically never reached, and it ticks every checkIntervalMs. With an interval of 3000, for
     * example, startMatch(true) runs every three seconds until the timer is cancelled.
     */
    fun startLeftWaitTimer(leftTimeMs: Int?) {
        if (cancelled) return
        
        if (countDownTimer != null) return
        
        // The interval is read once, so a later checkIntervalMs from a response does not change
        // the period of a timer that is already running.
        val interval = checkIntervalMs
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, interval.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                if (isCancelled) return
                // leftTimeMs is fixed for this timer's whole life. If it was null or not positive,
                // every tick clears applyId, so startMatch starts a fresh application through
                // preMatchDuet.
                if (leftTimeMs ?: 0 <= 0) {
                    applyId = ""
                    remainingWaitMs = 0
                }
                // If the previous request is still in flight, this tick does nothing because of
                // the isRequesting guard.
                startMatch(true)
            }
            
            override fun onFinish() {
            }
        }
        countDownTimer?.start()
    }
    

    /**
     * Routes to preMatchDuet when no application exists, otherwise to doMatchDuet. isInfinity is
     * passed through and later picks the polling timer (true) or the finite countdown (false).
     */
    fun startMatch(isInfinity: Boolean = false) {
        if (isRequesting) return
        
        if (applyId.isEmpty()) {
            preMatchDuet(isInfinity)
        } else {
            doMatchDuet(isInfinity)
        }
    }
    

    /**
     * cancelled is cleared first so the timers started from the coming response are not blocked.
     * The request response is delivered later on the main thread, so roomInfo is already null when
     * that response checks it.
     */
    fun resetMatch() {
        resetCancelled()
        startMatch(isInfinity = true)
        resetLiveData.value = true
        roomInfoLiveData.value = null
    }
    

    /**
     * Sends a giveUp request with the duetId of the current room info, or an empty string when
     * there is none. Both its result and its error are ignored.
     */
    fun confirmDuet() {
        val params = HashMap<String, Any?>()
        val duetId = roomInfoLiveData.value?.duetInfo?.duetId ?: ""
        params["duetId"] = duetId
        val observable = DuetRoomApi.getService().giveUp(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            observable.subscribe(
                { _ -> },
                { _ -> }
            )
        )
    }
    
    /**
     * Starts a finite countdown of leftTimeMs, but only when there is no baseline or the server
     * value differs from the local remaining time by more than 3000 ms. With 20000 ms remaining, a
     * server value of 18500 keeps the running countdown (difference 1500), while 15000 restarts it
     * (difference 5000).
     */
    fun startWaitCountdown(leftTimeMs: Int) {
        if (cancelled) {
            return
        }
        matchingLiveData.value = true
        val shouldUpdate = (remainingWaitMs == 0) || (Math.abs(leftTimeMs - remainingWaitMs) > 3000)
        if (shouldUpdate) {
            countDownTimer?.cancel()
            countDownTimer = null
            // Rounds to the nearest second, so 14600 ms is shown as 15.
            val leftSeconds = Math.round(leftTimeMs.toFloat() / 1000f)
            countdownLiveData.postValue(leftSeconds)
            countDownTimer = object : CountDownTimer(leftTimeMs.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (isCancelled) return
                    remainingWaitMs = millisUntilFinished.toInt()
                    countdownLiveData.postValue(Math.round(remainingWaitMs.toFloat() / 1000f))
                    // Assumes each tick lasts one second, matching the 1000 ms tick interval
                    // above.
                    elapsedTimeMs += 1000
                    val shouldCheck = elapsedTimeMs >= checkIntervalMs
                    if (shouldCheck) {
                        startMatch(false)
                    }
                }
                
                // Because stopMatching cancels the timer, this only runs for a countdown that ran
                // out on its own. It then posts state 2 and ends matching.
                override fun onFinish() {
                    stateLiveData.postValue(2)
                    matchingLiveData.value = false
                }
            }
            countDownTimer?.start()
        }
    }
    
    /**
     * Polls the server with the current applyId and then dispatches on response.status.
     */
    fun doMatchDuet(isInfinity: Boolean) {
        if (isRequesting) return
        // Resetting here makes the next countdown poll wait a full checkIntervalMs after this
        // request.
        elapsedTimeMs = 0
        isRequesting = true
        val params = HashMap<String, Any?>()
        params["applyId"] = applyId
        // matchType is 1 when a target user came from the intent, otherwise 0, and targetUser
        // carries that user's id.
        params["matchType"] = if (targetUser != null) 1 else 0
        if (targetUser != null) {
            params["targetUser"] = targetUser!!.userId
        }
        val musicIdToSend = if (randomMusic) "" else musicId
        params["musicId"] = musicIdToSend
        val observable = DuetRoomApi.getService().matchDuet(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            observable.subscribe(
                { response ->
                    isRequesting = false
                    // Checked before applyId is overwritten below, so only the first response of
                    // an application posts music names.
                    if (applyId.isEmpty()) {
                        musicNamesLiveData.postValue(response.matchMusicNames)
                    }
                    applyId = response.applyId ?: ""
                    // A missing checkIntervalMs falls back to Int.MAX_VALUE, which turns countdown
                    // polling off, and a missing maxWaitTimeMs falls back to 60000.
                    checkIntervalMs = response.checkIntervalMs ?: Int.MAX_VALUE
                    maxWaitTimeMs = response.maxWaitTimeMs ?: 60000
                    // On status 1, matching stops: the timer is dropped, room info and success are
                    // posted, and an analytics event carries the duet_id.
                    if (response.status == 1 && roomInfoLiveData.value == null) {
                        countDownTimer?.cancel()
                        countDownTimer = null
                        remainingWaitMs = 0
                        roomInfoLiveData.postValue(response.bubbleInfo)
                        matchSuccessLiveData.postValue(true)
                        val bundle = Bundle()
                        bundle.putString("duet_id", response.duetId)
                        KanasReporter.reportTaskOfType3("MATCH_SUCCESS_ITEM", bundle)
                    } else if (response.status == 4) {
                        matchingLiveData.value = false
                        ToastUtil.showToast("\u5bf9\u65b9\u5df2\u62d2\u7edd")
                        countDownTimer?.cancel()
                        countDownTimer = null
                        remainingWaitMs = 0
                    } else {
                        // On status 0, isInfinity chooses the polling timer, which does nothing if
                        // a timer already exists, or the countdown, which needs leftWaitTimeMs.
                        // Every status other than 1 and 4 is posted as the raw response.
                        if (response.status == 0) {
                            if (isInfinity) {
                                startLeftWaitTimer(response.leftWaitTimeMs)
                            } else {
                                response.leftWaitTimeMs?.let { startWaitCountdown(it) }
                            }
                        }
                        matchResponseLiveData.postValue(response)
                    }
                },
                { e ->
                    isRequesting = false
                    // Errors reach the UI only while no application exists. Once applyId is set, a
                    // failed poll is silent and the next tick retries.
                    if (applyId.isEmpty()) {
                        val errorCode = (e as? ApiError)?.errorCode
                        if (errorCode != null && errorCode == 817) {
                            stateLiveData.postValue(3)
                            ErrorManager.handleError(e)
                        } else if (errorCode != null && errorCode == 816) {
                            errorMessageLiveData.postValue((e as? ApiError)?.message)
                        } else {
                            ErrorManager.handleError(e)
                            stateLiveData.postValue(1)
                        }
                    }
                }
            )
        )
    }
    

    /**
     * This is the first step of an application. It does not check isRequesting itself: startMatch
     * checks it, and the verification retry clears it before calling back here.
     */
    fun preMatchDuet(
        isInfinity: Boolean,
        ztIdentityVerificationType: String? = null,
        ztIdentityVerificationCheckToken: String? = null,
        ztIdentityVerificationCheckAction: String? = null
    ) {
        Logger2.ImLogger.info(
            TAG,
            "preMatchDuet: isInfinity=$isInfinity hasToken=${!ztIdentityVerificationType.isNullOrEmpty()}"
        )

        isRequesting = true

        val params = HashMap<String, Any?>()
        params["matchType"] = if (targetUser != null) 1 else 0
        if (targetUser != null) {
            params["targetUser"] = targetUser!!.userId
        }
        val musicIdToSend = if (randomMusic) "" else musicId
        params["musicId"] = musicIdToSend

        // A passed identity verification is sent along in the request params.
        val headers = HashMap<String, String>()
        // Verification values are added only when both type and token are non-empty. A missing
        // action is sent as an empty string.
        if (!ztIdentityVerificationType.isNullOrEmpty() && !ztIdentityVerificationCheckToken.isNullOrEmpty()) {
            params["ztIdentityVerificationType"] = ztIdentityVerificationType
            params["ztIdentityVerificationCheckToken"] = ztIdentityVerificationCheckToken
            params["ztIdentityVerificationCheckAction"] = ztIdentityVerificationCheckAction ?: ""
        }

        val observable = DuetRoomApi.getService().matchDuetWithParams(headers, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            observable.subscribe(
                {
                    isRequesting = false
                    Logger2.ImLogger.info(TAG, "preMatchDuet success, start doMatchDuet")
                    // isRequesting is cleared first because doMatchDuet returns immediately while
                    // it is set.
                    doMatchDuet(isInfinity)
                },
                { e ->
                    val activity = ActivityStack.getInstance().getTopActivity()
                    val errorCode = (e as? ApiError)?.errorCode

                    // The dialog is shown only for code 103 with a live top activity. Otherwise
                    // code 103 falls through to the generic handling below. isRequesting stays set
                    // while the dialog is open, so polling ticks do nothing until the cancel
                    // button or the verification callback clears it.
                    if (activity != null && !activity.isFinishing && errorCode == 103) {
                        Logger2.ImLogger.info(TAG, "preMatchDuet verification required, showing confirm dialog")
                        // The parameters extracted from the error are sent to checkRedirectInfo,
                        // whose response supplies the verification URL and the action to resend.
                        val verifyParams = FaceVerificationHelper.extractVerifyParams(e)
                        AlertDialog.Builder(activity)
                            .setTitle("请先进行实名认证")
                            .setMessage("为了提升您的账号安全请先进行实名认证，注意每个身份证号只能绑定一个星歌账号")
                            .setCanceledOnTouchOutside(false)
                            .setPositiveButton("去验证") { _, _ ->
                                Logger2.ImLogger.info(TAG, "preMatchDuet user confirmed, fetching checkUrl")
                                val obs = DuetRoomApi.getService().checkRedirectInfo(verifyParams)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                disposables.add(
                                    obs.subscribe(
                                        { checkModel ->
                                            Logger2.ImLogger.info(TAG, "preMatchDuet checkRedirectInfo success, starting verification")
                                            FaceVerificationHelper.openVerifyUrl(
                                                checkModel.checkUrl,
                                                activity,
                                                callback = { type, checkToken ->
                                                    Logger2.ImLogger.info(TAG, "preMatchDuet verification passed, retry")
                                                    isRequesting = false
                                                    preMatchDuet(isInfinity, type, checkToken, checkModel.checkAction?.toString())
                                                },
                                                errorBlock = {
                                                    ErrorManager.handleError(e)
                                                    stateLiveData.postValue(3)
                                                }
                                            )
                                        },
                                        { checkError ->
                                            Logger2.ImLogger.warn(TAG, "preMatchDuet checkRedirectInfo failed: ${checkError.message}")
                                            stateLiveData.postValue(3)
                                        }
                                    )
                                )
                            }
                            .setNegativeButton("取消") { _, _ ->
                                isRequesting = false
                                stateLiveData.postValue(3)
                            }
                            .create()
                            .show()
                        // Skips the generic error handling below, so the dialog path alone decides
                        // the outcome.
                        return@subscribe
                    }

                    Logger2.ImLogger.warn(TAG, "preMatchDuet failed: errorCode=$errorCode")
                    isRequesting = false
                    // 817 posts state 3 and runs the shared error handler, 816 posts only the
                    // server message, and every other code runs the handler and posts state 1.
                    when (errorCode) {
                        817 -> {
                            stateLiveData.postValue(3)
                            ErrorManager.handleError(e)
                        }
                        816 -> errorMessageLiveData.postValue((e as? ApiError)?.message)
                        else -> {
                            ErrorManager.handleError(e)
                            stateLiveData.postValue(1)
                        }
                    }
                }
            )
        )
    }
    
    /**
     * Returns without calling action when there is no target user id. Otherwise action receives
     * the invite response cast to Boolean.
     */
    fun inviteTargetUser(action: (Boolean) -> Unit) {
        val userId = targetUser?.userId ?: ""
        if (userId.isEmpty()) return
        ServiceLocator.get(AppFeatureApi::class.java).inviteUser(
            disposables,
            userId,
            "",
            { response, t -> action.invoke(response as Boolean) },
            "",
            "",
            ""
        )
    }
    
    /** Follows the target user (the match page's follow button); action hears whether it went through. */
    fun followUser(action: (Boolean) -> Unit) {
        // Returns without calling action when no target user came from the intent.
        val userId = targetUser?.userId ?: return
        ServiceLocator.get(AppFeatureApi::class.java).followUser(disposables, userId, object : CommonListener {
            override fun onSuccess(data: Any?) = action.invoke(true)

            override fun onFailed(errorMessage: Any?) = action.invoke(false)
        }, "", "", "", "", "")
    }

    /**
     * Stops matching on the device only and sends no request. Clearing applyId and remainingWaitMs
     * means the next start begins a fresh application with a fresh countdown baseline.
     */
    fun stopMatching() {
        cancelled = true
        countDownTimer?.cancel()
        countDownTimer = null
        matchingLiveData.value = false
        applyId = ""
        remainingWaitMs = 0
        resetLiveData.value = false
    }
    

    /**
     * Asks the server to cancel the current applyId. Local matching stops only when that succeeds;
     * on failure, state is left as it was and action gets false.
     */
    fun cancelMatch(action: (Boolean) -> Unit) {
        val params = HashMap<String, Any?>()
        params["applyId"] = applyId
        val observable = DuetRoomApi.getService().cancelMatch(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            observable.subscribe(
                {
                    stopMatching()
                    action.invoke(true)
                },
                { action.invoke(false) }
            )
        )
    }
    
    /**
     * Written only by readIntentExtras. It decides matchType and whether targetUser is sent in the
     * match requests.
     */
    var targetUser: User? = null
    private set
    /**
     * Must run before any match request, because both request builders read targetUser and
     * musicId. A missing or mistyped "target_user" extra leaves targetUser null.
     */
    fun readIntentExtras(intent: Intent) {
        targetUser = intent.getSerializableExtra("target_user") as? User
        musicId = intent.getStringExtra("music_id") ?: ""
    }

    
    /**
     * Requests a duet with a given user and music id. Unlike the match loop, it starts no timers:
     * status 1 posts success, and any other status posts the raw response.
     */
    fun pickDuet(
        targetUserId: Long,
        musicId: Long,
        ztIdentityVerificationType: String? = null,
        ztIdentityVerificationCheckToken: String? = null,
        ztIdentityVerificationCheckAction: String? = null
    ) {
        Logger2.ImLogger.info(
            TAG,
            "pickDuet: targetUserId=$targetUserId musicId=$musicId hasToken=${!ztIdentityVerificationType.isNullOrEmpty()}"
        )

        if (isRequesting) {
            return
        }
        isRequesting = true

        val params = HashMap<String, Any?>()
        params["targetUser"] = targetUserId
        params["musicId"] = musicId

        // A passed identity verification is sent along in the request params.
        val headers = HashMap<String, String?>()
        if (!ztIdentityVerificationType.isNullOrEmpty() && !ztIdentityVerificationCheckToken.isNullOrEmpty()) {
            params["ztIdentityVerificationType"] = ztIdentityVerificationType
            params["ztIdentityVerificationCheckToken"] = ztIdentityVerificationCheckToken
            params["ztIdentityVerificationCheckAction"] = ztIdentityVerificationCheckAction ?: ""
        }

        val observable = DuetRoomApi.getService().pickDuet(headers, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            observable.subscribe(
                { response ->
                    isRequesting = false

                    // As in doMatchDuet, music names come only from a response received while
                    // applyId is empty.
                    if (applyId.isEmpty()) {
                        musicNamesLiveData.postValue(response.matchMusicNames)
                    }

                    applyId = response.applyId ?: ""
                    maxWaitTimeMs = response.maxWaitTimeMs ?: 60000

                    if (response.status == 1 && roomInfoLiveData.value == null) {
                        roomInfoLiveData.postValue(response.bubbleInfo)
                        matchSuccessLiveData.postValue(true)
                        val bundle = Bundle()
                        bundle.putString("duet_id", response.duetId)
                        KanasReporter.reportTaskOfType3("MATCH_SUCCESS_ITEM", bundle)
                    } else {
                        matchResponseLiveData.postValue(response)
                    }
                },
                { e ->
                    isRequesting = false
                    // Failure is posted before the verification check, so the UI hears false even
                    // when a verification dialog follows.
                    matchSuccessLiveData.postValue(false)

                    val activity = ActivityStack.getInstance().getTopActivity()
                    val errorCode = (e as? ApiError)?.errorCode

                    if (activity != null && !activity.isFinishing && errorCode == 103) {
                        Logger2.ImLogger.info(TAG, "pickDuet verification required, showing confirm dialog")
                        val verifyParams = FaceVerificationHelper.extractVerifyParams(e)
                        AlertDialog.Builder(activity)
                            .setTitle("请先进行实名认证")
                            .setMessage("为了提升您的账号安全请先进行实名认证，注意每个身份证号只能绑定一个星歌账号")
                            .setCanceledOnTouchOutside(false)
                            .setPositiveButton("去验证") { _, _ ->
                                Logger2.ImLogger.info(TAG, "pickDuet user confirmed, fetching checkUrl")
                                val obs = DuetRoomApi.getService().checkRedirectInfo(verifyParams)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                disposables.add(
                                    obs.subscribe(
                                        { checkModel ->
                                            Logger2.ImLogger.info(TAG, "pickDuet checkRedirectInfo success, starting verification")
                                            FaceVerificationHelper.openVerifyUrl(
                                                checkModel.checkUrl,
                                                activity,
                                                callback = { type, checkToken ->
                                                    Logger2.ImLogger.info(TAG, "pickDuet verification passed, retry")
                                                    pickDuet(
                                                        targetUserId,
                                                        musicId,
                                                        type,
                                                        checkToken,
                                                        checkModel.checkAction?.toString()
                                                    )
                                                }
                                            )
                                        },
                                        { checkError ->
                                            Logger2.ImLogger.warn(TAG, "pickDuet checkRedirectInfo failed: ${checkError.message}")
                                            // A failed URL lookup is reported through the shared
                                            // error handler and posts state 1, the same as a
                                            // generic pick failure.
                                            ErrorManager.handleError(checkError)
                                            stateLiveData.postValue(1)
                                        }
                                    )
                                )
                            }
                            .setNegativeButton("取消") { _, _ ->
                                val toastResId = R.string.duet_match_card_pick_failed
                                val msg = (e as ApiError).message
                                if (msg == null || msg.isEmpty()) {
                                    ToastUtil.showToast(toastResId)
                                }
                                ErrorManager.handleError(e)
                                stateLiveData.postValue(1)
                            }
                            .create()
                            .show()
                        return@subscribe
                    }

                    // The fallback pick-failed toast is shown only when the error has no message,
                    // and the shared handler runs either way.
                    if (e.message.isNullOrEmpty()) {
                        ToastUtil.showToast(R.string.duet_match_card_pick_failed)
                    }
                    ErrorManager.handleError(e)
                    stateLiveData.postValue(1)
                }
            )
        )
    }
    
    /**
     * The timer is cancelled so no tick can call startMatch on a cleared model, and clearing
     * disposables drops every request still pending.
     */
    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }
    
    /**
     * Receives MatchSuccessMessageModel events from the default EventBus on the main thread, for
     * as long as the registration made in init lasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MatchSuccessMessageModel) {
        if (event.status == 1 && roomInfoLiveData.value == null) {
        }
    }
}
