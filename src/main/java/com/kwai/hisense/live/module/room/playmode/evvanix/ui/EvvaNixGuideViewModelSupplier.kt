/*
 * Produces the EvvaNixGuideViewModel when invoked as a Function0. invoke lets PatchProxy supply
 * the result first, then asks the room player held by IxreNixManager. Only when neither gives one
 * does it scope the model to the live room fragment, or else the activity, and report that
 * fallback through LiveRoomOwnerHelper.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import evvanix.guide.EvvaNixGuideViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Supplies the EvvaNixGuideViewModel. An instance held by the room player wins, so guide state
 * is not split across fragments.
 */
class EvvaNixGuideViewModelSupplier(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : kotlin.Function0<ViewModel> {    override fun invoke(): ViewModel {
        val applyResult =
            PatchProxy.apply(null, this@EvvaNixGuideViewModelSupplier, EvvaNixGuideViewModelSupplier::class.java, "1")
        if (applyResult != PatchProxyResult::class.java) {
            return applyResult as ViewModel
        }

        val roomViewModel = IxreNixManager.getInstance().player?.findViewModel(EvvaNixGuideViewModel::class.java)
        if (roomViewModel != null) return roomViewModel

        // requireActivity throws if the fragment is not attached, so this fallback needs an
        // attached fragment.
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)

        // ViewModelProvider.get returns the instance this owner already stores for the class, or
        // creates one with the given factory, or with the owner's default factory when factory is
        // null.
        return if (factory == null) {
            ViewModelProvider(owner).get(EvvaNixGuideViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(EvvaNixGuideViewModel::class.java)
        }
    }
}
