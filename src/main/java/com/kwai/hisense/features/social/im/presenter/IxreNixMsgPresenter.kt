/*
 * Fills a chat row for an IxreNix message with a cover image, title, room name, owner avatar and
 * nickname, all read from the message data. The views are looked up lazily, but the constructor
 * touches layout at once. It fixes the bubble width and attaches click and long-press handlers
 * that pass the currently bound msg to the listener.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.api.social.im.model.IxreNixMsg
import com.kwai.sun.hisense.R
import display.ScreenUtils

class IxreNixMsgPresenter(msgView: View, private var msgCallback: ImMessageActionListener)
    : BaseMessageViewHolder<IxreNixMsg>(msgView) {

    val layout: ConstraintLayout by lazy { msgView.findViewById<ConstraintLayout>(R.id.vw_msg) }
    val backCover: KwaiImageView by lazy { msgView.findViewById<KwaiImageView>(R.id.iv_back_cover) }
    val titleText: TextView by lazy { msgView.findViewById<TextView>(R.id.tv_title) }
    val descText: TextView by lazy { msgView.findViewById<TextView>(R.id.tv_desc) }
    val ownerAvatar: KwaiImageView by lazy { msgView.findViewById<KwaiImageView>(R.id.image_owner_avatar) }
    val nicknameText: TextView by lazy { msgView.findViewById<TextView>(R.id.text_nickname) }

    init {
        // Bubble width is the screen width minus 119dp.
        layout.layoutParams.width = (ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(119f))
        // Using the short side keeps this width the same in portrait and landscape. requestLayout
        // applies the changed params.
        layout.requestLayout()
        layout.setOnLongClickListener { view ->
            msgCallback.onMessageLongPress(view, msg)
            // Returning true consumes the long press, so no click follows it.
            true
        }
        layout.setOnClickListener { view ->
            msgCallback.onMessageClick(view, msg)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(kwaiMsg: IxreNixMsg) {
        super.bind(kwaiMsg)
        // When data is null, bind stops after super.bind and leaves every view as it was.
        if (kwaiMsg.data == null) return
        backCover.J(kwaiMsg.data.roomImageUrl, R.drawable.placeholder)
        titleText.text = kwaiMsg.data.title
        descText.text = kwaiMsg.data.roomName
        ownerAvatar.bindUrl(kwaiMsg.data.roomOwnerHead)
        nicknameText.text = kwaiMsg.data.roomOwnerName
    }
}
