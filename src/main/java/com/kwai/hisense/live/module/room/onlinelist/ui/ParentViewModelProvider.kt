/*
 * Resolves the parent live-room view model for a lazy delegate. It takes the player's instance
 * first. Otherwise it uses the live-room fragment found for this fragment or, failing that, the
 * hosting activity as the owner.
 */
package com.kwai.hisense.live.module.room.onlinelist.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.component.room.IxreNixManager

class ParentViewModelProvider(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory? = null,
) : () -> IxreNixViewModel? {
  override fun invoke(): IxreNixViewModel? {
    return IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
        ?: (LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()).let { owner ->
          LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
          // The fallback owner is reported before the instance is fetched, using the factory if
          // given. requireActivity throws when the fragment is not attached.
          if (factory == null) ViewModelProvider(owner).get(IxreNixViewModel::class.java) else ViewModelProvider(
            owner, factory
          ).get(IxreNixViewModel::class.java)
        }
  }
}
