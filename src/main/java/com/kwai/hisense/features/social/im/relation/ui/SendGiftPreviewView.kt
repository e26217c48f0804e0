/*
 * Full-screen overlay that plays a gift's SVGA animation with a caption and sender and receiver
 * avatars, then fades out and removes itself from its parent. showGift first removes any earlier
 * preview in the container, adds this view when it has no parent, fills the caption from
 * buildText, and starts decoding the SVGA URL. A successful decode plays the animation, starts the
 * gift animator and shows the caption. Playback end, decode error, an empty URL or a malformed URL
 * all lead to dismiss. Detaching from the window stops playback.
 */
package com.kwai.hisense.features.social.im.relation.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cache3.PlaybackCallback
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.ui.ui.view.KwaiSVGAImageView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.MalformedURLException
import java.net.URL
import kotlin.jvm.JvmStatic

@SuppressLint("ViewConstructor")
class SendGiftPreviewView(val ctx: Context) : RelativeLayout(ctx) {
    private val giftView: KwaiSVGAImageView
    /**
     * Set up in showGift to fade the gift in, and started again from the decode callback.
     */
    private var animator: ViewPropertyAnimator? = null
    private val bindInfoLayout: ConstraintLayout
    private val contentText: TextView
    private val senderAvatar: KwaiImageView
    private val receiverAvatar: KwaiImageView
    private var removeCallback: (() -> Unit)? = null

    init {
        inflate(ctx, R.layout.im_view_send_gift_preview, this)
        clipChildren = false
        // This fixed id is how removePreview finds an earlier preview in a container so a new gift
        // replaces it.
        id = R.id.gift_send_preview_view

        giftView = findViewById(R.id.iv_send_gift_result)
        bindInfoLayout = findViewById(R.id.constraint_relation_bind_info)
        contentText = findViewById(R.id.tv_content_relation_bind)
        senderAvatar = findViewById(R.id.image_sender_avatar_relation_bind)
        receiverAvatar = findViewById(R.id.image_receiver_avatar_relation_bind)

        // Playback finishing is the normal exit path: it triggers the fade-out in dismiss.
        giftView.setCallback(object : PlaybackCallback {
            override fun onStart() {}

            override fun onPause() {}

            override fun onFinished() {
                if (PatchProxy.applyVoid(null, this, this.javaClass, "1")) {
                    return
                }
                dismiss()
            }

            override fun onStep(frame: Int, percentage: Double) {}
        })
    }

