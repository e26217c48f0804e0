/*
 * Shows a popup panel listing the slices of a sing chain for the current feed item, placed as up
 * to two rows of four avatars. All state comes from an activity-scoped ChainsViewModel. Feed info
 * LiveData rebuilds the item views through bindFeedInfo. Popup-visible LiveData shows or hides the
 * root and logs avatar exposure events. Tapping outside the panel closes it through
 * setPopupVisible(false), tapping an open slot or the join button runs the grab flow in
 * startSingChainsPrepare, and tapping a done slot opens that author's user center.
 */
package com.zalmevik.feed.main.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import format.NicknameFormatter

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.feed.main.common.track.FeedLogHelper
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.chains.veiwmodel.SingChainsPrepareHelper
import com.kwai.sun.hisense.ui.chains_produce.ChainsProduceActivity

import chains.ChainsViewModel

import display.ViewUtils

import locator.ServiceLocator

import com.kwai.sun.hisense.util.util.DisplayUtils

class SingChainsPanelFragment : BaseFragment() {
    private var viewModel: ChainsViewModel? = null
    private var rootView: View? = null
    private var itemsLayout: FrameLayout? = null
    private var titleText: TextView? = null
    private var countText: TextView? = null
    private var logoImage: ImageView? = null
    private var toSingChainsText: TextView? = null
    private var panelLayout: View? = null
    private var bottomLineView: View? = null
    /**
     * Horizontal gap in pixels between adjacent slice columns, set once in onViewCreated from the
     * screen width and zero until then.
     */
    private var itemSpacing = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_sing_chains_panel, container, false)
        // Stays hidden until the popup-visible LiveData reports true; binding feed data alone
        // never shows the root.
        rootView?.visibility = View.GONE
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomLineView = view.findViewById<View>(R.id.bg_line_sing_chains_bottom)
        itemsLayout = view.findViewById(R.id.layout_sing_chains_items)
        titleText = view.findViewById(R.id.text_title)
        logoImage = view.findViewById(R.id.logo_image)
        countText = view.findViewById(R.id.text_count)
        panelLayout = view.findViewById(R.id.layout_sing_chains_panel)
        toSingChainsText = view.findViewById(R.id.to_sing_chains)
        val totalMargins = ViewUtils.dpToPx(16)
        // Screen width left for gaps after 16dp of margins and four 96dp slices: a 424px screen at
        // density 1 gives 424-16-384 = 24px, so itemSpacing becomes 24/3 = 8px.
        val contentWidth = DisplayUtils.getScreenWidth() - totalMargins - ViewUtils.dpToPx(SLICE_SIZE_DP) * VISIBLE_COLUMNS
        itemSpacing = contentWidth / (VISIBLE_COLUMNS - 1)
        // Scoped to the activity, so the panel shares feed info and popup state with anything else
        // in that activity that uses ChainsViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(ChainsViewModel::class.java)
        // Registered after itemSpacing is set, because bindFeedInfo reads it for every margin.
        observeViewModel()
        setupClickListeners()
    }

    fun observeViewModel() {
        viewModel?.feedInfoLiveData()?.observe(viewLifecycleOwner) { feedInfo ->
            bindFeedInfo(feedInfo)
        }
        viewModel?.popupVisibleLiveData()?.observe(viewLifecycleOwner) { visible ->
            onPopupVisibleChanged(visible)
        }
    }

    fun setupClickListeners() {
        rootView?.setOnClickListener { view -> onCloseClicked(view) }
        toSingChainsText?.setOnClickListener { view -> onPopupButtonClicked(view) }
        // Consumes clicks on the panel so they do not reach the root view, which closes it.
        panelLayout?.setOnClickListener { view -> onPanelClicked(view) }
    }

    private fun bindFeedInfo(feedInfo: FeedInfo?) {
        // A missing chain clears the title, count and items and hides both the root and the bottom
        // line.
        if (feedInfo?.sequencedVoiceVO == null) {
            rootView?.visibility = View.GONE
            titleText?.text = ""
            countText?.text = ""
            itemsLayout?.removeAllViews()
            bottomLineView?.visibility = View.GONE
            return
        }
        toSingChainsText?.visibility = if (feedInfo.isChainsIncomplete && feedInfo.isChainsShowByRelationship) View.VISIBLE else View.GONE
        titleText?.text = NicknameFormatter.formatNickname(feedInfo.authorInfo?.nickname)
        itemsLayout?.removeAllViews()
        countText?.text = ""
        logoImage?.visibility = View.GONE
        // A null list returns here, leaving no items, a blank count and a hidden logo.
        val voiceList = feedInfo.sequencedVoiceVO?.voiceList ?: return
        val layoutParams = bottomLineView?.layoutParams as? ViewGroup.MarginLayoutParams
        // Shifts the bottom line right by one column width per missing slice: with 6 slices,
        // density 1 and 8px spacing, 52 + 2*(96+8) = 260px.
        layoutParams?.leftMargin = ViewUtils.dpToPx(52) + (TOTAL_SLICE_COUNT - voiceList.size) * (ViewUtils.dpToPx(SLICE_SIZE_DP) + itemSpacing)
        var doneCount = 0
        for ((total, slice) in voiceList.withIndex()) {
            val sliceStatus = slice.sliceStatus
            // Only status 1 counts as done.
            if (sliceStatus != null && sliceStatus == 1) {
                doneCount++
            }
            val itemView = SingChainsPanelItemView(requireActivity())
            itemView.bind(slice)
            val params = FrameLayout.LayoutParams(-2, -2)
            // The first row is filled left to right, the second row right to left.
            if (total < VISIBLE_COLUMNS) {
                params.leftMargin = ViewUtils.dpToPx(CONTAINER_MARGIN_DP) + total * (ViewUtils.dpToPx(SLICE_SIZE_DP) + itemSpacing)
            } else {
                // Index 4 lands under column 3 and index 7 under column 0; for example, index 5 at
                // density 1 with 8px spacing gets 8 + 2*104 = 216px.
                params.leftMargin = ViewUtils.dpToPx(CONTAINER_MARGIN_DP) + (TOTAL_SLICE_COUNT - 1 - total) * (ViewUtils.dpToPx(SLICE_SIZE_DP) + itemSpacing)
            }
            itemView.setOnClickListener { view -> onSliceClicked(slice, view) }
            // Integer division keeps indices 0 to 3 at the top and moves indices 4 to 7 down by
            // 92dp.
            params.topMargin = total / VISIBLE_COLUMNS * ViewUtils.dpToPx(ITEM_V_SPACING_DP)
            itemsLayout?.addView(itemView, params)
        }
        // The finish logo appears only when every slice is done; an empty list also passes this
        // check.
        logoImage?.visibility = if (doneCount == voiceList.size) View.VISIBLE else View.GONE
        countText?.text = doneCount.toString()
    }

    private fun onSliceClicked(slice: SingChainsSliceVO, view: View?) {
        val sliceStatus = slice.sliceStatus
        // Done slices open their author's profile and open slots (status 0) start the grab flow;
        // any other status, null included, does nothing.
        if (sliceStatus != null && sliceStatus == 1) {
            openUserCenter(slice)
            return
        }
        val sliceStatus2 = slice.sliceStatus
        if (sliceStatus2 != null && sliceStatus2 == 0) {
            startSingChainsPrepare("popup_queue")
        }
    }

    private fun onPopupVisibleChanged(visible: Boolean) {
        rootView?.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) {
            return
        }
        // Reads the current feed info value, so nothing is logged if none has arrived yet; each
        // done slice logs a non-click avatar event.
        val voiceList = viewModel?.feedInfoLiveData()?.value?.sequencedVoiceVO?.voiceList ?: return
        for (slice in voiceList) {
            val sliceStatus = slice.sliceStatus
            if (sliceStatus != null && sliceStatus == 1) {
                FeedLogHelper.logUserHeadEvent(false, slice.author, "", FeedLogHelper.PosType.ITEM_SOLITARIE_POPUP)
            }
        }
    }

    private fun onPanelClicked(view: View) {}

    private fun onCloseClicked(view: View) {
        // Only updates the ViewModel; the popup-visible observer then hides the root.
        viewModel?.setPopupVisible(false)
    }

    private fun onPopupButtonClicked(view: View) {
        startSingChainsPrepare("popup_button")
    }

    fun startSingChainsPrepare(source: String) {
        // The dialog shown in onPermissionSuccess is dismissed on both failure and success, and
        // the produce screen opens only when handleGrabResult accepts the returned feed info.
        SingChainsPrepareHelper.startRobMak(getActivity(), viewModel?.currentFeedInfo()?.itemId, source, object : SingChainsPrepareHelper.IRobMakListener {
            override fun onFail(feedInfo: FeedInfo?) {
                dismissProgressDialog()
            }

            override fun onPermissionSuccess() {
                showProgressDialog("抢麦中", false)
            }

            override fun onSuccess(feedInfo: FeedInfo) {
                dismissProgressDialog()
                if (SingChainsPrepareHelper.handleGrabResult(feedInfo)) {
                    ChainsProduceActivity.launch(getActivity(), feedInfo)
                }
            }
        })
    }

    fun openUserCenter(slice: SingChainsSliceVO) {
        if (slice.author == null) {
            return
        }
        // Routes to the user center with the author's id, then logs a click avatar event.
        ServiceLocator.route("hisense://user/user_center").putParam("userId", slice.author!!.id).start(requireActivity())
        FeedLogHelper.logUserHeadEvent(true, slice.author, "", FeedLogHelper.PosType.ITEM_SOLITARIE_POPUP)
    }

    companion object {
        private const val ITEM_V_SPACING_DP = 92
        private const val CONTAINER_MARGIN_DP = 8
        private const val SLICE_SIZE_DP = 96
        private const val TOTAL_SLICE_COUNT = 8
        private const val VISIBLE_COLUMNS = 4
    }
}
