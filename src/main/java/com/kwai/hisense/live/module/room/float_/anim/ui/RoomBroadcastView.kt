/*
 * Shows one broadcast banner inside a ConstraintLayout. show() drops a null message, a message
 * that arrives while another is visible, or one whose request time is over a minute old; otherwise
 * it binds the background, avatar, optional action button and styled text, then starts a
 * ValueAnimator. The animator's integer value runs from 0 to totalDuration over totalDuration
 * milliseconds, so each update hands updatePosition() the elapsed time, which maps it to slide-in,
 * settle, hold and slide-out-with-fade phases. When the animator ends or is cancelled, hide()
 * makes the view GONE, removes the pending marquee callback and tells the AnimationListener, so
 * its start and end calls bracket each message. fadeStartTime and totalDuration live in the
 * companion object, so every instance shares them, and show() rewrites them before each animator
 * is built.
 */
package com.kwai.hisense.live.module.room.float_.anim.ui

import app.analytics.KanasReporter
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.TouchDelegate
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import app.image.load
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.CommonNotifyMessageModel
import com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder.MarqueeTextView
import com.kwai.sun.hisense.R
import app.image.ImageLoadListener
import notify.NotifyTextFormat
import service.ServiceLocator
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setGradientBackgroundRadius

// 广播动画视图
class RoomBroadcastView : ConstraintLayout {
    /**
     * 广播动画事件监听器
     */
    interface AnimationListener {
        /**
         * 开始处理一条广播消息时回调（包括已过期而不展示的消息）
         */
        fun onAnimationStart(model: CommonNotifyMessageModel)

        /**
         * 广播动画结束、取消或消息过期时回调
         */
        fun onAnimationEnd()
    }

    /**
     * 动画监听器
     */
    var listener: AnimationListener? = null

    /**
     * Both thresholds are compared with the animator's value, which counts elapsed milliseconds;
     * the default fade window is 5520 - 5240 = 280 ms.
     */
    companion object {
        // 最大动画时长 (毫秒)
        private const val MAX_DURATION_MS = 5520

        // 动画阈值（毫秒）
        private const val MIN_X_THRESHOLD = 240f

        // 动画阈值（毫秒）
        private const val MAX_X_THRESHOLD = 400f

        // 淡出开始时间（毫秒）
        private var fadeStartTime = 5240

        // 固定总时长（毫秒）
        private var totalDuration = 5520f
    }

    /**
     * 当前显示的广播消息
     */
    var currentMessage: CommonNotifyMessageModel? = null
        private set

    /**
     * 是否正在显示广播视图
     */
    private var isShowing = false

    /**
     * 动画进度，范围[0, totalDuration]，0表示动画开始，totalDuration表示动画结束
     */
    private var progress = 0

    // 主动画器
    private var animator: ValueAnimator? = null

    /**
     * Lazy lookups work in the constructor because each constructor inflates the layout before
     * textContent is first touched.
     */
    private val imageBackground: KwaiImageView by lazy { findViewById(R.id.image_background) }
    private val imageAvatar: KwaiImageView by lazy { findViewById(R.id.image_anchor_avatar) }
    private val textContent: MarqueeTextView by lazy { findViewById(R.id.text_content) }
    private val textButton: TextView by lazy { findViewById(R.id.text_button) }

    /**
     * A single instance lets hide() and onDetachedFromWindow() remove exactly the callback that
     * show() posted.
     */
    private val marqueeRunnable = Runnable { enableMarquee() }

