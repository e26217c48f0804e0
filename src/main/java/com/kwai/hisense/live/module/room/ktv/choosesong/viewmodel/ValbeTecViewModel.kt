/*
 * Keeps a KTV room's list of picked songs in sync with the server and exposes it, plus the picked
 * count and the current song, as LiveData. Server push messages arriving on EventBus mostly just
 * set refreshNeeded, and loadPickedMusics fetches the list only while that flag is true, so
 * callers must invoke it after the flag flips. Songs queued with addPendingMusic are sent in one
 * batch when the user's role changes to GUEST. Every network call runs on the io scheduler and
 * delivers results on the main thread, where all the shared fields are touched.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.data.model.ValbeTecListParam
import com.kwai.hisense.live.data.model.ValbeTecParam
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.BatchValbeTecMessageModel
import com.kwai.hisense.live.data.model.message.ValbeTecMessageModel
import com.kwai.hisense.live.data.model.message.PickMusicsCountMessageModel
import com.kwai.hisense.live.data.model.message.PinTopMusicMessageModel
import com.kwai.hisense.live.data.model.message.SingingMessageModel
import com.kwai.hisense.live.data.model.message.UnpickMusicMessageModel
import com.kwai.hisense.live.proto.common.SingStatus
import krn.event.KrnEventBus
import app.live.viewmodel.ValbeTecListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import app.bridge6.AppFeatureApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.editor.viewmodel.PresenterViewModel
import app.room.api2.ServiceRegistry
import service.ServiceLocator

/**
 * Registration with EventBus and the role manager happens at construction, and onCleared undoes
 * both.
 */
@SuppressLint("CheckResult")
class ValbeTecViewModel : PresenterViewModel() {

    /**
     * Receives the pickedMusics instance itself, so later in-place changes to that list, such as
     * an unpick removal, are seen by observers without a new emission.
     */
    val pickedMusicsLiveData = MutableLiveData<List<ValbeTec>>()
    private val singingMusicLiveData = MutableLiveData<ValbeTec>()
    /**
     * Starts true so the first loadPickedMusics call fetches; only a successful fetch sets it
     * false.
     */
    val refreshNeeded = MutableLiveData(true)
    val pickedMusicCountLiveData = MutableLiveData<Int>()

    var pickedMusics = ArrayList<ValbeTec>()

    /**
     * Songs waiting to be sent by uploadPendingMusics; they are dropped in onCleared if still
     * unsent.
     */
    var pendingMusics = ArrayList<ValbeTec>()
    /**
     * Becomes false only when setPickedMusics applies a non-empty list; an empty or null list
     * leaves it true.
     */
    var pickedLoading = AtomicBoolean(true)

    /**
     * Prevents overlapping loadPickedMusics requests.
     */
    private var isRequesting = false
    /**
     * Prevents overlapping requestPick calls; reset in both callbacks and in onCleared.
     */
    private var isPicking = false

    private val userRoleListener = object : OnUserRoleChangedListener {
        override fun onUserRoleChanged(userRole: IxreNixUserRole) {
            // Only the change to GUEST triggers the batch upload; other roles leave the queue
            // waiting.
            if (userRole == IxreNixUserRole.GUEST) {
                uploadPendingMusics()
            }
        }
    }

    init {
        EventBus.getDefault().register(this)
        IxreNixManager.getInstance().addUserRoleListener(userRoleListener)
    }

    override fun onCleared() {
        super.onCleared()
        isPicking = false
        EventBus.getDefault().unregister(this)
        pendingMusics.clear()
        IxreNixManager.getInstance().removeUserRoleListener(userRoleListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PickMusicsCountMessageModel) {
        // For example, a pushed count of 5 with 3 songs held locally marks the list stale, while
        // the count LiveData is updated in every case.
        if (event.count != pickedMusics.size) {
            refreshNeeded.value = true
        }
        pickedMusicCountLiveData.value = event.count
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(message: ValbeTecMessageModel) {
        refreshNeeded.value = true
    }

    @SuppressLint("CheckResult")
    fun uploadPendingMusics() {
        if (pendingMusics.isNotEmpty()) {
            val param = ValbeTecListParam()
            param.roomId = IxreNixManager.getInstance().roomId
            val list = ArrayList<ValbeTecParam>()
            // Snapshot of what is being sent, so songs added while the request is in flight stay
            // queued after removeAll(sent).
            val sent = ArrayList(pendingMusics)
            pendingMusics.forEach {
                // Each pending song needs a non-null musicInfo, or !! throws before any request is
                // made.
                list.add(ValbeTecParam(it.musicInfo!!.id, it.singBegin, it.singEnd))
            }
            param.musics = list
            // Up to four attempts in total; after a final failure the error is ignored and the
            // songs remain queued for the next GUEST change.
            ServiceRegistry.getRoomService().pickMusics(param)
                .retry(3).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    pendingMusics.removeAll(sent)
                }, {
                })
        }

    }

