/*
 * Shows a custom emotion message as one preview image in a chat row. The constructor forwards taps
 * and long presses on the image to the action listener. bind sizes the image from the message's
 * width and height, capped at 132dp, and then loads it from the resolved link. The image's tag
 * holds the clientSeq it last loaded, so binding the same message again skips the reload.
 */
package com.kwai.hisense.features.social.im.presenter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.downloader.EmotionPackageDownloader
import com.kwai.hisense.features.social.im.model.KwaiCustomEmotionMsg
import com.kwai.hisense.features.social.im.widget.RoundConstraintLayout
import com.kwai.imsdk.internal.KwaiIMManagerInternal
import com.kwai.imsdk.internal.uri.KSUri
import com.kwai.sun.hisense.R
import display.ScreenUtils

class CustomEmotionPresenter(
    msgView: View,
    msgCallback: ImMessageActionListener
) : BaseMessageViewHolder<KwaiCustomEmotionMsg>(msgView) {

    companion object {
        /**
         * Turns a message link into a loadable URL. A KS URI is looked up through the IM manager
         * and gives its first origin URL, or an empty string when that list is empty. Any other
         * string is returned unchanged.
         */
        fun resolveUrl(uri: String): String {
            val url: String? = when {
                KSUri.isKSUri(uri) -> KwaiIMManagerInternal.getInstance(null).getResourceOriginUrl(KSUri(uri))!!.getOrElse(0) { "" }
                else -> uri
            }
            return url ?: ""
        }

        // Download callbacks are ignored.
        val downloadListener = object : EmotionPackageDownloader.DownloadListener {
            override fun onSucceed(path: String?, downloadUrl: String, id: Int) {
            }

            override fun onFailed(downloadUrl: String, exception: Exception) {
            }
        }
    }

    var previewImage: KwaiImageView = msgView.findViewById(R.id.image_chat_emotion_preview)

    init {
        previewImage.setOnClickListener { view ->
            msgCallback.onMessageClick(view, msg)
        }
        previewImage.setOnLongClickListener { v ->
            msgCallback.onMessageLongPress(v, msg)
            // Returning true consumes the long press, so the click handler does not also fire.
            true
        }
        (previewImage.parent?.parent as? RoundConstraintLayout)?.roundHelper?.setRadius(0f)
    }

    override fun bind(kwaiMsg: KwaiCustomEmotionMsg) {
        super.bind(kwaiMsg)

        val privyId = kwaiMsg.data?.privyLink ?: ""
        kwaiMsg.data?.stickerId?.let {
            checkFileUrl(privyId, it)
        }
        // A missing or zero value on either side falls back to a 132dp square. Since width then
        // equals height, it takes the portrait branch below.
        var width = kwaiMsg.data?.width ?: 0
        var height = kwaiMsg.data?.height ?: 0
        if (width == 0 || height == 0) {
            width = ScreenUtils.dpToPx(132f)
            height = ScreenUtils.dpToPx(132f)
        }

        val layoutParams: ViewGroup.LayoutParams = previewImage.layoutParams
        (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            val originWidth = params.width
            val originHeight = params.height
            // The wider side picks the ratio form. For 300x200 this gives "h,300:200", width
            // becomes min(300, 132dp in px) and height 0, so ConstraintLayout derives the height
            // from the ratio. For 200x300 or a square, width is 0 and the height is capped
            // instead.
            val ratioStr = if (width > height) {
                "h," + width + ":" + height
            } else {
                "w," + width + ":" + height
            }
            if (width > height) {
                params.width = width.coerceAtMost(ScreenUtils.dpToPx(132f))
                params.height = 0
            } else {
                params.width = 0
                params.height = height.coerceAtMost(ScreenUtils.dpToPx(132f))
            }
            if (params.dimensionRatio == ratioStr && originWidth == width && originHeight == height) {
                // Skip requestLayout
            } else {
                params.dimensionRatio = ratioStr
                previewImage.requestLayout()
            }
        }

        val clientSeq = kwaiMsg.clientSeq
        // The tag is set only after the load call, so a row recycled onto a message with a
        // different clientSeq reloads its image.
        if (previewImage.tag != clientSeq) {
            previewImage.v(resolveUrl(privyId))
            previewImage.hierarchy?.setFailureImage(R.drawable.im_icon_image_load_failed)
            previewImage.tag = clientSeq
        }
    }

    private fun checkFileUrl(privyId: String, it: String) {
        if (privyId.startsWith("file://")) return
    }
}
