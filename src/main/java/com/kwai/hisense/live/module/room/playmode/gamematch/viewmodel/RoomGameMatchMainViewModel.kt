/*
 * Holds the state of a game-match room screen: the match info, the chosen singing seat and a
 * five-entry seat list whose first entry is the current user. Room info and events handled by
 * onEventMainThread both feed gameMatchInfo. Seat changes and game roles are sent through the data
 * client on an io thread, with results handled on the main thread. The init block and onCleared
 * pair the event bus and play-mode listener calls.
 */
package com.kwai.hisense.live.module.room.playmode.gamematch.viewmodel

import androidx.lifecycle.MutableLiveData
import aj0.ChorusPlayerHandle
import java.util.HashMap
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.GameMatchRoomModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.gamematch.model.RoomGameMatchInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uk.ErrorReporter
import app.network3.ErrorManager

class RoomGameMatchMainViewModel : BaseViewModel() {
    private val currentUser = MutableLiveData<IxreNixUser>()
    val rtcManager: ChorusPlayerHandle? by lazy { IxreNixManager.getInstance().stateProvider }
    private val playModeListener = PlayModeListener()
    val gameMatchInfo: MutableLiveData<RoomGameMatchInfo?> = MutableLiveData()
    /**
     * Starts at -1 and only changes through setSingSeat.
     */
    val singSeat: MutableLiveData<Int?> = MutableLiveData(-1)
    /**
     * Five placeholder users with singPosition 1 to 5, so index i matches singPosition i + 1,
     * which updateSeatUsers relies on.
     */
    val seatUsers: MutableLiveData<ArrayList<IxreNixUser>?> = MutableLiveData(arrayListOf<IxreNixUser>().apply {
        repeat(5) {
            add(IxreNixUser().apply { singPosition = it + 1 })
        }
    })

    private inner class PlayModeListener : OnRoomPlayModeChangedListener {
        override fun onRoomPlayModeChanged(
            playMode: IxreNixPlayMode,
            oldMode: IxreNixPlayMode?
        ) {
            // Indication is on only while the new mode is GAME_MATCH_MODE; rtcManager is resolved
            // lazily on first use and, if null, nothing happens.
            rtcManager?.enableLocalAudioVolumeIndication(playMode == IxreNixPlayMode.GAME_MATCH_MODE)
        }
    }

    init {
        EventBus.e().u(this)
        IxreNixManager.getInstance().addPlayModeListener(playModeListener)
    }

    fun setSingSeat(position: Int) {
        singSeat.value = position
    }

    fun changeSingSeat(seatNo: Int) {
        disposables.add(IxreNixDataClient.dataClient.changeSingSeat(HashMap<String, String>().apply {
            put("roomId", IxreNixManager.getInstance().roomId)
            put("seatNo", seatNo.toString())
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                ToastUtil.showToast("切换成功")
            }, { e ->
                val reporter = ServiceLocator.instance.getService(ErrorReporter::class.java).get() as ErrorReporter?
                reporter?.handleException(e)
            }))
    }

    // Seat 0 is the current user; the other seats follow the guest list.
    fun updateSeatUsers(guestList: ArrayList<IxreNixUser>) {
        val users = seatUsers.value ?: return
        users.forEachIndexed { index, ixreNixUser ->
            if (index > 0) {
                // For example, index 2 looks for a guest with singPosition 3; index 0 is skipped,
                // so the current user stays in place.
                val findUser = guestList.find { it.singPosition == index + 1 }
                if (findUser != null) {
                    users.set(index, findUser)
                } else if (!ixreNixUser.userId.isNullOrEmpty()) {
                    users.set(index, IxreNixUser().apply {
                        singPosition = ixreNixUser.singPosition
                    })
                }
            }
        }
        // The same list instance is reassigned so observers are notified of the in-place changes.
        seatUsers.value = users
    }

    fun updateGameRole(newRole: String) {
        val currentGameId = gameMatchInfo.value?.gameId ?: 0L
        // No request is made without a positive gameId, including when gameMatchInfo holds null.
        if (currentGameId <= 0L) return

        disposables.add(IxreNixDataClient.dataClient.updateGameRole(
            mapOf("roomId" to IxreNixManager.getInstance().roomId,
            "gameId" to currentGameId.toString(),
            "gameRole" to newRole)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { ErrorManager.handleError(it) }))
    }

    fun updateFromRoomInfo(roomInfo: RoomInfo?) {
        // postValue allows calls from any thread; a null roomInfo clears the match info.
        gameMatchInfo.postValue(roomInfo?.gamePartyInfo)
    }

    fun updateCurrentUser(ixreNixUser: IxreNixUser) {
        // Seat 0 is written only on the first call or when areContentsTheSame reports a
        // difference, so unchanged users cause no seat update.
        if (currentUser.value == null) {
            currentUser.value = ixreNixUser
            seatUsers.value?.set(0, ixreNixUser)
            seatUsers.value = seatUsers.value
        } else {
            if (!ixreNixUser.areContentsTheSame(currentUser.value)) {
                currentUser.value = ixreNixUser
                seatUsers.value?.set(0, ixreNixUser)
                seatUsers.value = seatUsers.value
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.e().y(this)
        // Removing the listener here keeps IxreNixManager from holding a reference to this cleared
        // model.
        IxreNixManager.getInstance().removePlayModeListener(playModeListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GameMatchRoomModel) {
        gameMatchInfo.postValue(event.gameMatchRoomInfo)
    }
}
