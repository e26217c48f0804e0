/*
 * Hands out an EvvaNixViewModel from invoke. It tries a hotfix patch value, then the instance the
 * IxreNixManager player already owns, then a ViewModelProvider. The first source that produces a
 * value ends the call.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import evvanix.EvvaNixViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.functions.Function0
import app.liveroom.ext.LiveRoomOwnerHelper

class EvvaNixViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // 热修复补丁分发
        val patchResult = PatchProxy.apply(null, this, EvvaNixViewModelInitializer::class.java, "1")
        // The PatchProxyResult class object itself is the "no patch" marker; anything else is
        // taken as the ViewModel.
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ViewModel
        }

        //1.直接返回
        IxreNixManager.getInstance().getPlayer()?.findViewModel(EvvaNixViewModel::class.java)?.apply {
            return this as EvvaNixViewModel
        }


        //没有再单独创建
        val ownerResolvedByScope = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
        val ownerToUse = ownerResolvedByScope ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, ownerToUse)
        // With no factory, the owner's default factory is used. Either way, repeat calls on one
        // owner return the stored instance.
        return if (factory == null) {
            ViewModelProvider(
                ownerToUse
            )[EvvaNixViewModel::class.java]
        } else {
            ViewModelProvider(
                ownerToUse,
                factory
            )[EvvaNixViewModel::class.java]
        }
    }
}