    constructor(context: Context): super(context) {
        inflate(context, R.layout.ktv_layout_broadcast_view, this)
        visibility = GONE
        textContent.nonstop = true
        setupListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        inflate(context, R.layout.ktv_layout_broadcast_view, this)
        visibility = GONE
        textContent.nonstop = true
        setupListeners()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.ktv_layout_broadcast_view, this)
        visibility = GONE
        textContent.nonstop = true
        setupListeners()
    }

    /**
     * 广播项点击事件处理
     */
    private fun onBroadcastClick(
        model: CommonNotifyMessageModel
    ) {
        // A missing link parses as an empty Uri with a null host, so it takes the else branch.
        val uri = Uri.parse(model.buttonInfo?.link ?: "")
        if (uri.host?.startsWith("room") == true) {
            // A link into the room the user is already in does nothing, and returning here also
            // skips the click report below.
            if (uri.getQueryParameter("id") == IxreNixManager.getInstance().getRoomId()) {
                return
            }
                        // Confirming calls exitRoom() before opening the link, and cancelling only
                        // dismisses; either way the click report below is sent as soon as the
                        // dialog appears, not when the user chooses.
                        AlertDialog.Builder(context)
                .setTitle("离开房间")
                .setMessage("确认离开当前房间前往TA所在的房间吗？")
                .setPositiveButton(
                    "确定"
                ) { dialog, which ->
                    // 先离开当前房间，链接里带着 join_room_token 进入对方房间
                    IxreNixManager.getInstance().exitRoom()
                    // The cast requires the view's context to be a FragmentActivity; any other
                    // context throws ClassCastException here.
                    ServiceLocator.getService(AppFeatureApi::class.java)
                        .openSchema(context as FragmentActivity, model.buttonInfo?.link ?: "")
                }
                .setNegativeButton("取消") { _, _ -> }
                .show()
        } else {
            ServiceLocator.getService(AppFeatureApi::class.java)
                .openSchema(context as FragmentActivity, model.buttonInfo?.link ?: "")
        }
        // Uses the same parameters as the show report in show(), so click and show events for a
        // message match; an empty button text is left out rather than sent.
        val bundle = Bundle().apply {
            putInt("broadcast_type", model.messageSubType ?: 0)
            model.buttonInfo?.text?.takeIf { it.isNotEmpty() }?.let {
                putString("button_name", it)
            }
        }
        KanasReporter.reportOperationTaskWithParams("BROADCAST_ITEM", bundle)
    }

    /**
     * 根据动画进度更新视图的位置和透明度
     */
    private fun updatePosition() {
        // At progress 0 nothing changes, so the alpha of 0 that show() set stays; values past
        // totalDuration are ignored.
        if (progress <= 0 || progress > totalDuration) {
            return
        }

        when {
            // 阶段一：0-240ms - 渐显+左移
            progress < MIN_X_THRESHOLD -> {
                // Example: progress 120 gives 0.5, so alpha is 0.5 and x is 180dp - 93.5dp, about
                // 86.5dp in pixels; x nears -7dp as progress reaches 240.
                val alphaProgress = progress / MIN_X_THRESHOLD // 0->1
                val translationProgress = progress / MIN_X_THRESHOLD
                x = 180.dpToPxRoundedInt() - translationProgress * 187.dpToPxRoundedInt()
                alpha = alphaProgress
            }

            // 阶段二：240-400ms - 右移
            progress < MAX_X_THRESHOLD -> {
                // Example: progress 320 gives 7dp * 80 / 160 - 7dp = -3.5dp, so the view returns
                // from -7dp to 0 over 400 - 240 = 160 ms.
                x = 7.dpToPxRoundedFloat() * (progress - MIN_X_THRESHOLD) / 160f - 7.dpToPxRoundedFloat() // -7dp -> 0
                alpha = 1.0f
            }

            // 阶段三：400-固定淡出开始时间 - 静止
            progress < fadeStartTime -> {
                x = 0f
            }

            // 阶段四：固定淡出开始时间-总动画时长 - 左移+淡出
            progress < totalDuration -> {
                // With the defaults the window is 280 ms; progress 5380 gives fadeProgress 0.5, so
                // x is -24dp and alpha is 0.5.
                val fadeDuration = totalDuration - fadeStartTime
                val fadeProgress = (progress - fadeStartTime).toFloat() / fadeDuration
                x = (-48).dpToPxRoundedFloat() * fadeProgress // 0 -> -48dp
                alpha = 1.0f - fadeProgress
            }
        }
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        // 扩大按钮上下方向的点击区域
        val expandTouchArea: () -> Unit = {
            (textButton.parent as? View)?.apply {
                // getHitRect gives the bounds in the parent's coordinates, which is what a
                // TouchDelegate installed on that parent expects.
                val hitRect = Rect().also(textButton::getHitRect)
                val padding = 9.dpToPxRoundedInt()
                hitRect.top -= padding
                hitRect.bottom += padding
                touchDelegate = TouchDelegate(hitRect, textButton)
            }
        }
        // The post runs after the first layout, when the hit rect has real bounds. The
        // layout-change listener recomputes it whenever the button moves or resizes, for example
        // when show() changes its width.
        textButton.post { expandTouchArea() }
        textButton.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            expandTouchArea()
        }
    }

    /**
     * 隐藏广播View
     */
    private fun hide() {
        // onAnimationCancel is followed by onAnimationEnd on Android animators, so both reach
        // hide(); this guard keeps the listener to one end per message.
        if (!isShowing) return
        isShowing = false
        visibility = GONE
        getMainHandler().removeCallbacks(marqueeRunnable)
        listener?.onAnimationEnd()
    }

    /**
     * 显示广播View
     */
    @SuppressLint("SetTextI18n")
    fun show(model: CommonNotifyMessageModel?) {
        when {
            model == null -> return
            // A message that arrives while another is on screen is dropped rather than queued, and
            // the listener hears nothing about it.
            isShowing -> return
            else -> {
                listener?.onAnimationStart(model)

                // requestTime is compared with the wall clock in milliseconds. A message older
                // than 60 s still gets a start and end callback pair, but isShowing stays false
                // and the view is left untouched.
                if (System.currentTimeMillis() - model.requestTime > 60 * 1000) {
                    listener?.onAnimationEnd()
                    return
                }

                // 埋点, 展示
                val bundle = Bundle().apply {
                    putInt("broadcast_type", model.messageSubType ?: 0)
                    model.buttonInfo?.text?.takeIf { it.isNotEmpty() }?.let {
                        putString("button_name", it)
                    }
                }
                KanasReporter.reportElementShowWithBundle("BROADCAST_ITEM", bundle)

                currentMessage = model
                isShowing = true
                visibility = VISIBLE
                alpha = 0f

                // 绑定数据
                imageBackground.load(model.noticeBackground)
                imageAvatar.bindUrl(model.noticeIcon)
                fadeStartTime = 5240
                totalDuration = MAX_DURATION_MS.toFloat()
                // A keepSeconds that is null, zero or negative leaves the defaults.
                model.keepSeconds?.times(1000)?.takeIf { it > 0 }?.let {
                    // keepSeconds is in seconds. For keepSeconds = 5, the fade starts at 5000 +
                    // 400 + 240 = 5640 ms and the total is 5920 ms, which leaves 280 ms of fade as
                    // in the defaults. These are companion fields, reset to the defaults above for
                    // every message before a keep time is applied.
                    fadeStartTime = (it.toFloat() + MAX_X_THRESHOLD + MIN_X_THRESHOLD).toInt()
                    totalDuration = fadeStartTime.toFloat() + 280f
                }
                // The button appears only when it has a text or an icon; a link alone does not
                // make the banner clickable.
                val clickable =
                    !model.buttonInfo?.text.isNullOrEmpty() || !model.buttonInfo?.iconUrl.isNullOrEmpty()
                if (clickable) {
                    // Unlike onBroadcastClick(), this compares the id query parameter without
                    // checking the host; on a match the button is hidden and the text gets the
                    // wider 260dp limit.
                    if (Uri.parse(model.buttonInfo?.link ?: "").getQueryParameter("id") == IxreNixManager.getInstance().getRoomId()) {
                        textButton.visibility = GONE
                        textContent.maxWidth = 260.dpToPxRoundedInt()
                    } else {
                        textContent.maxWidth = 200.dpToPxRoundedInt()
                        textButton.visibility = VISIBLE
                        val iconUrl = model.buttonInfo?.iconUrl
                        if (!iconUrl.isNullOrEmpty()) {
                            // An icon replaces the label: the button takes a fixed 46dp width,
                            // loses its text, and shows the bitmap as its background once the
                            // asynchronous load delivers one. A null bitmap keeps the previous
                            // background.
                            textButton.layoutParams = textButton.layoutParams.also {
                                it.width = 46.dpToPxRoundedInt()
                            }
                            textButton.text = ""
                            val req = ImageRequestBuilder.newBuilderWithSource(Uri.parse(iconUrl)).build()
                            ImageLoader.load(req, object : ImageLoadListener {
                                override fun onCompletedBitmap(bitmap: Bitmap?) {
                                    if (bitmap != null) {
                                        textButton.background = BitmapDrawable(resources, bitmap)
                                    }
                                }
                            })
                        } else {
                            textButton.layoutParams = textButton.layoutParams.also {
                                it.width = LayoutParams.WRAP_CONTENT
                            }
                            textButton.text = model.buttonInfo?.text
                            // Colors arrive without a leading # and both gradient ends use
                            // buttonColor, so the fill is solid. A missing or malformed value
                            // throws (null becomes "#null"), and the catch leaves whatever
                            // background and text color the button already had.
                            try {
                                val color1 =
                                    Color.parseColor("#${model.buttonInfo?.buttonColor}")
                                val color2 =
                                    Color.parseColor("#${model.buttonInfo?.buttonColor}")
                                textButton.setGradientBackgroundRadius(
                                    radius = 10.dpToPxRoundedInt(),
                                    startColor = color1,
                                    endColor = color2
                                )
                                val textColor =
                                    Color.parseColor("#${model.buttonInfo?.textColor}")
                                textButton.setTextColor(textColor)
                            } catch (ignore: Exception) {
                            }
                        }

                        // The click handler is rebound on every show, so a click acts on the
                        // message currently displayed.
                        textButton.clickWithTrigger {
                            onBroadcastClick(model)
                        }
                    }
                } else {
                    textButton.visibility = GONE
                    textContent.maxWidth = 260.dpToPxRoundedInt()
                }
                animator?.cancel()
                // The animator is built after the timing fields above are set, so its range and
                // duration reflect this message's keep time.
                animator = getAnimator().apply { start() }


                val ssb = SpannableStringBuilder()
                // length is 0 here, so the white span covers the whole content, and the format
                // spans are layered over their own ranges.
                val length = ssb.length
                ssb.append(model.content)
                ssb.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), length, ssb.length, 0)
                model.textFormatList.forEach { format ->
                    applyTextFormat(ssb, format)
                }

                textContent.text = ssb
                textContent.ellipsize = null
                // The text starts with no ellipsis and switches to marquee after 1 s; hide() and
                // onDetachedFromWindow() remove this callback if the banner goes away first.
                getMainHandler().postDelayed(marqueeRunnable, 1000L)
            }
        }
    }

    private fun enableMarquee() {
        textContent.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    /**
     * 创建动画
     */
    private fun getAnimator(): ValueAnimator {
        // Value and duration are both totalDuration and the interpolator is linear, so progress
        // tracks elapsed time: about 1000 ms in, progress is about 1000.
        return ValueAnimator.ofInt(0, totalDuration.toInt()).apply {
            duration = totalDuration.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Int
                updatePosition()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    hide()
                }

                override fun onAnimationCancel(animation: Animator) {
                    hide()
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    /**
     * 应用文本格式
     */
    private fun applyTextFormat(
        builder: SpannableStringBuilder?,
        format: NotifyTextFormat?
    ) {
        // 参数校验
        if (builder == null) return
        if (format == null) return
        // 范围校验
        val start: Int = format.startIndex
        val end: Int = format.endIndex
        // start is inclusive and end exclusive. With content of length 10, a format from 3 to 12
        // is skipped, while 3 to 3 passes and adds an empty span.
        if (start < 0 || start > end || start > builder.length || end > builder.length) return
        // 应用样式
        val span = TextFormatSpan(format)
        builder.setSpan(span, start, end, 0)
    }

    /**
     * Only colors its range: the empty onClick makes taps do nothing, and updateDrawState replaces
     * the default link color and drops the underline.
     */
    class TextFormatSpan(private val format: NotifyTextFormat) : ClickableSpan() {
        override fun onClick(widget: View) {

        }
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)

            // 应用颜色
            val textColor = format.color
            // format.color is read without a #; any value that fails to parse, including null,
            // falls back to #FFE42C.
            val color = try {
                // 尝试解析颜色字符串
                Color.parseColor("#$textColor")
            } catch (e: Throwable) {
                // 解析失败，使用默认颜色
                Color.parseColor("#FFE42C")
            }
            ds.color = color

            ds.isUnderlineText = false
        }
    }



    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here ends in hide(), so a banner removed mid-animation still reports
        // onAnimationEnd to the listener.
        animator?.cancel()
        getMainHandler().removeCallbacks(marqueeRunnable)
    }

}
