/*
 * Returns a RoomKrnViewModel when called and never returns null. The container instance from
 * IxreNixManager's player is tried first. Otherwise the owner chosen below is used, so the view
 * model's lifetime follows either the resolved live-room fragment or the whole activity.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import app.live.krn.RoomKrnViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * 直播间 KRN ViewModel 创建器。
 *
 * 负责从直播间容器或解析出的 ViewModelStoreOwner 中获取 [RoomKrnViewModel]。
 */
class RoomKrnViewModelCreator(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {

    /** 返回 KRN ViewModel，优先从直播间容器中取。 */
    override fun invoke(): ViewModel =
        // 优先从直播间容器中获取，降级时在解析出的 owner（否则宿主 Activity）中创建
        IxreNixManager.getInstance().getPlayer()?.findViewModel(RoomKrnViewModel::class.java)
            ?: run {
                // When the resolver returns null, requireActivity throws if the fragment is
                // detached, because nothing earlier checks the lifecycle.
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                    ?: fragment.requireActivity()
                // This runs for both outcomes of the resolution above, not only the activity
                // fallback.
                LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
                if (factory == null) {
                    // Without a factory, the owner's default factory builds the view model. A
                    // repeat call with the same owner returns the stored one.
                    ViewModelProvider(owner).get(RoomKrnViewModel::class.java)
                } else {
                    ViewModelProvider(owner, factory).get(RoomKrnViewModel::class.java)
                }
            }
}
