/*
 * Shows a bottom-anchored, full-width dialog for paging through medals, with a horizontal strip of
 * small titles that follows the pager. The companion show builds the fragment, hands it the medal
 * info and then shows it. initView reads that info once: both adapters get the same medal list and
 * week win count, and the dialog dismisses itself when the info is null. Each page change updates
 * the strip's selected index and currentPage, then calls refreshViews to set the arrows, the
 * description and the progress/finish visibility. The arrow buttons only move the pager one step,
 * and the page callback does the rest of the update.
 */
package com.zalmevik.features.social.torrenor.module.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R

import torrenor.medal.MedalAdapter
import torrenor.medal.MedalTitleAdapter

import app.util6.ClickThrottle
import app.ui.util.dpToPxRoundedInt

/**
 * TorreNorMedalFragment - 勋章弹窗Fragment
 * 使用ViewPager2 + MedalAdapter
 */
class TorreNorMedalFragment : BaseDialogFragment() {

    companion object {
        fun show(manager: FragmentManager?, medalInfo: TorreNorTopicList.MedalInfo?) {
            // Nothing is shown when either the manager or the medal info is missing.
            if (manager == null || medalInfo == null) return
            TorreNorMedalFragment().apply {
                // The info is stored before show so that it is already present when onViewCreated
                // runs initView.
                setMedalInfo(medalInfo)
            }.show(manager, TorreNorMedalFragment::class.java.name)
        }
    }

    private var medalInfo: TorreNorTopicList.MedalInfo? = null
    /**
     * Mirrors the pager position; the arrow handlers and refreshViews read it instead of asking
     * the pager.
     */
    private var currentPage = 0

    fun setMedalInfo(medalInfo: TorreNorTopicList.MedalInfo) {
        this.medalInfo = medalInfo
    }

    /**
     * Each lookup goes through requireView, so these views can only be touched after onCreateView
     * has returned a view.
     */
    private val medalPager: ViewPager2 by lazy {
        requireView().findViewById(R.id.recycle_list_medal)
    }
    private val miniList: RecyclerView by lazy {
        requireView().findViewById(R.id.recycle_list_mini)
    }
    private val leftArrow: ImageView by lazy {
        requireView().findViewById(R.id.image_switch_left)
    }
    private val rightArrow: ImageView by lazy {
        requireView().findViewById(R.id.image_switch_right)
    }
    private val bottomTips: TextView by lazy {
        requireView().findViewById(R.id.text_bottom_tips)
    }
    private val finishButton: TextView by lazy {
        requireView().findViewById(R.id.text_finish)
    }
    private val emptyProgressText: TextView by lazy {
        requireView().findViewById(R.id.text_progress_empty)
    }

    private val medalAdapter = MedalAdapter()

    private val miniAdapter = MedalTitleAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.torrenor_fragment_dialog_medal, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // The window is sized and placed in onStart: full width, a fixed 495 dp height, a
            // transparent background and bottom gravity.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 495.dpToPxRoundedInt())
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setGravity(android.view.Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
        onViewCreatedHook()
    }

    fun onViewCreatedHook() {}

    private fun initView() {
        medalPager.adapter = medalAdapter
        miniList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // The callback keeps the mini strip selection, currentPage and the other views in step
        // with every page change, whether it comes from a swipe or an arrow.
        medalPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                miniAdapter.selectedIndex = position
                currentPage = position
                refreshViews()
            }
        })
        miniList.adapter = miniAdapter
        medalInfo?.let { medalInfo ->

            medalAdapter.winCount = medalInfo.weekWinCount
            miniAdapter.winCount = medalInfo.weekWinCount

            medalAdapter.setData(medalInfo.medals)
            miniAdapter.setData(medalInfo.medals)

            // 定位到最后一个已获得的勋章
            medalInfo.medals.forEachIndexed { index, medal ->
                if (medal.targetWinCount <= medalInfo.weekWinCount) {
                    // The last index whose target has been reached wins. For example, targets 1,
                    // 3, 5 with 4 weekly wins give index 1, and no reached target leaves page 0.
                    currentPage = index
                }
            }
            // Passing false jumps to the page without a scroll animation.
            medalPager.setCurrentItem(currentPage, false)
            // Called directly so the views are filled even when the pager stays on page 0 and may
            // report no page change.
            refreshViews()
        } ?: run {
            dismissAllowingStateLoss()
        }

    }


    private fun bindClickListeners() {
        leftArrow.setOnClickListener {
            // Taps that come too soon after the last one are ignored.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            if (medalPager.adapter != null && currentPage > 0) {
                medalPager.setCurrentItem(currentPage - 1, true)
            }
        }
        rightArrow.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            // The pager stops at the last item, so with 3 medals the right arrow does nothing on
            // page 2.
            if (medalPager.adapter != null && currentPage < medalPager.adapter!!.itemCount - 1) {
                medalPager.setCurrentItem(currentPage + 1, true)
            }
        }
        finishButton.setOnClickListener { dismissAllowingStateLoss() }

    }

    /**
     * Hides the left arrow on the first page and the right arrow on the last page, then shows the
     * current medal's description and progress state.
     */
    private fun refreshViews() {
        if (currentPage == 0) {
            leftArrow.visibility = View.GONE
        } else {
            leftArrow.visibility = View.VISIBLE
        }
        if (currentPage == medalAdapter.itemCount - 1) {
            rightArrow.visibility = View.GONE
        } else {
            rightArrow.visibility = View.VISIBLE
        }
        val winCount = medalInfo?.weekWinCount ?: 0
        // Stops here when currentPage has no medal, e.g. an empty medal list.
        val medal = medalAdapter.medalList.getOrNull(currentPage) ?: return

        bottomTips.text = medal.description
        // A reached target hides both the progress text and the finish button; 4 wins against a
        // target of 5 shows them.
        if (winCount >= medal.targetWinCount) {
            emptyProgressText.visibility = View.GONE
            finishButton.visibility = View.GONE
        } else {
            emptyProgressText.visibility = View.VISIBLE
            finishButton.visibility = View.VISIBLE
        }
    }

}
