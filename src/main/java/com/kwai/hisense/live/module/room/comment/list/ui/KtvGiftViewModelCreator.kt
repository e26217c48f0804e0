/*
 * Returns a KtvGiftViewModel when called and never returns null. It prefers an instance from
 * IxreNixManager's player. Otherwise it fetches or creates the instance in the fragment's own
 * store, so the instance lives and dies with that fragment.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import ktv.gift.KtvGiftViewModel

/**
 * KTV 礼物 ViewModel 创建器。
 *
 * 负责优先从房间容器获取 KtvGiftViewModel，降级时在 Fragment 生命周期中创建。
 */
class KtvGiftViewModelCreator(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> ViewModel {

    /** 返回 KTV 礼物 ViewModel，优先从容器中取。 */
    override fun invoke(): ViewModel =
        // 优先从房间容器获取，降级时在 Fragment 中创建
        IxreNixManager.getInstance().getPlayer()?.findViewModel(KtvGiftViewModel::class.java)
            ?: run {
                if (factory == null) {
                    // With a null factory, the fragment's default factory builds it. Later calls
                    // on that fragment return the stored instance.
                    ViewModelProvider(fragment).get(KtvGiftViewModel::class.java)
                } else {
                    ViewModelProvider(fragment, factory).get(KtvGiftViewModel::class.java)
                }
            }
}
