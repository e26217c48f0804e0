package com.kwai.hisense.live.module.room.playmode.auction.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.IxreNixViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal class AddTimeViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<IxreNixViewModel> {
    /**
     * The room-wide IxreNixViewModel comes first, so this dialog sees the same room state as the
     * rest of the room. If there is none, the instance is scoped to the live-room fragment, or the
     * activity when none resolves, and the fallback is reported.
     */
    override fun invoke(): IxreNixViewModel {
        val applyOneRefs = PatchProxy.apply(null, this, AddTimeViewModelInitializer::class.java, "1")
        if (applyOneRefs != PatchProxyResult::class.java) {
            return applyOneRefs as IxreNixViewModel
        }

        // Prefer the room-scoped instance, otherwise fall back to a ViewModelProvider
        val viewModel =
            IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java) ?: run {
                val ownerBundle =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(fragment, ownerBundle)
                // A null factory leaves creation to ViewModelProvider's default factory.
                if (factory == null) {
                    ViewModelProvider(ownerBundle).get(IxreNixViewModel::class.java)
                } else {
                    ViewModelProvider(ownerBundle, factory).get(IxreNixViewModel::class.java)
                }
            }
        return viewModel
    }
}
