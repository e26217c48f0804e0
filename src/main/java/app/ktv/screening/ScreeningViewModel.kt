/*
 * Holds the current screening info for a room in LiveData and adjusts the RTC controller's audio
 * as the room enters or leaves screening mode, the user's role changes or the RTC connection is
 * rejoined. Construction registers the view model on the default EventBus and registers three
 * inner listeners on the IxreNixManager singleton. onCleared removes the same three listeners, so
 * the two lists must change together. Screening info comes from main-thread EventBus messages or
 * from a RoomInfo, and it is cleared whenever the previous play mode was screening. Default
 * volumes are read from AppPreferences, scaled, and applied to a controller that is fetched lazily
 * from the manager.
 */
package app.ktv.screening

import androidx.lifecycle.MutableLiveData
import app.audio.IxreNixController
import app.editor.viewmodel.PresenterViewModel
import app.prefs2.AppPreferences
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.ScreeningInfoMessageModel
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningInfoModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScreeningViewModel : PresenterViewModel() {

    /**
     * Kotlin's lazy runs fetchPlayer on first access and caches the result, a null result
     * included, for the life of this view model.
     */
    private val playerLazy = lazy(::fetchPlayer)

    /**
     * PatchProxy may supply the value; otherwise the cached lazy controller is returned.
     */
    private val player: IxreNixController?
        get() {
            val result = PatchProxy.apply(null, this, ScreeningViewModel::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as IxreNixController?
            }
            return playerLazy.value
        }

    /**
     * Can hold null: it is set to null after leaving screening mode, or when a non-null RoomInfo
     * carries no screening data.
     */
    val screeningInfo = MutableLiveData<KtvScreeningInfoModel>()

    val playModeListener = ScreeningPlayModeListener()

    val rtcJoinListener = ScreeningRtcJoinListener()

    val userRoleListener = ScreeningUserRoleListener()

    init {
        // EventBus rejects registering an object that has no @Subscribe method; onEventMainThread
        // is the subscriber here.
        EventBus.getDefault().register(this)
        IxreNixManager.getInstance().apply {
            addPlayModeListener(playModeListener)
            addRtcJoinStateListener(rtcJoinListener)
            addUserRoleListener(userRoleListener)
        }
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, ScreeningViewModel::class.java, "6")) {
            return
        }
        super.onCleared()
        // Mirrors init. Without these removals, EventBus and the manager singleton would keep
        // calling and referencing this view model after it is cleared.
        EventBus.getDefault().unregister(this)
        IxreNixManager.getInstance().apply {
            removePlayModeListener(playModeListener)
            removeRtcJoinStateListener(rtcJoinListener)
            removeUserRoleListener(userRoleListener)
        }
    }

    private fun fetchPlayer(): IxreNixController? {
        val result = PatchProxy.applyWithListener(null, null, ScreeningViewModel::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return result as IxreNixController?
        }
        // The controller is whatever the manager's RTC manager is at the first access; later
        // changes on the manager are not picked up.
        val controller = IxreNixManager.getInstance().getRtcManager()
        PatchProxy.onMethodExit(ScreeningViewModel::class.java, "8")
        return controller
    }

    /**
     * MAIN thread mode matters because updateScreeningInfo assigns LiveData.value, which must be
     * done on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScreeningInfoMessageModel) {
        if (PatchProxy.applyVoidOneRefs(event, this, ScreeningViewModel::class.java, "7")) {
            return
        }
        updateScreeningInfo(event.screeningInfo)
    }

    fun updateScreeningInfo(model: KtvScreeningInfoModel?) {
        if (PatchProxy.applyVoidOneRefs(model, this, ScreeningViewModel::class.java, "3")) {
            return
        }
        screeningInfo.value = model
    }

    fun updateFromRoomInfo(roomInfo: RoomInfo?) {
        if (PatchProxy.applyVoidOneRefs(roomInfo, this, ScreeningViewModel::class.java, "2")) {
            return
        }
        // A null RoomInfo leaves the current value untouched, but a RoomInfo whose screeningRoom
        // is null clears it.
        if (null == roomInfo) return
        updateScreeningInfo(roomInfo.screeningRoom)
    }

    fun applyDefaultVocalVoice() {
        if (PatchProxy.applyVoid(null, this, ScreeningViewModel::class.java, "4")) {
            return
        }
        // Uses 100 if the preference is unset. The value is scaled by 1.5 and truncated: 100 gives
        // 150, and 67 gives 100.5, which becomes 100. The result is passed to setPlayPosition.
        val defaultVocalVoice =
            AppPreferences.getInstance().getInt(SCREENING_DEFAULT_VOCAL_VOICE, 100)
        player?.setPlayPosition((defaultVocalVoice * 1.5).toInt())
    }

    fun applyDefaultPlayerVoice() {
        if (PatchProxy.applyVoid(null, this, ScreeningViewModel::class.java, "5")) {
            return
        }
        // Uses 80 if the preference is unset. The value is scaled by 0.75 and truncated: 80 gives
        // 60, and 55 gives 41.25, which becomes 41.
        val defaultPlayerVoice =
            AppPreferences.getInstance().getInt(SCREENING_DEFAULT_PLAYER_VOICE, 80)
        player?.setVolumeLevel((defaultPlayerVoice * 0.75).toInt())
    }

    inner class ScreeningUserRoleListener : OnUserRoleChangedListener {

        override fun onUserRoleChanged(userRole: IxreNixUserRole) {
            if (PatchProxy.applyVoidOneRefs(userRole, this, ScreeningUserRoleListener::class.java, "1")) {
                return
            }
            // The volume is reset only when the user becomes GUEST while the room is in screening
            // mode; other roles and other modes are ignored.
            if (RoomModeChecker.isScreeningPlayMode() && userRole == IxreNixUserRole.GUEST) {
                // 切换到观众角色时恢复default音量
                resetPlayerVoice(this@ScreeningViewModel)
            }
        }
    }

    inner class ScreeningRtcJoinListener : RtcJoinStateChangedListener {

        override fun onRtcJoinStateChanged(isJoined: Boolean) {
            if (PatchProxy.isSupport(ScreeningRtcJoinListener::class.java) && PatchProxy.applyVoidOneRefs(isJoined, this, ScreeningRtcJoinListener::class.java, "1")) {
                return
            }
            // Losing the connection (isJoined false) triggers nothing.
            if (isJoined) {
                // 音频重新开启后，重新设置耳返
                if (RoomModeChecker.isScreeningPlayMode()) {
                    getPlayerOf(this@ScreeningViewModel)?.enableEarback()
                }
            }
        }
    }

    inner class ScreeningPlayModeListener : OnRoomPlayModeChangedListener {

        override fun onRoomPlayModeChanged(playMode: IxreNixPlayMode, preMode: IxreNixPlayMode?) {
            if (PatchProxy.applyVoidTwoRefs(playMode, preMode, this, ScreeningPlayModeListener::class.java, "1")) {
                return
            }
            // This runs before the transition checks. If both preMode and playMode are screening,
            // the info is still cleared and neither branch below runs.
            if (preMode == IxreNixPlayMode.SCREENING_PLAY_MODE) {
                screeningInfo.value = null
            }
            if (preMode != IxreNixPlayMode.SCREENING_PLAY_MODE &&
                playMode == IxreNixPlayMode.SCREENING_PLAY_MODE
            ) {
                // 切换包厢模式收到重置默认音量
                getPlayerOf(this@ScreeningViewModel)?.enableEarback()
                resetVocalVoice(this@ScreeningViewModel)
                // On entering screening mode, earback and vocal volume are always reapplied, but
                // player volume only when the manager reports auto-play.
                if (IxreNixManager.getInstance().isAutoPlay) {
                    resetPlayerVoice(this@ScreeningViewModel)
                }
            } else if (preMode == IxreNixPlayMode.SCREENING_PLAY_MODE &&
                playMode != IxreNixPlayMode.SCREENING_PLAY_MODE
            ) {
                // 离开包厢模式时重新startRecord
                getPlayerOf(this@ScreeningViewModel)?.startRecord()
            }
        }
    }

    /**
     * These helpers only forward to the instance; getPlayerOf can read the private player property
     * because a companion object may access its class's private members.
     */
    companion object {

        private const val SCREENING_DEFAULT_VOCAL_VOICE = "SCREENING_DEFAULT_VOCAL_VOICE"

        private const val SCREENING_DEFAULT_PLAYER_VOICE = "SCREENING_DEFAULT_PLAYER_VOICE"

        private fun getPlayerOf(viewModel: ScreeningViewModel): IxreNixController? {
            return viewModel.player
        }

        private fun resetVocalVoice(viewModel: ScreeningViewModel) {
            viewModel.applyDefaultVocalVoice()
        }

        private fun resetPlayerVoice(viewModel: ScreeningViewModel) {
            viewModel.applyDefaultPlayerVoice()
        }
    }
}
