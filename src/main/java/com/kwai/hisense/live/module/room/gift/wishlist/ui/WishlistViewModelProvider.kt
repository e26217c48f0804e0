/*
 * Supplies the WishlistSettingViewModel for a fragment's lazy delegate. A PatchProxy.apply result
 * wins, then the instance found on IxreNixManager's current player. Otherwise it builds one scoped
 * to the fragment, with the given factory or the default one when factory is null. When the
 * player's instance is used, every caller resolving it this way gets that same object.
 */
package com.kwai.hisense.live.module.room.gift.wishlist.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import wishlist.WishlistSettingViewModel

internal class WishlistViewModelProvider(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> WishlistSettingViewModel {
    override fun invoke(): WishlistSettingViewModel {
        val o = PatchProxy.apply(null, this, WishlistViewModelProvider::class.java, "1")
        if (o != PatchProxyResult::class.java) {
            return o as WishlistSettingViewModel
        }
        val viewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(WishlistSettingViewModel::class.java) as WishlistSettingViewModel?
        if (viewModel != null) {
            return viewModel
        }
        return if (factory == null) {
            ViewModelProvider(fragment).get(WishlistSettingViewModel::class.java)
        } else {
            ViewModelProvider(fragment, factory).get(WishlistSettingViewModel::class.java)
        }
    }
}
