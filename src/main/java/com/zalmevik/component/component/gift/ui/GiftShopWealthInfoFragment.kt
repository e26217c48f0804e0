/*
 * Shows the user's wealth level inside a gift shop panel. When the view is created it asks a
 * fragment-scoped GiftWealthViewModel to load wealth info, and it observes the model's wealthInfo
 * and error streams against the view lifecycle. Each non-null GiftWealthInfo goes to
 * showWealthInfo, which updates the premium shop entrance through updateEntrance and then fills
 * the level icon, a gradient progress bar and a tip giving the diamonds still needed. Views are
 * looked up afresh on every access through requireView, so rendering must only happen while the
 * view exists. There are two throttled click handlers: one opens the gift panel, the other reports
 * the tap and hides the parent fragment.
 */
package com.zalmevik.component.component.gift.ui

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.gift.model.BigRShopEntranceInfo
import com.zalmevik.component.component.gift.model.GiftWealthInfo
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.gift3.GiftPanelCallback
import app.gift4.GiftWealthViewModel
import app.network3.ErrorManager
import service.ServiceLocator
import app.util6.ClickThrottle

@SuppressLint("CheckResult")
class GiftShopWealthInfoFragment : BaseFragment() {

    companion object {
        fun newInstance(): GiftShopWealthInfoFragment {
            // PatchProxy may supply the instance; any result other than the PatchProxyResult class
            // marker is returned as is, and the same check opens the other methods here.
            val result = PatchProxy.apply(null, this, Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as GiftShopWealthInfoFragment
            }
            return GiftShopWealthInfoFragment().apply {
                // An empty Bundle is attached so arguments is non-null from the start.
                arguments = Bundle()
            }
        }
    }

    /**
     * Each lookup calls requireView(), so every access must happen while the view exists,
     * otherwise it throws. Each access looks the view up in the current layout.
     */
    private val levelIconView get() = findLevelIconView()
    private val progressBar get() = findProgressBar()
    private val levelTipsText get() = findLevelTipsText()
    private val checkRightText get() = findCheckRightText()
    private val entryLayout get() = findEntryLayout()
    private val rewardLabelView get() = findRewardLabelView()

    /**
     * ViewModelProvider(this) scopes the model to this fragment, so loadData and refreshData drive
     * the same instance whose streams observeData watches.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(GiftWealthViewModel::class.java)
    }

    /**
     * Set after the first VIP_SHOP show report. It is kept on the fragment rather than the view,
     * so the report is sent at most once per fragment, even across refreshes or view recreation.
     */
    private var reported = false

