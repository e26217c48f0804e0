package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.IxreNixViewModel

/**
 * Supplies the IxreNixViewModel, repeating the full lookup on every call.
 */
class FragmentViewModelLoaderE(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory?
) : Function0<ViewModel> {
  override fun invoke(): ViewModel {
    // Robust hotfix hook: a loaded patch may supply the result
    val patched = PatchProxy.apply(null, this, FragmentViewModelLoaderE::class.java, "1")
    if (patched !== PatchProxyResult::class.java) {
      return patched as ViewModel
    }
    // Prefer the instance already held by the current room
    IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixViewModel::class.java)?.let { return it as IxreNixViewModel }
    // With no live-room fragment, the activity owns the instance and shares it with all of its
    // fragments.
    val shared = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
    LiveRoomOwnerHelper.reportOwnerFallback(fragment, shared)
    // A null factory leaves creation to the provider's default factory.
    return if (factory == null) {
      ViewModelProvider(shared).get(IxreNixViewModel::class.java)
    } else {
      ViewModelProvider(shared, factory).get(IxreNixViewModel::class.java)
    }
  }
}
