/*
 * Keeps at most one combo gift session alive at a time and runs its countdown. It publishes state
 * through three LiveData streams: the current session, the stopCombo result and a one-shot end
 * event. startSession stops any existing session before createSession builds a new one with a
 * random id. addTap raises the count and restarts the countdown, which CountdownTask ticks down
 * once per second on the main looper until stopSession ends the session. For SKUs that support
 * continuous click, and only when notifyServer is true, stopSession then calls stopCombo off the
 * main thread and publishes the response on it. Each LiveData write uses setValue, so callers must
 * be on the main thread.
 */
package gift.combo

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.gift3.ServiceHolder
import app.live.dispatch.MessageBus
import service.ServiceLocator
import app.bridge6.UserProfileProvider
import app.logging2.Logger2
import app.prefs2.AppPreferences
import app.room.push.addGiftCardEffects
import app.room.push.ProtoModelMapper
import com.zalmevik.component.component.gift.model.SendGiftResponse
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.data.model.message.OneGiftReceiverModel
import com.kwai.hisense.live.module.room.gift.combo.model.FenvaVoSession
import com.kwai.hisense.live.proto.common.OneGiftReceiver
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

object FenvaVoManager {

    private const val TAG = "FenvaVoSession"
    /**
     * Every tap restores this value. With a 1000 ms tick, a session left alone goes
     * 3000→2000→1000→0 and ends on the third tick.
     */
    private const val COMBO_TIMEOUT_MS = 3000L
    private const val TICK_INTERVAL_MS = 1000L

    /**
     * Null means no active session. The same session object is changed in place and set again so
     * that observers see the new count or timeout.
     */
    private val sessionMutable = MutableLiveData<FenvaVoSession?>()
    val session: LiveData<FenvaVoSession?> = sessionMutable

    /**
     * Pulsed: set to the pair and at once back to null, so only observers active at that moment
     * receive the pair and later observers get null.
     */
    private val stopResultMutable = MutableLiveData<Pair<FenvaVoSession, SendGiftResponse>?>()
    val stopResult: LiveData<Pair<FenvaVoSession, SendGiftResponse>?> = stopResultMutable

    private val endEventMutable = MutableLiveData<Unit?>()
    val endEvent: LiveData<Unit?> = endEventMutable

    /**
     * Used only for the countdown. Every scheduling path first removes all of its callbacks, so at
     * most one CountdownTask is pending at a time.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the stopCombo requests so that onRoomExit can dispose of any still in flight.
     */
    private val disposables = CompositeDisposable()

    /**
     * 开始一次连击会话，返回会话 uuid。
     *
     * @param owner            会话所有者
     * @param sku              礼物 SKU 信息
     * @param receiverId       送礼对象 userId
     * @param receiverNickName 送礼对象昵称
     */
    fun startSession(
        owner: FenvaVoSession.Owner,
        sku: NewGiftMarketInfoResponse.SkuInfo,
        receiverId: String,
        receiverNickName: String = "",
        isLuckGift: Boolean = false,
        luckGiftAssetId: Long = 0,
        initCount: Int = -1
    ): String {
        // When PatchProxy supports this class and returns anything but the PatchProxyResult class
        // marker, that value is returned instead of running the body. The guards at the top of the
        // methods below work the same way.
        if (PatchProxy.isSupport(FenvaVoManager::class.java)) {
            val proxy = PatchProxy.apply(
                arrayOf<Any>(owner, sku, receiverId, receiverNickName, isLuckGift, luckGiftAssetId, initCount),
                this,
                FenvaVoManager::class.java,
                "1"
            )
            if (proxy != PatchProxyResult::class.java) return proxy as String
        }
        // 规则：同一时刻仅允许一个会话存在
        val existing = sessionMutable.value
        // Even a session with the same owner is stopped, which cancels its ticks and sends its
        // stopCombo request if eligible, before the replacement is published.
        if (existing != null) {
            Logger2.ImLogger.info(TAG, "互斥切换：${existing.owner}→$owner，旧uuid=${existing.comboKey}")
            stopSession(
                existing,
                FenvaVoSession.EndReason.INTERRUPT_BY_OTHER_OWNER
            )
        }
        return createSession(
            owner,
            sku,
            receiverId,
            receiverNickName,
            isLuckGift,
            luckGiftAssetId,
            initCount
        )
    }

