/*
 * Returns a TeamPkViewModel when called and never returns null. A container instance from
 * IxreNixManager's player comes first. Otherwise the store owner is the resolved live-room
 * fragment, or the host activity, and ViewModelProvider returns the existing instance there or
 * creates one.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper
import app.pk.viewmodel.TeamPkViewModel

/**
 * 团队PK ViewModel 创建器。
 *
 * 负责从房间容器复用或在解析出的 ViewModelStoreOwner 中创建 TeamPkViewModel。
 */
class TeamPkViewModelCreator(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {

    /** 返回团队PK ViewModel，优先从房间容器中取。 */
    override fun invoke(): ViewModel =
        IxreNixManager.getInstance().getPlayer()?.findViewModel(TeamPkViewModel::class.java)
            ?: run {
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // this fallback must run while the fragment is attached.
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                    ?: fragment.requireActivity()
                // This is called with whichever owner was picked, resolved fragment or activity.
                LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
                if (factory == null) {
                    // Without a factory, the owner's default factory is used.
                    ViewModelProvider(owner).get(TeamPkViewModel::class.java)
                } else {
                    ViewModelProvider(owner, factory).get(TeamPkViewModel::class.java)
                }
            }
}
