/*
 * Returns a RoomMessageViewModel when called and never returns null. An instance found through
 * IxreNixManager's player is reused. Otherwise the owner is the fragment resolved by
 * LiveRoomOwnerHelper, or the host activity if none is resolved, and the view model is obtained
 * from that owner's store.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper
import app.room.message.RoomMessageViewModel

/**
 * 房间消息 ViewModel 创建器。
 *
 * 负责从房间容器复用或在解析出的 ViewModelStoreOwner 中创建 RoomMessageViewModel。
 */
class RoomMessageViewModelCreator(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {

    /** 返回房间消息 ViewModel，优先从房间容器中取。 */
    override fun invoke(): ViewModel =
        IxreNixManager.getInstance().getPlayer()?.findViewModel(RoomMessageViewModel::class.java)
            ?: run {
                // There is no lifecycle check here, so requireActivity throws if this fallback is
                // reached while the fragment is not attached.
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                    ?: fragment.requireActivity()
                // This reports the chosen owner whether or not a live-room fragment was resolved.
                LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
                if (factory == null) {
                    // A null factory means the owner's default factory creates the instance.
                    ViewModelProvider(owner).get(RoomMessageViewModel::class.java)
                } else {
                    ViewModelProvider(owner, factory).get(RoomMessageViewModel::class.java)
                }
            }
}
