/*
 * Holds the state of a game-match room: a five-seat guest list, the selected seat, the room's
 * match info and the current user. Index 0 of the guest list is kept for the current user through
 * updateCurrentUser, and indexes 1 to 4 are refilled by updateGuestList from server lists keyed by
 * singPosition. Seat changes and role changes are sent to the room service, with errors passed to
 * ErrorManager. Match info arrives both from onRoomInfoChanged and from EventBus
 * GameMatchRoomModel events, and a play-mode listener switches recording on the lazily fetched
 * match state. The EventBus registration and the listener are set up in init and removed in
 * onCleared.
 */
package app.room.gamecard

import app.bridge6.AppFeatureApi
import app.editor.viewmodel.PresenterViewModel
import app.ktv.room2.IxreNixState
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import service.ServiceLocator
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.GameMatchRoomModel
import com.kwai.hisense.live.module.room.playmode.gamematch.model.RoomGameMatchInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameMatchViewModel : PresenterViewModel() {

    val currentUserLiveData = MutableLiveData<IxreNixUser>()
    val gameMatchInfoLiveData = MutableLiveData<RoomGameMatchInfo>()
    /**
     * The match state is fetched on the first read of gameMatchModel and cached after that, even
     * if the fetch returns null.
     */
    private val gameMatchModelLazy = lazy { createGameMatchModel() }
    val gameMatchModel: IxreNixState? by gameMatchModelLazy
    private val playModeListener = PlayModeListener()
    val guestListLiveData: MutableLiveData<ArrayList<IxreNixUser>>
    val selectedSeatLiveData: MutableLiveData<Int>

    /**
     * guestListLiveData and selectedSeatLiveData have no initializer, so this init block must
     * assign them before any other code reads them.
     */
    init {
        EventBus.getDefault().register(this)
        IxreNixManager.getInstance().addPlayModeListener(playModeListener)
        val list = arrayListOf<IxreNixUser>().apply {
            // The five placeholder seats have singPosition 1 to 5, so index i always holds
            // position i + 1.
            repeat(5) {
                add(IxreNixUser().apply { singPosition = it + 1 })
            }
        }
        guestListLiveData = MutableLiveData(list)
        // The initial value of -1 lies outside the seat positions 1 to 5.
        selectedSeatLiveData = MutableLiveData(-1)
    }

    private fun createGameMatchModel(): IxreNixState? {
        return IxreNixManager.getInstance().gameMatchState()
    }

    /**
     * The seat number is sent as a string; success shows a toast, and failure goes to
     * ErrorManager.
     */
    fun requestSeatChange(seatNo: Int) {
        val params: MutableMap<String, String> = HashMap()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["seatNo"] = seatNo.toString()
        disposables.add(
            ServiceRegistry.getRoomService().changeSingSeat(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleSeatChangeSuccess(it)
                }, {
                    handleSeatChangeError(it)
                })
        )
    }

    private fun handleSeatChangeSuccess(none: NONE) {
        ToastUtil.showToast("切换成功")
    }

    private fun handleSeatChangeError(e:Throwable) {
        ErrorManager.handleError(e)
    }

    /**
     * Works on the existing list in place: index 0 is skipped, and each other index i takes the
     * first guest whose singPosition is i + 1. For example, a guest at position 3 goes to index 2.
     * Guests at position 1 or above 5 are ignored. A set by index is not a structural change to an
     * ArrayList, so it is allowed during iteration.
     */
    fun updateGuestList(guestList: ArrayList<IxreNixUser>) {
        val currentList = guestListLiveData.value ?: return
        currentList.forEachIndexed { index, ixreNixUser ->
            if (index != 0) {
                val targetUser = guestList.firstOrNull{it.singPosition == index + 1}
                if (targetUser != null) {
                    // If no guest matches a seat that is already occupied, the user is replaced
                    // with an empty user that keeps the seat's position; seats that are already
                    // empty are left as they are.
                    currentList[index] = targetUser
                } else if (!ixreNixUser.userId.isNullOrEmpty()) {
                    // 新列表中该座位没有用户，清空原有用户
                    val newUser = IxreNixUser()
                    newUser.singPosition = currentList[index].singPosition
                    currentList[index] = newUser
                }
            }
        }
        // The same list instance is reassigned so that observers are notified of the in-place
        // changes.
        guestListLiveData.value = currentList
    }

    fun setSelectedSeat(seatNo: Int) {
        selectedSeatLiveData.value = seatNo
    }

    fun changeGameRole(newRole: String) {
        // Without match info, or with a gameId of 0 or less, the method returns before any request
        // is made.
        val gameId = gameMatchInfoLiveData.value?.gameId ?: 0L
        if (gameId <= 0) {
            return
        }
        disposables.add(ServiceRegistry.getRoomService().updateGameRole(
            mapOf(
                "roomId" to IxreNixManager.getInstance().roomId,
                "gameId" to gameId.toString(),
                "gameRole" to newRole
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, { throwable ->
                ErrorManager.handleError(throwable)
            })
        )
    }

    fun onRoomInfoChanged(roomInfo: RoomInfo?) {
        // postValue can be called from any thread and delivers later on the main thread; a null
        // roomInfo posts null.
        gameMatchInfoLiveData.postValue(roomInfo?.gamePartyInfo)
    }

    /**
     * 更新当前用户信息，[currentUserLiveData]为空时直接赋值，
     * 内容没有变化的情况不改变
     */
    fun updateCurrentUser(ixreNixUser: IxreNixUser) {
        // The null check comes first so that areContentsTheSame is only reached when a previous
        // user exists; an unchanged user causes no update.
        if (currentUserLiveData.value == null) {
            currentUserLiveData.value = ixreNixUser
            // Seat index 0 always holds the current user, and the reassignment on the next line
            // notifies observers of that change.
            guestListLiveData.value?.set(0, ixreNixUser)
            guestListLiveData.value = guestListLiveData.value
        } else if (!ixreNixUser.areContentsTheSame(currentUserLiveData.value)) {
            currentUserLiveData.value = ixreNixUser
            guestListLiveData.value?.set(0, ixreNixUser)
            guestListLiveData.value = guestListLiveData.value
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        IxreNixManager.getInstance().removePlayModeListener(playModeListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GameMatchRoomModel) {
        // This event and onRoomInfoChanged write to the same LiveData, so whichever posts last
        // wins.
        gameMatchInfoLiveData.postValue(event.gameMatchRoomInfo)
    }

    private inner class PlayModeListener : OnRoomPlayModeChangedListener {
        override fun onRoomPlayModeChanged(
            playMode: IxreNixPlayMode,
            oldPlayMode: IxreNixPlayMode?
        ) {
            // Recording is on only while the new mode is GAME_MATCH_MODE; the first play-mode
            // change also triggers the lazy fetch of the match state.
            gameMatchModel?.setRecording(playMode === IxreNixPlayMode.GAME_MATCH_MODE)
        }

    }
}
