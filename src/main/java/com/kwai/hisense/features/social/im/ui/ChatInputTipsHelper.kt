/*
 * Watches the view model's chat extra info for as long as the activity's lifecycle allows. When
 * the conversation type is 9 and the info asks for the message template, it simulates a tap on the
 * image input tips view.
 */
package com.kwai.hisense.features.social.im.ui

import android.view.View
import androidx.lifecycle.Observer
import viewmodel.ChatViewModel
import com.kwai.hisense.features.social.im.model.ChatExtraInfoResponse
import com.kwai.sun.hisense.R

class ChatInputTipsHelper(
    var activity: ChatActivity,
    var userId: String,
    var chatViewModel: ChatViewModel
) {
    /**
     * This is looked up during construction, so the activity's layout must already contain
     * image_input_tips.
     */
    val imageInputTips: View = activity.findViewById(R.id.image_input_tips)

    init {
        observeExtraInfo()
    }

    private fun observeExtraInfo() {
        chatViewModel.getChatExtraInfo().observe(activity, Observer<ChatExtraInfoResponse> {
            if (it == null) return@Observer

            // 聊天类型为 9 且需要展示消息模板时，自动弹出输入提示
            if (chatViewModel.getConversationType() == 9) {
                if (it.isShowMsgTemplate) {
                    imageInputTips.performClick()
                }
            }
        })
    }
}
