/*
 * Supplies an IxreNixViewModel through a plain function call, using the same lookup order as the
 * gift provider. An instance held by the room player comes first. Otherwise one comes from a
 * ViewModelProvider owned by the resolved live-room fragment or, when that resolves to null, the
 * activity.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ktv.room.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class PkViewModelProvider(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) :
    () -> ViewModel {
    override fun invoke(): ViewModel {
        val proxyResult = PatchProxy.apply(null, this, PkViewModelProvider::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as ViewModel
        }
        // A IxreNixViewModel held by the room player takes priority, so the room shares one
        // instance.
        val viewModelResult =
            IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
        if (viewModelResult != null) {
            return viewModelResult as IxreNixViewModel
        }
        // requireActivity throws when the fragment is not attached, so invoke has to run while it
        // is attached; reportOwnerFallback receives whichever owner was chosen.
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        val provider = if (factory == null) ViewModelProvider(owner) else ViewModelProvider(
            owner,
            factory
        )
        return provider.get(IxreNixViewModel::class.java)
    }
}
