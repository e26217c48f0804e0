/*
 * Shows an image message as a preview whose shape follows the image's width-to-height ratio. Taps
 * and long presses go to the listener. resolveImageUrl chooses where the picture is loaded from.
 * bindData uses the view tag as a cookie holding the message's clientSeq, so that the same message
 * is not reloaded each time it is bound.
 */
package com.kwai.hisense.features.social.im.presenter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder
import com.selnovel.image.KwaiImageView
import com.kwai.imsdk.internal.uri.KSUri
import com.kwai.imsdk.msg.ImageMsg
import com.kwai.sun.hisense.R

class ImageMsgPresenter(msgView: View, msgCallback: ImMessageActionListener) : BaseMessageViewHolder<ImageMsg>(msgView) {

    private val imageView: KwaiImageView = msgView.findViewById(R.id.image_chat_pic_preview)

    init {
        imageView.setOnClickListener { onImageClick(msgCallback, it) }
        imageView.setOnLongClickListener { onImageLongClick(msgCallback, it) }
    }

    private fun onImageClick(callback: ImMessageActionListener, view: View?) {

        callback.onMessageClick(view, message)
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    private fun onImageLongClick(callback: ImMessageActionListener, view: View?): Boolean {
        callback.onMessageLongPress(view, message)
        return true
    }

    override fun bindData(msg: ImageMsg) {
        super.bindData(msg)
        val attachmentFileUrl = resolveImageUrl(msg)
        val width = msg.width
        val height = msg.height
        val sizeStr = "ImageSize:$width x $height"
        val cookie = msg.clientSeq
        // A new clientSeq always loads. The same clientSeq reloads only while there is no local
        // file path, which is when the URL comes from the remote side.
        if (imageView.getTag() != cookie) {
            imageView.bindResizeUrl(attachmentFileUrl, 400, 400)
            imageView.setTag(cookie)
        } else if (msg.attachmentFilePath.isNullOrEmpty()) {
            imageView.bindResizeUrl(attachmentFileUrl, 400, 400)
        }

        // 根据宽高比约束控件比例
        imageView.layoutParams.takeIf { it is ConstraintLayout.LayoutParams }?.let { it as ConstraintLayout.LayoutParams }?.apply {
            // An 800x600 image gives "h,800:600". The ratio is assigned and a layout requested
            // only when the string changes, so rebinding the same shape costs no layout pass.
            val ratio = "h,${width}:${height}"
            if (this.dimensionRatio != ratio) {
                dimensionRatio = ratio
                imageView.requestLayout()
            }
        }
    }

    companion object {

        const val TAG = "ImageMsgPresenter"

        /**
         * For a KS-scheme upload URI, the first origin URL is used, or an empty string if there is
         * none. Otherwise a non-empty local attachment path wins over the upload URI. It sits in
         * the companion object, so it can be called without a holder.
         */
        fun resolveImageUrl(msg: ImageMsg): String? {
            var attachmentFileUrl = msg.uploadUri
            if (KSUri.isKSUri(attachmentFileUrl)) {
                attachmentFileUrl = if (msg.originUrl.isNotEmpty()) msg.originUrl.first() else ""
            } else {
                if (!msg.attachmentFilePath.isNullOrEmpty()) {
                    attachmentFileUrl = msg.attachmentFilePath
                }
            }
            return attachmentFileUrl
        }
    }

}
