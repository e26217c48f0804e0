/*
 * Shows an add-time picker dialog for one battle. The companion builds the fragment, puts the
 * battle id in its arguments and shows it. Once the view exists, the id is passed to the shared PK
 * view model, and the inherited option labels and tip text are replaced.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.action.ui.KtvAddTimeFragment
import app.ralravex.IntimatePkViewModel

class IxreNixBattleAddTimeFragment : KtvAddTimeFragment() {
    companion object {
        fun show(
            activity: FragmentActivity?,
            battleId: String
        ): IxreNixBattleAddTimeFragment? {
            if (activity == null) {
                return null
            }
            val fragment = IxreNixBattleAddTimeFragment()
            // An IllegalStateException while showing is swallowed and the fragment is returned
            // anyway, so callers get null only when the activity is missing.
            return try {
                val bundle = Bundle()
                bundle.putString(
                    "battleId",
                    battleId
                )
                fragment.arguments = bundle
                fragment.showDialogSafely(
                    activity,
                    "IxreNixBattleAddTimeFragment"
                )
                fragment
            } catch (e: IllegalStateException) {
                fragment
            }
        }
    }

    override val auctionViewModel: IntimatePkViewModel by lazy {
        // Reuse the instance registered for the current room, otherwise scope a new one to this fragment
        val cached = IxreNixManager.getInstance().player
            ?.findViewModel(IntimatePkViewModel::class.java) as IntimatePkViewModel?
        if (cached != null) {
            cached as IntimatePkViewModel
        } else {
            ViewModelProvider(this).get(IntimatePkViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument sends an empty id to the view model.
        auctionViewModel.setBattleId(arguments?.getString("battleId") ?: "")
        oneMinuteView.text = "5分钟"
        twoMinuteView.text = "10分钟"
        fiveMinuteView.text = "30分钟"
        tipsView.text = "说明:确定后将向对方发起加时申请，待对方同意后加时生效"
    }
}
