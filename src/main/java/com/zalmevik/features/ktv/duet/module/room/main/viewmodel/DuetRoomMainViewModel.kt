/*
 * Holds the state of a duet room screen and fills it from three sources: listener objects
 * registered with the DuetRoomManager singleton, EventBus duet info messages, and a single API
 * load of candidate strings. A successful join sets room info, duet info and the combo gift. Later
 * room updates refresh only room and duet info, and only until an error has been handled. A join
 * error becomes either an error pair for the screen or a reset signal. registerListeners must be
 * called before manager callbacks arrive; onCleared removes them, unregisters from EventBus and
 * turns singing off if the room is still joined.
 */
package com.zalmevik.features.ktv.duet.module.room.main.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import androidx.lifecycle.ViewModel

import com.zalmevik.feature.api.ktv.listener.OnJoinRoomErrorListener
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.component.manager.OnJoinRoomSuccessListener
import com.zalmevik.features.ktv.duet.component.manager.OnMicStateChangedListener
import com.zalmevik.features.ktv.duet.component.manager.OnRoomInfoUpdateListener
import com.zalmevik.features.ktv.duet.component.message.model.DuetInfoMessageModel
import com.zalmevik.features.ktv.duet.data.api.DuetApiService
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo.DuetInfo
import com.zalmevik.framework.dataclick.util.okhttp.ApiError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import app.network3.ErrorManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode


class DuetRoomMainViewModel : ViewModel() {

