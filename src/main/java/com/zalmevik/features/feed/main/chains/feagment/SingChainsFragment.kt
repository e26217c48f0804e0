/*
 * Shows a head view for a sing-chain feed item and keeps it in step with two sources. The first is
 * the activity-scoped SingChainsViewModel, whose feed and duration LiveData are observed for the
 * view's lifetime. The second is a progress listener registered on the ForegroundTracker session.
 * onCreateView inflates the layout, looks up the head view, resets the view model's downloader and
 * wires both sources. onDestroy unregisters the listener and pauses playback. All updates reach
 * the head view through its nullable reference, so any that arrive while no head view exists are
 * dropped.
 */
package com.zalmevik.features.feed.main.chains.feagment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.feed.state.ForegroundTracker

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.chains.widget.SingChainsHeadView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

import feed.singchains.SingChainsViewModel

import player.listener.ProgressListener

class SingChainsFragment : BaseFragment() {
    companion object {
        /**
         * Forwards each value from the view model's feed LiveData to the head view, passing a null
         * feedInfo through unchanged. When PatchProxy takes the call, the body is skipped and
         * onMethodExit is not reached.
         */
        private fun bindFeedInfo(fragment: SingChainsFragment, feedInfo: FeedInfo?) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    fragment,
                    feedInfo,
                    null,
                    SingChainsFragment::class.java,
                    "3"
                )
            ) {
                return
            }
            fragment.headView?.bindFeedInfo(feedInfo)
            PatchProxy.onMethodExit(SingChainsFragment::class.java, "3")
        }

        /**
         * Receives the view model's duration LiveData value and hands it to the head view as a
         * playback position, so the same head view method is fed both by this observer and by
         * progressListener.
         */
        private fun bindProgress(fragment: SingChainsFragment, duration: Long?) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    fragment,
                    duration,
                    null,
                    SingChainsFragment::class.java,
                    "4"
                )
            ) {
                return
            }
            fragment.headView?.updatePlaybackPosition(duration!!)
            PatchProxy.onMethodExit(SingChainsFragment::class.java, "4")
        }
    }

    /**
     * Found inside rootView by id; it is null before onCreateView runs and stays null if the root
     * is missing.
     */
    private var headView: SingChainsHeadView? = null
    /**
     * Taken from the activity's ViewModelProvider, so fragments of the same activity share this
     * instance and its LiveData.
     */
    private var viewModel: SingChainsViewModel? = null
    /**
     * The safe cast leaves this null when the inflated root is not a FrameLayout, and headView
     * then stays null too.
     */
    private var rootView: FrameLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any value other than the PatchProxyResult class marker is returned as the view, and none
        // of the setup below runs.
        val result = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            SingChainsFragment::class.java,
            "1"
        )
        if (result != PatchProxyResult::class.java) {
            return result as View?
        }
        rootView = inflater.inflate(R.layout.fragment_sing_chains, container, false)
                as? FrameLayout
        headView = rootView?.findViewById(R.id.view_sing_chains)
        viewModel = ViewModelProvider(requireActivity()).get(SingChainsViewModel::class.java)
        viewModel?.resetDownloader()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, even though
        // the activity-scoped view model lives on.
        viewModel?.getFeedLiveData()?.observe(viewLifecycleOwner, Observer { feedInfo ->
            bindFeedInfo(this@SingChainsFragment, feedInfo)
        })
        viewModel?.getDurationLiveData()?.observe(viewLifecycleOwner, Observer { duration ->
            bindProgress(this@SingChainsFragment, duration)
        })
        // The listener is held in a field, so the same instance reaches removeProgressListener in
        // onDestroy.
        ForegroundTracker.getInstance().getSession().addProgressListener(progressListener)
        return rootView
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, SingChainsFragment::class.java, "2")) {
            return
        }
        super.onDestroy()
        ForegroundTracker.getInstance().getSession().removeProgressListener(progressListener)
        headView?.pausePlayback()
    }

    /**
     * Session progress callbacks move the head view's playback position, while buffering callbacks
     * do nothing. The id and duration are used only for the PatchProxy check.
     */
    private var progressListener = object : ProgressListener {
        override fun onProgress(id: String?, position: Long, duration: Long) {
            // PatchProxy is asked to take the call only when isSupport accepts the listener's own
            // class.
            if (PatchProxy.isSupport(this.javaClass) && PatchProxy.applyVoidThreeRefs(
                    id,
                    position,
                    duration,
                    this,
                    this::class.java,
                    "1"
                )
            ) {
                return
            }
            headView?.updatePlaybackPosition(position)
        }

        override fun onBuffer(id: String?, duration: Long) {
        }
    }
}
