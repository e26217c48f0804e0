/*
 * Shows a translucent popup for a chest reward. After construction, the caller calls bind() with a
 * ChestRewardResponse to fill in the title, tips, up to six reward slots and the claim button, and
 * then shows the dialog. A light image behind the chest spins from construction until the dialog
 * is dismissed. Every exit path ends in the overridden dismiss(), which shrinks the content toward
 * the top end corner while the window dim fades out. The close, claim, decor and cancel paths
 * first report an analytics event built from the opened, boxName and boxType fields that bind()
 * sets.
 */
package task.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.selnovel.image.KwaiImageView
import com.zalmevik.features.common.task.chest.model.ChestEntryResponse
import com.zalmevik.features.common.task.chest.model.ChestRewardResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R

import display.ScreenUtils

import app.analytics.KanasReporter
import service.ServiceLocator
import app.ui.constants.WebUrls
import app.util6.ClickThrottle
import app.font2.FontManager

/**
 * Uses the translucent chest style. All visible content sits under rootLayout, which is the view
 * that dismiss() animates away.
 */
class ChestRewardDialog(ctx: Context) : Dialog(ctx, R.style.ChestTaskDialogTranslucent) {

    /**
     * Holds the constructor context, which the click handlers pass to the router when they
     * navigate.
     */
    private val context = ctx

    /**
     * Each of these lazy view lookups is resolved on first use, which must come after
     * setContentView in init has inflated the layout.
     */
    private val rootLayout by lazy { findViewById<ConstraintLayout>(R.id.root) }
    private val lightBackground by lazy { findViewById<ImageView>(R.id.image_chest_background_light) }
    private val closeImage by lazy { findViewById<ImageView>(R.id.image_chest_close) }
    private val titleText by lazy { findViewById<TextView>(R.id.text_chest_title) }
    private val tipsText by lazy { findViewById<TextView>(R.id.text_chest_tips) }

    /**
     * Six reward slots exist, and bindInfo picks which of them to fill based on how many awards
     * the response has.
     */
    private val rewardItem1 by lazy { findViewById<LinearLayout>(R.id.linear_chest_reward_item_1) }
    private val rewardItem2 by lazy { findViewById<LinearLayout>(R.id.linear_chest_reward_item_2) }
    private val rewardItem3 by lazy { findViewById<LinearLayout>(R.id.linear_chest_reward_item_3) }
    private val rewardItem4 by lazy { findViewById<LinearLayout>(R.id.linear_chest_reward_item_4) }
    private val rewardItem5 by lazy { findViewById<LinearLayout>(R.id.linear_chest_reward_item_5) }
    private val rewardItem6 by lazy { findViewById<LinearLayout>(R.id.linear_chest_reward_item_6) }

    private val vipTipsImage by lazy { findViewById<ImageView>(R.id.image_chest_preview_vip_tips) }
    private val receiveButton by lazy { findViewById<KwaiImageView>(R.id.image_chest_receive_button) }

    private val topTipsImage by lazy { findViewById<ImageView>(R.id.image_chest_top_tips) }
    private val topDecor by lazy { findViewById<View>(R.id.view_top_decor) }
    private val bottomDecor by lazy { findViewById<View>(R.id.view_bottom_decor) }

    /**
     * Mirrors the response's firstOpen flag and selects which of the two event names every report
     * uses.
     */
    private var opened = false
    private var boxName: String? = ""
    private var boxType: Int = 0
    // When true, dismiss() leaves the real dismissal to the end of the fly-out animation
    private var dismissHandled: Boolean = false
    /**
     * Set on the first dismiss() call and never cleared, so the fly-out animation starts at most
     * once.
     */
    private var dismissing: Boolean = false
    /**
     * Cancelled and cleared by the dismiss listener so the infinite rotation stops when the dialog
     * closes.
     */
    private var rotationAnimator: ObjectAnimator? = null

