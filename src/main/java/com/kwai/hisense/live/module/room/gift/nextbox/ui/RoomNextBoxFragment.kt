/*
 * Runs a bottom-sheet dialog for a blind-box lottery over a fixed grid of ten gift cells, skinned
 * from optional theme data held by NextBoxViewModel. onViewCreated styles the layout, binds the
 * buttons, attaches observers and then requests the box detail. Detail data fills prices,
 * luck-card progress, the key panel and button labels. A roll result starts a stepping highlight
 * animation; when it ends, a pulsing reveal runs and resultDialogLiveData is set. A self-reposting
 * flipRunnable on the main handler flips gift labels between name and price every 5 s. Key-mode
 * listeners on KrnEventBus are added in onViewCreated and removed in onDestroyView, which also
 * cancels every animator and the pending flip.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.animation4.animateAlpha
import com.selnovel.image.KwaiImageView
import com.facebook.imagepipeline.request.ImageRequest
import com.zalmevik.component.component.gift.event.RefreshGiftBagEvent
import com.zalmevik.component.krn.container.KrnBottomSheetFragment
import com.zalmevik.component.krn.container.KrnEventListener
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxDetailModel
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxLuckCardInfo
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxResultModel
import com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder.MarqueeTextView
import com.kwai.sun.hisense.R
import app.font2.FontManager
import app.image.ImageLoadListener
import app.nextbox.BaseItem2
import app.util6.JsonUtils
import app.logging2.Logger2
import app.analytics.KanasReporter
import app.gift.nextbox.NextBoxViewModel
import app.ui.constants.WebUrls
import app.ui.util.dpToPxInt
import app.ui.util.setGradientBackgroundWithRadii
import app.ui.util.setTintedImageResource
import com.selnovel.image.ImageLoader
import krn.event.KrnEventBus
import magicbox.magicBoxStore3
import org.greenrobot.eventbus.EventBus
import service.ServiceLocator

import display.ScreenUtils
import app.ui.util.setGradientBackground
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap

/**
 * Each lazy view field looks up its view on first access through requireView() and keeps that
 * instance afterwards, so it must first be touched only while the fragment's view exists.
 */
class RoomNextBoxFragment : BaseDialogFragment() {

    /**
     * Set once the first roll button's tag has been shown as the hint; after that,
     * updateLuckCardUi shows that tag no more for this fragment instance.
     */
    private var hasShownRollHint = false
    /**
     * Chooses what the next flip writes into the gift labels: false writes names and true writes
     * prices. It starts false because updateGiftPrices first fills the labels with prices, and
     * each finished flip toggles it.
     */
    private var isDiamondMode = false

    private val contentContainer: View by lazy { requireView().findViewById(R.id.content_container) }
    private val topImage: KwaiImageView by lazy { requireView().findViewById(R.id.view_top) }
    private val gift1Layout: View by lazy { requireView().findViewById(R.id.layout_gift_1) }
    private val gift2Layout: View by lazy { requireView().findViewById(R.id.layout_gift_2) }
    private val gift3Layout: View by lazy { requireView().findViewById(R.id.layout_gift_3) }
    private val gift4Layout: View by lazy { requireView().findViewById(R.id.layout_gift_4) }
    private val gift5Layout: View by lazy { requireView().findViewById(R.id.layout_gift_5) }
    private val gift6Layout: View by lazy { requireView().findViewById(R.id.layout_gift_6) }
    private val gift7Layout: View by lazy { requireView().findViewById(R.id.layout_gift_7) }
    private val gift8Layout: View by lazy { requireView().findViewById(R.id.layout_gift_8) }
    private val gift9Layout: View by lazy { requireView().findViewById(R.id.layout_gift_9) }
    private val gift10Layout: View by lazy { requireView().findViewById(R.id.layout_gift_10) }
    private val lotteryCenterLayout: View by lazy { requireView().findViewById(R.id.layout_lottery_center) }
    private val lotteryCenterView: View by lazy { requireView().findViewById(R.id.view_lottery_center) }
    private val messageLayout: View by lazy { requireView().findViewById(R.id.layout_message) }
    private val lotteryMessageText: MarqueeTextView by lazy { requireView().findViewById(R.id.text_lottery_message) }
    private val lotteryMessageIcon: ImageView by lazy { requireView().findViewById(R.id.image_lottery_message) }
    /**
     * The luck-card views are typed nullable and always used through ?., so a layout without them
     * leaves those updates as no-ops.
     */
    private val luckCardTips: View? by lazy { requireView().findViewById(R.id.layout_luck_card_tips) }
    /**
     * The Oswald typeface is applied only once, at the first access of the field.
     */
    private val luckCardLevelText: TextView? by lazy {
        requireView().findViewById<TextView>(R.id.text_luck_card_level)?.apply {
            typeface = FontManager.getOswaldRegular()
        }
    }
    private val luckCardScoreText: TextView? by lazy {
        requireView().findViewById<TextView>(R.id.text_luck_card_score)?.apply {
            typeface = FontManager.getOswaldSemiBold()
        }
    }
    private val luckCardCountText: TextView? by lazy { requireView().findViewById(R.id.text_luck_card_count) }
    private val luckCardProgressIcon: View? by lazy { requireView().findViewById(R.id.image_luck_card_progress_icon) }
    private val luckCardProgressStar: ImageView? by lazy { requireView().findViewById(R.id.image_luck_card_progress_star) }
    private val luckCardFullStar: ImageView? by lazy { requireView().findViewById(R.id.image_luck_card_full_star) }
    private val progressBar: NextBoxProgressBar? by lazy { requireView().findViewById(R.id.progress_bar_next_box) }
    private val lotteryBackground: View? by lazy { requireView().findViewById(R.id.view_lottery_background) }
    private val lotteryInnerLine: View by lazy { requireView().findViewById(R.id.view_lottery_background_inner_line) }
    private val helpText: TextView by lazy { requireView().findViewById(R.id.text_help) }
    private val backgroundImage: KwaiImageView by lazy { requireView().findViewById(R.id.view_background) }
    private val clickLotteryImage: KwaiImageView by lazy { requireView().findViewById(R.id.image_click_lottery) }
    private val openOneLayout: View by lazy { requireView().findViewById(R.id.layout_open_one) }
    private val openTenLayout: View by lazy { requireView().findViewById(R.id.layout_open_ten) }
    private val openHundredLayout: View by lazy { requireView().findViewById(R.id.layout_open_hundred) }
    private val openOneForeground: View by lazy { requireView().findViewById(R.id.view_foreground_open_one) }
    private val openTenForeground: View by lazy { requireView().findViewById(R.id.view_foreground_open_ten) }
    private val openHundredForeground: View by lazy { requireView().findViewById(R.id.view_foreground_open_hundred) }
    private val openOneText: TextView by lazy { requireView().findViewById(R.id.text_open_one) }
    private val openOneDiamondText: TextView by lazy { requireView().findViewById(R.id.text_open_one_diamond) }
    private val openTenText: TextView by lazy { requireView().findViewById(R.id.text_open_ten) }
    private val openTenDiamondText: TextView by lazy { requireView().findViewById(R.id.text_open_ten_diamond) }
    private val openHundredText: TextView by lazy { requireView().findViewById(R.id.text_open_hundred) }
    private val openHundredDiamondText: TextView by lazy { requireView().findViewById(R.id.text_open_hundred_diamond) }
    private val lotteryText: TextView by lazy { requireView().findViewById(R.id.text_lottery) }
    private val lotteryDiamondText: TextView by lazy { requireView().findViewById(R.id.text_lottery_diamond) }
    private val firstMustWinText: TextView by lazy { requireView().findViewById(R.id.image_first_must_win) }
    private val keyLayout: View by lazy { requireView().findViewById(R.id.layout_key) }
    private val keyIcon: KwaiImageView by lazy { requireView().findViewById(R.id.image_key_icon) }
    private val keyCountText: TextView by lazy { requireView().findViewById(R.id.text_key_count) }
    private val keyNameText: TextView by lazy { requireView().findViewById(R.id.text_key_name) }
    private val giftListLayout: View by lazy { requireView().findViewById(R.id.layout_gift_list) }
    private val giftListInner: View by lazy { requireView().findViewById(R.id.view_gift_list_inner) }
    /**
     * All three animators are kept in fields so a new roll or reveal can cancel the old one, and
     * onDestroyView can cancel all of them.
     */
    private var rollAnimator: ValueAnimator? = null
    private var revealAnimator: ValueAnimator? = null
    private var flipAnimator: ValueAnimator? = null

