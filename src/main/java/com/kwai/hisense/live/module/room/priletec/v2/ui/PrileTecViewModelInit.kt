/*
 * Resolves PrileTecViewModel for Function0-based lazy creation. It checks the IxreNixManager
 * player first and otherwise asks a ViewModelProvider on the resolved owner, which hands back the
 * same instance on repeated calls with that owner.
 */
package com.kwai.hisense.live.module.room.priletec.v2.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.pk.PrileTecViewModel

class PrileTecViewModelInit(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // 优先复用房间中已存在的 ViewModel
        val existing = IxreNixManager.getInstance().player?.findViewModel(PrileTecViewModel::class.java)
        if (existing != null) {
            return existing as PrileTecViewModel
        }
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        // Runs only on the provider path, after the owner is chosen; a reused player instance
        // skips the report.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return factory?.let { ViewModelProvider(owner, it) }?.get(PrileTecViewModel::class.java)
            ?: ViewModelProvider(owner).get(PrileTecViewModel::class.java)
    }
}
