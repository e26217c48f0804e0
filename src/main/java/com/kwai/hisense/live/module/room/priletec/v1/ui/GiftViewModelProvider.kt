/*
 * Supplies a PrileTecMatchViewModel through a plain function call. invoke first returns an
 * instance already held by the room player from IxreNixManager. Only when there is none does it
 * build one through a ViewModelProvider, scoped to the resolved live-room fragment or, failing
 * that, the hosting activity. The optional factory is passed to ViewModelProvider only when it is
 * non-null.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.liveroom.ext.LiveRoomOwnerHelper
import app.priletec.PrileTecMatchViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class GiftViewModelProvider(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) :
    () -> ViewModel {
    override fun invoke(): ViewModel {
        val proxyResult = PatchProxy.apply(null, this, GiftViewModelProvider::class.java, "1")
        // Any result other than the PatchProxyResult class itself is returned in place of the
        // body's result.
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as ViewModel
        }
        val viewModelResult =
            IxreNixManager.getInstance().player?.findViewModel(PrileTecMatchViewModel::class.java)
        if (viewModelResult != null) {
            return viewModelResult as PrileTecMatchViewModel
        }
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        val provider = if (factory == null) ViewModelProvider(owner) else ViewModelProvider(
            owner,
            factory
        )
        return provider.get(PrileTecMatchViewModel::class.java)
    }
}
