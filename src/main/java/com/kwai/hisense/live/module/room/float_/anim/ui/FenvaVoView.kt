/*
 * Shows one gift combo banner with the sender's avatar and name, the receiver's name, a gift icon
 * and an "X<count>" counter. bind fills the row from a SendGiftMessageModel and slides it in from
 * the left. When that slide ends it calls showCombo, which restarts the auto-hide timer, animates
 * the counter and pulses the gift icon. The auto-hide timer is the only job posted to the
 * main-thread handler, so each bind or showCombo replaces it and the banner stays up while combos
 * keep arriving. hide fades and slides the view out, detaches it from its parent and then calls
 * onRemoved.
 */
package com.kwai.hisense.live.module.room.float_.anim.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import app.font2.FontManager
import app.ktv.ViewHost
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.data.model.message.SendGiftMessageModel
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils

@SuppressLint("SetTextI18n")
class FenvaVoView(context: Context) : LinearLayout(context) {

    val imageUserHead: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_user_head) }
    val tvContent: TextView by lazy { findViewById<TextView>(R.id.tv_content) }
    val imageGiftIcon: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_gift_icon) }
    val tvCount: TextView by lazy { findViewById<TextView>(R.id.tv_count) }
    val lottieComboExplosion: KwaiLottieAnimationView by lazy {
        findViewById<KwaiLottieAnimationView>(R.id.lottie_combo_explosion)
    }

    /**
     * Count shown by the next showCombo. bind sets it from either amount or comboTimes, depending
     * on whether the message has a sendRequestId.
     */
    private var comboCount = 0
    private val textHintColor = ContextCompat.getColor(context, R.color.hs_text_hint)
    private val receiverNameColor = Color.parseColor("#66FFFF")
    private val comboCountColor = Color.parseColor("#FF3D89")
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by hide. showCombo brings the banner back only while this is true and the view is off
     * its resting position.
     */
    private var hidden = false
    /**
     * Makes sure onExpired is scheduled at most once per bind; bind clears it.
     */
    private var hideScheduled = false
    private var onExpired: (() -> Unit)? = null
    /**
     * Makes sure the first explosion happens only once per bind, at the first count of 10 or more;
     * multiples of 10 still explode again.
     */
    private var exploded = false
    private var onRemoved: (() -> Unit)? = null

    init {
        inflate(context, R.layout.ktv_item_screen_gift_giving_combo, this)
        tvCount.typeface = FontManager.getOswaldMedium()
        clipChildren = false
    }

    /**
     * Returns this so the callbacks can be chained when the view is built.
     */
    fun withOnExpired(onExpired: (() -> Unit)?) = this.apply {
        this.onExpired = onExpired
    }

    fun withOnRemoved(onRemoved: (() -> Unit)?) = this.apply {
        this.onRemoved = onRemoved
    }

    /**
     * 最近一次的连击动画
     */
    fun updateCount(count: Int, onlyChanged: Boolean) {
        tvCount.text = "X$count"

        // && binds tighter than ||. Example: counts 12, 13, 20 explode at 12 (first count at or
        // above 10), skip 13, and explode at 20 (a multiple of 10). A count of 0 also passes the
        // modulo test.
        if (count >= 10 && exploded.not()
            || count % 10 == 0
        ) {
            exploded = true
            tvCount.setTextColor(comboCountColor)
            lottieComboExplosion.visibility = VISIBLE
            lottieComboExplosion.setAnimation("lottie/ktv_combo_explosion/data.json")
            lottieComboExplosion.setImageAssetsFolder("lottie/ktv_combo_explosion/images")
            lottieComboExplosion.repeatCount = 0
            lottieComboExplosion.playAnimation()
        }
        // With onlyChanged false the pop starts from normal size. Otherwise it grows from whatever
        // scale the counter has at that moment.
        if (!onlyChanged) {
            tvCount.scaleX = 1f
            tvCount.scaleY = 1f
        }
        // Cancelling first keeps an earlier pop's end action from shrinking the counter in the
        // middle of this one.
        tvCount.animate().cancel()
        tvCount.animate().scaleX(1.5f).scaleY(1.5f)
            .setDuration(280)
            .withEndAction {
                // Each step takes 280 ms: the counter grows, then shrinks back. The gift icon that
                // pulseGiftIcon enlarged shrinks back at the same time.
                tvCount.animate().scaleX(1f).scaleY(1f)
                    .setDuration(280).start()
                imageGiftIcon.animate().scaleX(1f).scaleY(1f)
                    .setDuration(280).start()
            }.start()
    }

    /**
     * 显示连击条
     */
    fun showCombo(count: Int) {
        resetAutoHide()
        comboCount = count
        // A banner can be part-way through, or past, its exit slide when a new combo arrives. This
        // reverses that slide and cancels nothing else.
        if (translationX != 0f && hidden) {
            hidden = false
            animate().alpha(1f)
                .translationX(0f)
                .setDuration(280)
                .start()
        }
        updateCount(count, false)
        // 礼物icon变大
        pulseGiftIcon()
    }

    /**
     * 礼物icon变大
     */
    fun pulseGiftIcon() {
        imageGiftIcon.scaleX = 1f
        imageGiftIcon.scaleY = 1f
        imageGiftIcon.animate().scaleX(1.5f).scaleY(1.5f)
            .setDuration(280).start()
        // This uses the View's own post queue, not handler, so resetAutoHide and hide do not
        // cancel it. onExpired is cleared after it runs, so it fires at most once.
        if (hideScheduled.not()) {
            hideScheduled = true
            postDelayed(object : Runnable {
                override fun run() {
                    onExpired?.invoke()
                    onExpired = null
                }
            }, 280 + 280L)
        }
    }

    fun bind(model: SendGiftMessageModel) {
        // Clicks are throttled. Inside LiveRoomActivity the sender's card opens as
        // RoomUserCardFragment; elsewhere it goes through the ViewHost service. Both paths cast
        // context to FragmentActivity.
        setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            model.user?.let {
                if (context is LiveRoomActivity) {
                    RoomUserCardFragment.show(context as FragmentActivity, it.userId)
                } else {
                    ServiceLocator.get(ViewHost::class.java)
                        .show((context as FragmentActivity).supportFragmentManager, it.userId)
                }
            }
        }
        val builder = SpannableStringBuilder()
        model.user?.let {
            val url = ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                it.avatar,
                32.dpToPxRoundedInt(),
                32.dpToPxRoundedInt()
            )
            imageUserHead.bindUrl(url)
            // 送
            val name = if ((it.nickName?.length ?: 0) > SENDER_NAME_LIMIT)
                "${it.nickName?.subSequence(0, SENDER_NAME_LIMIT)}…"
            else it.nickName
            builder.append(name).append("\n送给 ")
            try {
                // The hint colour covers the 3 characters after the name: the newline and "送给".
                // The trailing space stays uncoloured. If setSpan throws, the error is printed and
                // the text is shown without the colour.
                builder.setSpan(
                    ForegroundColorSpan(textHintColor),
                    name.length,
                    name.length + 3,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        model.receiver?.let {
            val name = if ((it.nickName?.length ?: 0) > RECEIVER_NAME_LIMIT)
                "${it.nickName?.subSequence(0, RECEIVER_NAME_LIMIT)}…"
            else it.nickName
            // The receiver's name starts where the sender part ended. If there is no sender, that
            // position is 0.
            val index = builder.length
            builder.append(name).append(" ")
            try {
                builder.setSpan(
                    ForegroundColorSpan(receiverNameColor),
                    index,
                    name.length + index,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        model.gift?.let { imageGiftIcon.bindUrl(it.icon) }
        tvContent.text = builder
        // The timer started here uses the tag from the previous binding. showCombo restarts it
        // once the entrance slide ends, and by then the tag below is in place.
        resetAutoHide()
        // 有sendRequestId时tag为true，长显
        if (model.sendRequestId.isEmpty()) {
            tag = null
            tvCount.visibility = if (model.amount > 1) VISIBLE else INVISIBLE
            comboCount = model.amount
        } else {
            // A non-null tag makes resetAutoHide use the 3000 ms delay instead of 1500 ms. The
            // counter is always shown, even for a single gift.
            tag = true
            tvCount.visibility = VISIBLE
            comboCount = model.comboTimes
        }
        // 开始入场动画
        translationX = -ScreenUtils.dpToPx(232f).toFloat()
        alpha = 0f
        exploded = false
        hideScheduled = false
        animate().alpha(1f)
            .translationX(0f)
            .setDuration(280).withEndAction {
                showCombo(comboCount)
            }.start()
    }

    fun hide() {
        hidden = true
        animate().alpha(0f)
            .translationX(-ScreenUtils.dpToPx(80f).toFloat())
            .setDuration(280)
            .withEndAction {
                // Clears any pending auto-hide before the view detaches itself, so hide is not
                // posted again for a view that has already been removed.
                handler.removeCallbacksAndMessages(null)
                val parentView = parent as? ViewGroup
                parentView?.removeView(this)
                onRemoved?.invoke()
            }.start()
    }

    fun resetAutoHide() {
        handler.removeCallbacksAndMessages(null)
        // Posting after removeCallbacksAndMessages leaves exactly one pending hide, delayed 1500
        // ms for untagged banners and 3000 ms for tagged ones.
        handler.postDelayed({ hide() }, if (tag == null) 1500L else 3000)
    }

    companion object {
        const val SENDER_NAME_LIMIT = 6

        const val RECEIVER_NAME_LIMIT = 5
    }
}
