/*
 * Shows a three-column grid of labels as an overlay and hides the activity's player view while it
 * is open. onViewCreated asks the view model to load labels, and the observers drive everything
 * after that. A non-empty list fills the adapter and shows the texts. An empty list or a load
 * status of 0 closes the overlay. A submit result dismisses the progress dialog. Tapping the
 * update text plays a bounce, submits the adapter's selected labels and calls finish, and each
 * closing path ends in notifyParentFeed.
 */
package com.kwai.sun.hisense.ui.podcast.home.ui

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.ui.podcast.home.adapter.PodcastLabelAdapter
import com.kwai.sun.hisense.ui.podcast.playview.PlayerViewLayout
import viewmodel.OperateViewModel
import podcast.PodcastActions
import podcast.PodcastState
import viewext.clickWithInterval

class PodcastLabelFragment : BaseFragment() {
    companion object {
        /**
         * The arguments Bundle is empty, so the fragment reads nothing from it.
         */
        fun newInstance(): PodcastLabelFragment {
            val args = Bundle()
            val fragment = PodcastLabelFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var labelList: RecyclerView? = null
    private var updateText: TextView? = null
    private var titleText: TextView? = null
    private var tipsText: TextView? = null

    private var rootView: View? = null

    /**
     * Set only when this fragment made the player invisible, so finish restores visibility only in
     * that case.
     */
    private var playerHidden = false
    /**
     * Makes getPageName report FEATURED_LABEL from onViewCreated until finish clears it.
     */
    private var featured = false

    /**
     * Resolved once, on first access, and scoped to this fragment; it is null when the activity is
     * gone, finishing or destroyed or the fragment is detached, and every call site is null-safe
     * so it then does nothing.
     */
    private val viewModel: OperateViewModel? by lazy {
        activity?.takeIf {
            !isDetached && context != null && !it.isFinishing && !it.isDestroyed
        }?.let {
            ViewModelProvider(this).get(OperateViewModel::class.java)
        }
    }

    private var adapter = PodcastLabelAdapter()

    override fun getPageName(): String {
        return if (featured) "FEATURED_LABEL" else super.getPageName()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_podcast_label, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        featured = true

        rootView = view

        labelList = view.findViewById(R.id.list_labels)
        updateText = view.findViewById(R.id.text_update)
        titleText = view.findViewById(R.id.text_title)
        tipsText = view.findViewById(R.id.text_tips)

        // LiveData hands its current value to an observer when it attaches, so a result that
        // arrives before observeViewModel runs is still delivered.
        viewModel?.loadLabels()

        labelList?.layoutManager = GridLayoutManager(requireActivity(), 3)
        labelList?.adapter = adapter
        // The texts stay hidden until a non-empty label list arrives.
        updateText?.visibility = View.GONE
        titleText?.visibility = View.GONE
        tipsText?.visibility = View.GONE

        observeViewModel()

        // The button scales to 1.2 over 120 ms, then back to 1.0 over 160 ms; labels are read only
        // after both animations end, so the selection at that moment is what gets submitted.
        updateText?.clickWithInterval(500L) {
            it.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setDuration(120)
                .withEndAction {
                    it.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(160)
                        .withEndAction {
                            val labels = adapter.selectedLabels
                            // The dialog stays up until submitStatusLiveData emits, even though
                            // finish fades the overlay right after.
                            showProgressDialog("", false)
                            viewModel?.submitLabels(labels)
                            PodcastActions.reportSelectedLabels(labels)
                            finish()
                        }
                        .start()
                }
                .start()

        }

        // The host activity may have no player view; in that case playerHidden stays false.
        val playerView = requireActivity().findViewById<PlayerViewLayout>(R.id.player_view)
        if (playerView != null) {
            playerHidden = true
            playerView.visibility = View.INVISIBLE
        }

        // Swallow clicks on the overlay
        rootView?.setOnClickListener {
        }
    }

    private fun observeViewModel() {
        viewModel?.labelsLiveData()?.observe(viewLifecycleOwner) { labels ->
            if (labels.isNotEmpty()) {
                adapter.setLabels(labels)

                updateText?.visibility = View.VISIBLE
                tipsText?.visibility = View.VISIBLE
                titleText?.visibility = View.VISIBLE
            } else {
                // An empty list is treated as nothing to choose, so selection is recorded as done
                // before closing.
                PodcastState.setLabelsSelected(true)
                finish()

                notifyParentFeed()
            }
        }

        viewModel?.loadStatusLiveData()?.observe(viewLifecycleOwner) { status ->
            if (status == 0) {
                finish()

                notifyParentFeed()
            }
        }

        viewModel?.submitStatusLiveData()?.observe(viewLifecycleOwner) {
            // Only 1 counts as success; any other value still dismisses the dialog and notifies
            // the parent, but nothing is recorded.
            val isSuccess = it == 1
            if (isSuccess) {
                PodcastState.setLabelsSelected(true)
            }
            dismissProgressDialog()

            notifyParentFeed()
        }
    }

    private fun notifyParentFeed() {
        // Does nothing when there is no parent or the parent is another type.
        if (parentFragment is PodcastFeedFragment) {
            (parentFragment as PodcastFeedFragment).onLabelSelectionDone()
        }
    }

    /**
     * Fades the root to alpha 0 over 280 ms, and ViewHideListener then sets it to GONE; the
     * fragment itself stays attached.
     */
    fun finish() {
        featured = false

        val contentView = rootView
        contentView
            ?.animate()
            ?.alpha(0f)
            ?.setDuration(280L)
            ?.setListener(ViewHideListener(contentView))
            ?.start()

        if (playerHidden) {
            val playerView = requireActivity().findViewById<PlayerViewLayout>(R.id.player_view)
            playerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the view to GONE on both end and cancel, so an interrupted fade still leaves no
     * half-transparent overlay catching clicks.
     */
    class ViewHideListener(private val view: View) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {

        }

        override fun onAnimationEnd(animation: Animator?) {
            view.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator?) {
            view.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animator?) {

        }
    }
}