    init {
        setContentView(R.layout.task_dialog_preview_chest)
        rootLayout.requestLayout()
        // Turns the light background a full 360 degrees every 8 seconds at constant speed,
        // restarting forever until the dismiss listener cancels it.
        rotationAnimator = ObjectAnimator.ofFloat(lightBackground, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            propertyName = "rotation"
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 8000
            start()
        }
        // Each handler returns early when ClickThrottle.isShortInterval() is true, so a rapid
        // repeat tap does nothing.
        vipTipsImage.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // Forces dismiss() to close the dialog at once instead of waiting for the animation,
            // before the VIP web page opens.
            dismissHandled = false
            dismiss()
            ServiceLocator.build("hisense://common/webview")
                .withString("web_view_url", WebUrls.VIP_CENTER_URL)
                .withString("web_view_title", "")
                .navigate(context)
        }
        closeImage.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // An opened chest reports the OPENED event name and anything else reports RECEIVED,
            // the same rule used in bind, the claim button and reportDismissEvent.
            val event = if (opened) {
                "OPENED_TREASURE_BOX_POPUP"
            } else {
                "RECEIVED_TREASURE_BOX_POPUP"
            }
            val bundle = Bundle().apply {
                putString("box_name", boxName)
                putInt("box_type", boxType)
                putString("click_area", "close")
            }
            KanasReporter.reportOperationTaskWithParams(event, bundle)
            dismiss()
        }
        // Taps on the top and bottom decor views count as taps on the empty area around the
        // content and are reported with click_area "other".
        topDecor.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            reportDismissEvent()
            dismiss()
        }
        bottomDecor.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            reportDismissEvent()
            dismiss()
        }
        // An outside touch, like the back key, cancels the dialog. Dialog.cancel() runs the cancel
        // listener below and then calls the overridden dismiss().
        setCanceledOnTouchOutside(true)
        setOnDismissListener {
            rotationAnimator?.cancel()
            rotationAnimator = null
        }
        setOnCancelListener { reportDismissEvent() }
    }

    @SuppressLint("SetTextI18n")
    fun bind(info: ChestRewardResponse, dismissHandled: Boolean): ChestRewardDialog {
        // bindInfo runs before the fields are set, but its claim handler reads opened, boxName and
        // boxType only at click time, so it still sees the values set here.
        bindInfo(info)
        opened = info.firstOpen
        boxName = info.chestName()
        boxType = info.boxId

        // Each known box level gets its own top banner. Any other boxType falls back to the same
        // image as LEVEL_HIGH.
        topTipsImage.setImageResource(
            when (boxType) {
                ChestEntryResponse.Box.LEVEL_SMALL -> R.drawable.task_icon_chest_preview_top1
                ChestEntryResponse.Box.LEVEL_MIDDLE -> R.drawable.task_icon_chest_preview_top2
                ChestEntryResponse.Box.LEVEL_HIGH -> R.drawable.task_icon_chest_preview_top3
                ChestEntryResponse.Box.LEVEL_KARA -> R.drawable.task_icon_chest_preview_top100
                ChestEntryResponse.Box.LEVEL_LEAN_BACK -> R.drawable.task_icon_chest_preview_top101
                else -> R.drawable.task_icon_chest_preview_top3
            }
        )
        val event = if (opened) {
            "OPENED_TREASURE_BOX_POPUP"
        } else {
            "RECEIVED_TREASURE_BOX_POPUP"
        }
        val bundle = Bundle().apply {
            putString("box_name", boxName)
            putInt("box_type", boxType)
        }
        // Reports that the popup was shown, without a click_area, which separates it from the
        // click reports.
        KanasReporter.reportElementShowWithBundle(event, bundle)
        // Stores the caller's choice of whether dismissal waits for the fly-out animation.
        // Returning this lets the caller chain show().
        this.dismissHandled = dismissHandled
        return this
    }

    private fun bindInfo(response: ChestRewardResponse) {
        // On a first open, the title is the chest name plus a space, followed by the fixed suffix
        // coloured #FD5033. Otherwise the title is the plain fixed text.
        val ssb = SpannableStringBuilder("${response.chestName()} ")
        val ss = SpannableString("已获得")
        val redColorSpan = ForegroundColorSpan(Color.parseColor("#FD5033"))
        ss.setSpan(redColorSpan, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(ss)
        titleText.text = if (response.firstOpen) ssb else "领取成功"
        // The tips line shows only on a first open of a box whose boxId is neither 100 nor 101.
        // Its text is set even when it stays hidden.
        tipsText.visibility = if (response.firstOpen &&
            response.boxId != 100 && response.boxId != 101
        ) View.VISIBLE else View.GONE
        tipsText.text = "今日活跃度已达" + response.active

        // The VIP banner needs both showBuyVip and firstOpen to be true.
        vipTipsImage.visibility = if (response.showBuyVip && response.firstOpen) View.VISIBLE else View.GONE

        val receiveBack = { _: View ->
            val event = if (this.opened) {
                "OPENED_TREASURE_BOX_POPUP"
            } else {
                "RECEIVED_TREASURE_BOX_POPUP"
            }
            val bundle = Bundle().apply {
                putString("box_name", boxName)
                putInt("box_type", boxType)
                putString("click_area", "button")
            }
            KanasReporter.reportOperationTaskWithParams(event, bundle)
            if (response.firstOpen) {
                // The toast appears only on a first open. The link opens only when buttonLinkUrl
                // is neither null nor empty, and either way the dialog is dismissed afterwards.
                ToastUtil.showToast("领取成功")
            }
            if (!response.buttonLinkUrl.isNullOrEmpty()) {
                // Passes FLAG_ACTIVITY_NEW_TASK through the router, because the context here is
                // the dialog's rather than a known activity.
                ServiceLocator.build("hisense://app/link")
                    .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withString("router_request_build_uri", response.buttonLinkUrl)
                    .navigate(this.context)
            }
            dismiss()
        }
        receiveButton.I(response.buttonIconUrl)
        receiveButton.setOnClickListener { receiveBack(it) }

        // A null award list, or one with zero or more than six entries, fills no slot. Unfilled
        // slots keep whatever visibility the layout gives them.
        response.awards?.let { rewards ->
            when (rewards.size) {
                1 -> {
                    bindAward(rewardItem1, rewards[0], response.vipDouble)
                }
                2 -> {
                    bindAward(rewardItem1, rewards[0], response.vipDouble)
                    bindAward(rewardItem2, rewards[1], response.vipDouble)
                }
                3 -> {
                    bindAward(rewardItem1, rewards[0], response.vipDouble)
                    bindAward(rewardItem2, rewards[1], response.vipDouble)
                    bindAward(rewardItem3, rewards[2], response.vipDouble)
                }
                // With four awards, slots 1, 2, 4 and 5 are used, and slots 3 and 6 are left as
                // the layout sets them.
                4 -> {
                    bindAward(rewardItem1, rewards[0], response.vipDouble)
                    bindAward(rewardItem2, rewards[1], response.vipDouble)
                    bindAward(rewardItem4, rewards[2], response.vipDouble)
                    bindAward(rewardItem5, rewards[3], response.vipDouble)
                }
                5 -> {
                    // With five awards, slot 6 is made INVISIBLE, which keeps its space, while
                    // slots 1 to 5 are filled.
                    rewardItem6.visibility = View.INVISIBLE
                    bindAward(rewardItem1, rewards[0], response.vipDouble)
                    bindAward(rewardItem2, rewards[1], response.vipDouble)
                    bindAward(rewardItem3, rewards[2], response.vipDouble)
                    bindAward(rewardItem4, rewards[3], response.vipDouble)
                    bindAward(rewardItem5, rewards[4], response.vipDouble)
                }
                6 -> {
                    bindAward(rewardItem1, rewards[0], response.vipDouble)
                    bindAward(rewardItem2, rewards[1], response.vipDouble)
                    bindAward(rewardItem3, rewards[2], response.vipDouble)
                    bindAward(rewardItem4, rewards[3], response.vipDouble)
                    bindAward(rewardItem5, rewards[4], response.vipDouble)
                    bindAward(rewardItem6, rewards[5], response.vipDouble)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindAward(layout: LinearLayout, award: ChestRewardResponse.Award, vipDouble: Boolean) {
        // Making the slot visible is the only way a slot appears, since bindInfo never hides
        // filled slots.
        layout.visibility = View.VISIBLE
        // The VIP block is only ever switched on here. For example, a count of 3 shows "VIP+3"
        // with the award's own icon. When vipDouble is false, the block keeps its layout
        // visibility.
        if (vipDouble) {
            layout.findViewById<View>(R.id.linear_chest_reward_item_vip_info)
                .visibility = View.VISIBLE
            layout.findViewById<TextView>(R.id.text_chest_reward_item_vip_info).text =
                "VIP+${award.count}"
            layout.findViewById<KwaiImageView>(R.id.image_chest_reward_item_vip_icon)
                .I(award.icon.firstUrl())
        }
        layout.findViewById<KwaiImageView>(R.id.image_chest_reward_item_icon)
            .I(award.icon.firstUrl())
        // The count view is the only lookup done with a null-safe call, so it is the only view a
        // slot layout may leave out.
        layout.findViewById<TextView>(R.id.text_chest_reward_item_count)?.let {
            it.typeface = FontManager.getOswaldSemiBold()
            it.text = "x${award.count}"
        }
        layout.findViewById<TextView>(R.id.text_chest_reward_item_name).text =
            award.name
        layout.findViewById<ImageView>(R.id.image_chest_reward_item_type)
            .setImageResource(
                if (award.rarity == 2) {
                    R.drawable.task_icon_chest_reward_special
                } else {
                    R.drawable.task_icon_chest_reward_normal
                }
            )
    }

    override fun dismiss() {
        // With dismissHandled false, the dialog closes immediately here. With it true, the real
        // dismissal waits until the animation's end action calls finishDismiss.
        if (!dismissHandled) {
            dismissDialog()
        }
        if (dismissing) {
            return
        }
        dismissing = true
        // Shrink and fly the content toward the top end corner below the status bar
        val endX = ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(20f)
        val endY = ScreenUtils.getStatusBarHeight() + ScreenUtils.dpToPx(20f)
        val pivotX = rootLayout.width / 2f
        val pivotY = rootLayout.height / 2f
        // Over 400 ms the content shrinks to nothing and fades out while moving there. The dim
        // fade starts with it, and the dialog is dismissed when it ends.
        rootLayout.animate()
            .translationX(endX - pivotX)
            .translationY(endY - pivotY)
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .setDuration(400)
            .withStartAction { startDimAnimation() }
            .withEndAction { finishDismiss() }
            .start()
    }

    /**
     * Calls Dialog's own dismiss() directly, bypassing the animated override, and is the only
     * route that actually closes the window.
     */
    fun dismissDialog() {
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Fills the width and sets the height to the long screen side minus the status bar. For
        // example, 2340 - 90 gives 2250 px.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            ScreenUtils.getScreenLongSide() - ScreenUtils.getStatusBarHeight()
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Requests a new layout for the claim button each time the window gains focus.
            receiveButton.requestLayout()
        }
    }

    private fun startDimAnimation() {
        ValueAnimator().apply {
            // Fades the window dim from 0.3 to none in 300 ms, so the dim is gone before the 400
            // ms fly-out finishes.
            setFloatValues(0.3f, 0f)
            addUpdateListener {
                val value = it.animatedValue as Float
                window?.setDimAmount(value)
            }
            duration = 300
            start()
        }
    }

    private fun finishDismiss() {
        dismissDialog()
    }

    /**
     * Reports a dismissal that came from a decor tap or a cancel, tagged with click_area "other".
     */
    private fun reportDismissEvent() {
        val event = if (opened) {
            "OPENED_TREASURE_BOX_POPUP"
        } else {
            "RECEIVED_TREASURE_BOX_POPUP"
        }
        val bundle = Bundle().apply {
            putString("box_name", boxName)
            putInt("box_type", boxType)
            putString("click_area", "other")
        }
        KanasReporter.reportOperationTaskWithParams(event, bundle)
    }
}