    private fun createSession(
        owner: FenvaVoSession.Owner,
        sku: NewGiftMarketInfoResponse.SkuInfo,
        receiverId: String,
        receiverNickName: String,
        isLuckGift: Boolean,
        luckGiftAssetId: Long,
        initCount: Int
    ): String {
        if (PatchProxy.isSupport(FenvaVoManager::class.java)) {
            val proxy = PatchProxy.apply(
                arrayOf<Any>(owner, sku, receiverId, receiverNickName, isLuckGift, luckGiftAssetId, initCount),
                this,
                FenvaVoManager::class.java,
                "7"
            )
            if (proxy != PatchProxyResult::class.java) return proxy as String
        }
        val uuid = UUID.randomUUID().toString()
        val session = FenvaVoSession(
            owner, uuid, sku, receiverId, receiverNickName, isLuckGift, luckGiftAssetId, initCount
        )
        Logger2.ImLogger.info(TAG, "会话开始：owner=$owner，uuid=$uuid，skuId=${sku.skuId}，receiverId=$receiverId")
        // The session is published before scheduling, so the first tick one second later finds it
        // as the current session.
        sessionMutable.value = session
        if (owner != FenvaVoSession.Owner.PANEL) {
            // 面板会话在首次送礼成功后由 startCountdown() 启动倒计时
            scheduleCountdown(session)
        }
        return uuid
    }

    /**
     * 连击 tap 一次，重置 3 秒倒计时。
     */
    fun addTap() {
        if (PatchProxy.applyVoid(null, this, FenvaVoManager::class.java, "2")) {
            return
        }
        // Does nothing when no session is active.
        val current = sessionMutable.value ?: return
        // The tap changes the published object in place, and setting it again below is what lets
        // observers see the new count. resetTimeout also schedules the countdown, so a tap starts
        // a PANEL session's countdown even before startCountdown runs.
        current.comboCount++
        resetTimeout(current)
        Logger2.ImLogger.info(TAG, "tap count=${current.comboCount}，uuid=${current.comboKey}")
        sessionMutable.value = current
    }

    /**
     * 手动结束当前会话。
     */
    fun endSession(reason: FenvaVoSession.EndReason, notifyServer: Boolean = true) {
        if (PatchProxy.isSupport(FenvaVoManager::class.java) && PatchProxy.applyVoidTwoRefs(
                reason,
                notifyServer,
                this,
                FenvaVoManager::class.java,
                "3"
            )
        ) {
            return
        }
        // With no active session this returns at once, so calls after the session has ended do
        // nothing.
        val current = sessionMutable.value ?: return
        Logger2.ImLogger.info(TAG, "主动结束会话，reason=$reason，count=${current.comboCount}，uuid=${current.comboKey}")
        stopSession(current, reason, notifyServer)
    }

    /**
     * 首次送礼成功后调用，面板侧启动倒计时。
     */
    fun startCountdown() {
        if (PatchProxy.applyVoid(null, this, FenvaVoManager::class.java, "5")) {
            return
        }
        val current = sessionMutable.value ?: return
        // Only PANEL sessions start their countdown here; other owners were scheduled in
        // createSession.
        if (current.owner != FenvaVoSession.Owner.PANEL) return
        Logger2.ImLogger.info(TAG, "首次送礼成功，启动倒计时：uuid=${current.comboKey}")
        scheduleCountdown(current)
        // endEvent is pulsed: it is set to Unit and then straight back to null, so only observers
        // active now receive it.
        endEventMutable.value = Unit
        endEventMutable.value = null
    }

    /** 退房/房间销毁时清理 */
    fun onRoomExit() {
        if (PatchProxy.applyVoid(null, this, FenvaVoManager::class.java, "4")) {
            return
        }
        // Ends the session without a stopCombo request; stopSession still clears the handler and
        // the session.
        endSession(FenvaVoSession.EndReason.ROOM_EXIT, notifyServer = false)
        mainHandler.removeCallbacksAndMessages(null)
        // Disposes of any stopCombo request still in flight, so its success or error callback does
        // not run after leaving the room.
        disposables.clear()
        sessionMutable.value = null
    }

