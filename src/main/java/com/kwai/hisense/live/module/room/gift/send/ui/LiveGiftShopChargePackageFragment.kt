/*
 * A bottom dialog that shows a charge-package poster and a button leading on to the charge shop.
 * The companion show methods pack type, from and hook_dim into the arguments. onCreateView
 * inflates the layout and hands those arguments to the view model, onViewCreated wires the clicks
 * and observers, and onStart sizes the window and asks the view model to load rebate info. The
 * loaded result sets the poster, and errors go to ErrorManager. The view lookups and the view
 * model are lazy, so each resolves once on first use and is cached from then on.
 */
package com.kwai.hisense.live.module.room.gift.send.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.api.ktv.model.ChargePackageInfoResponse
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import app.recharge.RebateViewModel
import app.util6.ClickThrottle
import app.filter2.EventReporter
import app.network3.ErrorManager
import app.ui.constants.WebUrls
import display.ScreenUtils
import service.ServiceLocator
import kotlin.jvm.JvmStatic

@SuppressLint("CheckResult")
class LiveGiftShopChargePackageFragment : BaseDialogFragment() {

    /**
     * These lazies call requireView, so the first read must come after onCreateView has returned a
     * view, or requireView throws.
     */
    private val previewImageLazy: Lazy<KwaiImageView> = lazy { findPreviewImage() }
    private val tipsImageLazy: Lazy<ImageView> = lazy { findTipsImage() }
    private val chargeTextLazy: Lazy<TextView> = lazy { findChargeText() }

    // Reuses the room's shared view model when one exists, otherwise creates a fragment-scoped one
    private val viewModelLazy: Lazy<RebateViewModel> = lazy {
        val factory: ViewModelProvider.Factory? = null
        val existViewModel: RebateViewModel? =
            IxreNixManager.getInstance().player?.findViewModel(RebateViewModel::class.java)
        when {
            existViewModel != null -> existViewModel
            factory == null -> ViewModelProvider(this).get(RebateViewModel::class.java)
            else -> ViewModelProvider(this, factory).get(RebateViewModel::class.java)
        }
    }

    private fun findPreviewImage(): KwaiImageView {
        return requireView().findViewById(R.id.image_gift_shop_charge_package_preview)
    }

    private fun findTipsImage(): ImageView {
        return requireView().findViewById(R.id.image_tips)
    }

    private fun findChargeText(): TextView {
        return requireView().findViewById(R.id.text_gift_shop_charge)
    }

    private val previewImage: KwaiImageView get() = previewImageLazy.value
    private val tipsImage: ImageView get() = tipsImageLazy.value
    private val chargeText: TextView get() = chargeTextLazy.value

    private val viewModel: RebateViewModel get() = viewModelLazy.value

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // Both observers are bound to viewLifecycleOwner, so updates stop once the dialog's view
        // is destroyed. Only the first element of the pair is used, as the poster response.
        viewModel.rechargeResult.observe(viewLifecycleOwner) {
            showPoster(it.first, it.second)
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            handleError(it)
        }
    }

    private fun initViews() {
        // The tips icon shows only when rebateType is 1. Its click opens the diamonds rule page
        // through the web view route with an empty title.
        tipsImage.isVisible = viewModel.rebateType == 1
        tipsImage.setOnClickListener {
            ServiceLocator.build("hisense://common/webview")
                .withString("web_view_url", WebUrls.DIAMONDS_RULE_URL)
                .withString("web_view_title", "")
                .start(requireContext())
        }
        // For rebateType 1 the button gets the alternate background and its text is cleared. Any
        // other value keeps the layout's defaults.
        if (viewModel.rebateType == 1) {
            chargeText.setBackgroundResource(R.drawable.ktv_bg_gift_shop_charge_package_button_1)
            chargeText.text = ""
        }
        chargeText.setOnClickListener {
            // Clicks that come within the throttle's short interval are dropped before reporting,
            // so a double tap reports and opens the shop at most once.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            EventReporter.reportFirstRechargePackageButton()
            openChargeShop()
        }
    }

    private fun handleError(throwable: Throwable) {
        ErrorManager.handleError(throwable)
    }

    private fun showPoster(chargePackageInfoResponse: ChargePackageInfoResponse, source: String) {
        previewImage.I(chargePackageInfoResponse.posterUrl)
    }

    private fun parseArguments(arguments: Bundle?) {
        arguments?.let {
            // With null arguments, readArguments is never called.
            viewModel.readArguments(it)
        }
    }

    private fun openChargeShop() {
        // The dialog is dismissed before the next screen is chosen. The context is read after this
        // call, and if it is not a FragmentActivity the cast yields null and nothing opens.
        dismissAllowingStateLoss()
        // For any other source, the click ends after the dismiss and no charge shop opens.
        if (viewModel.from == "room_gift_panel" ||
                viewModel.from == "item_gift_panel") {
            (context as? FragmentActivity)?.let {
                LiveGiftShopChargeFragment.showFromSource(it.supportFragmentManager, viewModel.from)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen bottom dialog style before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_gift_shop_charge_package, container, false)
        // Arguments are read here, before onViewCreated reads rebateType in initViews and before
        // onStart loads data.
        parseArguments(arguments)
        view.findViewById<View>(R.id.view_blank).setOnClickListener {
            dismissAllowingStateLoss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (dialog != null && window != null) {
            window.apply {
                // Full width, and a height of the screen's long side minus the status bar. For
                // example, 2400 − 80 gives 2320 px, which leaves the status bar area uncovered.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenLongSide() - ScreenUtils.getStatusBarHeight())
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.BOTTOM)
                val hookDim = arguments?.getBoolean(KEY_HOOK_DIM) ?: false
                if (hookDim) {
                    // Dim is switched off on show and restored shortly after
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    // Inside apply, this is the window. The dim flag is re-added 100 ms later
                    // through a post on the preview image's handler.
                    previewImage.postDelayed({ this.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) }, 100)
                }
            }
        }
        // Runs on every onStart, so returning to the dialog from the background requests the
        // rebate info again.
        viewModel.loadRebateInfo("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    companion object {
        const val TAG = "GiftShopChargePackageFragment"
        const val KEY_TYPE = "type"
        const val KEY_FROM = "from"
        const val KEY_HOOK_DIM = "hook_dim"

        @JvmStatic
        fun showFromSource(fragmentManager: FragmentManager, from: String, hookDim: Boolean = false) {
            // Always uses type 0.
            showWithType(fragmentManager, 0, from, hookDim)
        }

        @JvmStatic
        fun showWithType(fragmentManager: FragmentManager, type: Int, from: String, hookDim: Boolean = false) {
            // When the state is saved, no dialog is built or shown.
            if (fragmentManager.isStateSaved) {
                return
            }
            val bundle = Bundle().apply {
                putInt(KEY_TYPE, type)
                putString(KEY_FROM, from)
                putBoolean(KEY_HOOK_DIM, hookDim)
            }
            LiveGiftShopChargePackageFragment().apply {
                arguments = bundle
                // Shown under TAG, which callers can use to find the dialog in the fragment
                // manager.
                show(fragmentManager, TAG)
            }
        }
    }
}
