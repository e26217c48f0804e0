/*
 * Supplies a SingScorePanelViewModel on demand as a no-argument function, or null when the
 * fragment cannot reach a live activity. Each call lets PatchProxy supply the result first, then
 * prefers the instance the room player already holds, and only then asks a ViewModelProvider
 * scoped to the live room fragment or, failing that, to the activity.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.liveroom.ext.LiveRoomOwnerHelper
import download.callback.SingScorePanelViewModel
import app.live.service.RoomViewModelProvider

class ActivityOwnedViewModelProvider(
    val fragment: Fragment,
    val factory: ViewModelProvider.Factory?
) : () -> ViewModel? {

    override operator fun invoke(): ViewModel? {
        // Any result other than the PatchProxyResult class sentinel is returned in place of the
        // body.
        val patchResult = PatchProxy.apply(null, this, ActivityOwnedViewModelProvider::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ViewModel?
        }
        val activity = fragment.activity
        var viewModelStoreOwner: ViewModelStoreOwner? = activity
        // No view model while the fragment is detached or its activity is going away.
        if (!fragment.isDetached && fragment.context != null && viewModelStoreOwner != null
            && !activity!!.isFinishing && !activity.isDestroyed) {
            val player: RoomViewModelProvider? = IxreNixManager.getInstance().getPlayer()
            // A null player or a failed lookup falls through to owner resolution.
            val singScorePanelViewModel = player?.findViewModel(SingScorePanelViewModel::class.java) as SingScorePanelViewModel?
            if (singScorePanelViewModel != null) {
                return singScorePanelViewModel
            }
            var viewModelStoreOwner2: ViewModelStoreOwner? = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
            if (viewModelStoreOwner2 == null) {
                // The activity, checked non-null above, is the fallback, so the provider always
                // has an owner.
                viewModelStoreOwner2 = viewModelStoreOwner
            }
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, viewModelStoreOwner2)
            if (factory == null) {
                return ViewModelProvider(viewModelStoreOwner2).get(SingScorePanelViewModel::class.java)
            }
            return ViewModelProvider(viewModelStoreOwner2, factory).get(SingScorePanelViewModel::class.java)
        }
        return null
    }
}
