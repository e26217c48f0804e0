/*
 * Mirrors BarrageController state into LiveData for UI observers. onStateChanged compares each
 * incoming field with its cached copy and sets the matching LiveData only when the value differs,
 * so observers get no repeated values. playTime is tracked separately, from both onPlayTimeChange
 * and state updates.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState.BarragePlayStatus
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState.EnableStatus
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState.MuteStatus
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState.PlayStatus
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState.ViewStatus
import com.kwai.robust.PatchProxy

/**
 * 外层ViewModel,Activity,Fragment,View等。可监听播放/静音/打开/启用等状态
 */
open class BarrageStateViewModel : ViewModel(), BarrageController.Observer {
    /**
     * Written by onPlayTimeChange and by onStateChanged during PLAYING or SEEK; other play
     * statuses leave it unchanged.
     */
    var playTime: Long = 0
    val playStatusData: MutableLiveData<PlayStatus> = MutableLiveData()

    val barragePlayingData: MutableLiveData<Boolean> = MutableLiveData()
    val viewOpenData: MutableLiveData<Boolean> = MutableLiveData()
    val enableData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Cached values start at NONE or UNMUTE, so a first state that equals them emits nothing.
     */
    var playStatus = PlayStatus.NONE
    var muteStatus = MuteStatus.UNMUTE
    var barragePlayStatus = BarragePlayStatus.NONE
    var viewStatus = ViewStatus.NONE
    var enableStatus = EnableStatus.NONE

    override fun onPlayTimeChange(time: Long) {
        playTime = time
    }

    /**
     * Setting LiveData.value must happen on the main thread, so this callback has to run there.
     */
    override fun onStateChanged(state: BarrageState) {
        if (PatchProxy.applyVoidOneRefs(state, this, BarrageStateViewModel::class.java, "5")) return

        if (state.playStatus == PlayStatus.PLAYING || state.playStatus == PlayStatus.SEEK) {
            playTime = state.currentPlayTime
        }

        if (viewStatus != state.viewStatus) {
            viewStatus = state.viewStatus
            viewOpenData.value = viewStatus == ViewStatus.OPEN
        }

        // Mute and barrage play status feed one flag, so a change in either recomputes it: UNMUTE
        // with any status other than STOP gives true, UNMUTE with STOP gives false, and any status
        // other than UNMUTE gives false.
        if (muteStatus != state.muteStatus || barragePlayStatus != state.barragePlayStatus) {
            muteStatus = state.muteStatus
            barragePlayStatus = state.barragePlayStatus
            barragePlayingData.value = (muteStatus == MuteStatus.UNMUTE) &&
                    (barragePlayStatus != BarragePlayStatus.STOP)
        }

        if (enableStatus != state.enableStatus) {
            enableStatus = state.enableStatus
            enableData.value = enableStatus == EnableStatus.OPEN
        }

        if (playStatus != state.playStatus) {
            playStatus = state.playStatus
            playStatusData.value = playStatus
        }
    }
}