    /**
     * Adds the rounded increasedAmount to the number currently shown, reading missing or
     * non-numeric values as 0. For example, "3" with 2.0 becomes "5". The text is updated before
     * the attachment check; the key bottom sheet is closed only while the fragment is added and
     * its activity is not finishing.
     */
    private val keyAmountListener = object : KrnEventListener() {
        override fun onReceiveInMainThread(args: Map<String, Any>?) {
            val rawValue = args?.get("increasedAmount") as? Double
            val increase = Math.round(rawValue ?: 0.0)
            val current = (keyCountText.text.toString().toLongOrNull() ?: 0L) + increase
            keyCountText.text = current.toString()
            if (!isAdded) return
            val fragmentActivity = activity ?: return
            if (fragmentActivity.isFinishing) return
            val dialog = fragmentActivity.supportFragmentManager.findFragmentByTag(BOX_KEY_DIALOG_TAG) as? KrnBottomSheetFragment
            dialog?.dismiss()
        }
    }
    /**
     * Only closes the key bottom sheet found under BOX_KEY_DIALOG_TAG, under the same attachment
     * and finishing checks as keyAmountListener, and leaves the key count alone.
     */
    private val exitListener = object : KrnEventListener() {
        override fun onReceiveInMainThread(args: Map<String, Any>?) {
            if (!isAdded) return
            val fragmentActivity = activity ?: return
            if (fragmentActivity.isFinishing) return
            val dialog = fragmentActivity.supportFragmentManager.findFragmentByTag(BOX_KEY_DIALOG_TAG) as? KrnBottomSheetFragment
            dialog?.dismiss()
        }
    }
    /**
     * Highlight views touched by highlightSequence; resetSelectedViews sets every entry to alpha 0
     * except the views passed in on the current frame.
     */
    private var selectedViews: ArrayList<View> = ArrayList()

    // Flips the gift labels between name and price, then schedules the next flip
    private val flipRunnable = Runnable {
        // playRollAnimation returns early while a request is running, but scheduleAutoRoll still
        // reposts this runnable. The 5 s cycle therefore keeps going until onDestroyView removes
        // it.
        playRollAnimation()
        scheduleAutoRoll()
    }

    /**
     * Scoped to this fragment, so a new dialog instance gets a new view model; initData feeds it
     * the arguments bundle.
     */
    private val viewModel: NextBoxViewModel by lazy {
        ViewModelProvider(this).get(NextBoxViewModel::class.java)
    }
    /**
     * The list order is the grid index used everywhere: luckGifts positions, revealMap values and
     * the stepping in highlightSequence all index into this list of ten.
     */
    private val giftViews: ArrayList<View> by lazy {
        arrayListOf(
            gift1Layout,
            gift2Layout,
            gift3Layout,
            gift4Layout,
            gift5Layout,
            gift6Layout,
            gift7Layout,
            gift8Layout,
            gift9Layout,
            gift10Layout
        )
    }

    /**
     * ROLL_STEP and REVEAL_STEP are spans of animated value, not frames. The reveal runs 0..640
     * linearly over 640 ms, so there one unit is one millisecond. The roll uses a decelerating
     * interpolator, so its steps stretch out toward the end.
     */
    companion object {
        const val ROLL_STEP = 120
        const val REVEAL_STEP = 160
        const val BOX_KEY_DIALOG_TAG = "BOX_KEY_DIALOG_TAG"
        const val EVENT_KEY_AMOUNT_CHANGE = "hisense_magicBox_key_amount_change"
        const val EVENT_EXIT_MAGIC_DIALOG = "exitMagicDialog"
        const val BOX_SKU_ID = "BOX_SKU_ID"
        const val TAG = "RoomNextBoxFragment"

        /**
         * Returns without doing anything for a null activity or an empty sku id. Unlike show, it
         * does not check magicBoxStore3 before opening the dialog.
         */
        fun showInActivity(fragmentActivity: FragmentActivity?, skuId: String) {
            fragmentActivity ?: return
            if (skuId.isEmpty()) {
                return
            }
            val dialog = RoomNextBoxFragment()
            val bundle = Bundle()
            bundle.putString(BOX_SKU_ID, skuId)
            dialog.arguments = bundle
            dialog.showDialog(fragmentActivity)
        }

        /**
         * Opens the dialog only while magicBoxStore3.isEnabled() is false. The sku id is passed in
         * arguments and the class name is used as the fragment tag.
         */
        fun show(fragmentManager: FragmentManager?, skuId: String) {
            fragmentManager ?: return
            if (skuId.isEmpty()) {
                return
            }
            if (!magicBoxStore3.isEnabled()) {
                RoomNextBoxFragment().apply {
                    arguments = Bundle().apply {
                        putString(BOX_SKU_ID, skuId)
                    }
                }.show(
                    fragmentManager,
                    RoomNextBoxFragment::class.java.name
                )
            }
        }
    }

