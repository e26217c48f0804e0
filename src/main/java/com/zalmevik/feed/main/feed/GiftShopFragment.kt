/*
 * Shows a bottom dialog that lists gift tabs for a feed item and sends the chosen gift to that
 * item's author. The companion show fills the arguments Bundle, passes in the feed info and a
 * preview container, and then hands the dialog to the fragment manager. The lifecycle drives the
 * rest: onCreateView passes the arguments to SingChainsViewModel, onViewCreated binds views and
 * observes the view model's streams, and onStart asks it to load the gift market. Loaded tabs
 * become GiftShopListFragment pages in a ViewPager linked to a TabLayout, and the balance streams
 * keep the counters up to date. A send checks the count against the selected sku and the balances,
 * shows a spinner, and on success posts count and diamond events and shows a SendGiftPreviewView.
 */
package com.zalmevik.feed.main.feed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.selnovel.image.KwaiImageView
import com.google.android.material.tabs.TabLayout
import com.zalmevik.component.component.gift.ui.GiftShopListFragment
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feature.api.ktv.event.DiamondChangeEvent
import com.zalmevik.feed.main.comment.event.GiftCountUpdateEvent
import com.zalmevik.framework.common.model.gift.GiftSendInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.main.MainActivity
import com.kwai.sun.hisense.ui.message.view.ImChatCategoryView
import app.util6.ClickThrottle
import utils.NumberFormatUtil
import adapter.FeedDetailPagerAdapter
import kotlin.jvm.JvmStatic
import viewmodel.SingChainsViewModel
import analytics.AnalyticsLogger
import app.network3.ErrorManager
import fonts.FontUtil
import popup.GiftPopupHelper
import giftpanel.GiftListPage
import giftpanel.GiftSendHelper
import ktv.IxreNixService
import service.ServiceLocator
import app.analytics.KanasReporter

import config.FeatureConfig
import urls.H5Urls

/**
 * feedInfo and previewContainer are set through setters by the companion show before the dialog is
 * handed to the fragment manager. Only videoId and hook_dim travel in the arguments Bundle.
 */
@SuppressLint("CheckResult")
class GiftShopFragment : DialogFragment() {
    // 礼物发送预览布局容器
    private var previewContainer: ViewGroup? = null
    internal var feedInfo: FeedInfo? = null
    /**
     * Holds the position of the tab whose tabType is 5. It stays -1 while no such tab exists, so
     * no tab position ever matches it and the gold and diamond group stays visible.
     */
    private var specialTabIndex = -1
    /**
     * tabNames and tabIndicatorViews are parallel lists by page index. A non-empty tabNames is the
     * marker that the pager has already been built.
     */
    private val tabNames = ArrayList<String>()
    private val tabIndicatorViews = ArrayList<ImChatCategoryView>()
    private var pagerAdapter: FeedDetailPagerAdapter? = null

    /**
     * Created on first access and scoped to this fragment. That first access happens in
     * loadArguments, which runs from onCreateView, before any observer or load call.
     */
    private val viewModel: SingChainsViewModel by lazy {
        ViewModelProvider(this).get(SingChainsViewModel::class.java)
    }

    /**
     * Each view is looked up through requireView on first access and then cached. Reading one
     * before onCreateView returns a view throws.
     */
    private val ivGiftShopSendTo: KwaiImageView by lazy { requireView().findViewById(R.id.iv_gift_shop_send_to) }
    private val tvGiftShopSendTo: TextView by lazy { requireView().findViewById(R.id.tv_gift_shop_send_to) }
    private val textGiftShopExposureSendHistory: TextView by lazy { requireView().findViewById(R.id.text_gift_shop_exposure_send_history) }
    private val tabLayout: TabLayout by lazy { requireView().findViewById(R.id.tab_gift_shop) }
    private val viewPagerGiftShopContainer: ViewPager by lazy { requireView().findViewById(R.id.view_pager_gift_shop_container) }

