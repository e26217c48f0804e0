/*
 * Shows a four-column grid of gift SKUs and reports taps on them to the gift dialog service. The
 * SKU list arrives through arguments or setGiftList and goes into a fragment-scoped
 * GiftShopViewModel. It comes back through LiveData observers that fill the adapter or show the
 * empty view. The adapter keeps the selected SKU that getSelectedSkuInfo exposes. A main-thread
 * handler hides the scrollbar shortly after scrolling stops, and it is cleared when the view is
 * destroyed.
 */
package com.kwai.sun.hisense.ui.feed

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.kwai.hisense.framework.model.gift.NewGiftMarketInfoResponse
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.ui.mine.task.GiftShopAdapter

import i10.GiftShopViewModel

import java.io.Serializable

import app.util6.ClickThrottle

@SuppressLint("CheckResult")
class GiftShopListFragment : BaseFragment(), na.SelectedSkuProvider {

    lateinit var adapter: GiftShopAdapter
    /**
     * Both views are looked up through requireView on each access, so they are only usable between
     * onCreateView and onDestroyView.
     */
    private val rvGiftShopList: RecyclerView get() = requireView().findViewById(R.id.rv_gift_shop_list)
    private val emptyView: TextView get() = requireView().findViewById(R.id.empty_view)

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Evaluated once, on first access. If that happens while the fragment is detached or its
     * activity is finishing or destroyed, it stays null for the fragment's lifetime and every
     * viewModel?. call is skipped.
     */
    private val viewModel: GiftShopViewModel? by lazy {
        val factory: ViewModelProvider.Factory? = null
        val activity = activity
        if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            if (factory == null) {
                ViewModelProvider(this).get(GiftShopViewModel::class.java)
            } else {
                ViewModelProvider(this, factory).get(GiftShopViewModel::class.java)
            }
        } else {
            null
        }
    }

    override fun getSelectedSkuInfo(): NewGiftMarketInfoResponse.SkuInfo? {
        // Returns null until setupRecyclerView has created the adapter during onViewCreated.
        return if (this::adapter.isInitialized) {
            adapter.getSelectedSku()
        } else null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_gift_shop_list, container, false)

        arguments?.let {
            viewModel?.parseArguments(it)
            // Only SkuInfo elements of the stored list are kept; filterIsInstance drops elements
            // of any other type.
            val skuList = it.getSerializable("list")
            if (skuList is List<*>) {
                viewModel?.updateSkuList(
                    skuList.filterIsInstance(NewGiftMarketInfoResponse.SkuInfo::class.java)
                )
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending scrollbar-hide runnable so it cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        // When the parent fragment is registered with the gift dialog service, the adapter gets
        // the view model and dark mode on. Otherwise it gets null and dark mode off.
        val giftDialogServiceRegistered =
            eb.ServiceLocator.getService(na.GiftDialogService::class.java).isRegistered(parentFragment)
        rvGiftShopList.layoutManager = GridLayoutManager(null, 4, RecyclerView.VERTICAL, false)
        adapter = GiftShopAdapter(
            requireContext(),
            if (giftDialogServiceRegistered) viewModel else null,
            object : GiftShopAdapter.ItemListener {
                override fun onItemSelect(item: NewGiftMarketInfoResponse.SkuInfo, hasPackage: Boolean) {
                    // Taps the throttle rejects are ignored. A free gift is sent only if it can be
                    // sent and no free send is in progress. skuType 6 goes to the special-SKU
                    // handler. Every other SKU becomes the adapter's selection and is reported to
                    // the parent.
                    if (ClickThrottle.isFastClick()) return
                    if (item.isFreeGift()) {
                        if (!item.canFreeSend) return

                        if (!eb.ServiceLocator.getService(na.GiftDialogService::class.java).isFreeGiftSending(parentFragment)) {
                            eb.ServiceLocator.getService(na.GiftDialogService::class.java).sendFreeGift(parentFragment, item)
                        }
                    } else if (item.skuType == 6) {
                        eb.ServiceLocator.getService(na.GiftDialogService::class.java).onSpecialSkuClick(activity)
                    } else {
                        adapter.setSelectedSku(item)
                        eb.ServiceLocator.getService(na.GiftDialogService::class.java).onSkuSelected(parentFragment, item)
                    }
                }
            })
            .apply {
                setDarkMode(giftDialogServiceRegistered)
            }

        // stable ids can only be changed while no observer is registered
        if (!adapter.hasObservers()) {
            // Stable ids are decided from the list already in the view model. An empty list, or
            // one led by an asset gift, gives false: [asset, normal] gives false, while [normal,
            // asset] gives true. With no value yet, the adapter default is kept.
            val value = viewModel?.skuList()?.value
            if (value != null) {
                adapter.setHasStableIds(
                    if (value.isEmpty() || value[0].isAssetGift()) {
                        false
                    } else {
                        true
                    }
                )
            }
        }

        rvGiftShopList.adapter = adapter
        // The original scrollbar size is saved, and the bar stays hidden until the first scroll.
        val scrollBarSize = rvGiftShopList.scrollBarSize
        rvGiftShopList.scrollBarSize = 0
        rvGiftShopList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            var hasScrolled = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Each idle state cancels the previous pending hide, so only the last stop
                    // counts; 500 ms later the bar is hidden if the list is still idle. Any
                    // non-idle state restores the saved size.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        if (hasScrolled && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            recyclerView.scrollBarSize = 0
                            recyclerView.invalidate()
                        }
                    }, 500L)
                } else {
                    hasScrolled = true
                    recyclerView.scrollBarSize = scrollBarSize
                }
            }
        })
        (rvGiftShopList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so these observers are removed with the view and added
        // again on each onViewCreated.
        viewModel?.skuList()?.observe(viewLifecycleOwner, Observer { list ->
            showGiftList(list)
        })
        viewModel?.freeGiftTimer()?.observe(viewLifecycleOwner, Observer { pair ->
            adapter.refreshFreeGiftTimer(pair.second - pair.first)
        })
        viewModel?.remainTimesUpdate()?.observe(viewLifecycleOwner, Observer {
            adapter.updateRemainTimes()
        })
    }

    private fun showGiftList(list: List<NewGiftMarketInfoResponse.SkuInfo>) {
        // An empty list only shows the empty view; the adapter keeps whatever it showed before.
        if (list.isEmpty()) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
            adapter.updateSkus(list, false)
        }
    }

    fun setGiftList(giftList: List<NewGiftMarketInfoResponse.SkuInfo>) {
        // Also written back to arguments, so a recreated view reads the new list in onCreateView.
        // A list that is not Serializable is stored as null.
        arguments?.putSerializable("list", giftList as? Serializable)
        viewModel?.updateSkuList(giftList)
    }

    companion object  {
        fun newInstance(
            type: Int,
            skuList: List<NewGiftMarketInfoResponse.SkuInfo>,
        ): GiftShopListFragment {
            val fragment = GiftShopListFragment()
            val bundle = Bundle()
            // onCreateView hands the whole bundle to parseArguments and reads "list" itself.
            bundle.putInt("type", type)
            bundle.putSerializable("list", (skuList as? Serializable))
            fragment.arguments = bundle
            return fragment
        }
    }
}
