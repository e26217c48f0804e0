/*
 * Shows a bottom dialog where the user picks up to three wish gifts, sets how many of each they
 * want, and opens, updates or closes the wishlist. On view creation it observes
 * WishlistSettingViewModel and asks it to load the settings; each loaded response fills the three
 * WishlistGiftItemView slots, the auto-open toggle and the close/update buttons, then wires the
 * slot and button listeners. Count edits, gift-shop picks and deletions all end in refreshTotal,
 * which sums count times price over the slots and updates the diamond total and hint. Saving goes
 * through the view model, whose tips result is reported, toasted and dismisses the dialog; load
 * errors also dismiss it.
 */
package com.kwai.hisense.live.module.room.gift.wishlist.ui

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import app.live.VerticalImageSpan
import app.network3.ErrorManager
import app.util6.ClickThrottle
import com.zalmevik.component.component.gift.ui.EditGiftCountFragment
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.wishlist.model.WishlistSettingGiftResponse
import com.kwai.hisense.live.module.room.gift.wishlist.model.WishlistSkuInfo
import com.kwai.sun.hisense.R
import display.ScreenUtils
import wishlist.WishlistSettingViewModel

/**
 * @PackageName: com.kwai.hisense.live.module.room.gift.wishlist.ui
 * Description: 设置心愿工具面板弹窗
 */

@SuppressLint("CheckResult")
class WishlistSetupToolFragment : BaseDialogFragment() {

    /**
     * Each view is looked up on first use through requireView(), so none of these lazy views may
     * be touched before onCreateView has returned the inflated layout.
     */
    private val tipsView: TextView by lazy { findTipsView() }

    private val diamondView: TextView by lazy { findDiamondView() }

    private val refreshView: TextView by lazy { findRefreshView() }

    private val firstGiftView: WishlistGiftItemView by lazy { findFirstGiftStub() }

    private val secondGiftView: WishlistGiftItemView by lazy { findSecondGiftStub() }

    private val thirdGiftView: WishlistGiftItemView by lazy { findThirdGiftStub() }

    private val autoOpenToggle: ToggleButton by lazy { findAutoOpenToggle() }

    private val closeView: TextView by lazy { findCloseView() }

    private val updateView: TextView by lazy { findUpdateView() }
    /**
     * Built by WishlistViewModelInitializer on first access, with a null factory, so the fallback
     * path uses the default ViewModelProvider.
     */
    private val viewModel: WishlistSettingViewModel by lazy(WishlistViewModelInitializer(null, this))
    /**
     * These three strings are both the toast texts passed to saveSettings and the keys the
     * tipsResult observer maps back to event names, so changing one text changes which event gets
     * reported.
     */
    private val openedToast: String = "已开启礼物心愿"
    private val modifiedToast: String = "已修改礼物心愿"
    private val closedToast: String = "已关闭礼物心愿"

    /**
     * Marker inside the total text that refreshTotal covers with diamondSpan, so the icon appears
     * where this text would be.
     */
    private val diamondPlaceholder = "[:IMV_DM]"

    private fun findTipsView(): TextView {
        return requireView().findViewById(R.id.text_wishlist_gift_tips)
    }

    private fun findDiamondView(): TextView {
        return requireView().findViewById(R.id.text_wishlist_gift_diamond)
    }

    private fun findRefreshView(): TextView {
        return requireView().findViewById(R.id.text_wishlist_gift_refresh)
    }

    private fun findFirstGiftStub(): WishlistGiftItemView {
        return requireView().findViewById(R.id.layout_gift_stub_1)
    }

    private fun findSecondGiftStub(): WishlistGiftItemView {
        return requireView().findViewById(R.id.layout_gift_stub_2)
    }

    private fun findThirdGiftStub(): WishlistGiftItemView {
        return requireView().findViewById(R.id.layout_gift_stub_3)
    }

    private fun findAutoOpenToggle(): ToggleButton {
        return requireView().findViewById(R.id.toggle_auto_open_wishlist)
    }

    private fun findCloseView(): TextView {
        return requireView().findViewById(R.id.text_close_wishlist)
    }

    private fun findUpdateView(): TextView {
        return requireView().findViewById(R.id.text_update_wishlist)
    }

    /**
     * Decoded once, on first use, from a drawable resource; needs an attached context.
     */
    private val diamondSpan: VerticalImageSpan by lazy {
        VerticalImageSpan(requireContext(), BitmapFactory.decodeResource(requireContext().resources,
            R.drawable.ktv_icon_gift_shop_diamond_tips_middle_span12), 0)
    }

