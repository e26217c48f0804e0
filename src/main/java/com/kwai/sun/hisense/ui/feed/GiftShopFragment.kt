/*
 * Shows a bottom-anchored dialog where the user picks a gift from tabbed lists and a count, then
 * sends it to the author of a feed item. The caller sets the feed item and an optional panel
 * container before showing it. onCreateView restores the arguments into GiftViewModel,
 * onViewCreated wires the click handlers and then observes the view model's LiveData, and onStart
 * sizes the window and asks for a refresh. The first tab list builds the pager, and later lists
 * only refresh each page's gifts. A send goes through the view model; on success the dialog posts
 * count and diamond events, shows a preview in the container and closes.
 */
package com.kwai.sun.hisense.ui.feed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.selnovel.image.KwaiImageView
import com.google.android.material.tabs.TabLayout
import com.zalmevik.feature.api.ktv.event.DiamondChangeEvent
import com.kwai.hisense.framework.model.gift.NewGiftMarketInfoResponse
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.ui.comment.event.GiftCountUpdateEvent
import com.kwai.sun.hisense.ui.common.SystemConfigHelper
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.sun.hisense.ui.main.MainActivity
import com.kwai.sun.hisense.ui.message.view.ImChatCategoryView
import com.kwai.sun.hisense.util.okhttp.ApiError
import font.FontHelper
import giftapi.GiftPanelRouter
import giftapi.SkuSelectable
import logger.RxErrorLogger
import org.greenrobot.eventbus.EventBus
import pager.GiftTabPagerAdapter
import service.ServiceLocator
import stat.BarrageStatLogger
import tracker.GiftTracker
import utils.ClickThrottle
import utils.CountFormatter
import viewmodel.GiftViewModel
import widget.CountPicker

/**
 * Each view property calls requireView() on first access and keeps that reference, so none may be
 * read before onCreateView has returned a view. The feed item and container are plain fields set
 * by the caller, not stored in the arguments.
 */
@SuppressLint("CheckResult")
class GiftShopFragment : DialogFragment() {

  private val ivGiftShopSendTo: KwaiImageView by lazy {
    requireView().findViewById(R.id.iv_gift_shop_send_to)
  }
  private val tvGiftShopSendTo: TextView by lazy {
    requireView().findViewById(R.id.tv_gift_shop_send_to)
  }
  private val tabLayout: TabLayout by lazy { requireView().findViewById(R.id.tab_gift_shop) }
  private val viewPagerGiftShopContainer: ViewPager by lazy {
    requireView().findViewById(R.id.view_pager_gift_shop_container)
  }
  private val viewGiftShopSendBg: android.view.View by lazy {
    requireView().findViewById(R.id.view_gift_shop_send_bg)
  }
  private val tvGiftShopGoldCount: TextView by lazy {
    requireView().findViewById(R.id.tv_gift_shop_gold_count)
  }
  private val ivGiftShopDiamondTips: ImageView by lazy {
    requireView().findViewById(R.id.iv_gift_shop_diamond_tips)
  }
  private val tvGiftShopDiamondCount: TextView by lazy {
    requireView().findViewById(R.id.tv_gift_shop_diamond_count)
  }
  private val textGiftShopDiamondTips: TextView by lazy {
    requireView().findViewById(R.id.text_gift_shop_diamond_tips)
  }
  private val tvGiftShopSendCount: TextView by lazy {
    requireView().findViewById(R.id.tv_gift_shop_send_count)
  }
  private val tvGiftShopSend: TextView by lazy { requireView().findViewById(R.id.tv_gift_shop_send) }
  private val progressGiftShopSendLoading: ProgressBar by lazy {
    requireView().findViewById(R.id.progress_gift_shop_send_loading)
  }

  /**
   * ViewModelProvider(this) scopes the view model to this fragment instance rather than to its
   * view.
   */
  private val viewModel: GiftViewModel by lazy {
    ViewModelProvider(this).get(GiftViewModel::class.java)
  }

