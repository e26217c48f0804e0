/*
 * Lets the user pick a gift SKU from tabbed gift pages and one of four count options in a
 * full-screen bottom dialog, then passes the SKU, with its wishlist info filled in, to the
 * callback given to show. GiftSendViewModel loads the tabs on every start, and its LiveData drive
 * the tab pager, error handling and tip text. WishlistSettingViewModel holds the chosen count
 * option, and its statusIndex drives the highlight on the count buttons. Count taps only write to
 * that view model, and the highlight follows through the observer. Confirming reads the current
 * page's default SKU, stamps the expected count onto it, calls the callback and dismisses.
 */
package com.kwai.hisense.live.module.room.gift.wishlist.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.google.android.material.tabs.TabLayout
import com.zalmevik.component.component.gift.ui.view.ImChatCategoryView
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.network3.ErrorManager
import app.bridge6.AppFeatureApi
import app.gift4.GiftSendViewModel
import app.gift.shop.GiftShopTabHelper
import app.gift2.GiftSkuProvider
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import com.zalmevik.component.component.gift.ui.EditGiftCountFragment
import service.ServiceLocator
import wishlist.WishlistSettingViewModel

@SuppressLint("CheckResult")
class WishlistGiftShopFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "GiftShopFragment"

        /**
         * Keeps callback only in the onSkuSelected field, not in arguments, so a fragment
         * recreated from saved state has no callback and confirming then calls nothing. Returns
         * without showing once the manager has saved its state, since committing the dialog
         * transaction after that would throw.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, callback: (NewGiftMarketInfoResponse.SkuInfo) -> Unit) {
            if (PatchProxy.applyVoidTwoRefs(fragmentManager, callback, this, WishlistGiftShopFragment.Companion::class.java, "1")) {
                return
            }
            if (fragmentManager.isStateSaved) return
            val args = Bundle()
            val fragment = WishlistGiftShopFragment()
            fragment.arguments = args
            fragment.onSkuSelected = callback
            fragment.show(fragmentManager, TAG)
        }
    }

    /**
     * Both view models resolve on first access through the provider objects, which prefer the
     * player's instance. sendViewModel is first touched in onCreateView, and settingViewModel in
     * observeViewModels.
     */
    private val sendViewModel: GiftSendViewModel by lazy(GiftShopViewModelProvider(null, this))
    private val settingViewModel: WishlistSettingViewModel by lazy(WishlistViewModelProvider(null, this))

    /**
     * Each lookup runs once on first use and is then cached. requireView throws if a view is first
     * read while no view exists.
     */
    private val avatarView by lazy { requireView().findViewById<KwaiImageView>(R.id.image_user_medal_preview_avatar) }
    private val effectView by lazy { requireView().findViewById<FrameAnimImageView>(R.id.image_user_medal_preview_effect) }
    private val tabLayout by lazy { requireView().findViewById<TabLayout>(R.id.tab_gift_shop) }
    private val pager by lazy { requireView().findViewById<ViewPager>(R.id.view_pager_gift_shop_container) }
    private val teenagerTipsView by lazy { requireView().findViewById<TextView>(R.id.text_gift_shop_teenager_tips) }

    /**
     * The four count buttons map to status indexes 0 to 3, both in their click handlers and in
     * updateStatusTabs.
     */
    private val confirmView by lazy { requireView().findViewById<TextView>(R.id.text_confirm_select) }
    private val count5View by lazy { requireView().findViewById<TextView>(R.id.text_count_5) }
    private val count10View by lazy { requireView().findViewById<TextView>(R.id.text_count_10) }
    private val count30View by lazy { requireView().findViewById<TextView>(R.id.text_count_30) }
    private val customCountView by lazy { requireView().findViewById<TextView>(R.id.text_count_custom) }


    /**
     * pagerAdapter stays null until the tabs load, and getSelectedSku returns null while it does.
     * tabTitles and tabCategoryViews are handed to GiftShopTabHelper with it on each load.
     */
    private var pagerAdapter: TabPagerAdapter? = null
    private var tabTitles: MutableList<String> = ArrayList()
    private var tabCategoryViews: MutableList<ImChatCategoryView> = ArrayList()
    private var onSkuSelected: ((NewGiftMarketInfoResponse.SkuInfo) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, WishlistGiftShopFragment::class.java, "13")) {
            return
        }
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which happens after onCreate, for the
        // full-screen bottom theme to apply.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, WishlistGiftShopFragment::class.java, "14")
        if (result != PatchProxyResult::class.java) {
            return result as View?
        }
        return inflater.inflate(R.layout.ktv_fragment_wishlist_gift_shop, container, false).apply {
        // show always sets an empty Bundle, so initArguments runs whenever the dialog was opened
        // through show. This is also the first access that resolves sendViewModel.
        arguments?.let { args ->
            sendViewModel.initArguments(args, 100, false, null)
        }
        // Taps on the blank area and on the preview frame both close the dialog without selecting
        // anything.
        val closeListener = View.OnClickListener { onCloseClick(it) }
        findViewById<View>(R.id.view_blank).setOnClickListener(closeListener)
        findViewById<View>(R.id.frame_gift_preview_part).setOnClickListener(closeListener)
    }
}

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, WishlistGiftShopFragment::class.java, "16")) {
            return
        }
        super.onStart()

    // The dialog window exists by onStart, so the sizing goes here. A null dialog or window skips
    // it.
    dialog?.run {
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
        }
    }

    // Tabs reload on every start, including a return from the background. Results arrive through
    // giftTabsLiveData, whose observer was registered in onViewCreated, which runs before onStart.
    sendViewModel.loadGiftTabs()
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, WishlistGiftShopFragment::class.java, "17")) {
        return
    }
    super.onViewCreated(view, savedInstanceState)
    // Marks the gift panel as showing. onDestroyView clears the flag, so the two calls bracket the
    // view's lifetime.
    IxreNixManager.getInstance().setGiftPanelShowing(true)

    // Listeners and observers need the inflated view, so they are set up here rather than in
    // onCreate.
    bindClickListeners()
        observeViewModels()
    }

    private fun bindClickListeners() {
        if (PatchProxy.applyVoid(null, this, WishlistGiftShopFragment::class.java, "18")) {
            return
        }

    confirmView.setOnClickListener { onConfirmClick(it) }
    count5View.setOnClickListener { onCount5Click(it) }
    count10View.setOnClickListener { onCount10Click(it) }
    count30View.setOnClickListener { onCount30Click(it) }
    customCountView.setOnClickListener { onCustomCountClick(it) }
    }

    private fun observeViewModels() {
        if (PatchProxy.applyVoid(null, this, WishlistGiftShopFragment::class.java, "21")) {
            return
        }

        // Observers are bound to viewLifecycleOwner so they stop with the view, and null values
        // are skipped.
        sendViewModel.giftTabsLiveData.observe(viewLifecycleOwner) { tabs ->
            tabs?.let { onGiftTabsLoaded(it) }
        }

        sendViewModel.errorLiveData.observe(viewLifecycleOwner) { throwable ->
            throwable?.let { handleError(it) }
        }

        // A null or empty tip hides the tip view; any other text is shown.
        sendViewModel.tipLiveData.observe(viewLifecycleOwner) { tips ->
            if (tips.isNullOrEmpty()) {
                teenagerTipsView.visibility = View.GONE
            } else {
                teenagerTipsView.visibility = View.VISIBLE
                teenagerTipsView.text = tips
            }
        }

        // Every statusIndex change, including those caused by this fragment's count taps, redraws
        // the count buttons.
        settingViewModel.statusIndex.observe(viewLifecycleOwner) { index ->
            index?.let { updateStatusTabs(it) }
        }
    }

    /**
     * Load errors go straight to ErrorManager, with no local UI change.
     */
    private fun handleError(throwable: Throwable) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, WishlistGiftShopFragment::class.java, "24")) {
            return
        }
        ErrorManager.handleError(throwable)
    }


    private fun onGiftTabsLoaded(tabs: List<NewGiftMarketInfoResponse.GiftTab>) {
        if (PatchProxy.applyVoidOneRefs(tabs, this, WishlistGiftShopFragment::class.java, "20")) {
            return
        }

    // GiftShopTabHelper builds the pager from the current adapter and the shared title and
    // category lists. A null result leaves pagerAdapter, the listeners and the keyboard unchanged.
    val adapter = GiftShopTabHelper.setupGiftTabs(
        context = requireContext(),
        childFragmentManager = childFragmentManager,
        viewPagerGiftShopContainer = pager,
        tabLayout = tabLayout,
        pagerAdapter = pagerAdapter,
        tabTitles = tabTitles,
        categoryViewList = tabCategoryViews,
        giftCategories = tabs,
        giftSourcePage = sendViewModel.sceneType
    )
    if (adapter != null) {
        pagerAdapter = adapter

        // A listener is added each time a non-null adapter comes back. On every page switch it
        // passes the new page's default SKU, if there is one, to onSkuChanged.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (PatchProxy.isSupport(this.javaClass)
                    && PatchProxy.applyVoidOneRefs(position, this, this.javaClass, "1")) {
                    return
                }
                getSelectedSku()?.run { onSkuChanged(this) }
            }
        })

        ServiceLocator.get(AppFeatureApi::class.java).hideKeyboard()
    }
}

