/*
 * Supplies a ScoreViewModel on demand as a () -> ViewModel initializer. An instance registered
 * with the IxreNixManager player is returned first. Otherwise the view model comes from a
 * ViewModelProvider whose owner is the resolved live-room fragment, falling back to the fragment's
 * activity.
 */
package com.kwai.hisense.live.module.room.playmode.teamshow.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import mq0.ScoreViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class ScoreViewModelInitializer(private val fragment: Fragment, factory: ViewModelProvider.Factory?) :
  () -> ViewModel {
  private val factory: ViewModelProvider.Factory?
  override fun invoke(): ViewModel {
    val patch: Any? = PatchProxy.apply(null, this, ScoreViewModelInitializer::class.java, "1")
    if (patch != PatchProxyResult::class.java) {
      return patch as ViewModel
    }
    val registeredViewModel =
      IxreNixManager.getInstance().player?.findViewModel(ScoreViewModel::class.java)
    // A null player or a missing registration both leave this null and fall through to the
    // provider path.
    if (registeredViewModel != null) {
      return registeredViewModel as ScoreViewModel
    }
    // This line throws through requireActivity when no live-room fragment resolves and the
    // fragment is detached.
    val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
    LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
    // A null factory selects the provider's default. Per owner and class, the provider stores a
    // single instance and returns it on later calls.
    return if (factory == null) {
      ViewModelProvider(owner).get(ScoreViewModel::class.java)
    } else ViewModelProvider(owner, factory).get(ScoreViewModel::class.java)
  }

  init {
    this.factory = factory
  }
}
