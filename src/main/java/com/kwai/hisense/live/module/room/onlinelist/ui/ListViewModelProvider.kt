/*
 * Supplies the online-user view model to a lazy delegate. It returns null while the fragment is
 * detached, has no context, or its activity is finishing or destroyed. Otherwise it prefers the
 * player's instance.
 */
package com.kwai.hisense.live.module.room.onlinelist.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import live.onlineuser.OnlineUserViewModel

class ListViewModelProvider(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory? = null,
) : () -> OnlineUserViewModel? {
  override fun invoke(): OnlineUserViewModel? {
    val activity = fragment.activity
    return if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
      null
    } else {
      val viewModel = IxreNixManager.getInstance().player?.findViewModel(OnlineUserViewModel::class.java) as OnlineUserViewModel?
      if (viewModel != null) {
        viewModel
      } else {
        // With no player instance, it falls back to one scoped to this fragment, built with the
        // factory when one is given.
        if (factory == null) ViewModelProvider(fragment).get(OnlineUserViewModel::class.java) else ViewModelProvider(
          fragment, factory
        ).get(OnlineUserViewModel::class.java)
      }
    }
  }
}
