/*
 * Holds the PK state of the current room and sends the user's PK actions to the room service.
 * pkInfoLive is the one source of PK data: it is filled from RoomInfo and from
 * PrileTecInfoMessageModel events on the main thread, and the mute, toggle, finish and cancel
 * actions read their ids from it. Requests run on the io scheduler and deliver on the main thread;
 * onCleared clears their disposables and ends the event subscription. Speaking flags are written
 * into the user models in place and announced through speakingLive.
 */
package app.priletec

import androidx.lifecycle.MutableLiveData
import app.bridge6.AppFeatureApi
import app.editor.viewmodel.PresenterViewModel
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.PrileTecInfoMessageModel
import com.kwai.hisense.live.module.room.priletec.v1.model.RoomPkInfoModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ktv.room.logging.IxreNixLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator

class PrileTecViewModel2 : PresenterViewModel() {

    private val pkInfoLive = MutableLiveData<RoomPkInfoModel?>()
    private val messageLive = MutableLiveData<String>()
    private val speakingLive = MutableLiveData<Int>()

    /**
     * Stays -1 until setMicIndex is called; this class only stores the value and returns it.
     */
    private var micIndex: Int = -1

    init {
        // Must stay paired with the unregister in onCleared, or the bus keeps a reference to a
        // cleared view model and keeps delivering events to it.
        EventBus.getDefault().register(this)
    }

    fun updatePkInfoFromRoom(roomInfo: RoomInfo?) {
        // A null room keeps the current PK info rather than clearing it.
        if (roomInfo == null) return
        pkInfoLive.value = roomInfo.pkInfo
    }

    fun muteSelfMic() {
        // Does nothing when there is no PK info, no self user, or the user has no id; the dialog
        // result callback ignores its arguments.
        val micUser = pkInfoLive.value?.selfUser ?: return
        val userId = micUser.userId ?: return
        ServiceLocator.getService(AppFeatureApi::class.java).showConfirmDialog(
            disposables,
            userId,
            IxreNixManager.getInstance().roomId,
            { _, _ -> },
            "",
            "", "")
    }

    fun muteTargetMic() {
        // Same as muteSelfMic, but for the rival side's user.
        val micUser = pkInfoLive.value?.targetUser ?: return
        val userId = micUser.userId ?: return
        ServiceLocator.getService(AppFeatureApi::class.java).showConfirmDialog(
            disposables,
            userId,
            IxreNixManager.getInstance().roomId,
            { _, _ -> },
            "",
            "", "")
    }

    fun fetchPkInfo() {
        disposables.add(
            ServiceRegistry.getRoomService().switchPkPunish(
                HashMap<String, Any>().apply {
                    // With no PK info loaded, an empty pkId is sent.
                    put("pkId", pkInfoLive.value?.pkId ?: "")
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The reply string is published through messageLive; failures are only logged.
                    messageLive.postValue(it)
                },{
                    IxreNixLogger.logText("live pk fetchPkInfo fail: error:${it?.message}")
                })
        )
    }

    /**
     * 开关对方麦
     */
    fun toggleRivalMic() {
        val pkInfo = pkInfoLive.value ?: return
        // The current flag picks the opposite request, so each call flips the rival mic;
        // pkInfoLive is not changed here and only updates when new PK info arrives.
        if (pkInfo.selfCloseTargetVoice) {
            disposables.add(
                ServiceRegistry.getRoomService().openPkRivalMic(HashMap<String, Any>().apply {
                    put("pkId", pkInfo.pkId)
                }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        IxreNixLogger.logText("live pk openRivalMic success: pkId:${pkInfo.pkId}")
                    }) {
                        IxreNixLogger.logText("live pk openRivalMic fail: pkId:${pkInfo.pkId}  error:${it?.message}")
                    }
            )
        } else {
            disposables.add(
                ServiceRegistry.getRoomService().closePkRivalMic(HashMap<String, Any>().apply {
                    put("pkId", pkInfo.pkId)
                }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        IxreNixLogger.logText("live pk closeRivalMic success: pkId:${pkInfo.pkId}")
                    }) {
                        IxreNixLogger.logText("live pk closeRivalMic fail: pkId:${pkInfo.pkId}  error:${it?.message}")
                    }
            )
        }
    }

    fun finishPk() {
        disposables.add(
            ServiceRegistry.getRoomService().stopPk(HashMap<String, Any>().apply {
                put("pkId", pkInfoLive.value?.pkId ?: "")
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The id is read again when the reply arrives, so the log shows the PK info
                    // current at that time.
                    IxreNixLogger.logText("live pk finishPk success: pkId:${pkInfoLive.value?.pkId ?: ""}")
                }) {
                    IxreNixLogger.logText("live pk finishPk fail: pkId:${pkInfoLive.value?.pkId ?: ""}  error:${it?.message}")
                }
        )
    }

    fun cancelApply() {
        val pkInfo = pkInfoLive.value ?: return
        disposables.add(
            ServiceRegistry.getRoomService().stopPkApply(HashMap<String, Any>().apply {
                // A missing applyId is sent as an empty string, and a successful reply is ignored.
                put("applyId", pkInfo.applyId ?: "")
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}) {
                    IxreNixLogger.logText("live pk cancelApply fail: applyId:${pkInfo.applyId ?: ""}  error:${it?.message}")
                }
        )
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PrileTecInfoMessageModel) {
        pkInfoLive.value = event.pkInfo
    }

    fun setMicIndex(index: Int) {
        micIndex = index
    }

    fun getMicIndex(): Int {
        return micIndex
    }

    fun getPkInfoLive(): MutableLiveData<RoomPkInfoModel?> {
        return pkInfoLive
    }

    fun getMessageLive(): MutableLiveData<String> {
        return messageLive
    }

    fun getSpeakingLive(): MutableLiveData<Int> {
        return speakingLive
    }

    fun updateSpeaking( speakings: List<String>?) {
        val pkInfo = pkInfoLive.value ?: return
        val selfUser = pkInfo.selfUser ?: return
        val targetUser = pkInfo.targetUser ?: return

        // A null or empty list marks both sides silent; PK info without both users returns earlier
        // and posts nothing.
        if (speakings.isNullOrEmpty()) {
            selfUser.isSpeaking = false
            targetUser.isSpeaking = false
        } else {
            // For example, speakings ["0"] with the self mic open marks self as speaking; with the
            // mic closed it stays false whatever the list holds.
            selfUser.isSpeaking = selfUser.micOpen && (speakings?.contains("0") == true || speakings?.contains(selfUser.userId) == true)
            // The rival is matched by its shadow uid as text or by its showId, never by userId.
            targetUser.isSpeaking = targetUser.micOpen && (speakings?.contains(pkInfo.targetShadowUid.toString()) == true || speakings?.contains(targetUser.showId) == true)
        }

        // The flags change inside the existing objects, so pkInfoLive observers get no update;
        // this post of 1 is their signal to read the flags again.
        speakingLive.postValue(1)
    }
}
