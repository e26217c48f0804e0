/*
 * Keeps the current screening info as LiveData and switches the shared chorus player handle into
 * or out of screening mode as the room's play mode changes. The info arrives from room info,
 * direct calls or a ScreeningInfoMessageModel posted on EventBus. Three room listeners and the
 * EventBus subscription are registered in init and removed again in onCleared, so the model reacts
 * only while it is alive. Entering screening mode sets the mode and both volumes, and leaving it
 * calls initScope on the handle.
 */
package com.kwai.hisense.live.module.room.playmode.screening.viewmodel

import player.ChorusPlayerHandle
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.component.room.RoomFeatureChecker
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.ScreeningInfoMessageModel
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningInfoModel
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScreeningMainViewModel : BaseViewModel() {

    /**
     * Resolved lazily on first use and may be null, so every call on it goes through a safe call
     * and simply does nothing when no handle exists.
     */
    private val rtcManagerProxy: ChorusPlayerHandle? by lazy { IxreNixManager.instance.stateProvider }

    val screeningInfo: MutableLiveData<KtvScreeningInfoModel> = MutableLiveData()

    private val playModeListener: OnRoomPlayModeChangedListener = object : OnRoomPlayModeChangedListener {
        override fun onRoomPlayModeChanged(
            playMode: IxreNixPlayMode,
            oldPlayMode: IxreNixPlayMode?
        ) {
            // Info is cleared whenever the previous mode was screening, even when the new mode is
            // also screening; in that case neither branch below runs, so no volumes are
            // re-applied.
            if (oldPlayMode == IxreNixPlayMode.SCREENING_PLAY_MODE) {// 清除本地信息
                screeningInfo.value = null
            }
            // 切换到电影模式
            if (oldPlayMode != IxreNixPlayMode.SCREENING_PLAY_MODE && playMode == IxreNixPlayMode.SCREENING_PLAY_MODE) {
                // Runs only on a real switch into screening mode; player volume is set only when
                // already in the room, while vocal volume is always set.
                rtcManagerProxy?.setScreeningMode()
                applyVocalVolume()
                if (IxreNixManager.instance.isInRoom) {
                    applyPlayerVolume()
                }
            } else if (oldPlayMode == IxreNixPlayMode.SCREENING_PLAY_MODE && playMode != IxreNixPlayMode.SCREENING_PLAY_MODE) {
                // Runs only on a real switch out of screening mode.
                rtcManagerProxy?.initScope()
            }
        }
    }

    private val rtcJoinListener = object : RtcJoinStateChangedListener {
        override fun onRtcJoinStateChanged(isJoin: Boolean) {
            // On each RTC join the mode is set again when the feature checker is enabled, without
            // checking the current play mode.
            if (isJoin && RoomFeatureChecker.instance.isEnabled) {
                rtcManagerProxy?.setScreeningMode()
            }
        }
    }

    private val userRoleListener = object : OnUserRoleChangedListener {
        override fun onUserRoleChanged(userRole: IxreNixUserRole) {
            // A user who becomes a guest gets the stored player volume re-applied.
            if (RoomFeatureChecker.instance.isEnabled && userRole == IxreNixUserRole.GUEST) {
                applyPlayerVolume()
            }
        }
    }

    /**
     * Each registration here is paired with a removal in onCleared; adding one without the other
     * would leave the manager holding this model.
     */
    init {
        EventBus.getDefault().register(this)
        IxreNixManager.instance.addPlayModeListener(playModeListener)
        IxreNixManager.instance.addRtcJoinListener(rtcJoinListener)
        IxreNixManager.instance.addUserRoleListener(userRoleListener)
    }

    fun updateFromRoomInfo(roomInfo: RoomInfo?) {
        // A null room info leaves the current value unchanged, unlike updateScreeningInfo(null),
        // which clears it.
        roomInfo ?: return
        updateScreeningInfo(roomInfo.screeningRoom)
    }

    fun updateScreeningInfo(screeningInfo: KtvScreeningInfoModel?) {
        this.screeningInfo.value = screeningInfo
    }

    private fun applyVocalVolume() {
        // The stored value is scaled by 1.5, so the default 100 becomes 150.
        val volume = WhaleSharePreference.instance().getInt("SCREENING_DEFAULT_VOCAL_VOICE", 100)
        rtcManagerProxy?.setScreeningVocalVolume((volume * 1.5).toInt())
    }

    private fun applyPlayerVolume() {
        val volume = WhaleSharePreference.instance().getInt("SCREENING_DEFAULT_PLAYER_VOICE", 80)
        // The stored value is scaled by 0.75 and truncated, so the default 80 becomes 60.
        rtcManagerProxy?.setScreeningPlayVolume((volume * 0.75).toInt())
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        IxreNixManager.instance.removePlayModeListener(playModeListener)
        IxreNixManager.instance.removeRtcJoinListener(rtcJoinListener)
        IxreNixManager.instance.removeUserRoleListener(userRoleListener)
    }

    /**
     * Delivered on the main thread, which LiveData's value setter requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScreeningInfoMessageModel) {
        updateScreeningInfo(event.screeningInfo)
    }

}
