/*
 * Returns an AuctionViewModel when called and never returns null. An instance from
 * IxreNixManager's player is reused first. Otherwise the store owner is the fragment resolved by
 * LiveRoomOwnerHelper, or the host activity if none is resolved, and the view model is fetched or
 * created in that owner's store.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.auction.keepsake.AuctionViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * 拍卖 ViewModel 创建器。
 *
 * 负责从房间容器复用或在解析出的 ViewModelStoreOwner 中创建 AuctionViewModel。
 */
class AuctionViewModelCreator(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {

    /** 返回拍卖 ViewModel，优先从房间容器中取。 */
    override fun invoke(): ViewModel =
        IxreNixManager.getInstance().getPlayer()?.findViewModel(AuctionViewModel::class.java)
            ?: run {
                // There is no lifecycle check on this path, and requireActivity throws
                // IllegalStateException if the fragment is not attached to an activity.
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                    ?: fragment.requireActivity()
                // This is reported for whichever owner was picked, including a resolved fragment.
                LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
                if (factory == null) {
                    ViewModelProvider(owner).get(AuctionViewModel::class.java)
                } else {
                    ViewModelProvider(owner, factory).get(AuctionViewModel::class.java)
                }
            }
}