    fun showDialog(activity: FragmentActivity) {
        showDialogSafely(activity, TAG)
    }

    private fun reportShow() {
        KanasReporter.reportElementShow("MOHE_LOTTERY_POPUP")
    }

    /**
     * Removing the pending runnable first means the several callers (updateGiftPrices, the end of
     * the reveal, the resultDialogLiveData observer) leave only one flip pending, 5000 ms after
     * the latest call.
     */
    private fun scheduleAutoRoll() {
        mainHandler.removeCallbacks(flipRunnable)
        mainHandler.postDelayed(flipRunnable, 5000L)
    }

    /**
     * Runs inside a try in onViewCreated. Color.parseColor throws on a malformed color string,
     * which stops the styling at that point; the error is logged and the rest of setup still runs.
     */
    private fun applyThemeStyles() {
        // Without skin info, only the container height is set: 0.7731 × screen width plus
        // 220.dpToPxInt(). A screen 1080 px wide gives 834 + 220.dpToPxInt().
        val theme = viewModel.luckBoxSkin
            ?: run {
                contentContainer.layoutParams = contentContainer.layoutParams.apply {
                    (this as? RelativeLayout.LayoutParams)?.height =
                        (ScreenUtils.getScreenShortSide() * 0.77310).toInt() + 220.dpToPxInt()
                }
                return
            }

        // The placeholder background is cleared so only the banner image loaded from
        // theme.topBanner shows.
        topImage.background = null
        topImage.I(theme.topBanner)

        // The banner height is 0.34667 × the short screen side, so 1080 px gives 374 px. helpText
        // gets the same value as its top margin below, which places it at the banner's bottom
        // edge.
        topImage.layoutParams = topImage.layoutParams.apply {
            (this as? RelativeLayout.LayoutParams)?.height = (ScreenUtils.getScreenShortSide() * 0.34667).toInt()
        }

        // The container overlaps the banner by 24.dpToPxInt() and is 20.dpToPxInt() shorter than the skinless
        // height.
        contentContainer.layoutParams = contentContainer.layoutParams.apply {
            (this as? RelativeLayout.LayoutParams)?.run {
                topMargin = (-24).dpToPxInt()
                height = (ScreenUtils.getScreenShortSide() * 0.77310).toInt() + 220.dpToPxInt() - 20.dpToPxInt()
            }
        }

        // The 23.5 dp top margin is applied only when the background's params are ConstraintLayout
        // params; the cast silently skips other parent types.
        backgroundImage.I(theme.bgImage)
        backgroundImage.layoutParams = backgroundImage.layoutParams.apply {
            (this as? ConstraintLayout.LayoutParams)?.topMargin = 23.5.dpToPxInt()
        }

        helpText.layoutParams = helpText.layoutParams.apply {
            (this as? RelativeLayout.LayoutParams)?.topMargin = (ScreenUtils.getScreenShortSide() * 0.34667).toInt()
        }

        lotteryBackground?.setGradientBackground(
            24.dpToPxInt(),
            Color.parseColor(theme.contentStartColor),
            Color.parseColor(theme.contentEndColor),
            theme.contentStrokeWidth.dpToPxInt(),
            Color.parseColor(theme.contentStrokeColor),
            theme.contentAngle
        )

        // Passes 0 for the two color arguments and the angle, so only the inner stroke width and
        // color come from the theme.
        lotteryInnerLine.setGradientBackground(
            23.dpToPxInt(),
            0,
            0,
            theme.contentInnerStrokeWidth.dpToPxInt(),
            Color.parseColor(theme.contentInnerStrokeColor),
            0
        )

        giftListInner.setGradientBackground(
            16.dpToPxInt(),
            Color.parseColor(theme.giftContentStartColor),
            Color.parseColor(theme.giftContentEndColor),
            theme.giftContentStrokeWidth.dpToPxInt(),
            Color.parseColor(theme.giftContentStrokeColor),
            theme.giftContentAngle
        )

        // All ten gift cells get the same item gradient and stroke, so the per-cell look comes
        // only from their contents and highlight alpha.
        giftViews.forEach { view ->
            view.setGradientBackground(
                10.dpToPxInt(),
                Color.parseColor(theme.giftItemStartColor),
                Color.parseColor(theme.giftItemEndColor),
                theme.giftItemStrokeWidth.dpToPxInt(),
                Color.parseColor(theme.giftItemStrokeColor),
                theme.giftItemAngle
            )
        }

        // Loads asynchronously. The bitmap is used only if it is non-null, not recycled and
        // isContextValid() holds when the callback arrives; otherwise the layout keeps its
        // existing background.
        ImageRequest.fromUri(theme.centerLotteryButtonImage)?.let { ImageLoader.load(it, object : ImageLoadListener {
            override fun onCompletedBitmap(bitmap: Bitmap?) {
                if (bitmap != null && !bitmap.isRecycled && isContextValid()) {
                    lotteryCenterLayout.background = BitmapDrawable(resources, bitmap)
                }
            }
        }) }

        // Key mode, where isUseOpenAmountApi is true, swaps in the second center text image.
        clickLotteryImage.I(if (viewModel.isUseOpenAmountApi) theme.centerLotteryTextImage2 else theme.centerLotteryTextImage)

        lotteryDiamondText.setTextColor(Color.parseColor(theme.centerLotteryTextColor))
        lotteryText.setTextColor(Color.parseColor(theme.centerLotteryTextColor))

        lotteryMessageText.setTextColor(Color.parseColor(theme.luckMessageTextColor))
        lotteryMessageIcon.setTintedImageResource(
            R.drawable.ktv_icon_next_box_message_amplifier,
            Color.parseColor(theme.luckMessageTextColor)
        )

        openOneText.setTextColor(Color.parseColor(theme.bottomLotteryTextColor))
        openOneDiamondText.setTextColor(Color.parseColor(theme.bottomLotteryTextColor))
        openTenText.setTextColor(Color.parseColor(theme.bottomLotteryTextColor))
        openTenDiamondText.setTextColor(Color.parseColor(theme.bottomLotteryTextColor))
        openHundredText.setTextColor(Color.parseColor(theme.bottomLotteryTextColor))
        openHundredDiamondText.setTextColor(Color.parseColor(theme.bottomLotteryTextColor))

        // A single decoded drawable is shared as the background of both the one-roll and ten-roll
        // buttons; the hundred-roll button gets its own image below.
        ImageRequest.fromUri(theme.bottomLotteryLessImage)?.let { ImageLoader.load(it, object : ImageLoadListener {
            override fun onCompletedBitmap(bitmap: Bitmap?) {
                if (bitmap != null && !bitmap.isRecycled && isContextValid()) {
                    val drawable = BitmapDrawable(resources, bitmap)
                    openOneLayout.background = drawable
                    openTenLayout.background = drawable
                }
            }
        }) }

        ImageRequest.fromUri(theme.bottomLotteryMoreImage)?.let { ImageLoader.load(it, object : ImageLoadListener {
            override fun onCompletedBitmap(bitmap: Bitmap?) {
                if (bitmap != null && !bitmap.isRecycled && isContextValid()) {
                    val drawable = BitmapDrawable(resources, bitmap)
                    openHundredLayout.background = drawable
                }
            }
        }) }

        progressBar?.setProgressSolidColor(
            Color.parseColor(theme.luckCardProgressSolidColor)
        )
        progressBar?.setStrokeColor(Color.parseColor(theme.luckCardProgressStrokeColor))

        // The same color is passed as both gradient ends, so the help label gets a flat fill with
        // the given corner values.
        helpText.setGradientBackgroundWithRadii(
            100.dpToPxInt(),
            0,
            100.dpToPxInt(),
            0,
            Color.parseColor(theme.helpBgColor),
            Color.parseColor(theme.helpBgColor),
            null
        )

        // The message bar background is replaced only when both colors are non-empty. The four
        // stops, start, end, end, start, fade symmetrically toward both sides.
        if (!TextUtils.isEmpty(theme.luckMessageBgStartColor) && !TextUtils.isEmpty(theme.luckMessageBgEndColor)) {
            val gradientLeft = GradientDrawable()
            gradientLeft.colors = intArrayOf(
                Color.parseColor(theme.luckMessageBgStartColor),
                Color.parseColor(theme.luckMessageBgEndColor),
                Color.parseColor(theme.luckMessageBgEndColor),
                Color.parseColor(theme.luckMessageBgStartColor)
            )
            gradientLeft.orientation =
                GradientDrawable.Orientation.LEFT_RIGHT
            messageLayout.background = gradientLeft
        }
    }

