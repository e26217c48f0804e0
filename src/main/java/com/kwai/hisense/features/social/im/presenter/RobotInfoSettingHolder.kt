/*
 * Displays a robot info setting message without binding any data; the whole row is clickable. A
 * tap passes the throttle check and then sends the bound message to the listener's
 * onMessageDetail.
 */
package com.kwai.hisense.features.social.im.presenter

import android.view.View
import app.util6.ClickThrottle
import com.kwai.hisense.features.social.im.model.RobotInfoSettingMsg
import com.kwai.sun.hisense.R
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder

class RobotInfoSettingHolder(msgView: View, msgCallback: ImMessageActionListener) :
    BaseMessageViewHolder<RobotInfoSettingMsg>(msgView) {

    private lateinit var mRootView: View

    init {
        // Assigned here before the listener is set, so the lateinit field is initialized by the
        // time any click can occur.
        mRootView = msgView
        mRootView.setOnClickListener { view: View ->
            handleClick(msgCallback, this, view)
        }
    }

    companion object {
        val LAYOUT_RES: Int = R.layout.im_chat_msg_item_robot_info_setting
        private fun handleClick(
            listener: ImMessageActionListener,
            holder: RobotInfoSettingHolder,
            view: View
        ) {
            if (ClickThrottle.isShortInterval()) {
                return
            }
            listener.onMessageDetail(holder.message)
        }
    }
}
