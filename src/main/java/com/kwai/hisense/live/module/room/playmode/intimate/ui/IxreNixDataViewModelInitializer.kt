/*
 * Builds an IxreNixDataViewModel for callers that expect a ViewModel-returning function object.
 * invoke returns the first hit among a hotfix patch value, the instance the IxreNixManager player
 * holds, and a ViewModelProvider lookup, in that order.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.functions.Function0
import ktvdata.IxreNixDataViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * 接管 ViewModel 的创建
 */
class IxreNixDataViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // 热修复补丁分发
        val patchResult = PatchProxy.apply(null, this, IxreNixDataViewModelInitializer::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ViewModel
        }

        //1.先从VM中获取
        IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixDataViewModel::class.java)?.apply {
            return this as IxreNixDataViewModel
        }

        //没有再单独创建
        val ownerResolvedByScope = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
        // The scoped live-room fragment is preferred, and the instance then lives in that owner's
        // ViewModelStore. The host activity is used only when resolveLiveRoomFragment returns
        // null.
        val ownerToUse = ownerResolvedByScope ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, ownerToUse)
        // Both branches look up by class, so the bracket form and the get form behave the same.
        return if (factory == null) {
            ViewModelProvider(
                ownerToUse
            )[IxreNixDataViewModel::class.java]
        } else {
            ViewModelProvider(
                ownerToUse,
                factory
            ).get(IxreNixDataViewModel::class.java)
        }
    }
}
