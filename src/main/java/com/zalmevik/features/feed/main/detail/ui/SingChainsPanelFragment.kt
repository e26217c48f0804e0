/*
 * Shows a bottom panel of up to eight sing-chain slices for the current feed, laid out as two rows
 * of four avatars. An activity-scoped FeedViewModel drives it: feedInfoLiveData rebuilds the slice
 * views in bindFeedInfo, and visibleLiveData shows or hides the root and logs author impressions.
 * Tapping the root hides the panel through the view model, while slice taps and the join button
 * lead to onSliceClick or requestRobMic. onViewCreated looks up the views and computes itemWidth
 * before observing, because the observers read both.
 */
package com.zalmevik.features.feed.main.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.bridge6.AppFeatureApi
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.features.feed.main.chains.veiwmodel.SingChainsPrepareHelper
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils
import app.comment.FeedViewModel
import service.ServiceLocator
import feed.chains2.SingChainsHelper

class SingChainsPanelFragment : BaseFragment() {

    @JvmField
    var rootView: View? = null
    @JvmField
    var bottomLineView: View? = null
    @JvmField
    var itemsLayout: FrameLayout? = null
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var logoView: ImageView? = null
    @JvmField
    var countView: TextView? = null
    @JvmField
    var toSingChainsView: TextView? = null
    @JvmField
    var viewModel: FeedViewModel? = null
    @JvmField
    var panelView: View? = null

