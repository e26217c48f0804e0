/*
 * Provides the EvvaNixViewModel lazily as a Function0: each invoke first queries the room player,
 * and only on a miss picks a store owner, reports that choice to LiveRoomOwnerHelper, and builds a
 * ViewModelProvider, with the factory when one was given.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import evvanix.EvvaNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.component.room.IxreNixManager
import kotlin.jvm.functions.Function0

class ListenQuizViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<EvvaNixViewModel> {
    /**
     * Reuses the EvvaNixViewModel found on the room player. Otherwise one is obtained from the
     * resolved owner.
     */
    override fun invoke(): EvvaNixViewModel {
        return IxreNixManager.getInstance().player?.findViewModel(
            EvvaNixViewModel::class.java
        ) ?:
        run {
            // Falls back to the activity when no live-room fragment resolves; requireActivity
            // throws if the fragment is detached.
            val owner: ViewModelStoreOwner =
                LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                    ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            (if (factory == null) {
                // With a null factory, the provider's default factory applies.
                ViewModelProvider(
                    owner
                )
            } else {
                ViewModelProvider(
                    owner,
                    factory
                )
            }).get(EvvaNixViewModel::class.java)

        }
    }
}
