/*
 * An overlay view that plays a gift's SVGA animation with a result text, then fades out and
 * removes itself. show attaches the view to a container, first removing any view with the same id
 * from that container. It then resets alpha and scale and prepares the scale-up animators, and
 * loadSvga decodes the gift's URL. The animators start only once decoding completes. Playback end,
 * a decode error, an empty URL or a malformed URL each lead to dismiss, which fades both children
 * over 280 ms. When the text fade ends, dismiss removes the view from its parent and invokes the
 * dismiss listener. The fixed view id lets the companion helpers find and remove an existing
 * preview.
 */
package com.zalmevik.feed.main.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.ui.ui.view.KwaiSVGAImageView
import com.kwai.sun.hisense.R
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import callback.AnimationCallback
import java.net.MalformedURLException
import java.net.URL

@SuppressLint("ViewConstructor")
class SendGiftPreviewView(val ctx: Context) : RelativeLayout(ctx) {
    /**
     * Built in show but started only in the decode callback, so the scale-up waits until animation
     * data is ready.
     */
    private var imageAnimator: ViewPropertyAnimator? = null
    private var textAnimator: ViewPropertyAnimator? = null

    private val svgaImage: KwaiSVGAImageView
    private val resultText: TextView
    private var onDismissListener: (() -> Unit)? = null

    init {
        inflate(context, R.layout.view_send_gift_preview, this)
        clipChildren = false
        // This fixed id is what removeFromContainer and removeFromWindow look up with
        // findViewById.
        id = R.id.gift_send_preview_view

        svgaImage = findViewById(R.id.iv_send_gift_result)
        resultText = findViewById(R.id.tv_send_gift_result)
        // Only onFinished acts: the end of playback starts the fade-out.
        svgaImage.setCallback(object : AnimationCallback {
            override fun onStep(frame: Int, percentage: Double) {
            }

            override fun onRepeat() {
            }

            override fun onFinished() {
                dismiss()
            }
        })
    }

    /**
     * Removal hangs on the text fade's end, because the image fade has no listener; both last 280
     * ms. The safe cast makes removal a no-op when the view is already detached.
     */
    fun dismiss() {
        svgaImage.animate().alpha(0f)
            .setDuration(280)
            .start()
        resultText.animate().alpha(0f)
            .setDuration(280).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    (parent as? ViewGroup)?.removeView(this@SendGiftPreviewView)
                    onDismissListener?.invoke()
                }
            })
            .start()
    }

    @SuppressLint("SetTextI18n")
    fun show(
        container: ViewGroup,
        index: Int,
        gift: GiftMarketInfoResponse.GiftMarketInfo
    ) {
        // This also removes this very instance if it was shown in the same container before, so
        // the parent check can add it again. If it still sits in another parent, it is not added
        // here.
        removeFromContainer(container)
        if (parent == null) {
            // -1 is MATCH_PARENT for both sides; clipping is turned off so the scaled content can
            // draw past the bounds.
            container.addView(this, ViewGroup.LayoutParams(-1, -1))
            container.clipChildren = false
        }

        // Image starts invisible and text starts visible at 30% scale; over 1000 ms the image
        // fades in and both reach full scale.
        svgaImage.alpha = 0f
        resultText.alpha = 1f
        resultText.scaleX = 0.3f
        resultText.scaleY = 0.3f


        imageAnimator = svgaImage.animate().alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(1000)

        textAnimator = resultText.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(1000)
            .setListener(null)

        loadSvga(gift)
    }

    private fun loadSvga(gift: GiftMarketInfoResponse.GiftMarketInfo) {
        try {
            // An empty svga value dismisses at once, and none of the show animators are started.
            if (TextUtils.isEmpty(gift.svga)) {
                dismiss()
                return
            }
            val parser = SVGAParser.shareParser()
            // Building the URL can throw MalformedURLException, which is caught below and also
            // dismisses.
            parser.decodeFromURL(
                URL(gift.svga),
                object : SVGAParser.ParseCallback {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaImage.setVideoItem(videoItem)
                        svgaImage.startAnimation()
                        imageAnimator?.start()
                        textAnimator?.start()
                    }

                    override fun onError() {
                        dismiss()
                    }
                },
                null
            )
        } catch (e: MalformedURLException) {
            dismiss()
            e.printStackTrace()
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops playback once the view leaves the window, for example after dismiss removes it.
        svgaImage.stopAnimation(true)
    }

    companion object {
        @JvmStatic
        fun removeFromContainer(container: ViewGroup) {
            // findViewById searches the container and its descendants, so the view is removed from
            // its actual parent, which may be nested.
            val node = container.findViewById<SendGiftPreviewView>(R.id.gift_send_preview_view)
            if (node != null) {
                val v = node.parent
                (v as? ViewGroup)?.removeView(node)
            }
        }

        @JvmStatic
        fun removeFromWindow(window: Window) {
            // Same lookup and removal, starting from the window's view hierarchy instead of a
            // container.
            val node = window.findViewById<SendGiftPreviewView>(R.id.gift_send_preview_view)
            if (node != null) {
                val v = node.parent
                (v as? ViewGroup)?.removeView(node)
            }

        }
    }
}
