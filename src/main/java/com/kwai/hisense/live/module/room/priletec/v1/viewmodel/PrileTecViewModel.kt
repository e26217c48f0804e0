/*
 * Tracks the live PK match shown to this room and sends the user's PK actions to the room service.
 * The pkInfo snapshot is replaced whole by updatePkInfo or by PrileTecInfoMessageModel events from
 * EventBus, and every action reads it for its pkId, applyId or user ids. Requests subscribe on the
 * IO scheduler, observe on the main thread and are added to disposables. The EventBus registration
 * in init must be paired with the unregister in onCleared.
 */
package com.kwai.hisense.live.module.room.priletec.v1.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.PrileTecInfoMessageModel
import app.bridge6.AppFeatureApi
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.module.room.priletec.v1.model.RoomPkInfoModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import ktv.room.logging.IxreNixLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 负责 PK 信息、双方说话状态、惩罚文案，以及开关对方麦克风、结束 PK、关注、停止匹配等请求
 */
class PrileTecViewModel : BaseViewModel() {
    /**
     * Actions that need a PK return early while this is null, except finishPk and refreshPunish,
     * which send an empty pkId.
     */
    val pkInfo = MutableLiveData<RoomPkInfoModel>()
    val punishMessage = MutableLiveData<String>()
    /**
     * Carries no state of its own: 1 is posted as a signal, and observers read isSpeaking from the
     * pkInfo users.
     */
    val speakingStatus = MutableLiveData<Int>()

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Sets the isSpeaking flags on the users held in pkInfo instead of posting a new model. For
     * example, with uids ["0"] and the own mic open, the own user speaks, because "0" counts as
     * self. The rival speaks only if its mic is open and its targetShadowUid or showId appears.
     */
    fun updateSpeakingState(uids: MutableList<String>?) {
        val selfUser = pkInfo.value?.selfUser ?: return
        val targetUser = pkInfo.value?.targetUser ?: return
        // A null or empty list clears both flags.
        if (uids.isNullOrEmpty()) {
            selfUser.isSpeaking = false
            targetUser.isSpeaking = false
        } else {
            selfUser.isSpeaking =
                selfUser.micOpen && (uids.contains("0") || uids.contains(selfUser.userId))
            targetUser.isSpeaking = targetUser.micOpen
                    && (uids.contains("${pkInfo.value!!.targetShadowUid}") || uids.contains(
                targetUser.showId
            ))
        }
        // postValue lets this run from a background thread.
        speakingStatus.postValue(1)
    }


    /**
     * Toggles rather than only closes: it opens the rival mic when selfCloseTargetVoice is already
     * true.
     */
    fun closeRivalMic() {
        // The local copy makes both log lines report the pkId that was actually sent.
        val pkInfo = pkInfo.value ?: return
        if (pkInfo.selfCloseTargetVoice) {
            disposables.add(
                ServiceRegistry.getRoomService().openPkRivalMic(
                    HashMap<String, Any>().apply { put("pkId", pkInfo.pkId) }
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        IxreNixLogger.logText("live pk openRivalMic success: pkId:${pkInfo.pkId}")
                    }, {
                        IxreNixLogger.logText("live pk openRivalMic fail: pkId:${pkInfo.pkId}  error:${it?.message}")
                    })
            )
        } else {
            disposables.add(
                ServiceRegistry.getRoomService().closePkRivalMic(
                    HashMap<String, Any>().apply { put("pkId", pkInfo.pkId) }
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        IxreNixLogger.logText("live pk closeRivalMic success: pkId:${pkInfo.pkId}")
                    }, {
                        IxreNixLogger.logText("live pk closeRivalMic fail: pkId:${pkInfo.pkId}  error:${it?.message}")
                    })
            )

        }
    }

    fun finishPk() {
        disposables.add(
            ServiceRegistry.getRoomService().stopPk(
                HashMap<String, Any>().apply { put("pkId", (pkInfo.value?.pkId ?: "")) }
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Reads pkInfo again when the callback runs, so it may log a newer id than the
                    // one that was sent.
                    IxreNixLogger.logText("live pk finishPk success: pkId:${pkInfo.value?.pkId ?: ""}")
                }, {
                    IxreNixLogger.logText("live pk finishPk fail: pkId:${pkInfo.value?.pkId ?: ""}  error:${it?.message}")
                })
        )
    }

    fun followSelfUser() {
        val userId = pkInfo.value?.selfUser?.userId ?: return
        // The callback and the three empty strings are passed through unchanged; the result is not
        // used here.
        ServiceLocator.getService(AppFeatureApi::class.java).showConfirmDialog(
            disposables, userId,
            IxreNixManager.getInstance().roomId,
            { _, _ -> }, "", "", ""
        )
    }

    fun followTargetUser() {
        val userId = pkInfo.value?.targetUser?.userId ?: return
        ServiceLocator.getService(AppFeatureApi::class.java).showConfirmDialog(
            disposables, userId,
            IxreNixManager.getInstance().roomId,
            { _, _ -> }, "", "", ""
        )
    }

    fun refreshPunish() {
        disposables.add(
            ServiceRegistry.getRoomService()
                .switchPkPunish(
                    HashMap<String, Any>().apply { put("pkId", (pkInfo.value?.pkId ?: "")) }
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The returned punishment text goes straight to observers, and failures are
                    // dropped silently.
                    punishMessage.postValue(it)
                }, {})
        )
    }

    fun stopApplyPk() {
        // A null applyId is sent as an empty string, and the outcome is ignored.
        val pkInfo = pkInfo.value ?: return
        disposables.add(ServiceRegistry.getRoomService().stopPkApply(
            HashMap<String, Any>().apply { put("applyId", (pkInfo.applyId ?: "")) }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {

            })
        )
    }

    fun updatePkInfo(roomInfo: RoomInfo?) {
        // A null roomInfo leaves the current pkInfo unchanged. Setting value directly requires the
        // main thread.
        roomInfo ?: return
        pkInfo.value = roomInfo.pkInfo
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the direct value assignment
     * needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: PrileTecInfoMessageModel) {
        pkInfo.value = model.pkInfo
    }
}
