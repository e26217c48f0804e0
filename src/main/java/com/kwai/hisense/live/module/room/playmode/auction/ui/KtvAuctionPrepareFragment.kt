/*
 * A bottom-sheet dialog where the user picks an auction type before moving on. The choices are
 * four preset companion types, each with a duration in days, or a custom keyword. The selection
 * lives in AuctionRelationViewModel. loadArguments primes the view model, the LiveData observers
 * repaint the selection highlights from mainTab and subTab, and applyConfig decides which preset
 * types appear and which one starts selected. submitCreatePackage checks the state, closes this
 * dialog, and opens either the gift-shop dialog (custom type) or the keepsake dialog (preset
 * types).
 */
package com.kwai.hisense.live.module.room.playmode.auction.ui

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionApplyConfigResponse
import com.kwai.sun.hisense.R
import app.ui.constants.WebUrls
import display.ScreenUtils
import app.liveroom.ext.LiveRoomOwnerHelper
import app.network3.ErrorManager
import service.ServiceLocator
import app.auction.keepsake.AuctionRelationViewModel

@SuppressLint("CheckResult")
class KtvAuctionPrepareFragment : BaseDialogFragment() {

    /**
     * Each view lookup calls requireView, so its first access must come after onCreateView has
     * returned the layout. Touching one earlier throws IllegalStateException.
     */
    private val rulesTips by lazy { findRulesTips() }
    private val typeBestie by lazy { findTypeBestie() }
    private val typeBrother by lazy { findTypeBrother() }
    private val typeFamily by lazy { findTypeFamily() }
    private val typeCouple by lazy { findTypeCouple() }
    private val typeOther by lazy { findTypeOther() }
    private val passcodeTips by lazy { findPasscodeTips() }
    private val timeContainer by lazy { findTimeContainer() }
    private val time1d by lazy { findTime1d() }
    private val time3d by lazy { findTime3d() }
    private val time7d by lazy { findTime7d() }
    private val time15d by lazy { findTime15d() }
    private val time30d by lazy { findTime30d() }
    private val createPackageText by lazy { findCreatePackageText() }
    private val createProgress by lazy { findCreateProgress() }

