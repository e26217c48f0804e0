package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel.ValbeTecViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Supplies the ValbeTecViewModel, repeating the full lookup on every call.
 */
class FragmentViewModelLoaderF(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory?
) : Function0<ViewModel> {
  override fun invoke(): ViewModel {
    // Robust hotfix hook: a loaded patch may supply the result
    val patched = PatchProxy.apply(null, this, FragmentViewModelLoaderF::class.java, "1")
    if (patched !== PatchProxyResult::class.java) {
      return patched as ViewModel
    }
    // Prefer the instance already held by the current room
    IxreNixManager.getInstance().getPlayer()?.findViewModel(ValbeTecViewModel::class.java)?.let { return it as ValbeTecViewModel }
    // The live-room fragment is the preferred owner; otherwise the activity becomes the owner, so
    // one instance spans its fragments.
    val shared = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
    LiveRoomOwnerHelper.reportOwnerFallback(fragment, shared)
    // A null factory leaves creation to the provider's default factory.
    return if (factory == null) {
      ViewModelProvider(shared).get(ValbeTecViewModel::class.java)
    } else {
      ViewModelProvider(shared, factory).get(ValbeTecViewModel::class.java)
    }
  }
}
