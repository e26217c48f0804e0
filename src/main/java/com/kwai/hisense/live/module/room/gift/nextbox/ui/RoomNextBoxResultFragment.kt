/*
 * Shows a full-width, bottom-anchored dialog with the result of a box lottery roll. It displays
 * the result level badge, the rolled gifts, the total value, luck-card progress, a "continue
 * opening" button and a row for sending the box to a user. Data comes from an optional
 * LuckBoxResult handed in before showing, which initData copies into the shared NextBoxViewModel,
 * or from that view model's resultLiveData. The resultLiveData observer renders the model,
 * animates luck-card progress 300 ms later, and may swap the level image a further 1000 ms after
 * that. NextBoxViewModel also holds isAutoOpen, rollTimes, boxId, luckBoxSkin and
 * giftSentLiveData, which this dialog both reads and resets.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.ui

import app.analytics.KanasReporter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.animation4.animateAlpha
import app.animation4.animateScale
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util6.ClickThrottle
import com.selnovel.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.facebook.imagepipeline.request.ImageRequest
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.barrage.extension.setTopMargin
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxLuckCardInfo
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxResultModel
import com.kwai.sun.hisense.R
import uiutil.DensityUtils
import app.font2.FontManager
import app.nextbox.NextBoxAdapter
import app.ui.util.EmptyEvent
import app.ui.util.Event2
import app.ui.util.dpToPxFloat
import app.ui.util.dpToPxRoundedInt
import app.image.ImageLoadListener
import java.util.HashMap
import krn.event.KrnEventBus
import app.ktv.room.IxreNixViewModel
import luckbox.LuckBoxResult
import app.gift.nextbox.NextBoxViewModel
import app.process2.ResourcesHelper
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Built through the companion show, which sets resultData before the dialog is attached; every
 * view-bound step then runs from onViewCreated.
 */
