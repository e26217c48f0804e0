/*
 * Shows a full-screen bottom dialog where the user picks a gift from tabbed pages and either
 * submits it as the back gift through KtvGiftViewModel or clears it. The companion show() attaches
 * the dialog, onCreateView feeds its arguments to GiftSendViewModel, onViewCreated wires the
 * buttons and LiveData observers, and onStart styles the window and asks for the gift tabs. When
 * tabs arrive, GiftShopTabHelper builds the pager, and the chosen sku is read from whichever page
 * fragment is current. The panel-showing flag on IxreNixManager is set true when the view is
 * created and false when it is destroyed, and a send status of 1 closes the dialog.
 */
package com.kwai.hisense.live.module.room.gift.thank.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.gift4.GiftSendViewModel
import app.gift.shop.GiftShopTabHelper
import app.gift2.GiftSkuProvider
import ktv.gift.KtvGiftViewModel
import app.network3.ErrorManager
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import com.selnovel.image.KwaiImageView
import com.google.android.material.tabs.TabLayout
import com.zalmevik.component.component.gift.ui.view.ImChatCategoryView
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import service.ServiceLocator

class GiftThankSettingFragment : BaseDialogFragment() {

    private var tabPagerAdapter: TabPagerAdapter? = null

    /**
     * Kept as a field so setupTabs can remove this same instance before adding it again, which
     * stops it from being registered twice when tabs reload.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Reads the sku from the page that just became current, and shows its preview only if
            // that page supplies one.
            val selectedSku = selectedSku
            if (selectedSku != null) {
                showSkuPreview(selectedSku)
            }
        }
    }

    /**
     * Each view is looked up through requireView() on first access, so none of these may be
     * touched before onCreateView has returned the content view.
     */
    private val avatarView: KwaiImageView by lazy { requireView().findViewById(R.id.image_user_medal_preview_avatar) }
    private val effectView: FrameAnimImageView by lazy { requireView().findViewById(R.id.image_user_medal_preview_effect) }
    private val tabLayout: TabLayout by lazy { requireView().findViewById(R.id.tab_gift_shop) }
    private val viewPager: ViewPager by lazy { requireView().findViewById(R.id.view_pager_gift_shop_container) }
    private val teenagerTipsView: TextView by lazy { requireView().findViewById(R.id.text_gift_shop_teenager_tips) }
    private val finishButton : TextView by lazy { requireView().findViewById(R.id.text_finish_setting) }

    private val cleanButton : TextView by lazy { requireView().findViewById(R.id.text_finish_setting_clean) }

    private val smallButton : TextView by lazy { requireView().findViewById(R.id.text_finish_setting_small) }

    // Prefer the room's shared view model, falling back to one scoped to this fragment.
    private val giftViewModel by lazy { IxreNixManager.getInstance().player?.findViewModel(GiftSendViewModel::class.java) as GiftSendViewModel? ?: ViewModelProvider(this).get(GiftSendViewModel::class.java) }

    /**
     * Uses the same room-first fallback as giftViewModel; this model stores or clears the back
     * gift and reports the send status.
     */
    private val imViewModel by lazy { IxreNixManager.getInstance().player?.findViewModel(KtvGiftViewModel::class.java) as KtvGiftViewModel? ?: ViewModelProvider(this).get(KtvGiftViewModel::class.java) }

