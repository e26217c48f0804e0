package com.kwai.hisense.live.module.room.playmode.auction.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.auction.keepsake.AuctionViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal class AuctionViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<AuctionViewModel> {
    /**
     * The room-wide instance from IxreNixManager comes first, so this dialog shares auction state
     * with the rest of the room. If there is none, the instance is scoped to the live-room
     * fragment, or the activity when none resolves, and the fallback is reported.
     */
    override fun invoke(): AuctionViewModel {
        val applyOneRefs = PatchProxy.apply(null, this, AuctionViewModelInitializer::class.java, "1")
        if (applyOneRefs != PatchProxyResult::class.java) {
            return applyOneRefs as AuctionViewModel
        }

        // Prefer the room-scoped instance, otherwise fall back to a ViewModelProvider
        val viewModel =
            IxreNixManager.getInstance().player?.findViewModel(AuctionViewModel::class.java) ?: run {
                val ownerBundle =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(fragment, ownerBundle)
                // A null factory leaves creation to ViewModelProvider's default factory.
                if (factory == null) {
                    ViewModelProvider(ownerBundle).get(AuctionViewModel::class.java)
                } else {
                    ViewModelProvider(ownerBundle, factory).get(AuctionViewModel::class.java)
                }
            }
        return viewModel
    }
}
