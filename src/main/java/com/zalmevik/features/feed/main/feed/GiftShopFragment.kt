/*
 * Shows a full-screen bottom dialog in which the user picks a gift and a count, then sends it to
 * the author of a feed item. The static show builds the arguments bundle and passes the feed info
 * and a preview container to a new instance. onCreateView starts the view model from those
 * arguments. onViewCreated binds the click handlers and subscribes to the view model's live data,
 * and onStart sizes the window and requests the gift tabs. Loaded tabs become pager pages, and the
 * chosen sku is always read from the current page. A send checks the balance for that sku's
 * currency, reports analytics and calls the view model; its result posts bus events, may show a
 * preview in the container, and closes the dialog.
 */
package com.zalmevik.features.feed.main.feed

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
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import app.pellelio.ClickEventReporter
import app.font2.FontManager
import app.gift.shop.GiftShopTabHelper
import app.gift2.GiftSkuProvider
import app.gift4.GiftSendViewModel
import app.ktv.IxreNixView
import service.ServiceLocator
import app.network3.ErrorManager
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import app.ui.constants.WebUrls
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.google.android.material.tabs.TabLayout
import com.zalmevik.component.component.gift.model.SendFeedGiftEvent
import com.zalmevik.component.component.gift.ui.GiftCountPopup
import com.zalmevik.component.component.gift.ui.view.ImChatCategoryView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feature.api.ktv.event.DiamondChangeEvent
import com.zalmevik.features.feed.main.comment.event.GiftCountUpdateEvent
import com.zalmevik.framework.common.model.gift.GiftSendInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus

