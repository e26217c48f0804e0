/*
 * Creates or reuses PrileTecTaskViewModel for a fragment when invoked. A model already registered
 * on the IxreNixManager player wins; otherwise ViewModelProvider supplies one scoped to the
 * live-room owner.
 */
package com.kwai.hisense.live.module.room.priletec.v2.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import priletec.PrileTecTaskViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class PrileTecTaskViewModelInit(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // 优先复用房间中已存在的 ViewModel
        val existing = IxreNixManager.getInstance().player?.findViewModel(PrileTecTaskViewModel::class.java)
        if (existing != null) {
            return existing as PrileTecTaskViewModel
        }
        // If resolveLiveRoomFragment returns null, requireActivity is used instead, and it throws
        // when the fragment is detached.
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return factory?.let { ViewModelProvider(owner, it) }?.get(PrileTecTaskViewModel::class.java)
            ?: ViewModelProvider(owner).get(PrileTecTaskViewModel::class.java)
    }
}
