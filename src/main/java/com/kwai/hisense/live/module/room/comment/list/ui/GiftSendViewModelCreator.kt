/*
 * Returns a GiftSendViewModel when called and never returns null. It reuses an instance from
 * IxreNixManager's player when one is found. Otherwise the instance is fetched or created in the
 * fragment's own store, which scopes it to that fragment and not to the activity.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.gift4.GiftSendViewModel

/**
 * 礼物发送 ViewModel 创建器。
 *
 * 负责优先从房间容器获取 GiftSendViewModel，降级时在 Fragment 生命周期中创建。
 */
class GiftSendViewModelCreator(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> ViewModel {

    /** 返回礼物发送 ViewModel，优先从容器中取。 */
    override fun invoke(): ViewModel =
        // 优先从房间容器获取，降级时在 Fragment 中创建
        IxreNixManager.getInstance().getPlayer()?.findViewModel(GiftSendViewModel::class.java)
            ?: run {
                // A null factory means the fragment's default factory is used. Repeat calls on the
                // same fragment get the stored instance.
                if (factory == null) {
                    ViewModelProvider(fragment).get(GiftSendViewModel::class.java)
                } else {
                    ViewModelProvider(fragment, factory).get(GiftSendViewModel::class.java)
                }
            }
}