    /**
     * Sums expectCnt * realPrice over the filled slots, e.g. 2 gifts at 100 plus 5 at 20 gives
     * 300, shown as the count followed by the diamond icon.
     */
    private fun refreshTotal() {

        var total = 0
        firstGiftView.giftInfo?.also {
            total += it.expectCnt * it.realPrice
        }
        secondGiftView.giftInfo?.also {
            total += it.expectCnt * it.realPrice
        }
        thirdGiftView.giftInfo?.also {
            total += it.expectCnt * it.realPrice
        }

        val text = "共" + total + " " + diamondPlaceholder
        val startText = text.indexOf(diamondPlaceholder)
        // The placeholder always follows the count, so its index is positive and the span is
        // always set here.
        if (startText > 0) {
            SpannableStringBuilder(text).apply {
                setSpan(diamondSpan, startText, startText + diamondPlaceholder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                diamondView.text = this
            }
        }
        // INVISIBLE rather than GONE keeps the total's space in the layout while no gift is
        // chosen.
        diamondView.visibility = if (total == 0) View.INVISIBLE else View.VISIBLE

        val alertDiamonds = viewModel.settingResponse.value?.alertDiamonds ?: 0L
        // The hint shows when the total reaches alertDiamonds and exceeds 10: with alertDiamonds
        // 200 and total 300 it shows; with no response alertDiamonds is 0, so any total above 10
        // shows it; a negative value never does.
        val inRange = (alertDiamonds in 0..total) && (total > 10)

        // The show event is reported only when the hint goes from hidden to shown, not on every
        // recount.
        if (tipsView.visibility == View.GONE && inRange) {
            KanasReporter.reportElementShow("GIFT_WISH_LIST_HINT")
        }

        tipsView.visibility = if (inRange) View.VISIBLE else View.GONE
    }

    /**
     * Resizes one compound drawable (relative order: start, top, end, bottom) to a fixed width and
     * height.
     */
    private fun setCompoundDrawableSize(
        textView: TextView,
        index: Int,
        width: Int,
        height: Int,
    ) {
        for ((i, drawable) in textView.compoundDrawablesRelative.withIndex()) {
            if (i == index && drawable != null) {
                drawable.setBounds(0, 0, width, height)
            }
        }
        // Re-setting the drawables makes the TextView apply the new bounds;
        // setCompoundDrawablesRelative keeps each drawable's current bounds rather than its
        // intrinsic size.
        textView.apply {
            setCompoundDrawablesRelative(
                compoundDrawablesRelative[0],
                compoundDrawablesRelative[1],
                compoundDrawablesRelative[2],
                compoundDrawablesRelative[3]
            )
        }
    }

    /**
     * Does nothing for an empty slot; otherwise the slot's gift object is changed in place,
     * rebound and the total recomputed.
     */
    private fun showEditCountDialog(view: WishlistGiftItemView) {
        val gift = view.giftInfo ?: return

        EditGiftCountFragment.show(childFragmentManager, 0) { count ->
            // 0 is the editor's answer for a dismissal without a count: nothing was entered.
            val text = if (count > 0) count.toString() else ""
            if (text.isNotEmpty()) {
                gift.expectCnt = text.toIntOrNull() ?: 1
                view.bindGift(gift)
                refreshTotal()
            }
        }
    }

    /**
     * Converts a gift-shop pick into the slot's model, defaulting to a wanted count of 1 and a
     * received count of 0 when the SKU carries no wishlist info.
     */
    private fun toWishlistGift(sku: NewGiftMarketInfoResponse.SkuInfo):
        WishlistSettingGiftResponse.WishlistSettingGift {
        return WishlistSettingGiftResponse.WishlistSettingGift().apply {
            icon = sku.icon
            name = sku.name
            expectCnt = sku.wishlistExtInfo?.expectCnt ?: 1
            receivedCnt = sku.wishlistExtInfo?.receivedCnt ?: 0
            realPrice = sku.price
            skuId = sku.skuId
        }
    }

    private fun applyResponse(response: WishlistSettingGiftResponse) {
        // Only indexes present in the list are bound; gifts past the third are ignored.
        if (response.gifts.size > 2) {
            thirdGiftView.bindGift(response.gifts[2])
        }
        if (response.gifts.size > 1) {
            secondGiftView.bindGift(response.gifts[1])
        }
        if (response.gifts.size > 0) {
            firstGiftView.bindGift(response.gifts[0])
        }
        if (response.repeat) {
            autoOpenToggle.setToggleOn()
        } else {
            autoOpenToggle.setToggleOff()
        }
        // Status 1 is what onCloseClick saves, so in that state only the update button is shown;
        // otherwise both show and the update button is relabelled.
        if (response.status == 1) {
            closeView.visibility = View.GONE
            updateView.visibility = View.VISIBLE
        } else {
            closeView.visibility = View.VISIBLE
            updateView.visibility = View.VISIBLE
            updateView.text = "确认修改"
        }

        refreshTotal()
    }

    /**
     * 434 dp converted to pixels for the dialog height.
     */
    override val layoutHeight: Int
        get() {
        return ScreenUtils.dpToPx(434f)
    }

    /**
     * Runs after every loaded response; each assignment and setOnClickListener replaces the
     * previous handler, so repeated calls do not stack listeners.
     */
    private fun setupListeners() {
        firstGiftView.opListener = object : WishlistGiftItemView.OpListener {

            override fun edit(skuId: String) {
                showEditCountDialog(firstGiftView)
            }

            override fun add() {
                openGiftShop(firstGiftView)
            }

            // Delete only recomputes the total from what the slots hold afterwards.
            override fun delete() {
                refreshTotal()
            }
        }
        secondGiftView.opListener = object : WishlistGiftItemView.OpListener {

            override fun edit(skuId: String) {
                showEditCountDialog(secondGiftView)
            }

            override fun add() {
                openGiftShop(secondGiftView)
            }

            override fun delete() {
                refreshTotal()
            }
        }
        thirdGiftView.opListener = object : WishlistGiftItemView.OpListener {

            override fun edit(skuId: String) {
                showEditCountDialog(thirdGiftView)
            }

            override fun add() {
                openGiftShop(thirdGiftView)
            }

            override fun delete() {
                refreshTotal()
            }

        }
        // Index 2 is the end drawable, shrunk to 8 dp square.
        setCompoundDrawableSize(tipsView, 2, ScreenUtils.dpToPx(8f), ScreenUtils.dpToPx(8f))
        tipsView.run {
            setOnClickListener {
                // ClickThrottle drops taps that come too soon after the previous one, so a double
                // tap cannot send two saves or loads.
                if (ClickThrottle.isShortInterval()) return@setOnClickListener
                onTipsClick()
            }
        }
        refreshView.run {
            setOnClickListener {
                if (ClickThrottle.isShortInterval()) return@setOnClickListener
                onRefreshClick()
            }
        }
        closeView.run {
            setOnClickListener {
                if (ClickThrottle.isShortInterval()) return@setOnClickListener
                onCloseClick()
            }
        }
        updateView.run {
            setOnClickListener {
                if (ClickThrottle.isShortInterval()) return@setOnClickListener
                onUpdateClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen bottom dialog style before the dialog is created.
        setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_wishlist_setup_tool, container, false)
        onArgumentsReceived(arguments)
        // Tapping the blank area outside the panel dismisses the dialog.
        view.findViewById<View>(R.id.view_blank).setOnClickListener {
            dismiss()
        }
        return view
    }

    fun onArgumentsReceived(arguments: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Raised here and cleared in onDestroyView, so the flag follows the view's lifetime.
        IxreNixManager.getInstance().setGiftPanelShowing(true)

        setupAutoOpenToggle()
        observeViewModel()
        // Observers are attached first, so the response to this load is applied; the refresh
        // button calls the same loader with 1.
        viewModel.loadSettings(0)
    }

    override fun onDestroyView() {
        IxreNixManager.getInstance().setGiftPanelShowing(false)
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel.settingResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                applyResponse(it)
                setupListeners()
            }
        }
        // A load failure leaves nothing to edit, so the error is handled and the dialog closes.
        viewModel.loadError.observe(viewLifecycleOwner) {
            if (it != null) {
                ErrorManager.handleError(it)
                dismiss()
            }
        }
        viewModel.tipsResult.observe(viewLifecycleOwner) {
            if (it != null) {
                // The tips text from a save is mapped to an event name; any other text reports an
                // empty name.
                KanasReporter.reportTaskOfType3(
                    when (it) {
                        openedToast -> "OPEN_GIFT_WISH_LIST"
                        modifiedToast -> "CHANGE_GIFT_WISH_LIST"
                        closedToast -> "CLOSE_GIFT_WISH_LIST"
                        else -> ""
                    },
                    Bundle()
                )
                ToastUtil.showToast(it)
                dismiss()
            }
        }
        // Save errors are only handled, not dismissed, so the user can change the gifts and try
        // again.
        viewModel.saveError.observe(viewLifecycleOwner, ErrorLogObserver<Throwable>())
    }