/**
 * Whatever SKU arrives, the preview avatar and effect are hidden and the effect animation is
 * reset. The item itself is not read.
 */
@SuppressLint("SetTextI18n")
fun onSkuChanged(item: NewGiftMarketInfoResponse.SkuInfo) {
    if (PatchProxy.applyVoidOneRefs(item, this, WishlistGiftShopFragment::class.java, "25")) {
        return
    }
    avatarView.visibility = View.GONE
    effectView.visibility = View.GONE
    setEffectEnabled(false)
}

private fun setEffectEnabled(isEnable: Boolean) {
    if (PatchProxy.isSupport(WishlistGiftShopFragment::class.java)
        && PatchProxy.applyVoidOneRefs(isEnable, this, WishlistGiftShopFragment::class.java, "26")) {
        return
    }
    // Only disabling does any work: it resets effectView. Passing true changes nothing.
    if (!isEnable) {
        effectView.reset()
    }
}

override fun onDestroyView() {
    if (PatchProxy.applyVoid(null, this, WishlistGiftShopFragment::class.java, "27")) {
        return
    }
    super.onDestroyView()
    // Clears the flag set in onViewCreated and resets the effect when the view goes away.
    IxreNixManager.getInstance().setGiftPanelShowing(false)
    setEffectEnabled(false)
}

    /**
     * Get the currently selected SKU from the active tab.
     */
    private fun getSelectedSku(): NewGiftMarketInfoResponse.SkuInfo? {
        val result = PatchProxy.apply(null, this, WishlistGiftShopFragment::class.java, "23")
        if (result != PatchProxyResult::class.java) {
            return result as NewGiftMarketInfoResponse.SkuInfo?
        }

        // Asks the adapter for the fragment on the current pager page. The result is null when
        // tabs haven't loaded or when that page is not a GiftSkuProvider.
        val currentFragment = pagerAdapter?.getFragment(pager.currentItem)
        return (currentFragment as? GiftSkuProvider)?.getDefaultSkuInfo()
    }

    private fun confirmSelection() {
        if (PatchProxy.applyVoid(null, this, WishlistGiftShopFragment::class.java, "19")) {
            return
        }

        val sku = getSelectedSku()
        // With no SKU available, a toast is shown and the dialog stays open.
        if (sku == null) {
            ToastUtil.showToast("请选择礼物")
            return
        }

        // Set wishlistExtInfo on the sku before callback
        val extInfo = sku.wishlistExtInfo
        // A missing wishlistExtInfo is created with receivedCnt 0. An existing one keeps its
        // receivedCnt, and only expectCnt is replaced. In both cases expectCnt comes from
        // getSkuCountLimit, so it reflects the count option current at confirm time.
        if (extInfo == null) {
            val newExtInfo = NewGiftMarketInfoResponse.SkuInfo.WishlistExtInfo()
            newExtInfo.receivedCnt = 0
            newExtInfo.expectCnt = settingViewModel.getSkuCountLimit()
            sku.wishlistExtInfo = newExtInfo
        } else {
            extInfo.expectCnt = settingViewModel.getSkuCountLimit()
        }

        // The callback runs before dismissAllowingStateLoss(), so it sees the SKU while this fragment is still attached.
        onSkuSelected?.invoke(sku)

        // dismissAllowingStateLoss lets confirm close the dialog even after state was saved.
        dismissAllowingStateLoss()
    }

    /**
     * Sets all four buttons to the plain style, then highlights the one matching index. Any index
     * outside 0 to 3 leaves all four plain. Example: index 2 gives count30View the stroke
     * background and orange text, while the other three stay white.
     */
    private fun updateStatusTabs(index: Int) {
        if (PatchProxy.isSupport(WishlistGiftShopFragment::class.java)
            && PatchProxy.applyVoidOneRefs(index, this, WishlistGiftShopFragment::class.java, "22")) {
            return
        }

        // Reset all tabs to unselected state
        count5View.setBackgroundResource(R.drawable.ktv_bg_black_corner_8dp)
        count5View.setTextColor(Color.WHITE)

        count10View.setBackgroundResource(R.drawable.ktv_bg_black_corner_8dp)
        count10View.setTextColor(Color.WHITE)

        count30View.setBackgroundResource(R.drawable.ktv_bg_black_corner_8dp)
        count30View.setTextColor(Color.WHITE)

        customCountView.setBackgroundResource(R.drawable.ktv_bg_black_corner_8dp)
        customCountView.setTextColor(Color.WHITE)

        // Highlight selected tab
        when (index) {
            0 -> {
                count5View.setBackgroundResource(R.drawable.ktv_bg_black_stroke_ffe42c_corner_8dp)
                count5View.setTextColor(ContextCompat.getColor(requireContext(), R.color.hs_assist_tag_orange))
            }
            1 -> {
                count10View.setBackgroundResource(R.drawable.ktv_bg_black_stroke_ffe42c_corner_8dp)
                count10View.setTextColor(ContextCompat.getColor(requireContext(), R.color.hs_assist_tag_orange))
            }
            2 -> {
                count30View.setBackgroundResource(R.drawable.ktv_bg_black_stroke_ffe42c_corner_8dp)
                count30View.setTextColor(ContextCompat.getColor(requireContext(), R.color.hs_assist_tag_orange))
            }
            3 -> {
                customCountView.setBackgroundResource(R.drawable.ktv_bg_black_stroke_ffe42c_corner_8dp)
                customCountView.setTextColor(ContextCompat.getColor(requireContext(), R.color.hs_assist_tag_orange))
            }
        }
    }

    /**
     * Throttled taps are dropped. Every exit taken after the listener check calls onMethodExit
     * with this method's id, so any new exit path needs the same call.
     */
    private fun onConfirmClick(v: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, v, null, WishlistGiftShopFragment::class.java, "39")) {
            return
        }
        if (ClickThrottle.isShortInterval()) {
            PatchProxy.onMethodExit(WishlistGiftShopFragment::class.java, "39")
            return
        }
        confirmSelection()
        PatchProxy.onMethodExit(WishlistGiftShopFragment::class.java, "39")
    }

    private fun onCloseClick(v: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, v, null, WishlistGiftShopFragment::class.java, "38")) {
            return
        }
        // Uses dismiss, unlike confirm, which uses dismissAllowingStateLoss.
        this@WishlistGiftShopFragment.dismiss()
        PatchProxy.onMethodExit(WishlistGiftShopFragment::class.java, "38")
    }

    /**
     * Count taps only set the status index; the highlight changes when the statusIndex observer
     * calls updateStatusTabs. Example: a tap here sets 0, the observer receives 0, and
     * updateStatusTabs(0) highlights count5View.
     */
    private fun onCount5Click(v: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, v, null, WishlistGiftShopFragment::class.java, "40")) {
            return
        }
        if (ClickThrottle.isShortInterval()) {
            PatchProxy.onMethodExit(WishlistGiftShopFragment::class.java, "40")
            return
        }
        settingViewModel.setStatusIndex(0)
        PatchProxy.onMethodExit(WishlistGiftShopFragment::class.java, "40")
    }

    /**
     * Same flow as the 5 button, with index 1.
     */
    private fun onCount10Click(v: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, v, null, WishlistGiftShopFragment::class.java, "41")) {
            return
        }
        if (ClickThrottle.isShortInterval()) {
            PatchProxy.onMethodExit(WishlistGiftShopFragment::class.java, "41")
            return
        }
        settingViewModel.setStatusIndex(1)
        PatchProxy.onMethodExit(WishlistGiftShopFragment::class.java, "41")
    }

    /**
     * Same flow as the 5 button, with index 2.
     */
    private fun onCount30Click(v: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, v, null, WishlistGiftShopFragment::class.java, "42")) {
            return
        }
        if (ClickThrottle.isShortInterval()) {
            PatchProxy.onMethodExit(WishlistGiftShopFragment::class.java, "42")
            return
        }
        settingViewModel.setStatusIndex(2)
        PatchProxy.onMethodExit(WishlistGiftShopFragment::class.java, "42")
    }

    /**
     * Opens the count editor under childFragmentManager, starting from defaultSkuCount. A positive
     * answer becomes its decimal string, and anything else becomes an empty string, which
     * onCustomCountConfirmed ignores.
     */
    private fun onCustomCountClick(v: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, v, null, WishlistGiftShopFragment::class.java, "44")) {
            return
        }
        if (ClickThrottle.isShortInterval()) {
            PatchProxy.onMethodExit(WishlistGiftShopFragment::class.java, "44")
            return
        }

        // 显示自定义数量输入弹窗
        EditGiftCountFragment.show(
            childFragmentManager,
            settingViewModel.defaultSkuCount
        ) { count ->
            // 0 is the editor's answer for a dismissal without a count: nothing was entered.
            onCustomCountConfirmed(if (count > 0) count.toString() else "")
        }
        PatchProxy.onMethodExit(WishlistGiftShopFragment::class.java, "44")
    }

    /**
     * Empty input changes nothing, so the previous highlight and defaultSkuCount stay. Otherwise
     * the text goes onto customCountView, the parsed value becomes defaultSkuCount (1 if the text
     * does not parse), and index 3 is selected. Example: 25 sets the text to "25", sets
     * defaultSkuCount to 25 and highlights customCountView.
     */
    private fun onCustomCountConfirmed(countStr: String) {
        val result = PatchProxy.applyTwoRefsWithListener(this, countStr, null, WishlistGiftShopFragment::class.java, "43")
        if (result != PatchProxyResult::class.java) {
            return
        }

        if (countStr.isNotEmpty()) {
            customCountView.text = countStr
            val count = countStr.toIntOrNull() ?: 1
            settingViewModel.defaultSkuCount = count
            settingViewModel.setStatusIndex(3)
        }
        PatchProxy.onMethodExit(WishlistGiftShopFragment::class.java, "43")
    }
}
