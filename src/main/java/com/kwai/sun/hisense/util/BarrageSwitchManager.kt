/*
 * Keeps a barrage on/off switch in BarragePreferences under two boolean keys: one says whether the
 * user's choice is remembered, the other holds the remembered state. Reads combine those keys with
 * whether the detail player is playing. Writes store the state when remembering is on; otherwise
 * they set the current player's mute flag.
 */
package com.kwai.sun.hisense.util

import com.kwai.barrage.BarragePreferences
import com.zalmevik.components.feed.common.event.BarrageUserSwitchChangeEvent
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager
import org.greenrobot.eventbus.EventBus

object BarrageSwitchManager {

    private const val BARRAGE_STATE = "barrage_state"
    private const val BARRAGE_STATE_SHOULD_REMEMBER = "barrage_state_should_remember"

    fun isBarrageEnabled(): Boolean {
        val playerBarrageOn = isPlayerBarrageOn()
        val shouldRemember = BarragePreferences.instance
            .getBoolean(BARRAGE_STATE_SHOULD_REMEMBER, false)
        val barrageState = BarragePreferences.instance
            .getBoolean(BARRAGE_STATE, true)
        // Example: with the player paused and remembering off, this gives true; with remembering
        // on and a stored false, it gives false; while the player is playing, it always gives
        // false.
        return !playerBarrageOn && (!shouldRemember || barrageState)
    }

    fun isBarrageRememberedClosed(): Boolean {
        val shouldRemember = BarragePreferences.instance
            .getBoolean(BARRAGE_STATE_SHOULD_REMEMBER, false)
        val barrageState = BarragePreferences.instance
            .getBoolean(BARRAGE_STATE, true)
        return shouldRemember && !barrageState
    }

    fun setBarrageEnabled(isEnabled: Boolean) {
        val shouldRemember = BarragePreferences.instance
            .getBoolean(BARRAGE_STATE_SHOULD_REMEMBER, false)
        if (shouldRemember) {
            BarragePreferences.instance.setBoolean(BARRAGE_STATE, isEnabled)
        } else {
            val playerManager = DetailPlaybackManager.getInstance()
            playerManager.player?.setMuted(!isEnabled)
        }
    }

    fun isBarrageRemembered(): Boolean {
        return BarragePreferences.instance
            .getBoolean(BARRAGE_STATE_SHOULD_REMEMBER, false)
    }

    fun setBarrageRemembered(isRemembered: Boolean) {
        BarragePreferences.instance.setBoolean(BARRAGE_STATE_SHOULD_REMEMBER, isRemembered)
        // Changing the remember flag posts a change event with null and false, then unmutes any
        // current player.
        EventBus.getDefault().post(BarrageUserSwitchChangeEvent(null, false))
        DetailPlaybackManager.getInstance().player?.setMuted(false)
    }

    private fun isPlayerBarrageOn(): Boolean =
        DetailPlaybackManager.getInstance().player?.isPlaying ?: false

}