    private val groupGoldDiamondInfo: Group by lazy { requireView().findViewById(R.id.group_gold_diamond_info) }
    private val tvGiftShopGoldCount: TextView by lazy { requireView().findViewById(R.id.tv_gift_shop_gold_count) }
    private val ivGiftShopDiamondTips: ImageView by lazy { requireView().findViewById(R.id.iv_gift_shop_diamond_tips) }
    private val tvGiftShopDiamondCount: TextView by lazy { requireView().findViewById(R.id.tv_gift_shop_diamond_count) }
    private val textGiftShopDiamondTips: TextView by lazy { requireView().findViewById(R.id.text_gift_shop_diamond_tips) }

    private val groupExposureShardInfo: Group by lazy { requireView().findViewById(R.id.group_exposure_shard_info) }
    private val textGiftShopExposureShardCount: TextView by lazy { requireView().findViewById(R.id.text_gift_shop_exposure_shard_count) }
    private val textGiftShopExposureShardMore: TextView by lazy { requireView().findViewById(R.id.text_gift_shop_exposure_shard_more) }

    private val viewGiftShopSendBg: View by lazy { requireView().findViewById(R.id.view_gift_shop_send_bg) }
    private val tvGiftShopSendCount: TextView by lazy { requireView().findViewById(R.id.tv_gift_shop_send_count) }
    private val tvGiftShopSend: TextView by lazy { requireView().findViewById(R.id.tv_gift_shop_send) }
    private val progressGiftShopSendLoading: ProgressBar by lazy { requireView().findViewById(R.id.progress_gift_shop_send_loading) }

    /**
     * Reads tabNames[idx], so tabNames must already be filled for that index.
     */
    private fun createTabView(idx: Int): ImChatCategoryView {
        val tab = ImChatCategoryView(requireContext())
        tab.setText(tabNames[idx])

        return tab
    }

    /**
     * Builds the pager only on the first non-empty call. Later calls only push new skus into pages
     * that already exist, matched by index. Example: if the pager was built with 3 tabs and a
     * later list has 4, only the first three pages get skus, and names and order stay as they
     * were.
     */
    private fun updateTabs(tabs: List<NewGiftMarketInfoResponse.GiftTab>) {
        if (tabNames.isNotEmpty()) {
            val count = pagerAdapter?.count ?: 0
            tabs.forEachIndexed { index, tab ->
                if (index >= 0 && index < count) {
                    (pagerAdapter?.findFragment(index) as? GiftShopListFragment)?.updateSkus(tab.skus)
                }
            }
            return
        }

        // The lists are cleared before filling so that indexes line up with this tabs list.
        tabNames.clear()
        tabs.forEach { tabNames.add(it.name) }
        // the tab of type 5 shows the exposure shard balance instead of gold and diamond
        tabs.forEachIndexed { index, giftTab ->
            if (giftTab.tabType == 5) {
                specialTabIndex = index
            }
        }

        tabIndicatorViews.clear()
        tabNames.indices.forEach { tabIndicatorViews.add(createTabView(it)) }

        // One page per tab, in the same order, so page i matches tabNames[i] and
        // tabIndicatorViews[i].
        val fragments = ArrayList<Fragment>()
        tabs.forEach { tab ->
            fragments += GiftShopListFragment.newInstance(
                tab.tabType,
                tab.skus
            )
        }

        pagerAdapter = FeedDetailPagerAdapter(
            childFragmentManager, fragments
        )
        viewPagerGiftShopContainer.adapter = pagerAdapter
        // The limit equals the page count, so every page stays attached after the first layout.
        viewPagerGiftShopContainer.offscreenPageLimit = fragments.size

        // The listener is added before setupWithViewPager. It toggles the custom view's selected
        // look and switches the bottom bar between gold/diamond info and exposure shard info plus
        // the send history link.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.getCustomView() is ImChatCategoryView) {
                    (tab.getCustomView() as? ImChatCategoryView)?.setTabSelected(true)
                }

