/*
 * Holds a duet room screen's state and turns room manager callbacks, EventBus messages and a song
 * list request into LiveData updates. Construction registers on EventBus and loads songs.
 * registerRoomListeners attaches four listeners to the DuetRoomManager singleton, and onCleared
 * detaches them, unregisters from EventBus and leaves the room if it is still joined. A join error
 * sets joinFailed, after which room info updates are ignored.
 */
package app.ktv.duet

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import app.duet.room.leaveDuetRoom
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomErrorListener
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.component.manager.OnJoinRoomSuccessListener
import com.zalmevik.features.ktv.duet.component.manager.OnMicStateChangedListener
import com.zalmevik.features.ktv.duet.component.manager.OnRoomInfoUpdateListener
import com.zalmevik.features.ktv.duet.component.message.model.DuetInfoMessageModel
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import duet.api.DuetRoomApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import locator.ServiceLocator

class DuetRoomViewModel : ViewModel() {

    val roomInfoLiveData = MutableLiveData<DuetRoomInfo>()
    val micStateLiveData = MutableLiveData<Boolean>(true)
    /**
     * Carries no data: notifyFinish sets null only to signal observers to finish.
     */
    val finishLiveData = MutableLiveData<Void>()
    val errorLiveData = MutableLiveData<Pair<Int, String>>()
    val connectionLiveData = MutableLiveData<Boolean?>()
    val duetInfoLiveData = MutableLiveData<DuetRoomInfo.DuetInfo>()
    val songListLiveData = MutableLiveData<List<String>>()
    val scoreLiveData = MutableLiveData<Pair<Int, Int>>()
    val comboGiftLiveData = MutableLiveData<NewGiftMarketInfoResponse.SkuInfo?>()


    var joinFailed = false
    var micEnabled = false
    var singing = false
    var duetStarted = false


    /**
     * The listeners are kept in fields so that the same instances added in registerRoomListeners
     * can be removed in onCleared.
     */
    val joinSuccessListener = object : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(roomInfo: DuetRoomInfo) {
            onRoomJoined(roomInfo)
        }
    }

    val joinErrorListener = object : OnJoinRoomErrorListener {
        override fun onJoinRoomError(roomId: String, error: Throwable) {
            handleJoinError(error)
        }
    }

    val roomInfoListener = object : OnRoomInfoUpdateListener {
        override fun onRoomInfoUpdate(roomInfo: DuetRoomInfo) {
            onRoomInfoUpdated(roomInfo)
        }
    }

    val micListener = object : OnMicStateChangedListener {
        override fun onMicStateChanged(isSelfUp: Boolean) {
            micStateLiveData.postValue(isSelfUp)
        }

    }

    @SuppressLint("CheckResult")
    fun loadSongList() {
        DuetRoomApi.getService().getSongList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Replaces the list on the main thread; a failure leaves songListLiveData
                    // unchanged.
                    songListLiveData.value = it
                }, { err ->
                })
    }


    /**
     * 注册各种监听
     */
    fun registerRoomListeners() {
        DuetRoomManager.getInstance().addJoinRoomSuccessListener(joinSuccessListener)
        DuetRoomManager.getInstance().addJoinRoomErrorListener(joinErrorListener)
        DuetRoomManager.getInstance().addRoomInfoListener(roomInfoListener)
        DuetRoomManager.getInstance().addMicStateListener(micListener)
    }

    /**
     * 处理进入房间后出错原因
     */
    fun handleJoinError(error: Throwable) {
        // Set first, whichever branch runs below, so that onRoomInfoUpdated drops any updates
        // arriving after a failed join.
        joinFailed = true
        if (error is ApiError) {
            // Codes 803 and 804 only publish an error pair and return without finishing the
            // screen; 803 carries the error message and 804 an empty string.
            if (error.errorCode == 803) {
                errorLiveData.setValue(Pair(error.errorCode, error.message!!))
                return
            } else if (error.errorCode == 804) {
                errorLiveData.setValue(Pair(error.errorCode, ""))
                return
            }
        }

        // Any other error goes to reportCrash when the feature API is found, and the screen
        // finishes in either case.
        val api = ServiceLocator.find(AppFeatureApi::class.java).get()
        api?.run {
            reportCrash(error)
        }
        notifyFinish()
    }


    /**
     * 进入房间后回调
     */
    fun onRoomJoined(roomInfo: DuetRoomInfo) {
        // setValue must run on the main thread, unlike the postValue used by micListener.
        roomInfoLiveData.setValue(roomInfo)
        duetInfoLiveData.setValue(roomInfo.duetInfo)
        setComboGift(roomInfo.comboGift)
    }

    /**
     * 住房信息更新后回调
     */
    fun onRoomInfoUpdated(roomInfo: DuetRoomInfo) {
        if (joinFailed) {
            return
        }
        roomInfoLiveData.setValue(roomInfo)
        duetInfoLiveData.setValue(roomInfo.duetInfo)
    }

    /**
     * 如果空间断开了，处理没有进入房间的情况，又直接退出
     */
    fun finishIfDisconnected() {
        if (!DuetRoomManager.getInstance().isJoined) {
            notifyFinish()
        }
    }

    fun pulseConnectionState() {
        // Sets true and then null at once: active observers receive true, while an observer that
        // starts later sees only null, so the signal is not replayed.
        connectionLiveData.setValue(true)
        connectionLiveData.setValue(null)
    }

    fun notifyFinish() {
        finishLiveData.setValue(null)
    }


    fun subscribeRoomUpdates(onNext: Consumer<Any>?, onError: Consumer<Throwable>?) {
        DuetRoomManager.getInstance().subscribeDuet(onNext, onError)
    }

    fun subscribeRoomMessages(onNext: Consumer<Any>?, onError: Consumer<Throwable>?) {
        DuetRoomManager.getInstance().loadDuet(onNext, onError)
    }


    fun setComboGift(giftInfo: NewGiftMarketInfoResponse.SkuInfo?) {
        comboGiftLiveData.setValue(giftInfo)
    }

    override fun onCleared() {
        super.onCleared()
        DuetRoomManager.getInstance().removeJoinRoomSuccessListener(joinSuccessListener)
        DuetRoomManager.getInstance().removeJoinRoomErrorListener(joinErrorListener)
        DuetRoomManager.getInstance().removeRoomInfoListener(roomInfoListener)
        DuetRoomManager.getInstance().removeMicStateListener(micListener)
        // Pairs with the EventBus registration in init; the room is left only while the manager
        // still reports it as joined.
        EventBus.getDefault().unregister(this)
        if (DuetRoomManager.getInstance().isJoined) {
            leaveDuetRoom(DuetRoomManager.getInstance())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDuetInfo(duetInfoMessageModel: DuetInfoMessageModel) {
        // Edits the current room's DuetInfo object in place when one exists, or else a new empty
        // one, then publishes it; roomInfoLiveData holds the same object, so it reflects these
        // fields too.
        val duetInfo = roomInfoLiveData.value?.duetInfo ?: DuetRoomInfo.DuetInfo()
        duetInfo.duetId = duetInfoMessageModel.getDuetId()
        duetInfo.lightInfo = duetInfoMessageModel.getLightInfo()
        duetInfo.likedCnt = duetInfoMessageModel.getLikedCnt()
        duetInfoLiveData.setValue(duetInfo)
    }

    fun restoreState(b: Bundle?) {
    }

    init {
        EventBus.getDefault().register(this)
        loadSongList()

    }

}