    /**
     * 本地构造送礼消息并分发。
     */
    fun dispatchSendGiftMessage(
        session: FenvaVoSession,
        sendGiftResponse: SendGiftResponse,
        receiverList: ArrayList<OneGiftReceiver>,
        selfSendDrop: Boolean
    ) {
        if (PatchProxy.isSupport(FenvaVoManager::class.java) && PatchProxy.applyVoidFourRefs(
                session,
                sendGiftResponse,
                receiverList,
                selfSendDrop,
                this,
                FenvaVoManager::class.java,
                "12"
            )
        ) {
            return
        }
        // Returns without posting anything when the current user's author info is unavailable.
        val selfInfo: AuthorInfo = ServiceLocator.get(UserProfileProvider::class.java).authorInfo ?: return
        // The wealth icon shows only when the HIDE_WEALTH_ICON preference is not set and the
        // wealth level is above zero.
        val showWealthIcon = !AppPreferences.getInstance().getBoolean("HIDE_WEALTH_ICON", false) && selfInfo.wealthLevel > 0
        val user = IxreNixUser.valueOf(
            selfInfo,
            IxreNixManager.getInstance().isRoomOwner(),
            IxreNixManager.getInstance().isRoomManager(selfInfo.id),
            showWealthIcon
        )
        user.commentSkin = sendGiftResponse.cmtSkin
        user.userLabelInfo.userHonorMedal = sendGiftResponse.userHonorMedal
        val giftInfo = GiftMarketInfoResponse.GiftMarketInfo()
        giftInfo.icon = session.sku.icon
        giftInfo.name = session.sku.name
        // With selfSendDrop the message carries the server's total comboTimes, for example 12;
        // otherwise it counts a single gift.
        val giftCount = if (selfSendDrop) sendGiftResponse.comboTimes else 1
        // Each proto receiver becomes a model that holds only its mapped brief user.
        val receivers = receiverList.map {
            val receiverModel = OneGiftReceiverModel()
            receiverModel.receiver = ProtoModelMapper.toBriefRoomUser(it.receiver)
            receiverModel
        }
        val sendRequestId = sendGiftResponse.sendRequestId
        val comboTimes = sendGiftResponse.comboTimes.toLong()
        // Outside voice-live and virtual-live modes, selleNixIcon is preferred with lordeRioIcon
        // as the fallback. In those two modes only lordeRioIcon is used, and it may be null.
        val clubIcon: IconInfo? = if (!RoomModeChecker.isVoiceLiveMode() && !RoomModeChecker.isVirtualLiveMode()) {
            sendGiftResponse.selleNixIcon ?: sendGiftResponse.lordeRioIcon
        } else {
            sendGiftResponse.lordeRioIcon
        }
        val model = BatchSendGiftMessageModel(
            user, giftInfo, giftCount, 1, 1, 0, receivers, sendRequestId, comboTimes, true, clubIcon
        )
        // Failures while building the per-receiver messages or card effects are logged and
        // swallowed. The model is still posted below, possibly with a partial message list.
        try {
            model.constructSendGiftMessageModelList()
            model.addGiftCardEffects(receiverList)
            for (message in model.sendGiftMessageModelList) {
                message.selfSendDrop = selfSendDrop
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.gift.error("SendGiftCardEffect", "calculate fail: ${e.message}")
        }
        MessageBus.postMessage(13, model)
    }

    /**
     * Replaces any pending tick with one CountdownTask for this session, first run one interval
     * from now. It leaves timeoutMillis unchanged.
     */
    private fun scheduleCountdown(session: FenvaVoSession) {
        if (PatchProxy.applyVoidOneRefs(session, this, FenvaVoManager::class.java, "9")) {
            return
        }
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed(CountdownTask(session), TICK_INTERVAL_MS)
    }

    private fun resetTimeout(session: FenvaVoSession) {
        if (PatchProxy.applyVoidOneRefs(session, this, FenvaVoManager::class.java, "10")) {
            return
        }
        // Restoring the full 3000 ms before rescheduling gives each tap three more ticks.
        session.timeoutMillis = COMBO_TIMEOUT_MS
        mainHandler.removeCallbacksAndMessages(null)
        scheduleCountdown(session)
    }

    /**
     * Runs on the main looper. Each run takes one interval off the timeout and then either stops
     * the session or posts itself again.
     */
    private class CountdownTask(private val session: FenvaVoSession) : Runnable {
        override fun run() {
            if (PatchProxy.applyVoid(null, this, CountdownTask::class.java, "1")) {
                return
            }
            val current = sessionMutable.value ?: return
            // A task left over from a replaced session stops here without touching the new
            // session, because the comboKeys differ.
            if (current.comboKey != session.comboKey) return
            // Starting from 3000, the value becomes 2000 and then 1000, and each is published
            // again for observers. At 0 the session ends with TIMEOUT.
            current.timeoutMillis -= TICK_INTERVAL_MS
            if (current.timeoutMillis <= 0) {
                Logger2.ImLogger.info(TAG, "倒计时归零，自动结束会话，uuid=${current.comboKey}")
                stopSession(current, FenvaVoSession.EndReason.TIMEOUT)
            } else {
                sessionMutable.value = current
                mainHandler.postDelayed(this, TICK_INTERVAL_MS)
            }
        }
    }

    private fun stopSession(
        session: FenvaVoSession,
        reason: FenvaVoSession.EndReason,
        notifyServer: Boolean = true
    ) {
        if (PatchProxy.isSupport(FenvaVoManager::class.java) && PatchProxy.applyVoidThreeRefs(
                session,
                reason,
                notifyServer,
                this,
                FenvaVoManager::class.java,
                "8"
            )
        ) {
            return
        }
        // Ticks are cancelled and the session is cleared first, so observers see the end even when
        // no server call follows.
        mainHandler.removeCallbacksAndMessages(null)
        sessionMutable.value = null
        val duration = System.currentTimeMillis() - session.createTime
        Logger2.ImLogger.info(TAG, "会话结束：reason=$reason，count=${session.comboCount}，durationMs=$duration，uuid=${session.comboKey}")

        // 不支持连击的礼物不调用 stopCombo 接口
        val supportContinuousClick = session.sku.giftExtInfo?.supportContinuousClick ?: false
        if (!supportContinuousClick) {
            Logger2.ImLogger.info(TAG, "普通连击，跳过 stopCombo 接口，uuid=${session.comboKey}")
            return
        }

        // When notifyServer is false, as on room exit, the session ends locally only.
        if (!notifyServer) return
        val params = buildStopComboParams(session, true)
        // The request runs on the io scheduler and its result comes back on the main thread, where
        // the LiveData write in onStopComboSuccess is allowed.
        val disposable = ServiceHolder.getService().sendRoomGiftByPath("stopCombo", params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onStopComboSuccess(session, it)
                },
                {
                    onStopComboError(session, it)
                }
            )
        if (notifyServer) {
            disposables.add(disposable)
        }
    }

