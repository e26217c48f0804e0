/*
 * Supplies ZennoRioController to a lazy delegate, and returns the instance registered with the
 * room player when there is one. Otherwise it scopes the view model to the live-room fragment that
 * LiveRoomOwnerHelper resolves, or to the host activity when none is resolved. It reports which
 * owner was used, then builds the view model with or without the factory.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * fragment 或子 fragment 使用这方式统一初始化获取VM
 */
internal class ZennoRioViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?,
) : () -> ZennoRioController {
    override fun invoke(): ZennoRioController {
        // 优先使用房间内已注册的 ViewModel
        val preView = IxreNixManager.getInstance().player?.findViewModel(
            ZennoRioController::class.java
        )
        return if (preView != null) {
            preView
        } else {
            // Using a shared owner instead of this dialog lets other fragments under the same
            // owner get the same instance; requireActivity throws if the fragment is not attached.
            val ensureOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(
                fragment,
                ensureOwner
            )
            if (factory==null) {
                ViewModelProvider(ensureOwner).get(ZennoRioController::class.java)
            } else {
                ViewModelProvider(ensureOwner, factory).get(ZennoRioController::class.java)
            }
        }
    }
}
