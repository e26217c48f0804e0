/*
 * Shows one tab of gift SKUs in a four-column grid and routes taps on them to the surrounding gift
 * panel. Arguments packed by newInstance are parsed into the view model in createLazyView. Once
 * the lazy view exists, setupRecyclerView builds the adapter and observeViewModel pushes list,
 * countdown, selection and bottom-banner updates into it. Every panel action goes through the
 * GiftPanelCallback service with parentFragment as host. The adapter's selection is what the
 * GiftSkuProvider methods report back, so they return null or -1 until setup has run.
 */
package com.zalmevik.component.component.gift.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.account.AccountHolder
import app.gift.GiftReportHelper
import app.gift2.GiftSkuProvider
import app.gift3.GiftPanelCallback
import app.gift4.GiftShopViewModel
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle
import com.zalmevik.component.component.gift.event.GiftLevelUpInfoEvent
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus
import service.ServiceLocator
import java.io.Serializable

@SuppressLint("CheckResult")
class GiftShopListFragment : BaseLazyInitFragment(), GiftSkuProvider {

    companion object {
        /**
         * Packs every parameter into the argument Bundle. The list is stored only if its runtime
         * class implements Serializable; otherwise null is stored and createLazyView skips the
         * list update.
         */
        fun newInstance(
            type: Int,
            typeName: String,
            pageType: Int,
            defaultSelectGiftId: String,
            keepsakeId: String?,
            giftTypeLlsid: String?,
            skuList: List<NewGiftMarketInfoResponse.SkuInfo>
        ): GiftShopListFragment {
            return GiftShopListFragment().apply {
                val args = Bundle()
                args.putInt("type", type)
                args.putString("type_name", typeName)
                args.putInt("page_type", pageType)
                args.putString("default_select_id", defaultSelectGiftId)
                args.putString("keepsake_id", keepsakeId)
                args.putString("gift_type_llsid", giftTypeLlsid)
                args.putSerializable("list", skuList as? Serializable)
                arguments = args
            }
        }
    }