  /**
   * Stays null until the first tab list builds the pager.
   */
  private var pagerAdapter: GiftTabPagerAdapter? = null
  private var feedInfo: FeedInfo? = null
  private var panelContainer: ViewGroup? = null

  /**
   * Indexed like the pager pages; once tabTitles is non-empty, setGiftTabs treats the pager as
   * built.
   */
  private var tabTitles = mutableListOf<String>()
  private var tabViews = mutableListOf<ImChatCategoryView>()

  /**
   * Asks the page fragment at the pager's current position for its selected sku. Gives null when
   * the adapter is not built, when the page is not a SkuSelectable, or when that page returns
   * null.
   */
  private fun getSelectedSku(): NewGiftMarketInfoResponse.SkuInfo? {
    val adapter = pagerAdapter
    val selectable = adapter
        ?.getFragment(viewPagerGiftShopContainer.currentItem) as? SkuSelectable
    return if (selectable != null) selectable.selectedSku() else null
  }

  /**
   * Relies on the pager position lying within tabTitles, which holds once setGiftTabs has built
   * the pager.
   */
  private fun getCurrentTabName(): String {
    return tabTitles[viewPagerGiftShopContainer.currentItem]
  }

  private fun createTabView(position: Int): ImChatCategoryView {
    return ImChatCategoryView(requireContext()).apply {
      setText(tabTitles[position])
    }
  }

  /**
   * Uses viewLifecycleOwner, so the observers stop when the view is destroyed. Must run after the
   * views exist.
   */
  private fun observeViewModel() {
    viewModel.giftTabs().observe(viewLifecycleOwner) { tabs ->
      if (tabs != null) {
        setGiftTabs(tabs)
      }
    }
    // Null and empty tips both hide the label.
    viewModel.diamondTips().observe(viewLifecycleOwner) { tips ->
      if (tips.isNullOrEmpty()) {
        textGiftShopDiamondTips.visibility = View.GONE
      } else {
        textGiftShopDiamondTips.visibility = View.VISIBLE
        textGiftShopDiamondTips.text = tips
      }
    }
    viewModel.loadError().observe(viewLifecycleOwner) {
      logError(it)
    }

    // The pair holds the response, which may be null, and the sku that was sent. Even with a null
    // response, the spinner is hidden, the preview is attempted and the dialog closes. A missing
    // accountInfo posts a balance of 0.
    viewModel.giftSent().observe(viewLifecycleOwner) { sendResult ->
      val response = sendResult.first
      if (response != null) {
        val event = GiftCountUpdateEvent(feedInfo?.getItemId(), response.totalGifts)
        event.giftSenders.addAll(response.giftSenders)
        EventBus.getDefault().post(event)
        val accountInfo = response.accountInfo
        EventBus.getDefault().post(
            DiamondChangeEvent(
                if (accountInfo != null) accountInfo.diamondValidBalance else 0L
            )
        )
      }
      progressGiftShopSendLoading.visibility = View.GONE
      // The preview is only shown when the host is a BaseActivity and a container was set.
      val activity = context as? BaseActivity
      val container = panelContainer
      if (activity != null && container != null) {
        SendGiftPreviewView(activity).show(
            container, 1,
            sendResult.second.convertToGiftInfo()
        )
      }
      dismissAllowingStateLoss()
    }
    // Only error codes 803 and 835 close the dialog. Any other error, including a non-ApiError,
    // just hides the spinner and leaves the panel open.
    viewModel.sendError().observe(viewLifecycleOwner) { error ->
      progressGiftShopSendLoading.visibility = View.GONE
      if (error is ApiError) {
        when (error.errorCode) {
          803, 835 -> dismissAllowingStateLoss()
          else -> {
          }
        }
      }
    }
    // The same count is both formatted for display and passed to the tracker.
    viewModel.goldCount().observe(viewLifecycleOwner) {
      tvGiftShopGoldCount.text = CountFormatter.format(it)
      GiftTracker.instance.recordGoldCount(it)
    }
    viewModel.diamondCount().observe(viewLifecycleOwner) {
      tvGiftShopDiamondCount.text = CountFormatter.format(it)
    }
  }

