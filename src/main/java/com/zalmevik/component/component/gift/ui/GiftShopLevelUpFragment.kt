/*
 * Shows a horizontal list of alternate SKUs for the gift passed to showSku, which hands that list
 * to a fragment-scoped GiftMarketViewModel. The fragment observes the view model's LiveData to
 * refill the adapter. Item taps toggle the selection, post it on EventBus as a
 * GiftLevelUpInfoEvent and report it. A scroll listener reports card exposures, and its visibility
 * flag follows the fragment's hidden state.
 */
package com.zalmevik.component.component.gift.ui

import app.analytics.KanasReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.component.component.gift.event.GiftLevelUpInfoEvent
import com.zalmevik.component.component.gift.ui.adapter.GiftLevelUpAdapter
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus
import app.gift4.GiftMarketViewModel

class GiftShopLevelUpFragment : BaseFragment() {
    private val viewModel by lazy {
        ViewModelProvider(this).get(GiftMarketViewModel::class.java)
    }

    /**
     * Looked up on every access, and requireView throws outside the span between onCreateView and
     * view destruction, so only use it while the view exists.
     */
    private val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.recycler_alternate_gift)

    private var adapter: GiftLevelUpAdapter? = null
    /**
     * Remembers the last SKU id given to showSku so repeated calls with the same id are skipped;
     * clearAdapter resets it.
     */
    private var selectedSkuId: String? = null

    private val scrollListener = AutoLogLinearLayoutOnScrollListener(object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<NewGiftMarketInfoResponse.SkuInfo> {
        override fun getExposeKey(item: NewGiftMarketInfoResponse.SkuInfo): String {
            return item.skuId
        }

        // A card counts as "lock" only when isLock() returns true; a null giftExtInfo or
        // unlockStatus reports "unlock".
        override fun onExpose(item: NewGiftMarketInfoResponse.SkuInfo, position: Int) {
            KanasReporter.reportElementShowWithBundle(
                    "UPGRADE_GIFT_CARD",
                    Bundle().apply {
                        putString("gift_id", item.skuId)
                        putString("unlocked_status", if (item.giftExtInfo?.unlockStatus?.isLock() == true) "lock" else "unlock")
                    }
            )
        }
    })

    companion object {
        fun newInstance(): GiftShopLevelUpFragment {
            val fragment = GiftShopLevelUpFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Besides emptying the list, resetting selectedSkuId lets the next showSku with the same id
     * run again.
     */
    fun clearAdapter() {
        adapter?.clearData()
        adapter?.clearSelection()
        selectedSkuId = null
    }

    fun showSku(sku: NewGiftMarketInfoResponse.SkuInfo) {
        // Example: showSku(A) then showSku(A) returns early on the second call, while showSku(A),
        // clearAdapter(), showSku(A) reloads.
        if (selectedSkuId == sku.skuId) return
        selectedSkuId = sku.skuId
        // When there are no alternates, the id is still recorded but the view model is left alone,
        // so the list keeps its previous items.
        sku.giftBundleExtInfo?.alternate?.let {
            viewModel.setSkuInfos(it)
        }
    }

    private fun observeLiveData() {
        // Bound to the view lifecycle, so the observers stop when the view is destroyed; null
        // values are ignored.
        viewModel.skuInfos.observe(viewLifecycleOwner) {
            if (it != null) {
                // The old selection is dropped before new data arrives, so it never points at an
                // item from the previous list.
                adapter?.clearSelection()
                adapter?.setData(it)

                // Exposure tracking is only switched on for a non-empty list while the fragment is
                // shown, but the first pass runs on every non-null list.
                if (it.isNotEmpty() && !isHidden) {
                    scrollListener.setVisibleToUser(true)
                }

                scrollListener.loadFirstTime()
            }
        }
        viewModel.levelUpEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                // Only clears the highlighted item; unlike a tap, no GiftLevelUpInfoEvent is
                // posted here.
                adapter?.setSelectedSku(null)
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = GiftLevelUpAdapter(object : GiftLevelUpAdapter.ItemListener {
            override fun onItemSelect(item: NewGiftMarketInfoResponse.SkuInfo, isReSelect: Boolean) {
                // Selecting the already selected item clears the selection
                val selectedItem = if (isReSelect) {
                    null
                } else {
                    item
                }

                adapter?.setSelectedSku(selectedItem)
                // Posts null on reselect, so subscribers also learn about deselection.
                EventBus.getDefault().post(GiftLevelUpInfoEvent(selectedItem))

                // Only a new selection is reported, not a deselection.
                if (selectedItem != null) {
                    KanasReporter.reportOperationTaskWithParams(
                            "UPGRADE_GIFT_CARD",
                            Bundle().apply {
                                putString("gift_id", selectedItem.skuId)
                                putString("unlocked_status", if (selectedItem.giftExtInfo?.unlockStatus?.isLock() == true) "lock" else "unlock")
                            }
                    )
                }
            }
        })

        adapter?.clearSelection()
        recyclerView.layoutManager = LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // The listener gets the RecyclerView before it is attached so it can look up visible
        // items.
        scrollListener.setRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gift_fragment_gift_level_up, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        scrollListener.setVisibleToUser(!hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be created before observeLiveData, otherwise the first emissions would
        // hit a null adapter and silently be dropped.
        setupRecyclerView()
        observeLiveData()
    }
}
