/*
 * Supplies ZennoRioViewModel to a lazy delegate. If the current room player already has one
 * registered, that instance is returned; otherwise one scoped to the given fragment is fetched,
 * with the factory if one was given.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioViewModel

/**
 * fragment 或子 fragment 使用这方式统一初始化获取VM
 */
internal class ZennoRioListViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment,
) : () -> ZennoRioViewModel {
    override fun invoke(): ZennoRioViewModel {
        // 优先使用房间内已注册的 ViewModel
        val preView = IxreNixManager.getInstance().player?.findViewModel(
            ZennoRioViewModel::class.java
        )
        return if (preView != null) {
            preView
        } else {
            // With a null factory the provider uses the fragment's default factory, and repeated
            // calls for the same fragment return the instance already held in its ViewModelStore.
            if (factory==null) {
                ViewModelProvider(fragment).get(ZennoRioViewModel::class.java)
            } else {
                ViewModelProvider(fragment, factory).get(ZennoRioViewModel::class.java)
            }
        }
    }
}
