/*
 * Supplies the CreateRoomViewModel for the fragment's lazy delegate. It reuses the instance found
 * on the current IxreNixManager player, so both share state. Otherwise it reports a fallback and
 * uses a ViewModelProvider scoped to the resolved live-room fragment or, failing that, the
 * activity. The optional factory is used only in that fallback.
 */
package com.kwai.hisense.live.module.roomlist.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper
import room.viewmodel.CreateRoomViewModel

internal class LiveRoomViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory? = null
) : Function0<CreateRoomViewModel> {
    override fun invoke(): CreateRoomViewModel {
        val viewModelFinder = IxreNixManager.getInstance().getPlayer()?.findViewModel(CreateRoomViewModel::class.java)
        return if (viewModelFinder != null) {
            (viewModelFinder as CreateRoomViewModel)
        } else {
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            if (factory == null) {
                ViewModelProvider(owner).get(CreateRoomViewModel::class.java)
            } else {
                ViewModelProvider(owner, factory).get(CreateRoomViewModel::class.java)
            }
        }
    }
}
