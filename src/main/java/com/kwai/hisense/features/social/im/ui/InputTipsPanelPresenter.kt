/*
 * Opens the input tips automatically by performing a click on its view when chat extra info
 * arrives with isShowMsgTemplate set and the chat type is 9. The observer follows the activity's
 * lifecycle and is registered from init, so a newly built presenter reacts at once.
 */
package com.kwai.hisense.features.social.im.ui

import android.view.View
import androidx.lifecycle.Observer
import com.kwai.hisense.features.social.im.viewmodel.ChatViewModel
import com.kwai.sun.hisense.R

class InputTipsPanelPresenter(
  var activity: ChatActivity,
  var userId: String,
  var chatViewModel: ChatViewModel
) {

  /**
   * The lookup runs at construction, so the activity's layout must already contain
   * image_input_tips, or this non-null property fails.
   */
  private val inputTipsView: View = activity.findViewById(R.id.image_input_tips)

  init {
    initObservers()
  }

  fun initObservers() {
    chatViewModel.chatExtraInfoLiveData.observe(
        activity,
        Observer {
          // A null emission is ignored, so no click happens.
          if (it == null) return@Observer
          chatViewModel.run {
            if (chatType == 9 && it.isShowMsgTemplate) {
              inputTipsView.performClick()
            }
          }
        }
    )
  }
}