                if (specialTabIndex == tab.getPosition()) {
                    groupGoldDiamondInfo.visibility = View.GONE
                    groupExposureShardInfo.visibility = View.VISIBLE
                    textGiftShopExposureSendHistory.visibility = View.VISIBLE
                } else {
                    groupGoldDiamondInfo.visibility = View.VISIBLE
                    groupExposureShardInfo.visibility = View.GONE
                    textGiftShopExposureSendHistory.visibility = View.GONE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.getCustomView() is ImChatCategoryView) {
                    (tab.getCustomView() as? ImChatCategoryView)?.setTabSelected(false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // setupWithViewPager with autoRefresh false creates the tabs from the adapter. Custom
        // views are attached afterwards because tabs only exist after this call.
        tabLayout.setupWithViewPager(viewPagerGiftShopContainer, false)

        // The loop indexes tabIndicatorViews by tab position, so it expects one tab per page, as
        // built above.
        for (i in 0 until tabLayout.tabCount) {
            val newTab = tabLayout.getTabAt(i)
            newTab?.setCustomView(tabIndicatorViews[i])
        }

        // indexOfFirst returns -1 when no tab has type 1, and that is coerced to 0. Example: types
        // [5, 1, 2] give 1, and [5, 2] give 0.
        val defaultTab =
            tabs.indexOfFirst { it.tabType == 1 }
                .coerceAtLeast(0)
        // With an empty tabs list, defaultTab is 0 and tabNames.size is 0, so the selection is
        // skipped.
        if (defaultTab < tabNames.size) {
            viewPagerGiftShopContainer.currentItem = defaultTab
            // The default indicator is marked selected directly, besides any selection the
            // ViewPager reports through the listener.
            tabIndicatorViews[defaultTab].setTabSelected(true)
        }
    }

    /**
     * Returns null before tabs load, because pagerAdapter is still null, or when the current page
     * is not a GiftListPage.
     */
    fun getSelectedSku(): NewGiftMarketInfoResponse.SkuInfo? {
        val fragment = pagerAdapter?.getFragment(viewPagerGiftShopContainer.currentItem)
        return (fragment as? GiftListPage)?.getCurrentSku()
    }

    /**
     * Needs a tab at the current position. Its only caller, onSendClick, runs it inside a try
     * block after a sku was found.
     */
    private fun getSelectedTabName(): String {
        return tabNames[viewPagerGiftShopContainer.currentItem]
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so callbacks stop when the view is destroyed.
     * This must run after onCreateView.
     */
    private fun observeViewModel() {
        viewModel.getGiftTabs()
            .observe(viewLifecycleOwner) { onTabsLoaded(it) }

        viewModel.getDiamondTips()
            .observe(viewLifecycleOwner) { onDiamondTipsChanged(it) }

        viewModel.getLoadError()
            .observe(viewLifecycleOwner) { onViewModelError(it) }

        viewModel.getSendResult()
            .observe(viewLifecycleOwner) { onGiftSent(it) }

        viewModel.getSendError()
            .observe(viewLifecycleOwner) { onGiftSendFailed(it) }

        viewModel.getGoldCount()
            .observe(viewLifecycleOwner) { onGoldCountChanged(it) }

        viewModel.getDiamondCount()
            .observe(viewLifecycleOwner) { onDiamondCountChanged(it) }

        viewModel.getExposureShardCount()
            .observe(viewLifecycleOwner) { onExposureShardCountChanged(it) }
    }

    /**
     * Fills the recipient avatar and name from feedInfo when author info exists. It sets count
     * typefaces and wires every click handler.
     */
    private fun bindViews() {
        feedInfo?.authorInfo?.let { authorInfo ->
            ivGiftShopSendTo.bindUrl(authorInfo.headUrl)
            //底部收礼人nickname
            tvGiftShopSendTo.text = authorInfo.nickname
        }
        tvGiftShopGoldCount.setTypeface(FontUtil.getCountTypeface())
        tvGiftShopDiamondCount.setTypeface(FontUtil.getCountTypeface())
        textGiftShopExposureShardCount.setTypeface(FontUtil.getCountTypeface())
        tvGiftShopSendCount.setTypeface(FontUtil.getSendCountTypeface())
        // The send count starts at "1". onSendClick parses this text as the number of gifts to
        // send.
        tvGiftShopSendCount.text = "1"

        tvGiftShopGoldCount.setOnClickListener { onGoldCountClick(it) }
        // The diamond icon and counter are only shown and clickable when the feature config
        // enables diamonds.
        if (ServiceLocator.get(FeatureConfig::class.java).isDiamondEnabled()) {
            ivGiftShopDiamondTips.visibility = View.VISIBLE
            tvGiftShopDiamondCount.visibility = View.VISIBLE
            tvGiftShopDiamondCount.setOnClickListener { onDiamondCountClick(it) }
        }
        textGiftShopExposureShardMore.setOnClickListener { onExposureShardMoreClick(it) }
        textGiftShopExposureSendHistory.setOnClickListener { onSendHistoryClick(it) }
        tvGiftShopSendCount.setOnClickListener { onSendCountClick(it) }
        tvGiftShopSend.setOnClickListener { onSendClick(it) }
        progressGiftShopSendLoading.setOnClickListener { onSendLoadingClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is the normal dialog style, combined with a full-screen bottom theme.
        setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_gift_shop, container, false)
        // Arguments reach the view model here, before onStart calls loadGiftMarket.
        loadArguments(arguments)
        view.findViewById<View>(R.id.view_blank).setOnClickListener { onBlankClick(it) }
        return view
    }

    override fun onStart() {
        super.onStart()
        val window = Z()?.window
        // The window is stretched to full width, fitted to its content height, made transparent
        // and anchored to the bottom.
        if (Z() != null && window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)

            val arguments = getArguments()
            // When hook_dim is true, dimming is cleared when the window starts and added back 100
            // ms later through a post on the pager view.
            if (arguments != null && arguments.getBoolean("hook_dim")) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                viewPagerGiftShopContainer.postDelayed({ addDimFlag(window) }, 100)
            }
        }
        // Runs on every onStart, so the market reloads each time the dialog becomes visible.
        // updateTabs turns repeat loads into sku refreshes only.
        viewModel.loadGiftMarket()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null tab list from the view model is ignored.
     */
    private fun onTabsLoaded(tabs: List<NewGiftMarketInfoResponse.GiftTab>?) {
        tabs?.let {
            updateTabs(tabs)
        }
    }

    /**
     * An empty or null tip hides the tip text instead of showing a blank.
     */
    private fun onDiamondTipsChanged(tips: String?) {
        if (tips.isNullOrEmpty()) {
            textGiftShopDiamondTips.visibility = View.GONE
        } else {
            textGiftShopDiamondTips.visibility = View.VISIBLE
            textGiftShopDiamondTips.text = tips
        }
    }

    /**
     * Load errors are only passed to ErrorManager.
     */
    private fun onViewModelError(throwable: Throwable) {
        logError(throwable)
    }

    /**
     * The pair holds the send response and the sku that was sent. A null response skips the
     * events, but the spinner is still hidden, the preview still shown and X still called.
     */
    private fun onGiftSent(sendInfoAndSkuPair: Pair<GiftSendInfoResponse?, NewGiftMarketInfoResponse.SkuInfo>) {
        val response: GiftSendInfoResponse? = sendInfoAndSkuPair.first
        if (response != null) {
            val giftCountUpdateEvent =
                GiftCountUpdateEvent(feedInfo?.itemId, response.totalGifts, response.trafficCnt)
            giftCountUpdateEvent.giftSenders.addAll(response.giftSenders)

            // Two events go to a_2.e().p: the updated gift count and senders for this item, and
            // the new diamond balance. The balance defaults to 0L when accountInfo is null.
            org.greenrobot.eventbus.a_2.e().p(giftCountUpdateEvent)
            org.greenrobot.eventbus.a_2.e()
                .p(DiamondChangeEvent(response.accountInfo?.diamondValidBalance ?: 0L))
        }

        progressGiftShopSendLoading.visibility = View.GONE
        var activity: BaseActivity? = null
        val context = getContext()
        // The preview needs a BaseActivity context and a container from show. Without either, no
        // preview appears.
        if (context is BaseActivity) {
            activity = context
        }

        if (activity != null && previewContainer != null) {
            val sendGiftPreviewView = SendGiftPreviewView(activity)

            val giftInfo = sendInfoAndSkuPair.second.convertToGiftInfo()

            sendGiftPreviewView.show(
                previewContainer!!,
                1,
                giftInfo
            )
        }

        X()
    }

    /**
     * Any send failure hides the spinner. Only ApiError codes 803 and 835 also call X.
     */
    private fun onGiftSendFailed(throwable: Throwable) {
        progressGiftShopSendLoading.visibility = View.GONE
        if (throwable is ApiError) {
            if (throwable.getErrorCode() == 803 || throwable.getErrorCode() == 835) {
                X()
            }
        }
    }

    /**
     * These three handlers force-unwrap the value, so each stream is expected to emit non-null
     * counts.
     */
    private fun onGoldCountChanged(goldCount: Long?) {
        tvGiftShopGoldCount.text = NumberFormatUtil.formatCount(goldCount!!)
    }

    private fun onDiamondCountChanged(diamondCount: Long?) {
        tvGiftShopDiamondCount.text = NumberFormatUtil.formatCount(diamondCount!!)
    }

    private fun onExposureShardCountChanged(exposureShardCount: Long?) {
        textGiftShopExposureShardCount.text = NumberFormatUtil.formatCount(exposureShardCount!!)
    }

    /**
     * Throttled against repeat taps. X is called only when hosted in MainActivity, and the popup
     * opens either way.
     */
    private fun onGoldCountClick(view: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }

        val context = requireContext()
        if (context is MainActivity) {
            X()
        }

        AnalyticsLogger.logGoldClick("item_gift_panel")

        GiftPopupHelper.open(context, "GIVE_GIFT_POPUP")
    }

