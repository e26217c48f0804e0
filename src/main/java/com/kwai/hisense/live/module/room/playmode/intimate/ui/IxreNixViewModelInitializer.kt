/*
 * Returns an IxreNixViewModel each time it is invoked. It tries, in order, a hotfix patch value,
 * the instance the IxreNixManager player exposes, and a ViewModelProvider on a resolved owner.
 * Each hit returns immediately, so the provider is reached only when the first two give nothing.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.functions.Function0
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * 接管 ViewModel 的创建
 */
class IxreNixViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // 热修复补丁分发
        val patchResult = PatchProxy.apply(null, this, IxreNixViewModelInitializer::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ViewModel
        }

        //1.先从VM中获取
        IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixViewModel::class.java)?.apply {
            // The cast assumes findViewModel returns the requested class, and the return exits
            // invoke, not just the apply block.
            return this as IxreNixViewModel
        }

        //没有再单独创建
        val ownerResolvedByScope = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
        val ownerToUse = ownerResolvedByScope ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, ownerToUse)
        return if (factory == null) {
            ViewModelProvider(
                ownerToUse
            )[IxreNixViewModel::class.java]
        } else {
            // A supplied factory is used only if the owner's store lacks an IxreNixViewModel
            // already.
            ViewModelProvider(
                ownerToUse,
                factory
            ).get(IxreNixViewModel::class.java)
        }
    }
}