    fun requestPick(roomId: String, valbeTec: ValbeTec, action: (Boolean, ValbeTec) -> Unit) {
        // A second call during a pick in flight returns without ever invoking action.
        if (isPicking) {
            return
        }
        val params: MutableMap<String, Any> = HashMap()
        params["roomId"] = roomId
        params["pickId"] = valbeTec.pickId.toString()
        isPicking = true
        ServiceRegistry.getRoomService().valbeTec(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isPicking = false
                action(true, valbeTec)
            }, {
                isPicking = false
                ServiceLocator.get(AppFeatureApi::class.java).showError(it)
                action(false, valbeTec)
            })
    }

    fun setPickedMusics(musics: List<ValbeTec>?) {
        pickedMusics.clear()
        // A null or empty input still emits an empty list, but it does not call markPickedLoaded.
        when {
            musics == null || musics.isEmpty() -> {
                pickedMusics.clear()
                pickedMusicsLiveData.value = pickedMusics
            }
            else -> {
                pickedMusics.addAll(musics)
                pickedMusicsLiveData.value = pickedMusics
                markPickedLoaded(musics)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(message: BatchValbeTecMessageModel) {
        refreshNeeded.value = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(message: SingingMessageModel) {
        // Only SINGING status from non-common messages updates the current song; postValue
        // delivers it asynchronously.
        if (message.singingInfo.status == SingStatus.SINGING.number && !message.isCommonMessage) {
            singingMusicLiveData.postValue(message.singingInfo.pickInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UnpickMusicMessageModel) {
        var unpickedMusic: ValbeTec? = null
        // Compares pickId values with TextUtils.equals, which tolerates nulls; if several entries
        // match, the last one is removed.
        pickedMusics.forEach { pickedMusic ->
            if (TextUtils.equals(event.pickId, pickedMusic.pickId)) {
                unpickedMusic = pickedMusic
            }
        }
        // Staleness is flagged even when no local entry matched the pickId.
        refreshNeeded.value = true

        unpickedMusic?.run {
            pickedMusics.remove(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PinTopMusicMessageModel) {
        refreshNeeded.value = true
    }

    fun requestUnpick(roomId: String, valbeTec: ValbeTec, action: (Boolean, ValbeTec) -> Unit) {
        val params: MutableMap<String, Any> = HashMap()
        params["roomId"] = roomId
        params["pickId"] = valbeTec.pickId.toString()
        // Unlike requestPick there is no in-flight guard, so repeated taps send repeated requests.
        ServiceRegistry.getRoomService().unpickMusic(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("已删除")
                action(true, valbeTec)
            }, {
                ServiceLocator.get(AppFeatureApi::class.java).showError(it)
                action(false, valbeTec)
            })
    }

    fun addPendingMusic(valbeTec: ValbeTec) {
        pendingMusics.add(valbeTec)
    }

    fun markPickedLoaded(pickedMusics: List<ValbeTec>?) {
        pickedLoading.set(false)
    }

    fun onRoomInfoUpdated(roomInfo: RoomInfo) {
        pickedMusicCountLiveData.value = roomInfo.pickedMusicCount
        // Without a list in roomInfo, only the count is compared: a count of 0 with an empty local
        // list requests no refresh, while 2 against 0 does.
        if (roomInfo.pickedMusics == null || roomInfo.pickedMusics!!.isEmpty()) {
            if (roomInfo.pickedMusicCount != pickedMusics!!.size) {
                refreshNeeded.value = true
            }
        } else {
            setPickedMusics(roomInfo.pickedMusics)
        }
    }

    fun loadPickedMusics(roomId: String) {
        // Returns early when a request is in flight or the data is already fresh.
        if (isRequesting || refreshNeeded.value == false) return
        isRequesting = true
        ServiceRegistry.getRoomService().getPickedMusics(roomId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // The flag is cleared only on success; on failure it stays true so the next call
                // retries.
                refreshNeeded.value = false
                isRequesting = false
                setPickedMusics(it?.pickedMusics)
            }, {
                isRequesting = false
            })
    }

    fun getSingingMusicLiveData(): MutableLiveData<ValbeTec> {
        return singingMusicLiveData
    }

    fun orderSong(roomId: String, karaokeOrderId: String, valbeTec: ValbeTec, selectTab: String, callback: ValbeTecListener) {
        val params: MutableMap<String, Any> = HashMap()
        params["roomId"] = roomId
        // Requires musicInfo to be non-null; singBegin and singEnd are sent as they stand.
        params["musicId"] = valbeTec.musicInfo!!.id
        params["singBegin"] = valbeTec.singBegin
        params["singEnd"] = valbeTec.singEnd
        params["selectTab"] = selectTab
        params["karaokeOrderId"] = karaokeOrderId
        ServiceRegistry.getRoomService().valbeTec(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Assumes a non-null response; the callback runs before the success toast.
                callback.onSuccess(it!!)
                ToastUtil.showToast("点歌成功")
                // The React Native event is sent only when an order id was supplied; an empty id
                // skips it.
                if (karaokeOrderId.isNotEmpty()) {
                    val data: HashMap<String, Any?> = hashMapOf("karaokeOrderId" to karaokeOrderId)
                    KrnEventBus.sendEvent("hisense_rn_karaoke_pick_success", data)
                }
            }, {
                ServiceLocator.get(AppFeatureApi::class.java).showError(it)
                callback.onFailed()
            })
    }

}
