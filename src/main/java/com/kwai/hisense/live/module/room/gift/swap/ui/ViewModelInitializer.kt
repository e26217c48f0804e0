/*
 * Implements Function0 so it can be handed to lazy. When invoked, it returns null if the fragment
 * is detached, has no context, or its activity is missing, finishing or destroyed. Otherwise it
 * reuses the OnlineUserViewModel found on IxreNixManager's player, and builds a fragment-scoped
 * one only when none is found there.
 */
package com.kwai.hisense.live.module.room.gift.swap.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import live.ktv.onlineuser.OnlineUserViewModel

// Prefers the view model held by the room, falling back to one scoped to the fragment.
class ViewModelInitializer(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) :
    Function0<OnlineUserViewModel?> {
    override fun invoke(): OnlineUserViewModel? {
        val activity = fragment.activity
        if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            return null
        }
        val owner = IxreNixManager.getInstance().player
        val exist = owner?.findViewModel(OnlineUserViewModel::class.java)
        if (exist != null) {
            return exist
        }
        // A null factory falls back to the provider's default factory for this fragment.
        return if (factory == null) {
            ViewModelProvider(fragment).get(OnlineUserViewModel::class.java)
        } else {
            ViewModelProvider(fragment, factory).get(OnlineUserViewModel::class.java)
        }
    }
}
