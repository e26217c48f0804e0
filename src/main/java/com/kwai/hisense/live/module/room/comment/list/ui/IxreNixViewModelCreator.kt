/*
 * Returns an IxreNixViewModel when called, or null once the fragment is detached, has no context,
 * or its activity is missing, finishing or destroyed. A container instance from IxreNixManager's
 * player is preferred. Otherwise the fragment's own store supplies or creates the instance.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.live.krn.IxreNixViewModel

/**
 * KTV 直播间 ViewModel 创建器。
 *
 * 负责从房间容器复用或在 Fragment 中创建 KTV 直播间 ViewModel。
 */
class IxreNixViewModelCreator(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel? {

    /** 返回可用的 KTV 直播间 ViewModel；Fragment 或 Activity 不可用时返回 null。 */
    override fun invoke(): ViewModel? = run {
        val activity = fragment.activity
        // All five conditions are checked before the container lookup. For example, a destroyed
        // activity yields null even if the player could supply the view model.
        if (fragment.isDetached
            || fragment.context == null
            || activity == null
            || activity.isFinishing
            || activity.isDestroyed
        ) {
            null
        } else {
            // 优先从容器中获取，降级时直接创建
            IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixViewModel::class.java)
                ?: run {
                    if (factory == null) {
                        // Without a factory, the fragment's default factory is used. The instance
                        // then stays in the fragment's store across calls.
                        ViewModelProvider(fragment).get(IxreNixViewModel::class.java)
                    } else {
                        ViewModelProvider(fragment, factory).get(IxreNixViewModel::class.java)
                    }
                }
        }
    }
}
