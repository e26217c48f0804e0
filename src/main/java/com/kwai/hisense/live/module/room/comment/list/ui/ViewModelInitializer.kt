/*
 * Yields a BottomBannerViewModel from a no-argument lambda. A non-sentinel PatchProxy result wins
 * first. Next it reuses the instance held by the current IxreNixManager player. Failing that, it
 * gets one from a ViewModelProvider scoped to the resolved owner.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import room.banner.BottomBannerViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.liveroom.ext.LiveRoomOwnerHelper

class ViewModelInitializer(@JvmField val fragment: Fragment, @JvmField val factory: ViewModelProvider.Factory?) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Any value other than the PatchProxyResult class sentinel is taken as the finished result
        // and cast straight to ViewModel.
        val result = PatchProxy.apply(null, this, ViewModelInitializer::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as ViewModel
        }
        var viewModel: BottomBannerViewModel? = null
        // A null player and a player holding no instance both fall through to the provider path.
        val player = IxreNixManager.getInstance().getPlayer()
        if (player != null) {
            viewModel = player.findViewModel(BottomBannerViewModel::class.java)
        }
        if (viewModel != null) {
            return viewModel
        }
        // Prefer the live room's owner, fall back to the hosting activity
        val resolved: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, resolved)
        // With a null factory, the provider uses the owner's default factory. Either way, an
        // instance already stored in that owner's store is returned instead of a new one.
        return if (factory == null) {
            ViewModelProvider(resolved).get(BottomBannerViewModel::class.java)
        } else {
            ViewModelProvider(resolved, factory).get(BottomBannerViewModel::class.java)
        }
    }
}
