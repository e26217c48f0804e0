/*
 * Returns a RoomUserCardViewModel when called, or null when the fragment is detached, lacks a
 * context, or its activity is missing, finishing or destroyed. The instance from IxreNixManager's
 * player is preferred. Otherwise the fragment's own ViewModelStore returns or creates it, tying
 * its lifetime to that fragment.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.usercard.viewmodel.RoomUserCardViewModel

/**
 * 用户卡片 ViewModel 创建器。
 *
 * 负责从房间容器复用或在 Fragment 中创建用户卡片 ViewModel。
 */
class UserCardViewModelCreator(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel? {

    /** 返回可用的用户卡片 ViewModel；Fragment 或 Activity 不可用时返回 null。 */
    override fun invoke(): ViewModel? = run {
        val activity = fragment.activity
        // The guard comes before the container lookup. For example, while the activity is
        // finishing, null is returned even if the player holds a RoomUserCardViewModel.
        if (fragment.isDetached
            || fragment.context == null
            || activity == null
            || activity.isFinishing
            || activity.isDestroyed
        ) {
            null
        } else {
            // 优先从容器中获取，降级时直接创建
            IxreNixManager.getInstance().getPlayer()?.findViewModel(RoomUserCardViewModel::class.java)
                ?: run {
                    if (factory == null) {
                        // With no factory, the fragment's default factory builds it. Repeat calls
                        // on the same fragment return the stored instance.
                        ViewModelProvider(fragment).get(RoomUserCardViewModel::class.java)
                    } else {
                        ViewModelProvider(fragment, factory).get(RoomUserCardViewModel::class.java)
                    }
                }
        }
    }
}
