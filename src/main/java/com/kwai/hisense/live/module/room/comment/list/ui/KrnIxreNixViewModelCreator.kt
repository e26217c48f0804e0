/*
 * Returns a KrnKtvRoomViewModel when called and never returns null. A container instance from
 * IxreNixManager's player wins. Failing that, the owner is the fragment resolved by
 * LiveRoomOwnerHelper, or the host activity if none is resolved, and the view model is fetched or
 * created in that owner's store.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import krn.KrnKtvRoomViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * KRN KTV 直播间 ViewModel 创建器。
 *
 * 负责从房间容器复用或在解析出的 ViewModelStoreOwner 中创建 KrnKtvRoomViewModel。
 */
class KrnIxreNixViewModelCreator(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {

    /** 返回 KRN KTV 直播间 ViewModel，优先从房间容器中取。 */
    override fun invoke(): ViewModel =
        IxreNixManager.getInstance().getPlayer()?.findViewModel(KrnKtvRoomViewModel::class.java)
            ?: run {
                // This path has no lifecycle guard, so requireActivity throws if the fragment is
                // not attached when the resolver returns null.
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                    ?: fragment.requireActivity()
                // This runs whether the owner came from the resolver or the activity.
                LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
                if (factory == null) {
                    ViewModelProvider(owner).get(KrnKtvRoomViewModel::class.java)
                } else {
                    ViewModelProvider(owner, factory).get(KrnKtvRoomViewModel::class.java)
                }
            }
}
