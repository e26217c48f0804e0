/*
 * Returns an ApplyListViewModel when called, or null when the fragment or its activity can no
 * longer host one. An instance found through IxreNixManager's player is reused first. Otherwise
 * the instance is fetched or created in the fragment's own ViewModelStore, so it shares that
 * fragment's lifetime.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import room.apply.ApplyListViewModel
import com.kwai.hisense.live.component.room.IxreNixManager

/**
 * 申请列表 ViewModel 创建器。
 *
 * 负责从房间容器复用或在 Fragment 中创建 ApplyListViewModel。
 */
class ApplyListViewModelCreator(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel? {

    /** 返回可用的申请列表 ViewModel；Fragment 或 Activity 不可用时返回 null。 */
    override fun invoke(): ViewModel? = run {
        // The guard runs before any lookup. If the activity is finishing, null comes back even
        // when the container holds an instance.
        val activity = fragment.activity
        if (fragment.isDetached
            || fragment.context == null
            || activity == null
            || activity.isFinishing
            || activity.isDestroyed
        ) {
            null
        } else {
            // 优先从容器中获取，降级时直接创建
            IxreNixManager.getInstance().getPlayer()?.findViewModel(ApplyListViewModel::class.java)
                ?: run {
                    if (factory == null) {
                        // With no factory, the fragment's default factory builds the instance.
                        // Later calls on the same fragment return the stored one.
                        ViewModelProvider(fragment).get(ApplyListViewModel::class.java)
                    } else {
                        ViewModelProvider(fragment, factory).get(ApplyListViewModel::class.java)
                    }
                }
        }
    }
}
