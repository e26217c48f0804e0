/*
 * Holds the state of a running PK in a room. pkInfo is replaced whenever a
 * PrileTecInfoMessageModel arrives on the EventBus or updatePkInfo gets a RoomInfo, and the other
 * methods read the current pkInfo to build their requests. Speaking flags are written into the
 * self and target user objects in place and announced through speakingChanged. shadowUid receives
 * the result of fetchShadowUid. Other request results are only logged or ignored. The object
 * registers with EventBus on creation and unregisters in onCleared, which also clears the shared
 * CompositeDisposable.
 */
package com.kwai.hisense.live.module.room.priletec.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.PrileTecInfoMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.model.RoomPkInfoModel
import service.ServiceLocator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import component.ComponentHolder
import handler.ErrorHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logger.LiveLogger

internal class PrileTecViewModel : ComponentHolder() {

    val pkInfo = MutableLiveData<RoomPkInfoModel>()

    /**
     * Filled by fetchShadowUid on success and left unchanged on failure.
     */
    val shadowUid = MutableLiveData<String>()

    /**
     * Its value carries no data; each post tells observers to reread the isSpeaking flags on
     * pkInfo's users.
     */
    val speakingChanged = MutableLiveData<Int?>()

    private val disposables = CompositeDisposable()

    init {
        // Paired with unregister in onCleared; otherwise the bus would keep delivering to, and
        // holding, a cleared object.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageModel: PrileTecInfoMessageModel) {
        // Each message replaces the whole pkInfo and arrives on the main thread, so setValue is
        // allowed.
        pkInfo.value = messageModel.pkInfo
    }

    fun updateSpeaking(micUserIds: List<String>?) {
        // Nothing changes unless both the self and target users are present.
        val selfUser = pkInfo.value?.selfUser ?: return
        val rivalUser = pkInfo.value?.targetUser ?: return
        if (micUserIds.isNullOrEmpty()) {
            selfUser.isSpeaking = false
            rivalUser.isSpeaking = false
        } else {
            // Self speaks only with its mic open and when the list holds "0" or its userId;
            // micOpen true with ["0"] gives true.
            selfUser.isSpeaking =
                selfUser.micOpen && (micUserIds.contains("0") || micUserIds.contains(selfUser.userId))
            // The rival is matched by the target shadow uid as a string or by its showId, again
            // only with its mic open.
            rivalUser.isSpeaking =
                rivalUser.micOpen && (micUserIds.contains(pkInfo.value!!.targetShadowUid.toString()) || micUserIds.contains(
                    rivalUser.showId
                ))
        }
        // The flags were changed in place, so pkInfo itself does not notify. postValue allows a
        // call from any thread.
        speakingChanged.postValue(1)
    }

    fun toggleRivalMic() {
        // Captured once, so the callbacks log the pkId of the PK that was current when the toggle
        // began.
        val pkInfo = pkInfo.value ?: return
        // When selfCloseTargetVoice is true the open request is sent, otherwise the close request.
        // The flag is not changed here.
        if (pkInfo.selfCloseTargetVoice) {
            // 打开
            disposables.add(
                IxreNixDataClient.dataClient.openPkRivalMic(
                    HashMap<String, Any>().apply {
                        put("pkId", pkInfo.pkId)
                    }
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { pkInfo.onOpenRivalMicSuccess(it) }, { pkInfo.onOpenRivalMicError(it) }
                    )
            )
        } else {
            disposables.add(
                IxreNixDataClient.dataClient.closePkRivalMic(
                    HashMap<String, Any>().apply {
                        put("pkId", pkInfo.pkId)
                    }
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { pkInfo.onCloseRivalMicSuccess(it) }, { pkInfo.onCloseRivalMicError(it) }
                    )
            )
        }
    }

    fun finishPk() {
        disposables.add(
            IxreNixDataClient.dataClient.finishPrileTec(
                HashMap<String, Any>().apply {
                    // Without a current pkInfo the request still goes out with an empty pkId.
                    put("pkId", pkInfo.value?.pkId ?: "")
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onFinishPkSuccess() }, { onFinishPkError(it) }
                )
        )
    }

    fun followSelfUser() {
        val userid = pkInfo.value?.selfUser?.userId ?: return
        // Follows the self user in the current room with a no-op result callback and empty extra
        // arguments; no self user means no call.
        ServiceLocator.get(ErrorHandler::class.java).followUser(
            disposables,
            userid,
            IxreNixManager.getInstance().roomId,
            { _, _ -> },
            "",
            "",
            ""
        )
    }

    fun followTargetUser() {
        val userid = pkInfo.value?.targetUser?.userId ?: return
        ServiceLocator.get(ErrorHandler::class.java).followUser(
            disposables,
            userid,
            IxreNixManager.getInstance().roomId,
            { _, _ -> },
            "",
            "",
            ""
        )
    }

    fun fetchShadowUid() {
        disposables.add(
            IxreNixDataClient.dataClient.getPkShadowUid(
                HashMap<String, Any>().apply {
                    // As in finishPk, a missing pkInfo sends an empty pkId.
                    put("pkId", pkInfo.value?.pkId ?: "")
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onShadowUidSuccess(it) }, { onShadowUidError(it) }
                )
        )
    }

    fun cancelApply() {
        // Unlike finishPk, nothing is sent without pkInfo; a null applyId is sent as an empty
        // string.
        val pkInfo = pkInfo.value ?: return
        disposables.add(
            IxreNixDataClient.dataClient.cancelPkApply(
                HashMap<String, Any>().apply {
                    put("applyId", pkInfo.applyId ?: "")
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onCancelApplySuccess() }, { onCancelApplyError(it) }
                )
        )
    }

    fun updatePkInfo(it: RoomInfo?) {
        // A null RoomInfo leaves pkInfo unchanged.
        it ?: return
        this.pkInfo.value = it.pkInfo
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }

    private fun RoomPkInfoModel.onOpenRivalMicSuccess(response: NONE) {
        LiveLogger.log("live pk openRivalMic success: pkId:${pkId}")
    }

    private fun RoomPkInfoModel.onOpenRivalMicError(th: Throwable?) {
        LiveLogger.log("live pk openRivalMic fail: pkId:${pkId}  error:${th?.message}")
    }

    private fun RoomPkInfoModel.onCloseRivalMicSuccess(response: NONE) {
        LiveLogger.log("live pk closeRivalMic success: pkId:${pkId}")
    }

    private fun RoomPkInfoModel.onCloseRivalMicError(th: Throwable?) {
        LiveLogger.log("live pk closeRivalMic fail: pkId:${pkId}  error:${th?.message}")
    }

    private fun onFinishPkSuccess() {
        // pkInfo is read at completion, so the logged pkId can differ from the one sent if pkInfo
        // changed meanwhile.
        LiveLogger.log("live pk finishPk success: pkId:${pkInfo.value?.pkId ?: ""}")
    }

    private fun onFinishPkError(th: Throwable?) {
        LiveLogger.log("live pk finishPk fail: pkId:${pkInfo.value?.pkId ?: ""}  error:${th?.message}")
    }

    private fun onShadowUidSuccess(shadowUid: String) {
        this.shadowUid.postValue(shadowUid)
    }

    private fun onShadowUidError(it: Throwable) {
        // do nothing
    }


    private fun onCancelApplySuccess() {
        // do nothing
    }

    private fun onCancelApplyError(it: Throwable) {
        // do nothing
    }
}