  /**
   * Every handler first calls ClickThrottle.fastClick() and ignores the click when it returns
   * true.
   */
  private fun bindViews() {
    // The avatar and name are filled only if setFeedInfo supplied an item with author info before
    // the view was created.
    feedInfo?.authorInfo?.let {
      ivGiftShopSendTo.bindUrl(it.headUrl)
      tvGiftShopSendTo.text = it.nickname
    }
    tvGiftShopGoldCount.typeface = FontHelper.mediumTypeface()
    tvGiftShopDiamondCount.typeface = FontHelper.mediumTypeface()
    tvGiftShopSendCount.typeface = FontHelper.boldTypeface()
    // The send handler parses this text, so the label is the only place the chosen count is kept;
    // it starts at 1.
    tvGiftShopSendCount.text = "1"
    tvGiftShopGoldCount.setOnClickListener { v ->
      if (ClickThrottle.fastClick()) {
        return@setOnClickListener
      }
      val ctx = requireContext()
      // When hosted directly by MainActivity the dialog closes before the popup opens; with any
      // other host it stays open.
      if (ctx is MainActivity) {
        dismissAllowingStateLoss()
      }
      BarrageStatLogger.logPanelShow("item_gift_panel")
      GiftTracker.instance.openPopup(ctx, "GIVE_GIFT_POPUP")
    }
    // When the config flag is off, the diamond views keep their layout visibility and get no click
    // handler.
    if (SystemConfigHelper.getInstance().isDiamondGiftEnabled) {
      ivGiftShopDiamondTips.visibility = View.VISIBLE
      tvGiftShopDiamondCount.visibility = View.VISIBLE
      tvGiftShopDiamondCount.setOnClickListener {
        if (ClickThrottle.fastClick()) {
          return@setOnClickListener
        }
        BarrageStatLogger.logPanelClick("item_gift_panel")
        ServiceLocator.instance.get(GiftPanelRouter::class.java)
            .showPanel(childFragmentManager, "item_gift_panel", true)
      }
    }
    tvGiftShopSendCount.setOnClickListener {
      if (ClickThrottle.fastClick()) {
        return@setOnClickListener
      }
      // The picker writes the chosen count into the label. The background stays selected while the
      // picker is open and is reset on dismiss.
      val countPicker = CountPicker().withListener(object : CountPicker.OnCountClickListener {
        override fun onClick(count: Int) {
          tvGiftShopSendCount.text = count.toString()
        }
      })
      countPicker.setOnDismissListener {
        viewGiftShopSendBg.setSelected(false)
      }
      countPicker.showAt(viewGiftShopSendBg)
      viewGiftShopSendBg.setSelected(true)
    }
    // Checks run in order and the first match wins: no sku, then an asset gift over its granted
    // amount, then a coin gift over the coin balance, then a diamond gift over the diamond
    // balance. Only otherwise is the send logged and started. Example: price 10 and count 5
    // against a coin balance of 40 gives 50 > 40, so coin recharge opens and nothing is sent.
    tvGiftShopSend.setOnClickListener { v ->
      if (ClickThrottle.fastClick()) {
        return@setOnClickListener
      }
      try {
        // Non-numeric text makes toInt throw; the catch below only prints the trace, so that click
        // does nothing else.
        val count = tvGiftShopSendCount.text.toString().toInt()
        var selectedSku = getSelectedSku()
        when {
          selectedSku == null -> {
            ToastUtil.showToast("请选择礼物")
          }
          // Asset gifts never reach the balance checks; only grantInfo.amount limits them.
          selectedSku!!.isAssetGift && count > selectedSku!!.grantInfo.amount -> {
            ToastUtil.showToast("背包礼物不够，请重新选择数量")
          }
          !selectedSku!!.isAssetGift && !selectedSku!!.isDiamondGift && selectedSku!!.price * count > viewModel.coinBalance() -> {
            ServiceLocator.instance.get(GiftPanelRouter::class.java)
                .showCoinRecharge(requireContext())
          }
          !selectedSku!!.isAssetGift && selectedSku!!.isDiamondGift && selectedSku!!.price * count > viewModel.diamondBalance() -> {
            ServiceLocator.instance.get(GiftPanelRouter::class.java)
                .showDiamondRecharge(
                requireContext(), childFragmentManager,
                "item_gift_panel"
            )
          }
          else -> {
            // Logging needs a feed item, but the send below runs without one. The logged amount is
            // count * price.
            if (feedInfo != null) {
              val value =
                if (selectedSku!!.isDiamondGift) "diamond" else "coin"
              BarrageStatLogger.logGiftSend(
                  feedInfo, value, count * selectedSku!!.price,
                  getCurrentTabName(),
                  selectedSku!!.skuId, selectedSku!!.name
              )
            }
            sendGift(selectedSku!!.skuId, count, selectedSku!!)
          }
        }
      } catch (t: Exception) {
        t.printStackTrace()
      }
    }
    // While the spinner is visible it takes the taps and shows a toast instead.
    progressGiftShopSendLoading.setOnClickListener { v ->
      if (ClickThrottle.fastClick()) {
        return@setOnClickListener
      }
      ToastUtil.showToast("正在赠送中～")
    }
  }