class RoomNextBoxResultFragment : BaseDialogFragment() {
    /**
     * Takes NextBoxViewModel from the live player when it has one. Otherwise it scopes the view
     * model to the live-room fragment, or to the hosting activity if none resolves, and reports
     * that fallback. Being lazy, it resolves on first access, which must come after attach because
     * requireActivity throws before that.
     */
    private val nextBoxViewModel by lazy {
        val livePlayer = IxreNixManager.getInstance().player
        val vm =
            livePlayer?.findViewModel(NextBoxViewModel::class.java) ?: run {
                val roomOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, roomOwner)
                ViewModelProvider(roomOwner).get(NextBoxViewModel::class.java)
            }
        return@lazy vm
    }

    /**
     * Resolved the same way as nextBoxViewModel; it supplies the owner and the singer list that
     * bindSendUser chooses a receiver from.
     */
    private val roomViewModel by lazy {
        val livePlayer = IxreNixManager.getInstance().player
        val vm =
            livePlayer?.findViewModel(IxreNixViewModel::class.java) ?: run {
                val roomOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, roomOwner)
                ViewModelProvider(roomOwner).get(IxreNixViewModel::class.java)
            }
        return@lazy vm
    }
    /**
     * Holds the running "好运分+N" count-up so that starting a new one cancels the old, and so
     * onDestroyView can stop it.
     */
    private var luckScoreAnimator: ValueAnimator? = null

    /**
     * Set only through setResultData. When non-null, initData pushes it into the view model, and
     * the continue button posts a bus event instead of calling roll.
     */
    private var resultData: LuckBoxResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_gift_nextbox_result_luck_card, container, false)
    }

    /**
     * Teardown resets shared view-model state. Clearing isAutoOpen keeps the next dialog from
     * dismissing itself on its first result. Nulling giftSentLiveData matters because LiveData
     * replays its last value to a new observer, so a leftover true would close the next dialog at
     * once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        nextBoxViewModel.isAutoOpen = false
        luckScoreAnimator?.cancel()
        nextBoxViewModel.giftSentLiveData.setValue(null)
    }

    /**
     * Window settings are applied in onStart because the dialog window exists by then: full width,
     * content height, 0.7 dim, transparent background, bottom gravity, and outside taps do not
     * cancel.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.also { window ->
            dialog?.setCanceledOnTouchOutside(false)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.attributes = window.attributes.apply {
                dimAmount = 0.7f
            }
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    // region Views
    private val resultLevelImage: ImageView by lazy { requireView().findViewById(R.id.image_result_level) }
    /**
     * Each view below is looked up on first access through requireView and then cached, so none
     * may be touched before onCreateView.
     */
    private val closeImage: ImageView by lazy { requireView().findViewById(R.id.image_close) }
    private val giftHintLayout: View by lazy { requireView().findViewById(R.id.layout_gift_hint) }
    private val giftNameText: TextView by lazy { requireView().findViewById(R.id.text_gift_name) }
    private val resultTotalText: TextView by lazy { requireView().findViewById(R.id.text_result_total) }

    private val openContinueLayout: View by lazy { requireView().findViewById(R.id.layout_open_continue) }
    private val openContinueButton: View by lazy { requireView().findViewById(R.id.view_open_continue) }
    private val openContinueCountText: TextView by lazy { requireView().findViewById(R.id.text_open_continue_count) }
    private val openContinueCountLeftText: TextView by lazy { requireView().findViewById(R.id.text_open_continue_count_left) }
    private val openContinueCountRightText: TextView by lazy { requireView().findViewById(R.id.text_open_continue_count_right) }

    private val giftListLayout: View by lazy { requireView().findViewById(R.id.layout_gift_list) }
    private val giftListRecycler: RecyclerView by lazy { requireView().findViewById(R.id.recycler_gift_list) }

    private val sendUserLayout: View by lazy { requireView().findViewById(R.id.layout_send_user) }
    private val sendUserAvatar: KwaiImageView by lazy { requireView().findViewById(R.id.image_send_user_avatar) }
    private val sendUserNameText: TextView by lazy { requireView().findViewById(R.id.text_send_user_name) }
    private val resultBackgroundView: View by lazy { requireView().findViewById(R.id.view_result_background) }
    /**
     * From here on the views are typed nullable, so every use goes through safe calls and a layout
     * without one of these ids is simply skipped.
     */
    private val resultLevel2Image: ImageView? by lazy { requireView().findViewById(R.id.image_result_level2) }

    private val nextBoxProgressBar: NextBoxProgressBar? by lazy { requireView().findViewById(R.id.progress_bar_next_box) }
    private val luckCardProgressIcon: View? by lazy { requireView().findViewById(R.id.image_luck_card_progress_icon) }
    private val luckCardFullStarTop: ImageView? by lazy { requireView().findViewById(R.id.image_luck_card_full_star_top) }
    private val luckCardFullStarBottom: ImageView? by lazy { requireView().findViewById(R.id.image_luck_card_full_star_bottom) }
    private val luckCardLevelStar: ImageView? by lazy { requireView().findViewById(R.id.image_luck_card_level_star) }
    private val luckCardProgressLight: ImageView? by lazy { requireView().findViewById(R.id.image_luck_card_progress_light) }
    /**
     * The Oswald typeface is applied once, on the first lookup.
     */
    private val luckCardLevelText: TextView? by lazy {
        requireView().findViewById<TextView>(R.id.text_luck_card_level)?.apply { typeface = FontManager.getOswaldRegular() }
    }
    private val luckCardScoreText: TextView? by lazy {
        requireView().findViewById<TextView>(R.id.text_luck_card_score)?.apply { typeface = FontManager.getOswaldRegular() }
    }
    private val addScoreText: TextView? by lazy { requireView().findViewById(R.id.text_add_score) }
    private val firstMustWinText: TextView? by lazy { requireView().findViewById(R.id.image_first_must_win) }
    // endregion

    fun showIn(activity: FragmentActivity) {
        // Shown under TAG; a dismiss from the observers below closes it.
        showDialogSafely(activity, TAG)
    }

    private fun initView() {
        // Reads rollTimes, so it depends on initData having run first.
        openContinueCountText.text = nextBoxViewModel.rollTimes.toString()

        nextBoxProgressBar?.setStrokeHeight(0.5.dpToPxFloat)
        addScoreText?.isVisible = false
    }

    /**
     * Chooses who the box would be sent to, shows that user, and logs the send-button exposure.
     */
    @SuppressLint("SetTextI18n")
    private fun bindSendUser() {
        val ownerInfo = roomViewModel.ownerLiveData.value
        val singerList = roomViewModel.singerListLiveData.value

        // 合唱模式下跳过开头 singPosition 不为 2 的用户
        val allSingers =
            singerList?.let { singers ->
                var hasLiveUser = false
                // Once one singer is kept, every later singer is kept whatever its position.
                // Example in chorus mode, positions [1, 1, 2, 1] become [2, 1]. Outside chorus
                // mode nothing is dropped.
                singers.filter { singleInfo ->
                    if (hasLiveUser) {
                        return@filter true
                    } else {
                        val skip = RoomModeChecker.isKtvChorusMode() && singleInfo.singPosition != 2
                        if (!skip) {
                            hasLiveUser = true
                        }
                        !skip
                    }
                }
            }

        // pickReceiver decides between the owner and the filtered singers; the avatar and name are
        // bound from whatever it returns, and the name gets a leading space.
        val sendUser = nextBoxViewModel.pickReceiver(ownerInfo, allSingers)

        sendUserAvatar.bindUrl(sendUser?.avatar)
        sendUserNameText.text = " ${sendUser?.nickName}"

        val eventParams =
            Bundle().apply {
                putString("send_gift_uid", sendUser?.userId)
                // Reads the current result from the view model, so this must run after initData.
                putString("total_value", nextBoxViewModel.resultLiveData.value?.totalRolledValue.toString())
            }
        KanasReporter.reportElementShowWithBundle(
            "MOHE_LOTTERY_POPUP_SEND_BUTTON",
            eventParams,
        )

        // sendLuckBox does not dismiss here; the dialog closes when giftSentLiveData turns true.
        sendUserLayout.setOnClickListener(this::onSendClick)
    }

    /**
     * Picks one of three progress paths. A positive increasedScore animates a gain and counts it
     * up. A zeroed score animates from beforeLuckScore with no gain text. Otherwise a static
     * percentage is shown, e.g. 30 of 120 gives 30/120f*100 = 25. Star effects and the delayed
     * level swap are then layered on top.
     */
    @SuppressLint("SetTextI18n")
    private fun bindLuckCardProgress(c: NextBoxLuckCardInfo?) {
        if (c == null) {
            return
        }

        nextBoxProgressBar?.setLevel(c.cardTaskLevel)
        // The progress bar calls onValueUpdate for each step and callback once it finishes; that
        // callback starts the count-up again through startLuckScoreAnimation, replacing any
        // animator started below.
        if (c.increasedScore > 0) {
            addScoreText?.isVisible = true
            nextBoxProgressBar?.animateProgress(
                c.increasedScore,
                c.currentLuckScore,
                c.targetLuckScore,
                c.zeroedLuckScore,
                onValueUpdate = {
                    updateLuckScoreText(c, it.toInt())
                },
                callback = {
                    startLuckScoreAnimation(c)
                },
            )
            // When new cards were earned, the text shows the card count. Otherwise the count-up
            // starts immediately, cancelling any earlier animator first.
            if (c.gotNewCardCnt > 0) {
                addScoreText?.text = "好运满分，获得${c.gotNewCardCnt}个好运卡"
            } else {
                luckScoreAnimator?.cancel()
                luckScoreAnimator =
                    ValueAnimator.ofInt(0, c.increasedScore).apply {
                        duration = 1000
                        interpolator = LinearInterpolator()
                        addUpdateListener {
                            addScoreText?.text = "好运分+${it.animatedValue as Int}"
                        }
                    }
                luckScoreAnimator?.start()
            }
        } else if (c.zeroedLuckScore) {
            addScoreText?.isVisible = false
            nextBoxProgressBar?.animateProgress(
                c.beforeLuckScore,
                c.currentLuckScore,
                c.targetLuckScore,
                c.zeroedLuckScore,
                onValueUpdate = { updateLuckScoreText(c, it) },
            )
        } else {
            nextBoxProgressBar?.setProgress((c.currentLuckScore / c.targetLuckScore.toFloat() * 100).toInt())
            luckCardScoreText?.text = "${c.currentLuckScore}/${c.targetLuckScore}"
            addScoreText?.isVisible = false
        }
        // 好运券消耗
        if (c.usedOneCard) {
            addScoreText?.isVisible = false
            luckCardLevelStar?.setImageResource(R.drawable.ktv_anim_next_box_result_level_star)
            (luckCardLevelStar?.drawable as AnimationDrawable?)?.start()
        }

        if (c.zeroedLuckScore) {
            luckCardFullStarTop?.setImageResource(R.drawable.ktv_anim_next_box_add_level)
            (luckCardFullStarTop?.drawable as AnimationDrawable?)?.start()
        }

        // 延迟切换结果等级
        if (c.usedOneCard || c.zeroedLuckScore) {
            // The level swap waits 1000 ms so the star animation plays first; isAdded guards
            // against the handler firing after the dialog is gone.
            getMainHandler().postDelayed(
                {
                    if (isAdded) {
                        refreshLuckCardDelayed(c)
                    }
                },
                1000,
            )
        }
        if (c.increasedScore > 0) {
            // Before the gain animation plays, the bottom star is pushed 24 dp down.
            luckCardFullStarBottom?.setTopMargin(DensityUtils.dpToPx(context, 24f))
            luckCardFullStarBottom?.setImageResource(R.drawable.ktv_anim_next_box_add_score)
            (luckCardFullStarBottom?.drawable as AnimationDrawable?)?.start()
        }
    }

    /**
     * Levels 1 to 4 get their own icon, and any other level falls back to the level-1 icon while
     * the text still shows the real number, e.g. "Lv.7".
     */
    @SuppressLint("SetTextI18n")
    private fun bindLuckCardLevel(c: NextBoxLuckCardInfo?) {
        if (c == null) return
        luckCardProgressIcon?.setBackgroundResource(
            when (c.cardTaskLevel) {
                1 -> R.drawable.ktv_icon_next_box_card_level_1
                2 -> R.drawable.ktv_icon_next_box_card_level_2
                3 -> R.drawable.ktv_icon_next_box_card_level_3
                4 -> R.drawable.ktv_icon_next_box_card_level_4
                else -> R.drawable.ktv_icon_next_box_card_level_1
            },
        )
        luckCardLevelText?.text = "Lv.${c.cardTaskLevel}"
    }

    private fun updateLuckScoreText(
        info: NextBoxLuckCardInfo,
        i: Int,
    ) {
        // Only values strictly above the target wrap. With target 100, 130 shows "30/100", 100
        // shows "100/100" and 200 shows "0/100".
        luckCardScoreText?.text = "${if (i > info.targetLuckScore) i % info.targetLuckScore else i}/${info.targetLuckScore}"
    }

    /**
     * Runs when the progress animation ends: starts the progress light, then counts "好运分+" from 0
     * up to increasedScore, linearly over 1 s.
     */
    private fun startLuckScoreAnimation(info: NextBoxLuckCardInfo) {
        luckCardProgressLight?.setImageResource(R.drawable.ktv_anim_next_box_progress_star)
        (luckCardProgressLight?.drawable as AnimationDrawable?)?.start()
        luckScoreAnimator?.cancel()
        luckScoreAnimator =
            ValueAnimator.ofInt(0, info.increasedScore).apply {
                duration = 1000
                interpolator = LinearInterpolator()
                addUpdateListener {
                    addScoreText?.text = "好运分+${it.animatedValue as Int}"
                }
            }
        luckScoreAnimator?.start()
    }

    private fun setResultLevelImage(
        imageView: ImageView,
        luckLevel: Int,
    ) {
        // 0 to 4 map to B, A, S, SS and SSS; any other value leaves the image as it was.
        when (luckLevel) {
            0 -> imageView.setImageResource(R.drawable.ktv_icon_next_box_result_level_b)
            1 -> imageView.setImageResource(R.drawable.ktv_icon_next_box_result_level_a)
            2 -> imageView.setImageResource(R.drawable.ktv_icon_next_box_result_level_s)
            3 -> imageView.setImageResource(R.drawable.ktv_icon_next_box_result_level_ss)
            4 -> imageView.setImageResource(R.drawable.ktv_icon_next_box_result_level_sss)
        }
    }

    private fun applyResultModel(model: NextBoxResultModel) {
        val resultList = model.rollResult
        // Up to three results go in one row, one span each; coerceAtLeast(1) keeps the span count
        // valid for an empty or null list. Example: 2 results give 2 spans, and 5 results switch
        // to a horizontal scrolling list.
        if ((resultList?.size ?: 0) <= 3) {
            giftListRecycler.layoutManager =
                GridLayoutManager(
                    requireContext(),
                    (model.rollResult?.size ?: 0).coerceAtLeast(1),
                )
        } else {
            giftListRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
        val adapter = NextBoxAdapter()
        adapter.setData(model.rollResult)
        giftListRecycler.adapter = adapter

        // 惊喜文案
        if (!model.congratGiftName.isNullOrEmpty()) {
            giftHintLayout.isVisible = true
            giftNameText.text = model.congratGiftName
        } else {
            // Without a hint, the background shrinks to 311 dp and the list bottom margin becomes
            // 30 dp, but only when the params are ConstraintLayout params; the hint branch does
            // not reset these.
            giftHintLayout.isVisible = false
            resultBackgroundView.layoutParams = resultBackgroundView.layoutParams?.apply { if (this is ConstraintLayout.LayoutParams) this.height = 311.dpToPxRoundedInt() }
            giftListLayout.layoutParams = giftListLayout.layoutParams?.apply { if (this is ConstraintLayout.LayoutParams) this.bottomMargin = 30.dpToPxRoundedInt() }
        }

        // 好运卡生效时先显示之前的等级
        if (model.luckCardInfo != null && (model.luckCardInfo.usedOneCard || model.luckCardInfo.zeroedLuckScore)) {
            // The old level shows first; refreshLuckCardDelayed later reveals the new level on
            // resultLevel2Image.
            setResultLevelImage(resultLevelImage, model.luckCardInfo.beforeLuckLevel)
        } else {
            setResultLevelImage(resultLevelImage, model.luckLevel)
        }

        resultTotalText.text = model.totalRolledValue.toString()

        // Any newly earned card shows the notice that the next single draw will use it.
        if ((model.luckCardInfo?.gotNewCardCnt ?: 0) > 0) {
            firstMustWinText?.isVisible = true
            firstMustWinText?.text = "下次单抽将使用好运卡"
        } else {
            firstMustWinText?.isVisible = false
        }
    }

    /**
     * Only forwards to bindLuckCardLevel; it runs at once on each result, unlike the delayed
     * progress binding.
     */
    private fun applyLuckCardBadge(info: NextBoxLuckCardInfo?) {
        bindLuckCardLevel(info)
    }

    /**
     * Only forwards to bindLuckCardProgress; the observer calls it 300 ms after the rest of the
     * result is rendered.
     */
    private fun applyLuckCardInfo(info: NextBoxLuckCardInfo?) {
        bindLuckCardProgress(info)
    }

    /**
     * Cross-fades to the new level. The main image fades out over 200 ms. At 120 ms the second
     * image gets the current level, defaulting to 0 (B), and fades in. At 200 ms it scales from
     * 1.7 down to 1.
     */
    private fun refreshLuckCardDelayed(info: NextBoxLuckCardInfo) {
        val result = nextBoxViewModel.resultLiveData.value
        // Nothing happens when the level the dialog started with already equals the current result
        // level.
        if (result != null && info.beforeLuckLevel == result.luckLevel) {
            return
        }
        resultLevelImage.animateAlpha(1f, 0f, 0, 200L)
        getMainHandler().postDelayed(
            {
                if (isAdded) {
                    resultLevel2Image?.let { view ->
                        setResultLevelImage(view, nextBoxViewModel.resultLiveData.value?.luckLevel ?: 0)
                        view.animateAlpha(0f, 1f, 0, 200L)
                    }
                }
            },
            120,
        )
        getMainHandler().postDelayed(
            {
                if (isAdded) {
                    resultLevel2Image?.let { view ->
                        view.animateScale(1.7f, 1f, 0, 200L)
                    }
                }
            },
            200,
        )
    }

    private fun bindClickListeners() {
        openContinueButton.setOnClickListener(this::onOpenContinueClick)
        closeImage.setOnClickListener(this::onCloseClick)
    }

    /**
     * Observation uses viewLifecycleOwner, so results stop arriving after onDestroyView; the value
     * set by initData is delivered once the view is started.
     */
    private fun observeViewModels() {
        nextBoxViewModel.resultLiveData.observe(
            viewLifecycleOwner,
            object : Observer<Any> {
                override fun onChanged(o: Any?) {
                    val model = o as NextBoxResultModel?
                    if (nextBoxViewModel.isAutoOpen) {
                        dismissAllowingStateLoss()
                    } else if (model != null) {
                        applyResultModel(model)
                        applyLuckCardBadge(model.luckCardInfo)
                        // 延迟 300ms 刷新进度
                        getMainHandler().postDelayed({
                            if (isAdded) applyLuckCardInfo(model.luckCardInfo)
                        }, 300)
                    }
                }
            },
        )
        nextBoxViewModel.giftSentLiveData.observe(
            viewLifecycleOwner,
            object : Observer<Any> {
                override fun onChanged(o: Any?) {
                    // Only a value equal to true dismisses; the null written in onDestroyView and
                    // false both leave the dialog open.
                    if (o == true) {
                        dismissAllowingStateLoss()
                        Event2<Unit>(Unit)
                    } else {
                        EmptyEvent
                    }
                }
            },
        )
    }

    /**
     * Logs the popup with the roll id and the button label built from rollTimes.
     */
    private fun trackResultPopup() {
        val eventParams =
            Bundle().apply {
                putString("lottery_action_id", nextBoxViewModel.resultLiveData.value?.rollId)
                putString("button_name", "继续开 ${nextBoxViewModel.rollTimes} 次")
            }
        KanasReporter.reportElementShowWithBundle(
            "MOHE_LOTTERY_RESULT_POPUP",
            eventParams,
        )
    }

    /**
     * Clicks closer together than ClickThrottle allows are ignored.
     */
    private fun onOpenContinueClick(view: View) {
        if (ClickThrottle.isShortInterval()) return
        // With an injected result, posts the draw-again event carrying that result's rollTimes and
        // closes. Otherwise it rolls again in the view model, and the new result re-renders this
        // same dialog through resultLiveData unless isAutoOpen is set.
        if (resultData != null) {
            val arguments = HashMap<String, Any?>()
            arguments["times"] = resultData?.rollTimes
            KrnEventBus.sendEvent("hisense_rn_open_magic_box_draw_again", arguments)
            dismiss()
        } else {
            nextBoxViewModel.roll(nextBoxViewModel.rollTimes, "MOHE_LOTTERY_POPUP_OPEN_CONTINUE_BUTTON", "继续开 ${nextBoxViewModel.rollTimes} 次", true)
        }
    }

    /**
     * Uses dismissAllowingStateLoss so closing does not throw after state has been saved.
     */
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onSendClick(view: View) {
        // Throttled like the continue button, so a double tap cannot send twice.
        if (ClickThrottle.isShortInterval()) return

        nextBoxViewModel.sendLuckBox()
    }

    /**
     * Styles the continue button. A skin supplies remote images and a text color; without one,
     * built-in drawables are picked by boxId.
     */
    private fun loadResultBackground() {
        val luckBoxSkin = nextBoxViewModel.luckBoxSkin
        if (luckBoxSkin != null) {
            // Ten rolls or fewer use the "less" image and anything above uses the "more" one; e.g.
            // 10 is less and 11 is more.
            if (nextBoxViewModel.rollTimes <= 10) {
                ImageRequest.fromUri(luckBoxSkin.resultLotteryLessImage)?.let { ImageLoader.load(it, object : ImageLoadListener {
                    override fun onCompletedBitmap(bitmap: Bitmap?) {
                        // The bitmap is applied only if it is present, not recycled and the
                        // context is still valid, since the load can finish after the dialog has
                        // closed.
                        if (bitmap == null || bitmap.isRecycled || !isContextValid()) {
                            return
                        }
                        openContinueLayout.background = BitmapDrawable(ResourcesHelper.getResources(), bitmap)
                    }
                }) }
            } else {
                ImageRequest.fromUri(luckBoxSkin.resultLotteryMoreImage)?.let { ImageLoader.load(it, object : ImageLoadListener {
                    override fun onCompletedBitmap(bitmap: Bitmap?) {
                        if (bitmap == null || bitmap.isRecycled || !isContextValid()) {
                            return
                        }
                        openContinueLayout.background = BitmapDrawable(ResourcesHelper.getResources(), bitmap)
                    }
                }) }
            }
            // Color.parseColor throws on a malformed color string; the try in onViewCreated
            // catches it, so the rest of setup still runs.
            openContinueCountText.setTextColor(Color.parseColor(luckBoxSkin.resultLotteryTextColor))
            openContinueCountLeftText.setTextColor(Color.parseColor(luckBoxSkin.resultLotteryTextColor))
            openContinueCountRightText.setTextColor(Color.parseColor(luckBoxSkin.resultLotteryTextColor))
        } else {
            // Box "LUCK_BOX-2" gets its own backgrounds and color. Other boxes get default
            // backgrounds and keep the layout's text colors. The same ten-roll threshold applies.
            if (nextBoxViewModel.boxId == "LUCK_BOX-2") {
                if (nextBoxViewModel.rollTimes <= 10) {
                    openContinueLayout.setBackgroundResource(R.drawable.ktv_bg_next_box_open_continue_2)
                } else {
                    openContinueLayout.setBackgroundResource(R.drawable.ktv_bg_next_box_open_expensive_2)
                }
                openContinueCountText.setTextColor(ResourcesHelper.getColor(R.color.color_381FB1))
                openContinueCountLeftText.setTextColor(ResourcesHelper.getColor(R.color.color_381FB1))
                openContinueCountRightText.setTextColor(ResourcesHelper.getColor(R.color.color_381FB1))
            } else {
                if (nextBoxViewModel.rollTimes <= 10) {
                    openContinueLayout.setBackgroundResource(R.drawable.ktv_bg_next_box_open_blue_continue)
                } else {
                    openContinueLayout.setBackgroundResource(R.drawable.ktv_bg_next_box_open_continue)
                }
            }
        }
    }

    /**
     * Copies the injected result into the shared view model. A missing rollTimes becomes 0 and a
     * missing boxId becomes "", and the skin is looked up by that id. Setting value directly
     * requires the main thread, which onViewCreated runs on.
     */
    private fun initData() {
        if (resultData != null) {
            nextBoxViewModel.resultLiveData.value = resultData?.resultModel
            nextBoxViewModel.rollTimes = resultData?.rollTimes ?: 0
            nextBoxViewModel.boxId = resultData?.boxId ?: ""
            nextBoxViewModel.luckBoxSkin =
                IxreNixManager.getInstance().getLuckBoxSkin(
                    resultData?.boxId ?: "",
                )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: initView, the background, the observers and the tracking all read the
        // values it sets.
        initData()
        initView()
        // Any exception from styling the button is swallowed, so click binding and observation
        // still happen.
        try {
            loadResultBackground()
        } catch (_: Exception) {
        }
        bindClickListeners()
        observeViewModels()
        bindSendUser()
        trackResultPopup()
    }

    /**
     * Must be called before the view is created, because initData reads it only once, in
     * onViewCreated.
     */
    fun setResultData(data: LuckBoxResult?) {
        resultData = data
    }

    companion object {
        const val TAG = "RoomNextBoxResultFragment"

        /**
         * A null activity is ignored; without resultData the dialog renders whatever
         * resultLiveData already holds.
         */
        fun show(
            activity: FragmentActivity?,
            resultData: LuckBoxResult? = null,
        ) {
            if (activity == null) return
            val fragment = RoomNextBoxResultFragment()
            resultData?.let { fragment.setResultData(it) }
            fragment.showIn(activity)
        }
    }
}
