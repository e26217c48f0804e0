/*
 * Supplies the RoomUserCardViewModel for fragments on a user card. It returns null for a fragment
 * with no parent fragment. Otherwise it prefers the instance the room player already holds and
 * falls back to one scoped to the parent fragment, built with the given factory if there is one.
 * Sibling fragments under one parent share the same instance.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.usercard.viewmodel.RoomUserCardViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class RoomUserCardViewModelProvider(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory? = null
) : Function0<ViewModel?> {

  override fun invoke(): ViewModel? {
    val applyResult = PatchProxy.apply(null, this, RoomUserCardViewModelProvider::class.java, "1")
    return if (applyResult != PatchProxyResult::class.java) {
      applyResult as ViewModel?
    } else if (this.fragment.parentFragment == null) {
      null
    } else {
      // Prefer the room's shared view model, else scope it to the parent fragment
      val findViewModel =
        IxreNixManager.getInstance().player?.findViewModel(RoomUserCardViewModel::class.java)
      if (findViewModel != null) {
        findViewModel as RoomUserCardViewModel
      } else if (this.factory == null) {
        // Without a factory, the ViewModelProvider's default factory creates the instance.
        ViewModelProvider(this.fragment.requireParentFragment()).get(
          RoomUserCardViewModel::class.java
        )
      } else {
        ViewModelProvider(
          this.fragment.requireParentFragment(),
          this.factory
        ).get(RoomUserCardViewModel::class.java)
      }
    }
  }
}
