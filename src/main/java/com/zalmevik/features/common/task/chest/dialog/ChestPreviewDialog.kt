/*
 * Shows the rewards from opening or claiming a chest in a full-width dialog, with a light image
 * that spins behind them. The constructor inflates the layout, starts the endless rotation and
 * wires the close, VIP and decor click handlers. bind must then be called with a
 * ChestRewardResponse; it fills the title, tips, receive button and up to six reward slots. It
 * also stores firstOpen, chestName and boxId, which every analytics report in the dialog reads at
 * click time. The animated flag from bind decides whether dismiss shrinks the dialog toward the
 * top-right corner or closes it at once.
 */
package com.zalmevik.features.common.task.chest.dialog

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
import android.view.ViewGroup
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
import screen.DensityUtils
import service.ServiceLocator
import app.analytics.KanasReporter
import app.util6.ClickThrottle
import config.BaseUrlProvider
import app.kr.adapter.FontProvider

class ChestPreviewDialog : Dialog {
    /**
     * When false, dismiss closes immediately with no shrink animation. It starts false, is set by
     * bind, and is cleared by the VIP click so that path closes without animating.
     */
    private var animated = false
    /**
     * Picks the analytics event name for every report: OPENED_TREASURE_BOX_POPUP when true,
     * RECEIVED_TREASURE_BOX_POPUP when false.
     */
    private var firstOpen = false
    /**
     * Stays 0 until bind copies it from the response, so any report sent before bind carries
     * box_type 0.
     */
    private var boxId: Int = 0
    private val context: Context
    private val root: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.root) }
    private val backgroundLight: ImageView by lazy { findViewById<ImageView>(R.id.image_chest_background_light) }
    private val closeButton: ImageView by lazy { findViewById<ImageView>(R.id.image_chest_close) }
    private val titleText: TextView by lazy { findViewById<TextView>(R.id.text_chest_title) }
    private val tipsText: TextView by lazy { findViewById<TextView>(R.id.text_chest_tips) }
    private val rewardItem1: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linear_chest_reward_item_1) }
    private val rewardItem2: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linear_chest_reward_item_2) }
    private val rewardItem3: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linear_chest_reward_item_3) }
    private val rewardItem4: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linear_chest_reward_item_4) }
    private val rewardItem5: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linear_chest_reward_item_5) }
    private val rewardItem6: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linear_chest_reward_item_6) }
    private val vipTipsImage: ImageView by lazy { findViewById<ImageView>(R.id.image_chest_preview_vip_tips) }
    private val receiveButton: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_chest_receive_button) }
    private val topTipsImage: ImageView by lazy { findViewById<ImageView>(R.id.image_chest_top_tips) }
    private val topDecor: View by lazy { findViewById<View>(R.id.view_top_decor) }
    private val bottomDecor: View by lazy { findViewById<View>(R.id.view_bottom_decor) }
    private var animator: ObjectAnimator? = null
    private var chestName: String? = null
    /**
     * Set once the shrink animation starts, so a second dismiss during the 400 ms animation
     * returns instead of starting another animation.
     */
    private var dismissing = false

    /**
     * setContentView has to run before any lazy view property is touched, because each one calls
     * findViewById on the inflated layout.
     */
    constructor(ctx: Context) : super(ctx, R.style.ChestTaskDialogTranslucent) {
        this.context = ctx
        setContentView(R.layout.task_dialog_preview_chest)
        root.requestLayout()
        // The linear interpolator and RESTART repeat turn the light once every 8 seconds at
        // constant speed, with no pause between turns.
        animator = ObjectAnimator.ofFloat(backgroundLight, "rotation", 0F, 360F).apply {
            interpolator = LinearInterpolator()
            propertyName = "rotation"
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 8_000
        }
        animator!!.start()
        vipTipsImage.setOnClickListener {
            if(ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Clearing animated makes the dismiss below close directly, so the dialog is gone
            // before the web view opens.
            animated = false
            dismiss()
            ServiceLocator
                .build("hisense://common/webview")
                .withString("web_view_url", BaseUrlProvider.VIP_URL)
                .withString("web_view_title","")
                .navigate(context)
        }
        closeButton.setOnClickListener {
            if(ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Close taps are reported with click_area "close", while decor taps and cancels go
            // through logOtherClick with "other".
            val name = if (firstOpen) "OPENED_TREASURE_BOX_POPUP" else "RECEIVED_TREASURE_BOX_POPUP"
            val params = Bundle()
            params.putString("box_name",chestName)
            params.putInt("box_type",boxId)
            params.putString("click_area","close")
            KanasReporter.reportOperationTaskWithParams(name,params)
            dismiss()
        }
        topDecor.setOnClickListener {
            if(ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            logOtherClick()
            dismiss()
        }
        bottomDecor.setOnClickListener {
            if(ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            logOtherClick()
            dismiss()
        }
        // A touch outside the dialog cancels it. Dialog.cancel then calls the overridden dismiss,
        // so that path also animates when animated is true.
        setCanceledOnTouchOutside(true)
        // The rotation repeats forever, so it must be cancelled here or it would keep running
        // after the dialog closes.
        setOnDismissListener {
            animator?.cancel()
            animator = null
        }
        // Cancels from an outside touch or the back key are logged as "other" clicks.
        setOnCancelListener {
            logOtherClick()
        }
        // Holds an empty name until bind replaces it with response.chestName().
        chestName = ""
    }

    /**
     * Sends the same event as the close button but with click_area "other". It is shared by both
     * decor views and the cancel listener.
     */
    private fun logOtherClick(){
        val name = if (firstOpen) "OPENED_TREASURE_BOX_POPUP" else "RECEIVED_TREASURE_BOX_POPUP"
        val params = Bundle()
        params.putString("box_name",chestName)
        params.putInt("box_type",boxId)
        params.putString("click_area","other")
        KanasReporter.reportOperationTaskWithParams(name,params)
    }

    /**
     * With animation on, the root is scaled to zero around its centre while it moves. For example,
     * with a 1080 px screen, a 300 px root at x 0 and dip2px(20F) of 60, translationX is 1080 - 60
     * - 150 = 870. That puts the centre at 1020, 20dp inside the right edge.
     */
    override fun dismiss() {
        if (!animated) {
            dismissDirectly()
            return
        }
        if (dismissing) {
            return
        }
        dismissing = true
        // Shrink towards the top-right corner while fading the dim
        root.animate()
            .translationX(DensityUtils.getScreenWidth() - DensityUtils.dip2px(20F) - root.width / 2F)
            .translationY(DensityUtils.getStatusBarHeight() + DensityUtils.dip2px(20F) - root.height / 2F)
            .scaleX(0F)
            .scaleY(0F)
            .alpha(0F)
            .setDuration(400)
            .withStartAction {
                // The window dim fades from 0.3 to 0 over 300 ms, which is shorter than the 400 ms
                // shrink, so the background clears before the content vanishes.
                ValueAnimator()
                    .apply {
                        setFloatValues(0.3F, 0F)
                        addUpdateListener {
                            val amount = it.animatedValue as Float
                            window?.setDimAmount(amount)
                        }
                        duration = 300L
                    }
                    .start()
            }
            .withEndAction {
                // Only after the shrink ends is the window really closed, through the base
                // Dialog.dismiss.
                dismissDirectly()
            }
            .start()
    }

    /**
     * Sizes the window to the full width and to the screen height minus the status bar. For
     * example, a 2340 px screen with an 80 px status bar gives a 2260 px dialog.
     */
    override fun onStart() {
        super.onStart()
        val screenHeight = DensityUtils.getScreenHeight()
        val dialogHeight = screenHeight - DensityUtils.getStatusBarHeight()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)
    }

    /**
     * Asks the receive button for a fresh layout each time the window gains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            receiveButton.requestLayout()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(response: ChestRewardResponse, animated: Boolean): ChestPreviewDialog {
        bindContent(response)
        this@ChestPreviewDialog.firstOpen = response.firstOpen
        this@ChestPreviewDialog.chestName = response.chestName()
        this@ChestPreviewDialog.boxId = response.boxId
        // Picks the top banner by box level. Any level not listed falls back to the same image as
        // LEVEL_HIGH.
        topTipsImage.setImageResource(
            when (boxId) {
                ChestEntryResponse.Box.LEVEL_SMALL -> R.drawable.task_icon_chest_preview_top1
                ChestEntryResponse.Box.LEVEL_MIDDLE -> R.drawable.task_icon_chest_preview_top2
                ChestEntryResponse.Box.LEVEL_HIGH -> R.drawable.task_icon_chest_preview_top3
                ChestEntryResponse.Box.LEVEL_KARA -> R.drawable.task_icon_chest_preview_top100
                ChestEntryResponse.Box.LEVEL_LEAN_BACK -> R.drawable.task_icon_chest_preview_top101
                else -> R.drawable.task_icon_chest_preview_top3
            }
        )
        val name = if (firstOpen) "OPENED_TREASURE_BOX_POPUP" else "RECEIVED_TREASURE_BOX_POPUP"
        val params = Bundle()
        params.putString("box_name",chestName)
        params.putInt("box_type",boxId)
        // The show event is reported when bind runs, not when the dialog actually appears.
        KanasReporter.reportElementShowWithBundle(name, params)
        // Set last, so the animation choice applies only to dismisses after binding.
        this@ChestPreviewDialog.animated = animated
        return this@ChestPreviewDialog
    }

    private fun bindContent(response: ChestRewardResponse) {
        // title
        val awardsName = response.chestName()

        // On first open the title is the chest name, a space, then the red "已获得" span. Otherwise
        // it is the plain "领取成功" text and the builder goes unused.
        val sb = SpannableStringBuilder("$awardsName ")
        val s = SpannableString("已获得")
        s.setSpan(
            ForegroundColorSpan(Color.parseColor("#FD5033")), 0, s.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.append(s)
        titleText.text = if (!response.firstOpen) "领取成功" else sb

        // tips
        tipsText.visibility = if (response.firstOpen && response.boxId != 100 && response.boxId != 101) View.VISIBLE else View.GONE
        tipsText.text = "今日活跃度已达${response.active}"

        // vip tip
        vipTipsImage.visibility =
            if (response.showBuyVip && response.firstOpen) View.VISIBLE else View.GONE

        // receive button
        receiveButton.bindUrl(response.buttonIconUrl)
        // The receive tap reports click_area "button" and shows a toast on first open. If the
        // response carries a link, it navigates there in a new task, and then it dismisses the
        // dialog.
        receiveButton.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            val name = if (firstOpen) "OPENED_TREASURE_BOX_POPUP" else "RECEIVED_TREASURE_BOX_POPUP"
            val params = Bundle()
            params.putString("box_name",chestName)
            params.putInt("box_type",boxId)
            params.putString("click_area","button")
            KanasReporter.reportOperationTaskWithParams(name, params)

            if (response.firstOpen) {
                ToastUtil.showToast("领取成功")
            }
            // A null or empty link skips navigation, and the dialog still dismisses.
            if (!response.buttonLinkUrl.isNullOrEmpty()) {
                ServiceLocator.build("hisense://app/link")
                    .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withString("router_request_build_uri", response.buttonLinkUrl)
                    .navigate(context)
            }
            dismiss()
        }

        // reward items
        response.awards?.let {
            when (it.size) {
                1 -> {
                    bindAwardItem(rewardItem1, it[0],response.vipDouble)
                }
                2 -> {
                    bindAwardItem(rewardItem1, it[0],response.vipDouble)
                    bindAwardItem(rewardItem2, it[1],response.vipDouble)
                }
                3 -> {
                    bindAwardItem(rewardItem1, it[0],response.vipDouble)
                    bindAwardItem(rewardItem2, it[1],response.vipDouble)
                    bindAwardItem(rewardItem3, it[2],response.vipDouble)
                }
                4 -> {
                    bindAwardItem(rewardItem1, it[0],response.vipDouble)
                    bindAwardItem(rewardItem2, it[1],response.vipDouble)
                    bindAwardItem(rewardItem4, it[2],response.vipDouble)
                    bindAwardItem(rewardItem5, it[3],response.vipDouble)
                }

                5 -> {
                    rewardItem6.visibility = View.INVISIBLE
                    bindAwardItem(rewardItem1, it[0],response.vipDouble)
                    bindAwardItem(rewardItem2, it[1],response.vipDouble)
                    bindAwardItem(rewardItem3, it[2],response.vipDouble)
                    bindAwardItem(rewardItem4, it[3],response.vipDouble)
                    bindAwardItem(rewardItem5, it[4],response.vipDouble)
                }
                6 -> {
                    bindAwardItem(rewardItem1, it[0],response.vipDouble)
                    bindAwardItem(rewardItem2, it[1],response.vipDouble)
                    bindAwardItem(rewardItem3, it[2],response.vipDouble)
                    bindAwardItem(rewardItem4, it[3],response.vipDouble)
                    bindAwardItem(rewardItem5, it[4],response.vipDouble)
                    bindAwardItem(rewardItem6, it[5],response.vipDouble)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindAwardItem(item: LinearLayout, award: ChestRewardResponse.Award,vipDouble:Boolean) {
        // Each bound slot is forced visible, whatever its state in the layout.
        item.visibility = View.VISIBLE
        // When vipDouble is set, the VIP row shows "VIP+" with the same count and the same first
        // icon URL as the base reward.
        if (vipDouble) {
            item.findViewById<View>(R.id.linear_chest_reward_item_vip_info).visibility = View.VISIBLE
            item.findViewById<TextView>(R.id.text_chest_reward_item_vip_info).text = "VIP+"+award.count
            item.findViewById<KwaiImageView>(R.id.image_chest_reward_item_vip_icon).bindUrl(award.icon.firstUrl())
        }
        item.findViewById<KwaiImageView>(R.id.image_chest_reward_item_icon).bindUrl(award.icon.firstUrl())
        // The count view is looked up with ?., so a slot without it is skipped. The number font is
        // applied before the "x" count text.
        item.findViewById<TextView>(R.id.text_chest_reward_item_count)?.let {
            it.typeface = FontProvider.numberTypeface()
            it.text ="x"+award.count
        }
        item.findViewById<TextView>(R.id.text_chest_reward_item_name).text = award.name
        // Rarity 2 gets the special badge, and every other rarity value gets the normal one.
        item.findViewById<ImageView>(R.id.image_chest_reward_item_type).setImageResource(
            if (award.rarity == 2) R.drawable.task_icon_chest_reward_special
            else R.drawable.task_icon_chest_reward_normal
        )
    }

    /**
     * Calls the base Dialog.dismiss and skips the overridden animation logic. Both the
     * non-animated path and the end of the shrink use it.
     */
    private fun dismissDirectly() {
        super.dismiss()
    }
}