    /**
     * Both popup dimensions are -2, which is WRAP_CONTENT. The popup is anchored below helpText
     * and shifted 20 dp left. Each of the two entries navigates first and then dismisses the popup
     * itself; an outside touch also closes it.
     */
    private fun showMoreHelpPopup() {
        val popupWindow = PopupWindow(-2, -2)
        val popupContent = NextBoxHelpListView(requireContext())
        val items: ArrayList<BaseItem2> = ArrayList()
        items.add(object : BaseItem2("玩法介绍") {
            override fun render() {
                // The rules page gets the current boxId plus query flags for the title bar, status
                // bar font and dark mode.
                ServiceLocator.build("hisense://common/webview")
                    .withString(
                        "web_view_url",
                        "${WebUrls.getBaseUrl()}app/magicBoxRule/index.html?boxId=${viewModel.boxId}&__titlebar=0&__statusBarDarkFont=false&__darkMode=1"
                    )
                    .navigate(context)
                popupWindow.dismiss()
            }
        })
        items.add(object : BaseItem2("开盒记录") {
            override fun render() {
                // Opens the history dialog for the same boxId the view model holds.
                RoomNextBoxHistoryFragment.show(requireActivity(), viewModel.boxId)
                popupWindow.dismiss()
            }
        })
        popupContent.setItems(items)
        popupWindow.contentView = popupContent
        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(helpText, (-20).dpToPxInt(), 0)
    }

