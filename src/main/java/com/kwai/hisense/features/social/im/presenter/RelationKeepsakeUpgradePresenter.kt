/*
 * Renders a chat message about a relation keepsake upgrade. bind shows the keepsake icon and its
 * name in brackets, and a tap anywhere on the card is passed to the message action listener with
 * the currently bound message.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.bridge6.UserProfileProvider
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.features.social.im.model.RelationKeepsakeUpgradeMsg
import com.kwai.sun.hisense.R
import service.ServiceLocator

class RelationKeepsakeUpgradePresenter(
    msgView: View,
    msgCallback: ImMessageActionListener,
) : BaseMessageViewHolder<RelationKeepsakeUpgradeMsg>(msgView) {

    private val layout: ConstraintLayout = msgView.findViewById(R.id.vw_msg)

    private val giftImage: KwaiImageView = msgView.findViewById(R.id.image_relation_upgrade_gift)
    private val titleView: TextView = msgView.findViewById(R.id.tv_title)
    private val contentView: TextView = msgView.findViewById(R.id.tv_content)
    private val hyperTextView: TextView = msgView.findViewById(R.id.tv_hyper_text)

    private var keepsakeUpgrade: RelationKeepsakeUpgradeMsg.RelationKeepsakeUpgrade? = null

    private val currentUserId =
        ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()

    init {
        // Clicks that ClickThrottle reports as too close together are dropped; message is whatever
        // bind last set, so taps on a recycled holder refer to its newest message.
        layout.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            msgCallback.onMessageClick(it, message)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(kwaiMsg: RelationKeepsakeUpgradeMsg) {
        super.bind(kwaiMsg)
        message = kwaiMsg

        // Without data, the icon and name from any earlier bind stay in place.
        val data = kwaiMsg.data ?: return

        giftImage.bindUrl(data.icon)
        // The lint suppression on bind covers this literal bracket concatenation.
        contentView.text = "「${data.keepsakeName}」"
    }

    companion object {
        val LAYOUT_ID = R.layout.im_chat_msg_item_relation_keepsake_upgrade
    }
}
