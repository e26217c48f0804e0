/*
 * Inflates fragment_sing_chains and drives its SingChainsHeadView from two sources. One is the
 * activity-scoped SingChainsViewModel, whose feed and seek-position LiveData are observed for the
 * view's lifecycle. The other is progress callbacks from the account's shared player. That
 * listener is added in onCreateView and removed in onDestroy.
 */
package com.kwai.sun.hisense.ui.chains.feagment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import feed.singchains.SingChainsViewModel
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.chains.widget.SingChainsHeadView
import account.AccountManager
import feed.FeedActionHandler

class SingChainsFragment : BaseFragment() {
    private var rootLayout: FrameLayout? = null
    private var viewModel: SingChainsViewModel? = null
    private var headView: SingChainsHeadView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        rootLayout =
            inflater.inflate(R.layout.fragment_sing_chains, container, false) as? FrameLayout
        headView = rootLayout?.findViewById(R.id.view_sing_chains)
        // The view model is scoped to the activity, so other fragments of the same activity get
        // this same instance, and it outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get(SingChainsViewModel::class.java)
        viewModel?.bindPlayer(AccountManager.getInstance().player)

        viewModel?.feedInfoData()?.observe(viewLifecycleOwner, Observer<FeedInfo> {
            headView?.bindFeedInfo(it)
        })

        viewModel?.seekPositionData()?.observe(viewLifecycleOwner, Observer<Long> {
            headView?.seekPlayer(it)
        })
        // Player progress reaches the head view through progressListener below. This path does not
        // depend on the view model's seek data.
        AccountManager.getInstance().player.addListener(progressListener)
        return rootLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        AccountManager.getInstance().player.removeListener(progressListener)
        headView?.stopPlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val progressListener: FeedActionHandler = object :
        FeedActionHandler {
        // On each progress tick, the head view seeks to position p; s and d are not used.
        override fun onProgress(s: String?, p: Long, d: Long) {
            headView?.seekPlayer(p)
        }

        override fun onComplete(s: String?, p: Long) {
        }
    }
}