    /**
     * Mirrors the entrance's maxFinishedLevel while a premium shop exists and is -1 otherwise; the
     * reward label shows only when it is 0 or more.
     */
    var maxFinishedLevel = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, GiftShopWealthInfoFragment::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return result as View?
        }
        return inflater.inflate(R.layout.gift_fragment_wealth_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, GiftShopWealthInfoFragment::class.java, "9")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view reloads its wealth info.
        loadData()
        observeData()
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        // Public reload making the same request as loadData; results only reach the screen through
        // the observers, so it has a visible effect only while the view is alive.
        if (PatchProxy.applyVoid(null, this, GiftShopWealthInfoFragment::class.java, "11")) {
            return
        }
        viewModel.loadWealthInfo()
    }

    private fun loadData() {
        if (PatchProxy.applyVoid(null, this, GiftShopWealthInfoFragment::class.java, "10")) {
            return
        }
        viewModel.loadWealthInfo()
    }

    private fun observeData() {
        if (PatchProxy.applyVoid(null, this, GiftShopWealthInfoFragment::class.java, "13")) {
            return
        }

        // Bound to viewLifecycleOwner, so callbacks stop once the view is destroyed, which keeps
        // the requireView-based getters in showWealthInfo from throwing; null info is skipped.
        viewModel.wealthInfo.observe(viewLifecycleOwner, Observer { info: GiftWealthInfo? ->
            info?.let { showWealthInfo(it) }
        })
        // ErrorObserver is a plain function object wrapped into an Observer.
        viewModel.error.observe(viewLifecycleOwner, Observer(ErrorObserver()))
    }

    /**
     * 展示用户财富信息
     */
    private fun showWealthInfo(info: GiftWealthInfo) {
        if (PatchProxy.applyVoidOneRefs(info, this, GiftShopWealthInfoFragment::class.java, "14")) {
            return
        }
        // The entrance is handled first, so the tip's trailing arrow is set before the tip text
        // below is filled.
        info.bigRShopEntranceInfo.also { updateEntrance(it) }

        levelIconView.bindUrl(info.currentLevelIcon)
        // Builds two layers: a transparent rounded track and a start-to-end gradient wrapped in a
        // ScaleDrawable. With Gravity.START, width scale 1 and height scale -1 (height unscaled),
        // the bar's level trims the fill from the end. For example, progress 400 of max 1000 gives
        // level 4000 of 10000, which shows the left 40% of the gradient.
        try {
            // If either colour string cannot be parsed, toColorInt throws; the exception is
            // swallowed and the bar keeps its previous drawable.
            val progressDrawable = LayerDrawable(
                arrayOf(
                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
                    ).apply {
                        this.cornerRadius = ScreenUtils.dpToPx(2.0f).toFloat()
                    },
                    ScaleDrawable(
                        GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(
                                info.currentLevelColorStart.toColorInt(),
                                info.currentLevelColorEnd.toColorInt()
                            )
                        ).apply {
                            this.cornerRadius = ScreenUtils.dpToPx(2.0f).toFloat()
                        },
                        Gravity.START, 1f, -1f
                    )
                )
            )
            // These ids tell ProgressBar which layer is the track and which layer to scale by
            // progress.
            progressDrawable.setId(0, android.R.id.background)
            progressDrawable.setId(1, android.R.id.progress)
            progressBar.progressDrawable = progressDrawable
        } catch (e: Exception) {
        }

        // At the highest level the tip is hidden and the bar is forced full at 100 of 100.
        if (info.alreadyHighestLevel) {//已经达到最高等级
            levelTipsText.visibility = View.GONE
            progressBar.max = 100
            progressBar.progress = 100
        } else {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append("再消费 ")
            // Requirement minus progress, e.g. requirement 1000 and progress 400 give "600钻石" in
            // white, so the tip reads "再消费 600钻石 即可升级".
            val requireText = SpannableStringBuilder((info.nextLevelRequirement - info.nextLevelProgress).toString() + "钻石")
            requireText.setSpan(
                ForegroundColorSpan(Color.WHITE), 0,
                requireText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(requireText)
            spannableStringBuilder.append(" 即可升级")
            levelTipsText.text = spannableStringBuilder
            levelTipsText.visibility = View.VISIBLE
            // A requirement of 0 or less leaves the bar's max and progress as they were.
            if (info.nextLevelRequirement > 0) {
                progressBar.max = info.nextLevelRequirement
                progressBar.progress = info.nextLevelProgress
            }
        }

        (checkRightText.parent as? ViewGroup)?.setOnClickListener(::onProgressClick)
    }

    /**
     * Set by showWealthInfo on the parent of checkRightText, replacing any earlier listener on
     * each render. Taps inside ClickThrottle's short interval are dropped; otherwise the gift
     * panel opens for the current activity with "exclusive_gift_panel".
     */
    private fun onProgressClick(view: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, view, null, GiftShopWealthInfoFragment::class.java, "22")) {
            return
        }
        if (ClickThrottle.isShortInterval()) {
            // onMethodExit is called on each return path after the listener-style entry check.
            PatchProxy.onMethodExit(GiftShopWealthInfoFragment::class.java, "22")
            return
        }
        ServiceLocator.getService(GiftPanelCallback::class.java).showGiftPanel(requireActivity(), "exclusive_gift_panel")
        PatchProxy.onMethodExit(GiftShopWealthInfoFragment::class.java, "22")
    }

    /**
     * Null info or hasBigRShop false hides the entry and reward label, shows checkRightText,
     * clears the tip's end drawable and resets maxFinishedLevel to -1. True shows the entry, hides
     * checkRightText and adds a grey right arrow 2dp from the tip text.
     */
    private fun updateEntrance(info: BigRShopEntranceInfo?) {
        if (PatchProxy.applyVoidOneRefs(info, this, GiftShopWealthInfoFragment::class.java, "12")) {
            return
        }
        entryLayout.isVisible = info?.hasBigRShop ?: false
        checkRightText.isGone = info?.hasBigRShop ?: false
        if (info?.hasBigRShop == true) {
            maxFinishedLevel = info.maxFinishedLevel
            // A maxFinishedLevel of -1 means no level finished yet, so the reward label stays
            // hidden.
            rewardLabelView.isVisible = info.maxFinishedLevel >= 0
            levelTipsText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_arrow_right_grey,
                0
            )
            levelTipsText.compoundDrawablePadding = ScreenUtils.dpToPx(2.0f)
            if (!reported) {
                KanasReporter.reportElementShow("VIP_SHOP")
                reported = true
            }
        } else {
            maxFinishedLevel = -1
            rewardLabelView.isVisible = false
            levelTipsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        // The listener is set in both branches; when the entry is hidden (GONE) it receives no
        // taps.
        entryLayout.setOnClickListener(::onEntryClick)
    }

    /**
     * Throttled like onProgressClick. It reports the VIP_SHOP operation and asks GiftPanelCallback
     * to hide parentFragment, which is null when this fragment has no parent.
     */
    private fun onEntryClick(view: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, view, null, GiftShopWealthInfoFragment::class.java, "21")) {
            return
        }
        if (ClickThrottle.isShortInterval()) {
            PatchProxy.onMethodExit(GiftShopWealthInfoFragment::class.java, "21")
            return
        }
        KanasReporter.reportOperationTask("VIP_SHOP")

        ServiceLocator.getService(GiftPanelCallback::class.java).hideFragment(parentFragment)
        PatchProxy.onMethodExit(GiftShopWealthInfoFragment::class.java, "21")
    }

    /**
     * Nested rather than inner, so it holds no reference to the fragment; null errors are ignored
     * and all others go to ErrorManager.
     */
    private class ErrorObserver : (Throwable?) -> Unit {
        override fun invoke(error: Throwable?) {
            if (PatchProxy.applyVoidOneRefs(error, this, ErrorObserver::class.java, "1")) {
                return
            }
            error?.let {
                ErrorManager.handleError(it)
            }
        }
    }

    /**
     * Each find helper throws IllegalStateException outside the view's lifetime. If an id is
     * missing, findViewById returns null, and assigning that to the non-null local type throws as
     * well.
     */
    private fun findLevelIconView(): KwaiImageView {
        val result = PatchProxy.applyOneRefsWithListener(this, null, GiftShopWealthInfoFragment::class.java, "15")
        if (result != PatchProxyResult::class.java) {
            return result as KwaiImageView
        }
        val view: KwaiImageView = this@GiftShopWealthInfoFragment.requireView().findViewById(R.id.image_wealth_level_info)
        PatchProxy.onMethodExit(GiftShopWealthInfoFragment::class.java, "15")
        return view
    }

    private fun findProgressBar(): ProgressBar {
        val result = PatchProxy.applyOneRefsWithListener(this, null, GiftShopWealthInfoFragment::class.java, "16")
        if (result != PatchProxyResult::class.java) {
            return result as ProgressBar
        }
        val view: ProgressBar = this@GiftShopWealthInfoFragment.requireView().findViewById(R.id.progress_level)
        PatchProxy.onMethodExit(GiftShopWealthInfoFragment::class.java, "16")
        return view
    }

    private fun findLevelTipsText(): TextView {
        val result = PatchProxy.applyOneRefsWithListener(this, null, GiftShopWealthInfoFragment::class.java, "17")
        if (result != PatchProxyResult::class.java) {
            return result as TextView
        }
        val view: TextView = this@GiftShopWealthInfoFragment.requireView().findViewById(R.id.text_level_info_tips)
        PatchProxy.onMethodExit(GiftShopWealthInfoFragment::class.java, "17")
        return view
    }

    private fun findCheckRightText(): TextView {
        val result = PatchProxy.applyOneRefsWithListener(this, null, GiftShopWealthInfoFragment::class.java, "18")
        if (result != PatchProxyResult::class.java) {
            return result as TextView
        }
        val view: TextView = this@GiftShopWealthInfoFragment.requireView().findViewById(R.id.text_check_right)
        PatchProxy.onMethodExit(GiftShopWealthInfoFragment::class.java, "18")
        return view
    }

    private fun findEntryLayout(): ConstraintLayout {
        val result = PatchProxy.applyOneRefsWithListener(this, null, GiftShopWealthInfoFragment::class.java, "19")
        if (result != PatchProxyResult::class.java) {
            return result as ConstraintLayout
        }
        val layout: ConstraintLayout = this@GiftShopWealthInfoFragment.requireView().findViewById(R.id.layout_premium_shop_entry)
        PatchProxy.onMethodExit(GiftShopWealthInfoFragment::class.java, "19")
        return layout
    }

    /**
     * Typed as a plain View because only its visibility is changed.
     */
    private fun findRewardLabelView(): View {
        val result = PatchProxy.applyOneRefsWithListener(this, null, GiftShopWealthInfoFragment::class.java, "20")
        if (result != PatchProxyResult::class.java) {
            return result as View
        }
        val view: View = this@GiftShopWealthInfoFragment.requireView().findViewById(R.id.image_premium_shop_reward_label)
        PatchProxy.onMethodExit(GiftShopWealthInfoFragment::class.java, "20")
        return view
    }
}