    private fun setupAutoOpenToggle() {
        // 开关切换时不做处理
        autoOpenToggle.setOnToggleChanged {
        }
    }

    /**
     * The picked gift is rejected if any slot already holds its skuId, including the slot being
     * filled, so re-picking a slot's own gift also shows the duplicate toast.
     */
    private fun openGiftShop(item: WishlistGiftItemView) {
        WishlistGiftShopFragment.show(childFragmentManager) {
            if (arrayOf(
                    firstGiftView.giftInfo?.skuId,
                    secondGiftView.giftInfo?.skuId,
                    thirdGiftView.giftInfo?.skuId
                ).contains(it.skuId)
            ) {
                ToastUtil.showToast("不能重复添加相同礼物")
                return@show
            } else {
                // 回填礼物
                item.bindGift(toWishlistGift(it))
            }
            // Reached only after a gift was bound, because the duplicate branch returns first.
            refreshTotal()
        }
    }

    private fun onTipsClick() {
        // Reports the hint tap before opening a dialog that explains how to choose gift prices and
        // counts.
        KanasReporter.reportOperationTask("GIFT_WISH_LIST_HINT")
        AlertDialog.Builder(requireContext())
            .setTitle("心愿礼物应该怎么设置？")
            .setMessage(
                """
                        
                        • 设置你希望获赠的礼物，但避免礼物单价、数量与近期的收礼情况差距太远。过高的礼物单价和数量可能劝退想助你实现心愿的小伙伴！
                        
                        • 心愿礼物设置一天的量即可！每天0点将开启新的计数。
                """.trimIndent()
            )
            .setGravity(Gravity.START)
            .setPositiveButton("我知道啦") { _, _ ->
            }.show()
    }

