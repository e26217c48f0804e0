/*
 * Returns a KtvTaskViewModel from invoke, so this class can stand in for a () -> ViewModel. A
 * PatchProxy override comes first, then an instance the IxreNixManager player already holds. Last
 * comes a ViewModelProvider lookup on the live room fragment or the activity.
 */
package com.kwai.hisense.live.module.room.action.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import ktvtask.KtvTaskViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class TaskViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val applyOneRefs = PatchProxy.apply(null, this, TaskViewModelProvider::class.java, "1")
        if (applyOneRefs != PatchProxyResult::class.java) {
            return applyOneRefs as ViewModel
        }
        // Prefer the instance already registered for the current room
        IxreNixManager.getInstance().getPlayer()?.findViewModel(KtvTaskViewModel::class.java)?.let {
            return it as KtvTaskViewModel
        }
        // The owner decides which store is used, the fragment's or the activity's, and so how long
        // the instance lives and who shares it.
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // With a null factory, the owner's default factory creates the view model.
        return if (factory == null) {
            ViewModelProvider(owner).get(KtvTaskViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(KtvTaskViewModel::class.java)
        }
    }
}
