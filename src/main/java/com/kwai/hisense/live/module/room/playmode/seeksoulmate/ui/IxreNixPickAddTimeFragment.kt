/*
 * Add-time picker dialog built on KtvAddTimeFragment that binds its view model to the running
 * player's PickTimeViewModel when one exists. show() packs the game round id and stage into the
 * arguments, and onViewCreated passes them to the view model, relabels the three option views as
 * 1, 2 and 5 minutes and clears the tips text.
 */
package com.kwai.hisense.live.module.room.playmode.seeksoulmate.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.action.ui.KtvAddTimeFragment
import cybevio.viewmodel.PickTimeViewModel

class IxreNixPickAddTimeFragment() : KtvAddTimeFragment() {

    /**
     * Resolved once, on the first access to auctionViewModel; the factory is null here, so the
     * fallback uses the default provider.
     */
    private val viewModelLazy by lazy(ViewModelInitializer(null, this))

    class ViewModelInitializer(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment,
    ) : Function0<PickTimeViewModel> {
        // Prefers the view model held by the player from IxreNixManager, so that state is shared
        // with it; otherwise it creates one scoped to the fragment, using the given factory if
        // there is one.
        override fun invoke(): PickTimeViewModel {
            val viewModel =
                IxreNixManager.getInstance().player?.findViewModel(PickTimeViewModel::class.java)
            if (viewModel != null) {
                return viewModel
            }
            return factory?.let { ViewModelProvider(fragment, it).get(PickTimeViewModel::class.java) }
                ?: let { ViewModelProvider(fragment).get(PickTimeViewModel::class.java) }
        }
    }

    override val auctionViewModel: PickTimeViewModel
        get() = viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        auctionViewModel.setGameRoundId(arguments?.getString("gameRoundId") ?: "")
        auctionViewModel.setStage(arguments?.getString("stage") ?: "")
        oneMinuteView.text = "1分钟"
        twoMinuteView.text = "2分钟"
        fiveMinuteView.text = "5分钟"
        tipsView.text = ""
    }

    companion object {

        fun show(activity: FragmentActivity?, gameRoundId: String, stage: String): IxreNixPickAddTimeFragment? {
            activity ?: return null
            val fragment = IxreNixPickAddTimeFragment()
            try {
                val args = Bundle()
                args.putString("gameRoundId", gameRoundId)
                args.putString("stage", stage)
                fragment.arguments = args
                // An IllegalStateException from showing is swallowed, and the fragment is returned
                // even if it never appeared.
                fragment.showDialogSafely(activity, "IxreNixPickAddTimeFragment")
            } catch (e: IllegalStateException) {
            }
            return fragment
        }
    }
}
