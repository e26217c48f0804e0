/*
 * Shows a lyrics-picture message as a resized image in a chat row and forwards click and long
 * press to the shared listener together with the bound message. bind takes the first image url and
 * requests a bounded resized load. It then sets a ConstraintLayout dimension ratio from the
 * message's width and height, so the view keeps the picture's proportions.
 */
package com.kwai.hisense.features.social.im.presenter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.features.social.im.model.LyricsPictureMsg
import com.kwai.sun.hisense.R
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder

class LyricsPictureMsgPresenter(msgView: View, msgCallback: ImMessageActionListener) : BaseMessageViewHolder<LyricsPictureMsg>(msgView) {

    companion object {
        const val TAG = "ImageMsgPresenter"

        fun onImageClick(
            msgCallback: ImMessageActionListener, presenter: LyricsPictureMsgPresenter, view: View
        ) {
            msgCallback.onMessageClick(view, presenter.message)
        }

        fun onImageLongClick(
            msgCallback: ImMessageActionListener, presenter: LyricsPictureMsgPresenter, view: View
        ): Boolean {
            msgCallback.onMessageLongPress(view, presenter.message)
            // Returning true consumes the long press, so no click follows it.
            return true
        }

        fun getImageUrl(msg: LyricsPictureMsg): String? {
            return msg.data?.image?.firstUrl()
        }
    }
    lateinit var imageView: KwaiImageView

    init {
        imageView = msgView.findViewById(R.id.image_chat_pic_preview)
        imageView.setOnClickListener {
            onImageClick(msgCallback, this, it)
        }
        imageView.setOnLongClickListener {
            onImageLongClick(msgCallback, this, it)
        }
    }

    override fun bind(msg: LyricsPictureMsg) {
        super.bind(msg)
        val url = getImageUrl(msg)
        // Missing sizes default to 500 each, which yields a square 1:1 ratio.
        val imageWidth = msg.data?.width ?: 500
        val imageHeight = msg.data?.height ?: 500
        "Image" + "Size:" + imageWidth + " x " + imageHeight

        imageView.bindResizeUrl(url, 600, 1000)

        // 保证图片不会变形
        val layoutParams = imageView.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            // The h, prefix makes height follow width; for example, 800 x 400 gives h,800:400, so
            // the view is half as tall as it is wide.
            val dimenRatioNew = "h,$imageWidth:$imageHeight"
            // The ratio is reassigned and a layout is requested only when the ratio changes, so
            // rebinding images of the same shape skips a layout pass.
            if (layoutParams.dimensionRatio != dimenRatioNew) {
                layoutParams.dimensionRatio = dimenRatioNew
                imageView.requestLayout()
            }
        }
    }
}
