/*
 * Lazily provides PrileTecMatchViewModel, giving priority to reuse from the IxreNixManager player.
 * Only when none is found is a provider built on the live-room fragment or, failing that, on the
 * fragment's activity.
 */
package com.kwai.hisense.live.module.room.priletec.v2.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.priletec.PrileTecMatchViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class PrileTecMatchViewModelInit(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // 优先复用房间中已存在的 ViewModel
        val existing = IxreNixManager.getInstance().player?.findViewModel(PrileTecMatchViewModel::class.java)
        if (existing != null) {
            return existing as PrileTecMatchViewModel
        }
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // With a factory, the provider creates the model through it; a non-null factory never
        // reaches the ?: branch, because get always returns a value.
        return factory?.let { ViewModelProvider(owner, it) }?.get(PrileTecMatchViewModel::class.java)
            ?: ViewModelProvider(owner).get(PrileTecMatchViewModel::class.java)
    }
}
