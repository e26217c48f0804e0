/*
 * Function0 that yields the GuessSongGameMainViewModel: invoke reuses one registered on the room
 * player, otherwise resolves an owner (live-room fragment, else activity), reports it, and fetches
 * the model from a ViewModelProvider.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.component.room.IxreNixManager
import kotlin.jvm.functions.Function0
import musicgame.viewmodel.GuessSongGameMainViewModel

class PlayingViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<GuessSongGameMainViewModel> {
    override fun invoke(): GuessSongGameMainViewModel {
        return IxreNixManager.getInstance().player?.findViewModel(
            GuessSongGameMainViewModel::class.java
        ) ?:
        run {
            val owner: ViewModelStoreOwner =
                LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                    ?: fragment.requireActivity()
            // Runs on every player miss, whichever owner was picked.
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            (if (factory == null) {
                ViewModelProvider(
                    owner
                )
            } else {
                // ViewModelProvider returns the owner's stored instance if present, so repeated
                // invokes share one model per owner.
                ViewModelProvider(
                    owner,
                    factory
                )
            }).get(GuessSongGameMainViewModel::class.java)

        }
    }
}