    companion object {
        const val TAG = "GiftThankSettingFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // Once state is saved, DialogFragment.show() commits a transaction that would throw
            // IllegalStateException, so the call is skipped.
            if (fragmentManager.isStateSaved) {
                return
            }

            // Giving an empty Bundle keeps arguments non-null, so handleArguments still calls
            // initArguments.
            val data = Bundle()
            val fragment = GiftThankSettingFragment()
            fragment.arguments = data
            fragment.show(fragmentManager, TAG)
            KanasReporter.reportElementShow("SET_BACK_GIFT_POPUP")
        }
    }

    /**
     * These lists are passed to GiftShopTabHelper, together with the current adapter, every time
     * tabs are set up.
     */
    var tabNames: MutableList<String> = ArrayList()
    var categoryViews: MutableList<ImChatCategoryView> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set here, before the dialog is created; 0 is STYLE_NORMAL.
        setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.ktv_fragment_gift_thank_setting, container, false)
        // Runs before the observers are attached and before loadGiftTabs in onStart, so the view
        // model is set up before any tab request.
        handleArguments(arguments)

        // A tap on the blank area or on the preview frame closes the dialog.
        contentView.findViewById<View>(R.id.view_blank).setOnClickListener {
            dismiss()
        }
        contentView.findViewById<View>(R.id.frame_gift_preview_part).setOnClickListener {
            dismiss()
        }
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors onViewCreated by resetting the effect animation and clearing the panel-showing
        // flag.
        stopEffect(false)
        IxreNixManager.getInstance().setGiftPanelShowing(false)
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        val window = dialog?.window
        // The window is only styled when there is a dialog that has a window.
        if (dialog != null && window != null) {
            window.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.BOTTOM)
            }
        }

        // Runs on every start, so the tabs load again when the dialog comes back to the
        // foreground; results arrive through giftTabsLiveData.
        giftViewModel.loadGiftTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        IxreNixManager.getInstance().setGiftPanelShowing(true)
        setupViews()
        observeViewModels()
    }

    private fun setupViews() {
        viewPager.run {
            // Gives the pager a fixed height of 338dp.
            layoutParams?.apply { height = 338.dpToPxRoundedInt() }
            requestLayout()
        }

        finishButton.setOnClickListener {
            // ClickThrottle drops a tap that follows the previous one too closely, so a double tap
            // cannot submit twice.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            submitSelectedSku()
        }
        cleanButton.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            // Passing null clears the back gift instead of setting one.
            imViewModel.setBackGift(null)
        }
        smallButton.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            submitSelectedSku()
        }
    }


    private fun observeViewModels() {
        giftViewModel.giftTabsLiveData.observe(this.viewLifecycleOwner) { tabs ->
            if (tabs != null) {
                setupTabs(tabs)
            }
        }

        giftViewModel.tabIndexLiveData.observe(this.viewLifecycleOwner) { tabIndex ->
            if (tabIndex != null) {
                // A non-negative index moves the pager to that tab and shows the clean and small
                // buttons in place of finish. An index of -1 leaves the pager where it is and
                // shows only finish.
                if (tabIndex >= 0) {
                    viewPager.currentItem = tabIndex
                    cleanButton.visibility = View.VISIBLE
                    smallButton.visibility = View.VISIBLE
                    finishButton.visibility = View.GONE
                } else {
                    cleanButton.visibility = View.GONE
                    smallButton.visibility = View.GONE
                    finishButton.visibility = View.VISIBLE
                }
            }
        }

        giftViewModel.errorLiveData.observe(this.viewLifecycleOwner) { throwable ->
            if (throwable != null) {
                handleError(throwable)
            }
        }

        imViewModel.sendStatus.observe(this.viewLifecycleOwner) {
            // dismissAllowingStateLoss lets the dialog close even if this status arrives after the
            // state has been saved.
            if (it == 1) {
               dismissAllowingStateLoss()
            }
        }

        giftViewModel.tipLiveData.observe(this.viewLifecycleOwner) { tip ->
            if (tip.isNullOrEmpty()) {
                teenagerTipsView.visibility = View.GONE
            } else {
                teenagerTipsView.visibility = View.VISIBLE
                teenagerTipsView.text = tip
            }
        }
    }

    private fun setupTabs(tabs: List<NewGiftMarketInfoResponse.GiftTab>) {
        val adapter = GiftShopTabHelper.setupGiftTabs(
            requireContext(),
            childFragmentManager,
            viewPager,
            tabLayout,
            tabPagerAdapter,
            tabNames,
            categoryViews,
            tabs,
            giftViewModel.sceneType
        )

        // When the helper returns null, the previous adapter and listener stay as they were.
        if (adapter != null) {
            tabPagerAdapter = adapter
            viewPager.removeOnPageChangeListener(pageChangeListener)
            viewPager.addOnPageChangeListener(pageChangeListener)

            ServiceLocator.get(AppFeatureApi::class.java).hideKeyboard()
        }
    }

    private fun submitSelectedSku() {
        // The getter is read once into a local, so the null check and the call use the same sku.
        val selectedSku = selectedSku
        if (selectedSku == null) {
            // With no sku selected, only a toast is shown and setBackGift is not called.
            ToastUtil.showToast("请选择礼物")
            return
        } else {
            imViewModel.setBackGift(selectedSku)
        }
    }
    @SuppressLint("SetTextI18n")
    fun showSkuPreview(item: NewGiftMarketInfoResponse.SkuInfo) {
        avatarView.visibility = View.GONE
        effectView.visibility = View.GONE

        stopEffect(false)
    }

    private val selectedSku: NewGiftMarketInfoResponse.SkuInfo?
        private get() {
            // Returns the page fragment at the pager's current index, or defaultSkuInfo when that
            // fragment implements GiftSkuProvider. Returns null when there is no adapter yet or
            // the page is not a provider.
            val itemFragment = if (tabPagerAdapter != null) tabPagerAdapter!!.getFragment(viewPager.currentItem) else null
            return if (itemFragment is GiftSkuProvider) (itemFragment as GiftSkuProvider).defaultSkuInfo else null
        }

    private fun handleError(throwable: Throwable) {
        ErrorManager.handleError(throwable)
    }

    private fun handleArguments(arguments: Bundle?) {
        if (arguments != null) {
            // Nothing is initialised when arguments are null; show() always supplies a Bundle.
            giftViewModel.initArguments(arguments, 7, false, null)
        }
    }

    private fun stopEffect(isGone: Boolean) {
        // With isGone true the reset is skipped; every caller here passes false.
        if (isGone) return
        effectView.reset()
    }
}