    private fun onDiamondCountClick(view: View?) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        AnalyticsLogger.logDiamondClick("item_gift_panel")
        // The diamond panel opens inside this dialog's child fragment manager.
        ServiceLocator.get(IxreNixService::class.java)
            .showDiamondPanel(childFragmentManager,  "item_gift_panel", true)
    }

    private fun onExposureShardMoreClick(view: View?) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        //礼物页面，碎片更多按钮点击
        KanasReporter.reportOperationTask("EARN_SHOW_CHIP_BUTTON")
        GiftPopupHelper.open(requireContext(), "GIVE_GIFT_POPUP")
    }

    private fun onSendHistoryClick(view: View?) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // Opens the send history page in a web view route with an empty title.
        ServiceLocator.build("hisense://common/webview")
            .withString("web_view_url", H5Urls.EXPOSURE_SEND_HISTORY_URL)
            .withString("web_view_title", "")
            .navigate(requireContext())
    }

    /**
     * Not throttled. The selected sku may be null before tabs load, and it is handed on as is
     * along with the count text and its background view.
     */
    private fun onSendCountClick(view: View?) {
        GiftSendHelper.showCountSelector(
            getSelectedSku(),
            tvGiftShopSendCount, viewGiftShopSendBg
        )
    }

    /**
     * Checks run in order. Asset gifts are limited only by grantInfo.amount. Otherwise the first
     * currency check that fails wins: shards, then gold, then diamonds, each comparing price times
     * count with the view model's balance. Example: a gold gift priced 10 sent 5 times costs 50,
     * so with 40 gold the gold-not-enough prompt appears.
     */
    private fun onSendClick(view: View?) {
        if (ClickThrottle.isFastClick()) {
            return
        }

        // A non-numeric count, or any other exception in the checks or logging, is printed and the
        // send is dropped.
        try {
            val count = Integer.parseInt(tvGiftShopSendCount.text.toString())
            val skuInfo = getSelectedSku()

            if (skuInfo == null) {
                ToastUtil.showToast("请选择礼物")
            } else {
                if (skuInfo.isAssetGift() && count > skuInfo.grantInfo.amount) {
                    ToastUtil.showToast("背包礼物不够，请重新选择数量")
                } else if (!skuInfo.isAssetGift() && skuInfo.isExposureShardGift() &&
                    skuInfo.price * count > viewModel.getExposureShardBalance()
                ) {
                    ToastUtil.showToast("碎片不足，请重新选择数量")
                } else if (!skuInfo.isAssetGift() && skuInfo.isGoldGift() &&
                    skuInfo.price * count > viewModel.getGoldBalance()
                ) {
                    ServiceLocator.get(IxreNixService::class.java)
                        .showGoldNotEnough(requireContext())
                } else if (!skuInfo.isAssetGift() && skuInfo.isDiamondGift() &&
                    skuInfo.price * count > viewModel.getDiamondBalance()
                ) {
                    ServiceLocator.get(IxreNixService::class.java)
                        .showDiamondNotEnough(requireContext(),  childFragmentManager, "item_gift_panel")
                } else {
                    feedInfo?.let {
                        AnalyticsLogger.logSendGiftClick(
                            it,
                            if (skuInfo.isDiamondGift()) "diamond" else if (skuInfo.isExposureShardGift()) "chip" else "coin",
                            skuInfo.price * count,
                            count,
                            getSelectedTabName(),
                            skuInfo.skuId,
                            skuInfo.name
                        )
                    }

                    // sendGift is reached only after every check passes. Logging is skipped when
                    // feedInfo is null, but the send still goes ahead.
                    sendGift(skuInfo.skuId, count, skuInfo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The spinner sits over the send button while a request runs. Tapping it only shows a toast.
     */
    private fun onSendLoadingClick(view: View?) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        ToastUtil.showToast("正在赠送中～")
    }

    /**
     * Tapping outside the panel closes the dialog, except while the send spinner is showing.
     */
    private fun onBlankClick(view: View?) {
        if (progressGiftShopSendLoading.isShown) {
            return
        }

        dismiss()
    }

    private fun addDimFlag(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    private fun logError(throwable: Throwable?) {
        ErrorManager.handleError(throwable)
    }

    /**
     * A null Bundle leaves the view model uninitialised. Otherwise the other three arguments are
     * fixed literals.
     */
    fun loadArguments(args: Bundle?) {
        if (args != null) {
            viewModel.initArguments(args, 0, false, null)
        }
    }

    fun setPreviewContainer(viewGroup: ViewGroup?) {
        previewContainer = viewGroup
    }

    fun setFeedInfo(feedInfo: FeedInfo?) {
        this.feedInfo = feedInfo
    }

    /**
     * The spinner is shown first and later hidden by onGiftSent or onGiftSendFailed. Missing feed
     * fields are sent as empty strings.
     */
    private fun sendGift(skuId: String, count: Int, sku: NewGiftMarketInfoResponse.SkuInfo) {
        progressGiftShopSendLoading.visibility = View.VISIBLE
        viewModel.requestSendGift(
            feedInfo?.itemId ?: "",
            feedInfo?.authorInfo?.id ?: "",
            feedInfo?.llsid ?: "",
            feedInfo?.cid ?: "",
            skuId,
            count,
            sku
        )
    }

    companion object {
        @JvmStatic
        fun show(
            fm: FragmentManager, feedId: String?, feedInfo: FeedInfo?,
            previewContainer: ViewGroup?, hideDim: Boolean,
        ) {
            // Returns early, with nothing logged and no dialog created, when fm.v0() is true.
            if (fm.v0()) {
                return
            }

            // Panel open and show events are logged before the fragment is built. The diamond show
            // event is logged only when diamonds are enabled.
            AnalyticsLogger.logGiftPanelOpen()
            AnalyticsLogger.logGiftPanelShow("item_gift_panel")
            if (ServiceLocator.get(FeatureConfig::class.java).isDiamondEnabled()) {
                AnalyticsLogger.logDiamondShow("item_gift_panel")
            }

            val args = Bundle()
            args.putString("videoId", feedId)
            // hide_dim maps to the hook_dim key that onStart reads.
            args.putBoolean("hook_dim", hideDim)

            val fragment = GiftShopFragment()
            fragment.arguments = args
            fragment.setFeedInfo(feedInfo)
            fragment.setPreviewContainer(previewContainer)
            fragment.i0(fm, "GiftShopFragment")
        }
    }
}
