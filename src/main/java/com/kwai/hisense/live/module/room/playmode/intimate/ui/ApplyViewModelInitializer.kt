/*
 * Resolves an ApplyViewModel on demand. invoke first defers to a hotfix patch result, then reuses
 * the instance held by the IxreNixManager player, and only when neither exists asks a
 * ViewModelProvider. Each step returns early, so later steps run only on a miss.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.functions.Function0
import feed.viewmodel.ApplyViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class ApplyViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // 热修复补丁分发
        val patchResult = PatchProxy.apply(null, this, ApplyViewModelInitializer::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ViewModel
        }

        //1.先从VM中获取
        IxreNixManager.getInstance().getPlayer()?.findViewModel(ApplyViewModel::class.java)?.apply {
            // This is a non-local return out of invoke; a null player or a null lookup falls
            // through to creation.
            return this as ApplyViewModel
        }

        //没有再单独创建
        val ownerResolvedByScope = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
        // requireActivity throws if the fragment is detached, so a null scoped owner needs an
        // attached fragment.
        val ownerToUse = ownerResolvedByScope ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, ownerToUse)
        return if (factory == null) {
            ViewModelProvider(
                ownerToUse
            ).get(ApplyViewModel::class.java)
        } else {
            ViewModelProvider(
                ownerToUse,
                factory
            ).get(ApplyViewModel::class.java)
        }
    }
}
