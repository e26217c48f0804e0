/*
 * Provides the TeamPkVoteViewModel for a fragment's lazy delegate: the room player's instance when
 * present, otherwise one scoped to the fragment, built through the factory when it is non-null.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.module.room.playmode.teampk.viewmodel.TeamPkVoteViewModel
import com.kwai.hisense.live.component.room.IxreNixManager

class VoteViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> TeamPkVoteViewModel {
    override fun invoke(): TeamPkVoteViewModel {
        // Reuse the instance held by the room player when there is one
        val vm = IxreNixManager.getInstance().player?.findViewModel(TeamPkVoteViewModel::class.java)
        return when {
            vm != null -> vm
            // Unlike TeamPkViewModelInitializer, this scopes the model to the fragment, so each
            // new dialog instance gets its own.
            factory == null -> ViewModelProvider(fragment).get(TeamPkVoteViewModel::class.java)
            else -> ViewModelProvider(fragment, factory).get(TeamPkVoteViewModel::class.java)
        }
    }
}