    /**
     * Cancels any running reveal, then animates 0..640 linearly, which is four REVEAL_STEP phases
     * of 160 each. At the end, while still added, it sets resultDialogLiveData to true and fades
     * every revealed cell's highlight from 1 to 0 over 160 ms.
     */
    private fun playRevealAnimation(revealMap: HashMap<String, ArrayList<Int>>) {
        revealAnimator?.cancel()
        revealAnimator = ValueAnimator.ofInt(0, 640).apply {
            duration = 640
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                updateSelectionAlpha(revealMap, 640, animation)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isAdded) return
                    // The delayed reschedule checks isAdded and view again, because 500 ms later
                    // the dialog may already be gone.
                    mainHandler.postDelayed(Runnable {
                        if (isAdded && view != null) scheduleAutoRoll()
                    }, 500L)
                    // The observer of this LiveData also posts scheduleAutoRoll. Because
                    // scheduleAutoRoll removes before posting, the two paths still leave a single
                    // pending flip.
                    viewModel.resultDialogLiveData.value = true

                    revealMap.forEach { entry ->
                        entry.value.forEach { index ->
                            if (giftViews.size > index) {
                                val selectView = giftViews[index].findViewById<View>(
                                    R.id.view_select_background
                                )
                                selectView.animateAlpha(1f, 0f, 0, 160L)
                            }
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    /**
     * Called with maxCount 640, the reveal animator's end value, so the final frame lands on the
     * alpha-1 branch of updateSelectionsForRound.
     */
    private fun updateSelectionAlpha(
        revealMap: HashMap<String, ArrayList<Int>>,
        maxCount: Int,
        animation: ValueAnimator
    ) {
        val value = animation.animatedValue as Int
        updateSelectionsForRound(revealMap, maxCount, value)
    }

    /**
     * Does nothing while a request is in flight. Otherwise it rotates every gift name 0→180°
     * around Y over 1 s, swaps the text once at the midpoint and toggles isDiamondMode when the
     * flip ends.
     */
    @SuppressLint("SetTextI18n")
    private fun playRollAnimation() {
        if (viewModel.isRequesting) {
            return
        }
        val startDeg = 0f
        val endDeg = 180f
        var hasSwitchedText = false
        flipAnimator = ValueAnimator.ofFloat(startDeg, endDeg).apply {
            duration = 1000L
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                var degree = animation.animatedValue as Float
                // Skip the mirrored half so the text never shows reversed
                if (degree > 90f) {
                    degree += 180f
                }
                giftViews.indices.forEach { index ->
                    val giftName = giftViews[index].findViewById<TextView>(R.id.text_gift_name)
                    // The swap happens on the first frame past 90° and only for cells that have a
                    // luckGifts entry. hasSwitchedText is set after the loop over cells, so every
                    // cell swaps on that same frame and none swaps again.
                    if (degree > 90f && !hasSwitchedText && index < (viewModel.detailLiveData.value?.luckGifts?.size ?: 0)) {
                        val item = viewModel.detailLiveData.value?.luckGifts?.get(index)
                        if (isDiamondMode) {
                            giftName.text = "${item?.price}钻石"
                        } else {
                            giftName.text = item?.name.toString()
                        }
                    }
                    giftName.rotationY = degree
                }
                if (degree > 90f) {
                    hasSwitchedText = true
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The new mode takes effect for the next flip; the labels already show the
                    // text for the mode that was current during this flip.
                    isDiamondMode = !isDiamondMode
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    /**
     * Builds revealMap from the grid and the roll results, picks the highest-priced winning sku,
     * and sizes the roll animation so its last step lands on that sku's first grid index. The end
     * of the roll then refreshes the luck card and starts the reveal.
     */
    private fun playRollResult(resultModel: NextBoxResultModel) {
        val luckCardInfo = resultModel.luckCardInfo
        // With no luck cards in the result, the hint is hidden at once; updateLuckCardUi decides
        // it again when the roll ends.
        if ((luckCardInfo?.cards ?: 0) == 0) {
            firstMustWinText.visibility = View.GONE
        }
        // Gift sku id -> grid positions to highlight when the roll stops
        val revealMap: HashMap<String, ArrayList<Int>> = HashMap()
        val luckGift = viewModel.detailLiveData.value?.luckGifts ?: return
        val rollResults = resultModel.rollResult
        // The outer loop walks grid cells and the inner loop walks results. The first cell
        // matching a sku starts its list. A later cell with the same sku is appended when that
        // result's amount is above 1; otherwise it replaces the list only when the current
        // millisecond is even, giving roughly even odds between duplicate cells.
        luckGift.forEachIndexed { index, item ->
            rollResults?.forEach { result ->
                val skuId = result?.giftSku?.skuId ?: ""
                if (item.skuId == skuId) {
                    if (revealMap.containsKey(skuId)) {
                        val temp = revealMap[skuId]
                        if (result.amount > 1) {
                            temp?.add(index)
                        } else {
                            val timeMillis = System.currentTimeMillis()
                            if (timeMillis % 2L == 0.toLong()) {
                                temp?.clear()
                                temp?.add(index)
                            }
                        }
                    } else {
                        val temp = ArrayList<Int>()
                        temp.add(index)
                        revealMap[skuId] = temp
                    }
                }
            }
        }
        // Keeps the result with the strictly highest price, so the first one wins ties. For prices
        // 10, 50 and 50, the first 50-priced sku is kept.
        var winItem: NewGiftMarketInfoResponse.SkuInfo? = null
        for (result in resultModel.rollResult) {
            val currentWin = winItem
            if (currentWin == null) {
                winItem = result.giftSku
                continue
            }
            val giftSku = result.giftSku
            if (giftSku.price > currentWin.price) {
                winItem = giftSku
            }
        }
        // maxCount is the winner's first grid index plus 1, or 1 if it has none. For index 3:
        // maxCount 4, and animTime = 24×120 + 120 = 3000. At the last value, (3000 − 240)/120 = 23
        // and 23 % 10 = 3, so the highlight stops on cell 3 after two full laps.
        val maxCount = (revealMap[winItem?.skuId]?.first() ?: 0) + 1
        var animTime = (maxCount.toLong() + 20L) * ROLL_STEP
        animTime += 1 * ROLL_STEP
        rollAnimator?.cancel()
        rollAnimator =
            ValueAnimator.ofInt(
                0,
                animTime.toInt()
            ).apply {
                duration = animTime
                // Decelerating, so the highlight steps slow down visibly as the roll approaches
                // its final cell.
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    highlightSequence(animTime.toInt(), animation.animatedValue as Int)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!isAdded) return
                        // The luck-card UI is read from the current resultLiveData value, not from
                        // the resultModel captured here.
                        updateLuckCardUi(viewModel.resultLiveData.value?.luckCardInfo)
                        // Calling it with value equal to maxCount forces the final-cell branch, so
                        // the winning cell ends fully lit whatever the last update frame was.
                        highlightSequence(animTime.toInt(), animTime.toInt())
                        playRevealAnimation(revealMap)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                start()
            }
    }

    // Pulses the winning gifts' highlight, switching direction every REVEAL_STEP
    private fun updateSelectionsForRound(
        revealMap: HashMap<String, ArrayList<Int>>,
        maxCount: Int,
        value: Int
    ) {
        // Phases of 160: [0,160) falls from 1 to 0.5, [160,320) rises back, [320,480) falls,
        // [480,640) rises, and exactly 640 is 1. For example, 240 gives 0.5 + 80×0.5/160 = 0.75.
        revealMap.forEach { entry ->
            entry.value.forEach { index ->
                if (giftViews.size <= index) {
                    // This return leaves updateSelectionsForRound entirely, not just the current
                    // entry, so later indices are not updated on that frame.
                    return
                }
                val selectView = giftViews[index].findViewById<View>(R.id.view_select_background)
                if (value == maxCount) {
                    selectView.alpha = 1f
                } else if (value >= REVEAL_STEP && (value < REVEAL_STEP * 2 || value >= REVEAL_STEP * 3)) {
                    selectView.alpha = (value % REVEAL_STEP) * 0.5f / REVEAL_STEP + 0.5f
                } else {
                    selectView.alpha = 1 - (value % REVEAL_STEP) * 0.5f / REVEAL_STEP
                }
            }
        }
    }

    // Moves the highlight around the gift grid one step per ROLL_STEP and settles on the final gift at maxCount
    private fun highlightSequence(
        maxCount: Int,
        value: Int
    ) {
        // First step: cell 0 brightens from 0.5 to 1. Second step: cell 0 dims to 0.5 while cell 1
        // brightens.
        if (value < ROLL_STEP) {
            val newBigItem = giftViews[0].findViewById<View>(R.id.view_select_background)
            newBigItem.alpha = 0.5f + (value / (ROLL_STEP * 1f)).times(0.5f)
        } else if (value < ROLL_STEP * 2) {
            val oldItem = giftViews[0].findViewById<View>(R.id.view_select_background)
            val newItem = giftViews[1].findViewById<View>(R.id.view_select_background)
            oldItem.alpha = 1 - (value % ROLL_STEP * 1f / ROLL_STEP).times(0.5f)
            newItem.alpha = 0.5f + (value % ROLL_STEP * 1f / ROLL_STEP).times(0.5f)
        } else if (value < maxCount - ROLL_STEP) {
            val index = (value - ROLL_STEP * 2) / ROLL_STEP
            val bigOldItem = giftViews[index % giftViews.size]
            val bigNewItem = giftViews[(1 + index) % giftViews.size]
            val futureNewItem = giftViews[(2 + index) % giftViews.size]

            val bigOldSelect = bigOldItem.findViewById<View>(R.id.view_select_background)
            val bigNewSelect = bigNewItem.findViewById<View>(R.id.view_select_background)
            val futureNewSelect = futureNewItem.findViewById<View>(R.id.view_select_background)
            bigOldSelect.alpha = 0.5f * ((ROLL_STEP - (value % ROLL_STEP)) / (ROLL_STEP * 1f))
            bigNewSelect.alpha = 1 - (0.5f * (value % ROLL_STEP * 1f / ROLL_STEP))
            futureNewSelect.alpha = 0.5f + (0.5f * (value % ROLL_STEP * 1f / ROLL_STEP))

            val bigNewStaAnim = bigNewItem.findViewById<View>(R.id.image_gift_icon)
            val futureNewStaAnim = futureNewItem.findViewById<View>(R.id.image_gift_icon)
            val scaleValue = (0.1f * (value % ROLL_STEP * 1f / ROLL_STEP))
            bigNewStaAnim.scaleX = 1.1f - scaleValue
            bigNewStaAnim.scaleY = 1.1f - scaleValue
            futureNewStaAnim.scaleX = 1 + scaleValue
            futureNewStaAnim.scaleY = 1 + scaleValue

            resetSelectedViews(bigOldSelect, bigNewSelect, futureNewSelect)
        } else if (value == maxCount) {
            val index = (value - ROLL_STEP * 2) / ROLL_STEP
            val lastView =
                giftViews[index % giftViews.size].findViewById<View>(R.id.view_select_background)
            lastView.alpha = 1f
            resetSelectedViews(lastView)
        } else {
            val index = (value - ROLL_STEP * 2) / ROLL_STEP
            val bigOldItem = giftViews[index % giftViews.size]
            val bigNewItem = giftViews[(1 + index) % giftViews.size]

            val bigOldSelect = bigOldItem.findViewById<View>(R.id.view_select_background)
            val bigNewSelect = bigNewItem.findViewById<View>(R.id.view_select_background)
            bigOldSelect.alpha = 0.5f * ((ROLL_STEP - (value % ROLL_STEP)) / (ROLL_STEP * 1f))
            bigNewSelect.alpha = 1f

            resetSelectedViews(bigOldSelect, bigNewSelect)
        }
    }

    // Hides every previously highlighted view except the given ones
    private fun resetSelectedViews(vararg views: View) {
        // After the call, the given views are in the list once each, and every other tracked view
        // has alpha 0. Views zeroed here stay in the list and are zeroed again on later calls.
        views.forEach { view ->
            if (selectedViews.contains(view)) {
                selectedViews.remove(view)
            }
        }
        selectedViews.forEach { item ->
            item.alpha = 0f
        }
        selectedViews.addAll(views)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Passes the arguments bundle, which holds BOX_SKU_ID, to the view model before any view
        // work runs.
        viewModel.initFromBundle(arguments)
    }

    fun initView() {
        // Keeps the luck message marquee scrolling, and keeps the hint hidden until luck-card data
        // decides it.
        lotteryMessageText.nonstop = true
        firstMustWinText.visibility = View.GONE
    }

    /**
     * Runs right after playRollResult starts the roll. updateLuckCardUi clears this drawable when
     * the roll ends, so the star animation plays only during the roll.
     */
    private fun playFullStarAnimation(luckCardInfo: NextBoxLuckCardInfo?) {
        if (luckCardInfo != null && luckCardInfo.usedOneCard) {
            luckCardFullStar?.setImageResource(R.drawable.ktv_anim_next_box_full_star)
            (luckCardFullStar?.drawable as AnimationDrawable?)?.start()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateLuckCardUi(luckCardInfo: NextBoxLuckCardInfo?) {
        val rollButtons = viewModel.detailLiveData.value?.rollButtons
        if ((luckCardInfo?.cards ?: 0) > 0) {
            firstMustWinText.visibility = View.VISIBLE
            firstMustWinText.text = "下次单抽将使用好运卡"
        } else if (!hasShownRollHint && rollButtons != null && rollButtons.size > 0) {
            val tag = rollButtons[0].tag
            if (!tag.isNullOrEmpty()) {
                firstMustWinText.visibility = View.VISIBLE
                firstMustWinText.text = rollButtons[0].tag
                hasShownRollHint = true
            } else {
                firstMustWinText.visibility = View.GONE
            }
        } else {
            firstMustWinText.visibility = View.GONE
        }
        luckCardInfo ?: return
        luckCardProgressIcon?.setBackgroundResource(
            when (luckCardInfo.cardTaskLevel) {
                1 -> R.drawable.ktv_icon_next_box_card_level_1
                2 -> R.drawable.ktv_icon_next_box_card_level_2
                3 -> R.drawable.ktv_icon_next_box_card_level_3
                4 -> R.drawable.ktv_icon_next_box_card_level_4
                else -> R.drawable.ktv_icon_next_box_card_level_1
            }
        )
        progressBar?.setLevel(luckCardInfo.cardTaskLevel)
        // Uses float division, so 30/120 gives 25. With a target of 0, the result is Int.MAX_VALUE
        // when current is above 0, or 0 for 0/0.
        progressBar?.setProgress((luckCardInfo.currentLuckScore.toFloat() / luckCardInfo.targetLuckScore * 100).toInt())

        luckCardLevelText?.text = "Lv.${luckCardInfo.cardTaskLevel}"
        luckCardScoreText?.text =
            "${luckCardInfo.currentLuckScore}/${luckCardInfo.targetLuckScore}"
        if (luckCardInfo.cards > 0) {
            luckCardCountText?.visibility = View.VISIBLE
            luckCardCountText?.text = "好运卡x${luckCardInfo.cards}"
        } else {
            luckCardCountText?.visibility = View.GONE
        }
        // Clearing the full-star image here ends the star animation started by
        // playFullStarAnimation.
        luckCardFullStar?.setImageDrawable(null)

        // A zeroed score plays the lottery frame animation on the progress star. The image is not
        // cleared otherwise, so it stays after it has played.
        if (luckCardInfo.zeroedLuckScore) {
            luckCardProgressStar?.setImageResource(R.drawable.ktv_anim_next_box_lottery)
            (luckCardProgressStar?.drawable as AnimationDrawable?)?.start()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateGiftPrices(list: List<NewGiftMarketInfoResponse.SkuInfo>) {
        list.forEachIndexed { index, item ->
            if (index >= giftViews.size) {
                return@forEachIndexed
            }
            val view = giftViews[index]
            val giftIcon = view.findViewById<KwaiImageView>(R.id.image_gift_icon)
            val giftName = view.findViewById<TextView>(R.id.text_gift_name)
            giftIcon.I(item.icon)
            giftName.text = "${item.price}钻石"
        }
        scheduleAutoRoll()
    }

    @SuppressLint("SetTextI18n")
    private fun updateDetailUi(nextBoxDetailModel: NextBoxDetailModel) {
        // updateLuckCardUi must run before the button block below, because the bubble report there
        // reads the hint visibility it sets.
        updateGiftPrices(nextBoxDetailModel.luckGifts)
        updateLuckCardUi(nextBoxDetailModel.luckCardInfo)
        updateKeyPanel(nextBoxDetailModel)
        val messageList = nextBoxDetailModel.luckMsgInfo?.msgList
        if (messageList.isNullOrEmpty()) {
            messageLayout.visibility = View.GONE
        } else {
            messageLayout.visibility = View.VISIBLE
            // Entries are joined with a trailing run of spaces so the scrolling marquee leaves a
            // gap between messages.
            val sb = StringBuilder()
            messageList.forEach { messageModel ->
                sb.append("恭喜 " + messageModel.nickname + " 开出 " + messageModel.giftName + "      ")
            }
            lotteryMessageText.text = sb
        }

        val rollButtons = nextBoxDetailModel.rollButtons
        // Button labels are set only when at least three roll buttons exist, with entries 0, 1 and
        // 2 for one, ten and hundred. The roll counts sent on click are fixed in
        // bindClickListeners, not read from rollTimes.
        if (rollButtons.size >= 3) {
            openOneText.text = "开 ${rollButtons[0].rollTimes} 次"
            openOneDiamondText.text = "${rollButtons[0].totalPrice}钻石"
            lotteryDiamondText.text =
                "${rollButtons[0].totalPrice}"
            if (firstMustWinText.visibility == View.VISIBLE) {
                KanasReporter.reportElementShow("FIRST_OPEN_MOHE_BUBBLE")
            }
            openTenText.text = "开 ${rollButtons[1].rollTimes} 次"
            openTenDiamondText.text = "${rollButtons[1].totalPrice}钻石"
            openHundredText.text = "开 ${rollButtons[2].rollTimes} 次"
            openHundredDiamondText.text =
                "${rollButtons[2].totalPrice}钻石"
        }
    }

    /**
     * Applies only in key mode. It hides every diamond price, shows the key panel and turns the
     * key area into a link to the key bottom sheet opened through the router in a new task.
     */
    private fun updateKeyPanel(nextBoxDetailModel: NextBoxDetailModel) {
        if (!viewModel.isUseOpenAmountApi) {
            return
        }

        keyCountText.typeface = FontManager.getOswaldSemiBold()
        keyLayout.visibility = View.VISIBLE
        keyIcon.bindUrl(nextBoxDetailModel.keyIconWithBg)
        keyNameText.text = nextBoxDetailModel.keyName
        // This text is also the base that keyAmountListener adds to and that the result observer
        // overwrites.
        keyCountText.text = "${nextBoxDetailModel.keyAmount}"
        lotteryDiamondText.visibility = View.GONE
        lotteryText.text = "开1次"
        openOneDiamondText.visibility = View.GONE
        openTenDiamondText.visibility = View.GONE
        openHundredDiamondText.visibility = View.GONE
        keyLayout.setOnClickListener {
            val uri = buildBottomSheetUrl(nextBoxDetailModel)
            ServiceLocator.build("hisense://app/link")
                .withInt(
                    "router_start_activity_flags",
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                .withString(
                    "router_request_build_uri",
                    uri
                )
                .navigate(requireActivity())
        }
    }

    /**
     * Returns an empty string without skin data. String values are URL-encoded as UTF-8, while
     * numbers and the buyKeyButtons JSON are appended as they are. Any exception is logged and the
     * part built so far is returned.
     */
    private fun buildBottomSheetUrl(nextBoxDetailModel: NextBoxDetailModel): String {
        val theme = viewModel.luckBoxSkin ?: return ""
        val url = StringBuilder()
        try {
            url.append("imv://kds/bottom_sheet?bundleId=IMVMagicBoxKey&componentName=IMVMagicBoxKey&maskOpacity=0")
            url.append("&boxName=").append(URLEncoder.encode(nextBoxDetailModel.keyName, "UTF-8"))
            url.append("&keyAmount=").append(nextBoxDetailModel.keyAmount)
            url.append("&keyName=").append(URLEncoder.encode(nextBoxDetailModel.keyName, "UTF-8"))
            url.append("&sendWindowStartColor=")
                .append(URLEncoder.encode(theme.sendWindowStartColor, "UTF-8"))
            url.append("&sendWindowEndColor=")
                .append(URLEncoder.encode(theme.sendWindowEndColor, "UTF-8"))
            url.append("&optionButtonClickColor=")
                .append(URLEncoder.encode(theme.optionButtonClickColor, "UTF-8"))
            url.append("&optionButtonClickTextColor=")
                .append(
                    URLEncoder.encode(theme.optionButtonClickTextColor, "UTF-8")
                )
            url.append("&optionButtonUnclickColor=")
                .append(URLEncoder.encode(theme.optionButtonUnclickColor, "UTF-8"))
            url.append("&sendButtonImage=")
                .append(URLEncoder.encode(theme.sendButtonImage, "UTF-8"))
            url.append("&sendButtonTextColor=")
                .append(URLEncoder.encode(theme.sendButtonTextColor, "UTF-8"))
            url.append("&itemId=").append(IxreNixManager.getInstance().roomId)
            url.append("&boxId=").append(viewModel.boxId)
            url.append("&unitPrice=").append(nextBoxDetailModel.unitPrice)
            url.append("&llsId=").append(IxreNixManager.getInstance().getLlsid())
            url.append("&boxIcon=").append(URLEncoder.encode(nextBoxDetailModel.boxIcon, "UTF-8"))
            url.append("&keyIcon=").append(URLEncoder.encode(nextBoxDetailModel.keyIcon, "UTF-8"))
            url.append("&valid=").append(nextBoxDetailModel.valid)
            url.append("&buyKeyButtons=")
                .append(JsonUtils.toJson(nextBoxDetailModel.buyKeyButtons))

            // The new-magic flag and the host user id are added only when magicBoxStore3 is
            // enabled.
            if (magicBoxStore3.isEnabled()) {
                url.append("&newMagic=1&roomOwner=" + IxreNixManager.getInstance().getHostUserId())
            }

        } catch (e: Exception) {
            Logger2.gift.error("box_key", Log.getStackTraceString(e))
        }
        return url.toString()
    }

    /**
     * The center button and the one-roll button both roll once; ten and hundred roll 10 and 100
     * times. Each roll gets the same first string plus the tapped label text, or a fixed text for
     * the center button.
     */
    private fun bindClickListeners() {
        helpText.setOnClickListener {
            showMoreHelpPopup()
            KanasReporter.reportOperationTask("MOHE_LOTTERY_POPUP_MORE_BUTTON")
        }
        lotteryCenterView.clickWithTrigger {
            viewModel.roll(1, "MOHE_LOTTERY_POPUP_OPEN_BUTTON", "点击抽奖")
        }
        openOneForeground.clickWithTrigger {
            viewModel.roll(1, "MOHE_LOTTERY_POPUP_OPEN_BUTTON", openOneText.text.toString())
        }
        openTenForeground.clickWithTrigger {
            viewModel.roll(10, "MOHE_LOTTERY_POPUP_OPEN_BUTTON", openTenText.text.toString())
        }
        openHundredForeground.clickWithTrigger {
            viewModel.roll(100, "MOHE_LOTTERY_POPUP_OPEN_BUTTON", openHundredText.text.toString())
        }
        luckCardTips?.clickWithTrigger {
            openRuleWebView(it)
        }
    }

    /**
     * The view parameter is not used; the page opened is always the luck-card rules page.
     */
    private fun openRuleWebView(it: View) {
        ServiceLocator.build("hisense://common/webview")
            .withString(
                "web_view_url",
                "${WebUrls.getBaseUrl()}app/magicBoxLuckyRule/index.html?__titlebar=0&__statusBarDarkFont=false"
            )
            .navigate(context)
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop with the view that onDestroyView
     * tears down.
     */
    private fun observeViewModel() {
        viewModel.detailLiveData.observe(viewLifecycleOwner) {
            it?.let { updateDetailUi(it) }
        }
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            it?.let {
                playRollResult(it)
                playFullStarAnimation(it.luckCardInfo)
                // The key count is set from the result, for example leftKeyAmount 12 and
                // openAmount 10 show "2".
                keyCountText.text = (it.leftKeyAmount - it.openAmount).toString()
            }
        }

        viewModel.noticeLiveData.observe(viewLifecycleOwner) {
        }

        // A true value opens the key bottom sheet for the current detail; nothing happens before
        // detail has loaded.
        viewModel.insufficientLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            if (it) {
                viewModel.detailLiveData.value?.let { model ->
                    val uri = buildBottomSheetUrl(model)
                    ServiceLocator.build("hisense://app/link")
                        .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withString("router_request_build_uri", uri).navigate(requireActivity())
                }
            }
        }
        // A successful send or a failed load both close the dialog.
        viewModel.giftSentLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            if (it) {
                dismiss()
            }
        }
        viewModel.loadFailedLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            if (it) {
                dismiss()
            }
        }
        // Posting defers scheduleAutoRoll to a later main-loop turn; it still replaces any flip
        // already pending.
        viewModel.resultDialogLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            if (it) {
                mainHandler.post {
                    scheduleAutoRoll()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the full-screen bottom dialog style; onStart then sizes and positions the window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ktv_fragment_room_gift_nextbox_luck_card,
            container,
            false
        )
    }

    /**
     * Sends a timestamped RefreshGiftBagEvent, clears the popup flag and resets the view model. It
     * then cancels all animators and the pending flip. The KrnEventBus listeners are removed only
     * in key mode, under the same condition that added them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().post(
            RefreshGiftBagEvent(System.currentTimeMillis())
        )
        viewModel.popupVisibleLiveData.value = false
        viewModel.reset()
        rollAnimator?.cancel()
        rollAnimator = null
        revealAnimator?.cancel()
        revealAnimator = null
        flipAnimator?.cancel()
        flipAnimator = null
        mainHandler.removeCallbacks(flipRunnable)
        if (viewModel.isUseOpenAmountApi) {
            KrnEventBus.removeListener(EVENT_KEY_AMOUNT_CHANGE, keyAmountListener)
            KrnEventBus.removeListener(
                EVENT_EXIT_MAGIC_DIALOG,
                exitListener
            )
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (dialog != null && window != null) {
            // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the sheet
            // spans the screen width and sits at the bottom on a transparent window.
            window.setLayout(-1, -2)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * The order is hint and marquee setup, theme styling (failures are logged and setup
     * continues), click handlers, observers, and then the detail request. The KrnEventBus
     * listeners are registered only in key mode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        try {
            applyThemeStyles()
        } catch (e: Exception) {
            Logger2.gift.error("NextBox", Log.getStackTraceString(e))
        }

        bindClickListeners()
        observeViewModel()
        viewModel.requestNextBoxDetail()
        reportShow()
        if (viewModel.isUseOpenAmountApi) {
            KrnEventBus.addListener(EVENT_KEY_AMOUNT_CHANGE, keyAmountListener)
            KrnEventBus.addListener(EVENT_EXIT_MAGIC_DIALOG, exitListener)
        }

    }

    /**
     * This is a getter, so each use calls getMainHandler(). removeCallbacks only clears posts made
     * to that same handler.
     */
    private val mainHandler: Handler
        get() = getMainHandler()

}