    private val roomInfo = MutableLiveData<DuetRoomInfo>()
    private val micState = MutableLiveData<Boolean>(true)
    /**
     * Observers react to each set, not to the value, which is always null.
     */
    private val resetSignal = MutableLiveData<Void?>()
    /**
     * Error code and text for join errors the screen handles itself; only codes 803 and 804 are
     * posted here.
     */
    private val errorInfo = MutableLiveData<Pair<Int, String>>()
    private val refreshSignal = MutableLiveData<Boolean?>()
    private val duetInfo = MutableLiveData<DuetInfo>()
    private val candidateList = MutableLiveData<List<String>>()
    /** The room's combo gift, from the room info of the join; the interaction screen's combo button sends it. */
    val giftSkuLiveData = MutableLiveData<NewGiftMarketInfoResponse.SkuInfo?>()
    /**
     * The listeners are kept as fields so that onCleared can remove the same instances that
     * registerListeners added.
     */
    private val joinSuccessListener = object : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(roomInfo: DuetRoomInfo) {
            applyRoomInfo(roomInfo)
        }
    }
    private val joinErrorListener = object : OnJoinRoomErrorListener {
        override fun onJoinRoomError(roomId: String, error: Throwable?) {
            handleError(error)
        }
    }
    private val roomInfoUpdateListener = object : OnRoomInfoUpdateListener {
        override fun onRoomInfoUpdate(roomInfo: DuetRoomInfo) {
            updateRoomInfo(roomInfo)
        }
    }
    /**
     * Uses postValue, so mic state changes may arrive on any thread.
     */
    private val micStateListener = object : OnMicStateChangedListener {
        override fun onMicStateChanged(enabled: Boolean) {
            micState.postValue(enabled)
        }
    }
    /**
     * Set by every call to handleError and never cleared in this class; once it is true,
     * updateRoomInfo drops every later room update.
     */
    private var errorHandled = false

    var micEnabled = false
    var joinPending = false
    var joinedOnce = false

    /**
     * Registering in init means onDuetInfo can fire from construction onward; the matching
     * unregister is in onCleared.
     */
    init {
        EventBus.getDefault().register(this)
        loadCmtCandidates()
    }

    fun triggerRefresh() {
        // One-shot signal: emit, then clear so it is not replayed to later observers
        refreshSignal.value = true
        refreshSignal.value = null
    }

    fun emitReset() {
        resetSignal.value = null
    }

    @SuppressLint("CheckResult")
    fun loadCmtCandidates() {
        // On failure the empty error handler leaves candidateList without a value.
        DuetApiService.apiService
            .getCmtCandidate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ candidateList.value = it }, {})
    }

    fun getDuetInfo(): MutableLiveData<DuetInfo> {
        return duetInfo
    }

    fun getResetSignal(): MutableLiveData<Void?> {
        return resetSignal
    }

    fun getErrorInfo(): MutableLiveData<Pair<Int, String>> {
        return errorInfo
    }

    fun getRefreshSignal(): MutableLiveData<Boolean?> {
        return refreshSignal
    }

    fun getCandidateList(): MutableLiveData<List<String>> {
        return candidateList
    }

    fun getRoomInfo(): MutableLiveData<DuetRoomInfo> {
        return roomInfo
    }

    /**
     * Not called from init, so until a caller invokes this, join, room and mic callbacks from the
     * manager never reach this model.
     */
    fun registerListeners() {
        DuetRoomManager.getInstance().addJoinRoomSuccessListener(joinSuccessListener)
        DuetRoomManager.getInstance().addJoinRoomErrorListener(joinErrorListener)
        DuetRoomManager.getInstance().addRoomInfoListener(roomInfoUpdateListener)
        DuetRoomManager.getInstance().addMicStateListener(micStateListener)
    }

    fun getMicState(): MutableLiveData<Boolean> {
        return micState
    }

    fun isErrorHandled(): Boolean {
        return errorHandled
    }

    /**
     * Marks the error as handled first. For example, ApiError 803 posts (803, its message), and
     * ApiError 804 posts (804, "") with no text. Any other error, including null or a
     * non-ApiError, goes to ErrorManager and then emits a reset.
     */
    fun handleError(error: Throwable?) {
        errorHandled = true
        if (error is ApiError) {
            if (error.errorCode == 803) {
                errorInfo.setValue(Pair(error.errorCode, error.message!!))
                return
            }
        }
        if (error is ApiError) {
            if (error.errorCode == 804) {
                errorInfo.setValue(Pair(error.errorCode, ""))
                return
            }
        }
        ErrorManager.handleError(error)
        emitReset()
    }

    /**
     * Unlike updateRoomInfo, this ignores errorHandled and also sets the combo gift.
     */
    fun applyRoomInfo(info: DuetRoomInfo) {
        roomInfo.setValue(info)
        duetInfo.setValue(info.duetInfo)
        giftSkuLiveData.setValue(info.comboGift)
    }

    /**
     * Leaves giftSkuLiveData as the join set it.
     */
    fun updateRoomInfo(info: DuetRoomInfo) {
        if (errorHandled) {
            return
        }
        roomInfo.setValue(info)
        duetInfo.setValue(info.duetInfo)
    }

    /**
     * Emits a reset when the manager reports that the room is not joined.
     */
    fun resetIfDisconnected() {
        if (!DuetRoomManager.getInstance().isJoined()) {
            emitReset()
        }
    }

    fun addRoomCallbacks(
        success: Consumer<Any?>?,
        error: Consumer<Throwable>?,
    ) {
        DuetRoomManager.getInstance().subscribeDuet(success, error)
    }

    fun removeRoomCallbacks(
        success: Consumer<Any?>?,
        error: Consumer<Throwable>?,
    ) {
        DuetRoomManager.getInstance().loadDuet(success, error)
    }

    public override fun onCleared() {
        super.onCleared()
        DuetRoomManager.getInstance().removeJoinRoomSuccessListener(joinSuccessListener)
        DuetRoomManager.getInstance().removeJoinRoomErrorListener(joinErrorListener)
        DuetRoomManager.getInstance().removeRoomInfoListener(roomInfoUpdateListener)
        DuetRoomManager.getInstance().removeMicStateListener(micStateListener)
        EventBus.getDefault().unregister(this)
        // Singing is turned off on the manager only while the room is still joined.
        if (DuetRoomManager.getInstance().isJoined()) {
            DuetRoomManager.getInstance().setSingingEnabled(false)
        }
    }

    /**
     * MAIN thread mode is needed because the handler calls setValue, which must run on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDuetInfo(msg: DuetInfoMessageModel) {
        val duetInfo = this.duetInfo
        // Starts from the duet info of the current room info, or a new DuetInfo when none is set,
        // and overwrites only the id, lighted users and like count.
        val info = roomInfo.getValue()?.duetInfo ?: DuetInfo()
        info.duetId = msg.duetId
        info.lightedUsers = msg.lightInfo
        info.likedCnt = msg.likedCnt
        duetInfo.setValue(info)
    }

    fun restoreState(savedInstanceState: Bundle?) {
    }
}
