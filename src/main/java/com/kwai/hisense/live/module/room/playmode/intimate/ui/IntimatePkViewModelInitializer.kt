/*
 * Produces an IntimatePkViewModel when invoked. A hotfix patch value takes precedence, next any
 * instance already registered with the IxreNixManager player. Last comes one obtained from a
 * ViewModelProvider scoped to the live-room fragment or, failing that, the activity.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import live.intimatepk.IntimatePkViewModel
import kotlin.jvm.functions.Function0
import app.liveroom.ext.LiveRoomOwnerHelper

class IntimatePkViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // 热修复补丁分发
        val patchResult = PatchProxy.apply(null, this, IntimatePkViewModelInitializer::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ViewModel
        }

        // Both getPlayer and findViewModel may yield null, in which case this block is skipped;
        // otherwise its return leaves invoke early.
        IxreNixManager.getInstance().getPlayer()?.findViewModel(IntimatePkViewModel::class.java)?.apply {
            return this as IntimatePkViewModel
        }


        //没有再单独创建
        val ownerResolvedByScope = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
        val ownerToUse = ownerResolvedByScope ?: fragment.requireActivity()
        // Called with whichever owner was chosen, the scoped fragment or the activity alike.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, ownerToUse)
        return if (factory == null) {
            ViewModelProvider(
                ownerToUse
            ).get(IntimatePkViewModel::class.java)
        } else {
            ViewModelProvider(
                ownerToUse,
                factory
            ).get(IntimatePkViewModel::class.java)
        }
    }
}
