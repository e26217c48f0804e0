/*
 * Supplies a CommentSendViewModel on demand. Invoking it first asks IxreNixManager's current
 * player for an existing instance. Only when there is no player, or the player has none, does it
 * fetch one from the fragment's own ViewModelStore.
 */
package com.kwai.hisense.live.module.room.action.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.comment.send.CommentSendViewModel

class FragmentViewModelInitializer(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) :
    () -> ViewModel {
    // Prefers the view model shared by the room, else one scoped to the fragment.
    override fun invoke(): ViewModel {
        val shared = IxreNixManager.getInstance().player?.findViewModel(CommentSendViewModel::class.java)
        if (shared != null) {
            // The cast throws ClassCastException if the player returns an object of another class.
            return shared as CommentSendViewModel
        }
        // A null factory makes ViewModelProvider use the fragment's default factory. In both
        // branches, repeated calls return the instance already cached for this fragment.
        return if (factory == null) {
            ViewModelProvider(fragment).get(CommentSendViewModel::class.java)
        } else {
            ViewModelProvider(fragment, factory).get(CommentSendViewModel::class.java)
        }
    }
}