    private fun dismiss() {
        if (PatchProxy.applyVoid(null, this, SendGiftPreviewView::class.java, "3")) {
            return
        }
        // Both the gift and the caption fade to transparent over 280 ms, but only the end of the
        // gift fade detaches this view and invokes removeCallback. By then both layers are already
        // transparent.
        giftView.animate().alpha(0F).setDuration(280).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.applyVoidOneRefs(animation, this, this.javaClass, "1")) {
                    return
                }
                // The parent must be a ViewGroup to call removeView, and a view that is already
                // detached is skipped.
                this@SendGiftPreviewView.parent?.let {
                    if (it is ViewGroup) {
                        it.removeView(this@SendGiftPreviewView)
                    }
                }
                this@SendGiftPreviewView.removeCallback?.invoke()
            }
        }).start()

        bindInfoLayout.animate().alpha(0F).setDuration(280).start()
    }

    @SuppressLint("SetTextI18n")
    fun showGift(container: ViewGroup,
        gift: GiftMarketInfoResponse.GiftMarketInfo,
        targetUser: Pair<String, String>?,
        senderUser: Pair<String, String>?,
        typeName: String) {
        if (PatchProxy.isSupport(SendGiftPreviewView::class.java) && PatchProxy.applyVoid(arrayOf(container, gift,
                targetUser,
                senderUser,
                typeName), this, SendGiftPreviewView::class.java, "1")) {
            return
        }
        // The preview found here may be this same view, which the parent check below then adds
        // back, so repeated calls leave a single preview in the container.
        removePreview(container)

        if (parent == null) {
            container.addView(this, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            // Clipping is turned off on the container so the gift animation can draw outside this
            // view's bounds.
            container.clipChildren = false
        }

        // The gift starts transparent, and the animator takes alpha to 1 and scale to 1 over 1000
        // ms.
        giftView.alpha = 0F
        animator = giftView.animate().alpha(1F).scaleX(1F).scaleY(1F).setDuration(1000L).setListener(null)

        // build bind info
        val (spannableStringBuilder, send, receive) = buildText(targetUser, senderUser, typeName)
        contentText.text = spannableStringBuilder
        senderAvatar.bindResizeUrl(send, 60, 60)
        receiverAvatar.bindResizeUrl(receive, 60, 60)

        playSvga(gift)

    }

    private fun playSvga(giftInfo: GiftMarketInfoResponse.GiftMarketInfo) {
        if (PatchProxy.applyVoidOneRefs(giftInfo, this, SendGiftPreviewView::class.java, "2")) {
            return
        }
        try {
            // TextUtils.isEmpty is true for a null or empty URL, in which case the view dismisses
            // without decoding.
            if (TextUtils.isEmpty(giftInfo.svga)) {
                dismiss()
                return
            }
            SVGAParser.shareParser().decodeFromURL(
                URL(giftInfo.svga),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (PatchProxy.applyVoidOneRefs(videoItem, this, this.javaClass, "2")) {
                            return
                        }
                        giftView.setVideoItem(videoItem)
                        giftView.startAnimation()
                        animator?.start()
                        // The caption is made visible only here, after a successful decode.
                        bindInfoLayout.visibility = View.VISIBLE
                    }

                    override fun onError() {
                        if (PatchProxy.applyVoid(null, this, this.javaClass, "1")) {
                            return
                        }
                        dismiss()
                    }
                }, null
            )
        } catch (e: MalformedURLException) {
            dismiss()
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, SendGiftPreviewView::class.java, "4")) {
            return
        }
        super.onDetachedFromWindow()
        // Playback stops whenever the view leaves the window, whether through dismiss or
        // removePreview.
        giftView.stopAnimation(true)
    }

    companion object {
        /**
         * Longer names are cut to this many characters and get an ellipsis, so a 12-character name
         * becomes its first 9 characters followed by "…".
         */
        const val MAX_NAME_LENGTH = 9
        private val HIGHLIGHT_COLOR = Color.parseColor("#FFFF01")

        /**
         * Builds the caption as the target name, a joiner, the sender name, then a second line
         * naming typeName, with both names coloured HIGHLIGHT_COLOR. It returns the caption
         * together with the target and sender avatar URLs. A null user drops its segment and
         * returns an empty URL. For target ("t.jpg","Alice") and sender ("s.jpg","Bob"), the first
         * line is "Alice 与 Bob ", with spans [0,5) and [8,11), because " 与 " is 3 characters.
         */
        fun buildText(
            targetUser: Pair<String, String>?,
            senderUser: Pair<String, String>?,
            typeName: String,
        ): Triple<SpannableStringBuilder, String, String> {
            val result = PatchProxy.applyThreeRefs(
                targetUser,
                senderUser,
                typeName,
                this,
                Companion::class.java,
                "3"
            )
            // Any result other than the marker class is returned as the whole answer.
            if (result != PatchProxyResult::class.java) {
                return result as Triple<SpannableStringBuilder, String, String>
            }
            val main = SpannableStringBuilder()
            var target = ""

            var targetName = ""
            targetUser?.let {
                target = it.first
                targetName = it.second
                if (targetName.length > MAX_NAME_LENGTH) {
                    targetName =
                        targetName.subSequence(0, MAX_NAME_LENGTH).toString() + "…"
                }
                // The target segment always comes first, so its span starts at 0 and ends at the
                // possibly truncated name length.
                main.append(targetName).append(" 与 ")
                try {
                    main.setSpan(
                        ForegroundColorSpan(HIGHLIGHT_COLOR),
                        0,
                        targetName.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            var send = ""
            senderUser?.let {
                send = it.first
                var senderName = it.second
                if (senderName.length > MAX_NAME_LENGTH) {
                    senderName =
                        senderName.subSequence(0, MAX_NAME_LENGTH).toString() + "…"
                }
                // begin records where the sender segment starts, and it is 0 when targetUser was
                // null.
                val begin = main.length
                main.append(senderName).append(" ")
                try {
                    main.setSpan(
                        ForegroundColorSpan(HIGHLIGHT_COLOR),
                        begin,
                        begin + senderName.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            main.append("\n结成「").append(typeName).append("」关系")
            return Triple(main, target, send)
        }

        @JvmStatic
        fun removePreview(container: ViewGroup) {
            if (PatchProxy.applyVoidOneRefs(container, this, Companion::class.java, "2")) {
                return
            }
            container.findViewById<SendGiftPreviewView>(R.id.gift_send_preview_view)?.let {
                (it.parent as? ViewGroup)?.removeView(it)
            }
        }
    }
}