    private fun onRefreshClick() {
        viewModel.loadSettings(1)
    }

    /**
     * Asks for confirmation only when daily auto-open is on, since closing also turns it off; both
     * paths save status 1 with no gifts and repeat disabled.
     */
    private fun onCloseClick() {
        if (autoOpenToggle.isToggleOn()) {
            AlertDialog.Builder(requireContext())
                .setTitle("确认关闭礼物心愿？")
                .setMessage("每天自动开启心愿功能将一同关闭")
                .setPositiveButton("确认") { _, _ ->
                    viewModel.saveSettings(
                        status = 1,
                        repeatEnable = false,
                        skuList = mutableListOf(),
                        tips = closedToast,
                    )
                }.setNegativeButton("取消") { _, _ ->
                }.show()
        } else {
            viewModel.saveSettings(
                status = 1,
                repeatEnable = false,
                skuList = mutableListOf(),
                tips = closedToast,
            )
        }
    }

    /**
     * Collects the filled slots in slot order, each as its skuId with expectCnt as the wanted
     * number.
     */
    private fun onUpdateClick() {
        val skuList: MutableList<WishlistSkuInfo> = mutableListOf()
        listOf(firstGiftView.giftInfo, secondGiftView.giftInfo, thirdGiftView.giftInfo).forEach {
            if (it != null) {
                skuList.add(WishlistSkuInfo(num = it.expectCnt, skuId = it.skuId))
            }
        }
        // Saving with no gift is refused with a toast and no request.
        if (skuList.isEmpty()) {
            ToastUtil.showToast("至少设置1个礼物心愿")
            return
        }
        // A current status of 0 means the wishlist is already open, so the save counts as a
        // change; any other status, or no loaded response, counts as opening.
        viewModel.saveSettings(
            status = 0,
            repeatEnable = autoOpenToggle.isToggleOn(),
            skuList = skuList,
            tips = if (viewModel.settingResponse.value?.status == 0) {
                modifiedToast
            } else {
                openedToast
            },
        )
    }

    /**
     * Passes each non-null error to ErrorManager and ignores nulls.
     */
    private class ErrorLogObserver<T> : Observer<Throwable?> {
        override fun onChanged(t: Throwable?) {
            if (t != null) {
                ErrorManager.handleError(t)
            }
        }
    }

    companion object {
        const val TAG = "WishlistSetupToolFragment"

        /**
         * Shows a new dialog with an empty argument bundle after reporting the popup show event.
         */
        @JvmStatic
        fun show(manager: FragmentManager?, user: IxreNixUser? = null) {
            if (manager == null) {
                return
            }
            // Showing after the manager has saved its state would throw on the fragment commit, so
            // the call is dropped instead.
            if (manager.isStateSaved) {
                return
            }
            KanasReporter.reportElementShow("GIFT_WISH_LIST_SETTING_POPUP")
            val bundle = Bundle()
            val fragment = WishlistSetupToolFragment()
            fragment.arguments = bundle
            fragment.showDialog(manager, TAG)
        }
    }

    /**
     * Supplies the lazy view model: an instance found through IxreNixManager's player is used
     * first, otherwise one is created scoped to the fragment.
     */
    private class WishlistViewModelInitializer(
        val factory: ViewModelProvider.Factory?,
        val fragment: Fragment,
    ) : Function0<WishlistSettingViewModel> {
        override fun invoke(): WishlistSettingViewModel {
            // The given factory is used when present; with none, ViewModelProvider's default
            // factory creates the instance.
            return IxreNixManager.getInstance().player?.findViewModel(WishlistSettingViewModel::class.java) as WishlistSettingViewModel?
                ?: (
                    factory?.let { factory ->
                        ViewModelProvider(fragment, factory)[WishlistSettingViewModel::class.java]
                    } ?: ViewModelProvider(fragment)[WishlistSettingViewModel::class.java]
                    )
        }

    }

}