    /**
     * Lucky gifts send payType 0 and vendor 1, others payType 1 and vendor 0. A missing skuId or
     * llsid becomes an empty string. expireTimeInBag is added only for lucky gifts whose roomId is
     * positive.
     */
    private fun buildStopComboParams(session: FenvaVoSession, payAutomatically: Boolean): Map<String, Any> {
        if (PatchProxy.isSupport(FenvaVoManager::class.java)) {
            val proxy = PatchProxy.applyTwoRefs(
                session,
                payAutomatically,
                this,
                FenvaVoManager::class.java,
                "11"
            )
            if (proxy != PatchProxyResult::class.java) {
                @Suppress("UNCHECKED_CAST")
                return proxy as Map<String, Any>
            }
        }
        val params = HashMap<String, Any>()
        params["receiverIds"] = listOf(session.giftName)
        params["itemId"] = IxreNixManager.getInstance().roomId
        params["skuId"] = session.sku.skuId ?: ""
        params["amount"] = 1
        params["payType"] = if (!session.isLuckGift) 1 else 0
        params["vendor"] = if (!session.isLuckGift) 0 else 1
        if (session.isLuckGift && session.roomId > 0L) {
            params["expireTimeInBag"] = session.roomId
        }
        params["sendRequestId"] = session.comboKey
        params["llsid"] = IxreNixManager.getInstance().llsid ?: ""
        return params
    }

    private fun onStopComboSuccess(session: FenvaVoSession, response: SendGiftResponse) {
        // This guard uses applyTwoRefsWithListener with a null receiver, and the body ends with
        // PatchProxy.onMethodExit under the same id.
        if (PatchProxy.applyTwoRefsWithListener(
                session,
                response,
                null,
                FenvaVoManager::class.java,
                "13"
            ) != PatchProxyResult::class.java
        ) {
            return
        }
        Logger2.ImLogger.info(TAG, "stopCombo 成功：comboTimes=${response.comboTimes}，uuid=${session.comboKey}")
        // Pulsed like endEvent: observers active now receive the session with the server response,
        // and then the value resets to null.
        stopResultMutable.value = session to response
        stopResultMutable.value = null
        PatchProxy.onMethodExit(FenvaVoManager::class.java, "13")
    }

    private fun onStopComboError(session: FenvaVoSession, error: Throwable) {
        if (PatchProxy.applyTwoRefsWithListener(
                session,
                error,
                null,
                FenvaVoManager::class.java,
                "15"
            ) != PatchProxyResult::class.java
        ) {
            return
        }
        // Errors are only logged. The session was already cleared in stopSession, so nothing is
        // retried or restored.
        Logger2.ImLogger.warn(TAG, "stopCombo 失败：${error.message}，uuid=${session.comboKey}")
        PatchProxy.onMethodExit(FenvaVoManager::class.java, "15")
    }
}
