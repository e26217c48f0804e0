/*
 * Supplies the GiftSendViewModel for a fragment's lazy delegate. A value returned by
 * PatchProxy.apply wins, then a view model found on IxreNixManager's current player. Only when
 * neither exists does it build one scoped to the fragment, using the given factory, or the default
 * one when factory is null.
 */
package com.kwai.hisense.live.module.room.gift.wishlist.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.gift4.GiftSendViewModel

internal class GiftShopViewModelProvider(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> GiftSendViewModel {
    override fun invoke(): GiftSendViewModel {
        val o = PatchProxy.apply(null, this, GiftShopViewModelProvider::class.java, "1")
        if (o != PatchProxyResult::class.java) {
            return o as GiftSendViewModel
        }
        val viewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(GiftSendViewModel::class.java) as GiftSendViewModel?
        if (viewModel != null) {
            return viewModel
        }
        return if (factory == null) {
            ViewModelProvider(fragment).get(GiftSendViewModel::class.java)
        } else {
            ViewModelProvider(fragment, factory).get(GiftSendViewModel::class.java)
        }
    }
}
