/*
 * Shows a full-screen bottom dialog where a gift tab's default SKU is picked and sent to
 * SongPriceViewModel as the song price, or the price is cleared with null. The companion show
 * packs sku id, title, gift id and the delete flag into arguments. onCreateView hands these to
 * GiftSendViewModel, onStart loads the gift tabs, and observers bind the returned tabs to the
 * pager and switch buttons by tab index. Both view models come from the current room player when
 * one exists, otherwise they are scoped to this fragment. The room manager is paused while the
 * view exists, and a price result of 1 dismisses the dialog.
 */
package com.kwai.hisense.live.module.room.paymusic.ui

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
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
import app.ui.util.dpToPxRoundedInt
import app.network3.ErrorManager
import app.bridge6.AppFeatureApi
import app.gift4.GiftSendViewModel
import app.gift.shop.GiftShopTabHelper
import app.gift2.GiftSkuProvider
import service.ServiceLocator
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import app.room.order.SongPriceViewModel
import app.util6.ClickThrottle

/**
 * Arguments are expected from show. Without them initArguments is skipped, and the title, delete
 * flag and sku id fall back to empty or false.
 */
class PayMusicSettingFragment : BaseDialogFragment() {

    /**
     * onViewCreated reads the title, delete flag and sku id through string literals equal to these
     * values, so renaming a key means changing both places.
     */
    companion object {
        const val TAG = "PayMusicSettingFragment"
        const val EXTRA_SKU_ID = "extra_sku_id"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_GIFT_ID = "extra_gift_id"
        const val EXTRA_CAN_DELETE = "extra_can_delete"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            skuId : String,
            title : String,
            giftId : String,
            canDelete : Boolean
        ) {
            // When PatchProxy reports the call as handled, show returns without building the
            // dialog. The same early-return guard opens most methods below.
            if (PatchProxy.isSupport(Companion::class.java) && PatchProxy.applyVoid(
                    arrayOf<Any>(
                        (fragmentManager),
                        (skuId),
                        (title),
                        (giftId),
                        (canDelete)
                    ), this, Companion::class.java, "1"
                )
            ) {
                return
            }
            // Showing commits a fragment transaction, which throws once the manager has saved
            // state, so the call is dropped and nothing is reported.
            if (fragmentManager.isStateSaved) {
                return
            }
            val bundle: Bundle = Bundle()
            val fragment: PayMusicSettingFragment = PayMusicSettingFragment()
            bundle.putString(EXTRA_SKU_ID, skuId)
            bundle.putString(EXTRA_TITLE, title)
            bundle.putString(EXTRA_GIFT_ID, giftId)
            bundle.putBoolean(EXTRA_CAN_DELETE, canDelete)
            fragment.setArguments(bundle)
            fragment.show(fragmentManager, TAG)
            // Reported only after the dialog has been handed to the fragment manager.
            KanasReporter.reportElementShow("SET_BACK_GIFT_POPUP")
        }
    }

    /**
     * These lookups are lazy and call requireView, so the first access must come after
     * onCreateView has returned a view.
     */
    private val avatarView by lazy { requireView().findViewById<KwaiImageView>(R.id.image_user_medal_preview_avatar) }
    private val effectView by lazy { requireView().findViewById<FrameAnimImageView>(R.id.image_user_medal_preview_effect) }
    private val cleanButton by lazy { requireView().findViewById<TextView>(R.id.text_finish_setting_clean) }
    private val smallButton by lazy { requireView().findViewById<TextView>(R.id.text_finish_setting_small) }
    private val titleView by lazy { requireView().findViewById<TextView>(R.id.text_title) }
    private val tabLayout   by lazy { requireView().findViewById<TabLayout>(R.id.tab_gift_shop) }
    private val pager       by lazy { requireView().findViewById<ViewPager>(R.id.view_pager_gift_shop_container) }
    private val finishButton by lazy { requireView().findViewById<TextView>(R.id.text_finish_setting) }

    /**
     * Replaced by bindTabs only when GiftShopTabHelper returns a new adapter, and passed back to
     * the helper on later binds. It is null until the first tab list arrives, so getSelectedSku
     * returns null until then.
     */
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Both lists are handed to GiftShopTabHelper.setupGiftTabs on every bind together with the
     * adapter; this class never reads them itself.
     */
    private val tabNames = mutableListOf<String>()
    private val tabViews = mutableListOf<ImChatCategoryView>()
    /**
     * Read by the tab index observer. It is set in onViewCreated before that observer can fire,
     * because LiveData only delivers once the view lifecycle is started.
     */
    private var canDelete = false
    /**
     * Uses the GiftSendViewModel held by the current room player, so tab state is shared with it.
     * Without a player, a fragment-scoped instance is created whose data lasts only as long as
     * this dialog.
     */
    private val viewModel by lazy {
        val vm = IxreNixManager.getInstance().player?.findViewModel(GiftSendViewModel::class.java)
        vm ?: ViewModelProvider(this).get(GiftSendViewModel::class.java)
    }

    /**
     * Resolved the same way as viewModel. Its skuId is set in onViewCreated, and its
     * resultLiveData decides when the dialog closes.
     */
    private val giftViewModel by lazy {
        val vm = IxreNixManager.getInstance().player?.findViewModel(SongPriceViewModel::class.java)
        vm ?: ViewModelProvider(this).get(SongPriceViewModel::class.java)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(
                savedInstanceState, this, PayMusicSettingFragment::class.java, "11"
            )
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val proxyResult = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            PayMusicSettingFragment::class.java,
            "12"
        )
        // The PatchProxyResult class object marks "not handled". Any other value, null included,
        // is returned as the view instead of inflating.
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as View?
        }
        val view = inflater.inflate(R.layout.ktv_fragment_gift_pay_music_setting, container, false)

        // Runs in onCreateView, so the arguments reach GiftSendViewModel before onStart calls
        // loadGiftTabs.
        loadFromBundle(arguments)

        // Tapping either the blank area or the preview frame closes the dialog.
        val dismissListener = View.OnClickListener { onCloseClick(it) }
        view.findViewById<View>(R.id.view_blank).setOnClickListener(dismissListener)
        view.findViewById<View>(R.id.frame_gift_preview_part).setOnClickListener(dismissListener)

        return view
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(
                null,
                this,
                PayMusicSettingFragment::class.java,
                "14"
            )
        ) {
            return
        }
        super.onStart()
        val dialog = getDialog()
        val window = dialog?.window
        // The window is stretched to full screen, given a transparent background and pinned to the
        // bottom. This is skipped when there is no dialog or window.
        if (dialog != null && window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }

        // Runs on every start, so coming back from the background requests the tabs again.
        viewModel.loadGiftTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                savedInstanceState,
                this,
                PayMusicSettingFragment::class.java,
                "15"
            )
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)

        // Paired with setPaused(false) in onDestroyView.
        IxreNixManager.getInstance().setPaused(true)

        setupViews()
        // Observers are registered before the argument reads below, but they receive values only
        // once the view lifecycle is started, which is after onViewCreated returns.
        observeViewModel()

        // An empty or missing title leaves the text the layout already has.
        val title = arguments?.getString("extra_title")?:""
        if (title.isNotEmpty()) {
            titleView.text = title
        }
        canDelete = arguments?.getBoolean("extra_can_delete")?:false
        // A missing sku id becomes "", so skuId is never set to null.
        var skuId = arguments?.getString("extra_sku_id")?:""
        giftViewModel.skuId = skuId!!

    }

    private fun setupViews() {
        if (PatchProxy.applyVoid(
                null,
                this,
                PayMusicSettingFragment::class.java,
                "16"
            )
        ) {
            return
        }
        // Fixes the pager height at 338 dp rounded to pixels. If the pager has no layout params,
        // nothing changes, and requestLayout still runs.
        pager.layoutParams?.height = 338.dpToPxRoundedInt()
        pager.requestLayout()
        // The finish and small buttons both confirm the current selection, while clean clears the
        // price. The tab index observer decides which of them are visible.
        finishButton.setOnClickListener { onFinishClick(it) }
        smallButton.setOnClickListener { onConfirmClick(it)}
        cleanButton.setOnClickListener { onClearClick(it) }
    }

    private fun onFinishClick(view: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(
                this,
                view,
                null,
                PayMusicSettingFragment::class.java,
                "34"
            )
        ) {
            return
        }
        // ClickThrottle drops taps that come too soon after a previous one. onMethodExit is still
        // called on each exit past the patch guard.
        if (ClickThrottle.isShortInterval()) {
            PatchProxy.onMethodExit(PayMusicSettingFragment::class.java, "34")
            return
        }
        confirmSelection()
        PatchProxy.onMethodExit(PayMusicSettingFragment::class.java, "34")
    }

    private fun onCloseClick(view: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(
                this,
                view,
                null,
                PayMusicSettingFragment::class.java,
                "33"
            )
        ) {
            return
        }
        dismiss()
        PatchProxy.onMethodExit(PayMusicSettingFragment::class.java, "33")
    }

    private fun confirmSelection() {
        if (PatchProxy.applyVoid(
                null,
                this,
                PayMusicSettingFragment::class.java,
                "17"
            )
        ) {
            return
        }

        // The selection is the default SKU of whichever page is showing, not a separately tracked
        // choice.
        val skuInfo = getSelectedSku()
        if (skuInfo == null) {
            // With no SKU, a toast is shown and no update is sent.
            ToastUtil.showToast("\u8bf7\u9009\u62e9\u793c\u7269")
            return
        }


        // The dialog stays open until resultLiveData emits 1.
        giftViewModel.updateSongPrice( skuInfo)
    }

    private fun onConfirmClick(view: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(
                this,
                view,
                null,
                PayMusicSettingFragment::class.java,
                "35"
            )
        ) {
            return
        }
        if (ClickThrottle.isShortInterval()) {
            PatchProxy.onMethodExit(PayMusicSettingFragment::class.java, "35")
            return
        }
        confirmSelection()
        PatchProxy.onMethodExit(PayMusicSettingFragment::class.java, "35")
    }

    private fun onClearClick(view: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(
                this,
                view,
                null,
                PayMusicSettingFragment::class.java,
                "36"
            )
        ) {
            return
        }
        if (ClickThrottle.isShortInterval()) {
            PatchProxy.onMethodExit(PayMusicSettingFragment::class.java, "36")
            return
        }
        // Passing null clears the price. As with a confirm, the dialog closes only if
        // resultLiveData then emits 1.
        giftViewModel.updateSongPrice(null)
        PatchProxy.onMethodExit(PayMusicSettingFragment::class.java, "36")
    }

    private fun bindTabs(tabs: List<NewGiftMarketInfoResponse.GiftTab>) {
        if (PatchProxy.applyVoidOneRefs(
                (tabs),
                this,
                PayMusicSettingFragment::class.java,
                "18"
            )
        ) {
            return
        }
        // The helper receives the current adapter and returns a new one only when it builds one.
        val adapter = GiftShopTabHelper.setupGiftTabs(
            requireContext(),
            childFragmentManager,
            pager,
            tabLayout,
            pagerAdapter,
            tabNames,
            tabViews,
            tabs,
            viewModel.sceneType
        )
        // Keep the previous adapter when no new one was created
        if (adapter != null) {
            pagerAdapter = adapter
            // A new listener is added each time a new adapter is returned. When the page changes,
            // it previews that page's default SKU if there is one.
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidOneRefs(
                            position,
                            this,
                            this::class.java,
                            "1"
                        )
                    ) {
                        return
                    }
                    getSelectedSku()?.let { showPreview(it) }
                }
            })

            // The keyboard is hidden only after a new adapter has been set up.
            ServiceLocator.get(AppFeatureApi::class.java).hideKeyboard()
        }
    }

    private fun getSelectedSku(): NewGiftMarketInfoResponse.SkuInfo? {
        val proxyResult = PatchProxy.apply(
            null,
            this,
            PayMusicSettingFragment::class.java,
            "20"
        )
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as NewGiftMarketInfoResponse.SkuInfo?
        }
        // Null when no adapter exists yet, when the current page's fragment is not a
        // GiftSkuProvider, or when it has no default SKU. For example, before tabs arrive
        // pagerAdapter is null, so confirming shows the toast.
        val skuInfo =
            (pagerAdapter?.getFragment(pager.currentItem) as? GiftSkuProvider)?.getDefaultSkuInfo()
        return skuInfo
    }

    private fun observeViewModel() {
        if (PatchProxy.applyVoid(
                null,
                this,
                PayMusicSettingFragment::class.java,
                "19"
            )
        ) {
            return
        }
        // A null tab list is ignored.
        viewModel.giftTabsLiveData.observe(viewLifecycleOwner, Observer { tab ->
            tab?.let { bindTabs(it) }
        })

        viewModel.tabIndexLiveData.observe(
            viewLifecycleOwner,
            Observer { index ->
                if (index == null) {
                    return@Observer
                }
                // A non-negative index such as 2 moves the pager to page 2 and hides all three
                // buttons.
                if (index >= 0) {
                    pager.currentItem = index
                    finishButton.setVisibility(View.GONE)
                    smallButton.setVisibility(View.GONE)
                    cleanButton.setVisibility(View.GONE)
                    return@Observer
                }
                // For a negative index such as -1, small and clean are shown only when canDelete
                // is true and extraGiftId is non-empty; otherwise only finish is shown.
                if (canDelete && !TextUtils.isEmpty(viewModel.extraGiftId)){
                    smallButton.setVisibility(View.VISIBLE)
                    cleanButton.setVisibility(View.VISIBLE)
                    finishButton.setVisibility(View.GONE)

                }else{
                    smallButton.setVisibility(View.GONE)
                    cleanButton.setVisibility(View.GONE)
                    finishButton.setVisibility(View.VISIBLE)
                }
            }
        )
        // Non-null errors go to ErrorManager.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { error -> error?.let { logError(it) } })
        giftViewModel.resultLiveData.observe(viewLifecycleOwner, Observer { songPrice ->
            if(songPrice == 1){
                dismissAllowingStateLoss()

            }
        })
    }

    private fun logError(throwable: Throwable) {
        if (PatchProxy.applyVoidOneRefs(
                (throwable),
                this,
                PayMusicSettingFragment::class.java,
                "21"
            )
        ) {
            return
        }
        ErrorManager.handleError(throwable)
    }

    private fun loadFromBundle(bundle: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(
                (bundle),
                this,
                PayMusicSettingFragment::class.java,
                "13"
            )
        ) {
            return
        }
        bundle?.let {
            // Without arguments, initArguments is never called.
            viewModel.initArguments(it, 8, false, null)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showPreview(item: NewGiftMarketInfoResponse.SkuInfo) {
        if (PatchProxy.applyVoidOneRefs(
                (item),
                this,
                PayMusicSettingFragment::class.java,
                "22"
            )
        ) {
            return
        }

        // Both preview views are hidden whatever item is passed, and the effect animation is then
        // reset.
        avatarView.isVisible = false
        effectView.isVisible = false
        setEffectVisible(false)
    }

    private fun setEffectVisible(visible: Boolean) {
        if (PatchProxy.isSupport(PayMusicSettingFragment::class.java) && PatchProxy.applyVoidOneRefs(
                (visible),
                this,
                PayMusicSettingFragment::class.java,
                "23"
            )
        ) {
            return
        }
       // Only false does anything, resetting the effect; true leaves it unchanged.
       if(!visible)
        effectView.reset()
    }

    override fun onDestroyView() {
        if (PatchProxy.applyVoid(
                null,
                this,
                PayMusicSettingFragment::class.java,
                "24"
            )
        ) {
            return
        }
        super.onDestroyView()
        // Runs on each view teardown: the effect is reset and the room is unpaused, which balances
        // setPaused(true) in onViewCreated.
        setEffectVisible(false)
        IxreNixManager.getInstance().setPaused(false)
    }
}