    /**
     * These views are looked up on each use, and requireView throws if that happens before
     * the view exists.
     */
    private val recyclerView: RecyclerView get() = requireView().findViewById(R.id.rv_gift_shop_list)
    private val emptyView: TextView get() = requireView().findViewById(R.id.empty_view)
    private val exposureTipsView: TextView get() = requireView().findViewById(R.id.text_gift_shop_list_exposure_tips)
    private val bottomTextView: TextView get() = requireView().findViewById(R.id.bottom_text)
    /**
     * Main-thread handler used only for the delayed scrollbar hiding. Its pending work is cleared
     * on every idle scroll state and in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null until setupRecyclerView runs, so every use goes through a safe call.
     */
    private var adapter: GiftShopAdapter? = null
    /**
     * Reports each SKU once it becomes visible, keyed by skuId. A null skuId maps to the empty
     * key, so all such items share one key. Reporting is switched on and off by onLazyResume and
     * onLazyPause.
     */
    val scrollListener =
        AutoLogLinearLayoutOnScrollListener(object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<NewGiftMarketInfoResponse.SkuInfo> {
            override fun onExpose(t: NewGiftMarketInfoResponse.SkuInfo, position: Int) {
                GiftReportHelper.reportGiveGift(
                    sku = t,
                    position = position,
                    tabName = viewModel.tabName,
                    giftTypeLlsid = viewModel.giftTypeLlsid
                )
            }

            override fun getExposeKey(t: NewGiftMarketInfoResponse.SkuInfo): String {
                return t.skuId ?: ""
            }
        })
    /**
     * Built on first use with a null factory, so the default provider is used and the view model
     * is scoped to this fragment, outliving view recreation.
     */
    private val viewModel: GiftShopViewModel by lazy(ViewModelInitializer(null, this))

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.fragment_gift_shop_list, container, false)

        // Runs before onLazyViewCreated, so the view model already holds the tab settings and
        // initial list when the adapter is built.
        arguments?.let {
            viewModel.parseArguments(it)
            val serSkuList = it.getSerializable("list")
            // The bundle returns an untyped value, so each element is cast on its own and
            // non-SkuInfo elements are dropped rather than failing.
            if (serSkuList is List<*>) {
                val list: List<NewGiftMarketInfoResponse.SkuInfo> =
                    serSkuList.mapNotNull { it as? NewGiftMarketInfoResponse.SkuInfo }
                viewModel.updateSkuList(list)
            }
        }
        return contentView
    }

    /**
     * Stops exposure reporting while the tab is not visible to the user.
     */
    override fun onLazyPause() {
        super.onLazyPause()
        this.scrollListener.setVisibleToUser(false)
    }

    override fun onLazyResume() {
        super.onLazyResume()
        this.scrollListener.setVisibleToUser(true)
    }

    /**
     * The adapter must exist before observers are registered, because the list and selection
     * observers write into it.
     */
    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    override fun getDefaultSkuInfo(): NewGiftMarketInfoResponse.SkuInfo? =
        adapter?.selectedGift

    /**
     * Passing null clears any level-up highlight in the adapter.
     */
    override fun refreshSku() {
        adapter?.highlightLevelUp(null)
    }

    /**
     * Drops pending scrollbar runnables so none touches the list after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        if (exposureTipsView.isShown) {
            exposureTipsView.requestFocus()
        }
        // The view model is refreshed on every resume, not only the first.
        viewModel.refresh()
    }

    override fun getSkuName() = viewModel.giftTypeLlsid

    override fun getSkuCount(): Int = adapter?.selectedPosition ?: -1

    override fun shouldLazyInit(): Boolean = true

    private fun setupRecyclerView() {
        val darkMode =
            ServiceLocator.getService(GiftPanelCallback::class.java).isDarkMode(parentFragment)
        // Four spans per row. Items whose skuType is -1 take all four spans, so they fill a row
        // alone; for example [header(-1), a, b, c, d, e] lays out as header, then a-d, then e on a
        // third row.
        val gridLayoutManager = GridLayoutManager(null, 4, RecyclerView.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter?.getDataList()?.getOrNull(position)?.skuType == -1) 4 else 1
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        // Keeps one full row of off-screen item views cached.
        recyclerView.setItemViewCacheSize(4)
        // Page types 7 and 8 get 12dp side padding and 70dp bottom padding; other types keep the
        // layout's padding.
        if (viewModel.pageType == 7 ||
            viewModel.pageType == 8
        ) {
            recyclerView.setPadding(
                12.dpToPxRoundedInt(),
                0,
                12.dpToPxRoundedInt(),
                70.dpToPxRoundedInt()
            )
        }

        // The view model is handed to the adapter only in dark mode; otherwise the adapter gets
        // null.
        adapter = GiftShopAdapter(
            requireContext(),
            if (darkMode) viewModel else null,
            object : GiftShopAdapter.ItemListener {
                override fun onItemSelect(
                    item: NewGiftMarketInfoResponse.SkuInfo,
                    position: Int,
                    fromTab: Boolean
                ) {
                    // Rapid repeated taps are dropped before any branch runs.
                    if (ClickThrottle.isShortInterval()) {
                        return
                    }
                    // A free gift is sent directly only when canFreeSend is set and no panel
                    // dialog is showing. Otherwise the tap does nothing, and in no case does it
                    // change the selection.
                    if (item.isFreeGift()) {
                        if (item.canFreeSend) {
                            if (!ServiceLocator.getService(GiftPanelCallback::class.java).isDialogShowing(parentFragment)) {
                                ServiceLocator.getService(GiftPanelCallback::class.java).sendFreeGift(parentFragment, item)
                                GiftReportHelper.reportDefaultGiveGift(
                                    item,
                                    position,
                                    false,
                                    viewModel.tabName,
                                    viewModel.giftTypeLlsid
                                )
                            }
                        }
                    } else if (item.isRedPacketGift()) {
                        ServiceLocator.getService(GiftPanelCallback::class.java).publishRedBag(parentFragment)
                    } else if (item.skuType == 6) {
                        val luckBoxStyle = item.giftBundleExtInfo?.luckBoxStyle
                        if (luckBoxStyle == 1) {
                            ServiceLocator
                                .build("hisense://app/link")
                                .withString(
                                    "router_request_build_uri",
                                    "imv://kds/bottom_sheet?" +
                                            "bundleId=IMVMagicBox&componentName=MagicBoxMainPage" +
                                            "&skuId=${item.skuId}" +
                                            "&roomId=${ServiceLocator.getService(GiftPanelCallback::class.java).getRoomId5()}" +
                                            "&llsId=${ServiceLocator.getService(GiftPanelCallback::class.java).getGiftName()}" +
                                            "&roomOwner=${ServiceLocator.getService(GiftPanelCallback::class.java).getRoomOwnerId() == AccountHolder.getUserId()}" +
                                            "&dimMethod=3"
                                )
                                .navigate(activity)
                        } else {
                            ServiceLocator.getService(GiftPanelCallback::class.java).showSkuPanel(requireActivity(), item.skuId)
                        }
                        EventBus.getDefault().post(GiftLevelUpInfoEvent(null))
                    } else {
                        // Ordinary gifts change selection only for taps not coming from a tab. The
                        // adapter selection and exposure tip are updated before the panel is told,
                        // then the tap is reported.
                        if (!fromTab) {
                            adapter?.selectSku(item)
                            updateExposureTip(item)
                            ServiceLocator.getService(GiftPanelCallback::class.java).selectSku(parentFragment, item)
                            ServiceLocator.getService(GiftPanelCallback::class.java).updateRoom(parentFragment)
                            GiftReportHelper.reportDefaultGiveGift(
                                item,
                                position,
                                fromTab,
                                viewModel.tabName,
                                viewModel.giftTypeLlsid
                            )
                        }
                    }
                }
            }
        )
        adapter?.darkMode = darkMode
        // setHasStableIds must be called before the adapter gets observers, which happens when it
        // is attached below. Stable ids are on unless the current list is empty or starts with an
        // asset gift. With no list value yet, the adapter default stays.
        if (adapter?.hasObservers() == false) {
            viewModel.skuListLiveData.value?.let { value ->
                adapter?.setHasStableIds(!(value.isEmpty() || value[0].isAssetGift()))
            }
        }
        // The exposure listener needs the RecyclerView before it is added, so it can read visible
        // positions.
        scrollListener.setRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.adapter = adapter

        // The original scrollbar size is saved and set to 0, hiding the bar at rest. Any non-idle
        // state restores it. On idle, pending runnables are cleared and a new one is queued, so
        // only the latest idle hides the bar 500ms later, and only if it is still idle.
        val scrollBarSize = recyclerView.scrollBarSize
        recyclerView.scrollBarSize = 0
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Set on the first non-idle state and never reset. An idle state before any scroll
            // therefore never hides the bar.
            private var wasScrolling = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        if (wasScrolling && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            recyclerView.scrollBarSize = 0
                            recyclerView.invalidate()
                        }
                    }, 500)
                } else {
                    wasScrolling = true
                    recyclerView.scrollBarSize =
                        scrollBarSize
                }
            }
        })

        // Disables change animations so in-place item updates, such as countdown ticks, rebind
        // without a crossfade.
        val animator = recyclerView.itemAnimator
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        // Tab type 7 starts with nothing selected.
        if (viewModel.tabType == 7) {
            adapter?.clearSelection()
        }

        adapter?.joinCallback = {
            ServiceLocator.getService(GiftPanelCallback::class.java).openGiftDialog(parentFragment)
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop with the view and are registered
     * afresh on each view creation.
     */
    private fun observeViewModel() {
        viewModel.skuListLiveData.observe(viewLifecycleOwner) { list ->
            submitGiftList(list!!)
        }
        // Each countdown emission refreshes remaining times and free-gift state in the adapter.
        viewModel.countdownLiveData.observe(viewLifecycleOwner) {
            adapter?.tickRemainTime()
            adapter?.refreshFreeGift(0)
        }
        viewModel.selectedSkuLiveData.observe(viewLifecycleOwner) {
            adapter?.highlightLevelUp(it)
            ServiceLocator.getService(GiftPanelCallback::class.java).updateRoom(parentFragment)
        }
        // A null value hides the banner. Otherwise the tap opens the link in a web view and
        // dismisses the parent if it is a DialogFragment.
        viewModel.bottomInfoLiveData.observe(viewLifecycleOwner) { bottomInfo ->
            if (null != bottomInfo) {
                bottomTextView.visibility = View.VISIBLE
                bottomTextView.text = bottomInfo.tabBottomText
                bottomTextView.clickWithTrigger {
                    if (ClickThrottle.isShortInterval()) {
                        return@clickWithTrigger
                    }
                    ServiceLocator
                        .build("hisense://common/webview")
                        .withString("web_view_url", bottomInfo.tabBottomLink)
                        .navigate(context)
                    (parentFragment as? DialogFragment)?.dismiss()
                }
            } else {
                bottomTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Clears loading, asks the panel whether the list changed, then shows the empty view or fills
     * the adapter. Next it applies the default selection, and finally syncs the adapter's
     * selection to the panel.
     */
    private fun submitGiftList(list: List<NewGiftMarketInfoResponse.SkuInfo>) {
        var foundDefault = false
        removeLoadingView()
        // The result is passed to the adapter and also shifts the scroll target by one.
        val shouldRemoveTop = checkGiftListChanged(list)
        if (list.isEmpty()) {
            emptyView.isVisible = true
        } else {
            emptyView.isVisible = false
            adapter?.updateData(list, false, shouldRemoveTop)

            scrollListener.loadFirstTime()

            if (viewModel.defaultSelectId.isNotEmpty()) {
                // Starts at -1 and is incremented for each visited element, the match included, so
                // it ends at the match index. For a match at list[2]: 0, 1, then 2. When the flag
                // is true the scroll goes to 3. With no match nothing is selected or scrolled.
                var firstFindPosition = -1
                list.find {
                    foundDefault = viewModel.defaultSelectId == it.skuId
                    if (foundDefault) {
                        firstFindPosition++
                        return@find true
                    }
                    firstFindPosition++
                    false
                }?.let { item ->
                    adapter?.selectSku(item)
                    ServiceLocator.getService(GiftPanelCallback::class.java).selectSku(parentFragment, item)
                    // an extra top item shifts every sku one position down
                    val pos = if (shouldRemoveTop) firstFindPosition + 1 else firstFindPosition
                    recyclerView.scrollToPosition(pos)
                    reportExposure(item, firstFindPosition, true)
                }
            }
            updateExposureTip(list.get(0))
        }
        // Only when resumed, or on the bag tab, is the panel told about the selection, which comes
        // from the adapter rather than from the list.
        if (isResumed || viewModel.isBagTab()) {
            getDefaultSkuInfo()?.let {
                ServiceLocator.getService(GiftPanelCallback::class.java).selectSku(parentFragment, it)
                ServiceLocator.getService(GiftPanelCallback::class.java)
                    .updateRoom(parentFragment)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateExposureTip(item: NewGiftMarketInfoResponse.SkuInfo) {
        if (item.isExposureGift()) {
            exposureTipsView.post {
                exposureTipsView.text =
                    "作品曝光+${item.price}，3日内完成推荐；作品转私密或删除，将中止曝光推荐。"
                exposureTipsView.visibility = View.VISIBLE
            }
        } else {
            exposureTipsView.visibility = View.GONE
        }
    }

    /**
     * The show flag is passed in the same argument slot that the tap path fills with fromTab.
     */
    private fun reportExposure(sku: NewGiftMarketInfoResponse.SkuInfo, position: Int, show: Boolean) {
        GiftReportHelper.reportDefaultGiveGift(
            sku,
            position,
            show,
            viewModel.tabName,
            viewModel.giftTypeLlsid
        )
    }

    /**
     * Writes the new list into the arguments as well, so later argument parsing sees it. Then it
     * updates the view model and refreshes the wealth info child if one is attached under that
     * tag.
     */
    fun setGiftList(giftList: List<NewGiftMarketInfoResponse.SkuInfo>) {
        arguments?.let {
            it.putSerializable("list", giftList as? Serializable)
        }
        viewModel.updateSkuList(giftList)
        (childFragmentManager.findFragmentByTag("GiftShopWealthInfoFragment") as? GiftShopWealthInfoFragment)?.refreshData()
    }

    /**
     * Delegates to the panel with this tab's type and the new list. The returned flag decides the
     * extra top-item offset in submitGiftList.
     */
    private fun checkGiftListChanged(list: List<NewGiftMarketInfoResponse.SkuInfo>): Boolean {
        return ServiceLocator.getService(GiftPanelCallback::class.java).tryShowSkus(
            parentFragment,
            viewModel.tabType, list
        )
    }

    override fun getSkuLayoutInfo(): NewGiftMarketInfoResponse.SkuInfo? =
        adapter?.currentSku

    /**
     * Supplies the view model to the lazy delegate. A null factory uses the default provider, and
     * either path scopes the instance to the given fragment.
     */
    class ViewModelInitializer(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) : Function0<GiftShopViewModel> {
        override fun invoke(): GiftShopViewModel = if (factory == null) {
            ViewModelProvider(fragment)[GiftShopViewModel::class.java]
        } else {
            ViewModelProvider(
                fragment,
                factory
            )[GiftShopViewModel::class.java]
        }
    }

}
