/*
 * Returns a RoomActivityManageViewModel when called and never returns null. An instance from
 * IxreNixManager's player is used if present. Otherwise the store owner comes from
 * LiveRoomOwnerHelper.resolveLiveRoomFragment, falling back to the host activity, and
 * ViewModelProvider returns the instance already in that owner's store or creates one.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import app.live.krn.RoomActivityManageViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * 房间活动管理 ViewModel 创建器。
 *
 * 负责从房间容器复用或在解析出的 ViewModelStoreOwner 中创建 RoomActivityManageViewModel。
 */
class RoomActivityManageViewModelCreator(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {

    /** 返回房间活动管理 ViewModel，优先从房间容器中取。 */
    override fun invoke(): ViewModel =
        IxreNixManager.getInstance().getPlayer()?.findViewModel(RoomActivityManageViewModel::class.java)
            ?: run {
                // If resolution fails and the fragment is not attached, requireActivity throws
                // IllegalStateException. Callers should therefore invoke this only while the
                // fragment is attached.
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                    ?: fragment.requireActivity()
                // This is reported even when the resolved fragment, not the activity, became the
                // owner.
                LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
                // Without a factory, the owner's default factory creates the instance.
                if (factory == null) {
                    ViewModelProvider(owner).get(RoomActivityManageViewModel::class.java)
                } else {
                    ViewModelProvider(owner, factory).get(RoomActivityManageViewModel::class.java)
                }
            }
}