    // Uses the room player's view model if present, else one scoped to the live-room owner or the activity.
    private val viewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(AuctionRelationViewModel::class.java)
            ?: ViewModelProvider((LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()).also { LiveRoomOwnerHelper.reportOwnerFallback(this, it) }).get(AuctionRelationViewModel::class.java)
    }

    override val layoutHeight: Int get() {
        // A fixed 448 dp sheet height in pixels, for example 1344 px on a density-3 screen.
        return ScreenUtils.dpToPx(448f)
    }

    /**
     * Bundle contents reach the view model only when a bundle exists. The config load and the two
     * reset calls run either way, so each new view starts from a freshly reset selection.
     */
    fun loadArguments(bundle: Bundle?) {
        bundle?.let {
            viewModel.initArguments(it)
        }
        viewModel.loadApplyConfig()
        viewModel.resetTabs()
        viewModel.clearType()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog uses the full-screen bottom style rather than the default dialog frame.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_room_auction_prepare, container, false)
        // The config load starts before observers attach in onViewCreated. LiveData hands its
        // latest value to a new observer, so a config that arrives early still reaches
        // updateCompanionTypes.
        loadArguments(arguments)
        view.findViewById<View>(R.id.view_blank).setOnClickListener {
            // isShown is true only when the progress bar and all its ancestors are visible. While
            // creation shows progress, a tap outside the sheet does not close it.
            if (createProgress.isShown) return@setOnClickListener
            dismiss()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeViewModel()
    }

    @SuppressLint("SetTextI18n")
    private fun bindClickListeners() {
        rulesTips.setOnClickListener {
            // A tap is ignored when the throttle reports it came too soon after the previous one.
            // The rule page then opens through the router in a web view with an empty title.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            ServiceLocator.route("hisense://common/webview")
                .withParam("web_view_url", WebUrls.RED_PACKET_RULE_URL)
                .withParam("web_view_title", "")
                .start(context)
        }

        typeBestie.clickWithTrigger {
            // Preset indices 0 to 3 match both the numbers in hasRemainCompanionTypes and the
            // cases in updateTypeBackground. Choosing a preset clears and hides the custom keyword
            // line and shows the duration row again.
            viewModel.setMainTab(0)
            passcodeTips.visibility = View.GONE
            passcodeTips.text = ""
            timeContainer.visibility = View.VISIBLE
        }

        typeBrother.clickWithTrigger {
            viewModel.setMainTab(1)
            passcodeTips.visibility = View.GONE
            passcodeTips.text = ""
            timeContainer.visibility = View.VISIBLE
        }

        typeFamily.clickWithTrigger {
            viewModel.setMainTab(2)
            passcodeTips.visibility = View.GONE
            passcodeTips.text = ""
            timeContainer.visibility = View.VISIBLE
        }

        typeCouple.clickWithTrigger {
            viewModel.setMainTab(3)
            passcodeTips.visibility = View.GONE
            passcodeTips.text = ""
            timeContainer.visibility = View.VISIBLE
        }

        typeOther.clickWithTrigger {
            // The edit dialog opens prefilled with the previous keyword. An empty result is
            // ignored, so the earlier selection stays.
            KtvAuctionEditTypeFragment.show(
                childFragmentManager,
                viewModel.searchKeyword
            ) {
                if (it.isNotEmpty()) {
                    // A non-empty keyword selects tab 4, becomes the button label, and appears
                    // after the "内容：" prefix. The duration row is hidden because no duration is
                    // picked for this type.
                    viewModel.setMainTab(4)
                    viewModel.searchKeyword = it
                    typeOther.text = it
                    passcodeTips.visibility = View.VISIBLE
                    passcodeTips.text = "内容：$it"
                    timeContainer.visibility = View.GONE
                }
            }
        }

        time1d.clickWithTrigger {
            // The sub-tab value is the number of days itself, which updateDurationBackground
            // matches directly (1, 3, 7, 15, 30).
            viewModel.setSubTab(1)
        }
        time3d.clickWithTrigger {
            viewModel.setSubTab(3)
        }
        time7d.clickWithTrigger {
            viewModel.setSubTab(7)
        }
        time15d.clickWithTrigger {
            viewModel.setSubTab(15)
        }
        time30d.clickWithTrigger {
            viewModel.setSubTab(30)
        }

        createPackageText.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            // Any exception from the submit path is caught and printed, so a failure there does
            // not crash the click handler.
            try {
                submitCreatePackage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        createProgress.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            // While creation is running, taps on the progress bar only show a toast saying
            // creation is in progress.
            ToastUtil.showToast("正在创建中～")
        }
    }

    private fun observeViewModel() {
        // Null values are skipped in all four observers.
        viewModel.applyConfig.observe(viewLifecycleOwner) {
            it?.let {
                updateCompanionTypes(it)
            }
        }
        viewModel.errors.observe(viewLifecycleOwner) {
            it?.let {
                // Any non-null error goes to ErrorManager and closes the dialog. The state-loss
                // variant lets the dismiss go through even after the host has saved its state.
                ErrorManager.handleError(it)
                dismissAllowingStateLoss()
            }
        }
        viewModel.mainTab.observe(viewLifecycleOwner) {
            it?.let {
                updateTypeBackground(it)
            }
        }
        viewModel.subTab.observe(viewLifecycleOwner) {
            it?.let {
                updateDurationBackground(it)
            }
        }
    }

    /**
     * A preset button shows only if its index is in hasRemainCompanionTypes. The first visible
     * button, in order 0, 1, 2, 3, becomes selected. Example: [2, 3] hides bestie and brother and
     * calls setMainTab(2). The custom-type button is not touched here.
     */
    private fun updateCompanionTypes(config: AuctionApplyConfigResponse) {
        typeBestie.visibility = if (config.hasRemainCompanionTypes.contains(0)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        typeBrother.visibility = if (config.hasRemainCompanionTypes.contains(1)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        typeFamily.visibility = if (config.hasRemainCompanionTypes.contains(2)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        typeCouple.visibility = if (config.hasRemainCompanionTypes.contains(3)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (typeBestie.visibility == View.VISIBLE) {
            viewModel.setMainTab(0)
        } else if (typeBrother.visibility == View.VISIBLE) {
            viewModel.setMainTab(1)
        } else if (typeFamily.visibility == View.VISIBLE) {
            viewModel.setMainTab(2)
        } else if (typeCouple.visibility == View.VISIBLE) {
            viewModel.setMainTab(3)
        } else {
            // An empty list selects -1, meaning nothing is chosen, and hides the duration row.
            // Submitting then shows the "请选择拍卖类型" toast.
            viewModel.setMainTab(-1)
            timeContainer.visibility = View.GONE
        }
    }

    private fun updateDurationBackground(duration: Int) {
        // Every duration button is first reset to the plain background, then only the matching one
        // is highlighted. Any value other than the five listed leaves all five plain.
        time1d.setBackgroundResource(R.drawable.ktv_bg_white10_corner_8)
        time3d.setBackgroundResource(R.drawable.ktv_bg_white10_corner_8)
        time7d.setBackgroundResource(R.drawable.ktv_bg_white10_corner_8)
        time15d.setBackgroundResource(R.drawable.ktv_bg_white10_corner_8)
        time30d.setBackgroundResource(R.drawable.ktv_bg_white10_corner_8)
        when (duration) {
            1 -> {
                time1d.setBackgroundResource(R.drawable.ktv_bg_8965ff_corner_8dp)
            }

            3 -> {
                time3d.setBackgroundResource(R.drawable.ktv_bg_8965ff_corner_8dp)
            }

            7 -> {
                time7d.setBackgroundResource(R.drawable.ktv_bg_8965ff_corner_8dp)
            }

            15 -> {
                time15d.setBackgroundResource(R.drawable.ktv_bg_8965ff_corner_8dp)
            }

            30 -> {
                time30d.setBackgroundResource(R.drawable.ktv_bg_8965ff_corner_8dp)
            }
        }
    }

    private fun updateTypeBackground(type: Int) {
        // All five type buttons are reset first. Values 0 to 3 highlight a preset and 4 highlights
        // the custom button. Any other value, such as -1, leaves none highlighted.
        typeBestie.setBackgroundResource(R.drawable.ktv_bg_white10_corner_8)
        typeBrother.setBackgroundResource(R.drawable.ktv_bg_white10_corner_8)
        typeFamily.setBackgroundResource(R.drawable.ktv_bg_white10_corner_8)
        typeCouple.setBackgroundResource(R.drawable.ktv_bg_white10_corner_8)
        typeOther.setBackgroundResource(R.drawable.ktv_bg_white10_corner_8)
        when (type) {
            in 0..3 -> {
                when (type) {
                    0 -> {
                        typeBestie.setBackgroundResource(R.drawable.ktv_bg_8965ff_corner_8dp)
                    }

                    1 -> {
                        typeBrother.setBackgroundResource(R.drawable.ktv_bg_8965ff_corner_8dp)
                    }

                    2 -> {
                        typeFamily.setBackgroundResource(R.drawable.ktv_bg_8965ff_corner_8dp)
                    }

                    3 -> {
                        typeCouple.setBackgroundResource(R.drawable.ktv_bg_8965ff_corner_8dp)
                    }
                }
            }

            4 -> {
                typeOther.setBackgroundResource(R.drawable.ktv_bg_8965ff_corner_8dp)
            }
        }
    }

    fun submitCreatePackage() {
        // The config is checked before the type, so a failed config load shows its own toast even
        // when no type is selected.
        if (viewModel.applyConfig.value == null) {
            ToastUtil.showToast("配置未获取成功")
            return
        }
        // Once a type is selected the dialog is closed on every path. A missing config or no
        // selected type leaves it open.
        if (viewModel.mainTab.value == -1) {
            ToastUtil.showToast("请选择拍卖类型")
            return
        }
        dismissAllowingStateLoss()
        // Tab 4 opens the gift shop with true and null. Every other selected tab opens the
        // keepsake dialog. Both use the activity's fragment manager, because this dialog has just
        // been dismissed and its own child manager goes with it. If the activity is gone, nothing
        // opens.
        if (viewModel.mainTab.value == 4) {
            activity?.supportFragmentManager?.let {
                KtvAuctionGiftShopFragment.show(it, true, null)
            }
            return
        }
        activity?.supportFragmentManager?.let {
            KtvAuctionPrepareKeepsakeFragment.show(it)
        }
    }

    private fun findRulesTips(): TextView {
        return requireView().findViewById(R.id.text_rules_tips)
    }

    private fun findTypeBestie(): TextView {
        return requireView().findViewById(R.id.text_type_bestie)
    }

    private fun findTypeBrother(): TextView {
        return requireView().findViewById(R.id.text_type_brother)
    }

    private fun findTypeFamily(): TextView {
        return requireView().findViewById(R.id.text_type_family)
    }

    private fun findTypeCouple(): TextView {
        return requireView().findViewById(R.id.text_type_couple)
    }

    private fun findTypeOther(): TextView {
        return requireView().findViewById(R.id.text_type_other)
    }

    private fun findPasscodeTips(): TextView {
        return requireView().findViewById(R.id.text_limit_passcode_tips)
    }

    private fun findTimeContainer(): LinearLayout {
        return requireView().findViewById(R.id.linear_time_container)
    }

    private fun findTime1d(): TextView {
        return requireView().findViewById(R.id.text_time_1d)
    }

    private fun findTime3d(): TextView {
        return requireView().findViewById(R.id.text_time_3d)
    }

    private fun findTime7d(): TextView {
        return requireView().findViewById(R.id.text_time_7d)
    }

    private fun findTime15d(): TextView {
        return requireView().findViewById(R.id.text_time_15d)
    }

    private fun findTime30d(): TextView {
        return requireView().findViewById(R.id.text_time_30d)
    }

    private fun findCreatePackageText(): TextView {
        return requireView().findViewById(R.id.text_create_package)
    }

    /**
     * Returns the progress bar whose visibility guards the outside-tap dismiss.
     */
    private fun findCreateProgress(): ProgressBar {
        return requireView().findViewById(R.id.progress_create_package)
    }

    companion object {
        @JvmStatic
        fun showDialog(manager: FragmentManager) {
            // A dialog cannot be committed after the manager has saved its state; a show at that
            // point would throw. The method returns early instead, without reporting the show
            // event.
            if (manager.isStateSaved) return
            KanasReporter.reportElementShow("AUCTION_SETTING_POPUP")
            // An empty but non-null bundle is passed, so loadArguments always hands it to
            // initArguments.
            val args = Bundle()
            val fragment: BaseDialogFragment = KtvAuctionPrepareFragment().apply {
                arguments = args
            }
            fragment.show(manager, TAG)
        }

        /**
         * TAG is the tag this dialog is added under in the fragment manager.
         */
        const val TAG = "KtvAuctionPrepareFragment"
    }
}