    /**
     * Gap in pixels between the four 96dp columns, set in onViewCreated; the column step used for
     * layout is 96dp + itemWidth.
     */
    @JvmField
    var itemWidth = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_sing_chains_panel, group, false)
        // Starts hidden; the panel appears only when visibleLiveData emits true.
        rootView?.visibility = View.GONE
        return rootView
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        bottomLineView = view.findViewById(R.id.bg_line_sing_chains_bottom)
        itemsLayout = view.findViewById(R.id.layout_sing_chains_items)
        titleView = view.findViewById(R.id.text_title)
        logoView = view.findViewById(R.id.logo_image)
        countView = view.findViewById(R.id.text_count)
        panelView = view.findViewById(R.id.layout_sing_chains_panel)
        toSingChainsView = view.findViewById(R.id.to_sing_chains)
        // Subtracts 8dp of padding per side and four 96dp items, then shares the rest among three
        // gaps with integer division, e.g. at density 2 on a 1080px side: (1080 - 32 - 768) / 3 =
        // 93px.
        itemWidth =
            (ScreenUtils.getScreenShortSide() - 16.dpToPxRoundedInt() - 96.dpToPxRoundedInt() * 4) / 3
        viewModel = ViewModelProvider(requireActivity())[FeedViewModel::class.java]
        observeViewModel()
        bindClickListeners()
    }

    fun observeViewModel() {
        viewModel?.feedInfoLiveData?.observe(viewLifecycleOwner) {
            bindFeedInfo(it)
        }
        viewModel?.visibleLiveData?.observe(viewLifecycleOwner) {
            rootView?.visibility = if (it) View.VISIBLE else View.GONE
            if (it) {
                // Each time the panel turns visible, reports one impression per status-1 slice
                // author; without a feed or voice list nothing is reported.
                val voiceList = viewModel?.feedInfoLiveData?.value?.sequencedVoiceVO?.voiceList
                    ?: return@observe
                for (item in voiceList) {
                    if (item.sliceStatus != 1) {
                        continue
                    }
                    FeedLogHelper.reportUserHead(
                        false,
                        item.author,
                        "",
                        FeedLogHelper.PosType.ITEM_SOLITARIE_POPUP
                    )
                }
            }
        }
    }

    fun bindClickListeners() {
        // Taps on the root outside the panel content hide it via the view model, which then drives
        // visibleLiveData.
        rootView?.setOnClickListener {
            viewModel?.setPanelVisible(false)
        }
        toSingChainsView?.setOnClickListener {
            requestRobMic("popup_button")
        }
        // The empty listener makes the panel clickable, so taps inside it are consumed here
        // instead of reaching rootView's dismiss listener.
        panelView?.setOnClickListener {
            // do nothing
        }
    }

    private fun bindFeedInfo(feedInfo: FeedInfo?) {
        // Without chain data the panel is hidden and cleared so no stale slices remain; the else
        // branch never makes rootView visible, leaving that to visibleLiveData.
        if (feedInfo?.sequencedVoiceVO == null) {
            rootView?.visibility = View.GONE
            titleView?.text = ""
            countView?.text = ""
            itemsLayout?.removeAllViews()
            bottomLineView?.visibility = View.GONE
        } else {
            if (feedInfo.isChainsIncomplete && feedInfo.isChainsShowByRelationship) {
                toSingChainsView?.visibility = View.VISIBLE
            } else {
                toSingChainsView?.visibility = View.GONE
            }
            val text = SingChainsHelper.instance.buildChallengeTitle(feedInfo.authorInfo?.nickname)
            titleView?.text = text

            // Clears old slices, count and logo before rebuilding, so repeated emissions don't
            // stack views; a null voiceList leaves this cleared state with only the title set.
            itemsLayout?.removeAllViews()
            countView?.text = ""
            logoView?.visibility = View.GONE
            val voiceList = feedInfo.sequencedVoiceVO?.voiceList ?: return
            bottomLineView?.visibility = View.VISIBLE
            (bottomLineView?.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                // Moves the line right by one column step per slice below eight: 8 slices start at
                // 52dp, and 6 slices at density 2 with itemWidth 93 start at 104 + 2 × 285 =
                // 674px.
                it.leftMargin = 52.dpToPxRoundedInt() + ((8 - voiceList.size) * (96.dpToPxRoundedInt() + itemWidth))
            }
            var readyCount = 0
            voiceList.forEachIndexed { index, vo ->
                if (vo.sliceStatus == 1) {
                    readyCount++
                }
                val view = SingChainsPanelItemView(requireActivity())
                view.bind(vo)
                val padding = 8.dpToPxRoundedInt()
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Indices 0–3 fill row 0 left to right; indices 4–7 use column 7 - index, so row 1
                // runs right to left and index 7 sits under index 0. The row, from index / 4, sets
                // a top margin of 0 or 92dp.
                params.leftMargin = if (index < 4) {
                    padding + (96.dpToPxRoundedInt() + itemWidth) * index
                } else {
                    padding + (96.dpToPxRoundedInt() + itemWidth) * (7 - index)
                }
                view.setOnClickListener {
                    onSliceClick(vo)
                }
                params.topMargin = (index / 4) * 92.dpToPxRoundedInt()
                itemsLayout?.addView(view, params)
            }
            // The logo shows only when every slice has status 1, while the count shows how many
            // do; 5 of 8 gives "5" and no logo.
            logoView?.visibility = if (readyCount == voiceList.size) View.VISIBLE else View.GONE
            countView?.text = readyCount.toString()
        }
    }

    private fun onSliceClick(vo: SingChainsSliceVO) {
        // Status 1 opens the author's profile and status 0 starts a grab tagged popup_queue; other
        // statuses ignore the tap.
        if (vo.sliceStatus == 1) {
            openUserCenter(vo)
        } else if (vo.sliceStatus == 0) {
            requestRobMic("popup_queue")
        }
    }

    fun requestRobMic(pos: String) {
        // The progress dialog opens only after the permission callback and closes on both success
        // and failure; the feed is shared only when handleGrabResult returns true.
        SingChainsPrepareHelper.requestGrab(activity, viewModel?.currentFeedInfo?.itemId, pos, object : SingChainsPrepareHelper.IRobMakListener {
            override fun onPermissionSuccess() {
                showProgressDialog("抢麦中", false)
            }

            override fun onSuccess(feedInfo: FeedInfo) {
                dismissProgressDialog()
                if (SingChainsPrepareHelper.handleGrabResult(feedInfo)) {
                    ServiceLocator.get(AppFeatureApi::class.java).shareFeed(activity, feedInfo)
                }
            }

            override fun onFail(feedInfo: FeedInfo?) {
                dismissProgressDialog()
            }
        })
    }

    fun openUserCenter(vo: SingChainsSliceVO) {
        // Does nothing for slices without an author; otherwise it routes with the author's id
        // first and reports the click afterwards.
        if (vo.author == null) return
        ServiceLocator.route("hisense://user/user_center")
            .putString("userId", vo.author!!.id)
            .start(requireActivity())
        FeedLogHelper.reportUserHead(true, vo.author, "", FeedLogHelper.PosType.ITEM_SOLITARIE_POPUP)
    }
}
