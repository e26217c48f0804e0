/*
 * Resolves GiftSendViewModel for a lazy delegate. Unlike the sibling lazies, its fallback is
 * scoped straight to the given fragment, with no live room owner lookup and no owner report.
 */
package com.kwai.hisense.live.module.room.gift.send.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.gift4.GiftSendViewModel

// Prefers the view model held by the room player, else the fragment's own one.
class ShopDataViewModelLazy(val factory: ViewModelProvider.Factory?, val fragment: Fragment) :
    Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return IxreNixManager.getInstance().player?.findViewModel(GiftSendViewModel::class.java) ?:
        if (factory == null) {
            ViewModelProvider(fragment).get(GiftSendViewModel::class.java)
        } else {
            ViewModelProvider(fragment, factory).get(GiftSendViewModel::class.java)
        }
    }
}
