/*
 * Shows one category of gift cards, chosen by the type argument (1, 2 or 3), in a three-column
 * grid that is inflated only on lazy init. Its GiftWallViewModel is scoped to the host activity,
 * so several instances of this fragment observe the same giftWallLiveData, and each one passes
 * only its own category's list to the adapter. Further pages are requested through the adapter's
 * loadMoreCallback. Tapping a card reports an analytics event and then navigates to that card's
 * detail for the view model's user.
 */
package com.kwai.hisense.features.usercenter.giftwall.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.feed.decoration.SpacingItemDecoration
import app.ktv.IxreNixView
import app.ui.util.dpToPxInt
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.model.ktv.KtvGiftCard
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.features.usercenter.giftwall.ui.adapter.UserGiftWallAdapter
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator
import usercenter.giftwall.GiftWallViewModel

class UserGiftWallListFragment : BaseLazyInitFragment() {

    companion object {
        const val ARG_GIFT_WALL_TYPE = "GIFT_WALL_TYPE"

        fun newInstance(type: Int): UserGiftWallListFragment {
            val args = Bundle()
            val fragment = UserGiftWallListFragment()
            args.putInt(ARG_GIFT_WALL_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These views are found on first access through requireView, so they must not be used before
     * the lazy view exists.
     */
    private val recyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.list_gift) }
    private val emptyView by lazy { requireView().findViewById<GlobalEmptyView>(R.id.empty_view) }
    /**
     * This is null when the fragment is detached or its activity is finishing, so uses below go
     * through safe calls except after the user-id check.
     */
    private val viewModel: GiftWallViewModel? by lazy(FragmentViewModelInitializer(this, null))
    private val adapter = UserGiftWallAdapter()
    private var giftWallType: Int = 0

    override fun createPlaceholderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val placeHolderView = inflater.inflate(R.layout.page_default_place_holder_empty, container, false)
        setLoadingView(null)
        return placeHolderView
    }

    override fun shouldLazyInit(): Boolean = true

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.uc_fragment_user_gift_wall_list, container, false)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        // A missing argument gives 0, which matches no branch below, so no tip is set and no cards
        // are added.
        giftWallType = arguments?.getInt(ARG_GIFT_WALL_TYPE) ?: 0
        initView()
        setupAdapter()
        observeGiftData()
        // Type 1 makes no request here, so its list fills only from live data emissions or from
        // load-more.
        if (giftWallType != 1) {
            viewModel?.loadGiftCards(giftWallType)
        }
    }

    private fun initView() {
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = adapter
        recyclerView.recycledViewPool.setMaxRecycledViews(0, 21)

        // spacing from the width left beside the items, but never below the minimum
        val screenWidth = ScreenUtils.getScreenShortSide()
        val totalItemWidth = 318.dpToPxRoundedInt()
        val minSpacing = 4.dpToPxInt()
        val totalSpacingWidth = screenWidth - totalItemWidth
        // Example: a 1080 px short side at density 3 gives 1080 - 954 = 126, and 126 / 8 is 15 px,
        // which is above the 12 px minimum; a side narrower than 318dp gives a negative value and
        // is clamped to the minimum.
        val spacing = (totalSpacingWidth / 8).coerceAtLeast(minSpacing)

        recyclerView.addItemDecoration(SpacingItemDecoration(spacing))

        when (giftWallType) {
            1 -> emptyView.showTip("暂时没有礼物金卡")
            2 -> emptyView.showTip("暂时没有礼物银卡")
            3 -> emptyView.showTip("暂时没有礼物普卡")
        }
        emptyView.setTvTipTextColor(Color.parseColor("#93A4BB"))
        emptyView.setTvTipTextSize(14)
        emptyView.setTvTipTopMargin(ScreenUtils.getScreenLongSide() / 3)
    }

    private fun setupAdapter() {
        adapter.setOnItemClickListener(object : UserGiftWallAdapter.OnItemClickListener {
            override fun onItemClick(card: KtvGiftCard, position: Int) {
                // The tap is ignored when there is no view model or no user id, which keeps the
                // non-null assertions below from throwing.
                if (viewModel?.getUserId().isNullOrEmpty()) return
                val params = Bundle()
                params.putString("gift_id", card.giftId)
                params.putString("gift_card_type", when (giftWallType) {
                    1 -> "金卡"
                    2 -> "银卡"
                    3 -> "普卡"
                    else -> ""
                })
                KanasReporter.reportElementShowWithBundle("GIFT_DETAIL_POPUP", params)
                ServiceLocator.get(IxreNixView::class.java).navigate(requireActivity(), viewModel!!.getUserId()!!, card.giftId)
            }
        })
        // Each load-more request passes this fragment's type to the view model.
        adapter.loadMoreCallback = {
            viewModel?.loadGiftCards(giftWallType)
        }
    }

    private fun observeGiftData() {
        viewModel?.giftWallLiveData?.observe(
            viewLifecycleOwner,
            { response ->
                when (giftWallType) {
                    // Each emission hands this type's list to appendGiftCards; the other
                    // categories in the same response are ignored here.
                    1 -> adapter.appendGiftCards(response.goldenCards)
                    2 -> adapter.appendGiftCards(response.silveryCards)
                    3 -> adapter.appendGiftCards(response.commonCards)
                }

                // Visibility follows the adapter's total count after the append, not the size of
                // the latest response.
                if (adapter.itemCount == 0) {
                    emptyView.visibility = View.VISIBLE
                } else {
                    emptyView.visibility = View.GONE
                }
            }
        )
    }
}