@SuppressLint("CheckResult")
class GiftShopFragment : DialogFragment() {
    /**
     * Every view property looks itself up through requireView and caches the first result. None of
     * them may be touched before onCreateView has returned a view, which is why all wiring happens
     * in onViewCreated or later.
     */
    private val avatarView by lazy { requireView().findViewById<KwaiImageView>(R.id.iv_gift_shop_send_to) }     // 到谁那去
    private val nicknameView by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_send_to) }
    private val ruleTextView by lazy { requireView().findViewById<TextView>(R.id.text_gift_shop_exposure_send_history) }        // 查看规则
    private val bannerView by lazy { requireView().findViewById<KwaiImageView>(R.id.image_recharge_package_banner) } // 弹窗banner
    private val tabLayout by lazy { requireView().findViewById<TabLayout>(R.id.tab_gift_shop) }                                           // 礼物分类
    private val viewPager by lazy { requireView().findViewById<ViewPager>(R.id.view_pager_gift_shop_container) }
    private val diamondGoldGroup by lazy { requireView().findViewById<Group>(R.id.group_gold_diamond_info) }  // 蓝钻金币
    private val goldCountView by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_gold_count) }         // 金币数
    private val diamondTipsView by lazy { requireView().findViewById<ImageView>(R.id.iv_gift_shop_diamond_tips) }    // 钻石标识
    private val diamondCountView by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_diamond_count) }       // 钻石数
    private val exposureShardGroup  by lazy { requireView().findViewById<Group>(R.id.group_exposure_shard_info) } // 照射碎片
    private val exposureHistoryView by lazy { requireView().findViewById<TextView>(R.id.text_gift_shop_exposure_shard_count) }  // 碎片数
    private val exposureMoreView by lazy { requireView().findViewById<TextView>(R.id.text_gift_shop_exposure_shard_more) }             // 去获取
    private val sendBgView by lazy { requireView().findViewById<View>(R.id.view_gift_shop_send_bg) }                     // 礼物数量弹窗背景
    private val sendCountView by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_send_count) }                 // 礼物数量弹窗
    private val sendButtonView by lazy { requireView().findViewById<TextView>(R.id.tv_gift_shop_send) }                          // 赠送
    private val sendLoadingBar by lazy { requireView().findViewById<ProgressBar>(R.id.progress_gift_shop_send_loading) }   // 赠送中

    /**
     * The view model is scoped to this fragment and is created on first access, which is the
     * loadGifts call in onCreateView.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(GiftSendViewModel::class.java) }

    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Holds the position of the shard-gift tab (tabType 5) in the last loaded tab list, or -1 when
     * that list has no such tab. The tab listener compares it with the selected position to swap
     * the coin/diamond header for the shard header.
     */
    private var selectedTabIndex = -1
    /**
     * Both lists are handed to GiftShopTabHelper, which fills them. currentTabName reads tabNames
     * at the pager's current item, so it needs an entry for every page.
     */
    private val tabNames: MutableList<String> = mutableListOf()
    private val tabViews: MutableList<ImChatCategoryView> = mutableListOf()

    /**
     * Set by show through the setters rather than through arguments, and either may be null. With
     * no feedInfo, send analytics and the success event are skipped, and sendGift passes empty
     * strings. With no container, no preview is shown.
     */
    private var feedInfo: FeedInfo? = null
    private var container: ViewGroup? = null

    /**
     * 接口请求异常处理
     */
    private fun handleLoadError(throwable: Throwable) {
        // The spinner is hidden so that the send button works again. Only ApiError codes 803 and
        // 835 close the dialog; any other failure leaves it open.
        sendLoadingBar.isVisible = false
        if (throwable is ApiError) {
            when (throwable.errorCode) {
                803 -> {
                    dismissAllowingStateLoss()
                }
                835 -> {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun onTabCountChanged(n: Int?) {
        // Any result code hides the banner; the value itself is not read.
        bannerView.isVisible = false
    }


    private fun showGoldCount(total: Long) {
        // All three balance fields use the same short count format.
        goldCountView.text = UiStringUtils.formatCountShort(total)
    }

    private fun showDiamondCount(diamond: Long) {
        diamondCountView.text = UiStringUtils.formatCountShort(diamond)
    }

    private fun showShardCount(shard: Long) {
        exposureHistoryView.text = UiStringUtils.formatCountShort(shard)
    }

    private fun showBanner(icon: String?) {
        // A null icon leaves the banner as it was. An empty string hides it, but the show event is
        // still reported and the empty url is still bound.
        if(icon == null) return
        bannerView.isVisible = !icon.isEmpty()
        val bundle = Bundle()
        bundle.putString("pos","works_gift_panel")
        KanasReporter.reportElementShowWithBundle("FIRST_RECHARGE_BANNER", bundle)

        bannerView.bindUrl(icon)
        bannerView.setOnClickListener { onBannerClick(it) }
    }

    private fun onBannerClick(v: View) {
        // ClickThrottle.isShortInterval drops a repeat tap that follows the previous one too
        // closely; the other handlers use the same guard.
        if (ClickThrottle.isShortInterval()) return
        val bundle = Bundle()
        bundle.putString("pos","works_gift_panel")
        KanasReporter.reportOperationTaskWithParams("FIRST_RECHARGE_BANNER", bundle)
        // The recharge panel opens only when the host context is a FragmentActivity; otherwise the
        // tap is just reported.
        if (context is FragmentActivity) {
            val ixreNixView = ServiceLocator.getService(IxreNixView::class.java)
            ixreNixView.openPanel(requireContext(), childFragmentManager, ITEM_GIFT_PANEL)
        }
    }

    private fun onSendToClick(v: View) {
        if (ClickThrottle.isShortInterval()) return

        val context = requireContext()
        // When AppFeatureApi reports permission, the dialog is dismissed first. The schema opens
        // in either case.
        if (ServiceLocator.getService(AppFeatureApi::class.java).hasPermission()) {
            dismissAllowingStateLoss()
        }
        ClickEventReporter.reportEarnCoinButton(ITEM_GIFT_PANEL)
        ServiceLocator.getService(AppFeatureApi::class.java).openSchema(requireActivity(), "GIVE_GIFT_POPUP")
    }

    /**
     * 钻石入口
     */
    private fun onPanelClick(v: View) {
        // Reached only when FeatureFlags.isDisabled is true, since bindViews wires this listener
        // only in that case.
        if (ClickThrottle.isShortInterval()) return

        ClickEventReporter.reportRechargeEntranceButton(ITEM_GIFT_PANEL)
        val ixreNixView = ServiceLocator.getService(IxreNixView::class.java)
        ixreNixView.showBottomSheet(childFragmentManager, ITEM_GIFT_PANEL, true)
    }

    /**
     * 碎片---去赚取
     */
    private fun onEarnClick(v: View) {
        if (ClickThrottle.isShortInterval()) return

        KanasReporter.reportOperationTask("EARN_SHOW_CHIP_BUTTON")
        ServiceLocator.getService(AppFeatureApi::class.java).openSchema(requireActivity(), "GIVE_GIFT_POPUP")
    }

    /**
     * 碎片---查看规则
     */
    private fun onWebViewClick(v: View) {
        if (ClickThrottle.isShortInterval()) return

        // Opens the shared webview route on the exposure-history rules URL with an empty title.
        ServiceLocator.route("hisense://common/webview")
            .putParam("web_view_url", WebUrls.EXPOSURE_GIFT_HISTORY_URL)
            .putParam("web_view_title", "")
            .start(requireContext())
    }

    /**
     * Not throttled. The current sku, which may be null, goes to the count popup, which writes the
     * chosen count into sendCountView.
     */
    private fun onSkuClick(v: View) {
        val selectedSku = this.selectedSku
        GiftCountPopup.show(selectedSku, sendCountView, sendBgView, childFragmentManager)
    }

    /**
     * The checks run in order and the first failure ends the tap. Asset gifts are limited only by
     * grantInfo.amount; for example, a stock of 3 and a count of 5 gives a toast. Other gifts
     * compare price times count with the balance for their currency. Example: a gold gift priced
     * 10 with count 5 costs 50, so a coin total of 40 starts the recharge service and sends
     * nothing. A diamond shortfall opens the recharge panel instead.
     */
    private fun onSendClick(v: View) {
        if (ClickThrottle.isShortInterval()) return

        try {
            // The count is parsed from the label text, which bindViews sets to "1". Text that is
            // not a number throws, and the catch below turns the tap into a no-op.
            val count = sendCountView.text.toString().toInt()
            val selectedSku = this.selectedSku
            if(selectedSku == null){
                ToastUtil.showToast("请选择礼物")
                return
            }
            if(selectedSku.isAssetGift() && count > selectedSku.grantInfo.amount){
                ToastUtil.showToast("背包礼物不够，请重新选择数量")
                return
            }
            if(!selectedSku.isAssetGift() && selectedSku.isExposureShardGift() && selectedSku.price * count > viewModel.trafficBalance){
                ToastUtil.showToast("碎片不足，请重新选择数量")
                return
            }
            if(!selectedSku.isAssetGift() && selectedSku.isGoldGift() && selectedSku.price * count > viewModel.totalCoins){
                val ixreNixView = ServiceLocator.getService(IxreNixView::class.java)
                ixreNixView.startService(requireContext())
                return
            }
            if(!selectedSku.isAssetGift() && selectedSku.isDiamondGift() && selectedSku.price * count > viewModel.diamondBalance){
                val ixreNixView = ServiceLocator.getService(IxreNixView::class.java)
                ixreNixView.openPanel(requireContext(), childFragmentManager, ITEM_GIFT_PANEL)
                return
            }
            // Analytics are reported only when feedInfo is present; the send itself goes ahead
            // either way.
            val feedInfo = this.feedInfo
            if(feedInfo != null){
                val fragment = pagerAdapter?.getFragment(viewPager.currentItem)
                val giftSkuProvider = fragment as? GiftSkuProvider
                // Diamond is tested before shard, and anything else counts as "coin", so the type
                // follows the currency flags even for asset gifts.
                val giftType = if(selectedSku.isDiamondGift()){
                    "diamond"
                }else if(selectedSku.isExposureShardGift()){
                    "chip"
                }else {
                    "coin"
                }
                // The cost is counted in the sku's own currency, not only in gold. For example, a
                // diamond gift priced 2 sent 3 times reports 6.
                val gold = selectedSku.price * count
                val tab = this.currentTabName
                val skuName = selectedSku.name
                val skuId = selectedSku.skuId
                val from = arguments?.getString(FROM_KEY) ?: ""
                val propName = giftSkuProvider?.skuName
                // Falls back to -1 when the current page is not a GiftSkuProvider.
                val propCount = giftSkuProvider?.skuCount ?: -1
                ClickEventReporter.reportGiveGiftSend(feedInfo, giftType, gold, count, tab, skuId, skuName, from, propName, propCount)
            }
            val skuId = selectedSku.skuId
            sendGift(skuId, count,selectedSku)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * While a send is running, the loading bar catches taps and answers with a toast only.
     */
    private fun onSendingToast(v: View) {
        if (ClickThrottle.isShortInterval()) return

        ToastUtil.showToast("正在赠送中～")
    }

    private fun onBlankClick(v: View) {
        // While the spinner is showing, taps on the blank area are ignored, so this tap cannot
        // close the dialog in the middle of a send.
        if (sendLoadingBar.isShown) return

        dismiss()
    }

    /**
     * Puts back the dim flag that onStart cleared when hook_dim is set.
     */
    private fun restoreDim(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }


    /**
     * Reads the default sku of the fragment on the current page. It is null when there is no
     * adapter yet, when the page fragment is not available, or when that fragment is not a
     * GiftSkuProvider.
     */
    private val selectedSku: NewGiftMarketInfoResponse.SkuInfo?
        get() = (pagerAdapter?.getFragment(viewPager.currentItem) as? GiftSkuProvider)?.defaultSkuInfo

    private val currentTabName: String
        get() = tabNames[viewPager.currentItem]

    private fun loadGifts(arguments: Bundle?) {
        // Without arguments the view model is never initialized. When arguments exist, it always
        // gets 0, false and null for the other parameters.
        arguments?.let {
            viewModel.initArguments(arguments,0,false,null)
        }
    }

    fun setContainer(container: ViewGroup?) {
        this@GiftShopFragment.container = container
    }

    fun setFeedInfo(info: FeedInfo?) {
        this@GiftShopFragment.feedInfo = info
    }

    private fun setupTabs(list: List<NewGiftMarketInfoResponse.GiftTab>) {
        // The helper receives the current adapter and returns either a replacement or null. The
        // last argument is 0 only for a feed whose starUpParticipant is true, and null otherwise.
        val newAdapter = GiftShopTabHelper.setupGiftTabs(requireContext(), childFragmentManager, viewPager, tabLayout, pagerAdapter, tabNames, tabViews, list,
            viewModel.sceneType,null,"",null,
            if(feedInfo?.starUpParticipant == true) 0 else null
        )
        // The shard index is reset and rescanned only when a new adapter comes back; if several
        // tabs have tabType 5, the last one wins.
        if(newAdapter != null) {
            pagerAdapter = newAdapter
            selectedTabIndex = -1
            list.forEachIndexed { index, giftTab ->
                // 碎片礼物tab
                if (giftTab.tabType == 5){
                    selectedTabIndex = index
                }
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabReselected(tab: TabLayout.Tab) {

                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    //选中碎片类型礼物tabView显示处理
                    if(selectedTabIndex == tab.position){
                        diamondGoldGroup.isGone = true
                        exposureShardGroup.isVisible = true
                        ruleTextView.isVisible = true
                    }else{
                        diamondGoldGroup.isVisible = true
                        exposureShardGroup.isGone = true
                        ruleTextView.isGone = true
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

            })
        }
    }

    /**
     * The spinner shown here is hidden in onGiftSent or handleLoadError. Missing feed fields are
     * sent as empty strings.
     */
    private fun sendGift(skuId: String, count: Int, skuInfo: NewGiftMarketInfoResponse.SkuInfo) {
        sendLoadingBar.isVisible = true
        val itemId = feedInfo?.itemId ?: ""
        val authorId = feedInfo?.authorInfo?.id ?: ""
        val llsid = feedInfo?.llsid ?: ""
        val cid = feedInfo?.cid ?: ""
        viewModel.sendSingleGift(itemId,authorId,llsid,cid,skuId,count,skuInfo) { onGiftSentCallback() }
    }

    /**
     * The view model calls this on success. No event is posted when feedInfo is null.
     */
    private fun onGiftSentCallback() {
        // 发送送礼成功event

        feedInfo?.let { SendFeedGiftEvent(it) }?.let { EventBus.getDefault().post(it) }
    }

    /**
     * The first value of the pair is the server response and the second is the sku that was sent.
     * For a shard gift the count event carries no sender list. The diamond event falls back to 0
     * when accountInfo is missing. A bonus gift with no svga only shows a toast. Otherwise a
     * preview is shown when the host is a BaseActivity and both the container and the sku are
     * present. Every path closes the dialog.
     */
    private fun onGiftSent(pair: Pair<GiftSendInfoResponse?,NewGiftMarketInfoResponse.SkuInfo?>) {
        pair.first?.let {
            val event = GiftCountUpdateEvent(feedInfo?.itemId,it.totalGifts,it.trafficCnt)
            if(pair.second?.isExposureShardGift() != true){
                event.giftSenders.addAll(it.giftSenders)
            }
            EventBus.getDefault().post(event)
            EventBus.getDefault().post(DiamondChangeEvent(it.accountInfo?.diamondValidBalance ?: 0L))
        }

        sendLoadingBar.isVisible = false

        if (pair.second?.isBonusGift() == true) {
            val hasSvga = pair.second?.giftExtInfo?.svga?.isNotEmpty()
            if(hasSvga != true){
                ToastUtil.showToast("已送出")
                dismissAllowingStateLoss()
                return
            }
        }
        val activity = context as? BaseActivity
        val container = this.container
        val sentSku = pair.second
        if (activity != null && container != null && sentSku != null) {
            val preview = SendGiftPreviewView(activity)
            val giftPreviewInfo = sentSku.convertToGiftInfo()
            preview.show(container, 1, giftPreviewInfo)
        }
        dismissAllowingStateLoss()
    }

    private fun onGiftTabsLoaded(it: List<NewGiftMarketInfoResponse.GiftTab>?) {
        if(it != null){
            setupTabs(it)
        }
    }

    private fun onGiftTabsError(it: Throwable?) {
        // Tab-loading errors are passed to ErrorManager; nothing in the dialog changes.
        reportError(it!!)
    }

    private fun reportError(it: Throwable) {
        ErrorManager.handleError(it)
    }

    private fun bindViews() {
        // The recipient's avatar and name come from feedInfo, so they stay blank when it or its
        // authorInfo is null.
        feedInfo?.authorInfo?.let {
            avatarView.bindUrl(it.headUrl)
            nicknameView.text = it.nickname
        }
        goldCountView.typeface = FontManager.getOswaldMedium()
        diamondCountView.typeface = FontManager.getOswaldMedium()
        exposureHistoryView.typeface = FontManager.getOswaldMedium()
        sendCountView.typeface = FontManager.getOswaldSemiBold()
        sendCountView.text = "1"

        // Tapping the gold count runs onSendToClick, which opens the earn-coins schema.
        goldCountView.setOnClickListener { onSendToClick(it) }

        // The diamond count and its icon appear, and become tappable, only when
        // FeatureFlags.isDisabled returns true.
        if(ServiceLocator.getService(FeatureFlags::class.java).isDisabled()){
            diamondTipsView.isVisible = true
            diamondCountView.isVisible = true
            diamondCountView.setOnClickListener { onPanelClick(it) }
        }
        exposureMoreView.setOnClickListener { onEarnClick(it) }
        ruleTextView.setOnClickListener { onWebViewClick(it) }
        sendCountView.setOnClickListener { onSkuClick(it) }
        sendButtonView.setOnClickListener { onSendClick(it) }
        sendLoadingBar.setOnClickListener { onSendingToast(it) }
    }

    private fun observeData() {
        // The observers are bound to viewLifecycleOwner, so their updates stop when the dialog's
        // view is destroyed.
        viewModel.giftTabsLiveData.observe(viewLifecycleOwner){ onGiftTabsLoaded(it) }
        viewModel.errorLiveData.observe(viewLifecycleOwner){ onGiftTabsError(it) }
        viewModel.sendResultLiveData.observe(viewLifecycleOwner){ onGiftSent(it) }
        viewModel.sendErrorLiveData.observe(viewLifecycleOwner){ handleLoadError(it) }
        viewModel.resultCodeLiveData.observe(viewLifecycleOwner){ onTabCountChanged(it) }
        viewModel.totalCoinsLiveData.observe(viewLifecycleOwner){ showGoldCount(it) }
        viewModel.diamondBalanceLiveData.observe(viewLifecycleOwner){ showDiamondCount(it) }
        viewModel.trafficBalanceLiveData.observe(viewLifecycleOwner){ showShardCount(it) }
        viewModel.bubbleIconLiveData.observe(viewLifecycleOwner){ showBanner(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the full-screen bottom dialog style; the window itself is sized in onStart.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_gift_shop, container, false)
        // The view model is initialized before any observer is attached; the observers come later,
        // in onViewCreated.
        loadGifts(arguments)
        view.findViewById<View>(R.id.view_blank).setOnClickListener { onBlankClick(it) }
        return view
    }

    override fun onStart() {
        super.onStart()

        // Each start stretches the window to full size with a transparent background and bottom
        // gravity. With hook_dim set, the dim is cleared and then restored 100 ms later through a
        // post on the pager.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setGravity(Gravity.BOTTOM)
            if (arguments?.getBoolean(HOOK_DIM_KEY) == true) {
                it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                viewPager.postDelayed({ restoreDim(it) }, 100L)
            }
        }

        // The tabs are requested on every start. Each new list reaches setupTabs through
        // giftTabsLiveData.
        viewModel.loadGiftTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding is done here because the lazy view lookups need the view that onCreateView has
        // just returned.
        bindViews()
        observeData()
    }

    companion object {
        const val TAG = "GiftShopFragment"
        const val VIDEO_ID_KEY = "videoId"
        const val HOOK_DIM_KEY = "hook_dim"
        const val FROM_KEY = "key_from"
        const val ITEM_GIFT_PANEL = "item_gift_panel"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, videoId: String?, feedInfo: FeedInfo?, from: String, container: ViewGroup?, hookDim: Boolean) {
            // When the manager has already saved its state, nothing is reported or shown, which
            // avoids a commit after state save.
            if (fragmentManager.isStateSaved) return

            ClickEventReporter.reportGiveGiftPopup()
            ClickEventReporter.reportEarnCoinButtonAlt(ITEM_GIFT_PANEL)
            // Uses the same condition as bindViews, so the recharge entrance is reported only when
            // it is actually shown.
            if(ServiceLocator.getService(FeatureFlags::class.java).isDisabled()){
                ClickEventReporter.reportRechargeEntranceButtonAlt(ITEM_GIFT_PANEL)
            }
            val args = Bundle()
            args.putString(VIDEO_ID_KEY, videoId)
            args.putBoolean(HOOK_DIM_KEY, hookDim)
            args.putString(FROM_KEY, from)
            val fragment = GiftShopFragment()
            fragment.arguments = args
            // The feed info and container are set on the instance before show commits the dialog,
            // so they are in place when onViewCreated binds the views.
            fragment.setFeedInfo(feedInfo)
            fragment.setContainer(container)
            fragment.show(fragmentManager, TAG)
        }
    }
}