  private fun logError(throwable: Throwable) {
    RxErrorLogger.log(throwable)
  }

  /**
   * Without arguments nothing is restored into the view model.
   */
  private fun loadArguments(args: Bundle?) {
    if (args != null) {
      viewModel.restore(args, 0)
    }
  }

  /**
   * Must be called before show for the success preview to appear.
   */
  fun setPanelContainer(container: ViewGroup?) {
    panelContainer = container
  }

  /**
   * Must be called before show; bindViews and sendGift read it.
   */
  fun setFeedInfo(info: FeedInfo?) {
    feedInfo = info
  }

  /**
   * The spinner stays visible until giftSent or sendError hides it. Any missing feed value is sent
   * as an empty string.
   */
  fun sendGift(skuId: String, count: Int, selectedSku: NewGiftMarketInfoResponse.SkuInfo) {
    progressGiftShopSendLoading.visibility = View.VISIBLE
    val itemId = feedInfo?.getItemId() ?: ""
    val uid = feedInfo?.getAuthorInfo()?.getId() ?: ""
    val llsid = feedInfo?.getLlsid() ?: ""
    viewModel.sendGift(itemId, uid, llsid, skuId, count, selectedSku)
  }

  private fun setGiftTabs(tabs: List<NewGiftMarketInfoResponse.GiftTab>) {
    if (tabTitles.isNotEmpty()) {
      // Tabs already built: only refresh the gift lists of existing pages.
      val currentCount = if (pagerAdapter != null) pagerAdapter!!.count else 0
      for (i in tabs.indices) {
        if (i in 0 until currentCount) {
          val fragment =
            pagerAdapter?.fragmentAt(i) as? GiftShopListFragment
          fragment?.setGiftList(tabs[i].skus)
        }
      }
    } else {
      tabTitles.clear()
      tabTitles.addAll(tabs.map { it.name })
      tabViews.clear()
      for (i in tabTitles.indices) {
        tabViews.add(createTabView(i))
      }
      val fragments = ArrayList<Fragment>()
      for (info in tabs) {
        fragments.add(GiftShopListFragment.newInstance(info.tabType, info.skus))
      }

      pagerAdapter = GiftTabPagerAdapter(childFragmentManager, fragments)
      viewPagerGiftShopContainer.adapter = pagerAdapter
      // Keeping every page alive lets fragmentAt reach all of them for later list refreshes.
      viewPagerGiftShopContainer.offscreenPageLimit = fragments.size
      tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
          (tab.getCustomView() as? ImChatCategoryView)?.setTabSelected(true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
          (tab.getCustomView() as? ImChatCategoryView)?.setTabSelected(false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

      })
      // Passing false means the tabs are not rebuilt from the adapter later, so the custom views
      // set below stay. tabCount matches tabViews because there is one fragment per tab.
      tabLayout.setupWithViewPager(viewPagerGiftShopContainer, false)
      for (i in 0 until tabLayout.tabCount) {
        tabLayout.getTabAt(i)?.setCustomView(tabViews[i])
      }
      // Picks the first tab whose tabType is 1, else index 0, because indexOfFirst's -1 is coerced
      // up. With tab types [2, 1, 3] the pager opens on index 1.
      val defaultIndex = tabs.indexOfFirst {
        it.tabType == 1
      }.coerceAtLeast(0)
      // Guards an empty tab list, where 0 is not below a size of 0 and nothing is selected.
      if (defaultIndex < tabTitles.size) {
        viewPagerGiftShopContainer.currentItem = defaultIndex
        tabViews[defaultIndex].setTabSelected(true)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Applies the full-screen bottom dialog style before the dialog is created.
    setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): android.view.View? {
    val view = inflater.inflate(R.layout.fragment_gift_shop, container, false)
    loadArguments(arguments)
    // Tapping the blank area closes the dialog, unless a send is in progress.
    view.findViewById<android.view.View>(R.id.view_blank).setOnClickListener { v ->
      if (progressGiftShopSendLoading.isShown) {
        return@setOnClickListener
      }
      dismiss()
    }
    return view
  }

  override fun onStart() {
    super.onStart()
    val dialog = dialog
    val window = dialog?.window
    if (dialog != null && window != null) {
      // The window spans the full width, wraps its content height, has a transparent background
      // and sits at the bottom.
      window.setLayout(
          LayoutParams.MATCH_PARENT,
          LayoutParams.WRAP_CONTENT
      )
      window.setBackgroundDrawableResource(android.R.color.transparent)
      window.setGravity(Gravity.BOTTOM)
      // Dim is cleared while the dialog appears and restored shortly after.
      if (arguments != null && requireArguments().getBoolean("hook_dim")) {
        window.clearFlags(LayoutParams.FLAG_DIM_BEHIND)
        viewPagerGiftShopContainer.postDelayed({
          window.addFlags(LayoutParams.FLAG_DIM_BEHIND)
        }, 100L)
      }
    }

    // Refreshing on every start can deliver tabs again; setGiftTabs then only refreshes the lists.
    viewModel.refresh()
  }

  override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The handlers are bound first, then the observers that update these views.
    bindViews()
    observeViewModel()
  }

  companion object {

    /**
     * Logs the open, close and tap stats and puts videoId and hook_dim in the arguments. The feed
     * item and container are passed by setter, and the dialog is shown under the tag
     * "GiftShopFragment".
     */
    @JvmStatic
    fun showGiftShop(
      fragmentManager: FragmentManager, videoId: String?, feedInfo: FeedInfo?,
      panelContainer: ViewGroup?, hookDim: Boolean,
    ) {
      // When fragmentManager.v0() is true, the call returns before any logging or showing.
      if (fragmentManager.v0()) return
      BarrageStatLogger.logGiftShopOpen()
      BarrageStatLogger.logPanelClose("item_gift_panel")
      if (SystemConfigHelper.getInstance().isDiamondGiftEnabled) {
        BarrageStatLogger.logPanelTap("item_gift_panel")
      }
      val bundle = Bundle()
      bundle.putString("videoId", videoId)
      bundle.putBoolean("hook_dim", hookDim)
      val fragment = GiftShopFragment()
      fragment.setArguments(bundle)
      fragment.setFeedInfo(feedInfo)
      fragment.setPanelContainer(panelContainer)
      fragment.show(fragmentManager, "GiftShopFragment")
    }
  }
}
