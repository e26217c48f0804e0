/*
 * Serves as the lazy initializer for PopularityRankViewModel, preferring an instance found on the
 * room's current player over one scoped to the fragment.
 */
package com.kwai.hisense.live.module.room.rank.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.live.rank.PopularityRankViewModel
import com.kwai.hisense.live.component.room.IxreNixManager

class RankViewModelProvider(
   private val factory: ViewModelProvider.Factory?,
   private val fragment: Fragment
) : () -> PopularityRankViewModel {

   override fun invoke(): PopularityRankViewModel {
      // A missing player or model falls back to the fragment scope, using the factory only when it
      // is non-null.
      return IxreNixManager.getInstance().player?.findViewModel(PopularityRankViewModel::class.java) as PopularityRankViewModel?
         ?: if (factory == null) {
            ViewModelProvider(fragment).get(PopularityRankViewModel::class.java)
         } else {
            ViewModelProvider(fragment, factory).get(PopularityRankViewModel::class.java)
         }
   }
}
